/*
 * Maps the InfiniModelContent model onto a Realm table of eleven columns whose long id is the
 * primary key. Every getter and setter reaches its row through the ProxyState field o and picks
 * its column from the indices held in n. X_ fills both from the shared object context, so
 * accessors need X_ to have run first. The static helpers build the schema and column info and
 * copy objects. The four-argument a either updates the row found by id or hands off to b to create
 * one, the depth-limited a makes an unmanaged copy, and a cache map passed through these calls
 * makes each source object yield a single result. Equality and hashing use the realm name, table
 * name and row index, not field values.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelContent;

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

public class InfiniModelContentRealmProxy extends InfiniModelContent
    implements RealmObjectProxy, InfiniModelContentRealmProxyInterface {

    /**
     * Holds the table's column index for each of the eleven fields, looked up by name from the
     * schema; accessors pass these indices to the row.
     */
    static final class InfiniModelContentColumnInfo extends ColumnInfo {
        // Column indices: id, providerId, channelId, title, description, duration,
        // posterUrl, previewUrl, thumbnailUrl, url, shareUrl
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
        long k;

        InfiniModelContentColumnInfo(OsSchemaInfo schemaInfo) {
            // super(11) sizes the info for eleven columns, and each field is resolved by its
            // schema name, so every name here must match one declared in w.
            super(11);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("InfiniModelContent");
            this.a = a("id", objectSchemaInfo);
            this.b = a("providerId", objectSchemaInfo);
            this.c = a("channelId", objectSchemaInfo);
            this.d = a("title", objectSchemaInfo);
            this.e = a("description", objectSchemaInfo);
            this.f = a("duration", objectSchemaInfo);
            this.g = a("posterUrl", objectSchemaInfo);
            this.h = a("previewUrl", objectSchemaInfo);
            this.i = a("thumbnailUrl", objectSchemaInfo);
            this.j = a("url", objectSchemaInfo);
            this.k = a("shareUrl", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo columnInfo, ColumnInfo columnInfoTo) {
            InfiniModelContentColumnInfo src = (InfiniModelContentColumnInfo) columnInfo;
            InfiniModelContentColumnInfo dst = (InfiniModelContentColumnInfo) columnInfoTo;
            dst.a = src.a;
            dst.b = src.b;
            dst.c = src.c;
            dst.d = src.d;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
        }
    }

    // Schema of the InfiniModelContent table
    private static final OsObjectSchemaInfo l = w();
    // Names of the persisted fields
    private static final List<String> m;
    /**
     * Column indices for this proxy's table, assigned once in X_ from the context; null until
     * then.
     */
    private InfiniModelContentColumnInfo n;
    /**
     * State through which every accessor reaches the realm and row; X_ creates it and Y_ returns
     * it.
     */
    private ProxyState<InfiniModelContent> o;

    static {
        // Same order as the columns declared in w; the list is wrapped unmodifiable so holders of
        // m can't change it.
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("providerId");
        fieldNames.add("channelId");
        fieldNames.add("title");
        fieldNames.add("description");
        fieldNames.add("duration");
        fieldNames.add("posterUrl");
        fieldNames.add("previewUrl");
        fieldNames.add("thumbnailUrl");
        fieldNames.add("url");
        fieldNames.add("shareUrl");
        m = Collections.unmodifiableList(fieldNames);
    }

    InfiniModelContentRealmProxy() {
        o.f();
    }

    /**
     * Lazily binds the proxy: the early return makes repeat calls harmless, so o and n are set
     * only once.
     */
    @Override
    public void X_() {
        if (o != null) {
            return;
        }
        // Reads the context that was filled before this proxy was constructed (the copy-or-update
        // path fills it just before new InfiniModelContentRealmProxy()); its c() value is cast to
        // supply the column indices.
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        n = (InfiniModelContentColumnInfo) context.c();
        o = new ProxyState<InfiniModelContent>(this);
        // The four context values are passed to o in this order before any accessor can use o.
        o.a(context.a());
        o.a(context.b());
        o.a(context.d());
        o.a(context.e());
    }

    @Override
    public ProxyState<?> Y_() {
        return o;
    }

    /**
     * Every getter follows this shape: o.a().e() first, then a read of one column from o.b(); it
     * needs X_ to have run, since o is null before that.
     */
    @Override
    public long i() {
        o.a().e();
        return o.b().f(n.a);
    }

    /**
     * The primary key can't be set through the proxy: when o.e() is true the call returns without
     * writing, otherwise it throws RealmException, so id is fixed when the row is created (b
     * passes it to realm.a).
     */
    @Override
    public void c(long value) {
        if (o.e()) {
            // Primary Key - skip setting value because it has been already set.
            return;
        }
        o.a().e();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public long j() {
        o.a().e();
        return o.b().f(n.b);
    }

    /**
     * Setters have two paths: when o.e() is true the write goes through the row's table with a
     * trailing true flag, and is dropped if o.c() is false; otherwise o.a().e() runs and the row
     * is written directly. Every later setter repeats this shape.
     */
    @Override
    public void d(long value) {
        if (o.e()) {
            if (!o.c()) {
                return;
            }
            Row row = o.b();
            row.b().a(n.b, row.c(), value, true);
        } else {
            o.a().e();
            o.b().a(n.b, value);
        }
    }

    @Override
    public long k() {
        o.a().e();
        return o.b().f(n.c);
    }

    @Override
    public void e(long value) {
        if (o.e()) {
            if (!o.c()) {
                return;
            }
            Row row = o.b();
            row.b().a(n.c, row.c(), value, true);
        } else {
            o.a().e();
            o.b().a(n.c, value);
        }
    }

    /**
     * String getters read through o.b().k and can return null, since the string setters accept
     * null.
     */
    @Override
    public String l() {
        o.a().e();
        return o.b().k(n.d);
    }

    @Override
    public void f(String value) {
        if (o.e()) {
            if (!o.c()) {
                return;
            }
            Row row = o.b();
            // A null value goes to a separate overload without a value argument; the direct path
            // below uses o.b().c for the same case.
            if (value == null) {
                row.b().a(n.d, row.c(), true);
            } else {
                row.b().a(n.d, row.c(), value, true);
            }
        } else {
            o.a().e();
            if (value == null) {
                o.b().c(n.d);
            } else {
                o.b().a(n.d, value);
            }
        }
    }

    @Override
    public String m() {
        o.a().e();
        return o.b().k(n.e);
    }

    @Override
    public void g(String value) {
        if (o.e()) {
            if (!o.c()) {
                return;
            }
            Row row = o.b();
            if (value == null) {
                row.b().a(n.e, row.c(), true);
            } else {
                row.b().a(n.e, row.c(), value, true);
            }
        } else {
            o.a().e();
            if (value == null) {
                o.b().c(n.e);
            } else {
                o.b().a(n.e, value);
            }
        }
    }

    @Override
    public long n() {
        o.a().e();
        return o.b().f(n.f);
    }

    /**
     * Shares the name f with the title setter; the long argument selects this duration overload.
     */
    @Override
    public void f(long value) {
        if (o.e()) {
            if (!o.c()) {
                return;
            }
            Row row = o.b();
            row.b().a(n.f, row.c(), value, true);
        } else {
            o.a().e();
            o.b().a(n.f, value);
        }
    }

    @Override
    public String o() {
        o.a().e();
        return o.b().k(n.g);
    }

    @Override
    public void h(String value) {
        if (o.e()) {
            if (!o.c()) {
                return;
            }
            Row row = o.b();
            if (value == null) {
                row.b().a(n.g, row.c(), true);
            } else {
                row.b().a(n.g, row.c(), value, true);
            }
        } else {
            o.a().e();
            if (value == null) {
                o.b().c(n.g);
            } else {
                o.b().a(n.g, value);
            }
        }
    }

    @Override
    public String p() {
        o.a().e();
        return o.b().k(n.h);
    }

    @Override
    public void i(String value) {
        if (o.e()) {
            if (!o.c()) {
                return;
            }
            Row row = o.b();
            if (value == null) {
                row.b().a(n.h, row.c(), true);
            } else {
                row.b().a(n.h, row.c(), value, true);
            }
        } else {
            o.a().e();
            if (value == null) {
                o.b().c(n.h);
            } else {
                o.b().a(n.h, value);
            }
        }
    }

    @Override
    public String q() {
        o.a().e();
        return o.b().k(n.i);
    }

    @Override
    public void j(String value) {
        if (o.e()) {
            if (!o.c()) {
                return;
            }
            Row row = o.b();
            if (value == null) {
                row.b().a(n.i, row.c(), true);
            } else {
                row.b().a(n.i, row.c(), value, true);
            }
        } else {
            o.a().e();
            if (value == null) {
                o.b().c(n.i);
            } else {
                o.b().a(n.i, value);
            }
        }
    }

    @Override
    public String r() {
        o.a().e();
        return o.b().k(n.j);
    }

    @Override
    public void k(String value) {
        if (o.e()) {
            if (!o.c()) {
                return;
            }
            Row row = o.b();
            if (value == null) {
                row.b().a(n.j, row.c(), true);
            } else {
                row.b().a(n.j, row.c(), value, true);
            }
        } else {
            o.a().e();
            if (value == null) {
                o.b().c(n.j);
            } else {
                o.b().a(n.j, value);
            }
        }
    }

    @Override
    public String s() {
        o.a().e();
        return o.b().k(n.k);
    }

    /**
     * The name l is also the title getter l(); the String argument makes this the shareUrl setter.
     */
    @Override
    public void l(String value) {
        if (o.e()) {
            if (!o.c()) {
                return;
            }
            Row row = o.b();
            if (value == null) {
                row.b().a(n.k, row.c(), true);
            } else {
                row.b().a(n.k, row.c(), value, true);
            }
        } else {
            o.a().e();
            if (value == null) {
                o.b().c(n.k);
            } else {
                o.b().a(n.k, value);
            }
        }
    }

    /**
     * Declares the columns in the same order as m; id is the only column with the first two flags
     * true, the other integer columns set only the third flag, and every string column sets none.
     */
    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo w() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("InfiniModelContent");
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("providerId", RealmFieldType.INTEGER, false, false, true);
        builder.a("channelId", RealmFieldType.INTEGER, false, false, true);
        builder.a("title", RealmFieldType.STRING, false, false, false);
        builder.a("description", RealmFieldType.STRING, false, false, false);
        builder.a("duration", RealmFieldType.INTEGER, false, false, true);
        builder.a("posterUrl", RealmFieldType.STRING, false, false, false);
        builder.a("previewUrl", RealmFieldType.STRING, false, false, false);
        builder.a("thumbnailUrl", RealmFieldType.STRING, false, false, false);
        builder.a("url", RealmFieldType.STRING, false, false, false);
        builder.a("shareUrl", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    /**
     * Returns the schema built once when the class loaded, not a new one.
     */
    public static OsObjectSchemaInfo u() {
        return l;
    }

    /**
     * Builds a new column info on each call, resolving indices against the given schema.
     */
    public static InfiniModelContentColumnInfo a(OsSchemaInfo schemaInfo) {
        return new InfiniModelContentColumnInfo(schemaInfo);
    }

    /**
     * The table name: the model class name with a class_ prefix.
     */
    public static String v() {
        return "class_InfiniModelContent";
    }

    /**
     * Copies object into realm or updates the row that has the same id, returning the managed
     * result. Objects that are already managed are handled first, then the cache, then the
     * primary-key lookup when update is true.
     */
    @SuppressWarnings("cast")
    public static InfiniModelContent a(Realm realm, InfiniModelContent object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            BaseRealm realm$realm = objectProxy.Y_().a();
            // A proxy whose realm has a different c is rejected outright; one whose realm has the
            // same f() value is already stored there and is returned unchanged.
            if (realm$realm != null && realm$realm.c != realm.c) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (realm$realm != null && realm$realm.f().equals(realm.f())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
        // A source already handled in this pass returns its earlier result, so reaching the same
        // object twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (InfiniModelContent) cachedRealmObject;
        }

        InfiniModelContent realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(InfiniModelContent.class);
            long pkColumnIndex = table.d();
            // Looks up the row whose id equals the source's; -1 means none exists, which turns the
            // update into a create.
            long rowIndex = table.b(pkColumnIndex, ((InfiniModelContentRealmProxyInterface) object).i());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled with the found row before the proxy is built, because
                    // X_ reads it; objectContext.f() runs in finally whether or not construction
                    // succeeds.
                    objectContext.a(realm, table.e(rowIndex), realm.i().c(InfiniModelContent.class), false, Collections.<String> emptyList());
                    realmObject = new InfiniModelContentRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            }
        }

        // Example: update true and id 42 present means the found row is overwritten by the
        // four-argument a; update false, or id 42 absent, means b creates a new row.
        return (canUpdate) ? a(realm, realmObject, object, cache) : b(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by the source's id, then copies the other ten fields into it.
     */
    public static InfiniModelContent b(Realm realm, InfiniModelContent newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (InfiniModelContent) cachedRealmObject;
        }

        // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
        InfiniModelContent realmObject = realm.a(InfiniModelContent.class, (Object) ((InfiniModelContentRealmProxyInterface) newObject).i(), false, Collections.<String>emptyList());
        // Cached before the fields are copied, so a later lookup of newObject in the same pass
        // gets this row.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        InfiniModelContentRealmProxyInterface realmObjectSource = (InfiniModelContentRealmProxyInterface) newObject;
        InfiniModelContentRealmProxyInterface realmObjectCopy = (InfiniModelContentRealmProxyInterface) realmObject;

        // id is skipped: realm.a set it above, and the proxy's id setter would not accept it.
        realmObjectCopy.d(realmObjectSource.j());
        realmObjectCopy.e(realmObjectSource.k());
        realmObjectCopy.f(realmObjectSource.l());
        realmObjectCopy.g(realmObjectSource.m());
        // f(long) here sets duration; the f(String) two lines up sets title.
        realmObjectCopy.f(realmObjectSource.n());
        realmObjectCopy.h(realmObjectSource.o());
        realmObjectCopy.i(realmObjectSource.p());
        realmObjectCopy.j(realmObjectSource.q());
        realmObjectCopy.k(realmObjectSource.r());
        realmObjectCopy.l(realmObjectSource.s());
        return realmObject;
    }

    /**
     * Makes an unmanaged copy of realmObject; a null input returns null, and so does currentDepth
     * above maxDepth, e.g. depth 3 with maximum 2.
     */
    public static InfiniModelContent a(InfiniModelContent realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        InfiniModelContent unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new InfiniModelContent();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // If the object was already copied at a depth no deeper than now, that copy is
            // returned as is (cached at 1, now at 2: return). If now is shallower (cached at 2,
            // now at 1), the same instance is refilled and its recorded depth lowered to 1.
            if (currentDepth >= cachedObject.a) {
                return (InfiniModelContent) cachedObject.b;
            } else {
                unmanagedObject = (InfiniModelContent) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        InfiniModelContentRealmProxyInterface unmanagedCopy = (InfiniModelContentRealmProxyInterface) unmanagedObject;
        InfiniModelContentRealmProxyInterface realmSource = (InfiniModelContentRealmProxyInterface) realmObject;
        // Unlike the two managed copies, id is copied here as well.
        unmanagedCopy.c(realmSource.i());
        unmanagedCopy.d(realmSource.j());
        unmanagedCopy.e(realmSource.k());
        unmanagedCopy.f(realmSource.l());
        unmanagedCopy.g(realmSource.m());
        unmanagedCopy.f(realmSource.n());
        unmanagedCopy.h(realmSource.o());
        unmanagedCopy.i(realmSource.p());
        unmanagedCopy.j(realmSource.q());
        unmanagedCopy.k(realmSource.r());
        unmanagedCopy.l(realmSource.s());

        return unmanagedObject;
    }

    /**
     * Overwrites the ten non-key fields of an existing managed row with the source's values; id is
     * left alone because the row was found by it.
     */
    static InfiniModelContent a(Realm realm, InfiniModelContent realmObject, InfiniModelContent newObject, Map<RealmModel, RealmObjectProxy> cache) {
        InfiniModelContentRealmProxyInterface realmObjectTarget = (InfiniModelContentRealmProxyInterface) realmObject;
        InfiniModelContentRealmProxyInterface realmObjectSource = (InfiniModelContentRealmProxyInterface) newObject;

        realmObjectTarget.d(realmObjectSource.j());
        realmObjectTarget.e(realmObjectSource.k());
        realmObjectTarget.f(realmObjectSource.l());
        realmObjectTarget.g(realmObjectSource.m());
        realmObjectTarget.f(realmObjectSource.n());
        realmObjectTarget.h(realmObjectSource.o());
        realmObjectTarget.i(realmObjectSource.p());
        realmObjectTarget.j(realmObjectSource.q());
        realmObjectTarget.k(realmObjectSource.r());
        realmObjectTarget.l(realmObjectSource.s());
        return realmObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.b(this) is false; otherwise lists the fields in
     * schema order, e.g. InfiniModelContent = proxy[{id:7},{providerId:3},...], with null strings
     * printed as null.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("InfiniModelContent = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(i());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{providerId:");
        stringBuilder.append(j());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{channelId:");
        stringBuilder.append(k());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        // Each string getter runs twice, once for the null test and once to append.
        stringBuilder.append(l() != null ? l() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(m() != null ? m() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(n());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posterUrl:");
        stringBuilder.append(o() != null ? o() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{previewUrl:");
        stringBuilder.append(p() != null ? p() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbnailUrl:");
        stringBuilder.append(q() != null ? q() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(r() != null ? r() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shareUrl:");
        stringBuilder.append(s() != null ? s() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines realmName, tableName and rowIndex with the 17/31 scheme, so proxies for the same
     * row hash alike whatever their field values; a null name counts as 0.
     */
    @Override
    public int hashCode() {
        String realmName = o.a().f();
        String tableName = o.b().b().j();
        long rowIndex = o.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR of its high and low halves: index 5 gives 5,
        // index 2^32 gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Consistent with hashCode: true only for another proxy of this class with equal realmName and
     * tableName (two nulls count as equal) and the same row index.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InfiniModelContentRealmProxy aInfiniModelContent = (InfiniModelContentRealmProxy)o;

        // The parameter o shadows the field o, so the field is reached as this.o and
        // aInfiniModelContent.o.
        String realmName = this.o.a().f();
        String otherRealmName = aInfiniModelContent.o.a().f();
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

        String tableName = this.o.b().b().j();
        String otherTableName = aInfiniModelContent.o.b().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (this.o.b().c() != aInfiniModelContent.o.b().c()) return false;

        return true;
    }

}
