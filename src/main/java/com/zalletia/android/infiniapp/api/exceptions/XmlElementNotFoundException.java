package com.zalletia.android.infiniapp.api.exceptions;

/**
 * An element the API answer must hold is missing.
 */
public class XmlElementNotFoundException extends RuntimeException {

    /**
     * Unchecked; thrown by XmlDocument.findElement when no element matches.
     */
    public XmlElementNotFoundException(String message) {
        super(message);
    }
}
