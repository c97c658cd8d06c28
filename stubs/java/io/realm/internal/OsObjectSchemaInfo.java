// Stand-in for Realm's io.realm.internal.OsObjectSchemaInfo: one class's columns, in the order the proxy declares them.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OsObjectSchemaInfo {
    public static final class Property {
        public final String name;
        public final RealmFieldType type;
        public final String linkedClassName;
        public final boolean primaryKey;
        public final boolean required;

        Property(String name, RealmFieldType type, String linkedClassName, boolean primaryKey, boolean required) {
            this.name = name;
            this.type = type;
            this.linkedClassName = linkedClassName;
            this.primaryKey = primaryKey;
            this.required = required;
        }
    }

    public static class Builder {
        private final String className;
        private final List<Property> properties = new ArrayList<>();

        public Builder(String className) {
            this.className = className;
        }

        /** addPersistedProperty */
        public Builder a(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            // The isIndexed flag is dropped, so no column carries an index here, unlike Realm,
            // which records it in the schema and builds a search index for that column.
            properties.add(new Property(name, type, null, isPrimaryKey, isRequired));
            return this;
        }

        /** addPersistedLinkProperty */
        public Builder a(String name, RealmFieldType type, String linkedClassName) {
            properties.add(new Property(name, type, linkedClassName, false, false));
            return this;
        }

        /** build */
        public OsObjectSchemaInfo a() {
            return new OsObjectSchemaInfo(className, properties);
        }
    }

    private final String className;
    private final List<Property> properties;

    private OsObjectSchemaInfo(String className, List<Property> properties) {
        this.className = className;
        this.properties = Collections.unmodifiableList(new ArrayList<>(properties));
    }

    public String getClassName() {
        return className;
    }

    public List<Property> getProperties() {
        return properties;
    }

    /** The column index of a field, or -1. */
    public long columnIndex(String name) {
        for (int i = 0; i < properties.size(); i++) {
            if (properties.get(i).name.equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
