/*
 * Unchecked exception that can carry the available and required amounts of space; the no-argument
 * constructor leaves both at zero.
 */
package com.zalletia.android.infiniapp.utils.exceptions;

public class NotEnoughFreeSpaceException extends RuntimeException {
    public long available;
    public long required;

    public NotEnoughFreeSpaceException(long available, long required) {
        this.available = available;
        this.required = required;
    }

    public NotEnoughFreeSpaceException() {
    }
}
