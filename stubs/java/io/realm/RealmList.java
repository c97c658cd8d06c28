// Stand-in for Realm's io.realm.RealmList: an ArrayList while unmanaged, a view onto a row's list cell when
// managed. Carries the obfuscated names the proxies call (a() isManaged, a(E) add, b(int) get).
package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RealmList<E extends RealmModel> extends AbstractList<E> {
    private final List<E> unmanagedList;
    private final Class<E> clazz;
    private final OsList osList;
    private final BaseRealm realm;

    public RealmList() {
        unmanagedList = new ArrayList<>();
        clazz = null;
        osList = null;
        realm = null;
    }

    RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        this.unmanagedList = null;
        this.clazz = clazz;
        this.osList = osList;
        this.realm = realm;
    }

    /** isManaged */
    public boolean a() {
        return realm != null;
    }

    /** add */
    public boolean a(E object) {
        return add(object);
    }

    /** get */
    public E b(int location) {
        return get(location);
    }

    /** The row of an element, copied into the realm first when it is not managed yet. */
    private long rowOf(E object) {
        if (object == null) {
            throw new IllegalArgumentException("RealmList does not accept null values");
        }
        realm.e();
        if (!RealmObject.c(object)) {
            // Always copied with update, where Realm updates only for classes with a primary key
            // and otherwise uses copyToRealm.
            object = ((Realm) realm).b(object);
        }
        RealmObjectProxy proxy = (RealmObjectProxy) object;
        if (proxy.Y_().a() != realm || !RealmObject.b(object)) {
            throw new IllegalArgumentException("Each element must be a valid managed object of the same Realm.");
        }
        return proxy.Y_().b().c();
    }

    @Override
    public E get(int location) {
        if (!a()) {
            return unmanagedList.get(location);
        }
        realm.e();
        return realm.a(clazz, osList.getRow(location), false, Collections.<String>emptyList());
    }

    @Override
    public int size() {
        if (!a()) {
            return unmanagedList.size();
        }
        realm.e();
        return (int) osList.size();
    }

    @Override
    public void add(int location, E object) {
        if (!a()) {
            unmanagedList.add(location, object);
        } else {
            osList.insertRow(location, rowOf(object));
        }
        modCount++;
    }

    @Override
    public E set(int location, E object) {
        if (!a()) {
            return unmanagedList.set(location, object);
        }
        E old = get(location);
        osList.setRow(location, rowOf(object));
        return old;
    }

    @Override
    public E remove(int location) {
        E old = get(location);
        if (!a()) {
            unmanagedList.remove(location);
        } else {
            realm.e();
            osList.remove(location);
        }
        modCount++;
        return old;
    }

    @Override
    public void clear() {
        if (!a()) {
            unmanagedList.clear();
        } else {
            realm.e();
            osList.a();
        }
        modCount++;
    }

    private List<Long> rows() {
        List<Long> rows = new ArrayList<>();
        for (int i = 0; i < osList.size(); i++) {
            rows.add(osList.getRow(i));
        }
        return rows;
    }

    public RealmQuery<E> where() {
        if (!a()) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        realm.e();
        return new RealmQuery<>(realm, clazz, this::rows);
    }

    /** deleteAllFromRealm */
    public boolean c() {
        if (!a()) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        return where().findAll().deleteAllFromRealm();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().findAll().sort(fieldName, sortOrder);
    }
}
