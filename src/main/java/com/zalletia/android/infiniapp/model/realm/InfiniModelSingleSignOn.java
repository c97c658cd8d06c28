/*
 * Stores a single sign-on username and access token as a Realm object. The fluent setters return
 * this and write through the one-letter proxy accessors. The token is read back only through c().
 */
package com.zalletia.android.infiniapp.model.realm;

import io.realm.InfiniModelSingleSignOnRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class InfiniModelSingleSignOn
        extends RealmObject
        implements InfiniModelSingleSignOnRealmProxyInterface {
    protected String username;
    protected String accessToken;

    public InfiniModelSingleSignOn() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).X_();
        }
    }

    public String getUsername() {
        return b();
    }

    public InfiniModelSingleSignOn setUsername(String username) {
        c(username);
        return this;
    }

    public InfiniModelSingleSignOn setAccessToken(String accessToken) {
        d(accessToken);
        return this;
    }

    @Override
    public String b() {
        return username;
    }

    /**
     * c() returns the access token, while c(String) writes the username.
     */
    @Override
    public String c() {
        return accessToken;
    }

    @Override
    public void c(String username) {
        this.username = username;
    }

    @Override
    public void d(String accessToken) {
        this.accessToken = accessToken;
    }
}
