// Stand-in for Realm's io.realm.ProxyState: what a managed proxy knows of its realm and row.
package io.realm;

import io.realm.internal.Row;

import java.util.List;

public final class ProxyState<E extends RealmModel> {
    private final E model;
    private BaseRealm realm;
    private Row row;
    private boolean acceptDefaultValue;
    private List<String> excludeFields;
    private boolean underConstruction = true;

    public ProxyState(E model) {
        this.model = model;
    }

    /** getRealm */
    public BaseRealm a() {
        return realm;
    }

    /** setRealm */
    public void a(BaseRealm realm) {
        this.realm = realm;
    }

    /** getRow */
    public Row b() {
        return row;
    }

    /** setRow */
    public void a(Row row) {
        this.row = row;
    }

    /** getAcceptDefaultValue */
    public boolean c() {
        return acceptDefaultValue;
    }

    /** setAcceptDefaultValue */
    public void a(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    /** getExcludeFields */
    public List<String> d() {
        return excludeFields;
    }

    /** setExcludeFields */
    public void a(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }

    /** isUnderConstruction */
    public boolean e() {
        return underConstruction;
    }

    /** setConstructionFinished */
    public void f() {
        underConstruction = false;
        excludeFields = null;
    }
}
