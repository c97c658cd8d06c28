/*
 * Accessor contract for the ModelCustomer fields; the static helpers in ModelCustomerRealmProxy
 * cast managed proxies and plain ModelCustomer objects to it to copy values.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomer;

public interface ModelCustomerRealmProxyInterface {
    public long getId();
    public void setId(long value);
    public InfiniModelCustomer getInfiniCustomer();
    public void setInfiniCustomer(InfiniModelCustomer value);
    public boolean getHasSeriesOnDemandAccess();
    public void setHasSeriesOnDemandAccess(boolean value);
    public boolean getHasLiveAccess();
    public void setHasLiveAccess(boolean value);
    public boolean getHasReplayAccess();
    public void setHasReplayAccess(boolean value);
}
