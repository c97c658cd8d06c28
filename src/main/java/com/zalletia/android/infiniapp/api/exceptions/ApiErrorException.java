/*
 * Pairs a message, and optionally a cause, with an int code fixed at construction and read through
 * getErrorCode; the three named negative codes differ from each other and from DEFAULT_ERROR_CODE,
 * which is zero.
 */
package com.zalletia.android.infiniapp.api.exceptions;

/**
 * An error reported by the API (Error/Number/Message) or raised on missing or unknown data.
 */
public class ApiErrorException extends Exception {

    public static final int DEFAULT_ERROR_CODE = 0;
    public static final int HTTP_ERROR = -100;
    public static final int INVALID_DATA = -101;
    public static final int UNKNOWN_DATA = -102;

    protected final int errorCode;

    public ApiErrorException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ApiErrorException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
