/*
 * Channel record contract: the shared data id, declared again here, plus a channel name.
 */
package com.zalletia.android.infiniapp.model.realm.interfaces;

public interface InfiniModelChannelInterface<T extends InfiniModelChannelInterface>
        extends InfiniModelGenericDataInterface<T> {
    @Override
    long getDataId();

    String getChannelName();
}
