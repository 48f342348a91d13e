package com.google.tkgson.stream;

import java.io.IOException;

/**
 * Thrown when a reader encounters malformed JSON.
 *
 */
public final class MalformedJsonException extends IOException {

    /**
     * Fixed version number for serialization compatibility of this exception type.
     */
    private static final long serialVersionUID = 1;

    public MalformedJsonException(String msg) {
        super(msg);
    }

}
