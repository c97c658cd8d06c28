/*
 * Maps the InfiniModelContentList model onto a Realm table row, so each getter and setter reads or
 * writes one column of that row through the object's ProxyState, using column indices held in the
 * nested column-info class. X_ must run on a proxy before any accessor, since it fills columnInfo
 * and proxyState from the object context held in BaseRealm.f, which copyOrUpdate sets around proxy
 * construction. The static methods describe the seven-field schema with id as primary key, and
 * move objects between forms: copyOrUpdate either updates the row already holding the same id or
 * copies into a new row, and createDetachedCopy builds a plain object down to a depth limit. All
 * three share a map from source object to result, so an object reached twice, or through a cycle,
 * yields one result. equals and hashCode identify a proxy by realm, table and row.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelContent;
import com.zalletia.android.infiniapp.model.realm.InfiniModelContentList;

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

public class InfiniModelContentListRealmProxy extends InfiniModelContentList
    implements RealmObjectProxy, InfiniModelContentListRealmProxyInterface {

    /**
     * Holds the position of each model field's column, looked up by name in the
     * InfiniModelContentList schema, so accessors need no name lookups.
     */
    static final class InfiniModelContentListColumnInfo extends ColumnInfo {
        long idIndex;
        long channelIdIndex;
        long nameIndex;
        long descriptionIndex;
        long headerLandscapeUrlIndex;
        long coverCatalogUrlIndex;
        long listContentsIndex;

        InfiniModelContentListColumnInfo(OsSchemaInfo schemaInfo) {
            // Seven, passed to super, matches the number of columns looked up below, so adding a
            // field means changing both.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("InfiniModelContentList");
            this.idIndex = a("id", objectSchemaInfo);
            this.channelIdIndex = a("channelId", objectSchemaInfo);
            this.nameIndex = a("name", objectSchemaInfo);
            this.descriptionIndex = a("description", objectSchemaInfo);
            this.headerLandscapeUrlIndex = a("headerLandscapeUrl", objectSchemaInfo);
            this.coverCatalogUrlIndex = a("coverCatalogUrl", objectSchemaInfo);
            this.listContentsIndex = a("listContents", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final InfiniModelContentListColumnInfo srcInfo = (InfiniModelContentListColumnInfo) src;
            final InfiniModelContentListColumnInfo dstInfo = (InfiniModelContentListColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.channelIdIndex = srcInfo.channelIdIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.descriptionIndex = srcInfo.descriptionIndex;
            dstInfo.headerLandscapeUrlIndex = srcInfo.headerLandscapeUrlIndex;
            dstInfo.coverCatalogUrlIndex = srcInfo.coverCatalogUrlIndex;
            dstInfo.listContentsIndex = srcInfo.listContentsIndex;
        }
    }

    /**
     * Set by X_ from the object context and read by every accessor to find its column.
     */
    private InfiniModelContentListColumnInfo columnInfo;
    private ProxyState<InfiniModelContentList> proxyState;
    /**
     * Built on the first getListContents call and then returned as the same instance on every
     * later call.
     */
    private RealmList<InfiniModelContent> listContentsRealmList;

    /**
     * Built once when the class loads, so getSchemaInfo hands out the same instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = buildSchemaInfo();
    /**
     * Unmodifiable, in the same order as the columns in buildSchemaInfo and the column-info
     * constructor.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("channelId");
        fieldNames.add("name");
        fieldNames.add("description");
        fieldNames.add("headerLandscapeUrl");
        fieldNames.add("coverCatalogUrl");
        fieldNames.add("listContents");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    InfiniModelContentListRealmProxy() {
        proxyState.f();
    }

    @Override
    public void X_() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        // The context must hold column info of this class, or the cast throws ClassCastException.
        this.columnInfo = (InfiniModelContentListColumnInfo) context.c();
        this.proxyState = new ProxyState<>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public long getId() {
        proxyState.a().e();
        return (long) proxyState.b().f(columnInfo.idIndex);
    }

    @Override
    public void setId(long value) {
        if (proxyState.e()) {
            // Primary key can only be set while the object is being created
            return;
        }

        // Outside the early-return branch the call always ends in the RealmException below.
        proxyState.a().e();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public long getChannelId() {
        proxyState.a().e();
        return (long) proxyState.b().f(columnInfo.channelIdIndex);
    }

    @Override
    public void setChannelId(long value) {
        if (proxyState.e()) {
            // When c() is false the value is dropped with no error.
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.b().a(columnInfo.channelIdIndex, row.c(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.channelIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getName() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.nameIndex);
    }

    @Override
    public void setName(String value) {
        if (proxyState.e()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.nameIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.nameIndex, row.c(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            // Null takes a separate call because only the non-null write takes the string.
            if (value == null) {
                proxyState.b().c(columnInfo.nameIndex);
            } else {
                proxyState.b().a(columnInfo.nameIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getDescription() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.descriptionIndex);
    }

    @Override
    public void setDescription(String value) {
        if (proxyState.e()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.descriptionIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.descriptionIndex, row.c(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.descriptionIndex);
            } else {
                proxyState.b().a(columnInfo.descriptionIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getHeaderLandscapeUrl() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.headerLandscapeUrlIndex);
    }

    @Override
    public void setHeaderLandscapeUrl(String value) {
        if (proxyState.e()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.headerLandscapeUrlIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.headerLandscapeUrlIndex, row.c(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.headerLandscapeUrlIndex);
            } else {
                proxyState.b().a(columnInfo.headerLandscapeUrlIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getCoverCatalogUrl() {
        proxyState.a().e();
        return (java.lang.String) proxyState.b().k(columnInfo.coverCatalogUrlIndex);
    }

    @Override
    public void setCoverCatalogUrl(String value) {
        if (proxyState.e()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.b().a(columnInfo.coverCatalogUrlIndex, row.c(), true);
                } else {
                    row.b().a(columnInfo.coverCatalogUrlIndex, row.c(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.coverCatalogUrlIndex);
            } else {
                proxyState.b().a(columnInfo.coverCatalogUrlIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelContent> getListContents() {
        proxyState.a().e();
        // use the cached value if available
        if (listContentsRealmList != null) {
            return listContentsRealmList;
        } else {
            // The wrapper is built once, so later writes through it go to the same OsList.
            OsList osList = proxyState.b().n(columnInfo.listContentsIndex);
            listContentsRealmList = new RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelContent>(InfiniModelContent.class, osList, proxyState.a());
            return listContentsRealmList;
        }
    }

    @Override
    public void setListContents(RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelContent> value) {
        if (proxyState.e()) {
            // In the proxyState.e() branch, a false c() drops the new list entirely.
            if (!proxyState.c()) {
                return;
            }
            // A list named in proxyState.d() is left untouched.
            if (proxyState.d().contains("listContents")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.a();
                RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelContent> original = value;
                value = new RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelContent>();
                for (com.zalletia.android.infiniapp.model.realm.InfiniModelContent item : original) {
                    // Null items and items that RealmObject.c accepts are kept as they are; any
                    // other item is passed through realm.a and its result put in its place.
                    if (item == null || RealmObject.c(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        proxyState.a().e();
        OsList osList = proxyState.b().n(columnInfo.listContentsIndex);
        // osList.a() runs before the null check, so a null value returns right after that call
        // with nothing added.
        osList.a();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            // Each element must pass both RealmObject.c and RealmObject.b; elements checked
            // earlier have already been handed to osList.b, so a failure part-way leaves those in
            // place.
            if (!(RealmObject.c(linkedObject) && RealmObject.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Compares by reference, so an element from another instance of the same file still
            // fails.
            if (((RealmObjectProxy) linkedObject).Y_().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // The list takes the element's row index from its Row's c().
            osList.b(((RealmObjectProxy) linkedObject).Y_().b().c());
        }
    }

    /**
     * Column order here matches FIELD_NAMES and the lookups in the column-info constructor; id and
     * channelId are integers, the four text fields strings, and listContents a list linking to
     * InfiniModelContent.
     */
    private static OsObjectSchemaInfo buildSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("InfiniModelContentList");
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("channelId", RealmFieldType.INTEGER, false, false, true);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("description", RealmFieldType.STRING, false, false, false);
        builder.a("headerLandscapeUrl", RealmFieldType.STRING, false, false, false);
        builder.a("coverCatalogUrl", RealmFieldType.STRING, false, false, false);
        builder.a("listContents", RealmFieldType.LIST, "InfiniModelContent");
        return builder.a();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static InfiniModelContentListColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new InfiniModelContentListColumnInfo(schemaInfo);
    }

    /**
     * Table name is the class name with the class_ prefix, matching the name used by the schema
     * builder.
     */
    public static String getTableName() {
        return "class_InfiniModelContentList";
    }

    /**
     * Returns object itself when it already belongs to this realm, a cached result when it was
     * already handled in this pass, and otherwise either the updated existing row or a new copy.
     */
    public static com.zalletia.android.infiniapp.model.realm.InfiniModelContentList copyOrUpdate(Realm realm, com.zalletia.android.infiniapp.model.realm.InfiniModelContentList object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.Y_().a() != null) {
                BaseRealm otherRealm = cachedRealmObject.Y_().a();
                // A realm with a different c field is refused outright.
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Equal f() values mean the object is already in this realm, so no copy is made.
                if (otherRealm.f().equals(realm.f())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
        // The map is shared with nested calls, so an object reached again, even through a cycle,
        // reuses its first result.
        RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(object);
        if (cachedProxy != null) {
            return (com.zalletia.android.infiniapp.model.realm.InfiniModelContentList) cachedProxy;
        }

        com.zalletia.android.infiniapp.model.realm.InfiniModelContentList realmObject = null;
        boolean canUpdate = update;
        // Example: update true and id 5 with no row holding 5 gives Table.NO_MATCH, canUpdate
        // turns false, and copy runs with update still true.
        if (canUpdate) {
            Table table = realm.b(com.zalletia.android.infiniapp.model.realm.InfiniModelContentList.class);
            long pkColumnIndex = table.d();
            long rowIndex = table.b(pkColumnIndex, ((InfiniModelContentListRealmProxyInterface) object).getId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context is set before the proxy is built because the proxy's X_ reads it
                    // from the same source.
                    objectContext.a(realm, table.e(rowIndex), realm.i().c(com.zalletia.android.infiniapp.model.realm.InfiniModelContentList.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.InfiniModelContentListRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Runs objectContext.f() whether or not building the proxy throws.
                    objectContext.f();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Makes a new row keyed by the source's id and copies every other field into it; nested items
     * are copied or updated according to update.
     */
    public static com.zalletia.android.infiniapp.model.realm.InfiniModelContentList copy(Realm realm, com.zalletia.android.infiniapp.model.realm.InfiniModelContentList newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(newObject);
        if (cachedProxy != null) {
            return (com.zalletia.android.infiniapp.model.realm.InfiniModelContentList) cachedProxy;
        }

        // The id is given when the row is made, because setId on the proxy never writes a value.
        com.zalletia.android.infiniapp.model.realm.InfiniModelContentList realmObject = realm.a(com.zalletia.android.infiniapp.model.realm.InfiniModelContentList.class, (Object) ((InfiniModelContentListRealmProxyInterface) newObject).getId(), false, Collections.<String>emptyList());
        // Cached before the list is copied, so an item that leads back to this object finds the
        // new row instead of recursing without end.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        InfiniModelContentListRealmProxyInterface realmObjectSource = (InfiniModelContentListRealmProxyInterface) newObject;
        InfiniModelContentListRealmProxyInterface realmObjectCopy = (InfiniModelContentListRealmProxyInterface) realmObject;

        realmObjectCopy.setChannelId(realmObjectSource.getChannelId());
        realmObjectCopy.setName(realmObjectSource.getName());
        realmObjectCopy.setDescription(realmObjectSource.getDescription());
        realmObjectCopy.setHeaderLandscapeUrl(realmObjectSource.getHeaderLandscapeUrl());
        realmObjectCopy.setCoverCatalogUrl(realmObjectSource.getCoverCatalogUrl());

        RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelContent> listContentsList = realmObjectSource.getListContents();
        // A null source list leaves the new row's list as it is; otherwise the target is cleared
        // and refilled in source order.
        if (listContentsList != null) {
            RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelContent> listContentsRealmList = realmObjectCopy.getListContents();
            listContentsRealmList.clear();
            for (int i = 0; i < listContentsList.size(); i++) {
                com.zalletia.android.infiniapp.model.realm.InfiniModelContent listContentsItem = listContentsList.b(i);
                // Items are looked up by their source object, so a shared item is copied once and
                // linked from each place it appears.
                com.zalletia.android.infiniapp.model.realm.InfiniModelContent cacheListContents = (com.zalletia.android.infiniapp.model.realm.InfiniModelContent) cache.get(listContentsItem);
                if (cacheListContents != null) {
                    listContentsRealmList.a(cacheListContents);
                } else {
                    listContentsRealmList.a(io.realm.InfiniModelContentRealmProxy.a(realm, listContentsItem, update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Builds a plain object with the same values, copying linked items only to maxDepth; the map
     * records the depth at which each object was filled.
     */
    public static com.zalletia.android.infiniapp.model.realm.InfiniModelContentList createDetachedCopy(com.zalletia.android.infiniapp.model.realm.InfiniModelContentList realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Null input, or a depth past maxDepth, gives null instead of an object.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.zalletia.android.infiniapp.model.realm.InfiniModelContentList unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.zalletia.android.infiniapp.model.realm.InfiniModelContentList();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Example with maxDepth 2: an object first met at depth 2 was left with a null
                // list; met again at depth 1, the recorded 2 is above 1, so it is refilled here
                // and its items copied at depth 2.
                return (com.zalletia.android.infiniapp.model.realm.InfiniModelContentList) cachedObject.b;
            } else {
                unmanagedObject = (com.zalletia.android.infiniapp.model.realm.InfiniModelContentList) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        InfiniModelContentListRealmProxyInterface unmanagedCopy = (InfiniModelContentListRealmProxyInterface) unmanagedObject;
        InfiniModelContentListRealmProxyInterface realmSource = (InfiniModelContentListRealmProxyInterface) realmObject;
        unmanagedCopy.setId(realmSource.getId());
        unmanagedCopy.setChannelId(realmSource.getChannelId());
        unmanagedCopy.setName(realmSource.getName());
        unmanagedCopy.setDescription(realmSource.getDescription());
        unmanagedCopy.setHeaderLandscapeUrl(realmSource.getHeaderLandscapeUrl());
        unmanagedCopy.setCoverCatalogUrl(realmSource.getCoverCatalogUrl());

        // Deep copy of listContents
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null, not to an empty list.
            unmanagedCopy.setListContents(null);
        } else {
            RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelContent> managedlistContentsList = realmSource.getListContents();
            RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelContent> unmanaged_listContentsList = new RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelContent>();
            unmanagedCopy.setListContents(unmanaged_listContentsList);
            // Every item is copied one level deeper, so the limit bounds how far links are
            // followed.
            int nextDepth = currentDepth + 1;
            int size = managedlistContentsList.size();
            for (int i = 0; i < size; i++) {
                InfiniModelContent item = io.realm.InfiniModelContentRealmProxy.a(managedlistContentsList.b(i), nextDepth, maxDepth, cache);
                unmanaged_listContentsList.a(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites every field but the id on the existing row; the id stays because the row was
     * found by it.
     */
    static com.zalletia.android.infiniapp.model.realm.InfiniModelContentList update(Realm realm, com.zalletia.android.infiniapp.model.realm.InfiniModelContentList realmObject, com.zalletia.android.infiniapp.model.realm.InfiniModelContentList newObject, Map<RealmModel, RealmObjectProxy> cache) {
        InfiniModelContentListRealmProxyInterface realmObjectTarget = (InfiniModelContentListRealmProxyInterface) realmObject;
        InfiniModelContentListRealmProxyInterface realmObjectSource = (InfiniModelContentListRealmProxyInterface) newObject;
        realmObjectTarget.setChannelId(realmObjectSource.getChannelId());
        realmObjectTarget.setName(realmObjectSource.getName());
        realmObjectTarget.setDescription(realmObjectSource.getDescription());
        realmObjectTarget.setHeaderLandscapeUrl(realmObjectSource.getHeaderLandscapeUrl());
        realmObjectTarget.setCoverCatalogUrl(realmObjectSource.getCoverCatalogUrl());
        RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelContent> listContentsList = realmObjectSource.getListContents();
        RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelContent> listContentsRealmList = realmObjectTarget.getListContents();
        // Cleared before the null check, unlike copy, so a null source list leaves the row with an
        // empty list.
        listContentsRealmList.clear();
        if (listContentsList != null) {
            for (int i = 0; i < listContentsList.size(); i++) {
                com.zalletia.android.infiniapp.model.realm.InfiniModelContent listContentsItem = listContentsList.b(i);
                com.zalletia.android.infiniapp.model.realm.InfiniModelContent cacheListContents = (com.zalletia.android.infiniapp.model.realm.InfiniModelContent) cache.get(listContentsItem);
                if (cacheListContents != null) {
                    listContentsRealmList.a(cacheListContents);
                } else {
                    // Nested items are always copied with update true, whatever the caller passed
                    // to copyOrUpdate.
                    listContentsRealmList.a(io.realm.InfiniModelContentRealmProxy.a(realm, listContentsItem, true, cache));
                }
            }
        }
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // When RealmObject.b rejects this object, no field is read and the fixed text is returned.
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("InfiniModelContentList = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{channelId:");
        stringBuilder.append(getChannelId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{headerLandscapeUrl:");
        stringBuilder.append(getHeaderLandscapeUrl() != null ? getHeaderLandscapeUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coverCatalogUrl:");
        stringBuilder.append(getCoverCatalogUrl() != null ? getCoverCatalogUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{listContents:");
        // Only the list size is printed, not its items.
        stringBuilder.append("RealmList<InfiniModelContent>[").append(getListContents().size()).append("]");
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
        String realmName = proxyState.a().f();
        String tableName = proxyState.b().b().j();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves; for row 3 that
        // adds 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another object of this exact proxy class can be equal.
        if (o == null || getClass() != o.getClass()) return false;

        InfiniModelContentListRealmProxy aInfiniModelContentList = (InfiniModelContentListRealmProxy)o;

        String path = proxyState.a().f();
        String otherPath = aInfiniModelContentList.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().j();
        String otherTableName = aInfiniModelContentList.proxyState.b().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies are equal when realm name, table name and row index all match, whatever
        // their field values.
        return proxyState.b().c() == aInfiniModelContentList.proxyState.b().c();
    }
}
