/*
 * Declares the getter and setter pairs, one per schema column, that the proxy implements and that
 * its copy helpers call on both source and target objects: a long id, four strings, an int, three
 * booleans and the subscription list.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomerSubscription;

public interface InfiniModelCustomerRealmProxyInterface {
    public long i();
    public void b(long value);
    public String j();
    public void e(String value);
    public String k();
    public void f(String value);
    public int l();
    public void a(int value);
    public boolean m();
    public void d(boolean value);
    public boolean n();
    public void e(boolean value);
    public boolean o();
    public void f(boolean value);
    public String p();
    public void g(String value);
    public String q();
    public void h(String value);
    public RealmList<InfiniModelCustomerSubscription> r();
    public void b(RealmList<InfiniModelCustomerSubscription> value);
}
