// Stand-in for Realm's io.realm.internal.OsList: the list cell of one row, holding target row indexes.
package io.realm.internal;

import java.util.List;

public class OsList {
    private final Table table;
    private final long row;
    private final long column;

    OsList(Table table, long row, long column) {
        this.table = table;
        this.row = row;
        this.column = column;
    }

    @SuppressWarnings("unchecked")
    private List<Long> cell() {
        return (List<Long>) table.get(column, row);
    }

    private List<Long> writableCell() {
        table.getStore().checkWrite();
        table.getStore().changed();
        return cell();
    }

    public Table getTargetTable() {
        return table.linkTarget(column);
    }

    /** removeAll */
    public void a() {
        writableCell().clear();
    }

    /** addRow */
    public void b(long targetRow) {
        writableCell().add(targetRow);
    }

    public long size() {
        return table.isAttached(row) ? cell().size() : 0;
    }

    public long getRow(long position) {
        return cell().get((int) position);
    }

    public void insertRow(long position, long targetRow) {
        writableCell().add((int) position, targetRow);
    }

    public void setRow(long position, long targetRow) {
        writableCell().set((int) position, targetRow);
    }

    public void remove(long position) {
        writableCell().remove((int) position);
    }
}
