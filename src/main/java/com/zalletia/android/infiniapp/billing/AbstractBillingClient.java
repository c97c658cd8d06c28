package com.zalletia.android.infiniapp.billing;

import com.zalletia.android.infiniapp.billing.model.interfaces.BillingResponseInterface;

import io.reactivex.Single;

/**
 * Backend client of a billing store: posts the store's purchases to the app server.
 */
public abstract class AbstractBillingClient {

    /**
     * The backend calls: save a new purchase, restore an earlier one; each answers with the
     * customer as the server now knows it.
     */
    public interface BillingApi {
        /**
         * savePurchase is for a purchase just made, restorePurchase for one the store already
         * lists; both receive a PurchaseInterface, so only its JSON and signature are read through
         * it.
         */
        Single<BillingResponseInterface> savePurchase(PurchaseInterface purchase);

        Single<BillingResponseInterface> restorePurchase(PurchaseInterface purchase);
    }

    /**
     * Name of the billing store, sent as billing_type.
     */
    public abstract String getClientName();
}
