/*
 * Links the InfiniModelGenericDataListCategory model to Realm storage; the model has one string
 * field, name, which setName guards as the primary key. A nested ColumnInfo holds the column index
 * of name, and getName reads the bound row through proxyState at that index. copyOrUpdate returns
 * an object already held by the same Realm, or a cached result. Failing those, it looks up an
 * existing row by name when update is true, or hands over to copy, which creates a new row keyed
 * by name. createDetachedCopy builds unmanaged copies with a depth-aware cache. equals and
 * hashCode use the same three row-identity values.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericDataListCategory;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class InfiniModelGenericDataListCategoryRealmProxy extends InfiniModelGenericDataListCategory
        implements RealmObjectProxy, InfiniModelGenericDataListCategoryRealmProxyInterface {
    /**
     * Holds nameColumnIndex for one schema, so each accessor call reads a stored index instead of
     * searching by field name.
     */
    static final class InfiniModelGenericDataListCategoryColumnInfo extends ColumnInfo {
        long nameColumnIndex;
    
        InfiniModelGenericDataListCategoryColumnInfo(OsSchemaInfo schemaInfo) {
    
            super(1);
            final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("InfiniModelGenericDataListCategory");
            this.nameColumnIndex = a("name", objectSchemaInfo);
        }
    
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final InfiniModelGenericDataListCategoryColumnInfo src1 = (InfiniModelGenericDataListCategoryColumnInfo) src;
            final InfiniModelGenericDataListCategoryColumnInfo dst1 = (InfiniModelGenericDataListCategoryColumnInfo) dst;
            dst1.nameColumnIndex = src1.nameColumnIndex;
        }
    }
    
    /**
     * Built once at class load; every caller of getSchemaInfo gets this same object.
     */
    private static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();
    private InfiniModelGenericDataListCategoryColumnInfo columnInfo;
    private ProxyState<InfiniModelGenericDataListCategory> proxyState;
    /**
     * Unmodifiable, so callers cannot change it; it holds one entry, name.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("name");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }
    
    InfiniModelGenericDataListCategoryRealmProxy() {
        proxyState.f();
    }
    
    @SuppressWarnings("cast")
    @Override
    public void X_()
    {
        // A second call returns here, so the state and column info from the first call are kept.
        if (proxyState != null) {
            return;
        }
        // Column info and the proxy state values come from the shared context in BaseRealm.f. That
        // context must already hold this object's values, as copyOrUpdate arranges before it
        // constructs a proxy.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.f.get();
        this.columnInfo = (InfiniModelGenericDataListCategoryColumnInfo) context.c();
        this.proxyState = new ProxyState<InfiniModelGenericDataListCategory>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }
    @SuppressWarnings("cast")
    @Override
    public String getName() {
        proxyState.a().e();
        // Reads the string at nameColumnIndex in the row held by proxyState, so columnInfo and
        // proxyState must already be set by X_.
        return proxyState.b().k(columnInfo.nameColumnIndex);
    }
    @SuppressWarnings("cast")
    @Override
    public void setName(String value) {
        // The primary key can only be set while the object is being created
        if (!proxyState.e()) {
            proxyState.a().e();
            throw new RealmException("Primary key field 'name' cannot be changed after object was created.");
        }
    }
    
    private static OsObjectSchemaInfo buildSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("InfiniModelGenericDataListCategory");
        builder.a("name",
            RealmFieldType.STRING,
            true,
            true,
            false);
        return builder.a();
    }
    
    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }
    
    public static InfiniModelGenericDataListCategoryColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new InfiniModelGenericDataListCategoryColumnInfo(schemaInfo);
    }
    
    public static String getTableName() {
        // The stored table name is the model name with a class_ prefix.
        return "class_InfiniModelGenericDataListCategory";
    }
    /**
     * A proxy whose Realm has a different c value than realm throws IllegalArgumentException, and
     * one whose Realm has an equal f() value is returned as is. Otherwise a cached result for
     * object wins. Then, with update true, the row is looked up by name: table.i for a null name,
     * table.a otherwise. A result of -1 means no row, so copy runs. Example: update true and name
     * "books" found at row 4 gives a proxy on row 4, which is passed to update.
     */
    public static InfiniModelGenericDataListCategory copyOrUpdate(Realm realm, InfiniModelGenericDataListCategory object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.Y_().a() != null) {
                BaseRealm otherRealm = proxy.Y_().a();
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.f().equals(realm.f())) {
                    return object;
                }
            }
        }
        // Fetched before the cache check, but only used when an existing row is found.
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.f.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (InfiniModelGenericDataListCategory) cachedRealmObject;
        }
    
        InfiniModelGenericDataListCategory realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(InfiniModelGenericDataListCategory.class);
            long pkColumnIndex = table.d();
            String value = ((InfiniModelGenericDataListCategoryRealmProxyInterface) object).getName();
            long rowIndex;
            if (value == null) {
                rowIndex = table.i(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // Fills the shared context with realm, the found row and the column info for
                    // the proxy constructed next. The finally block runs objectContext.f() even if
                    // construction throws.
                    objectContext.a(realm, table.e(rowIndex), realm.i().c(InfiniModelGenericDataListCategory.class), false, Collections.<String> emptyList());
                    realmObject = new InfiniModelGenericDataListCategoryRealmProxy();
                    // Caching here means later references to the same source object in this run
                    // resolve to this proxy instead of a second lookup.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            }
        }
    
        // canUpdate is true only when update was requested and a row with this name was found.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }
    
    /**
     * A cached entry for newObject is returned without touching the Realm. Otherwise realm.a
     * creates a row whose primary key is newObject's name, and it is cached so the same source
     * never yields two rows. No other field needs writing, because name is the model's only field.
     */
    public static InfiniModelGenericDataListCategory copy(Realm realm, InfiniModelGenericDataListCategory newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (InfiniModelGenericDataListCategory) cachedRealmObject;
        }
    
        InfiniModelGenericDataListCategory realmObject = realm.a(InfiniModelGenericDataListCategory.class, (Object) ((InfiniModelGenericDataListCategoryRealmProxyInterface) newObject).getName(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        InfiniModelGenericDataListCategoryRealmProxyInterface realmObjectCopy = (InfiniModelGenericDataListCategoryRealmProxyInterface) realmObject;
    
    
        return realmObject;
    }
    
    /**
     * Returns null for a null realmObject or when currentDepth exceeds maxDepth, e.g. depth 3 with
     * max 2. Each source maps to one unmanaged object, cached with the shallowest depth it was
     * seen at. A hit at the same or a greater depth returns the cached copy untouched. A hit at a
     * smaller depth refills that same object and records the new depth; for example, cached at 2
     * and met again at 1, it is refilled and stored as 1.
     */
    public static InfiniModelGenericDataListCategory createDetachedCopy(InfiniModelGenericDataListCategory realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        InfiniModelGenericDataListCategory unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (InfiniModelGenericDataListCategory) cachedObject.b;
            } else {
                unmanagedObject = (InfiniModelGenericDataListCategory) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            unmanagedObject = new InfiniModelGenericDataListCategory();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        InfiniModelGenericDataListCategoryRealmProxyInterface unmanagedCopy = (InfiniModelGenericDataListCategoryRealmProxyInterface) unmanagedObject;
        InfiniModelGenericDataListCategoryRealmProxyInterface realmSource = (InfiniModelGenericDataListCategoryRealmProxyInterface) realmObject;
    
        // Deep copy of name
        unmanagedCopy.setName(realmSource.getName());
    
        return unmanagedObject;
    }
    
    /**
     * Returns realmObject unchanged: it was found by the same name newObject carries, and name is
     * the only field, so nothing remains to copy.
     */
    static InfiniModelGenericDataListCategory update(Realm realm, InfiniModelGenericDataListCategory realmObject, InfiniModelGenericDataListCategory newObject, Map<RealmModel, RealmObjectProxy> cache) {
        InfiniModelGenericDataListCategoryRealmProxyInterface realmObjectTarget = (InfiniModelGenericDataListCategoryRealmProxyInterface) realmObject;
        InfiniModelGenericDataListCategoryRealmProxyInterface realmObjectSource = (InfiniModelGenericDataListCategoryRealmProxyInterface) newObject;
    
        return realmObject;
    }
    
    @Override
    public String toString() {
        // When RealmObject.b(this) is false the fields are never read and a fixed text is returned
        // instead.
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        // For name "books" the result is InfiniModelGenericDataListCategory = proxy[{name:books}];
        // a null name prints as null.
        StringBuilder stringBuilder = new StringBuilder("InfiniModelGenericDataListCategory = proxy[");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
    
    @Override
    public ProxyState<?> Y_() {
        return proxyState;
    }
    
    /**
     * Hashes the same three values equals compares, using the 17/31 scheme, so equal proxies get
     * equal hashes; field values play no part.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.a().f();
        String tableName = proxyState.b().b().j();
        long rowIndex = proxyState.b().c();
    
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the high and low 32 bits folds the long row index into an int, e.g. row 5
        // contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
    
    /**
     * Equal only for the same proxy class with equal path and table strings (both null counts as
     * equal) and the same row index; name is not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
    
        InfiniModelGenericDataListCategoryRealmProxy aInfiniModelGenericDataListCategory = (InfiniModelGenericDataListCategoryRealmProxy)o;
    
        String path = proxyState.a().f();
        String otherPath = aInfiniModelGenericDataListCategory.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    
        String tableName = proxyState.b().b().j();
        String otherTableName = aInfiniModelGenericDataListCategory.proxyState.b().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
    
        if (proxyState.b().c() != aInfiniModelGenericDataListCategory.proxyState.b().c()) return false;
    
        return true;
    }
    
}
