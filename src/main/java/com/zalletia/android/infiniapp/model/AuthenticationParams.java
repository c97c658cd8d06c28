/*
 * Process-wide holder for an authentication token, created lazily through a static holder class;
 * the token starts null and the chaining setter returns the same instance.
 */
package com.zalletia.android.infiniapp.model;

public class AuthenticationParams {

    protected String token = null;

    protected AuthenticationParams() {
    }

    private static class SingletonHolder {
        private static final AuthenticationParams instance = new AuthenticationParams();
    }

    public static AuthenticationParams getInstance() {
        return SingletonHolder.instance;
    }

    public String getToken() {
        return token;
    }

    public AuthenticationParams setToken(String token) {
        this.token = token;
        return this;
    }
}
