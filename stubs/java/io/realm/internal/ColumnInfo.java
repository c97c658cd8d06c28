// Stand-in for Realm's io.realm.internal.ColumnInfo: resolves a proxy's field names to column indexes.
package io.realm.internal;

public abstract class ColumnInfo {
    /**
     * The column count is ignored here; Realm's ColumnInfo uses it to size the map in which it
     * keeps each column's details.
     */
    protected ColumnInfo(int columnCount) {
    }

    /** addColumnDetails */
    protected final long a(String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        long index = objectSchemaInfo.columnIndex(columnName);
        if (index < 0) {
            throw new IllegalStateException("Field '" + columnName + "' not found in " + objectSchemaInfo.getClassName());
        }
        return index;
    }

    protected final long addColumnDetails(String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        return a(columnName, objectSchemaInfo);
    }

    /** copy */
    protected abstract void a(ColumnInfo src, ColumnInfo dst);
}
