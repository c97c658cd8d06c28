/*
 * Maps a model with fourteen persisted fields onto table columns, and copies objects into and out
 * of a Realm. A nested column-info class resolves one column index per field from the schema. Each
 * accessor reads or writes its column through the row held by the proxy state r, which X_ sets up
 * lazily from the context that BaseRealm.f.get() returns. Copying in starts at the static a(Realm,
 * object, update, cache), which either overwrites a row found by its sku key or creates a new row
 * through b. The depth-limited a builds a detached copy instead, and an identity cache gives one
 * result per source object in every path.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase;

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

/**
 * Managed view of one row: every getter and setter dereferences q for a column index and r for the
 * row, and X_ is what fills both.
 */
@SuppressWarnings("all")
public class InfiniModelInAppPurchaseRealmProxy extends InfiniModelInAppPurchase
    implements RealmObjectProxy, InfiniModelInAppPurchaseRealmProxyInterface {

    /**
     * Holds one index per schema field, resolved by field name in the constructor; super(14)
     * matches the fourteen fields, so the count, the fields, the constructor and the copy method
     * below must stay in step.
     */
    static final class InfiniModelInAppPurchaseColumnInfo extends ColumnInfo {
        // Column indices, in the order of the schema fields
        long a; // sku
        long b; // billingType
        long c; // type
        long d; // productId
        long e; // product
        long f; // price
        long g; // durationUnit
        long h; // durationCount
        long i; // freeTrial
        long j; // freeTrialDays
        long k; // freeTrialSku
        long l; // cpeid
        long m; // externalProductId
        long n; // externalCustomerId

        InfiniModelInAppPurchaseColumnInfo(OsSchemaInfo schemaInfo) {
            super(14);
            // The class name is the lookup key, and every index below is resolved against this one
            // object schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("InfiniModelInAppPurchase");
            this.a = a("sku", objectSchemaInfo);
            this.b = a("billingType", objectSchemaInfo);
            this.c = a("type", objectSchemaInfo);
            this.d = a("productId", objectSchemaInfo);
            this.e = a("product", objectSchemaInfo);
            this.f = a("price", objectSchemaInfo);
            this.g = a("durationUnit", objectSchemaInfo);
            this.h = a("durationCount", objectSchemaInfo);
            this.i = a("freeTrial", objectSchemaInfo);
            this.j = a("freeTrialDays", objectSchemaInfo);
            this.k = a("freeTrialSku", objectSchemaInfo);
            this.l = a("cpeid", objectSchemaInfo);
            this.m = a("externalProductId", objectSchemaInfo);
            this.n = a("externalCustomerId", objectSchemaInfo);
        }

        @Override
        protected final void a(final ColumnInfo src, final ColumnInfo dst) {
            final InfiniModelInAppPurchaseColumnInfo srcInfo = (InfiniModelInAppPurchaseColumnInfo) src;
            final InfiniModelInAppPurchaseColumnInfo dstInfo = (InfiniModelInAppPurchaseColumnInfo) dst;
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
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
            dstInfo.m = srcInfo.m;
            dstInfo.n = srcInfo.n;
        }
    }

    /**
     * Built once at class load by A() and handed out unchanged by v().
     */
    private static final OsObjectSchemaInfo o = A();
    private InfiniModelInAppPurchaseColumnInfo q;
    /**
     * Stays null until X_ runs, and X_ uses a non-null r as its run-once guard.
     */
    private ProxyState<InfiniModelInAppPurchase> r;
    /**
     * Field names in schema order, wrapped read-only in the static block, so any attempt to add or
     * remove an entry throws UnsupportedOperationException.
     */
    private static final List<String> p;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("sku");
        fieldNames.add("billingType");
        fieldNames.add("type");
        fieldNames.add("productId");
        fieldNames.add("product");
        fieldNames.add("price");
        fieldNames.add("durationUnit");
        fieldNames.add("durationCount");
        fieldNames.add("freeTrial");
        fieldNames.add("freeTrialDays");
        fieldNames.add("freeTrialSku");
        fieldNames.add("cpeid");
        fieldNames.add("externalProductId");
        fieldNames.add("externalCustomerId");
        p = Collections.unmodifiableList(fieldNames);
    }

    InfiniModelInAppPurchaseRealmProxy() {
        r.f();
    }

    @Override
    public void X_() {
        if (this.r != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        this.q = (InfiniModelInAppPurchaseColumnInfo) context.c();
        this.r = new ProxyState<>(this);
        r.a(context.a());
        r.a(context.b());
        r.a(context.d());
        r.a(context.e());
    }

    // sku
    @Override
    @SuppressWarnings("cast")
    public String h() {
        // Every getter calls r.a().e() before touching the row; a new field's getter should keep
        // that first step.
        r.a().e();
        return (java.lang.String) r.b().k(q.a);
    }

    // sku
    @Override
    public void g(String value) {
        if (!r.e()) {
            r.a().e();
            throw new RealmException("Primary key field 'sku' cannot be changed after object was created.");
        }
    }

    // billingType
    @Override
    @SuppressWarnings("cast")
    public String i() {
        r.a().e();
        return (java.lang.String) r.b().k(q.b);
    }

    // billingType
    @Override
    public void h(String value) {
        if (r.e()) {
            if (!r.c()) {
                return;
            }
            Row row = r.b();
            if (value == null) {
                row.b().a(q.b, row.c(), true);
            } else {
                row.b().a(q.b, row.c(), value, true);
            }
            return;
        }

        r.a().e();
        if (value == null) {
            r.b().c(q.b);
            return;
        }
        r.b().a(q.b, value);
    }

    // type
    @Override
    @SuppressWarnings("cast")
    public String j() {
        r.a().e();
        return (java.lang.String) r.b().k(q.c);
    }

    // type
    @Override
    public void i(String value) {
        if (r.e()) {
            if (!r.c()) {
                return;
            }
            Row row = r.b();
            if (value == null) {
                row.b().a(q.c, row.c(), true);
            } else {
                row.b().a(q.c, row.c(), value, true);
            }
            return;
        }

        r.a().e();
        if (value == null) {
            r.b().c(q.c);
            return;
        }
        r.b().a(q.c, value);
    }

    // productId
    @Override
    public int k() {
        r.a().e();
        return (int) r.b().f(q.d);
    }

    // productId
    @Override
    public void d(int value) {
        if (r.e()) {
            if (!r.c()) {
                return;
            }
            Row row = r.b();
            row.b().a(q.d, row.c(), value, true);
            return;
        }

        r.a().e();
        r.b().a(q.d, value);
    }

    // product
    @Override
    @SuppressWarnings("cast")
    public String l() {
        r.a().e();
        return (java.lang.String) r.b().k(q.e);
    }

    // product
    @Override
    public void j(String value) {
        if (r.e()) {
            if (!r.c()) {
                return;
            }
            Row row = r.b();
            if (value == null) {
                row.b().a(q.e, row.c(), true);
            } else {
                row.b().a(q.e, row.c(), value, true);
            }
            return;
        }

        r.a().e();
        if (value == null) {
            r.b().c(q.e);
            return;
        }
        r.b().a(q.e, value);
    }

    // price
    @Override
    public float m() {
        r.a().e();
        return (float) r.b().h(q.f);
    }

    // price
    @Override
    public void b(float value) {
        if (r.e()) {
            if (!r.c()) {
                return;
            }
            Row row = r.b();
            row.b().a(q.f, row.c(), value, true);
            return;
        }

        r.a().e();
        r.b().a(q.f, value);
    }

    // durationUnit
    @Override
    @SuppressWarnings("cast")
    public String n() {
        r.a().e();
        return (java.lang.String) r.b().k(q.g);
    }

    // durationUnit
    @Override
    public void k(String value) {
        if (r.e()) {
            if (!r.c()) {
                return;
            }
            Row row = r.b();
            if (value == null) {
                row.b().a(q.g, row.c(), true);
            } else {
                row.b().a(q.g, row.c(), value, true);
            }
            return;
        }

        r.a().e();
        if (value == null) {
            r.b().c(q.g);
            return;
        }
        r.b().a(q.g, value);
    }

    // durationCount
    @Override
    public int o() {
        r.a().e();
        return (int) r.b().f(q.h);
    }

    // durationCount
    @Override
    public void e(int value) {
        if (r.e()) {
            if (!r.c()) {
                return;
            }
            Row row = r.b();
            row.b().a(q.h, row.c(), value, true);
            return;
        }

        r.a().e();
        r.b().a(q.h, value);
    }

    // freeTrial
    @Override
    public boolean p() {
        r.a().e();
        return (boolean) r.b().g(q.i);
    }

    // freeTrial
    @Override
    public void b(boolean value) {
        if (r.e()) {
            if (!r.c()) {
                return;
            }
            Row row = r.b();
            row.b().a(q.i, row.c(), value, true);
            return;
        }

        r.a().e();
        r.b().a(q.i, value);
    }

    // freeTrialDays
    @Override
    public int q() {
        r.a().e();
        return (int) r.b().f(q.j);
    }

    // freeTrialDays
    @Override
    public void f(int value) {
        if (r.e()) {
            if (!r.c()) {
                return;
            }
            Row row = r.b();
            row.b().a(q.j, row.c(), value, true);
            return;
        }

        r.a().e();
        r.b().a(q.j, value);
    }

    // freeTrialSku
    @Override
    @SuppressWarnings("cast")
    public String r() {
        r.a().e();
        return (java.lang.String) r.b().k(q.k);
    }

    // freeTrialSku
    @Override
    public void l(String value) {
        if (r.e()) {
            if (!r.c()) {
                return;
            }
            Row row = r.b();
            if (value == null) {
                row.b().a(q.k, row.c(), true);
            } else {
                row.b().a(q.k, row.c(), value, true);
            }
            return;
        }

        r.a().e();
        if (value == null) {
            r.b().c(q.k);
            return;
        }
        r.b().a(q.k, value);
    }

    // cpeid
    @Override
    @SuppressWarnings("cast")
    public String s() {
        r.a().e();
        return (java.lang.String) r.b().k(q.l);
    }

    // cpeid
    @Override
    public void m(String value) {
        if (r.e()) {
            if (!r.c()) {
                return;
            }
            Row row = r.b();
            if (value == null) {
                row.b().a(q.l, row.c(), true);
            } else {
                row.b().a(q.l, row.c(), value, true);
            }
            return;
        }

        r.a().e();
        if (value == null) {
            r.b().c(q.l);
            return;
        }
        r.b().a(q.l, value);
    }

    // externalProductId
    @Override
    @SuppressWarnings("cast")
    public Integer w_() {
        r.a().e();
        if (r.b().b(q.m)) {
            return null;
        }
        return (int) r.b().f(q.m);
    }

    // externalProductId
    @Override
    public void b(Integer value) {
        if (r.e()) {
            if (!r.c()) {
                return;
            }
            Row row = r.b();
            if (value == null) {
                row.b().a(q.m, row.c(), true);
            } else {
                row.b().a(q.m, row.c(), value.intValue(), true);
            }
            return;
        }

        r.a().e();
        if (value == null) {
            r.b().c(q.m);
            return;
        }
        r.b().a(q.m, value.intValue());
    }

    // externalCustomerId
    @Override
    @SuppressWarnings("cast")
    public Long u() {
        r.a().e();
        if (r.b().b(q.n)) {
            return null;
        }
        return (long) r.b().f(q.n);
    }

    // externalCustomerId
    @Override
    public void b(Long value) {
        if (r.e()) {
            if (!r.c()) {
                return;
            }
            Row row = r.b();
            if (value == null) {
                row.b().a(q.n, row.c(), true);
            } else {
                row.b().a(q.n, row.c(), value.longValue(), true);
            }
            return;
        }

        r.a().e();
        if (value == null) {
            r.b().c(q.n);
            return;
        }
        r.b().a(q.n, value.longValue());
    }

    /**
     * Declares the columns in the same order as p and the column-info fields. Only sku has true in
     * the first two flags. The last flag is true exactly for productId, price, durationCount,
     * freeTrial and freeTrialDays, whose accessors use primitives. It is false for the strings and
     * for the two fields read back as nullable Integer and Long.
     */
    private static OsObjectSchemaInfo A() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("InfiniModelInAppPurchase");
        builder.a("sku", RealmFieldType.STRING, true, true, false);
        builder.a("billingType", RealmFieldType.STRING, false, false, false);
        builder.a("type", RealmFieldType.STRING, false, false, false);
        builder.a("productId", RealmFieldType.INTEGER, false, false, true);
        builder.a("product", RealmFieldType.STRING, false, false, false);
        builder.a("price", RealmFieldType.FLOAT, false, false, true);
        builder.a("durationUnit", RealmFieldType.STRING, false, false, false);
        builder.a("durationCount", RealmFieldType.INTEGER, false, false, true);
        builder.a("freeTrial", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("freeTrialDays", RealmFieldType.INTEGER, false, false, true);
        builder.a("freeTrialSku", RealmFieldType.STRING, false, false, false);
        builder.a("cpeid", RealmFieldType.STRING, false, false, false);
        builder.a("externalProductId", RealmFieldType.INTEGER, false, false, false);
        builder.a("externalCustomerId", RealmFieldType.INTEGER, false, false, false);
        return builder.a();
    }

    /**
     * Every call returns the same instance, built once when the class loads.
     */
    public static OsObjectSchemaInfo v() {
        return o;
    }

    /**
     * A fixed string: the prefix class_ joined to the model class name.
     */
    public static String w() {
        return "class_InfiniModelInAppPurchase";
    }

    /**
     * Builds new column info on each call; nothing is cached here.
     */
    public static InfiniModelInAppPurchaseColumnInfo a(OsSchemaInfo schemaInfo) {
        return new InfiniModelInAppPurchaseColumnInfo(schemaInfo);
    }

    /**
     * Entry point for copying into a Realm. An object already bound to a Realm is checked first: a
     * different c value throws IllegalArgumentException, and an equal f() returns the object
     * unchanged. Otherwise the cache is consulted. With update true, the sku decides between
     * overwriting an existing row and creating one through b.
     */
    @SuppressWarnings("cast")
    public static InfiniModelInAppPurchase a(Realm realm, InfiniModelInAppPurchase object,
                                                        boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.Y_().a() != null) {
                final BaseRealm proxyRealm = proxy.Y_().a();
                // Compares the c values of the two instances; the message ties a mismatch to
                // objects from other threads.
                if (proxyRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // The same f() on both sides means the object already belongs here, so no copy is
                // made.
                if (proxyRealm.f().equals(realm.f())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
        // Returning the cached result keeps one managed copy per source object, even when the same
        // object is reached more than once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (InfiniModelInAppPurchase) cachedRealmObject;
        } else {
            InfiniModelInAppPurchase realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.b(InfiniModelInAppPurchase.class);
                long pkColumnIndex = table.d();
                String value = ((InfiniModelInAppPurchaseRealmProxyInterface) object).h();
                long rowIndex;
                // A null sku takes its own lookup, i(...), because a(...) is only ever called here
                // with a non-null value.
                if (value == null) {
                    rowIndex = table.i(pkColumnIndex);
                } else {
                    rowIndex = table.a(pkColumnIndex, value);
                }
                // -1 means no row has this primary key yet
                if (rowIndex == -1L) {
                    // With no match, the code falls back to creating a row: for example, update
                    // true with an unknown sku sets canUpdate to false, and b runs.
                    canUpdate = false;
                } else {
                    try {
                        // objectContext.a(...) is prepared just before the proxy is built, and the
                        // finally block runs objectContext.f() even if that construction throws.
                        objectContext.a(realm, table.e(rowIndex), realm.i().c(InfiniModelInAppPurchase.class), false, Collections.<String> emptyList());
                        realmObject = new InfiniModelInAppPurchaseRealmProxy();
                        // Cached before its fields are overwritten, so a repeat visit of the same
                        // source resolves to this row.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.f();
                    }
                }
            }
            // canUpdate is true only when a row was found, so realmObject is non-null whenever the
            // first branch runs.
            return (canUpdate) ? a(realm, realmObject, object, cache) : b(realm, object, update, cache);
        }
    }

    /**
     * Creates the row with its sku passed to realm.a, so the key is set at creation. The calls
     * below then copy the other thirteen fields in schema order and never touch sku.
     */
    public static InfiniModelInAppPurchase b(Realm realm, InfiniModelInAppPurchase newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (InfiniModelInAppPurchase) cachedRealmObject;
        } else {
            // This object is not cached yet, it has to be created.
            InfiniModelInAppPurchase realmObject = realm.a(InfiniModelInAppPurchase.class,
                    (Object) ((InfiniModelInAppPurchaseRealmProxyInterface) newObject).h(), false, Collections.<String>emptyList());
            // Cached before the fields are copied, so the same source reached again gets this row
            // rather than a second one.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            InfiniModelInAppPurchaseRealmProxyInterface realmObjectSource = (InfiniModelInAppPurchaseRealmProxyInterface) newObject;
            InfiniModelInAppPurchaseRealmProxyInterface realmObjectCopy = (InfiniModelInAppPurchaseRealmProxyInterface) realmObject;

            realmObjectCopy.h(realmObjectSource.i());
            realmObjectCopy.i(realmObjectSource.j());
            realmObjectCopy.d(realmObjectSource.k());
            realmObjectCopy.j(realmObjectSource.l());
            realmObjectCopy.b(realmObjectSource.m());
            realmObjectCopy.k(realmObjectSource.n());
            realmObjectCopy.e(realmObjectSource.o());
            realmObjectCopy.b(realmObjectSource.p());
            realmObjectCopy.f(realmObjectSource.q());
            realmObjectCopy.l(realmObjectSource.r());
            realmObjectCopy.m(realmObjectSource.s());
            realmObjectCopy.b(realmObjectSource.w_());
            realmObjectCopy.b(realmObjectSource.u());
            return realmObject;
        }
    }

    /**
     * Builds an unmanaged copy, returning null past maxDepth or for null input. On storing, the
     * cache entry's a is set to currentDepth. A later visit at the same or a greater depth returns
     * the earlier copy, while a shallower visit refills that copy and lowers a. Example: copied
     * first at depth 2, then reached at depth 1; 1 >= 2 is false, so the fields are copied again
     * and a becomes 1.
     */
    public static InfiniModelInAppPurchase a(InfiniModelInAppPurchase realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A currentDepth equal to maxDepth is still copied; only greater depths stop.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        InfiniModelInAppPurchase unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new InfiniModelInAppPurchase();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.a) {
                return (InfiniModelInAppPurchase) cachedObject.b;
            }
            unmanagedObject = (InfiniModelInAppPurchase) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        InfiniModelInAppPurchaseRealmProxyInterface unmanagedCopy = (InfiniModelInAppPurchaseRealmProxyInterface) unmanagedObject;
        InfiniModelInAppPurchaseRealmProxyInterface realmSource = (InfiniModelInAppPurchaseRealmProxyInterface) realmObject;
        // Unlike the copy-in paths, sku is copied here too, through the plain object's g.
        unmanagedCopy.g(realmSource.h());
        unmanagedCopy.h(realmSource.i());
        unmanagedCopy.i(realmSource.j());
        unmanagedCopy.d(realmSource.k());
        unmanagedCopy.j(realmSource.l());
        unmanagedCopy.b(realmSource.m());
        unmanagedCopy.k(realmSource.n());
        unmanagedCopy.e(realmSource.o());
        unmanagedCopy.b(realmSource.p());
        unmanagedCopy.f(realmSource.q());
        unmanagedCopy.l(realmSource.r());
        unmanagedCopy.m(realmSource.s());
        unmanagedCopy.b(realmSource.w_());
        unmanagedCopy.b(realmSource.u());
        return unmanagedObject;
    }

    /**
     * Overwrites every field except sku on a managed row that was found by that same sku, so the
     * key already matches.
     */
    static InfiniModelInAppPurchase a(Realm realm, InfiniModelInAppPurchase realmObject, InfiniModelInAppPurchase newObject, Map<RealmModel, RealmObjectProxy> cache) {
        InfiniModelInAppPurchaseRealmProxyInterface realmObjectTarget = (InfiniModelInAppPurchaseRealmProxyInterface) realmObject;
        InfiniModelInAppPurchaseRealmProxyInterface realmObjectSource = (InfiniModelInAppPurchaseRealmProxyInterface) newObject;
        realmObjectTarget.h(realmObjectSource.i());
        realmObjectTarget.i(realmObjectSource.j());
        realmObjectTarget.d(realmObjectSource.k());
        realmObjectTarget.j(realmObjectSource.l());
        realmObjectTarget.b(realmObjectSource.m());
        realmObjectTarget.k(realmObjectSource.n());
        realmObjectTarget.e(realmObjectSource.o());
        realmObjectTarget.b(realmObjectSource.p());
        realmObjectTarget.f(realmObjectSource.q());
        realmObjectTarget.l(realmObjectSource.r());
        realmObjectTarget.m(realmObjectSource.s());
        realmObjectTarget.b(realmObjectSource.w_());
        realmObjectTarget.b(realmObjectSource.u());
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("InfiniModelInAppPurchase = proxy[");
        stringBuilder.append("{sku:");
        stringBuilder.append(h() != null ? h() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billingType:");
        stringBuilder.append(i() != null ? i() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(j() != null ? j() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productId:");
        stringBuilder.append(k());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{product:");
        stringBuilder.append(l() != null ? l() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{price:");
        stringBuilder.append(m());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{durationUnit:");
        stringBuilder.append(n() != null ? n() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{durationCount:");
        stringBuilder.append(o());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{freeTrial:");
        stringBuilder.append(p());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{freeTrialDays:");
        stringBuilder.append(q());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{freeTrialSku:");
        stringBuilder.append(r() != null ? r() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cpeid:");
        stringBuilder.append(s() != null ? s() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{externalProductId:");
        stringBuilder.append(w_() != null ? w_() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{externalCustomerId:");
        stringBuilder.append(u() != null ? u() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> Y_() {
        return r;
    }

    @Override
    public int hashCode() {
        String realmName = r.a().f();
        String tableName = r.b().b().j();
        long rowIndex = r.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        InfiniModelInAppPurchaseRealmProxy aInfiniModelInAppPurchase = (InfiniModelInAppPurchaseRealmProxy)o;

        String path = r.a().f();
        String otherPath = aInfiniModelInAppPurchase.r.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = r.b().b().j();
        String otherTableName = aInfiniModelInAppPurchase.r.b().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (r.b().c() != aInfiniModelInAppPurchase.r.b().c()) return false;

        return true;
    }

}
