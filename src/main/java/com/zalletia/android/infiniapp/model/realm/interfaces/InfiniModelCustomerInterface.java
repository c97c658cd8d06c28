/*
 * Customer contract: a numeric customer id and an active flag.
 */
package com.zalletia.android.infiniapp.model.realm.interfaces;

public interface InfiniModelCustomerInterface<T extends InfiniModelCustomerInterface> {
    long getCustomerId();

    boolean isActive();
}
