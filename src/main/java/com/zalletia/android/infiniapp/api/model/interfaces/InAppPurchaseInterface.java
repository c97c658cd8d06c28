/*
 * Contract for a purchasable offer with pricing, trial, recurrence and ordering details.
 */
package com.zalletia.android.infiniapp.api.model.interfaces;

public interface InAppPurchaseInterface {
    String getLocale();

    String getId();

    String getTitle();

    String getDescription();

    int getTrialDays();

    String getCurrency();

    float getPrice();

    String getType();

    int getIntervalCount();

    boolean isRecurring();

    int getSortOrder();

    /**
     * These two return boxed Integer and Long, unlike the primitive getters, which leaves room for
     * a null result.
     */
    Integer getMaxQuantity();

    Long getExpiryTime();
}
