package com.zalletia.android.infiniapp.api.exceptions;

import java.io.IOException;

/**
 * An API call that failed on the network (no connection, timeout).
 */
public class NetworkException extends Exception {

    /**
     * This is checked. The message becomes the cause's toString() when the cause is non-null.
     */
    public NetworkException(IOException cause) {
        super(cause);
    }
}
