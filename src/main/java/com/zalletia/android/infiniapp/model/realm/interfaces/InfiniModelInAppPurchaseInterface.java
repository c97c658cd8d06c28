/*
 * In-app product contract: id, title, description, a float price with its currency code, a period
 * count with its unit, and a ready-made price text.
 */
package com.zalletia.android.infiniapp.model.realm.interfaces;

public interface InfiniModelInAppPurchaseInterface<T extends InfiniModelInAppPurchaseInterface> {
    public String getProductId();

    public String getTitle();

    public String getDescription();

    public float getPrice();

    public String getCurrencyCode();

    public int getPeriod();

    /**
     * Unit of the period: "Day", "Week" or "Month".
     */
    public String getPeriodUnit();

    public String getPriceText();


}
