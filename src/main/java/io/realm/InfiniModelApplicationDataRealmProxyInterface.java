/*
 * Declares the accessor pairs the proxy implements: b and a for the long id, V_/c and W_/d for the
 * two strings, and e/c and f/d for the two lists, with c and d overloaded by parameter type.
 */
package io.realm;

public interface InfiniModelApplicationDataRealmProxyInterface {
    public long b();
    public void a(long value);
    public String V_();
    public void c(String value);
    public String W_();
    public void d(String value);
    public RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase> e();
    public void c(RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase> value);
    public RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn> f();
    public void d(RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn> value);
}
