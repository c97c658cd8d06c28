/*
 * Base contract that the channel and content contracts extend: a long data id and an enabled flag.
 */
package com.zalletia.android.infiniapp.model.realm.interfaces;

public interface InfiniModelGenericDataInterface<T extends InfiniModelGenericDataInterface> {
    public long getDataId();
    public boolean isEnabled();

}
