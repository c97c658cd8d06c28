/*
 * Read-only view of a subscription: id, count, name, active flag, code, Joda expiry and label.
 */
package com.zalletia.android.infiniapp.api.model.interfaces;

import org.joda.time.DateTime;

public interface SubscriptionInterface {
    String getId();

    int getCount();

    String getName();

    boolean isActive();

    String getCode();

    DateTime getExpiry();

    String getLabel();
}
