package com.zalletia.android.infiniapp.api.model;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.zalletia.android.infiniapp.api.model.interfaces.AppInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.InAppPurchaseInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SingleSignOnInterface;

import java.util.List;

/**
 * The App element of the data answer: store link, required version, products and single sign-ons.
 * The API sends no id or name for the app, so those read as null.
 */
@AutoValue
public abstract class App implements AppInterface {

    /**
     * Only storeUrl, requiredVersion, purchases and singleSignOns can be set; the two lists are
     * required.
     */
    public static Builder builder() {
        return new AutoValue_App.Builder();
    }

    /**
     * The builder has no setter for id or name, so both are always null.
     */
    @Override
    @Nullable
    public abstract String getId();

    @Override
    @Nullable
    public abstract String getName();

    @Nullable
    public abstract String getStoreUrl();

    @Nullable
    public abstract String getRequiredVersion();

    @Override
    public abstract List<InAppPurchaseInterface> getPurchases();

    @Override
    public abstract List<SingleSignOnInterface> getSingleSignOns();

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder storeUrl(String storeUrl);

        public abstract Builder requiredVersion(String requiredVersion);

        /**
         * Sets the value read back through getPurchases.
         */
        public abstract Builder inAppPurchases(List<InAppPurchaseInterface> inAppPurchases);

        public abstract Builder singleSignOns(List<SingleSignOnInterface> singleSignOns);

        public abstract App build();
    }
}
