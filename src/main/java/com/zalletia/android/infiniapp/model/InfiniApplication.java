package com.zalletia.android.infiniapp.model;

import android.app.Application;
import android.os.Build;

import com.zalletia.android.infiniapp.utils.ContextProvider;
import com.zalletia.android.infiniapp.utils.Hardware;
import com.zalletia.android.infiniapp.utils.Tools;
import com.zalletia.android.infiniapp.utils.UserAgentHelper;

import net.danlew.android.joda.JodaTimeAndroid;

/**
 * Must be extended from android {@link android.app.Application} class
 * Should implement the abstract methods
 * {@link InfiniApplication#shouldInitialize()} that tells whether the application should be initialized
 * {@link InfiniApplication#getAppId()} that returns id of the application
 * {@link InfiniApplication#getAppSecret()} that returns secret of the application
 */
public abstract class InfiniApplication extends Application {

    protected boolean initialized = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // Subclasses can opt out, leaving the context, time zone data and hardware info unset.
        if (!shouldInitialize()) {
            return;
        }
        // The context is set before the other setup so later helpers can use it.
        ContextProvider.setContext(this);
        JodaTimeAndroid.init(this);
        // Build.VERSION.RELEASE goes to model, Build.MODEL to device, and the device id to
        // manufacturer, as written.
        Hardware.getInstance().setModel(Build.VERSION.RELEASE)
                .setBrand(Build.MANUFACTURER)
                .setDevice(Build.MODEL)
                .setManufacturer(Tools.getDeviceId(this))
                .setProduct(new UserAgentHelper().getUserAgent());
    }

    abstract public boolean shouldInitialize();

    abstract public String getAppId();

    abstract public String getAppSecret();
}
