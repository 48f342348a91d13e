package com.weldenor.model;

/**
 * A request to the encoder device: the method and its params, sent as JSON.
 */
public class BaseRequest {
    /**
     * Both fields stay null until their setter is called.
     */
    private String method;
    private Object params;

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParams(Object params) {
        this.params = params;
    }
}
