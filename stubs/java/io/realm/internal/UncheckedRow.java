// Stand-in for Realm's io.realm.internal.UncheckedRow: one row of a Table, read and written by column index.
package io.realm.internal;

import java.util.Date;

public class UncheckedRow implements Row {
    private final Table table;
    private final long index;

    UncheckedRow(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    private Object get(long columnIndex) {
        return table.get(columnIndex, index);
    }

    @Override
    public long f(long columnIndex) {
        Object value = get(columnIndex);
        return value == null ? 0 : (Long) value;
    }

    @Override
    public boolean g(long columnIndex) {
        return Boolean.TRUE.equals(get(columnIndex));
    }

    @Override
    public float h(long columnIndex) {
        Object value = get(columnIndex);
        return value == null ? 0f : (Float) value;
    }

    @Override
    public Date j(long columnIndex) {
        Date value = (Date) get(columnIndex);
        return value == null ? null : new Date(value.getTime());
    }

    @Override
    public String k(long columnIndex) {
        return (String) get(columnIndex);
    }

    @Override
    public byte[] l(long columnIndex) {
        byte[] value = (byte[]) get(columnIndex);
        return value == null ? null : value.clone();
    }

    @Override
    public long m(long columnIndex) {
        Object value = get(columnIndex);
        return value == null ? Table.NO_MATCH : (Long) value;
    }

    @Override
    public OsList n(long columnIndex) {
        get(columnIndex);
        return new OsList(table, index, columnIndex);
    }

    @Override
    public boolean a(long columnIndex) {
        return get(columnIndex) == null;
    }

    @Override
    public boolean b(long columnIndex) {
        return get(columnIndex) == null;
    }

    @Override
    public void o(long columnIndex) {
        table.set(columnIndex, index, null);
    }

    @Override
    public void c(long columnIndex) {
        table.a(columnIndex, index, false);
    }

    @Override
    public void a(long columnIndex, long value) {
        table.a(columnIndex, index, value, false);
    }

    @Override
    public void a(long columnIndex, String value) {
        table.a(columnIndex, index, value, false);
    }

    @Override
    public void a(long columnIndex, boolean value) {
        table.a(columnIndex, index, value, false);
    }

    @Override
    public void a(long columnIndex, Date value) {
        table.a(columnIndex, index, value, false);
    }

    @Override
    public void a(long columnIndex, float value) {
        table.a(columnIndex, index, value, false);
    }

    @Override
    public void a(long columnIndex, byte[] value) {
        table.a(columnIndex, index, value, false);
    }

    @Override
    public void b(long columnIndex, long targetRowIndex) {
        table.b(columnIndex, index, targetRowIndex, false);
    }

    @Override
    public Table b() {
        return table;
    }

    @Override
    public long c() {
        return index;
    }

    @Override
    public boolean isAttached() {
        return table.isAttached(index);
    }
}
