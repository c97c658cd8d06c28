/*
 * Declares the accessors for id, customer, content and playbackTime that copy, update and
 * createDetachedCopy cast to when they read a source and write a target.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelContent;
import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomer;

public interface InfiniModelCustomerContentRealmProxyInterface {
    public String getId();
    public void setId(String value);
    public InfiniModelCustomer getCustomer();
    public void setCustomer(InfiniModelCustomer value);
    public InfiniModelContent getContent();
    public void setContent(InfiniModelContent value);
    public long getPlaybackTime();
    public void setPlaybackTime(long value);
}
