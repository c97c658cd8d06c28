/*
 * Works out the HTTP user-agent string of the platform's web view and caches it in the instance on
 * first success. Newer platforms ask WebSettings directly; older ones start from the http.agent
 * system property and replace it with a WebView's string, built either on the calling thread when
 * that is the main thread or on a helper thread with its own Looper. The application context is
 * captured at construction, so ContextProvider must be set before creating an instance.
 */
package com.zalletia.android.infiniapp.utils;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class UserAgentHelper {

    protected String userAgent = null;
    protected Context context = null;

    public UserAgentHelper() {
        context = ContextProvider.getContext().getApplicationContext();
    }

    public String getUserAgent() {
        // Cached value wins; separate instances each compute their own.
        if (userAgent != null) {
            return userAgent;
        }

        // Strictly above JELLY_BEAN, so API 17 and later take this path.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            userAgent = WebSettings.getDefaultUserAgent(context);
        } else {
            userAgent = System.getProperty("http.agent");

            // The thread name is what decides whether a WebView may be built right here.
            if (Thread.currentThread().getName().equalsIgnoreCase("main")) {
                userAgent = new WebView(context).getSettings().getUserAgentString();
            } else {
                // The helper thread assigns the field later, so this call returns the http.agent
                // value and only later calls may see the WebView string.
                new Thread() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        userAgent = new WebView(context).getSettings().getUserAgentString();
                        Looper.loop();
                    }
                }.start();
            }
        }
        return userAgent;
    }
}
