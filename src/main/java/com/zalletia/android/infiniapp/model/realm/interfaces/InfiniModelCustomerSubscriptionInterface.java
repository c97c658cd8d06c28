/*
 * Subscription contract exposing only a string subscription id.
 */
package com.zalletia.android.infiniapp.model.realm.interfaces;

public interface InfiniModelCustomerSubscriptionInterface<T extends InfiniModelCustomerSubscriptionInterface> {
    String getSubscriptionId();

}
