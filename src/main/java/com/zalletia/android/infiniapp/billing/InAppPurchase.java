package com.zalletia.android.infiniapp.billing;

import android.os.Bundle;

/**
 * A product of the deprecated billing facade (Billing): its store product id and type
 * ("Subscription" or "Purchase"), with extras handed over by the caller.
 */
public class InAppPurchase {

    protected String productId;
    protected String type;
    protected Bundle extras;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /**
     * Matching is exact and case-sensitive; a null or any other type makes isSubscription,
     * isPurchase, isProduct and isInApp all false.
     */
    public boolean isSubscription() {
        return "Subscription".equals(type);
    }

    public boolean isPurchase() {
        return "Purchase".equals(type);
    }

    /** A one-time product, as the TV activity names it. */
    public boolean isProduct() {
        return isPurchase();
    }

    /** A one-time in-app product, as the phone activity names it. */
    public boolean isInApp() {
        return isPurchase();
    }
}
