/*
 * Maps the InfiniModelGenericData model onto six columns of a Realm table and copies objects
 * between managed and unmanaged form. The static schema and InfiniModelGenericDataColumnInfo name
 * the columns and resolve their indexes. X_ binds a proxy to the context that copyOrUpdate
 * prepares, and the accessors then read and write the proxy's row through proxyState and
 * columnInfo. copyOrUpdate either updates the row already holding the same id or hands off to
 * copy, and both share a cache from source objects to managed proxies. createDetachedCopy goes the
 * other way under a depth limit.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The accessors read and write a row instead of the inherited fields. columnInfo and proxyState
 * stay null until X_ runs, so every accessor needs X_ to have been called first.
 */
public class InfiniModelGenericDataRealmProxy extends com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData
    implements RealmObjectProxy, InfiniModelGenericDataRealmProxyInterface {

    /**
     * Holds the column index of each of the six model fields, each filled from a(name,
     * objectSchemaInfo) against the "InfiniModelGenericData" object schema; super(6) matches the
     * six index fields.
     */
    static final class InfiniModelGenericDataColumnInfo extends ColumnInfo {
        long idIndex;
        long typeIndex;
        long nameIndex;
        long imageLandscapeIndex;
        long imagePortraitIndex;
        long expirationDateIndex;

        InfiniModelGenericDataColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("InfiniModelGenericData");
            this.idIndex = a("id", objectSchemaInfo);
            this.typeIndex = a("type", objectSchemaInfo);
            this.nameIndex = a("name", objectSchemaInfo);
            this.imageLandscapeIndex = a("imageLandscape", objectSchemaInfo);
            this.imagePortraitIndex = a("imagePortrait", objectSchemaInfo);
            this.expirationDateIndex = a("expirationDate", objectSchemaInfo);
        }

        /**
         * Copies all six indexes from src to dst; both must be InfiniModelGenericDataColumnInfo,
         * since the casts throw ClassCastException for any other ColumnInfo subclass.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final InfiniModelGenericDataColumnInfo src1 = (InfiniModelGenericDataColumnInfo) src;
            final InfiniModelGenericDataColumnInfo dst1 = (InfiniModelGenericDataColumnInfo) dst;
            dst1.idIndex = src1.idIndex;
            dst1.typeIndex = src1.typeIndex;
            dst1.nameIndex = src1.nameIndex;
            dst1.imageLandscapeIndex = src1.imageLandscapeIndex;
            dst1.imagePortraitIndex = src1.imagePortraitIndex;
            dst1.expirationDateIndex = src1.expirationDateIndex;
        }
    }

    private InfiniModelGenericDataColumnInfo columnInfo;
    private ProxyState<com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData> proxyState;
    private static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();
    /**
     * Six column names in the same order as buildSchemaInfo declares them; the unmodifiable
     * wrapper makes any add or remove throw UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> field_names = new ArrayList<String>();
        field_names.add("id");
        field_names.add("type");
        field_names.add("name");
        field_names.add("imageLandscape");
        field_names.add("imagePortrait");
        field_names.add("expirationDate");
        FIELD_NAMES = Collections.unmodifiableList(field_names);
    }

    InfiniModelGenericDataRealmProxy() {
        proxyState.f();
    }

    // Binds this proxy to the object context of the current thread
    @SuppressWarnings("cast")
    public void X_() {
        if (proxyState != null) {
            return;
        }
        // This is the same context object that copyOrUpdate fills through objectContext.a(...)
        // before constructing a proxy. columnInfo comes from context.c(), and the four
        // proxyState.a(...) calls carry the other context values across.
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        columnInfo = (InfiniModelGenericDataColumnInfo) context.c();
        proxyState = new ProxyState<com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @SuppressWarnings("cast")
    public long getId() {
        // Each getter first calls proxyState.a().e() on the BaseRealm, then reads the Row from
        // proxyState.b() at the column index held in columnInfo.
        proxyState.a().e();
        return (long) proxyState.b().f(columnInfo.idIndex);
    }

    public void setId(long value) {
        // When proxyState.e() is true the value is ignored; otherwise every call throws
        // RealmException. That is why copy passes the id in when it creates the row, instead of
        // setting it afterwards.
        if (this.proxyState.e()) {
            // The primary key is set on creation; writes during construction are ignored
        } else {
            proxyState.a().e();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    public int getType() {
        proxyState.a().e();
        return (int) proxyState.b().f(columnInfo.typeIndex);
    }

    public void setType(int value) {
        // When proxyState.e() is true, the value is written only if proxyState.c() is also true,
        // through row.b() at position row.c() with a trailing true flag; if c() is false the call
        // does nothing. Otherwise the value goes straight to the row after proxyState.a().e().
        if (this.proxyState.e()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.b();
                row.b().a(this.columnInfo.typeIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.typeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String getName() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.nameIndex);
    }

    public void setName(String value) {
        if (this.proxyState.e()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.b();
                // Null uses the overload without a value argument here, and c(nameIndex) in the
                // else branch, so the value-taking overloads only ever receive non-null strings;
                // the other string and date setters repeat this pattern.
                if (value == null) {
                    row.b().a(this.columnInfo.nameIndex, row.c(), true);
                    return;
                }
                row.b().a(this.columnInfo.nameIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.nameIndex);
            } else {
                proxyState.b().a(columnInfo.nameIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String getImageLandscape() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.imageLandscapeIndex);
    }

    public void setImageLandscape(String value) {
        if (this.proxyState.e()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.b();
                if (value == null) {
                    row.b().a(this.columnInfo.imageLandscapeIndex, row.c(), true);
                    return;
                }
                row.b().a(this.columnInfo.imageLandscapeIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.imageLandscapeIndex);
            } else {
                proxyState.b().a(columnInfo.imageLandscapeIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String getImagePortrait() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.imagePortraitIndex);
    }

    public void setImagePortrait(String value) {
        if (this.proxyState.e()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.b();
                if (value == null) {
                    row.b().a(this.columnInfo.imagePortraitIndex, row.c(), true);
                    return;
                }
                row.b().a(this.columnInfo.imagePortraitIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.imagePortraitIndex);
            } else {
                proxyState.b().a(columnInfo.imagePortraitIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public Date getExpirationDate() {
        proxyState.a().e();
        // Unlike the integer getters, this one tests b(expirationDateIndex) first and returns null
        // when that is true, so j() is reached only otherwise.
        if (proxyState.b().b(columnInfo.expirationDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.b().j(columnInfo.expirationDateIndex);
    }

    public void setExpirationDate(Date value) {
        if (this.proxyState.e()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.b();
                if (value == null) {
                    row.b().a(this.columnInfo.expirationDateIndex, row.c(), true);
                    return;
                }
                row.b().a(this.columnInfo.expirationDateIndex, row.c(), value, true);
                return;
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.expirationDateIndex);
            } else {
                proxyState.b().a(columnInfo.expirationDateIndex, value);
            }
        }
    }

    /**
     * Declares the six columns with their Realm field types. id is the only column with all three
     * flags true, type has only the last flag true, and the three strings and the date have all
     * flags false.
     */
    private static OsObjectSchemaInfo buildSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("InfiniModelGenericData");
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("type", RealmFieldType.INTEGER, false, false, true);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("imageLandscape", RealmFieldType.STRING, false, false, false);
        builder.a("imagePortrait", RealmFieldType.STRING, false, false, false);
        builder.a("expirationDate", RealmFieldType.DATE, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    public static InfiniModelGenericDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new InfiniModelGenericDataColumnInfo(schemaInfo);
    }

    /**
     * The table name is the model class name with a "class_" prefix, the same class name given to
     * the builder and looked up in InfiniModelGenericDataColumnInfo.
     */
    public static String getTableName() {
        return "class_InfiniModelGenericData";
    }

    /**
     * Returns the object unchanged when it already belongs to a BaseRealm with the same f()
     * string. If this call tree already handled it, returns the cached proxy. When update is true
     * and its id is found, the existing row is updated; otherwise a new copy is made. A proxy
     * whose BaseRealm has a different c is rejected with IllegalArgumentException.
     */
    public static com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData copyOrUpdate(Realm realm, com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.Y_().a() != null) {
                BaseRealm otherRealm = realmObjectProxy.Y_().a();
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.f().equals(realm.f())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
        // The cache maps source objects to the proxies made for them, so a source met twice during
        // one copy yields the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData) cachedRealmObject;
        }

        com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData.class);
            // Looks up the source's id in column table.d(). A result of -1L turns updating off and
            // routes the object to copy, so update true with an unknown id inserts a new row.
            long pkColumnIndex = table.b(table.d(), ((InfiniModelGenericDataRealmProxyInterface) object).getId());
            if (pkColumnIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled before the proxy is constructed because X_ reads its
                    // state from this same BaseRealm.f context. The finally block calls
                    // objectContext.f() whether or not construction throws.
                    objectContext.a(realm, table.e(pkColumnIndex), realm.i().c(com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData.class), false, Collections.<String> emptyList());
                    realmObject = new InfiniModelGenericDataRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    public static com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData copy(Realm realm, com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData) cachedRealmObject;
        }

        // The row is created with the source's id, so the field copies below skip setId; the cache
        // entry is stored before any field is copied.
        com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData realmObject = realm.a(com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData.class, (Object) ((InfiniModelGenericDataRealmProxyInterface) newObject).getId(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        InfiniModelGenericDataRealmProxyInterface realmObjectSource = (InfiniModelGenericDataRealmProxyInterface) newObject;
        InfiniModelGenericDataRealmProxyInterface realmObjectCopy = (InfiniModelGenericDataRealmProxyInterface) realmObject;

        realmObjectCopy.setType(realmObjectSource.getType());
        realmObjectCopy.setName(realmObjectSource.getName());
        realmObjectCopy.setImageLandscape(realmObjectSource.getImageLandscape());
        realmObjectCopy.setImagePortrait(realmObjectSource.getImagePortrait());
        realmObjectCopy.setExpirationDate(realmObjectSource.getExpirationDate());
        return realmObject;
    }

    /**
     * Returns null for a null object or when currentDepth exceeds maxDepth. A copy cached at the
     * same or a smaller depth is returned unchanged; one cached deeper is refilled and its depth
     * lowered. Example: cached at depth 2, a request at depth 3 returns it as is, while a request
     * at depth 1 rewrites its fields and records 1.
     */
    public static com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData createDetachedCopy(com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData) cachedObject.b;
            } else {
                unmanagedObject = (com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        InfiniModelGenericDataRealmProxyInterface unmanagedCopy = (InfiniModelGenericDataRealmProxyInterface) unmanagedObject;
        InfiniModelGenericDataRealmProxyInterface realmSource = (InfiniModelGenericDataRealmProxyInterface) realmObject;
        unmanagedCopy.setId(realmSource.getId());
        unmanagedCopy.setType(realmSource.getType());
        unmanagedCopy.setName(realmSource.getName());
        unmanagedCopy.setImageLandscape(realmSource.getImageLandscape());
        unmanagedCopy.setImagePortrait(realmSource.getImagePortrait());
        unmanagedCopy.setExpirationDate(realmSource.getExpirationDate());

        return unmanagedObject;
    }

    /**
     * Overwrites every field but id on the managed target; copyOrUpdate found the target by that
     * id, and cache is not used here.
     */
    static com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData update(Realm realm, com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData realmObject, com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData newObject, Map<RealmModel, RealmObjectProxy> cache) {
        InfiniModelGenericDataRealmProxyInterface realmObjectTarget = (InfiniModelGenericDataRealmProxyInterface) realmObject;
        InfiniModelGenericDataRealmProxyInterface realmObjectSource = (InfiniModelGenericDataRealmProxyInterface) newObject;
        realmObjectTarget.setType(realmObjectSource.getType());
        realmObjectTarget.setName(realmObjectSource.getName());
        realmObjectTarget.setImageLandscape(realmObjectSource.getImageLandscape());
        realmObjectTarget.setImagePortrait(realmObjectSource.getImagePortrait());
        realmObjectTarget.setExpirationDate(realmObjectSource.getExpirationDate());
        return realmObject;
    }

    @Override
    public String toString() {
        // When RealmObject.b(this) is false, no field is read. Otherwise nulls print as "null",
        // e.g. InfiniModelGenericData =
        // proxy[{id:7},{type:2},{name:null},{imageLandscape:null},{imagePortrait:null},{expirationDate:null}].
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("InfiniModelGenericData = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageLandscape:");
        stringBuilder.append(getImageLandscape() != null ? getImageLandscape() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imagePortrait:");
        stringBuilder.append(getImagePortrait() != null ? getImagePortrait() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expirationDate:");
        stringBuilder.append(getExpirationDate() != null ? getExpirationDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> Y_() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the three values that equals compares: the BaseRealm f() string, row.b().j() and
        // the row position row.c(). With both strings null and row 5, 17 becomes 527, then 16337,
        // then 16342. The long is folded by xor of its high and low halves.
        String realmName = proxyState.a().f();
        String tableName = proxyState.b().b().j();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only instances of exactly this class can match. Two match when their f() strings, their
        // row.b().j() strings (null equals null) and their row positions are all equal, whatever
        // their field contents.
        if (o == null || getClass() != o.getClass()) return false;

        InfiniModelGenericDataRealmProxy aInfiniModelGenericData = (InfiniModelGenericDataRealmProxy)o;

        String path = proxyState.a().f();
        String otherPath = aInfiniModelGenericData.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().j();
        String otherTableName = aInfiniModelGenericData.proxyState.b().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aInfiniModelGenericData.proxyState.b().c()) return false;

        return true;
    }
}
