/*
 * Accessor contract that the proxy implements and that the copy helpers cast to: getter and setter
 * pairs for id (f, b), providerId (g, c), the four strings, and the schedule list (l, b).
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelSchedule;

public interface InfiniModelChannelRealmProxyInterface {
    public long f();

    public void b(long value);

    public long g();

    public void c(long value);

    public String h();

    public void e(String value);

    public String i();

    public void f(String value);

    public String j();

    public void g(String value);

    public String k();

    public void h(String value);

    public RealmList<InfiniModelSchedule> l();

    public void b(RealmList<InfiniModelSchedule> value);
}
