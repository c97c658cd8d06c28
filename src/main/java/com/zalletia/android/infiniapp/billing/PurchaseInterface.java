package com.zalletia.android.infiniapp.billing;

/**
 * A store purchase as the backend checks it: the purchase data and its store signature.
 */
public interface PurchaseInterface {

    /**
     * Both values go to the backend, which checks the JSON against the signature.
     */
    String getOriginalJson();

    String getSignature();
}
