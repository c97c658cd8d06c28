/*
 * Binds the InfiniModelSeries model to a database row. Getters and setters read and write nine
 * columns through the proxy state m and the column indexes in l, and a cached RealmList wraps the
 * listSeasons link list. X_ must run before any accessor, because it fills l and m from the
 * thread-local object context read through BaseRealm.f. Static methods describe the schema, copy
 * an object into a Realm (updating the row found by id or creating a new one) and build detached
 * copies down to a depth limit. Each of these static methods takes an identity cache, so an object
 * reached twice maps to one result. equals and hashCode identify a proxy by its m.a().f() string,
 * table name and row index.
 */
package io.realm;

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

public class InfiniModelSeriesRealmProxy extends com.zalletia.android.infiniapp.model.realm.InfiniModelSeries
    implements RealmObjectProxy, InfiniModelSeriesRealmProxyInterface {

    /**
     * Holds one long per persisted property, filled by looking up each property name in the
     * InfiniModelSeries object schema; a to i follow the order id through listSeasons.
     */
    static final class InfiniModelSeriesColumnInfo extends ColumnInfo {
        long a;
        long b;
        long c;
        long d;
        long e;
        long f;
        long g;
        long h;
        long i;

        InfiniModelSeriesColumnInfo(OsSchemaInfo schemaInfo) {
            // The count 9 matches the nine lookups below, and each field stores the result of
            // a(name, objectSchemaInfo) for its property.
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("InfiniModelSeries");
            this.a = a("id", objectSchemaInfo);
            this.b = a("categoryId", objectSchemaInfo);
            this.c = a("channelId", objectSchemaInfo);
            this.d = a("name", objectSchemaInfo);
            this.e = a("description", objectSchemaInfo);
            this.f = a("headerLandscapeUrl", objectSchemaInfo);
            this.g = a("coverCatalogUrl", objectSchemaInfo);
            this.h = a("shareUrl", objectSchemaInfo);
            this.i = a("listSeasons", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final InfiniModelSeriesColumnInfo srcInfo = (InfiniModelSeriesColumnInfo) src;
            final InfiniModelSeriesColumnInfo dstInfo = (InfiniModelSeriesColumnInfo) dst;
            dstInfo.a = srcInfo.a;
            dstInfo.b = srcInfo.b;
            dstInfo.c = srcInfo.c;
            dstInfo.d = srcInfo.d;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
        }
    }

    /**
     * Built once when the class loads, by q(), and handed out unchanged by o().
     */
    private static final OsObjectSchemaInfo j = q();

    /**
     * Declares the nine properties in the same order as the column info and k: three INTEGER, five
     * STRING and one LIST of InfiniModelSeason. Only id passes true for the first two flags; the
     * integer properties pass true as the last flag and the strings pass false.
     */
    private static OsObjectSchemaInfo q() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("InfiniModelSeries");
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("categoryId", RealmFieldType.INTEGER, false, false, true);
        builder.a("channelId", RealmFieldType.INTEGER, false, false, true);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("description", RealmFieldType.STRING, false, false, false);
        builder.a("headerLandscapeUrl", RealmFieldType.STRING, false, false, false);
        builder.a("coverCatalogUrl", RealmFieldType.STRING, false, false, false);
        builder.a("shareUrl", RealmFieldType.STRING, false, false, false);
        builder.a("listSeasons", RealmFieldType.LIST, "InfiniModelSeason");
        return builder.a();
    }

    /**
     * Names of all nine persisted properties in schema order, wrapped so that any attempt to
     * modify the list throws UnsupportedOperationException.
     */
    private static final List<String> k;
    static {
        List<String> tmpList = new ArrayList<String>();
        tmpList.add("id");
        tmpList.add("categoryId");
        tmpList.add("channelId");
        tmpList.add("name");
        tmpList.add("description");
        tmpList.add("headerLandscapeUrl");
        tmpList.add("coverCatalogUrl");
        tmpList.add("shareUrl");
        tmpList.add("listSeasons");
        k = Collections.unmodifiableList(tmpList);
    }

    /**
     * Column indexes for this proxy, set by X_.
     */
    private InfiniModelSeriesColumnInfo l;
    /**
     * Binds this proxy to its Realm and row; it is null until X_ runs, and X_ skips setup once it
     * is set.
     */
    private ProxyState<com.zalletia.android.infiniapp.model.realm.InfiniModelSeries> m;
    /**
     * Wrapper for listSeasons, built on the first call to n() and reused afterwards.
     */
    private RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSeason> n;

    InfiniModelSeriesRealmProxy() {
        m.f();
    }

    /**
     * Sets up l and m from the context object stored in BaseRealm.f for the current thread. The
     * null check makes repeated calls keep the first state, so the context must already hold this
     * object's values when the first call happens.
     */
    @Override
    public void X_() {
        if (this.m != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        this.l = (InfiniModelSeriesColumnInfo) context.c();
        this.m = new ProxyState<com.zalletia.android.infiniapp.model.realm.InfiniModelSeries>(this);
        m.a(context.a());
        m.a(context.b());
        m.a(context.d());
        m.a(context.e());
    }

    /**
     * Reads id from column l.a of the bound row; like every getter here it calls m.a().e() first,
     * so it needs X_ to have run.
     */
    @Override
    @SuppressWarnings("cast")
    public long f() {
        m.a().e();
        return (long) m.b().f(l.a);
    }

    /**
     * Outside the m.e() branch this always ends in RealmException after the m.a().e() call, so no
     * path here writes column l.a.
     */
    @Override
    public void a(long value) {
        if (m.e()) {
            // the primary key is never changed through this setter
            return;
        }
        m.a().e();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public long g() {
        m.a().e();
        return (long) m.b().f(l.b);
    }

    /**
     * Two write paths. When m.e() is true, the value is dropped if m.c() is false; otherwise it
     * goes through the row's table with the row index from row.c(). When m.e() is false, m.a().e()
     * runs first and the value is written to the row directly. The other scalar setters follow the
     * same shape.
     */
    @Override
    public void b(long value) {
        if (m.e()) {
            if (!m.c()) {
                return;
            }
            Row row = m.b();
            row.b().a(l.b, row.c(), value, true);
        } else {
            m.a().e();
            m.b().a(l.b, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long h() {
        m.a().e();
        return (long) m.b().f(l.c);
    }

    @Override
    public void c(long value) {
        if (m.e()) {
            if (!m.c()) {
                return;
            }
            Row row = m.b();
            row.b().a(l.c, row.c(), value, true);
        } else {
            m.a().e();
            m.b().a(l.c, value);
        }
    }

    @Override
    public String i() {
        m.a().e();
        return m.b().k(l.d);
    }

    /**
     * A null name is routed to separate calls, the three-argument table call in the first branch
     * and m.b().c in the second, rather than to the string overloads; f, g, h and i repeat this
     * branching for description and the three URL columns.
     */
    @Override
    public void e(String value) {
        if (m.e()) {
            if (!m.c()) {
                return;
            }
            Row row = m.b();
            if (value == null) {
                row.b().a(l.d, row.c(), true);
            } else {
                row.b().a(l.d, row.c(), value, true);
            }
        } else {
            m.a().e();
            if (value == null) {
                m.b().c(l.d);
            } else {
                m.b().a(l.d, value);
            }
        }
    }

    @Override
    public String j() {
        m.a().e();
        return m.b().k(l.e);
    }

    @Override
    public void f(String value) {
        if (m.e()) {
            if (!m.c()) {
                return;
            }
            Row row = m.b();
            if (value == null) {
                row.b().a(l.e, row.c(), true);
            } else {
                row.b().a(l.e, row.c(), value, true);
            }
        } else {
            m.a().e();
            if (value == null) {
                m.b().c(l.e);
            } else {
                m.b().a(l.e, value);
            }
        }
    }

    @Override
    public String k() {
        m.a().e();
        return m.b().k(l.f);
    }

    @Override
    public void g(String value) {
        if (m.e()) {
            if (!m.c()) {
                return;
            }
            Row row = m.b();
            if (value == null) {
                row.b().a(l.f, row.c(), true);
            } else {
                row.b().a(l.f, row.c(), value, true);
            }
        } else {
            m.a().e();
            if (value == null) {
                m.b().c(l.f);
            } else {
                m.b().a(l.f, value);
            }
        }
    }

    @Override
    public String l() {
        m.a().e();
        return m.b().k(l.g);
    }

    @Override
    public void h(String value) {
        if (m.e()) {
            if (!m.c()) {
                return;
            }
            Row row = m.b();
            if (value == null) {
                row.b().a(l.g, row.c(), true);
            } else {
                row.b().a(l.g, row.c(), value, true);
            }
        } else {
            m.a().e();
            if (value == null) {
                m.b().c(l.g);
            } else {
                m.b().a(l.g, value);
            }
        }
    }

    @Override
    public String m() {
        m.a().e();
        return m.b().k(l.h);
    }

    @Override
    public void i(String value) {
        if (m.e()) {
            if (!m.c()) {
                return;
            }
            Row row = m.b();
            if (value == null) {
                row.b().a(l.h, row.c(), true);
            } else {
                row.b().a(l.h, row.c(), value, true);
            }
        } else {
            m.a().e();
            if (value == null) {
                m.b().c(l.h);
            } else {
                m.b().a(l.h, value);
            }
        }
    }

    /**
     * Wraps the OsList of column l.i only on the first call and returns that same instance
     * afterwards, so all callers share one wrapper.
     */
    @Override
    public RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSeason> n() {
        m.a().e();
        // use the cached value if available
        if (n != null) {
            return n;
        } else {
            OsList osList = m.b().n(l.i);
            n = new RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSeason>(com.zalletia.android.infiniapp.model.realm.InfiniModelSeason.class, osList, m.a());
            return n;
        }
    }

    /**
     * Replaces the contents of listSeasons with the elements of value.
     */
    @Override
    public void b(RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSeason> value) {
        if (m.e()) {
            if (!m.c()) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (m.d().contains("listSeasons")) {
                return;
            }
            // When value is non-null and value.a() is false, a new list is built. Null items and
            // items for which RealmObject.c is true are kept as they are, and every other item is
            // replaced by realm.a(item); the cast requires m.a() to be a Realm.
            if (value != null && !value.a()) {
                Realm realm = (Realm) m.a();
                RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSeason> original = value;
                value = new RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSeason>();
                for (com.zalletia.android.infiniapp.model.realm.InfiniModelSeason item : original) {
                    if (item == null || RealmObject.c(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        // The stored list is cleared before any element is checked, so a null value leaves it
        // empty and an exception part-way leaves only the elements added before it.
        m.a().e();
        OsList osList = m.b().n(l.i);
        osList.a();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            // Each element must pass both RealmObject.c and RealmObject.b and hold the same m.a()
            // object as this proxy (compared by reference); the link is stored as the row index
            // taken from the element's Y_().b().c().
            if (!(RealmObject.c(linkedObject) && RealmObject.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).Y_().a() != m.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            osList.b(((RealmObjectProxy) linkedObject).Y_().b().c());
        }
    }

    public static OsObjectSchemaInfo o() {
        return j;
    }

    /**
     * Creates fresh column info from the given schema; each call does a new lookup.
     */
    @SuppressWarnings("cast")
    public static InfiniModelSeriesColumnInfo a(OsSchemaInfo schemaInfo) {
        return new InfiniModelSeriesColumnInfo(schemaInfo);
    }

    /**
     * Returns the counterpart of object in realm. A proxy whose Realm has a different c than realm
     * throws; a proxy whose f() string equals realm.f() is returned as is; an object already in
     * cache yields its cached copy. With update, the id from f() is looked up in the primary-key
     * column. For example, id 42 with no row gives -1 and falls back to creation through b, while
     * a found row gets a new proxy that is cached and then overwritten by the four-argument a.
     */
    @SuppressWarnings("cast")
    public static com.zalletia.android.infiniapp.model.realm.InfiniModelSeries a(Realm realm, com.zalletia.android.infiniapp.model.realm.InfiniModelSeries object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy 
                && ((RealmObjectProxy) object).Y_().a() != null
                && ((RealmObjectProxy) object).Y_().a().c != realm.c) 
            {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other"
                        + " threads cannot be copied into this Realm instance.");
            }
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).Y_().a() != null
                && ((RealmObjectProxy) object).Y_().a().f().equals(realm.f())) 
            {
                return object;
            }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.zalletia.android.infiniapp.model.realm.InfiniModelSeries)cachedRealmObject;
        }

        com.zalletia.android.infiniapp.model.realm.InfiniModelSeries realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(com.zalletia.android.infiniapp.model.realm.InfiniModelSeries.class);
            long pkColumnIndex = table.d();
            long rowIndex = table.b(pkColumnIndex, ((InfiniModelSeriesRealmProxyInterface) object).f());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // objectContext.a receives the realm, row and column info before the proxy is
                    // built, since X_ reads its state from this same thread-local context object;
                    // the finally call to objectContext.f runs even if construction throws.
                    objectContext.a(realm, table.e(rowIndex), realm.i().c(com.zalletia.android.infiniapp.model.realm.InfiniModelSeries.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.InfiniModelSeriesRealmProxy();
                    // The proxy is cached before the update copy runs, so later lookups of the
                    // same source object during this copy return it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            }
        }

        // A found row goes to the update copy; a missing row, or update false, goes to creation
        // through b.
        return (canUpdate) ? a(realm, realmObject, object, cache) : b(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's id, caches it at once, then copies the seven other
     * scalar fields; id is not set again because it was passed at creation. A null source list
     * leaves the new list untouched. Otherwise the list is cleared, and each season is taken from
     * the cache or copied with the same update flag.
     */
    public static com.zalletia.android.infiniapp.model.realm.InfiniModelSeries b(Realm realm, com.zalletia.android.infiniapp.model.realm.InfiniModelSeries newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.zalletia.android.infiniapp.model.realm.InfiniModelSeries) cachedRealmObject;
        }

        com.zalletia.android.infiniapp.model.realm.InfiniModelSeries realmObject = realm.a(com.zalletia.android.infiniapp.model.realm.InfiniModelSeries.class, (Object) ((InfiniModelSeriesRealmProxyInterface) newObject).f(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        InfiniModelSeriesRealmProxyInterface realmObjectSource = (InfiniModelSeriesRealmProxyInterface) newObject;
        InfiniModelSeriesRealmProxyInterface realmObjectCopy = (InfiniModelSeriesRealmProxyInterface) realmObject;

        realmObjectCopy.b(realmObjectSource.g());
        realmObjectCopy.c(realmObjectSource.h());
        realmObjectCopy.e(realmObjectSource.i());
        realmObjectCopy.f(realmObjectSource.j());
        realmObjectCopy.g(realmObjectSource.k());
        realmObjectCopy.h(realmObjectSource.l());
        realmObjectCopy.i(realmObjectSource.m());

        RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSeason> listSeasonsList = realmObjectSource.n();
        if (listSeasonsList != null) {
            // The target comes from the copy's own n(), so seasons are added to the list of the
            // new row.
            RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSeason> listSeasonsRealmList = realmObjectCopy.n();
            listSeasonsRealmList.clear();
            for (int i = 0; i < listSeasonsList.size(); i++) {
                com.zalletia.android.infiniapp.model.realm.InfiniModelSeason listSeasonsItem = listSeasonsList.b(i);
                com.zalletia.android.infiniapp.model.realm.InfiniModelSeason cacheseasons = (com.zalletia.android.infiniapp.model.realm.InfiniModelSeason) cache.get(listSeasonsItem);
                if (cacheseasons != null) {
                    listSeasonsRealmList.a(cacheseasons);
                } else {
                    listSeasonsRealmList.a(io.realm.InfiniModelSeasonRealmProxy.copyOrUpdate(realm, listSeasonsItem, update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Builds an unmanaged copy of a managed object, following links at most maxDepth levels deep,
     * and returns null for a null object or when currentDepth exceeds maxDepth. cache maps each
     * managed object to its copy and to the shallowest depth at which it was filled.
     */
    public static com.zalletia.android.infiniapp.model.realm.InfiniModelSeries a(com.zalletia.android.infiniapp.model.realm.InfiniModelSeries realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.zalletia.android.infiniapp.model.realm.InfiniModelSeries unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.zalletia.android.infiniapp.model.realm.InfiniModelSeries();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy cached at the same or a shallower depth is returned as is; one cached deeper
            // is refilled at the smaller depth so more levels fit. Example: first reached at depth
            // 2 with maxDepth 2, its list is set to null; reached again at depth 1, 1 < 2, so it
            // is refilled and gets its seasons.
            if (currentDepth >= cachedObject.a) {
                return (com.zalletia.android.infiniapp.model.realm.InfiniModelSeries) cachedObject.b;
            }
            unmanagedObject = (com.zalletia.android.infiniapp.model.realm.InfiniModelSeries) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        InfiniModelSeriesRealmProxyInterface unmanagedCopy = (InfiniModelSeriesRealmProxyInterface) unmanagedObject;
        InfiniModelSeriesRealmProxyInterface realmSource = (InfiniModelSeriesRealmProxyInterface) realmObject;
        // id is copied here as well, unlike in the two copy paths into a Realm.
        unmanagedCopy.a(realmSource.f());
        unmanagedCopy.b(realmSource.g());
        unmanagedCopy.c(realmSource.h());
        unmanagedCopy.e(realmSource.i());
        unmanagedCopy.f(realmSource.j());
        unmanagedCopy.g(realmSource.k());
        unmanagedCopy.h(realmSource.l());
        unmanagedCopy.i(realmSource.m());

        // Deep copy of listSeasons
        if (currentDepth == maxDepth) {
            unmanagedCopy.b(null);
        } else {
            RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSeason> managedlistSeasonsList = realmSource.n();
            RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSeason> unmanagedlistSeasonsList = new RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSeason>();
            unmanagedCopy.b(unmanagedlistSeasonsList);
            int nextDepth = currentDepth + 1;
            int size = managedlistSeasonsList.size();
            for (int i = 0; i < size; i++) {
                com.zalletia.android.infiniapp.model.realm.InfiniModelSeason item = io.realm.InfiniModelSeasonRealmProxy.createDetachedCopy(managedlistSeasonsList.b(i), nextDepth, maxDepth, cache);
                unmanagedlistSeasonsList.a(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites every field except id on the existing managed object from newObject. The target
     * list is always cleared, so a null source list leaves it empty, unlike in b; seasons not
     * found in the cache are copied with update forced to true.
     */
    static com.zalletia.android.infiniapp.model.realm.InfiniModelSeries a(Realm realm, com.zalletia.android.infiniapp.model.realm.InfiniModelSeries realmObject, com.zalletia.android.infiniapp.model.realm.InfiniModelSeries newObject, Map<RealmModel, RealmObjectProxy> cache) {
        InfiniModelSeriesRealmProxyInterface realmObjectTarget = (InfiniModelSeriesRealmProxyInterface) realmObject;
        InfiniModelSeriesRealmProxyInterface realmObjectSource = (InfiniModelSeriesRealmProxyInterface) newObject;
        realmObjectTarget.b(realmObjectSource.g());
        realmObjectTarget.c(realmObjectSource.h());
        realmObjectTarget.e(realmObjectSource.i());
        realmObjectTarget.f(realmObjectSource.j());
        realmObjectTarget.g(realmObjectSource.k());
        realmObjectTarget.h(realmObjectSource.l());
        realmObjectTarget.i(realmObjectSource.m());
        RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSeason> listSeasonsList = realmObjectSource.n();
        RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSeason> listSeasonsRealmList = realmObjectTarget.n();
        listSeasonsRealmList.clear();
        if (listSeasonsList != null) {
            for (int i = 0; i < listSeasonsList.size(); i++) {
                com.zalletia.android.infiniapp.model.realm.InfiniModelSeason listSeasonsItem = listSeasonsList.b(i);
                com.zalletia.android.infiniapp.model.realm.InfiniModelSeason cacheseasons = (com.zalletia.android.infiniapp.model.realm.InfiniModelSeason) cache.get(listSeasonsItem);
                if (cacheseasons != null) {
                    listSeasonsRealmList.a(cacheseasons);
                } else {
                    listSeasonsRealmList.a(InfiniModelSeasonRealmProxy.copyOrUpdate(realm, listSeasonsItem, true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Returns Invalid object when RealmObject.b(this) is false. Otherwise it gives, for example,
     * InfiniModelSeries =
     * proxy[{id:7},{categoryId:2},...,{name:null},...,{listSeasons:RealmList<InfiniModelSeason>[3]}],
     * showing the list by its size only. Each non-null string getter is called twice.
     */
    @Override
    public String toString() {
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("InfiniModelSeries = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(f());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{categoryId:");
        stringBuilder.append(g());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{channelId:");
        stringBuilder.append(h());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(i() != null ? i() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(j() != null ? j() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{headerLandscapeUrl:");
        stringBuilder.append(k() != null ? k() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coverCatalogUrl:");
        stringBuilder.append(l() != null ? l() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shareUrl:");
        stringBuilder.append(m() != null ? m() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{listSeasons:");
        stringBuilder.append("RealmList<InfiniModelSeason>[").append(n().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the proxy state, which is null until X_ has run.
     */
    @Override
    public ProxyState<?> Y_() {
        return m;
    }

    /**
     * Combines the m.a().f() string, the table name and the row index with the 17/31 scheme,
     * folding the long row index into an int by XOR of its two halves, so row 5 adds 5. equals
     * compares the same three values, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = m.a().f();
        String tableName = m.b().b().j();
        long rowIndex = m.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Only objects of exactly this proxy class can be equal, so an unmanaged InfiniModelSeries
     * never equals a proxy. Two proxies match when their m.a().f() strings, table names and row
     * indexes agree, with a null string matching only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InfiniModelSeriesRealmProxy aInfiniModelSeries = (InfiniModelSeriesRealmProxy)o;

        String path = m.a().f();
        String otherPath = aInfiniModelSeries.m.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = m.b().b().j();
        String otherTableName = aInfiniModelSeries.m.b().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (m.b().c() != aInfiniModelSeries.m.b().c()) return false;

        return true;
    }

    /**
     * Returns the model name with the prefix class_.
     */
    public static String p() {
        return "class_InfiniModelSeries";
    }
}
