// Stand-in for Realm's io.realm.RealmResults: a live, optionally sorted view of a query's matches; it is
// evaluated again whenever the store has changed since it last looked.
package io.realm;

import io.realm.internal.RealmObjectProxy;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final BaseRealm realm;
    private final Class<E> clazz;
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private List<Long> rows;
    private long rowsVersion = -1;

    RealmResults(BaseRealm realm, Class<E> clazz, RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.realm = realm;
        this.clazz = clazz;
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    List<Long> rows() {
        realm.e();
        if (rows == null || rowsVersion != realm.store.version()) {
            rowsVersion = realm.store.version();
            List<Long> current = query.rows();
            if (sortField != null) {
                Comparator<Long> byField = Comparator.comparing(
                        row -> (Comparable) RealmQuery.value(query.table(), row, sortField),
                        Comparator.nullsFirst(Comparator.naturalOrder()));
                current.sort(sortOrder == Sort.DESCENDING ? byField.reversed() : byField);
            }
            rows = current;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return realm.a(clazz, rows().get(location), false, Collections.<String>emptyList());
    }

    @Override
    public int size() {
        return rows().size();
    }

    // Walks the rows as they stand when it starts, as Realm's results do, so a loop may delete what it visits.
    @Override
    public Iterator<E> iterator() {
        Iterator<Long> snapshot = new ArrayList<>(rows()).iterator();
        return new Iterator<E>() {
            @Override
            public boolean hasNext() {
                return snapshot.hasNext();
            }

            @Override
            public E next() {
                return realm.a(clazz, snapshot.next(), false, Collections.<String>emptyList());
            }
        };
    }

    public boolean deleteAllFromRealm() {
        realm.e();
        List<Long> toDelete = new ArrayList<>(rows());
        for (Long row : toDelete) {
            query.table().deleteRow(row);
        }
        return !toDelete.isEmpty();
    }

    /** deleteAllFromRealm */
    public boolean d() {
        return deleteAllFromRealm();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        RealmQuery.value(query.table(), -1, fieldName);
        return new RealmResults<>(realm, clazz, where(), fieldName, sortOrder);
    }

    /** sort */
    public RealmResults<E> a(String fieldName, Sort sortOrder) {
        return sort(fieldName, sortOrder);
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    /** first(defaultValue) */
    public E a(E defaultValue) {
        return isEmpty() ? defaultValue : get(0);
    }

    public RealmQuery<E> where() {
        realm.e();
        return new RealmQuery<>(realm, clazz, this::rows);
    }

    /** where */
    public RealmQuery<E> f() {
        return where();
    }

    /** Emits these results now and again after every commit. */
    public rx.Observable<RealmResults<E>> asObservable() {
        final rx.subjects.BehaviorSubject<RealmResults<E>> subject = rx.subjects.BehaviorSubject.create(this);
        // Fires on every commit, changed or not, where Realm emits only when these results change.
        realm.store.addCommitListener(() -> {
            if (!realm.isClosed()) {
                subject.onNext(this);
            }
        });
        return subject.asObservable();
    }
}
