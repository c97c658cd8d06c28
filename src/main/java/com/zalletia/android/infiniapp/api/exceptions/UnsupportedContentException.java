package com.zalletia.android.infiniapp.api.exceptions;

/**
 * An element of a kind the parsers do not handle.
 */
public class UnsupportedContentException extends RuntimeException {

    /**
     * Unchecked, so parsers can throw it without declaring it.
     */
    public UnsupportedContentException(String message) {
        super(message);
    }
}
