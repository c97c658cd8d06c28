/*
 * Connects the example activities to Google Play billing through a BillingClient built with this
 * object as its purchase listener, so the outcome of every purchase flow comes back to
 * onPurchasesUpdated. bind hands the client a state listener that sets the bound flag and calls
 * the caller's listener only on response code 0; isBound reports that flag, and release clears it.
 * subscribe, purchase and buy all go through the same launch method, and isPurchased checks
 * ownership by scanning the client's result for the product id.
 */
package com.zalletia.android.infiniapp.example;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.zalletia.android.infiniapp.R;
import com.zalletia.android.infiniapp.billing.Billing;
import com.zalletia.android.infiniapp.billing.CreditCard;
import com.zalletia.android.infiniapp.billing.InAppPurchase;

import java.util.List;

/**
 * Example billing engine of the example activities: Google Play through its billing client; a
 * purchase flow that ends without a purchase is told to the user.
 */
public class ExampleBilling implements Billing, PurchasesUpdatedListener {

    private final Activity activity;
    private final BillingClient client;
    /**
     * Written by the setup and disconnection callbacks and by release, so it holds only the last
     * outcome seen.
     */
    private boolean bound;
    /** The card given by the credit card dialogs. */
    CreditCard creditCard;

    public ExampleBilling(Activity activity) {
        this.activity = activity;
        client = BillingClient.newBuilder(activity).setListener(this).build();
    }

    @Override
    public void bind(final InAppPurchase purchase, final OnBillingBoundListener listener) {
        client.a(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                // Only response code 0 counts as bound; any other code leaves the flag false and
                // the caller's listener is never called.
                bound = responseCode == 0;
                if (bound) {
                    listener.onHandleDeleted(purchase);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                bound = false;
            }
        });
    }

    @Override
    public boolean isBound() {
        return bound;
    }

    @Override
    public void release() {
        client.b();
        // Cleared here instead of waiting for the disconnection callback, so isBound is false as
        // soon as release returns.
        bound = false;
    }

    @Override
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public boolean isOwned(InAppPurchase purchase) {
        return isPurchased(purchase);
    }

    @Override
    public boolean isPurchased(InAppPurchase purchase) {
        // The query uses the same subscription or in-app type as the purchase flow; a null list in
        // the result, or no entry whose value matches the product id, gives false.
        Purchase.PurchasesResult result = client.b(skuType(purchase));
        if (result.a() != null) {
            for (Purchase owned : result.a()) {
                if (owned.b().equals(purchase.getProductId())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void subscribe(InAppPurchase purchase) {
        launch(purchase);
    }

    @Override
    public void purchase(InAppPurchase purchase) {
        launch(purchase);
    }

    @Override
    public void buy(InAppPurchase purchase) {
        launch(purchase);
    }

    @Override
    public String getBillingProvider() {
        return "GooglePlay";
    }

    @Override
    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Any non-zero code shows the payment error toast; code 0 shows nothing.
        if (responseCode != 0) {
            Toast.makeText(activity, R.string.payment_error, Toast.LENGTH_LONG).show();
        }
    }

    private void launch(InAppPurchase purchase) {
        // Subscriptions, one-off purchases and buys all launch the same flow, built from the
        // product id and the subscription or in-app type.
        client.a(activity, BillingFlowParams.newBuilder().a(purchase.getProductId()).b(skuType(purchase)).a());
    }

    private static String skuType(InAppPurchase purchase) {
        return purchase.isSubscription() ? BillingClient.SkuType.SUBS : BillingClient.SkuType.INAPP;
    }
}
