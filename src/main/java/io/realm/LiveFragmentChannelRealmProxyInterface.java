/*
 * Accessor contract for order (b, a(int)) and the channel link (c, b(InfiniModelChannel)) used by
 * the copy code.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelChannel;

public interface LiveFragmentChannelRealmProxyInterface {
    public int b();
    public void a(int value);
    public InfiniModelChannel c();
    public void b(InfiniModelChannel value);
}
