// Stand-in for Realm's io.realm.internal.RealmProxyMediator, extended by the generated module mediators.
package io.realm.internal;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.exceptions.RealmException;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Declares only the abstract methods the generated mediators need here; Realm's class also
 * declares methods such as insert and the JSON-based creation methods.
 */
public abstract class RealmProxyMediator {
    /** getExpectedObjectSchemaInfoMap */
    public abstract Map<Class<? extends RealmModel>, OsObjectSchemaInfo> a();

    /** createColumnInfo */
    public abstract ColumnInfo a(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo);

    /** getTableName */
    public abstract String a(Class<? extends RealmModel> clazz);

    /** newInstance */
    public abstract <E extends RealmModel> E a(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo,
            boolean acceptDefaultValue, List<String> excludeFields);

    /** getModelClasses */
    public abstract Set<Class<? extends RealmModel>> b();

    /** copyOrUpdate */
    public abstract <E extends RealmModel> E a(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache);

    /** createDetachedCopy */
    public abstract <E extends RealmModel> E a(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache);

    /** transformerApplied */
    public abstract boolean c();

    /** checkClass */
    protected static void b(Class<? extends RealmModel> clazz) {
        if (clazz == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
    }

    /** getMissingProxyClassException */
    protected static RealmException c(Class<? extends RealmModel> clazz) {
        return new RealmException(clazz + " is not part of the schema for this Realm.");
    }
}
