package com.weldenor.model;

/**
 * The encoder device's reply to a request; the result is null when the request failed.
 */
public class BaseResponse<T> {
    /**
     * Check for null before use; a failed request leaves it unset.
     */
    private T result;

    public T getResult() {
        return result;
    }
}
