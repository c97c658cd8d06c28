/*
 * Contract exposing only a numeric customer-content id.
 */
package com.zalletia.android.infiniapp.model.realm.interfaces;

public interface InfiniModelCustomerContentInterface<T extends InfiniModelCustomerContentInterface> {
    long getCustomerContentId();
}
