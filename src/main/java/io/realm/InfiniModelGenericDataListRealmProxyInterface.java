/*
 * Accessor contract that copy, update, createDetachedCopy and toString cast objects to; any model
 * object passed into those methods must implement it, or the cast throws ClassCastException.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData;
import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericDataListCategory;

public interface InfiniModelGenericDataListRealmProxyInterface {
    /**
     * Supplies the primary key that copyOrUpdate and copy look up and create rows by.
     */
    public String getStoredUuid();
    public String getStoredName();
    public InfiniModelGenericDataListCategory getCategory();
    public void setCategory(InfiniModelGenericDataListCategory value);
    public long getParent();
    public void setParent(long value);
    public int getOrder();
    public void setOrder(int value);
    public String getLogoUrl();
    public void setLogoUrl(String value);
    public RealmList<InfiniModelGenericData> getListGenericData();
    public void setListGenericData(RealmList<InfiniModelGenericData> value);
    public void setUuid(String value);
    public void setStoredName(String value);
}
