package com.zalletia.android.infiniapp.billing;

import android.content.Intent;
import android.os.Bundle;

/**
 * Billing facade of the deprecated activities (InfiniAppActivity): binds to a store for a product,
 * tells what is owned and starts purchase and subscription flows.
 */
public interface Billing {

    /** Asks the host to start a one-time purchase. */
    interface PurcharseProvider {
        void requestPurchase(Bundle args);
    }

    /** Asks the host to start a subscription. */
    interface SubscribeProvider {
        void requestSubscription(Bundle args);
    }

    /** Told when the store binding is done for a product. */
    class OnBillingBoundListener {
        /**
         * Called with the product once binding is done; it does nothing unless overridden, so a
         * listener overrides only what it needs.
         */
        public void onHandleDeleted(InAppPurchase purchase) {
        }
    }

    void bind(InAppPurchase purchase, OnBillingBoundListener listener);

    boolean isBound();

    void release();

    /**
     * Hosts forward their activity results here; the boolean tells whether billing took the
     * result.
     */
    boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    boolean isOwned(InAppPurchase purchase);

    boolean isPurchased(InAppPurchase purchase);

    void subscribe(InAppPurchase purchase);

    void purchase(InAppPurchase purchase);

    void buy(InAppPurchase purchase);

    /** Name of the store, e.g. "AndroidCB" for the credit card provider. */
    String getBillingProvider();

    /** The card the credit card ("AndroidCB") dialogs read, for the next purchase or subscription. */
    void setCreditCard(CreditCard creditCard);
}
