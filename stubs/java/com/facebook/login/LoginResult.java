// Stand-in for the Facebook SDK's com.facebook.login.LoginResult (sign-in service stand-in).
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;
    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /** The access token. */
    public AccessToken a() {
        return accessToken;
    }
}
