// Stand-in for the Facebook SDK's com.facebook.GraphResponse (sign-in service stand-in).
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject jsonObject;
    private final FacebookRequestError error;

    GraphResponse(JSONObject jsonObject, FacebookRequestError error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    /** The error, or null on success. */
    public FacebookRequestError a() {
        return error;
    }
}
