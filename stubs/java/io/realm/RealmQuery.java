// Stand-in for Realm's io.realm.RealmQuery: conditions on the proxy-schema field names (one link level, e.g.
// "customer.id", may be crossed) over a table, a list or a results set. Carries the real and obfuscated names.
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

public class RealmQuery<E extends RealmModel> {
    private final BaseRealm realm;
    private final Class<E> clazz;
    private final Table table;
    private final Supplier<List<Long>> baseRows;
    private final List<java.util.function.LongPredicate> conditions = new ArrayList<>();
    private boolean negateNext;

    RealmQuery(BaseRealm realm, Class<E> clazz, Supplier<List<Long>> baseRows) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.schema.table(clazz);
        this.baseRows = baseRows;
    }

    static <E extends RealmModel> RealmQuery<E> ofTable(BaseRealm realm, Class<E> clazz) {
        final Table table = realm.schema.table(clazz);
        return new RealmQuery<>(realm, clazz, table::liveRows);
    }

    /** The cell a field path reaches from a row; null when a link on the way is null. A row below 0 only checks the path. */
    static Object value(Table table, long row, String fieldPath) {
        String[] names = fieldPath.split("\\.");
        Object value = null;
        for (int i = 0; i < names.length; i++) {
            long column = table.getSchema().columnIndex(names[i]);
            if (column < 0) {
                throw new IllegalArgumentException("Invalid field name '" + fieldPath + "' in " + table.j());
            }
            value = row < 0 ? null : table.get(column, row);
            if (i < names.length - 1) {
                if (row < 0) {
                    table = table.linkTarget(column);
                    continue;
                }
                if (value == null) {
                    return null;
                }
                row = (Long) value;
                table = table.linkTarget(column);
            }
        }
        return value;
    }

    /**
     * Values are only compared to the cell with equals, so a value of the wrong type for the field
     * simply matches nothing, unlike Realm, which rejects a type mismatch with
     * IllegalArgumentException; in the same way an empty in() array here matches no row, or every
     * row after not(), where Realm throws IllegalArgumentException for empty values.
     */
    private RealmQuery<E> condition(final String fieldPath, final Object[] accepted) {
        realm.e();
        value(table, -1, fieldPath);
        final List<Object> values = new ArrayList<>();
        for (Object v : accepted) {
            values.add(v instanceof Integer ? (Object) ((Integer) v).longValue() : v);
        }
        final boolean negate = negateNext;
        negateNext = false;
        conditions.add(row -> {
            Object cell = value(table, row, fieldPath);
            boolean match = false;
            for (Object v : values) {
                match |= Objects.equals(cell, v);
            }
            return match != negate;
        });
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return condition(fieldName, new Object[] {value});
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return condition(fieldName, new Object[] {value});
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, new Object[] {value});
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return condition(fieldName, new Object[] {value});
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, new Object[] {value});
    }

    /** equalTo */
    public RealmQuery<E> a(String fieldName, Long value) {
        return equalTo(fieldName, value);
    }

    /** equalTo */
    public RealmQuery<E> a(String fieldName, Integer value) {
        return equalTo(fieldName, value);
    }

    /** equalTo */
    public RealmQuery<E> a(String fieldName, String value) {
        return equalTo(fieldName, value);
    }

    /** equalTo */
    public RealmQuery<E> a(String fieldName, Date value) {
        return equalTo(fieldName, value);
    }

    /** equalTo */
    public RealmQuery<E> a(String fieldName, Boolean value) {
        return equalTo(fieldName, value);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return condition(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return condition(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return condition(fieldName, values);
    }

    /** in */
    public RealmQuery<E> a(String fieldName, Long[] values) {
        return in(fieldName, values);
    }

    /** in */
    public RealmQuery<E> a(String fieldName, Integer[] values) {
        return in(fieldName, values);
    }

    /** in */
    public RealmQuery<E> a(String fieldName, String[] values) {
        return in(fieldName, values);
    }

    /** not: negates the next condition only. */
    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    /** not */
    public RealmQuery<E> a() {
        return not();
    }

    /** The matching row indexes, evaluated now. */
    List<Long> rows() {
        realm.e();
        List<Long> rows = new ArrayList<>();
        for (Long row : baseRows.get()) {
            boolean match = table.isAttached(row);
            for (java.util.function.LongPredicate condition : conditions) {
                match = match && condition.test(row);
            }
            if (match) {
                rows.add(row);
            }
        }
        return rows;
    }

    Table table() {
        return table;
    }

    public long count() {
        return rows().size();
    }

    /** count */
    public long b() {
        return count();
    }

    public RealmResults<E> findAll() {
        realm.e();
        return new RealmResults<>(realm, clazz, this, null, Sort.ASCENDING);
    }

    /** findAll */
    public RealmResults<E> c() {
        return findAll();
    }

    public E findFirst() {
        List<Long> rows = rows();
        return rows.isEmpty() ? null : realm.a(clazz, rows.get(0), false, java.util.Collections.<String>emptyList());
    }

    /** findFirst */
    public E d() {
        return findFirst();
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        realm.e();
        value(table, -1, fieldName);
        return new RealmResults<>(realm, clazz, this, fieldName, Sort.ASCENDING);
    }

    /** findAllSorted */
    public RealmResults<E> a(String fieldName) {
        return findAllSorted(fieldName);
    }
}
