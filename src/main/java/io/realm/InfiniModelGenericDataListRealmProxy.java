/*
 * Backs InfiniModelGenericDataList with a stored row: each getter and setter reads or writes one
 * column of the Row from proxyState.b(), addressed by indices that
 * InfiniModelGenericDataListColumnInfo resolves by property name from the schema that
 * createSchemaInfo builds. X_ has to run before any accessor, because until then columnInfo and
 * proxyState are null. The static copyOrUpdate, copy and update methods move an object graph into
 * a Realm. They share one cache map so that every source object, including a nested category or
 * list item, ends up as one target. createDetachedCopy goes the other way, building unmanaged
 * copies down to a depth limit.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData;
import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericDataList;
import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericDataListCategory;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class InfiniModelGenericDataListRealmProxy extends com.zalletia.android.infiniapp.model.realm.InfiniModelGenericDataList
    implements RealmObjectProxy, InfiniModelGenericDataListRealmProxyInterface {

    /**
     * Holds the column index of each of the seven persisted properties, so accessors can address
     * columns by a stored long instead of by name.
     */
    static final class InfiniModelGenericDataListColumnInfo extends ColumnInfo {
        long uuidIndex;
        long nameIndex;
        long categoryIndex;
        long parentIndex;
        long orderIndex;
        long logoUrlIndex;
        long listGenericDataIndex;

        InfiniModelGenericDataListColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 here matches the seven indices assigned below, and the property names must be
            // the same strings that createSchemaInfo declares.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("InfiniModelGenericDataList");
            this.uuidIndex = a("uuid", objectSchemaInfo);
            this.nameIndex = a("name", objectSchemaInfo);
            this.categoryIndex = a("category", objectSchemaInfo);
            this.parentIndex = a("parent", objectSchemaInfo);
            this.orderIndex = a("order", objectSchemaInfo);
            this.logoUrlIndex = a("logoUrl", objectSchemaInfo);
            this.listGenericDataIndex = a("listGenericData", objectSchemaInfo);
        }

        /**
         * Copies all seven indices from src to dst; both arguments are cast to this class, so
         * passing any other ColumnInfo subtype throws ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final InfiniModelGenericDataListColumnInfo srcInfo = (InfiniModelGenericDataListColumnInfo) src;
            final InfiniModelGenericDataListColumnInfo dstInfo = (InfiniModelGenericDataListColumnInfo) dst;
            dstInfo.uuidIndex = srcInfo.uuidIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.categoryIndex = srcInfo.categoryIndex;
            dstInfo.parentIndex = srcInfo.parentIndex;
            dstInfo.orderIndex = srcInfo.orderIndex;
            dstInfo.logoUrlIndex = srcInfo.logoUrlIndex;
            dstInfo.listGenericDataIndex = srcInfo.listGenericDataIndex;
        }
    }

    /**
     * Both stay null until X_ runs, and every accessor dereferences them.
     */
    private InfiniModelGenericDataListColumnInfo columnInfo;
    private ProxyState<InfiniModelGenericDataList> proxyState;
    /**
     * Wrapper for the listGenericData column, built on the first getListGenericData call and
     * reused after that.
     */
    private RealmList<InfiniModelGenericData> listGenericDataCache;
    /**
     * Built once at class initialization and handed out by getSchemaInfo.
     */
    private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();

    InfiniModelGenericDataListRealmProxy() {
        proxyState.f();
    }

    @Override
    @SuppressWarnings("cast")
    public void X_() {
        // The null check makes X_ run its setup once per instance; a second call leaves the state
        // from the first untouched.
        if (this.proxyState != null) {
            return;
        }

        // This is the context that copyOrUpdate hands the realm, row and column info to through
        // objectContext.a just before constructing a proxy; the cast fails if that context holds a
        // column info of another type.
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        this.columnInfo = (InfiniModelGenericDataListColumnInfo) context.c();
        this.proxyState = new ProxyState<InfiniModelGenericDataList>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @SuppressWarnings("cast")
    public String getStoredUuid() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.uuidIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void setUuid(String value) {
        if (proxyState.e()) {
            // Primary Keys are not supposed to be changed.
            return;
        }

        proxyState.a().e();
        // Outside the proxyState.e() path, any attempt to set uuid throws, whatever the value,
        // even one equal to the current key.
        throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String getStoredName() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.nameIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void setStoredName(String value) {
        // Two write paths: when proxyState.e() holds, the write goes through proxyState.b().b()
        // with the row's c() index, and only if proxyState.c() also holds; otherwise it goes to
        // the row directly.
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            // Null is written with a separate overload that takes no value argument, not by
            // passing null along.
            if (value == null) {
                proxyState.b().b().a(columnInfo.nameIndex, proxyState.b().c(), true);
            } else {
                proxyState.b().b().a(columnInfo.nameIndex, proxyState.b().c(), value, true);
            }
            return;
        }

            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.nameIndex);
                return;
            }
            proxyState.b().a(columnInfo.nameIndex, (java.lang.String) value);
    }

    @SuppressWarnings("cast")
    public InfiniModelGenericDataListCategory getCategory() {
        proxyState.a().e();
        // When this check on the link column holds, the getter yields null instead of a category
        // object.
        if (proxyState.b().a(columnInfo.categoryIndex)) {
            return null;
        }
        // Otherwise the category is looked up from the row value read with m, passing false and an
        // empty list.
        return proxyState.a().a(InfiniModelGenericDataListCategory.class, proxyState.b().m(columnInfo.categoryIndex), false, Collections.<String>emptyList());
    }

    @Override
    @SuppressWarnings("cast")
    public void setCategory(InfiniModelGenericDataListCategory value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            // The write is skipped when "category" is listed in proxyState.d().
            if (proxyState.d().contains("category")) {
                return;
            }
            // A category for which RealmObject.c is false is first passed to the Realm's a method,
            // and the object returned is linked instead, so the caller's instance is not the one
            // stored.
            if (value != null && !RealmObject.c(value)) {
                value = ((Realm) proxyState.a()).a(value);
            }
            Row row = proxyState.b();
            if (value == null) {
                row.o(columnInfo.categoryIndex);
            } else {
                if (!RealmObject.b(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                // The category's proxyState.a() must be the very same object as this proxy's,
                // compared by reference; an equal but distinct instance is rejected.
                if (((RealmObjectProxy) value).Y_().a() != proxyState.a()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                row.b().b(columnInfo.categoryIndex, row.c(), ((RealmObjectProxy) value).Y_().b().c(), true);
            }
            return;
        }

        proxyState.a().e();
        // In this path a non-null value is never passed to the Realm first; it must already pass
        // both RealmObject.c and RealmObject.b.
        if (value == null) {
            proxyState.b().o(columnInfo.categoryIndex);
            return;
        }
        if (!RealmObject.c(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (!RealmObject.b(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).Y_().a() != proxyState.a()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.b().b(columnInfo.categoryIndex, ((RealmObjectProxy) value).Y_().b().c());
    }

    @SuppressWarnings("cast")
    public long getParent() {
        proxyState.a().e();
        return (long) proxyState.b().f(columnInfo.parentIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void setParent(long value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            row.b().a(columnInfo.parentIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().a(columnInfo.parentIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public int getOrder() {
        proxyState.a().e();
        // The stored value is narrowed to int, keeping only its low 32 bits, so a stored
        // 4294967297 (2^32 + 1) reads back as 1.
        return (int) proxyState.b().f(columnInfo.orderIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void setOrder(int value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            row.b().a(columnInfo.orderIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        // Widened to long for storage, so every int written here comes back unchanged from
        // getOrder.
        proxyState.b().a(columnInfo.orderIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public String getLogoUrl() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.logoUrlIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public void setLogoUrl(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                proxyState.b().b().a(columnInfo.logoUrlIndex, proxyState.b().c(), true);
            } else {
                proxyState.b().b().a(columnInfo.logoUrlIndex, proxyState.b().c(), value, true);
            }
            return;
        }

            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.logoUrlIndex);
                return;
            }
            proxyState.b().a(columnInfo.logoUrlIndex, (java.lang.String) value);
    }

    @SuppressWarnings("cast")
    public RealmList<InfiniModelGenericData> getListGenericData() {
        proxyState.a().e();
        // use the cached value if available
        if (listGenericDataCache != null) {
            return listGenericDataCache;
        } else {
            // Later calls return this same RealmList instance, so every caller of
            // getListGenericData on this proxy shares one object.
            OsList osList = proxyState.b().n(columnInfo.listGenericDataIndex);
            listGenericDataCache = new RealmList<InfiniModelGenericData>(InfiniModelGenericData.class, osList, proxyState.a());
            return listGenericDataCache;
        }
    }

    @Override
    @SuppressWarnings("cast")
    public void setListGenericData(RealmList<InfiniModelGenericData> value) {
        // Unlike the other setters, this branch does not return: it only prepares value and then
        // falls through to the shared write code below.
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("listGenericData")) {
                return;
            }
            // When value.a() is false, a new list is built in the same order: null items and items
            // passing RealmObject.c are kept as they are, and each other item is replaced by what
            // realm.a returns.
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.a();
                RealmList<InfiniModelGenericData> original = value;
                value = new RealmList<InfiniModelGenericData>();
                for (InfiniModelGenericData item : original) {
                    if (item == null || RealmObject.c(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        proxyState.a().e();
        OsList links = proxyState.b().n(columnInfo.listGenericDataIndex);
        // links.a() runs before the null check, so a null value still gets that call and only then
        // returns.
        links.a();
        if (value == null) {
            return;
        }
        // Elements go to links.b one at a time, so if a later element fails either check, the
        // earlier ones were already passed on when the exception is thrown.
        for (RealmModel linkedObject : value) {
            if (!(RealmObject.c(linkedObject) && RealmObject.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).Y_().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(((RealmObjectProxy) linkedObject).Y_().b().c());
        }
    }

    /**
     * Declares the seven properties in the same order as the column info and fieldNames. category
     * links to InfiniModelGenericDataListCategory and listGenericData is a LIST of
     * InfiniModelGenericData. uuid alone gets true for the first two boolean flags.
     */
    private static OsObjectSchemaInfo createSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("InfiniModelGenericDataList");
        builder.a("uuid", RealmFieldType.STRING, true, true, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("category", RealmFieldType.OBJECT, "InfiniModelGenericDataListCategory");
        builder.a("parent", RealmFieldType.INTEGER, false, false, true);
        builder.a("order", RealmFieldType.INTEGER, false, false, true);
        builder.a("logoUrl", RealmFieldType.STRING, false, false, false);
        builder.a("listGenericData", RealmFieldType.LIST, "InfiniModelGenericData");
        return builder.a();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Indices are resolved against the given OsSchemaInfo, so the result belongs to that schema.
     */
    public static InfiniModelGenericDataListColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new InfiniModelGenericDataListColumnInfo(schemaInfo);
    }

    /**
     * Returns object itself when it already belongs to an instance with an equal f() string.
     * Otherwise it reuses a cached target, updates the row holding the same uuid when update is
     * true and such a row is found, or else creates a new object through copy.
     */
    public static InfiniModelGenericDataList copyOrUpdate(Realm realm, InfiniModelGenericDataList object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).Y_().a() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).Y_().a();
            // The c fields of the two instances must be equal; a mismatch throws before any
            // copying starts.
            if (otherRealm.c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.f().equals(realm.f())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
        // The cache check makes repeated or cyclic references to one source object resolve to a
        // single target.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (InfiniModelGenericDataList) cachedRealmObject;
        }

        InfiniModelGenericDataListRealmProxy obj = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(InfiniModelGenericDataList.class);
            long pkColumnIndex = table.d();
            String value = ((InfiniModelGenericDataListRealmProxyInterface) object).getStoredUuid();
            long rowIndex;
            // A null uuid is searched with table.i and a non-null one with table.a; -1 from either
            // sends the object to copy instead of update.
            if (value == null) {
                rowIndex = table.i(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            // Example: update is true, but the lookup for uuid "x" gives -1. canUpdate turns
            // false, and the object goes to copy with update still true, which the nested
            // copyOrUpdate calls then inherit.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The proxy must be constructed between objectContext.a and objectContext.f, since
                // X_ reads that context; the finally block runs objectContext.f even if
                // construction throws.
                try {
                    objectContext.a(realm, table.e(rowIndex), realm.i().c(InfiniModelGenericDataList.class), false, Collections.<String> emptyList());
                    obj = new InfiniModelGenericDataListRealmProxy();
                    cache.put(object, (RealmObjectProxy) obj);
                } finally {
                    objectContext.f();
                }
            }
        }

        return canUpdate ? update(realm, obj, object, cache) : copy(realm, object, update, cache);
    }

    public static InfiniModelGenericDataList copy(Realm realm, InfiniModelGenericDataList newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (InfiniModelGenericDataList) cachedRealmObject;
        }

        InfiniModelGenericDataList realmObject = realm.a(InfiniModelGenericDataList.class, (Object) ((InfiniModelGenericDataListRealmProxyInterface) newObject).getStoredUuid(), false, Collections.<String>emptyList());
        // The cache entry is added before any field is filled, so a nested reference back to
        // newObject reuses this object instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        InfiniModelGenericDataListRealmProxyInterface realmObjectSource = (InfiniModelGenericDataListRealmProxyInterface) newObject;
        InfiniModelGenericDataListRealmProxyInterface realmObjectCopy = (InfiniModelGenericDataListRealmProxyInterface) realmObject;

        realmObjectCopy.setStoredName(realmObjectSource.getStoredName());

        InfiniModelGenericDataListCategory categoryObj = realmObjectSource.getCategory();
        // For the category, null unlinks, a cached target is reused, and any other is passed to
        // copyOrUpdate with this call's update flag.
        if (categoryObj == null) {
            realmObjectCopy.setCategory(null);
        } else {
            InfiniModelGenericDataListCategory cachecategory = (InfiniModelGenericDataListCategory) cache.get(categoryObj);
            if (cachecategory != null) {
                realmObjectCopy.setCategory(cachecategory);
            } else {
                realmObjectCopy.setCategory(InfiniModelGenericDataListCategoryRealmProxy.copyOrUpdate(realm, categoryObj, update, cache));
            }
        }
        realmObjectCopy.setParent(realmObjectSource.getParent());
        realmObjectCopy.setOrder(realmObjectSource.getOrder());
        realmObjectCopy.setLogoUrl(realmObjectSource.getLogoUrl());

        RealmList<InfiniModelGenericData> listGenericDataList = realmObjectSource.getListGenericData();
        // The target list is cleared and refilled only when the source list is non-null; items
        // keep their source order because they are appended by index.
        if (listGenericDataList != null) {
            RealmList<InfiniModelGenericData> listGenericDataRealmList = realmObjectCopy.getListGenericData();
            listGenericDataRealmList.clear();
            for (int i = 0; i < listGenericDataList.size(); i++) {
                InfiniModelGenericData listGenericDataItem = listGenericDataList.b(i);
                InfiniModelGenericData cachelistGenericData = (InfiniModelGenericData) cache.get(listGenericDataItem);
                if (cachelistGenericData != null) {
                    listGenericDataRealmList.a(cachelistGenericData);
                } else {
                    listGenericDataRealmList.a(InfiniModelGenericDataRealmProxy.copyOrUpdate(realm, listGenericDataItem, update, cache));
                }
            }
        }

        return realmObject;
    }

    public static InfiniModelGenericDataList createDetachedCopy(InfiniModelGenericDataList realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth the result is null. Example with maxDepth 1: at depth 0 the category and
        // the list items are copied at depth 1. At depth 1 the list is set to null, and the
        // category call at depth 2 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already cached
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        InfiniModelGenericDataList unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new InfiniModelGenericDataList();
            // Reference the Realm object before filling in fields to prevent infinite recursion in the case of cycles in the Realm.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (InfiniModelGenericDataList) cachedObject.b;
            } else {
                unmanagedObject = (InfiniModelGenericDataList) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        InfiniModelGenericDataListRealmProxyInterface unmanagedCopy = (InfiniModelGenericDataListRealmProxyInterface) unmanagedObject;
        InfiniModelGenericDataListRealmProxyInterface realmSource = (InfiniModelGenericDataListRealmProxyInterface) realmObject;
        unmanagedCopy.setUuid(realmSource.getStoredUuid());
        unmanagedCopy.setStoredName(realmSource.getStoredName());

        // Deep copy of category
        unmanagedCopy.setCategory(InfiniModelGenericDataListCategoryRealmProxy.createDetachedCopy(realmSource.getCategory(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.setParent(realmSource.getParent());
        unmanagedCopy.setOrder(realmSource.getOrder());
        unmanagedCopy.setLogoUrl(realmSource.getLogoUrl());

        // Deep copy of listGenericData
        if (currentDepth == maxDepth) {
            // At maxDepth the list becomes null, not an empty list.
            unmanagedCopy.setListGenericData(null);
        } else {
            RealmList<InfiniModelGenericData> managedlistGenericDataList = realmSource.getListGenericData();
            RealmList<InfiniModelGenericData> unmanagedlistGenericDataList = new RealmList<InfiniModelGenericData>();
            // The list is attached before it is filled, so the copy already refers to it while the
            // recursive calls run.
            unmanagedCopy.setListGenericData(unmanagedlistGenericDataList);
            int nextDepth = currentDepth + 1;
            int size = managedlistGenericDataList.size();
            for (int i = 0; i < size; i++) {
                InfiniModelGenericData item = InfiniModelGenericDataRealmProxy.createDetachedCopy(managedlistGenericDataList.b(i), nextDepth, maxDepth, cache);
                unmanagedlistGenericDataList.a(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites every field except uuid on an existing object; the category and list items are
     * always passed to copyOrUpdate with update true.
     */
    static InfiniModelGenericDataList update(Realm realm, InfiniModelGenericDataList realmObject, InfiniModelGenericDataList newObject, Map<RealmModel, RealmObjectProxy> cache) {
        InfiniModelGenericDataListRealmProxyInterface realmObjectTarget = (InfiniModelGenericDataListRealmProxyInterface) realmObject;
        InfiniModelGenericDataListRealmProxyInterface realmObjectSource = (InfiniModelGenericDataListRealmProxyInterface) newObject;
        realmObjectTarget.setStoredName(realmObjectSource.getStoredName());
        InfiniModelGenericDataListCategory categoryObj = realmObjectSource.getCategory();
        if (categoryObj == null) {
            realmObjectTarget.setCategory(null);
        } else {
            InfiniModelGenericDataListCategory cachecategory = (InfiniModelGenericDataListCategory) cache.get(categoryObj);
            if (cachecategory != null) {
                realmObjectTarget.setCategory(cachecategory);
            } else {
                realmObjectTarget.setCategory(InfiniModelGenericDataListCategoryRealmProxy.copyOrUpdate(realm, categoryObj, true, cache));
            }
        }
        realmObjectTarget.setParent(realmObjectSource.getParent());
        realmObjectTarget.setOrder(realmObjectSource.getOrder());
        realmObjectTarget.setLogoUrl(realmObjectSource.getLogoUrl());
        RealmList<InfiniModelGenericData> listGenericDataList = realmObjectSource.getListGenericData();
        RealmList<InfiniModelGenericData> listGenericDataRealmList = realmObjectTarget.getListGenericData();
        // Unlike copy, the target list is cleared before the null check, so a null source list
        // leaves the target list empty.
        listGenericDataRealmList.clear();
        if (listGenericDataList != null) {
            for (int i = 0; i < listGenericDataList.size(); i++) {
                InfiniModelGenericData listGenericDataItem = listGenericDataList.b(i);
                InfiniModelGenericData cachelistGenericData = (InfiniModelGenericData) cache.get(listGenericDataItem);
                if (cachelistGenericData != null) {
                    listGenericDataRealmList.a(cachelistGenericData);
                } else {
                    listGenericDataRealmList.a(InfiniModelGenericDataRealmProxy.copyOrUpdate(realm, listGenericDataItem, true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        // Example output: InfiniModelGenericDataList =
        // proxy[{uuid:a},{name:null},{category:null},{parent:0},{order:2},{logoUrl:null},{listGenericData:RealmList<InfiniModelGenericData>[3]}].
        // The category shows only its type name, and the list shows only its size.
        StringBuilder stringBuilder = new StringBuilder("InfiniModelGenericDataList = proxy[");
        stringBuilder.append("{uuid:");
        stringBuilder.append(getStoredUuid() != null ? getStoredUuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getStoredName() != null ? getStoredName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category:");
        stringBuilder.append(getCategory() != null ? "InfiniModelGenericDataListCategory" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parent:");
        stringBuilder.append(getParent());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order:");
        stringBuilder.append(getOrder());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logoUrl:");
        stringBuilder.append(getLogoUrl() != null ? getLogoUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{listGenericData:");
        stringBuilder.append("RealmList<InfiniModelGenericData>[").append(getListGenericData().size()).append("]");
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
        // Hashes the same three values that equals compares: the path string, the table name and
        // the row index. The long index is folded to an int by xoring its halves, so row 5 adds 5
        // and row 2^32 adds 1.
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
        // Comparing getClass means only two instances of this exact proxy class can be equal,
        // never a proxy and a plain InfiniModelGenericDataList.
        if (o == null || getClass() != o.getClass()) return false;

        InfiniModelGenericDataListRealmProxy aInfiniModelGenericDataList = (InfiniModelGenericDataListRealmProxy)o;

        String path = proxyState.a().f();
        String otherPath = aInfiniModelGenericDataList.proxyState.a().f();
        // Two null paths count as equal here, and two null table names count as equal below.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().j();
        String otherTableName = aInfiniModelGenericDataList.proxyState.b().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aInfiniModelGenericDataList.proxyState.b().c()) return false;

        return true;
    }

    public static String getTableName() {
        return "class_InfiniModelGenericDataList";
    }

    /**
     * Property names in schema order, wrapped as unmodifiable, so any add or remove call on the
     * list throws UnsupportedOperationException.
     */
    private static final List<String> fieldNames;
    static {
        List<String> fieldNamesMutable  = new ArrayList<String>();
        fieldNamesMutable.add("uuid");
        fieldNamesMutable.add("name");
        fieldNamesMutable.add("category");
        fieldNamesMutable.add("parent");
        fieldNamesMutable.add("order");
        fieldNamesMutable.add("logoUrl");
        fieldNamesMutable.add("listGenericData");
        fieldNames = Collections.unmodifiableList(fieldNamesMutable);
    }
}
