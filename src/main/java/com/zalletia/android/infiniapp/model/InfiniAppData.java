/*
 * Deprecated base that holds an AndroidApp and looks up the product matching an application's id
 * as a subscription or a one-time purchase, returning a new placeholder product when none matches.
 */
package com.zalletia.android.infiniapp.model;

import com.zalletia.android.infiniapp.billing.InAppPurchase;

import timber.log.Timber;

@Deprecated
public abstract class InfiniAppData {

    protected AndroidApp androidApp;

    public AndroidApp getAndroidApp() {
        return androidApp;
    }

    public InAppPurchase findSubscription(InfiniApplication info, AndroidApp androidApp) {
        // Searches the androidApp argument, not the field; the placeholder carries the app id and
        // type Subscription.
        InAppPurchase subscription = new InAppPurchase();
        subscription.setProductId(info.getAppId());
        subscription.setType("Subscription");
        if(androidApp == null){
            return subscription;
        }
        for (InAppPurchase product : androidApp.getInAppPurchases()) {
            Timber.i("<===%s <> %s", product.getProductId(), subscription.getProductId());
            // First match wins: with app id x and products [purchase x, subscription x], the
            // second is returned.
            if (product.isSubscription() && product.getProductId().equals(subscription.getProductId())) {
                return product;
            }
        }
        return subscription;
    }

    public InAppPurchase findPurchase(InfiniApplication info, AndroidApp androidApp) {
        InAppPurchase purchase = new InAppPurchase();
        purchase.setProductId(info.getAppId());
        purchase.setType("Purchase");
        if(androidApp == null){
            return purchase;
        }
        for (InAppPurchase product : androidApp.getInAppPurchases()) {
            // Same rule as findSubscription, but only one-time purchases match.
            if (product.isPurchase() && product.getProductId().equals(purchase.getProductId())) {
                return product;
            }
        }
        return purchase;
    }
}
