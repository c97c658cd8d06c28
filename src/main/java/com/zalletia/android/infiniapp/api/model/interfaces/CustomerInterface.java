package com.zalletia.android.infiniapp.api.model.interfaces;

import java.util.List;

/**
 * Account data with its status flags and subscriptions.
 */
public interface CustomerInterface {
    String getId();

    String getName();

    boolean isActive();

    boolean isBlocked();

    boolean isPremium();

    String getEmail();

    String getPhone();

    List<SubscriptionInterface> getSubscriptions();
}
