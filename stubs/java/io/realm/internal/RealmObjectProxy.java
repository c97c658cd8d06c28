// Stand-in for Realm's io.realm.internal.RealmObjectProxy, implemented by the generated proxies.
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy extends RealmModel {
    /** realm$injectObjectContext */
    void X_();

    /** realmGet$proxyState */
    ProxyState<?> Y_();

    class CacheData<E extends RealmModel> {
        /** minDepth */
        public int a;
        /** object */
        public final E b;

        public CacheData(int minDepth, E object) {
            this.a = minDepth;
            this.b = object;
        }
    }
}
