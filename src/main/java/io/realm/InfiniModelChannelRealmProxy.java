/*
 * Maps the InfiniModelChannel model onto a Realm table row. The nested column-info class looks up
 * a column key for each of the seven fields, and the proxy's getters and setters read and write
 * the bound row through those keys. Static helpers build the table schema, copy an unmanaged
 * channel into a realm as a new row or onto the row with the same id, and make detached copies
 * down to a chosen depth. A proxy gets its realm, row and column info in X_ from the object
 * context stored on BaseRealm, which the update path fills just before it creates a proxy.
 * Equality and hashing go by realm path, table name and row index.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelChannel;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSchedule;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InfiniModelChannelRealmProxy extends InfiniModelChannel
        implements RealmObjectProxy, InfiniModelChannelRealmProxyInterface {

    /**
     * Holds one column key per field, each looked up by field name in the "InfiniModelChannel"
     * object schema: a is id, b providerId, c providerName, d name, e logoUrl, f logoGrayscaleUrl
     * and g listSchedules.
     */
    static final class InfiniModelChannelColumnInfo extends ColumnInfo {
        long a;
        long b;
        long c;
        long d;
        long e;
        long f;
        long g;

        InfiniModelChannelColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 passed here matches the seven column lookups that follow.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("InfiniModelChannel");
            this.a = this.a("id", objectSchemaInfo);
            this.b = this.a("providerId", objectSchemaInfo);
            this.c = this.a("providerName", objectSchemaInfo);
            this.d = this.a("name", objectSchemaInfo);
            this.e = this.a("logoUrl", objectSchemaInfo);
            this.f = this.a("logoGrayscaleUrl", objectSchemaInfo);
            this.g = this.a("listSchedules", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo outCopy, ColumnInfo flush) {
            InfiniModelChannelColumnInfo src = (InfiniModelChannelColumnInfo) outCopy;
            InfiniModelChannelColumnInfo dst = (InfiniModelChannelColumnInfo) flush;
            dst.a = src.a;
            dst.b = src.b;
            dst.c = src.c;
            dst.d = src.d;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
        }
    }

    /**
     * Built once by o() when the class is loaded; m() returns this same instance on every call.
     */
    private static final OsObjectSchemaInfo h = InfiniModelChannelRealmProxy.o();

    /**
     * Field names in schema order.
     */
    private static final List<String> i;

    static {
        List<String> names = new ArrayList();
        names.add("id");
        names.add("providerId");
        names.add("providerName");
        names.add("name");
        names.add("logoUrl");
        names.add("logoGrayscaleUrl");
        names.add("listSchedules");
        // Wrapping makes the list read-only, so any add or remove on it throws
        // UnsupportedOperationException.
        i = Collections.unmodifiableList(names);
    }

    /**
     * Column keys for this proxy, set in X_ from the object context.
     */
    private InfiniModelChannelColumnInfo j;
    /**
     * Null until X_ runs; every accessor dereferences it.
     */
    private ProxyState<InfiniModelChannel> k;
    /**
     * Schedule list wrapper, built on the first call to l() and reused after that.
     */
    private RealmList<InfiniModelSchedule> l;

    InfiniModelChannelRealmProxy() {
        this.k.f();
    }

    // Binds this proxy to the realm, row and column info of the current object context.
    @Override
    public void X_() {
        // A proxy that is already bound keeps its first binding, so repeat calls change nothing.
        if (this.k != null) {
            return;
        }

        // The context must already hold this row's realm, row and column info. In a(Realm,
        // InfiniModelChannel, boolean, Map) it is filled right before the proxy is created and
        // reset in a finally block.
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.f.get();
        this.j = (InfiniModelChannelRealmProxy.InfiniModelChannelColumnInfo) context.c();
        this.k = new ProxyState(this);
        this.k.a(context.a());
        this.k.a(context.b());
        this.k.a(context.d());
        this.k.a(context.e());
    }

    /**
     * Every getter calls k.a().e() before it touches the row, then reads the column through its
     * key in j. Here that key is j.a, the id column.
     */
    @Override
    public long f() {
        this.k.a().e();
        return this.k.b().f(this.j.a);
    }

    @Override
    public void b(long value) {
        if (!this.k.e()) {
            this.k.a().e();
            throw new RealmException("Primary key field \'id\' cannot be changed after object was created.");
        }
    }

    @Override
    public long g() {
        this.k.a().e();
        return this.k.b().f(this.j.b);
    }

    @Override
    public void c(long value) {
        if (this.k.e()) {
            if (!this.k.c()) {
                return;
            }

            Row row = this.k.b();
            row.b().a(this.j.b, row.c(), value, true);
        } else {
            this.k.a().e();
            this.k.b().a(this.j.b, value);
        }
    }

    @Override
    public String h() {
        this.k.a().e();
        return this.k.b().k(this.j.c);
    }

    @Override
    public void e(String value) {
        if (this.k.e()) {
            if (!this.k.c()) {
                return;
            }

            Row row = this.k.b();
            if (value == null) {
                row.b().a(this.j.c, row.c(), true);
            } else {
                row.b().a(this.j.c, row.c(), value, true);
            }
        } else {
            this.k.a().e();
            if (value == null) {
                this.k.b().c(this.j.c);
            } else {
                this.k.b().a(this.j.c, value);
            }
        }
    }

    @Override
    public String i() {
        this.k.a().e();
        return this.k.b().k(this.j.d);
    }

    @Override
    public void f(String value) {
        if (this.k.e()) {
            if (!this.k.c()) {
                return;
            }

            Row row = this.k.b();
            if (value == null) {
                row.b().a(this.j.d, row.c(), true);
            } else {
                row.b().a(this.j.d, row.c(), value, true);
            }
        } else {
            this.k.a().e();
            if (value == null) {
                this.k.b().c(this.j.d);
            } else {
                this.k.b().a(this.j.d, value);
            }
        }
    }

    @Override
    public String j() {
        this.k.a().e();
        return this.k.b().k(this.j.e);
    }

    @Override
    public void g(String value) {
        if (this.k.e()) {
            if (!this.k.c()) {
                return;
            }

            Row row = this.k.b();
            if (value == null) {
                row.b().a(this.j.e, row.c(), true);
            } else {
                row.b().a(this.j.e, row.c(), value, true);
            }
        } else {
            this.k.a().e();
            if (value == null) {
                this.k.b().c(this.j.e);
            } else {
                this.k.b().a(this.j.e, value);
            }
        }
    }

    @Override
    public String k() {
        this.k.a().e();
        return this.k.b().k(this.j.f);
    }

    @Override
    public void h(String value) {
        if (this.k.e()) {
            if (!this.k.c()) {
                return;
            }

            Row row = this.k.b();
            if (value == null) {
                row.b().a(this.j.f, row.c(), true);
            } else {
                row.b().a(this.j.f, row.c(), value, true);
            }
        } else {
            this.k.a().e();
            if (value == null) {
                this.k.b().c(this.j.f);
            } else {
                this.k.b().a(this.j.f, value);
            }
        }
    }

    @Override
    public RealmList<InfiniModelSchedule> l() {
        this.k.a().e();
        if (this.l != null) {
            return this.l;
        } else {
            Class dataClass = InfiniModelSchedule.class;
            OsList dataList = this.k.b().n(this.j.g);
            this.l = new RealmList(dataClass, dataList, this.k.a());
            return this.l;
        }
    }

    @Override
    public void b(RealmList<InfiniModelSchedule> value) {
        if (this.k.e()) {
            if (!this.k.c()) {
                return;
            }

            if (this.k.d().contains("listSchedules")) {
                return;
            }

            // Unmanaged elements are copied into the realm before being linked.
            if (value != null && !value.a()) {
                Realm realm = (Realm) this.k.a();
                RealmList managedList = new RealmList();
                Iterator iterator = value.iterator();

                while (iterator.hasNext()) {
                    InfiniModelSchedule item = (InfiniModelSchedule) iterator.next();
                    // Null items and items that RealmObject.c already accepts are added unchanged;
                    // only the others go through realm.a.
                    if (item != null && !RealmObject.c(item)) {
                        managedList.a(realm.a(item));
                    } else {
                        managedList.a(item);
                    }
                }

                value = managedList;
            }
        }

        this.k.a().e();
        OsList osList = this.k.b().n(this.j.g);
        // Clearing happens before the null check, so passing null leaves the list empty, not
        // unchanged.
        osList.a();
        if (value == null) {
            return;
        }

        Iterator valueIterator = value.iterator();

        while (valueIterator.hasNext()) {
            RealmModel model = (RealmModel) valueIterator.next();
            // An element must pass both RealmObject.c and RealmObject.b; otherwise
            // IllegalArgumentException is thrown.
            if (!RealmObject.c(model) || !RealmObject.b(model)) {
                throw new IllegalArgumentException("Each element of \'value\' must be a valid managed object.");
            }

            RealmObjectProxy proxy = (RealmObjectProxy) model;
            // Realm instances are compared by identity, so another instance opened on the same
            // file is rejected.
            if (proxy.Y_().a() != this.k.a()) {
                throw new IllegalArgumentException("Each element of \'value\' must belong to the same Realm.");
            }

            // Links the element by its row index.
            osList.b(proxy.Y_().b().c());
        }
    }

    /**
     * Builds the table schema: id and providerId as INTEGER, the four text fields as STRING, and
     * listSchedules as a LIST of InfiniModelSchedule. Only id has all three boolean flags set to
     * true, and it is the primary key that the update path searches.
     */
    private static OsObjectSchemaInfo o() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("InfiniModelChannel");
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("providerId", RealmFieldType.INTEGER, false, false, true);
        builder.a("providerName", RealmFieldType.STRING, false, false, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("logoUrl", RealmFieldType.STRING, false, false, false);
        builder.a("logoGrayscaleUrl", RealmFieldType.STRING, false, false, false);
        builder.a("listSchedules", RealmFieldType.LIST, "InfiniModelSchedule");
        return builder.a();
    }

    public static OsObjectSchemaInfo m() {
        return h;
    }

    /**
     * Makes a new column-info object on each call; no instance is cached here.
     */
    public static InfiniModelChannelColumnInfo a(OsSchemaInfo schemaInfo) {
        return new InfiniModelChannelColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed channel for the given object. A proxy bound to a realm is rejected when
     * its realm's c differs from this realm's c, and it is returned unchanged when both realms
     * have the same path f(). Otherwise the map returns any copy already made in this pass, which
     * keeps shared or cyclic graphs from being copied twice. Example: with update true and id 5
     * stored at row 12, row 12 gets the new values; with id 5 absent, rowIndex is -1, so b creates
     * a new row keyed 5.
     */
    public static InfiniModelChannel a(Realm realm, InfiniModelChannel object, boolean update, Map<RealmModel, RealmObjectProxy> map) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.Y_().a() != null) {
                BaseRealm otherRealm = objectProxy.Y_().a();
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                // An object already managed by a realm with the same path needs no copy.
                if (otherRealm.f().equals(realm.f())) {
                    return object;
                }
            }
        }

        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.f.get();
        RealmObjectProxy realmObjectProxy = (RealmObjectProxy) map.get(object);
        if (realmObjectProxy != null) {
            return (InfiniModelChannel) realmObjectProxy;
        } else {
            InfiniModelChannelRealmProxy existingObject = null;
            boolean canUpdate = update;
            // When updating, reuse the row that already has the same primary key.
            if (update) {
                Table table = realm.b(InfiniModelChannel.class);
                long primaryKeyColumn = table.d();
                long id = ((InfiniModelChannelRealmProxyInterface) object).f();
                long rowIndex = table.b(primaryKeyColumn, id);
                // table.b gives -1 when no row holds this id; in that case a new row is created.
                if (rowIndex != -1L) {
                    try {
                        // The context is filled with the found row before the proxy is built,
                        // because X_ reads its binding from it. The finally block resets the
                        // context even if construction throws.
                        context.a(realm, table.e(rowIndex), realm.i().c(InfiniModelChannel.class), false, Collections.emptyList());
                        existingObject = new InfiniModelChannelRealmProxy();
                        map.put(object, existingObject);
                    } finally {
                        context.f();
                    }
                } else {
                    canUpdate = false;
                }
            }

            return canUpdate ? a(realm, existingObject, object, map) : b(realm, object, update, map);
        }
    }

    /**
     * Creates a row keyed by the source id and stores it in the cache before any field is copied,
     * so later lookups in the same pass reuse it. It then copies providerId, the four strings and
     * the schedule list. Each schedule is taken from the cache or passed to
     * InfiniModelScheduleRealmProxy.copyOrUpdate with the same update flag. A null source list
     * leaves the new row's list as created.
     */
    public static InfiniModelChannel b(Realm realm, InfiniModelChannel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(newObject);
        if (cachedProxy != null) {
            return (InfiniModelChannel) cachedProxy;
        } else {
            InfiniModelChannel realmObject = (InfiniModelChannel) realm.a(InfiniModelChannel.class,
                    (Object) ((InfiniModelChannelRealmProxyInterface) newObject).f(),
                    false, Collections.emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            InfiniModelChannelRealmProxyInterface realmProxyObject = (InfiniModelChannelRealmProxyInterface) newObject;
            InfiniModelChannelRealmProxyInterface realmProxyCopy = (InfiniModelChannelRealmProxyInterface) realmObject;
            realmProxyCopy.c(realmProxyObject.g());
            realmProxyCopy.e(realmProxyObject.h());
            realmProxyCopy.f(realmProxyObject.i());
            realmProxyCopy.g(realmProxyObject.j());
            realmProxyCopy.h(realmProxyObject.k());
            RealmList listSchedulesList = realmProxyObject.l();
            if (listSchedulesList != null) {
                RealmList copiedList = realmProxyCopy.l();
                // Clearing first makes the target list match the source list exactly, in the same
                // order.
                copiedList.clear();

                for (int i = 0; i < listSchedulesList.size(); ++i) {
                    InfiniModelSchedule listSchedulesItem = (InfiniModelSchedule) listSchedulesList.b(i);
                    InfiniModelSchedule cachedItem = (InfiniModelSchedule) cache.get(listSchedulesItem);
                    if (cachedItem != null) {
                        copiedList.a(cachedItem);
                    } else {
                        copiedList.a(InfiniModelScheduleRealmProxy.copyOrUpdate(realm, listSchedulesItem, update, cache));
                    }
                }
            }

            return realmObject;
        }
    }

    /**
     * Returns an unmanaged copy, or null when realmObject is null or curDepth exceeds maxDepth.
     * The cache records each managed object with the depth of its copy. A copy made at the same or
     * a smaller depth is reused as is. A copy first made deeper is refilled at the shallower
     * depth, so more of its list is included.
     */
    public static InfiniModelChannel a(InfiniModelChannel realmObject, int curDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (curDepth <= maxDepth && realmObject != null) {
            RealmObjectProxy.CacheData cachedData = cache.get(realmObject);
            InfiniModelChannel unmanagedObject;
            if (cachedData == null) {
                unmanagedObject = new InfiniModelChannel();
                cache.put(realmObject, new RealmObjectProxy.CacheData(curDepth, unmanagedObject));
            } else {
                // Example: copied first at depth 2 and met again at depth 1; 1 >= 2 is false, so
                // the same object is refilled and its depth is lowered to 1.
                if (curDepth >= cachedData.a) {
                    return (InfiniModelChannel) cachedData.b;
                }

                unmanagedObject = (InfiniModelChannel) cachedData.b;
                cachedData.a = curDepth;
            }

            InfiniModelChannelRealmProxyInterface realmProxyObject = (InfiniModelChannelRealmProxyInterface) unmanagedObject;
            InfiniModelChannelRealmProxyInterface realmObjectProxy = (InfiniModelChannelRealmProxyInterface) realmObject;
            // The id is set through b(long) on the new InfiniModelChannel object, which, unlike
            // the proxy's setter, is not rejected here.
            realmProxyObject.b(realmObjectProxy.f());
            realmProxyObject.c(realmObjectProxy.g());
            realmProxyObject.e(realmObjectProxy.h());
            realmProxyObject.f(realmObjectProxy.i());
            realmProxyObject.g(realmObjectProxy.j());
            realmProxyObject.h(realmObjectProxy.k());
            // The list is left out once the maximum depth is reached.
            if (curDepth == maxDepth) {
                realmProxyObject.b((RealmList) null);
            } else {
                RealmList managedList = realmObjectProxy.l();
                RealmList unmanagedList = new RealmList();
                realmProxyObject.b(unmanagedList);
                int nextDepth = curDepth + 1;
                int size = managedList.size();

                for (int i = 0; i < size; ++i) {
                    InfiniModelSchedule item = (InfiniModelSchedule) managedList.b(i);
                    unmanagedList.a(InfiniModelScheduleRealmProxy.createDetachedCopy(item, nextDepth, maxDepth, cache));
                }
            }

            return unmanagedObject;
        } else {
            return null;
        }
    }

    /**
     * Copies every field except id from newObject onto the managed realmObject and returns
     * realmObject. Unlike b(...), it clears the schedule list even when the new list is null.
     * Elements not already in the cache go through copyOrUpdate with update fixed to true.
     */
    static InfiniModelChannel a(Realm realm, InfiniModelChannel realmObject, InfiniModelChannel newObject, Map<RealmModel, RealmObjectProxy> cache) {
        InfiniModelChannelRealmProxyInterface realmProxyObject = (InfiniModelChannelRealmProxyInterface) realmObject;
        InfiniModelChannelRealmProxyInterface newProxyObject = (InfiniModelChannelRealmProxyInterface) newObject;
        realmProxyObject.c(newProxyObject.g());
        realmProxyObject.e(newProxyObject.h());
        realmProxyObject.f(newProxyObject.i());
        realmProxyObject.g(newProxyObject.j());
        realmProxyObject.h(newProxyObject.k());
        RealmList newList = newProxyObject.l();
        RealmList realmList = realmProxyObject.l();
        realmList.clear();
        if (newList != null) {
            for (int i = 0; i < newList.size(); ++i) {
                InfiniModelSchedule item = (InfiniModelSchedule) newList.b(i);
                InfiniModelSchedule cachedItem = (InfiniModelSchedule) cache.get(item);
                if (cachedItem != null) {
                    realmList.a(cachedItem);
                } else {
                    realmList.a(InfiniModelScheduleRealmProxy.copyOrUpdate(realm, item, true, cache));
                }
            }
        }

        return realmObject;
    }

    @Override
    public String toString() {
        // An object that RealmObject.b rejects is printed as "Invalid object", and its row is not
        // read.
        if (!RealmObject.b(this)) {
            return "Invalid object";
        } else {
            StringBuilder builder = new StringBuilder("InfiniModelChannel = proxy[");
            builder.append("{id:");
            builder.append(this.f());
            builder.append("}");
            builder.append(",");
            builder.append("{providerId:");
            builder.append(this.g());
            builder.append("}");
            builder.append(",");
            builder.append("{providerName:");
            builder.append(this.h() != null ? this.h() : "null");
            builder.append("}");
            builder.append(",");
            builder.append("{name:");
            builder.append(this.i() != null ? this.i() : "null");
            builder.append("}");
            builder.append(",");
            builder.append("{logoUrl:");
            builder.append(this.j() != null ? this.j() : "null");
            builder.append("}");
            builder.append(",");
            builder.append("{logoGrayscaleUrl:");
            builder.append(this.k() != null ? this.k() : "null");
            builder.append("}");
            builder.append(",");
            builder.append("{listSchedules:");
            // Only the size of the schedule list is printed, not its elements.
            builder.append("RealmList<InfiniModelSchedule>[").append(this.l().size()).append("]");
            builder.append("}");
            builder.append("]");
            return builder.toString();
        }
    }

    @Override
    public ProxyState<?> Y_() {
        return this.k;
    }

    @Override
    public int hashCode() {
        String realmPath = this.k.a().f();
        String tableName = this.k.b().b().j();
        long rowIndex = this.k.b().c();
        int result = 17;
        result = 31 * result + (realmPath != null ? realmPath.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ rowIndex >>> 32);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            InfiniModelChannelRealmProxy other = (InfiniModelChannelRealmProxy) o;
            String name = this.k.a().f();
            String otherName = other.k.a().f();
            if (name != null) {
                if (!name.equals(otherName)) {
                    return false;
                }
            } else if (otherName != null) {
                return false;
            }

            name = this.k.b().b().j();
            otherName = other.k.b().b().j();
            if (name != null) {
                if (!name.equals(otherName)) {
                    return false;
                }
            } else if (otherName != null) {
                return false;
            }

            if (this.k.b().c() != other.k.b().c()) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns the fixed table name: the model name with a class_ prefix.
     */
    public static String n() {
        return "class_InfiniModelChannel";
    }
}
