package com.weldenor.model;

/**
 * The result of a reply: the params the device answers with.
 */
public class BaseResult<T> {
    /**
     * There is no setter; it is null when the reply carries no params.
     */
    private T params;

    public T getParams() {
        return params;
    }
}
