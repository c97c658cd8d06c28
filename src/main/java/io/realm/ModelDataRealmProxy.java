/*
 * Maps a ModelData onto a database row, with a primary key id and one link to an
 * InfiniModelApplicationData. Accessors read and write those columns through proxyState, using the
 * indices held in columnInfo, and both stay null until X_ fills them from the context object
 * returned by BaseRealm.f.get(). The static helpers build the table schema and copy plain objects
 * into a Realm, either creating a row or updating the row with the same id. createDetachedCopy
 * builds plain objects down to a depth limit, and a cache shared across one object graph keeps
 * each source from being copied twice.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData;
import com.zalletia.android.replaytvlib.model.realm.ModelData;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ModelDataRealmProxy extends ModelData implements RealmObjectProxy, ModelDataRealmProxyInterface {

    /**
     * Holds the two column indices of the "ModelData" object schema; super(2) matches the number
     * of fields read below.
     */
    static final class ModelDataColumnInfo extends ColumnInfo {
        long idIndex;
        long infiniDataIndex;

        ModelDataColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ModelData");
            this.idIndex = a("id", objectSchemaInfo);
            this.infiniDataIndex = a("infiniData", objectSchemaInfo);
        }

        /**
         * Copies both indices from src into dst; both must be ModelDataColumnInfo, otherwise the
         * casts throw ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final ModelDataColumnInfo srcInfo = (ModelDataColumnInfo) src;
            final ModelDataColumnInfo dstInfo = (ModelDataColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.infiniDataIndex = srcInfo.infiniDataIndex;
        }
    }

    private ModelDataColumnInfo columnInfo;
    private ProxyState<ModelData> proxyState;
    /**
     * Lists the two field names in the same order as buildSchemaInfo; the list is unmodifiable.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("infiniData");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    ModelDataRealmProxy() {
        proxyState.f();
    }

    @Override
    public void X_() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        this.columnInfo = (ModelDataColumnInfo) context.c();
        this.proxyState = new ProxyState<ModelData>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @SuppressWarnings("cast")
    public long getId() {
        proxyState.a().e();
        return proxyState.b().f(columnInfo.idIndex);
    }

    /**
     * When proxyState.e() is false, any value throws RealmException because id is the primary key;
     * when it is true, nothing is written.
     */
    public void setId(long value) {
        if (!proxyState.e()) {
            // Primary Key
            proxyState.a().e();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    public InfiniModelApplicationData getInfiniData() {
        // Returns null when a(...) reports true for the link column. Otherwise it asks the object
        // from proxyState.a() for an InfiniModelApplicationData at the index given by m(...).
        proxyState.a().e();
        if (proxyState.b().a(columnInfo.infiniDataIndex)) {
            return null;
        }
        return proxyState.a().a(InfiniModelApplicationData.class, proxyState.b().m(columnInfo.infiniDataIndex), false, Collections.<String>emptyList());
    }

    public void setInfiniData(InfiniModelApplicationData value) {
        // When e() is true the write goes through the table; it is dropped when c() is false or
        // when "infiniData" appears in proxyState.d().
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("infiniData")) {
                return;
            }
            // An object that fails RealmObject.c is converted through the Realm's a(value) first,
            // and only then checked for validity and ownership.
            if (value != null && !RealmObject.c(value)) {
                value = ((Realm) proxyState.a()).a(value);
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.o(columnInfo.infiniDataIndex);
            } else {
                if (!RealmObject.b(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                // This is a reference comparison: the target must belong to the very same realm
                // object instance as this proxy.
                if (((RealmObjectProxy) value).Y_().a() != proxyState.a()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                row.b().b(columnInfo.infiniDataIndex, row.c(), ((RealmObjectProxy) value).Y_().b().c(), true);
            }
            return;
        }

        // Direct path: null clears the link, and an object that fails RealmObject.c or
        // RealmObject.b is rejected rather than converted.
        proxyState.a().e();
        if (value == null) {
            proxyState.b().o(columnInfo.infiniDataIndex);
            return;
        }
        if (!RealmObject.c(value) || !RealmObject.b(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).Y_().a() != proxyState.a()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.b().b(columnInfo.infiniDataIndex, ((RealmObjectProxy) value).Y_().b().c());
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Built once when the class is initialised and shared by every getSchemaInfo call.
     */
    private static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();

    private static OsObjectSchemaInfo buildSchemaInfo() {
        // id is declared INTEGER with three true flags, and infiniData as an OBJECT link to
        // "InfiniModelApplicationData".
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ModelData");
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("infiniData", RealmFieldType.OBJECT, "InfiniModelApplicationData");
        return builder.a();
    }

    public static ModelDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ModelDataColumnInfo(schemaInfo);
    }

    /**
     * The table name is "class_" followed by the schema class name.
     */
    public static String getTableName() {
        return "class_ModelData";
    }

    public static ModelData copyOrUpdate(Realm realm, ModelData object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object already attached to a Realm is returned as is when both Realms report the same
        // f(), and throws when field c differs. Plain objects fall through to copying.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.Y_().a() != null) {
                io.realm.BaseRealm otherRealm = realmObjectProxy.Y_().a();
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.f().equals(realm.f())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ModelData) cachedRealmObject;
        }
        ModelData realmObject = null;
        boolean canUpdate = update;
        // With update set, a found id row is bound to a new proxy and overwritten; rowIndex -1
        // falls back to copy, which creates the row. For example, id 7 present leads to update,
        // and id 7 absent leads to copy.
        if (canUpdate) {
            Table table = realm.b(ModelData.class);
            long pkColumnIndex = table.d();
            long rowIndex = table.b(pkColumnIndex, ((ModelDataRealmProxyInterface) object).getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context must be set before new ModelDataRealmProxy() so that X_ can read
                    // it; f() in finally resets it even if construction throws.
                    objectContext.a(realm, table.e(rowIndex), realm.i().c(ModelData.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.ModelDataRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Returns an earlier copy from the cache if there is one, otherwise creates a row keyed by the
     * source id.
     */
    public static ModelData copy(Realm realm, ModelData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ModelData) cachedRealmObject;
        }

        ModelData object = (ModelData)
                realm.a(ModelData.class, (Object) ((ModelDataRealmProxyInterface) newObject).getId(), false,
                        Collections.<String> emptyList());
        // put created object in cache for reuse by other parts of graph, even though we're not finished populating it here
        cache.put(newObject, (RealmObjectProxy) object);
        ModelDataRealmProxyInterface objectSource = (ModelDataRealmProxyInterface) newObject;
        ModelDataRealmProxyInterface objectCopy = (ModelDataRealmProxyInterface) object;

        // The link is resolved in order: null clears it, a cached copy is reused, and otherwise
        // InfiniModelApplicationDataRealmProxy.a copies it with the same update flag and cache.
        InfiniModelApplicationData infiniDataObj = objectSource.getInfiniData();
        if (infiniDataObj == null) {
            objectCopy.setInfiniData(null);
        } else {
            InfiniModelApplicationData cacheinfiniData = (InfiniModelApplicationData) cache.get(infiniDataObj);
            if (cacheinfiniData != null) {
                objectCopy.setInfiniData(cacheinfiniData);
            } else {
                objectCopy.setInfiniData(InfiniModelApplicationDataRealmProxy.a(realm, infiniDataObj, update, cache));
            }
        }
        return object;
    }

    public static ModelData createDetachedCopy(ModelData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source or a depth past maxDepth yields null; for example, with maxDepth 0 the
        // infiniData link, requested at depth 1, comes out null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ModelData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ModelData();
            // The cache records the depth of the first copy so that a later shallower visit can be
            // detected.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (ModelData) cachedObject.b;
            } else {
                // A shallower visit reuses the same plain object but records the smaller depth and
                // refills its fields, which lets links reach one level further.
                unmanagedObject = (ModelData) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        ModelDataRealmProxyInterface unmanagedCopy = (ModelDataRealmProxyInterface) unmanagedObject;
        ModelDataRealmProxyInterface realmSource = (ModelDataRealmProxyInterface) realmObject;
        // The target is a plain ModelData, so its own setter runs, not this proxy's primary key
        // check.
        unmanagedCopy.setId(realmSource.getId());

        // Deep copy of infiniData
        unmanagedCopy.setInfiniData(InfiniModelApplicationDataRealmProxy.a(realmSource.getInfiniData(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites only the link of an existing managed object; id is never written. A nested link
     * that is not in the cache is always copied with update set to true.
     */
    static ModelData update(Realm realm, ModelData realmObject, ModelData newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ModelDataRealmProxyInterface realmObjectTarget = (ModelDataRealmProxyInterface) realmObject;
        ModelDataRealmProxyInterface realmObjectSource = (ModelDataRealmProxyInterface) newObject;
        InfiniModelApplicationData infiniDataObj = realmObjectSource.getInfiniData();
        if (infiniDataObj == null) {
            realmObjectTarget.setInfiniData(null);
        } else {
            InfiniModelApplicationData cacheinfiniData = (InfiniModelApplicationData) cache.get(infiniDataObj);
            if (cacheinfiniData != null) {
                realmObjectTarget.setInfiniData(cacheinfiniData);
            } else {
                realmObjectTarget.setInfiniData(InfiniModelApplicationDataRealmProxy.a(realm, infiniDataObj, true, cache));
            }
        }
        return realmObject;
    }

    @Override
    public ProxyState<?> Y_() {
        return proxyState;
    }

    @Override
    public int hashCode() {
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
        if (o == null || getClass() != o.getClass()) return false;

        ModelDataRealmProxy aModelData = (ModelDataRealmProxy)o;

        String path = proxyState.a().f();
        String otherPath = aModelData.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().j();
        String otherTableName = aModelData.proxyState.b().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aModelData.proxyState.b().c()) return false;

        return true;
    }

    @SuppressWarnings("ArrayToString")
    @Override
    public String toString() {
        // An object that fails RealmObject.b prints as "Invalid object", so no getter runs on it.
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ModelData = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{infiniData:");
        // Prints only the class name of the linked object, or "null", and not its fields.
        stringBuilder.append(getInfiniData() != null ? "InfiniModelApplicationData" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
