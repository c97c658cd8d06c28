// Stand-in for the Facebook SDK's com.facebook.login.LoginManager (sign-in service stand-in).
// A login ends cancelled, as when the user closes the sign-in page, unless a test has given the
// service an account with setTestProfile(profile): then it signs that account in. The result
// comes back as the sign-in page's activity result to the fragment (or straight to the callback
// manager) on the main thread.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LoginManager {

    static final int REQUEST_CODE = 64206;
    private static final String EXTRA_TOKEN = "com.facebook.login.token";

    private static LoginManager instance;
    private static JSONObject testProfile;

    /** Tokens signed in and not yet handed to a callback. */
    private final Map<String, AccessToken> issued = new HashMap<>();

    /** Test hook: the account the next logins sign in (an "id" and the profile fields); null: none. */
    public static synchronized void setTestProfile(JSONObject profile) {
        testProfile = profile;
    }

    /** The instance. */
    public static synchronized LoginManager a() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** Logs out. */
    public void b() {
        // Only the token is cleared here; the SDK's log out also clears the current profile.
        AccessToken.setCurrentAccessToken(null);
    }

    /** Registers the callback of the logins whose results reach the callback manager. */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                AccessToken token = null;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    synchronized (LoginManager.this) {
                        token = issued.remove(data.getStringExtra(EXTRA_TOKEN));
                    }
                }
                if (token == null) {
                    callback.onCancel();
                    return;
                }
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            }
        });
    }

    /** Signs in with the read permissions; the result goes to the fragment, or else the manager. */
    public void logIn(final Fragment fragment, final CallbackManager callbackManager, List<String> permissions) {
        // The permissions are ignored and no sign-in page opens, unlike the SDK, which asks the
        // user to grant them.
        JSONObject profile;
        synchronized (LoginManager.class) {
            profile = testProfile;
        }
        final Intent data;
        if (profile != null) {
            AccessToken token = new AccessToken(UUID.randomUUID().toString(), profile.optString("id"), profile);
            synchronized (this) {
                issued.put(token.getToken(), token);
            }
            data = new Intent().putExtra(EXTRA_TOKEN, token.getToken());
        } else {
            data = null;
        }
        final int resultCode = data != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fragment != null) {
                    fragment.onActivityResult(REQUEST_CODE, resultCode, data);
                } else if (callbackManager != null) {
                    callbackManager.a(REQUEST_CODE, resultCode, data);
                }
            }
        });
    }
}
