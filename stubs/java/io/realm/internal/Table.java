// Stand-in for Realm's io.realm.internal.Table: the rows of one class in memory. A deleted row leaves a null slot,
// so row indexes never move; INTEGER cells hold Long, OBJECT cells the target row (Long), LIST cells ArrayList<Long>.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Table {
    public static final long NO_MATCH = -1;

    private final String name;
    private final OsObjectSchemaInfo schema;
    private final Store store;
    private final long primaryKeyColumn;
    private ArrayList<Object[]> rows = new ArrayList<>();
    private HashMap<Object, Long> primaryKeyIndex = new HashMap<>();

    Table(String name, OsObjectSchemaInfo schema, Store store) {
        this.name = name;
        this.schema = schema;
        this.store = store;
        long pk = -1;
        for (int i = 0; i < schema.getProperties().size(); i++) {
            if (schema.getProperties().get(i).primaryKey) {
                pk = i;
            }
        }
        this.primaryKeyColumn = pk;
    }

    public OsObjectSchemaInfo getSchema() {
        return schema;
    }

    public Store getStore() {
        return store;
    }

    /** getPrimaryKey */
    public long d() {
        return primaryKeyColumn;
    }

    /** getUncheckedRow */
    public Row e(long rowIndex) {
        return new UncheckedRow(this, rowIndex);
    }

    /** getName */
    public String j() {
        return name;
    }

    /** findFirstLong */
    public long b(long columnIndex, long value) {
        return findFirst(columnIndex, value);
    }

    /** findFirstString */
    public long a(long columnIndex, String value) {
        return findFirst(columnIndex, value);
    }

    /** findFirstNull */
    public long i(long columnIndex) {
        return findFirst(columnIndex, null);
    }

    private long findFirst(long columnIndex, Object value) {
        if (columnIndex == primaryKeyColumn && value != null) {
            Long row = primaryKeyIndex.get(value);
            return row == null ? NO_MATCH : row;
        }
        for (int r = 0; r < rows.size(); r++) {
            Object[] cells = rows.get(r);
            if (cells != null && java.util.Objects.equals(cells[(int) columnIndex], value)) {
                return r;
            }
        }
        return NO_MATCH;
    }

    /** setLong */
    public void a(long columnIndex, long rowIndex, long value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    /** setString */
    public void a(long columnIndex, long rowIndex, String value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    /** setBoolean */
    public void a(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    /** setDate */
    public void a(long columnIndex, long rowIndex, Date value, boolean isDefault) {
        set(columnIndex, rowIndex, value == null ? null : new Date(value.getTime()));
    }

    /** setFloat */
    public void a(long columnIndex, long rowIndex, float value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    /** setBinaryByteArray */
    public void a(long columnIndex, long rowIndex, byte[] value, boolean isDefault) {
        set(columnIndex, rowIndex, value == null ? null : value.clone());
    }

    /** setNull */
    public void a(long columnIndex, long rowIndex, boolean isDefault) {
        // Every setter here ignores isDefault, while Realm hands it to its core to mark the write
        // as a default value for sync.
        if (property(columnIndex).required) {
            throw new IllegalArgumentException("Field '" + property(columnIndex).name + "' is required.");
        }
        set(columnIndex, rowIndex, null);
    }

    /** setLink */
    public void b(long columnIndex, long rowIndex, long targetRowIndex, boolean isDefault) {
        set(columnIndex, rowIndex, targetRowIndex);
    }

    OsObjectSchemaInfo.Property property(long columnIndex) {
        return schema.getProperties().get((int) columnIndex);
    }

    /** The table an OBJECT or LIST column points at. */
    public Table linkTarget(long columnIndex) {
        return store.tableOfClass(property(columnIndex).linkedClassName);
    }

    /** Adds a row holding its primary key value (null for none); other cells start empty. */
    public long addRow(Object primaryKey) {
        store.checkWrite();
        if (primaryKey instanceof Number) {
            primaryKey = ((Number) primaryKey).longValue();
        }
        // A duplicate primary key gives a plain RealmException here and in set, while Realm throws
        // RealmPrimaryKeyConstraintException, a subclass of RealmException.
        if (primaryKeyColumn >= 0 && primaryKeyIndex.containsKey(primaryKey)) {
            throw new io.realm.exceptions.RealmException(
                    "Primary key value already exists: " + primaryKey + " in " + name);
        }
        List<OsObjectSchemaInfo.Property> properties = schema.getProperties();
        Object[] cells = new Object[properties.size()];
        for (int i = 0; i < cells.length; i++) {
            OsObjectSchemaInfo.Property p = properties.get(i);
            if (p.type == RealmFieldType.LIST) {
                cells[i] = new ArrayList<Long>();
            } else if (p.required) {
                cells[i] = p.type == RealmFieldType.INTEGER ? (Object) 0L
                        : p.type == RealmFieldType.BOOLEAN ? (Object) false
                        : p.type == RealmFieldType.FLOAT ? (Object) 0f : null;
            }
        }
        rows.add(cells);
        long rowIndex = rows.size() - 1;
        if (primaryKeyColumn >= 0) {
            cells[(int) primaryKeyColumn] = primaryKey;
            primaryKeyIndex.put(primaryKey, rowIndex);
        }
        store.changed();
        return rowIndex;
    }

    public boolean isAttached(long rowIndex) {
        return rowIndex >= 0 && rowIndex < rows.size() && rows.get((int) rowIndex) != null;
    }

    /** Row indexes of the rows not deleted, in insertion order. */
    public List<Long> liveRows() {
        List<Long> live = new ArrayList<>();
        for (int r = 0; r < rows.size(); r++) {
            if (rows.get(r) != null) {
                live.add((long) r);
            }
        }
        return live;
    }

    public Object get(long columnIndex, long rowIndex) {
        Object[] cells = rows.get((int) rowIndex);
        if (cells == null) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return cells[(int) columnIndex];
    }

    void set(long columnIndex, long rowIndex, Object value) {
        store.checkWrite();
        get(columnIndex, rowIndex);
        if (columnIndex == primaryKeyColumn) {
            Object old = rows.get((int) rowIndex)[(int) columnIndex];
            if (value != null && !value.equals(old) && primaryKeyIndex.containsKey(value)) {
                throw new io.realm.exceptions.RealmException("Primary key value already exists: " + value);
            }
            primaryKeyIndex.remove(old);
            primaryKeyIndex.put(value, rowIndex);
        }
        rows.get((int) rowIndex)[(int) columnIndex] = value;
        store.changed();
    }

    /** Deletes a row: links to it become null and lists drop it. */
    public void deleteRow(long rowIndex) {
        store.checkWrite();
        Object[] cells = rows.get((int) rowIndex);
        if (cells == null) {
            return;
        }
        if (primaryKeyColumn >= 0) {
            primaryKeyIndex.remove(cells[(int) primaryKeyColumn]);
        }
        // Realm deletes a row by moving the last row into its slot, so that row's index changes,
        // but a null slot here leaves every other index and stored link unchanged.
        rows.set((int) rowIndex, null);
        String className = schema.getClassName();
        Long deleted = rowIndex;
        for (Table table : store.tables()) {
            List<OsObjectSchemaInfo.Property> properties = table.schema.getProperties();
            for (int c = 0; c < properties.size(); c++) {
                if (!className.equals(properties.get(c).linkedClassName)) {
                    continue;
                }
                for (Object[] other : table.rows) {
                    if (other == null) {
                        continue;
                    }
                    if (other[c] instanceof List) {
                        ((List<?>) other[c]).removeIf(deleted::equals);
                    } else if (deleted.equals(other[c])) {
                        other[c] = null;
                    }
                }
            }
        }
        store.changed();
    }

    @SuppressWarnings("unchecked")
    Object[] snapshot() {
        ArrayList<Object[]> copy = new ArrayList<>(rows.size());
        for (Object[] cells : rows) {
            Object[] cellsCopy = cells == null ? null : cells.clone();
            if (cellsCopy != null) {
                for (int i = 0; i < cellsCopy.length; i++) {
                    if (cellsCopy[i] instanceof ArrayList) {
                        cellsCopy[i] = new ArrayList<>((ArrayList<Long>) cellsCopy[i]);
                    }
                }
            }
            copy.add(cellsCopy);
        }
        return new Object[] {copy, new HashMap<>(primaryKeyIndex)};
    }

    @SuppressWarnings("unchecked")
    void restore(Object[] saved) {
        rows = (ArrayList<Object[]>) saved[0];
        primaryKeyIndex = (HashMap<Object, Long>) saved[1];
    }
}
