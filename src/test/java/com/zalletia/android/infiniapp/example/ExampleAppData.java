package com.zalletia.android.infiniapp.example;

import com.zalletia.android.infiniapp.api.model.SingleSignOn;
import com.zalletia.android.infiniapp.billing.InAppPurchase;
import com.zalletia.android.infiniapp.model.AndroidApp;
import com.zalletia.android.infiniapp.model.InfiniAppData;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Example app data: no store products of its own (the app id is the product) and sign-in with
 * Facebook offered.
 */
public class ExampleAppData extends InfiniAppData {

    public ExampleAppData() {
        // An anonymous subclass with an instance initializer, so both lists are set while the
        // AndroidApp is constructed.
        androidApp = new AndroidApp() {
            {
                // This list is empty, not null: the app sells no products of its own, because its
                // app id is the product.
                inAppPurchases = new ArrayList<InAppPurchase>();
                // This is the one sign-in offered. The list is immutable and cannot be added to
                // later.
                singleSignOns = Collections.singletonList(
                        SingleSignOn.builder().setUrl("https://www.facebook.com/").setToken("facebook").build());
            }
        };
    }
}
