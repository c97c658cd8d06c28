/*
 * Accessor contract for the ModelData fields, which the copy helpers in ModelDataRealmProxy use
 * through casts.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData;

public interface ModelDataRealmProxyInterface {
    public void setInfiniData(InfiniModelApplicationData value);
    public long getId();
    public void setId(long value);
    public InfiniModelApplicationData getInfiniData();
}
