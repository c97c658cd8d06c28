/*
 * Contract for an app entry: a string id and name, plus its in-app purchase offers and single
 * sign-on endpoints.
 */
package com.zalletia.android.infiniapp.api.model.interfaces;

import java.util.List;

public interface AppInterface {
    String getId();

    String getName();

    List<InAppPurchaseInterface> getPurchases();

    List<SingleSignOnInterface> getSingleSignOns();
}
