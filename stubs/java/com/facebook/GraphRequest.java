// Stand-in for the Facebook SDK's com.facebook.GraphRequest (sign-in service stand-in): the "me"
// request answers, on the main thread, the asked fields of the token's account while the token
// is current, and an error once it is not (signed out or replaced).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    /** A request for the account of the token. */
    public static GraphRequest a(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    /** Sets the parameters; "fields" lists the fields to answer, comma separated. */
    public void a(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Runs the request; the callback gets the answer on the main thread. */
    public void j() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (accessToken == null || accessToken != AccessToken.a()) {
                    callback.onCompleted(null, new GraphResponse(null,
                            new FacebookRequestError("Invalid OAuth access token.")));
                    return;
                }
                // The answer comes from the account kept in the token, with no network call,
                // unlike the SDK.
                JSONObject object = new JSONObject();
                String fields = parameters.getString("fields");
                try {
                    if (fields == null) {
                        object.put("id", accessToken.account.opt("id"));
                        object.put("name", accessToken.account.opt("name"));
                    } else {
                        for (String field : fields.split(",")) {
                            object.putOpt(field.trim(), accessToken.account.opt(field.trim()));
                        }
                    }
                } catch (JSONException e) {
                    callback.onCompleted(null, new GraphResponse(null, new FacebookRequestError(e.getMessage())));
                    return;
                }
                callback.onCompleted(object, new GraphResponse(object, null));
            }
        });
    }
}
