package com.zalletia.android.infiniapp.billing.model.interfaces;

import com.zalletia.android.infiniapp.api.model.interfaces.CustomerInterface;

/**
 * Result of a billing request, telling whether it succeeded and carrying the customer it applies
 * to.
 */
public interface BillingResponseInterface {

    /**
     *
     * @return <code>true</code> if request was successfully processed
     */
    boolean isSuccessful();

    /**
     *
     * @return customer object
     */
    CustomerInterface getCustomer();
}
