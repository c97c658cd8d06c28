/*
 * Maps a Realm model object onto the columns of its "InfiniModelApplicationData" table and
 * supplies the static helpers Realm uses for schema setup and copying. X_ must run before any
 * accessor, because it is the only place that sets the column indexes h and the ProxyState i that
 * every getter and setter dereferences. Copying into a Realm enters through a(realm, object,
 * update, cache). That method either reuses the row with the same id and overwrites it through the
 * four-argument a, or creates a row through b. The shared cache map means each source object is
 * copied only once. The depth-limited a builds unmanaged copies going the other way.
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

/**
 * Proxy subclass of the model: its accessors override the model's fields and go straight to the
 * stored row instead of Java fields.
 */
public class InfiniModelApplicationDataRealmProxy extends com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData
    implements RealmObjectProxy, InfiniModelApplicationDataRealmProxyInterface {

    /**
     * Holds one column index per persisted field; a to e follow the order id, storeUrl,
     * requiredVersion, inAppPurchaseList, singleSignOnList, matching the schema built in i() and
     * the names in g.
     */
    static final class InfiniModelApplicationDataColumnInfo extends ColumnInfo {
        long a;
        long b;
        long c;
        long d;
        long e;

        InfiniModelApplicationDataColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed to super must equal the five columns looked up below.
            super(5);
            // The lookup name must match the name given to the schema builder in i(), or no
            // indexes can be resolved.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("InfiniModelApplicationData");
            this.a = a("id", objectSchemaInfo);
            this.b = a("storeUrl", objectSchemaInfo);
            this.c = a("requiredVersion", objectSchemaInfo);
            this.d = a("inAppPurchaseList", objectSchemaInfo);
            this.e = a("singleSignOnList", objectSchemaInfo);
        }

        /**
         * Copies all five indexes from src into dst; both must be this subclass, otherwise the
         * casts throw ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final InfiniModelApplicationDataColumnInfo srcInfo = (InfiniModelApplicationDataColumnInfo) src;
            final InfiniModelApplicationDataColumnInfo dstInfo = (InfiniModelApplicationDataColumnInfo) dst;
            dstInfo.a = srcInfo.a;
            dstInfo.b = srcInfo.b;
            dstInfo.c = srcInfo.c;
            dstInfo.d = srcInfo.d;
            dstInfo.e = srcInfo.e;
        }
    }

    /**
     * Column indexes for this object, taken from the object context in X_.
     */
    private InfiniModelApplicationDataColumnInfo h;
    /**
     * Per-object state; stays null until X_ runs, and X_ uses that null as its "not yet
     * initialised" test.
     */
    private ProxyState<com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData> i;
    /**
     * Lazily built wrapper for the inAppPurchaseList column, reused by e() so repeated calls
     * return one instance.
     */
    private RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase> j;
    /**
     * Lazily built wrapper for the singleSignOnList column, reused by f() in the same way.
     */
    private RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn> k;
    /**
     * Schema description built once when the class loads and handed out by g().
     */
    private static final OsObjectSchemaInfo f = i();
    /**
     * Field names in schema order, wrapped unmodifiable so callers cannot change the shared list.
     */
    private static final List<String> g;

    static {
        final List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("storeUrl");
        fieldNames.add("requiredVersion");
        fieldNames.add("inAppPurchaseList");
        fieldNames.add("singleSignOnList");
        g = Collections.unmodifiableList(fieldNames);
    }

    InfiniModelApplicationDataRealmProxy() {
        i.f();
    }

    /**
     * Runs only once per object: later calls return at once, so the first context seen stays
     * bound. It casts the context's c() to this class's column-info type, so the context must have
     * been filled for this model type. It then copies four values from the context into a new
     * ProxyState.
     */
    @Override
    public void X_() {
        if (i != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        h = (InfiniModelApplicationDataColumnInfo) context.c();
        i = new ProxyState<>(this);
        i.a(context.a());
        i.a(context.b());
        i.a(context.d());
        i.a(context.e());
    }

    /**
     * Reads the id as a long from the column at index h.a.
     */
    @Override
    @SuppressWarnings("cast")
    public long b() {
        i.a().e();
        return i.b().f(h.a);
    }

    @Override
    public void a(long value) {
        if (i.e()) {
            // Primary Key
            return;
        }
        i.a().e();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String V_() {
        i.a().e();
        return i.b().k(h.b);
    }

    /**
     * Writes storeUrl. When i.e() is true, it writes only if i.c() is also true, and it goes
     * through the row's table with the row index and a trailing true flag. Otherwise it writes
     * through the row itself. In both paths null uses a separate call from a non-null value.
     */
    @Override
    public void c(String value) {
        if (i.e()) {
            if (!i.c()) {
                return;
            }
            final Row row = i.b();
            if (value == null) {
                // Null goes through the overload without a value argument.
                row.b().a(h.b, row.c(), true);
            } else {
                row.b().a(h.b, row.c(), value, true);
            }
            return;
        }
        i.a().e();
        if (value == null) {
            // Null is stored by a dedicated row call rather than by passing null as a value.
            i.b().c(h.b);
            return;
        }
        i.b().a(h.b, value);
    }

    @Override
    public String W_() {
        i.a().e();
        return i.b().k(h.c);
    }

    /**
     * Same two-path write as c(String), applied to the requiredVersion column h.c.
     */
    @Override
    public void d(String value) {
        if (i.e()) {
            if (!i.c()) {
                return;
            }
            final Row row = i.b();
            if (value == null) {
                row.b().a(h.c, row.c(), true);
            } else {
                row.b().a(h.c, row.c(), value, true);
            }
            return;
        }
        i.a().e();
        if (value == null) {
            i.b().c(h.c);
            return;
        }
        i.b().a(h.c, value);
    }

    @Override
    public RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase> e() {
        i.a().e();
        // use the cached value if available
        if (j != null) {
            return j;
        } else {
            final OsList osList = i.b().n(h.d);
            j = new RealmList<>(com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase.class, osList, i.a());
            return j;
        }
    }

    @Override
    public void c(RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase> value) {
        if (i.e()) {
            if (!i.c()) {
                return;
            }
            if (i.d().contains("inAppPurchaseList")) {
                return;
            }
            if (value != null && !value.a()) {
                final Realm realm = (Realm) i.a();
                final RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase> original = value;
                value = new RealmList<>();
                for (com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase item : original) {
                    if (item == null || RealmObject.c(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        i.a().e();
        final OsList links = i.b().n(h.d);
        // The stored list is cleared before any element is checked, so null leaves it empty. An
        // exception partway through leaves only the elements appended before the failing one.
        links.a();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase>) value) {
            // Each element must pass both RealmObject.c and RealmObject.b, or the whole call fails
            // with IllegalArgumentException.
            if (!(RealmObject.c(linkedObject) && RealmObject.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Compared by reference against this object's i.a(), so an element from another
            // instance is rejected even if it looks alike.
            if (((RealmObjectProxy)linkedObject).Y_().a() != i.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Only the element's row index is appended, so the list stores links to existing rows,
            // not copies.
            links.b(((RealmObjectProxy)linkedObject).Y_().b().c());
        }
    }

    @Override
    public RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn> f() {
        i.a().e();
        // use the cached value if available
        if (k != null) {
            return k;
        } else {
            final OsList osList = i.b().n(h.e);
            k = new RealmList<>(com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn.class, osList, i.a());
            return k;
        }
    }

    @Override
    public void d(RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn> value) {
        if (i.e()) {
            if (!i.c()) {
                return;
            }
            if (i.d().contains("singleSignOnList")) {
                return;
            }
            if (value != null && !value.a()) {
                final Realm realm = (Realm) i.a();
                final RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn> original = value;
                value = new RealmList<>();
                for (com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn item : original) {
                    if (item == null || RealmObject.c(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        i.a().e();
        final OsList links = i.b().n(h.e);
        links.a();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn>) value) {
            if (!(RealmObject.c(linkedObject) && RealmObject.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).Y_().a() != i.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(((RealmObjectProxy)linkedObject).Y_().b().c());
        }
    }

    /**
     * Declares the five properties in the same order as g and the column-info class. id is an
     * INTEGER with all three flags true, and the two strings have all three flags false. The two
     * LIST properties name the model classes their elements link to.
     */
    private static OsObjectSchemaInfo i() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("InfiniModelApplicationData");
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("storeUrl", RealmFieldType.STRING, false, false, false);
        builder.a("requiredVersion", RealmFieldType.STRING, false, false, false);
        builder.a("inAppPurchaseList", RealmFieldType.LIST, "InfiniModelInAppPurchase");
        builder.a("singleSignOnList", RealmFieldType.LIST, "InfiniModelSingleSignOn");
        return builder.a();
    }

    /**
     * Returns the schema instance built at class load; each call gets the same object.
     */
    public static OsObjectSchemaInfo g() {
        return f;
    }

    /**
     * Resolves a fresh set of column indexes against the given schema on every call.
     */
    public static InfiniModelApplicationDataColumnInfo a(OsSchemaInfo schemaInfo) {
        return new InfiniModelApplicationDataColumnInfo(schemaInfo);
    }

    /**
     * Table name is the model name with the "class_" prefix.
     */
    public static String h() {
        return "class_InfiniModelApplicationData";
    }

    /**
     * If object is already a proxy with a non-null i.a(), two checks run first. A different c
     * value throws. Equal f() values return the object itself with nothing copied. Otherwise the
     * cache is consulted, so an object seen earlier in the same copy yields its earlier result.
     */
    public static com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData a(Realm realm, com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).Y_().a() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).Y_().a();
            if (otherRealm.c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.f().equals(realm.f())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData) cachedRealmObject;
        }

        com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData realmObject = null;
        boolean canUpdate = update;
        // With update true and id 7 found at row 3, a proxy is built for row 3 and overwritten by
        // the four-argument a. If no row has id 7, the lookup gives -1, canUpdate turns false, and
        // b creates a new row instead.
        if (canUpdate) {
            Table table = realm.b(com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData.class);
            // row index of the object with the same primary key, -1 if none
            long pkColumnIndex = table.b(table.d(), ((InfiniModelApplicationDataRealmProxyInterface) object).b());
            if (pkColumnIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled with the found row before the proxy is constructed,
                    // and cleared in the finally block even if construction throws.
                    objectContext.a(realm, table.e(pkColumnIndex), realm.i().c(com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.InfiniModelApplicationDataRealmProxy();
                    // Cached before any fields are copied, so a reference back to this object met
                    // during the nested copies resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            }
        }

        return (canUpdate) ? a(realm, realmObject, object, cache) : b(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's id, then copies the two strings and both lists into
     * it. Each list element comes from the cache when it was already copied; otherwise it is
     * copied recursively with the same update flag. A null source list leaves the new row's list
     * untouched.
     */
    public static com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData b(Realm realm, com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData) cachedRealmObject;
        }

        com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData realmObject = realm.a(com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData.class,
            (Object) ((InfiniModelApplicationDataRealmProxyInterface) newObject).b(), false, Collections.<String>emptyList());
        // The cache entry is added before the lists are walked, so a cycle that leads back to
        // newObject stops at this entry instead of recursing again.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((InfiniModelApplicationDataRealmProxyInterface) realmObject).c(((InfiniModelApplicationDataRealmProxyInterface) newObject).V_());
        ((InfiniModelApplicationDataRealmProxyInterface) realmObject).d(((InfiniModelApplicationDataRealmProxyInterface) newObject).W_());

        RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase> inAppPurchaseListList = ((InfiniModelApplicationDataRealmProxyInterface) newObject).e();
        if (inAppPurchaseListList != null) {
            RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase> inAppPurchaseListRealmList = ((InfiniModelApplicationDataRealmProxyInterface) realmObject).e();
            // Cleared first so the copy holds exactly the source's elements in source order.
            inAppPurchaseListRealmList.clear();
            for (int i = 0; i < inAppPurchaseListList.size(); i++) {
                com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase inAppPurchaseListItem = inAppPurchaseListList.b(i);
                com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase cacheinAppPurchaseList = (com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase) cache.get(inAppPurchaseListItem);
                if (cacheinAppPurchaseList != null) {
                    inAppPurchaseListRealmList.a(cacheinAppPurchaseList);
                } else {
                    inAppPurchaseListRealmList.a(InfiniModelInAppPurchaseRealmProxy.a(realm, inAppPurchaseListItem, update, cache));
                }
            }
        }

        RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn> singleSignOnListList = ((InfiniModelApplicationDataRealmProxyInterface) newObject).f();
        if (singleSignOnListList != null) {
            RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn> singleSignOnListRealmList = ((InfiniModelApplicationDataRealmProxyInterface) realmObject).f();
            singleSignOnListRealmList.clear();
            for (int i = 0; i < singleSignOnListList.size(); i++) {
                com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn singleSignOnListItem = singleSignOnListList.b(i);
                com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn cachesingleSignOnList = (com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn) cache.get(singleSignOnListItem);
                if (cachesingleSignOnList != null) {
                    singleSignOnListRealmList.a(cachesingleSignOnList);
                } else {
                    singleSignOnListRealmList.a(InfiniModelSingleSignOnRealmProxy.a(realm, singleSignOnListItem, update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Builds an unmanaged copy that follows links down to maxDepth. Null input, or currentDepth
     * greater than maxDepth, gives null. Each copy is cached with the depth at which it was made.
     */
    public static com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData a(com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData) cachedObject.b;
            } else {
                unmanagedObject = (com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        ((InfiniModelApplicationDataRealmProxyInterface) unmanagedObject).a(((InfiniModelApplicationDataRealmProxyInterface) realmObject).b());
        ((InfiniModelApplicationDataRealmProxyInterface) unmanagedObject).c(((InfiniModelApplicationDataRealmProxyInterface) realmObject).V_());
        ((InfiniModelApplicationDataRealmProxyInterface) unmanagedObject).d(((InfiniModelApplicationDataRealmProxyInterface) realmObject).W_());

        // Deep copy of inAppPurchaseList
        if (currentDepth == maxDepth) {
            ((InfiniModelApplicationDataRealmProxyInterface) unmanagedObject).c((RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase>) null);
        } else {
            RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase> managedinAppPurchaseListList = ((InfiniModelApplicationDataRealmProxyInterface) realmObject).e();
            // The new list is attached to the copy before it is filled, so the copy already holds
            // it while the nested copies run.
            RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase> unmanagedinAppPurchaseListList = new RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase>();
            ((InfiniModelApplicationDataRealmProxyInterface) unmanagedObject).c(unmanagedinAppPurchaseListList);
            // Children are copied one level deeper; at maxDepth the branch above stores null
            // instead of a list.
            int nextDepth = currentDepth + 1;
            int size = managedinAppPurchaseListList.size();
            for (int i = 0; i < size; i++) {
                // Each element is copied through its own proxy's depth-limited a with the shared
                // cache, so repeated elements become one unmanaged instance.
                com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase item = InfiniModelInAppPurchaseRealmProxy.a(managedinAppPurchaseListList.b(i), nextDepth, maxDepth, cache);
                unmanagedinAppPurchaseListList.a(item);
            }
        }

        // Deep copy of singleSignOnList
        if (currentDepth == maxDepth) {
            ((InfiniModelApplicationDataRealmProxyInterface) unmanagedObject).d((RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn>) null);
        } else {
            RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn> managedsingleSignOnListList = ((InfiniModelApplicationDataRealmProxyInterface) realmObject).f();
            RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn> unmanagedsingleSignOnListList = new RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn>();
            ((InfiniModelApplicationDataRealmProxyInterface) unmanagedObject).d(unmanagedsingleSignOnListList);
            int nextDepth = currentDepth + 1;
            int size = managedsingleSignOnListList.size();
            for (int i = 0; i < size; i++) {
                com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn item = InfiniModelSingleSignOnRealmProxy.a(managedsingleSignOnListList.b(i), nextDepth, maxDepth, cache);
                unmanagedsingleSignOnListList.a(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row from newObject; the id is left alone. Both stored lists
     * are cleared without condition, so unlike b a null source list leaves the row's list empty.
     * Uncached elements are copied with update true.
     */
    static com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData a(Realm realm, com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData realmObject, com.zalletia.android.infiniapp.model.realm.InfiniModelApplicationData newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((InfiniModelApplicationDataRealmProxyInterface) realmObject).c(((InfiniModelApplicationDataRealmProxyInterface) newObject).V_());
        ((InfiniModelApplicationDataRealmProxyInterface) realmObject).d(((InfiniModelApplicationDataRealmProxyInterface) newObject).W_());
        RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase> inAppPurchaseListList = ((InfiniModelApplicationDataRealmProxyInterface) newObject).e();
        RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase> inAppPurchaseListRealmList = ((InfiniModelApplicationDataRealmProxyInterface) realmObject).e();
        inAppPurchaseListRealmList.clear();
        if (inAppPurchaseListList != null) {
            for (int i = 0; i < inAppPurchaseListList.size(); i++) {
                com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase inAppPurchaseListItem = inAppPurchaseListList.b(i);
                com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase cacheinAppPurchaseList = (com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase) cache.get(inAppPurchaseListItem);
                if (cacheinAppPurchaseList != null) {
                    inAppPurchaseListRealmList.a(cacheinAppPurchaseList);
                } else {
                    inAppPurchaseListRealmList.a(InfiniModelInAppPurchaseRealmProxy.a(realm, inAppPurchaseListItem, true, cache));
                }
            }
        }

        RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn> singleSignOnListList = ((InfiniModelApplicationDataRealmProxyInterface) newObject).f();
        RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn> singleSignOnListRealmList = ((InfiniModelApplicationDataRealmProxyInterface) realmObject).f();
        singleSignOnListRealmList.clear();
        if (singleSignOnListList != null) {
            for (int i = 0; i < singleSignOnListList.size(); i++) {
                com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn singleSignOnListItem = singleSignOnListList.b(i);
                com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn cachesingleSignOnList = (com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn) cache.get(singleSignOnListItem);
                if (cachesingleSignOnList != null) {
                    singleSignOnListRealmList.a(cachesingleSignOnList);
                } else {
                    singleSignOnListRealmList.a(InfiniModelSingleSignOnRealmProxy.a(realm, singleSignOnListItem, true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.b(this) is false. Otherwise null strings print as
     * "null", and lists print only their size, e.g.
     * "{inAppPurchaseList:RealmList<InfiniModelInAppPurchase>[2]}".
     */
    @Override
    public String toString() {
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("InfiniModelApplicationData = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(b());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storeUrl:");
        stringBuilder.append(V_() != null ? V_() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{requiredVersion:");
        stringBuilder.append(W_() != null ? W_() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{inAppPurchaseList:");
        stringBuilder.append("RealmList<InfiniModelInAppPurchase>[").append(e().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{singleSignOnList:");
        stringBuilder.append("RealmList<InfiniModelSingleSignOn>[").append(f().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the state set by X_, or null if X_ has not run yet.
     */
    @Override
    public ProxyState<?> Y_() {
        return i;
    }

    /**
     * Built only from i.a().f(), the table name and the row index: the same three values equals
     * compares, so equal proxies hash alike. Field contents play no part.
     */
    @Override
    public int hashCode() {
        String realmName = i.a().f();
        String tableName = i.b().b().j();
        long rowIndex = i.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int; for row 5 the high bits are zero and the term is
        // 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they are the same class and report the same i.a().f(), table
     * name and row index, i.e. they point at the same stored row.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InfiniModelApplicationDataRealmProxy aInfiniModelApplicationData = (InfiniModelApplicationDataRealmProxy)o;

        String path = i.a().f();
        String otherPath = aInfiniModelApplicationData.i.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = i.b().b().j();
        String otherTableName = aInfiniModelApplicationData.i.b().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (i.b().c() != aInfiniModelApplicationData.i.b().c()) return false;

        return true;
    }
}
