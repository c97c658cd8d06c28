/*
 * Application class that installs MultiDex, then on creation sets up crash reporting and
 * initializes the shared ReplayTvMobileSingleton with itself. Logging goes to Crashlytics through
 * a Timber tree that keeps only error level and above and drops NetworkException throwables. It
 * reports its app id as "GooglePlay" and builds billing clients against the API base URL.
 */
package com.zalletia.android.replaytv.model;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.zalletia.android.infiniapp.api.exceptions.NetworkException;
import com.zalletia.android.infiniapp.billing.AbstractBillingClient;
import com.zalletia.android.infiniapp.billing.google.api.BillingGoogleClient;
import com.zalletia.android.infiniapp.exception.GlobalExceptionHandler;
import com.zalletia.android.infiniapp.utils.Handset;
import com.zalletia.android.replaytv.api.ReplayTvMobileClient;
import com.zalletia.android.replaytvlib.model.ReplayTvApp;

import io.fabric.sdk.android.Fabric;

import timber.log.Timber;

public class ReplayTvMobileApp extends ReplayTvApp {

    /**
     * Timber asks isLoggable first, so only error and assert messages reach log here.
     */
    private static class CrashReportingTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {

            // prevent logging of NetworkExceptions
            if(t instanceof NetworkException) {
                w("Prevent logging of a NetworkException");
                return;
            }

            Crashlytics.log(priority, tag, message);

            // The message is always sent; the throwable is reported separately only when there is
            // one.
            if (t != null) {
                Crashlytics.logException(t);
            }
        }

        @Override
        protected boolean isLoggable(String tag, int priority) {
            return priority >= Log.ERROR;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before classes from secondary dex files are loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (!shouldInitialize()) {
            return;
        }

        // Crash reporting is set up before the singleton, so errors logged during its setup reach
        // the crash tree.
        initCrashReporting();
        ReplayTvMobileSingleton.getInstance().initialize(this);
    }

    protected boolean initCrashReporting() {
        // constructed for its side effects
        new GlobalExceptionHandler();
        Fabric.with(this, new Crashlytics());
        Timber.plant(new ReplayTvMobileApp.CrashReportingTree());
        return true;
    }

    public static ReplayTvMobileApp get(Context context) {
        // Casts the application context, so this only works while this class is the running
        // application.
        return (ReplayTvMobileApp)context.getApplicationContext();
    }

    public static AbstractBillingClient getBillingClient(Context context) {

        String appId = get(context).getAppId();
        AbstractBillingClient billingClient;
        // Every app id, including unknown ones, falls through to the Google billing client, and a
        // new client is built on each call.
        switch (appId) {
            case ("GooglePlay"):
            default:
                billingClient = new BillingGoogleClient(ReplayTvMobileClient.getBaseUrl(), Handset.getClientId());
        }

        return billingClient;
    }

    @Override
    public boolean shouldInitialize() {
        return true;
    }

    @Override
    public String getAppId() {
        return "GooglePlay";
    }

    @Override
    public String getAppSecret() {
        return "";
    }
}
