// Stand-in for Play Billing 1.x com.android.billingclient.api.BillingFlowParams: what a purchase
// flow is asked to buy.
package com.android.billingclient.api;

import java.util.ArrayList;

public class BillingFlowParams {

    String sku;
    String skuType;
    /**
     * The purchase flow here never reads these; the real flow passes them to Play.
     */
    String accountId;
    String profileId;
    boolean offerPersonalized;
    ArrayList<String> oldSkus;

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        /** Sets the SKU. */
        public Builder a(String sku) {
            params.sku = sku;
            return this;
        }

        /** Sets the SKU type (BillingClient.SkuType). */
        public Builder b(String skuType) {
            params.skuType = skuType;
            return this;
        }

        /** Sets the account id. */
        public Builder c(String accountId) {
            params.accountId = accountId;
            return this;
        }

        /** Sets the profile id. */
        public Builder d(String profileId) {
            params.profileId = profileId;
            return this;
        }

        /** Sets whether the offer is personalized. */
        public Builder a(boolean offerPersonalized) {
            params.offerPersonalized = offerPersonalized;
            return this;
        }

        /** Sets the SKUs the purchase replaces. */
        public Builder a(ArrayList<String> oldSkus) {
            params.oldSkus = oldSkus;
            return this;
        }

        /** Builds the params. */
        public BillingFlowParams a() {
            return params;
        }
    }
}
