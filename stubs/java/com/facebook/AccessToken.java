// Stand-in for the Facebook SDK's com.facebook.AccessToken (sign-in service stand-in): the token
// of a signed-in account, which the stand-in Graph API answers for while it is current.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;
    private final String userId;
    final JSONObject account;

    public AccessToken(String token, String userId, JSONObject account) {
        this.token = token;
        this.userId = userId;
        this.account = account;
    }

    /** The current access token, or null when signed out. */
    public static synchronized AccessToken a() {
        return currentAccessToken;
    }

    /**
     * The token is kept in memory only; the SDK also saves it and broadcasts the change.
     */
    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
