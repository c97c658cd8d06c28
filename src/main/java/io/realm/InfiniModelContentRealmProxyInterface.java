/*
 * Declares a getter and setter pair for each of the eleven InfiniModelContent fields, each pair
 * marked by a field comment; the proxy's copy helpers cast objects to it to move values.
 */
package io.realm;

public interface InfiniModelContentRealmProxyInterface {
    // id
    public long i();
    public void c(long value);
    // providerId
    public long j();
    public void d(long value);
    // channelId
    public long k();
    public void e(long value);
    // title
    public String l();
    public void f(String value);
    // description
    public String m();
    public void g(String value);
    // duration
    public long n();
    /**
     * The argument type picks the column: f(long) sets duration while f(String) sets title.
     */
    public void f(long value);
    // posterUrl
    public String o();
    public void h(String value);
    // previewUrl
    public String p();
    public void i(String value);
    // thumbnailUrl
    public String q();
    public void j(String value);
    // url
    public String r();
    public void k(String value);
    // shareUrl
    public String s();
    public void l(String value);
}
