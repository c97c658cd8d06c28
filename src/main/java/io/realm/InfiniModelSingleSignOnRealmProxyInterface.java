/*
 * Accessors for name (b, c(String)) and appId (c(), d(String)).
 */
package io.realm;

public interface InfiniModelSingleSignOnRealmProxyInterface {
    public String b();
    public void c(String value);
    public String c();
    public void d(String value);
}
