/*
 * Deprecated holder for an app's store URL, required version, in-app purchases and single
 * sign-ons; only the two lists have getters, and toString prints all four fields.
 */
package com.zalletia.android.infiniapp.model;

import com.zalletia.android.infiniapp.api.model.SingleSignOn;
import com.zalletia.android.infiniapp.billing.InAppPurchase;

import java.util.List;

@Deprecated
public class AndroidApp {

    protected String storeUrl;

    protected String requiredVersion;

    /**
     * InfiniAppData reads this list when it looks up a subscription or purchase by product id.
     */
    protected List<InAppPurchase> inAppPurchases;

    protected List<SingleSignOn> singleSignOns;

    public List<InAppPurchase> getInAppPurchases() {
        return inAppPurchases;
    }

    public List<SingleSignOn> getSingleSignOns() {
        return singleSignOns;
    }

    @Override
    public String toString() {
        return "AndroidApp{" +
                "storeUrl='" + storeUrl + '\'' +
                ", requiredVersion='" + requiredVersion + '\'' +
                ", inAppPurchases=" + inAppPurchases +
                ", singleSignOns=" + singleSignOns +
                '}';
    }
}
