/*
 * Maps a ModelCustomer onto a database row, with a primary key id, a link to an
 * InfiniModelCustomer and three boolean flags. Getters and setters read and write those columns
 * through proxyState, using the indices held in columnInfo. X_ must run before any accessor,
 * because both fields stay null until then; it fills them from the context object returned by
 * BaseRealm.f.get(). The static helpers build the table schema and copy plain objects into a
 * Realm, either creating a row or updating the row with the same id. createDetachedCopy goes the
 * other way, building plain objects down to a depth limit, and a cache shared across one object
 * graph keeps each source from being copied twice.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomer;
import com.zalletia.android.replaytvlib.model.realm.ModelCustomer;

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

public class ModelCustomerRealmProxy extends ModelCustomer implements RealmObjectProxy, ModelCustomerRealmProxyInterface {

    /**
     * Holds the five column indices of the "ModelCustomer" object schema, one per persisted field;
     * super(5) matches that count.
     */
    static final class ModelCustomerColumnInfo extends ColumnInfo {
        long idIndex;
        long infiniCustomerIndex;
        long hasSeriesOnDemandAccessIndex;
        long hasLiveAccessIndex;
        long hasReplayAccessIndex;

        ModelCustomerColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ModelCustomer");
            // Each a(name, info) call returns the index for that field name, and it is stored in
            // the matching field so the accessors need no lookup by name.
            this.idIndex = a("id", objectSchemaInfo);
            this.infiniCustomerIndex = a("infiniCustomer", objectSchemaInfo);
            this.hasSeriesOnDemandAccessIndex = a("hasSeriesOnDemandAccess", objectSchemaInfo);
            this.hasLiveAccessIndex = a("hasLiveAccess", objectSchemaInfo);
            this.hasReplayAccessIndex = a("hasReplayAccess", objectSchemaInfo);
        }

        /**
         * Copies every index from src into dst; both must be ModelCustomerColumnInfo, otherwise
         * the casts throw ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final ModelCustomerColumnInfo srcInfo = (ModelCustomerColumnInfo) src;
            final ModelCustomerColumnInfo dstInfo = (ModelCustomerColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.infiniCustomerIndex = srcInfo.infiniCustomerIndex;
            dstInfo.hasSeriesOnDemandAccessIndex = srcInfo.hasSeriesOnDemandAccessIndex;
            dstInfo.hasLiveAccessIndex = srcInfo.hasLiveAccessIndex;
            dstInfo.hasReplayAccessIndex = srcInfo.hasReplayAccessIndex;
        }
    }

    /**
     * columnInfo and proxyState are set only by X_, and every accessor and equals/hashCode
     * dereferences them.
     */
    private ModelCustomerColumnInfo columnInfo;
    private ProxyState<ModelCustomer> proxyState;
    /**
     * Lists the five field names in the same order as buildSchemaInfo; the list is unmodifiable,
     * so any add or remove on it throws UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("infiniCustomer");
        fieldNames.add("hasSeriesOnDemandAccess");
        fieldNames.add("hasLiveAccess");
        fieldNames.add("hasReplayAccess");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    ModelCustomerRealmProxy() {
        proxyState.f();
    }

    @Override
    public void X_() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        this.columnInfo = (ModelCustomerColumnInfo) context.c();
        this.proxyState = new ProxyState<ModelCustomer>(this);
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
     * id is the primary key. When proxyState.e() is false, any value throws RealmException after
     * calling e(); when it is true, the call returns without writing anything.
     */
    public void setId(long value) {
        if (!proxyState.e()) {
            // Primary Key
            proxyState.a().e();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Returns null when a(...) on the row reports true for the link column. Otherwise it asks the
     * object from proxyState.a() for an InfiniModelCustomer at the index given by m(...).
     */
    public InfiniModelCustomer getInfiniCustomer() {
        proxyState.a().e();
        if (proxyState.b().a(columnInfo.infiniCustomerIndex)) {
            return null;
        }
        return proxyState.a().a(InfiniModelCustomer.class, proxyState.b().m(columnInfo.infiniCustomerIndex), false, Collections.<String>emptyList());
    }

    public void setInfiniCustomer(InfiniModelCustomer value) {
        // Two write paths are chosen by proxyState.e(): this branch writes through the table, the
        // code after it writes to the row directly.
        if (proxyState.e()) {
            // When c() is false the write is dropped silently, not rejected.
            if (!proxyState.c()) {
                return;
            }
            // A field named in proxyState.d() is left untouched, so the link keeps its old value.
            if (proxyState.d().contains("infiniCustomer")) {
                return;
            }
            // An object that fails RealmObject.c is first passed through the Realm's a(value), and
            // the result then goes through the same checks as any other value.
            if (value != null && !RealmObject.c(value)) {
                value = ((Realm) proxyState.a()).a(value);
            }
            final Row row = proxyState.b();
            if (value == null) {
                // A null value clears the link column through o(...).
                row.o(columnInfo.infiniCustomerIndex);
            } else {
                if (!RealmObject.b(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                // This is a reference comparison: the target's realm object must be the very same
                // instance as this proxy's, not just an equal one.
                if (((RealmObjectProxy) value).Y_().a() != proxyState.a()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                // Writes the link through the table with this row's index, the target row's index
                // and true, instead of the row-level b(...) used on the direct path.
                row.b().b(columnInfo.infiniCustomerIndex, row.c(), ((RealmObjectProxy) value).Y_().b().c(), true);
            }
            return;
        }

        // Direct path: an object that fails RealmObject.c is rejected here rather than converted
        // as on the other path.
        proxyState.a().e();
        if (value == null) {
            proxyState.b().o(columnInfo.infiniCustomerIndex);
            return;
        }
        if (!RealmObject.c(value) || !RealmObject.b(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).Y_().a() != proxyState.a()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.b().b(columnInfo.infiniCustomerIndex, ((RealmObjectProxy) value).Y_().b().c());
    }

    /**
     * Reads the flag through g(...) on the row. The other two boolean getters follow the same
     * pattern with their own index.
     */
    public boolean getHasSeriesOnDemandAccess() {
        proxyState.a().e();
        return (boolean) proxyState.b().g(columnInfo.hasSeriesOnDemandAccessIndex);
    }

    /**
     * Same two-path rule as setInfiniCustomer: when e() is true the value goes through the table
     * with a trailing true, or is dropped if c() is false; otherwise it is written straight to the
     * row.
     */
    public void setHasSeriesOnDemandAccess(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.hasSeriesOnDemandAccessIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().a(columnInfo.hasSeriesOnDemandAccessIndex, value);
    }

    public boolean getHasLiveAccess() {
        proxyState.a().e();
        return (boolean) proxyState.b().g(columnInfo.hasLiveAccessIndex);
    }

    public void setHasLiveAccess(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.hasLiveAccessIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().a(columnInfo.hasLiveAccessIndex, value);
    }

    public boolean getHasReplayAccess() {
        proxyState.a().e();
        return (boolean) proxyState.b().g(columnInfo.hasReplayAccessIndex);
    }

    public void setHasReplayAccess(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.hasReplayAccessIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().a(columnInfo.hasReplayAccessIndex, value);
    }

    /**
     * Returns the single schema instance that buildSchemaInfo creates when the class is
     * initialised.
     */
    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    private static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();

    /**
     * id is declared INTEGER with three true flags, infiniCustomer as an OBJECT link to
     * "InfiniModelCustomer", and each boolean with false, false, true; the order matches
     * FIELD_NAMES.
     */
    private static OsObjectSchemaInfo buildSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ModelCustomer");
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("infiniCustomer", RealmFieldType.OBJECT, "InfiniModelCustomer");
        builder.a("hasSeriesOnDemandAccess", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("hasLiveAccess", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("hasReplayAccess", RealmFieldType.BOOLEAN, false, false, true);
        return builder.a();
    }

    public static ModelCustomerColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ModelCustomerColumnInfo(schemaInfo);
    }

    public static String getTableName() {
        // The table name is "class_" followed by the schema class name.
        return "class_ModelCustomer";
    }

    public static ModelCustomer copyOrUpdate(Realm realm, ModelCustomer object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object already attached to a Realm: a mismatch in field c throws, and an equal f() on
        // both Realms returns the object itself uncopied. Proxies whose Y_().a() is null and plain
        // objects fall through to copying.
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
        // The cache maps source objects to managed copies, so a source reached twice in one graph
        // yields one copy and cycles end.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ModelCustomer) cachedRealmObject;
        }
        ModelCustomer realmObject = null;
        boolean canUpdate = update;
        // With update set, the source id is looked up in the primary key column; -1 means no such
        // row, so the code falls back to copy. For example, update true with id 42 absent calls
        // copy(realm, object, true, cache), which creates row 42.
        if (canUpdate) {
            Table table = realm.b(ModelCustomer.class);
            long pkColumnIndex = table.d();
            long rowIndex = table.b(pkColumnIndex, ((ModelCustomerRealmProxyInterface) object).getId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled before the proxy is constructed so that its X_ can
                    // read it, and f() in finally resets it even if construction throws.
                    objectContext.a(realm, table.e(rowIndex), realm.i().c(ModelCustomer.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.ModelCustomerRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            }
        }
        if (canUpdate) {
            // update only overwrites the existing row; copy always creates a new row keyed by the
            // source id.
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static ModelCustomer copy(Realm realm, ModelCustomer newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A cache hit returns the copy made earlier in the same graph.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ModelCustomer) cachedRealmObject;
        }

        ModelCustomer object = (ModelCustomer)
                realm.a(ModelCustomer.class, (Object) ((ModelCustomerRealmProxyInterface) newObject).getId(), false,
                        Collections.<String> emptyList());
        // put created object in cache for reuse by other parts of graph, even though we're not finished populating it here
        cache.put(newObject, (RealmObjectProxy) object);
        ModelCustomerRealmProxyInterface objectSource = (ModelCustomerRealmProxyInterface) newObject;
        ModelCustomerRealmProxyInterface objectCopy = (ModelCustomerRealmProxyInterface) object;

        // The link is resolved in order: null clears it, a copy already in the cache is reused,
        // and otherwise InfiniModelCustomerRealmProxy.a copies it with the same update flag and
        // cache.
        InfiniModelCustomer infiniCustomerObj = objectSource.getInfiniCustomer();
        if (infiniCustomerObj == null) {
            objectCopy.setInfiniCustomer(null);
        } else {
            InfiniModelCustomer cacheinfiniCustomer = (InfiniModelCustomer) cache.get(infiniCustomerObj);
            if (cacheinfiniCustomer != null) {
                objectCopy.setInfiniCustomer(cacheinfiniCustomer);
            } else {
                objectCopy.setInfiniCustomer(InfiniModelCustomerRealmProxy.a(realm, infiniCustomerObj, update, cache));
            }
        }
        // The three flags are copied as plain values; the id was already set when the row was
        // created.
        objectCopy.setHasSeriesOnDemandAccess(objectSource.getHasSeriesOnDemandAccess());
        objectCopy.setHasLiveAccess(objectSource.getHasLiveAccess());
        objectCopy.setHasReplayAccess(objectSource.getHasReplayAccess());
        return object;
    }

    public static ModelCustomer createDetachedCopy(ModelCustomer realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null source or a depth past maxDepth yields null, so links beyond the limit come out
        // empty. For example, with maxDepth 0 the top object is copied at depth 0, but its
        // infiniCustomer, requested at depth 1, becomes null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ModelCustomer unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ModelCustomer();
            // The cache records the depth at which each source was first copied, so a later
            // shallower visit can be detected.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (ModelCustomer) cachedObject.b;
            } else {
                // For example, an object cached at depth 2 and reached again at depth 1 has its
                // fields rewritten and is recorded at depth 1, so its links can now go one level
                // deeper.
                unmanagedObject = (ModelCustomer) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        ModelCustomerRealmProxyInterface unmanagedCopy = (ModelCustomerRealmProxyInterface) unmanagedObject;
        ModelCustomerRealmProxyInterface realmSource = (ModelCustomerRealmProxyInterface) realmObject;
        // The target is a plain ModelCustomer, so this calls its own setter, not the primary key
        // check of this proxy.
        unmanagedCopy.setId(realmSource.getId());

        // Deep copy of infiniCustomer
        unmanagedCopy.setInfiniCustomer(InfiniModelCustomerRealmProxy.a(realmSource.getInfiniCustomer(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.setHasSeriesOnDemandAccess(realmSource.getHasSeriesOnDemandAccess());
        unmanagedCopy.setHasLiveAccess(realmSource.getHasLiveAccess());
        unmanagedCopy.setHasReplayAccess(realmSource.getHasReplayAccess());

        return unmanagedObject;
    }

    /**
     * Overwrites the link and the three flags of an existing managed object; id is never written.
     * A nested link that is not in the cache is always copied with update set to true, whatever
     * the caller passed.
     */
    static ModelCustomer update(Realm realm, ModelCustomer realmObject, ModelCustomer newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ModelCustomerRealmProxyInterface realmObjectTarget = (ModelCustomerRealmProxyInterface) realmObject;
        ModelCustomerRealmProxyInterface realmObjectSource = (ModelCustomerRealmProxyInterface) newObject;
        InfiniModelCustomer infiniCustomerObj = realmObjectSource.getInfiniCustomer();
        if (infiniCustomerObj == null) {
            realmObjectTarget.setInfiniCustomer(null);
        } else {
            InfiniModelCustomer cacheinfiniCustomer = (InfiniModelCustomer) cache.get(infiniCustomerObj);
            if (cacheinfiniCustomer != null) {
                realmObjectTarget.setInfiniCustomer(cacheinfiniCustomer);
            } else {
                realmObjectTarget.setInfiniCustomer(InfiniModelCustomerRealmProxy.a(realm, infiniCustomerObj, true, cache));
            }
        }
        realmObjectTarget.setHasSeriesOnDemandAccess(realmObjectSource.getHasSeriesOnDemandAccess());
        realmObjectTarget.setHasLiveAccess(realmObjectSource.getHasLiveAccess());
        realmObjectTarget.setHasReplayAccess(realmObjectSource.getHasReplayAccess());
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

        ModelCustomerRealmProxy aModelCustomer = (ModelCustomerRealmProxy)o;

        String path = proxyState.a().f();
        String otherPath = aModelCustomer.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().j();
        String otherTableName = aModelCustomer.proxyState.b().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aModelCustomer.proxyState.b().c()) return false;

        return true;
    }
}
