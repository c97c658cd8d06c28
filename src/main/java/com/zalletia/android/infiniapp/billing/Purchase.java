/*
 * Holds one store purchase, filled field by field through its Builder, and the PurchasesResult
 * that pairs a store response code with a list of such purchases. The billing engines produce
 * these. The billing screens read the response code and loop over the purchases, and each purchase
 * goes to the backend as a PurchaseInterface whose raw JSON and signature are checked. Both
 * builders write into one object created up front, so build returns that object rather than a
 * copy.
 */
package com.zalletia.android.infiniapp.billing;

import com.google.common.collect.ImmutableList;

/**
 * A store purchase as the app keeps it; its raw JSON and signature go to the backend.
 */
public class Purchase implements PurchaseInterface {

    protected String orderId;
    protected String packageName;
    protected String productId;
    protected long purchaseTime;
    protected boolean autoRenewing;
    protected String purchaseToken;
    protected String signature;
    protected String developerPayload;
    protected boolean acknowledged;
    protected String rawJson;

    /**
     * Each call starts a new, empty Purchase; fields never set stay null, false or 0.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getProductId() {
        return productId;
    }

    @Override
    public String getOriginalJson() {
        // The value given to setRawJson, sent to the backend with getSignature; null when never
        // set.
        return rawJson;
    }

    @Override
    public String getSignature() {
        return signature;
    }

    public static class Builder {
        /**
         * Every setter writes straight into this instance, so a setter called after build changes
         * the purchase already returned, and a second build returns the same object.
         */
        private final Purchase purchase = new Purchase();

        public Builder setOrderId(String value) {
            purchase.orderId = value;
            return this;
        }

        public Builder setPackageName(String value) {
            purchase.packageName = value;
            return this;
        }

        public Builder setProductId(String value) {
            purchase.productId = value;
            return this;
        }

        public Builder setPurchaseTime(long value) {
            purchase.purchaseTime = value;
            return this;
        }

        public Builder setAutoRenewing(boolean value) {
            purchase.autoRenewing = value;
            return this;
        }

        public Builder setPurchaseToken(String value) {
            purchase.purchaseToken = value;
            return this;
        }

        public Builder setSignature(String value) {
            purchase.signature = value;
            return this;
        }

        public Builder setDeveloperPayload(String value) {
            purchase.developerPayload = value;
            return this;
        }

        public Builder setAcknowledged(boolean value) {
            purchase.acknowledged = value;
            return this;
        }

        public Builder setRawJson(String value) {
            purchase.rawJson = value;
            return this;
        }

        public Purchase build() {
            return purchase;
        }
    }

    /**
     * The answer of a purchase flow or a purchases query: the store's response code and the
     * purchases it lists.
     */
    public static class PurchasesResult {
        /**
         * Left unset it stays 0, which the billing screens read as a store OK.
         */
        protected int responseCode;
        /**
         * Starts empty, so a result built without setPurchases loops over zero purchases instead
         * of failing.
         */
        protected ImmutableList<Purchase> purchases = ImmutableList.of();

        public static Builder builder() {
            return new Builder();
        }

        public int getResponseCode() {
            return responseCode;
        }

        public ImmutableList<Purchase> getPurchases() {
            return purchases;
        }

        public static class Builder {
            private final PurchasesResult result = new PurchasesResult();

            public Builder setResponseCode(int value) {
                result.responseCode = value;
                return this;
            }

            public Builder setPurchases(ImmutableList<Purchase> value) {
                result.purchases = value;
                return this;
            }

            public PurchasesResult build() {
                return result;
            }
        }
    }
}
