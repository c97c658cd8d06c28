// Stand-in for the Facebook SDK's com.facebook.FacebookRequestError (sign-in service stand-in).
package com.facebook;

public final class FacebookRequestError {

    private final String errorMessage;

    public FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /** The error message. */
    public String e() {
        return errorMessage;
    }
}
