/*
 * Holds a Realm record wrapping one InfiniModelApplicationData with a numeric id; the with methods
 * edit the wrapped data in place and return this for chaining.
 */
package com.zalletia.android.replaytvlib.model.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData;
import com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn;

import io.realm.ModelDataRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * @description Class for saving the projection of InfiniModelApplicationData data to Realm DB.
 */
public class ModelData extends RealmObject implements ModelDataRealmProxyInterface {

    protected long dataId;

    protected InfiniModelApplicationData applicationData;

    /**
     * Leaves the wrapped data null, so the with methods that reach into it throw
     * NullPointerException until setInfiniData is called.
     */
    public ModelData() {
        setId(0);
    }

    /**
     * The id starts at 0 whichever constructor is used; withDataId changes it.
     */
    public ModelData(InfiniModelApplicationData data) {
        setId(0);
        setInfiniData(data);
    }

    public ModelData withDataId(long dataId) {
        setId(dataId);
        return this;
    }

    public ModelData withApplicationTitle(String applicationTitle) {
        // Changes the wrapped object itself, so any other holder of the same
        // InfiniModelApplicationData sees the new title.
        getInfiniData().setDisplayName(applicationTitle);
        return this;
    }

    public ModelData withApplicationDescription(String applicationDescription) {
        getInfiniData().setDescription(applicationDescription);
        return this;
    }

    public RealmList<InfiniModelInAppPurchase> getInAppPurchases() {
        return getInfiniData().getInAppPurchaseList();
    }

    /**
     * Replaces the whole purchase list rather than adding to it.
     */
    public ModelData withInAppPurchases(RealmList<InfiniModelInAppPurchase> inAppPurchases) {
        getInfiniData().setInAppPurchaseList(inAppPurchases);
        return this;
    }

    public ModelData withSingleSignOns(RealmList<InfiniModelSingleSignOn> singleSignOns) {
        getInfiniData().setSingleSignOnList(singleSignOns);
        return this;
    }

    @Override
    public void setInfiniData(InfiniModelApplicationData infiniData) {
        this.applicationData = infiniData;
    }

    @Override
    public long getId() {
        return dataId;
    }

    @Override
    public void setId(long id) {
        this.dataId = id;
    }

    @Override
    public InfiniModelApplicationData getInfiniData() {
        return applicationData;
    }
}
