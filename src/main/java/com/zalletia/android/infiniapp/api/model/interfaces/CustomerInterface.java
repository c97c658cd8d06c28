/*
 * Contract for a customer account: identifiers, country and locale, registration, subscription and
 * access flags, contact details, creation and expiry dates, and the list of subscriptions held.
 */
package com.zalletia.android.infiniapp.api.model.interfaces;

import java.util.Date;
import java.util.List;

public interface CustomerInterface {
    String getUid();

    String getServiceId();

    boolean getHasValidSubscription();

    boolean getHasFullAccess();

    boolean getIsRegistered();

    String getCountry();

    String getLocale();

    String getId();

    String getName();

    boolean isActive();

    boolean isBlocked();

    boolean isPremium();

    String getEmail();

    String getPhone();

    Date getCreationDate();

    Date getExpiryDate();

    List<SubscriptionInterface> getSubscriptions();
}
