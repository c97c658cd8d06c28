package com.zalletia.android.infiniapp.billing;

import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import java.io.Serializable;

/**
 * What a store purchase flow is asked to buy, independent of the store library: the SKU and its
 * type ("Subscription" or "Purchase"). Also the payload of the billing_setup_finished event.
 */
public class CompatBillingFlowParams implements Serializable {

    protected final String sku;
    protected final String skuType;

    /**
     * Neither value is checked; a null SKU or type is passed to the store as given.
     */
    public CompatBillingFlowParams(String sku, String skuType) {
        this.sku = sku;
        this.skuType = skuType;
    }

    public String getSku() {
        return sku;
    }

    public String getSkuType() {
        return skuType;
    }

    /**
     * By default a flow has no account id, no personalized offer, no profile and no old SKUs to
     * replace; subclasses override these to add them.
     */
    public Optional<String> getAccountId() {
        return Optional.absent();
    }

    public boolean isOfferPersonalized() {
        return false;
    }

    public String getProfileId() {
        return null;
    }

    public ImmutableList<String> getOldSkus() {
        return ImmutableList.of();
    }
}
