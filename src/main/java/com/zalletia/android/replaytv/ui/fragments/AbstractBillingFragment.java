package com.zalletia.android.replaytv.ui.fragments;

import android.widget.Toast;

import com.lorsalix.apollo.core.Apollo;
import com.zalletia.android.infiniapp.billing.AbstractBilling;
import com.zalletia.android.infiniapp.billing.CompatBillingFlowParams;
import com.zalletia.android.infiniapp.billing.Purchase;
import com.zalletia.android.infiniapp.billing.google.PlayBillingLibraryBilling;
import com.zalletia.android.infiniapp.billing.google.api.BillingGoogleClient;
import com.zalletia.android.infiniapp.billing.model.interfaces.BillingResponseInterface;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelInAppPurchaseInterface;
import com.zalletia.android.infiniapp.utils.LogUtils;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileApp;
import com.zalletia.android.replaytvlib.model.realm.ModelCustomer;

import es.dmoral.toasty.Toasty;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import timber.log.Timber;

/**
 * Base of the login and billing screens: creates the store billing, buys the full access product
 * (fullAccessPurchase) or restores the store's subscriptions, has the backend validate them, and
 * routes each outcome to one callback (showProgress when an operation starts; then one of
 * onPurchasesResult, onBillingCancelled, handleBillingError, onBillingFailure, onBillingResponse).
 * A validated purchase updates the stored customer and the app reloads its start screen.
 */
public abstract class AbstractBillingFragment extends BaseFragment {

    /** Store response codes the screens tell apart. */
    protected static final int BILLING_RESPONSE_OK = 0;
    /**
     * These must match the store's codes: 0 is OK and 1 is a user cancel.
     */
    protected static final int BILLING_RESPONSE_USER_CANCELED = 1;
    /** Code of a failure that is not a store answer. */
    protected static final int BILLING_RESPONSE_ERROR = -1;

    /** What an error interrupted. */
    public static final int STATE_SETUP = 0;
    /**
     * STATE_SETUP is passed only by handleSetupError; billingState is never STATE_SETUP.
     */
    public static final int STATE_PURCHASE = 1;
    public static final int STATE_RESTORE = 2;

    /**
     * Null until first needed, and again after onDestroy or onBillingCleared; purchases and
     * restores create it on demand, while resumeBilling does nothing while it is null.
     */
    protected AbstractBilling billing;

    /** The product purchaseFullAccess buys. */
    protected InfiniModelInAppPurchaseInterface fullAccessPurchase;

    /** The operation under way (STATE_PURCHASE or STATE_RESTORE). */
    protected int billingState = STATE_PURCHASE;

    @Override
    public void onStart() {
        super.onStart();

        // The billing events (setup finished or failed, service gone) reach this screen.
        bindEvents();
        // Connecting when the screen shows lets a restore read the store's purchases at once.
        if (billing == null) {
            billing = createBilling();
        }
        // Started without a request, so its billing_setup_finished resumes nothing.
        if (!billing.isConnected()) {
            billing.startConnection(null);
        }
    }

    @Override
    public void onDestroy() {
        // Nulled so a later operation builds a fresh engine; the old one has already dropped its
        // listeners.
        if (billing != null) {
            billing.onDestroy();
            billing = null;
        }
        super.onDestroy();
    }

    /**
     * A Play Billing engine, not yet connected, whose outcomes reach this screen's callbacks.
     */
    protected AbstractBilling createBilling() {
        // getBillingClient must return a BillingGoogleClient here, or the cast throws
        // ClassCastException.
        AbstractBilling newBilling = new PlayBillingLibraryBilling(
                (BillingGoogleClient) ReplayTvMobileApp.getBillingClient(getContext()),
                getActivity());
        newBilling.setPurchasesListener(new DisposableObserver<Purchase.PurchasesResult>() {
            @Override
            public void onNext(Purchase.PurchasesResult result) {
                deliverPurchasesResult(result);
            }

            @Override
            public void onError(Throwable e) {
                onBillingFailure(BILLING_RESPONSE_ERROR, e);
            }

            // Completion carries no result, so nothing is shown.
            @Override
            public void onComplete() {
            }
        });
        newBilling.setResponseListener(new DisposableObserver<BillingResponseInterface>() {
            @Override
            public void onNext(BillingResponseInterface response) {
                // Every backend answer is passed with code OK; onBillingResponse itself checks
                // isSuccessful.
                onBillingResponse(BILLING_RESPONSE_OK, response);
            }

            @Override
            public void onError(Throwable e) {
                onBillingFailure(BILLING_RESPONSE_ERROR, e);
            }

            @Override
            public void onComplete() {
            }
        });
        return newBilling;
    }

