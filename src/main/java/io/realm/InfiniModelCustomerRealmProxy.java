/*
 * Maps one customer record in a Realm database onto the InfiniModelCustomer model: a column-index
 * table locates the ten fields, each getter or setter reads or writes the row through the
 * ProxyState in n, and static helpers build the schema and copy objects. X_() must run before any
 * accessor because it fills m and n from the context in BaseRealm.f. a(Realm, …) either updates an
 * existing row found by id through the four-argument a or inserts a new one through b. The
 * detached-copy a builds plain objects from managed ones up to a depth limit. All copy helpers
 * thread one identity map through nested subscription copies so that an object met twice is copied
 * only once.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomer;
import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomerSubscription;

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

public class InfiniModelCustomerRealmProxy extends InfiniModelCustomer
    implements RealmObjectProxy, InfiniModelCustomerRealmProxyInterface {

    /**
     * Holds one column index per field, looked up by field name in the InfiniModelCustomer schema;
     * the fields a to j follow the order id, cuid, login, loginTypeValue, isRegistered,
     * isSubscriber, hasFullAccess, locale, country, subscriptions, and every accessor below picks
     * its column through them.
     */
    static final class InfiniModelCustomerColumnInfo extends ColumnInfo {
        long a;
        long b;
        long c;
        long d;
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;

        InfiniModelCustomerColumnInfo(OsSchemaInfo schemaInfo) {
            // The 10 passed up matches the ten columns resolved below.
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("InfiniModelCustomer");
            this.a = a("id", objectSchemaInfo);
            this.b = a("cuid", objectSchemaInfo);
            this.c = a("login", objectSchemaInfo);
            this.d = a("loginTypeValue", objectSchemaInfo);
            this.e = a("isRegistered", objectSchemaInfo);
            this.f = a("isSubscriber", objectSchemaInfo);
            this.g = a("hasFullAccess", objectSchemaInfo);
            this.h = a("locale", objectSchemaInfo);
            this.i = a("country", objectSchemaInfo);
            this.j = a("subscriptions", objectSchemaInfo);
        }

        /**
         * Copies all ten indices from src to dst; both must be InfiniModelCustomerColumnInfo, or
         * the casts throw ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final InfiniModelCustomerColumnInfo srcInfo = (InfiniModelCustomerColumnInfo) src;
            final InfiniModelCustomerColumnInfo dstInfo = (InfiniModelCustomerColumnInfo) dst;
            dstInfo.a = srcInfo.a;
            dstInfo.b = srcInfo.b;
            dstInfo.c = srcInfo.c;
            dstInfo.d = srcInfo.d;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
        }
    }

    /**
     * The ten field names, in the same order as the schema builder and the column info, wrapped so
     * the list cannot be modified.
     */
    private static final List<String> l;

    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("cuid");
        fieldNames.add("login");
        fieldNames.add("loginTypeValue");
        fieldNames.add("isRegistered");
        fieldNames.add("isSubscriber");
        fieldNames.add("hasFullAccess");
        fieldNames.add("locale");
        fieldNames.add("country");
        fieldNames.add("subscriptions");
        l = Collections.unmodifiableList(fieldNames);
    }

    /**
     * m and n stay null until X_() fills them, and o caches the subscription list built by r().
     */
    private InfiniModelCustomerColumnInfo m;
    private ProxyState<InfiniModelCustomer> n;
    private RealmList<InfiniModelCustomerSubscription> o;

    InfiniModelCustomerRealmProxy() {
        n.f();
    }

    /**
     * Returns at once if n is already set, so repeated calls keep the first state. Otherwise it
     * takes the column info and four further values from the current context, which is why the
     * context must be prepared before a proxy is built, as a(Realm, …) does.
     */
    @Override
    public void X_() {
        if (this.n != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        this.m = (InfiniModelCustomerColumnInfo) context.c();
        this.n = new ProxyState<InfiniModelCustomer>(this);
        n.a(context.a());
        n.a(context.b());
        n.a(context.d());
        n.a(context.e());
    }

    /**
     * Reads the id from column m.a.
     */
    @Override
    @SuppressWarnings("cast")
    public long i() {
        n.a().e();
        return (long) n.b().f(m.a);
    }

    /**
     * When n.e() is false this always throws, so the id column cannot be rewritten through this
     * setter; when it is true the call does nothing.
     */
    @Override
    public void b(long value) {
        if (n.e()) {
            // Primary Key
            return;
        }
        n.a().e();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String j() {
        n.a().e();
        return n.b().k(m.b);
    }

    /**
     * The pattern shared by every String setter: when n.e() holds, it writes only if n.c() is
     * true, going through the row's table with a trailing true flag and using the three-argument
     * form for null. Otherwise it writes on the row directly and uses c(column) for null. This one
     * targets the cuid column m.b.
     */
    @Override
    public void e(String value) {
        if (n.e()) {
            if (!n.c()) {
                return;
            }
            Row row = n.b();
            if (value == null) {
                row.b().a(m.b, row.c(), true);
            } else {
                row.b().a(m.b, row.c(), value, true);
            }
        } else {
            n.a().e();
            if (value == null) {
                n.b().c(m.b);
            } else {
                n.b().a(m.b, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String k() {
        n.a().e();
        return n.b().k(m.c);
    }

    /**
     * Same pattern as e(String), on the login column m.c.
     */
    @Override
    public void f(String value) {
        if (n.e()) {
            if (!n.c()) {
                return;
            }
            Row row = n.b();
            if (value == null) {
                row.b().a(m.c, row.c(), true);
            } else {
                row.b().a(m.c, row.c(), value, true);
            }
        } else {
            n.a().e();
            if (value == null) {
                n.b().c(m.c);
            } else {
                n.b().a(m.c, value);
            }
        }
    }

    /**
     * The stored long is narrowed to int, keeping only its low 32 bits; for example, 4294967297
     * reads back as 1.
     */
    @Override
    @SuppressWarnings("cast")
    public int l() {
        n.a().e();
        return (int) n.b().f(m.d);
    }

    /**
     * Writes loginTypeValue; no null branch is needed because the value is a primitive.
     */
    @Override
    public void a(int value) {
        if (n.e()) {
            if (!n.c()) {
                return;
            }
            Row row = n.b();
            row.b().a(m.d, row.c(), value, true);
        } else {
            n.a().e();
            n.b().a(m.d, value);
        }
    }

    /**
     * The isRegistered, isSubscriber and hasFullAccess getters all read columns through g(...) and
     * differ only in the column index: e, f and g.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean m() {
        n.a().e();
        return (boolean) n.b().g(m.e);
    }

    @Override
    public void d(boolean value) {
        if (n.e()) {
            if (!n.c()) {
                return;
            }
            Row row = n.b();
            row.b().a(m.e, row.c(), value, true);
        } else {
            n.a().e();
            n.b().a(m.e, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean n() {
        n.a().e();
        return (boolean) n.b().g(m.f);
    }

    /**
     * Overloads e(String) by parameter type: e(boolean) writes isSubscriber (m.f), while e(String)
     * writes cuid. f(boolean) and f(String) split the same way between hasFullAccess and login.
     */
    @Override
    public void e(boolean value) {
        if (n.e()) {
            if (!n.c()) {
                return;
            }
            Row row = n.b();
            row.b().a(m.f, row.c(), value, true);
        } else {
            n.a().e();
            n.b().a(m.f, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean o() {
        n.a().e();
        return (boolean) n.b().g(m.g);
    }

    @Override
    public void f(boolean value) {
        if (n.e()) {
            if (!n.c()) {
                return;
            }
            Row row = n.b();
            row.b().a(m.g, row.c(), value, true);
        } else {
            n.a().e();
            n.b().a(m.g, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String p() {
        n.a().e();
        return n.b().k(m.h);
    }

    @Override
    public void g(String value) {
        if (n.e()) {
            if (!n.c()) {
                return;
            }
            Row row = n.b();
            if (value == null) {
                row.b().a(m.h, row.c(), true);
            } else {
                row.b().a(m.h, row.c(), value, true);
            }
        } else {
            n.a().e();
            if (value == null) {
                n.b().c(m.h);
            } else {
                n.b().a(m.h, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String q() {
        n.a().e();
        return n.b().k(m.i);
    }

    @Override
    public void h(String value) {
        if (n.e()) {
            if (!n.c()) {
                return;
            }
            Row row = n.b();
            if (value == null) {
                row.b().a(m.i, row.c(), true);
            } else {
                row.b().a(m.i, row.c(), value, true);
            }
        } else {
            n.a().e();
            if (value == null) {
                n.b().c(m.i);
            } else {
                n.b().a(m.i, value);
            }
        }
    }

    /**
     * Builds the list from the OsList of column m.j only on the first call and then returns that
     * same instance, so every caller shares one RealmList.
     */
    @Override
    public RealmList<InfiniModelCustomerSubscription> r() {
        n.a().e();
        // use the cached value if available
        if (o != null) {
            return o;
        } else {
            OsList osList = n.b().n(m.j);
            o = new RealmList<InfiniModelCustomerSubscription>(InfiniModelCustomerSubscription.class, osList, n.a());
            return o;
        }
    }

    /**
     * Replaces the subscriptions list. Under n.e() it may return early, and it may rebuild value,
     * keeping each null item or each item for which RealmObject.c is true and passing every other
     * item through realm.a first.
     */
    @Override
    public void b(RealmList<InfiniModelCustomerSubscription> value) {
        if (n.e()) {
            if (!n.c()) {
                return;
            }
            if (n.d().contains("subscriptions")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) n.a();
                RealmList<InfiniModelCustomerSubscription> original = value;
                value = new RealmList<InfiniModelCustomerSubscription>();
                for (InfiniModelCustomerSubscription item : original) {
                    if (item == null || RealmObject.c(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        // osList.a() runs before the null check and before any element is validated, so it takes
        // effect even when value is null or an element is then rejected.
        n.a().e();
        OsList osList = n.b().n(m.j);
        osList.a();
        if (value == null) {
            return;
        }
        // Each element must pass RealmObject.c and RealmObject.b and share this proxy's n.a(); the
        // value Y_().b().c() of each accepted element is then passed to osList.b in list order.
        for (Object linkedObject : value) {
            if (!(RealmObject.c((RealmModel) linkedObject) && RealmObject.b((RealmModel) linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).Y_().a() != n.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            osList.b(((RealmObjectProxy)linkedObject).Y_().b().c());
        }
    }

    /**
     * Declares the schema in the same order as the column info. id is the only property given true
     * for all three flags; the four strings get false for all three, the int and three booleans
     * get true only for the last, and subscriptions is a LIST linked to
     * InfiniModelCustomerSubscription.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo v() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("InfiniModelCustomer");
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("cuid", RealmFieldType.STRING, false, false, false);
        builder.a("login", RealmFieldType.STRING, false, false, false);
        builder.a("loginTypeValue", RealmFieldType.INTEGER, false, false, true);
        builder.a("isRegistered", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("isSubscriber", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("hasFullAccess", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("locale", RealmFieldType.STRING, false, false, false);
        builder.a("country", RealmFieldType.STRING, false, false, false);
        builder.a("subscriptions", RealmFieldType.LIST, "InfiniModelCustomerSubscription");
        return builder.a();
    }

    /**
     * Returns the schema built once by v() when the class initialized.
     */
    public static OsObjectSchemaInfo s() {
        return k;
    }

    public static InfiniModelCustomerColumnInfo a(OsSchemaInfo schemaInfo) {
        return new InfiniModelCustomerColumnInfo(schemaInfo);
    }

    /**
     * The table name is "class_" followed by the model name.
     */
    public static String u() {
        return "class_InfiniModelCustomer";
    }

    private static final OsObjectSchemaInfo k = v();

    /**
     * Copies object into realm or updates the row with the same id. Example: for id 7 with
     * canUpdate true and no row found, rowIndex is -1, so canUpdate1 turns false and b() inserts a
     * new row, still receiving the original canUpdate for the nested subscription copies.
     */
    public static InfiniModelCustomer a(Realm realm, InfiniModelCustomer object, boolean canUpdate, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.Y_().a() != null) {
                BaseRealm otherRealm = proxy.Y_().a();
                // Objects whose realm field c differs from this realm's are rejected before
                // anything is written.
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // When the realm strings from f() match, the object already lives here and is
                // returned as is, with no copy.
                if (otherRealm.f().equals(realm.f())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.f.get();
        // An object already copied earlier through the same map is returned from it, so shared or
        // cyclic references do not produce duplicates.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (InfiniModelCustomer) cachedRealmObject;
        }

        InfiniModelCustomer realmObject = null;
        boolean canUpdate1 = canUpdate;
        if (canUpdate1) {
            Table table = realm.b(InfiniModelCustomer.class);
            final long pkColumnIndex = table.d();
            long id = ((InfiniModelCustomerRealmProxyInterface) object).i();
            long rowIndex = table.b(pkColumnIndex, id);
            if (rowIndex == -1L) {
                canUpdate1 = false;
            } else {
                // The context is handed the realm, the found row and the column info before the
                // proxy is constructed, because the proxy's X_() reads from that context; the
                // finally block runs even if construction fails.
                try {
                    realmObjectContext.a(realm, table.e(rowIndex), realm.i().c(InfiniModelCustomer.class), false, Collections.<String> emptyList());
                    realmObject = new InfiniModelCustomerRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    realmObjectContext.f();
                }
            }
        }

        if (canUpdate1) {
            return a(realm, realmObject, object, cache);
        } else {
            return b(realm, object, canUpdate, cache);
        }
    }

    /**
     * Inserts a new row keyed by the source's id. The id is given at creation and not through
     * b(long), which would throw outside the n.e() branch.
     */
    public static InfiniModelCustomer b(Realm realm, InfiniModelCustomer newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (InfiniModelCustomer) cachedRealmObject;
        } else {
            InfiniModelCustomer realmObject = realm.a(InfiniModelCustomer.class, (Object) ((InfiniModelCustomerRealmProxyInterface) newObject).i(), false, Collections.<String>emptyList());
            // The new object is put in the map before the fields and list are copied, so any
            // nested copy that meets newObject again with the same map gets this object back.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            InfiniModelCustomerRealmProxyInterface realmObjectSource = (InfiniModelCustomerRealmProxyInterface) newObject;
            InfiniModelCustomerRealmProxyInterface realmObjectCopy = (InfiniModelCustomerRealmProxyInterface) realmObject;

            realmObjectCopy.e(realmObjectSource.j());
            realmObjectCopy.f(realmObjectSource.k());
            realmObjectCopy.a(realmObjectSource.l());
            realmObjectCopy.d(realmObjectSource.m());
            realmObjectCopy.e(realmObjectSource.n());
            realmObjectCopy.f(realmObjectSource.o());
            realmObjectCopy.g(realmObjectSource.p());
            realmObjectCopy.h(realmObjectSource.q());

            RealmList<InfiniModelCustomerSubscription> subscriptionsList = realmObjectSource.r();
            // A null source list leaves the new row's list untouched; otherwise the list is
            // cleared and refilled in order, using a cached copy for each item when one exists and
            // copyOrUpdate with the caller's update flag otherwise.
            if (subscriptionsList != null) {
                RealmList<InfiniModelCustomerSubscription> subscriptionsRealmList = realmObjectCopy.r();
                subscriptionsRealmList.clear();
                for (int i = 0; i < subscriptionsList.size(); i++) {
                    InfiniModelCustomerSubscription item = subscriptionsList.b(i);
                    InfiniModelCustomerSubscription cacheitem = (InfiniModelCustomerSubscription) cache.get(item);
                    if (cacheitem != null) {
                        subscriptionsRealmList.a(cacheitem);
                    } else {
                        subscriptionsRealmList.a(InfiniModelCustomerSubscriptionRealmProxy.copyOrUpdate(realm, (InfiniModelCustomerSubscription) item, update, cache));
                    }
                }
            }

            return realmObject;
        }
    }

    /**
     * Builds a plain copy of a managed customer, following subscriptions to at most maxDepth
     * levels. Example: with maxDepth 1, the customer at depth 0 gets its subscriptions copied at
     * depth 1, while a customer reached at depth 1 gets a null list.
     */
    public static InfiniModelCustomer a(InfiniModelCustomer realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        final RealmObjectProxy.CacheData<InfiniModelCustomer> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        final InfiniModelCustomer unmanagedObject;
        // The depth stored with each cache entry records how shallow that copy was made.
        if (cachedObject == null) {
            unmanagedObject = new InfiniModelCustomer();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else if (currentDepth >= cachedObject.a) {
            return (InfiniModelCustomer) cachedObject.b;
        } else {
            unmanagedObject = (InfiniModelCustomer) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        InfiniModelCustomerRealmProxyInterface unmanagedCopy = (InfiniModelCustomerRealmProxyInterface) unmanagedObject;
        InfiniModelCustomerRealmProxyInterface realmSource = (InfiniModelCustomerRealmProxyInterface) realmObject;

        unmanagedCopy.b(realmSource.i());
        unmanagedCopy.e(realmSource.j());
        unmanagedCopy.f(realmSource.k());
        unmanagedCopy.a(realmSource.l());
        unmanagedCopy.d(realmSource.m());
        unmanagedCopy.e(realmSource.n());
        unmanagedCopy.f(realmSource.o());
        unmanagedCopy.g(realmSource.p());
        unmanagedCopy.h(realmSource.q());

        if (currentDepth == maxDepth) {
            unmanagedCopy.b(null);
        } else {
            RealmList<InfiniModelCustomerSubscription> managedSubscriptionsList = realmSource.r();
            RealmList<InfiniModelCustomerSubscription> unmanagedSubscriptionsList = new RealmList<InfiniModelCustomerSubscription>();
            unmanagedCopy.b(unmanagedSubscriptionsList);
            int nextDepth = currentDepth + 1;
            int size = managedSubscriptionsList.size();
            for (int i = 0; i < size; i++) {
                InfiniModelCustomerSubscription item = InfiniModelCustomerSubscriptionRealmProxy.createDetachedCopy(managedSubscriptionsList.b(i), nextDepth, maxDepth, cache);
                unmanagedSubscriptionsList.a(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites every field of the found row except id with the source's values. Unlike b(), the
     * target list is cleared even when the source list is null, and each item is copied with
     * update forced to true.
     */
    static InfiniModelCustomer a(Realm realm, InfiniModelCustomer realmObject, InfiniModelCustomer newObject, Map<RealmModel, RealmObjectProxy> cache) {
        InfiniModelCustomerRealmProxyInterface realmObjectTarget = (InfiniModelCustomerRealmProxyInterface) realmObject;
        InfiniModelCustomerRealmProxyInterface realmObjectSource = (InfiniModelCustomerRealmProxyInterface) newObject;
        realmObjectTarget.e(realmObjectSource.j());
        realmObjectTarget.f(realmObjectSource.k());
        realmObjectTarget.a(realmObjectSource.l());
        realmObjectTarget.d(realmObjectSource.m());
        realmObjectTarget.e(realmObjectSource.n());
        realmObjectTarget.f(realmObjectSource.o());
        realmObjectTarget.g(realmObjectSource.p());
        realmObjectTarget.h(realmObjectSource.q());
        RealmList<InfiniModelCustomerSubscription> subscriptionsList = realmObjectSource.r();
        RealmList<InfiniModelCustomerSubscription> subscriptionsRealmList = realmObjectTarget.r();
        subscriptionsRealmList.clear();
        if (subscriptionsList != null) {
            for (int i = 0; i < subscriptionsList.size(); i++) {
                InfiniModelCustomerSubscription item = subscriptionsList.b(i);
                InfiniModelCustomerSubscription cacheitem = (InfiniModelCustomerSubscription) cache.get(item);
                if (cacheitem != null) {
                    subscriptionsRealmList.a(cacheitem);
                } else {
                    subscriptionsRealmList.a(InfiniModelCustomerSubscriptionRealmProxy.copyOrUpdate(realm, (InfiniModelCustomerSubscription) item, true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Exposes n; the copy helpers compare Y_().a() across objects to decide whether two objects
     * share a realm.
     */
    @Override
    public ProxyState<?> Y_() {
        return n;
    }

    /**
     * Combines a realm string, a table name and a long taken through n using the 17/31 scheme,
     * which keeps it consistent with equals, since that method compares the same three values.
     */
    @Override
    public int hashCode() {
        String realmName = n.a().f();
        String tableName = n.b().b().j();
        long rowIndex = n.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XORs the upper 32 bits onto the lower before the cast, so indices that differ only above
        // bit 31 still change the hash; for rowIndex 5 this adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Only two instances of this exact class can be equal, and they are equal when their realm
     * strings, table names and c() values all match, even if they are different instances.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InfiniModelCustomerRealmProxy aInfiniModelCustomer = (InfiniModelCustomerRealmProxy)o;

        String path = n.a().f();
        String otherPath = aInfiniModelCustomer.n.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = n.b().b().j();
        String otherTableName = aInfiniModelCustomer.n.b().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (n.b().c() != aInfiniModelCustomer.n.b().c()) return false;

        return true;
    }
}
