/*
 * Declares the accessors that the proxy implements and that its copy methods call through casts,
 * so source and target objects are read and written the same way.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelSeason;

public interface InfiniModelSeriesRealmProxyInterface {
    void a(long value);

    void b(RealmList<InfiniModelSeason> list);

    void b(long value);

    void c(long value);

    void e(String value);

    long f();

    void f(String value);

    long g();

    void g(String value);

    long h();

    void h(String value);

    String i();

    void i(String value);

    String j();

    String k();

    String l();

    String m();

    RealmList<InfiniModelSeason> n();
}
