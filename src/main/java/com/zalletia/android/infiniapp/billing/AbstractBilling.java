package com.zalletia.android.infiniapp.billing;

import android.app.Activity;

import com.google.common.collect.ImmutableList;
import com.lorsalix.apollo.core.Apollo;
import com.zalletia.android.infiniapp.billing.model.interfaces.BillingResponseInterface;

import io.reactivex.Observer;
import io.reactivex.Single;

/**
 * Store-independent billing engine of the billing screens: connects to a store, launches purchase
 * flows, lists owned purchases and hands purchases to the backend. Connection outcomes are
 * emitted on the event bus: billing_setup_finished (with the request given to startConnection),
 * billing_setup_error (with the store's response code) and billing_service_finished (when the
 * store service is gone).
 */
public abstract class AbstractBilling {

    public static final String EVENT_SETUP_FINISHED = "billing_setup_finished";
    public static final String EVENT_SETUP_ERROR = "billing_setup_error";
    public static final String EVENT_SERVICE_FINISHED = "billing_service_finished";

    protected Activity activity;
    /**
     * Subclasses set this once the store is reached; onDestroy clears it.
     */
    protected boolean connected;
    /** Owned one-time purchases and subscriptions, read when the connection is made. */
    protected ImmutableList<Purchase> purchases;
    protected ImmutableList<Purchase> subscriptions;
    /** Hears the outcome of each purchase flow. */
    protected Observer<Purchase.PurchasesResult> purchasesListener;
    /** Hears the backend's answer for each purchase the store delivers. */
    protected Observer<BillingResponseInterface> responseListener;
    /** What to resume once connected; carried by billing_setup_finished. */
    protected Object pendingRequest;

    public AbstractBilling(Activity activity) {
        this.activity = activity;
    }

    /** Name of the store as shown to the customer. */
    public abstract String getPublicName();

    public abstract Single<Integer> launchBillingFlow(Activity activity, CompatBillingFlowParams params);

    public abstract Single<BillingResponseInterface> restorePurchase(PurchaseInterface purchase);

    /** Owned purchases of the type ("Subscription" or "Purchase"). */
    public abstract Purchase.PurchasesResult queryPurchases(String itemType);

    /** Connects to the store; request (may be null) comes back with billing_setup_finished. */
    public void startConnection(Object request) {
        // A later call replaces a request not yet delivered, so only the most recent one comes
        // back with billing_setup_finished.
        pendingRequest = request;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setPurchasesListener(Observer<Purchase.PurchasesResult> listener) {
        purchasesListener = listener;
    }

    public void setResponseListener(Observer<BillingResponseInterface> listener) {
        responseListener = listener;
    }

    /** Releases the store; listeners hear nothing more. */
    public void onDestroy() {
        // Listeners are dropped so store callbacks arriving after destruction reach no screen.
        connected = false;
        purchasesListener = null;
        responseListener = null;
        pendingRequest = null;
    }

    protected void onReady() {
        // The request is cleared before the event is posted, so it is delivered once and a handler
        // that calls startConnection again keeps its new request.
        Object request = pendingRequest;
        pendingRequest = null;
        // Without a request the event has no payload, so handlers must accept both forms.
        if (request != null) {
            Apollo.a(EVENT_SETUP_FINISHED, request);
        } else {
            Apollo.a(EVENT_SETUP_FINISHED);
        }
    }

    protected void onConnectionFailed(int responseCode) {
        // A failed connection drops the request; the caller has to ask again after
        // billing_setup_error.
        pendingRequest = null;
        Apollo.a(EVENT_SETUP_ERROR, responseCode);
    }

    protected void onDisconnected() {
        // Neither connected nor pendingRequest is changed here.
        Apollo.a(EVENT_SERVICE_FINISHED);
    }
}