    /**
     * Buys fullAccessPurchase; when the store is not connected yet, the flow starts from
     * resumeBilling once billing_setup_finished arrives.
     */
    public void purchaseFullAccess() {
        // Without a product there is nothing to buy: no engine is created and no progress is
        // shown.
        if (fullAccessPurchase == null) {
            Toasty.error(getContext(), getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
            return;
        }
        if (billing == null) {
            billing = createBilling();
        }
        // Set before anything else, so an empty result later shows the purchase message rather
        // than the restore one.
        billingState = STATE_PURCHASE;
        showProgress(R.string.billing_progress_purchase);

        // Full access is always bought as a subscription, never as a one-time purchase.
        CompatBillingFlowParams params =
                new CompatBillingFlowParams(fullAccessPurchase.getProductId(), "Subscription");
        if (billing.isConnected()) {
            resumeBilling(params);
        } else {
            // The params travel with billing_setup_finished, so resumeBilling receives them once
            // the connection is made.
            billing.startConnection(params);
        }
    }

    /** Launches the purchase flow; its outcome reaches the purchases listener. */
    public void resumeBilling(CompatBillingFlowParams params) {
        if (billing == null) {
            return;
        }
        try {
            disposables.add(billing.launchBillingFlow(getActivity(), params)
                    .subscribeWith(new DisposableSingleObserver<Integer>() {
                        @Override
                        public void onSuccess(Integer responseCode) {
                            // Code 0 only means the flow opened; its outcome arrives later through
                            // the purchases listener.
                            if (responseCode != BILLING_RESPONSE_OK) {
                                handleBillingError(responseCode, STATE_PURCHASE);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            onBillingFailure(BILLING_RESPONSE_ERROR, e);
                        }
                    }));
        } catch (IllegalStateException e) {
            // The store connection was lost in between.
            onBillingFailure(BILLING_RESPONSE_ERROR, e);
        }
    }

    /**
     * Sends the store's subscriptions to the backend, which gives the customer their access back;
     * with none, says there is nothing to restore.
     */
    public void restorePurchases() {
        if (billing == null) {
            billing = createBilling();
        }
        billingState = STATE_RESTORE;
        showProgress(R.string.billing_progress_restore);

        // The query is synchronous, and nothing is retried automatically when it fails.
        Purchase.PurchasesResult result = billing.queryPurchases("Subscription");
        if (result.getResponseCode() != BILLING_RESPONSE_OK) {
            // The reconnect carries no request, so only the user's next restore uses it; the error
            // below is shown either way.
            if (!billing.isConnected()) {
                billing.startConnection(null);
            }
            handleBillingError(result.getResponseCode(), STATE_RESTORE);
            return;
        }
        // Called before the restores, so an empty list shows billing_nothing_to_restore and the
        // loop runs zero times.
        onPurchasesResult(result.getResponseCode(), result);
        // Each purchase is restored separately; with two subscriptions, the customer can be stored
        // and user.login posted twice.
        for (Purchase purchase : result.getPurchases()) {
            disposables.add(billing.restorePurchase(purchase)
                    .subscribeWith(new DisposableSingleObserver<BillingResponseInterface>() {
                        @Override
                        public void onSuccess(BillingResponseInterface response) {
                            onBillingResponse(BILLING_RESPONSE_OK, response);
                        }

                        @Override
                        public void onError(Throwable e) {
                            onBillingFailure(BILLING_RESPONSE_ERROR, e);
                        }
                    }));
        }
    }

    /** One callback per flow outcome: purchases, cancelled, or a store error. */
    protected void deliverPurchasesResult(Purchase.PurchasesResult result) {
        // Any code other than 0 or 1 is shown as a purchase error.
        int responseCode = result.getResponseCode();
        if (responseCode == BILLING_RESPONSE_OK) {
            onPurchasesResult(responseCode, result);
        } else if (responseCode == BILLING_RESPONSE_USER_CANCELED) {
            onBillingCancelled(responseCode);
        } else {
            handleBillingError(responseCode, STATE_PURCHASE);
        }
    }

    /** An operation starts. */
    public void showProgress(int message) {
        // A short toast; nothing dismisses it when the operation ends.
        Toast.makeText(getContext(), getString(message), Toast.LENGTH_SHORT).show();
    }

    /**
     * The store's purchases; each is now validated by the backend (onBillingResponse follows for
     * each), so each counts as an operation. None found is said.
     */
    public void onPurchasesResult(int responseCode, Purchase.PurchasesResult result) {
        // An empty list shows "nothing to restore" during a restore and the purchase error
        // otherwise.
        if (result.getPurchases().isEmpty()) {
            Toasty.error(getContext(), getString(billingState == STATE_RESTORE
                    ? R.string.billing_nothing_to_restore
                    : R.string.billing_error_purchase), Toast.LENGTH_LONG).show();
            return;
        }
        // One saving toast per purchase, so three purchases give three toasts.
        for (int i = 0; i < result.getPurchases().size(); i++) {
            showProgress(R.string.billing_progress_saving);
        }
    }

    /** The customer left the purchase flow without paying: no access. */
    public void onBillingCancelled(int responseCode) {
        Toasty.error(getContext(), getString(R.string.billing_purchase_cancelled), Toast.LENGTH_LONG).show();
    }

    public void handleBillingError(int responseCode, int state) {
        // Only the state chooses the message; the response code is only logged.
        Timber.w("billing error %d in state %d", responseCode, state);
        int message;
        switch (state) {
            case STATE_SETUP:
                message = R.string.billing_error_setup;
                break;
            case STATE_RESTORE:
                message = R.string.billing_error_restore;
                break;
            // STATE_PURCHASE and any unknown state show the purchase error.
            default:
                message = R.string.billing_error_purchase;
                break;
        }
        Toasty.error(getContext(), getString(message), Toast.LENGTH_LONG).show();
    }

    public void onBillingFailure(int responseCode, Throwable e) {
        // When handleNetworkException returns true, the log entry and the generic toast are
        // skipped.
        if (!LogUtils.handleNetworkException(e, getContext())) {
            Timber.e(e, "billing failure %d", responseCode);
            Toasty.error(getContext(), getString(R.string.an_error_occurred), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The backend's answer for a purchase: when valid, the customer it returns is stored and the
     * app reloads its start screen (register, or home).
     */
    public void onBillingResponse(int responseCode, BillingResponseInterface response) {
        // An invalid answer stores nothing and keeps the current customer.
        if (!response.isSuccessful()) {
            Toasty.error(getContext(), getString(R.string.billing_error_validation), Toast.LENGTH_LONG).show();
            return;
        }
        disposables.add(customerApi.applyBillingCustomerAsync(realm, response)
                .subscribeWith(new DisposableSingleObserver<ModelCustomer>() {
                    @Override
                    public void onSuccess(ModelCustomer modelCustomer) {
                        // user.login is posted only after the customer is stored, so the reloaded
                        // start screen sees the new access.
                        customer = modelCustomer;
                        Toasty.success(getContext(), getString(R.string.billing_success), Toast.LENGTH_LONG).show();
                        Apollo.a("user.login");
                    }

                    @Override
                    public void onError(Throwable e) {
                        onBillingFailure(BILLING_RESPONSE_ERROR, e);
                    }
                }));
    }

    /** billing_setup_error: the store could not be reached. */
    public void handleSetupError(int responseCode) {
        handleBillingError(responseCode, STATE_SETUP);
    }

    /** billing_service_finished: the store service is gone; the next operation reconnects. */
    public void onBillingCleared() {
        // A connected engine is kept; a disconnected one is released, and the next purchase or
        // restore creates a new one.
        if (billing != null && !billing.isConnected()) {
            billing.onDestroy();
            billing = null;
        }
    }
}
