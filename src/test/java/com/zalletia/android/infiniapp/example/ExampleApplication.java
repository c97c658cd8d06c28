package com.zalletia.android.infiniapp.example;

import com.zalletia.android.infiniapp.model.InfiniApplication;

/**
 * Example of an app's application class on the library: its id is the store product (SKU) the
 * example activities subscribe to or buy.
 */
public class ExampleApplication extends InfiniApplication {

    @Override
    public boolean shouldInitialize() {
        return true;
    }

    @Override
    public String getAppId() {
        // This is also the product id the tests save as a Google Play purchase to make a customer
        // a subscriber.
        return "replaytv.service.monthly";
    }

    @Override
    public String getAppSecret() {
        return "";
    }
}
