/*
 * Backs the InfiniModelSingleSignOn model with a Realm row holding two string columns, name and
 * appId, where name acts as a key that cannot be rewritten. Column positions are resolved per
 * schema into InfiniModelSingleSignOnColumnInfo and injected by X_, after which the accessors read
 * and write through proxyState. The static a(Realm, ...) either returns the object unchanged,
 * updates a row found by its name, or creates a row through b. All of these paths share one
 * identity cache, so one source maps to one managed result. The static a(object, depth, ...) goes
 * the other way and builds a plain detached copy.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn;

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

public class InfiniModelSingleSignOnRealmProxy extends InfiniModelSingleSignOn
        implements RealmObjectProxy, InfiniModelSingleSignOnRealmProxyInterface {

    /**
     * Holds the resolved positions of the two columns. super(2) sizes it for exactly these two, so
     * adding a field means changing the constructor, this count and the copy method together.
     */
    static final class InfiniModelSingleSignOnColumnInfo extends ColumnInfo {
        long nameColumnIndex;
        long appIdColumnIndex;

        InfiniModelSingleSignOnColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("InfiniModelSingleSignOn");
            this.nameColumnIndex = a("name", objectSchemaInfo);
            this.appIdColumnIndex = a("appId", objectSchemaInfo);
        }

        /**
         * Copies both indices from src to dst. Both arguments must be this subclass or the casts
         * throw ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final InfiniModelSingleSignOnColumnInfo srcInfo = (InfiniModelSingleSignOnColumnInfo) src;
            final InfiniModelSingleSignOnColumnInfo dstInfo = (InfiniModelSingleSignOnColumnInfo) dst;
            dstInfo.nameColumnIndex = srcInfo.nameColumnIndex;
            dstInfo.appIdColumnIndex = srcInfo.appIdColumnIndex;
        }
    }

    /**
     * Built once when the class loads, before the FIELD_NAMES block runs, and handed out unchanged
     * by e().
     */
    private static final OsObjectSchemaInfo expectedSchemaInfo = createExpectedObjectSchemaInfo();
    private InfiniModelSingleSignOnColumnInfo columnInfo;
    private ProxyState<InfiniModelSingleSignOn> proxyState;
    /**
     * The two persisted field names in schema order, wrapped so that callers cannot add or remove
     * entries.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("name");
        fieldNames.add("appId");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    InfiniModelSingleSignOnRealmProxy() {
        proxyState.f();
    }

    /**
     * Sets up at most once: when proxyState is already non-null it returns at once, so later calls
     * keep the first context's values. The context's c() must hold an
     * InfiniModelSingleSignOnColumnInfo or the cast throws.
     */
    @Override
    public void X_() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        columnInfo = (InfiniModelSingleSignOnColumnInfo) context.c();
        proxyState = new ProxyState<>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public String b() {
        // Every accessor calls proxyState.a().e() before touching the row, and the read then uses
        // the name column index resolved in X_.
        proxyState.a().e();
        return proxyState.b().k(columnInfo.nameColumnIndex);
    }

    /**
     * Never stores a value. On the proxyState.e() path it returns silently; otherwise it throws
     * RealmException. The name is therefore fixed when b creates the row.
     */
    @Override
    public void c(String value) {
        if (proxyState.e()) {
            // Primary Key
            return;
        }

        proxyState.a().e();
        throw new RealmException("Primary key field 'name' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String c() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.appIdColumnIndex);
    }

    @Override
    public void d(String value) {
        // On the proxyState.e() path a write happens only when proxyState.c() is true. The write
        // goes through the row's table, row.b(), addressed by row.c() and with a trailing true.
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            // A null value takes the overload without a string argument, so the two cases reach
            // different table calls.
            if (value == null) {
                row.b().a(columnInfo.appIdColumnIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.appIdColumnIndex, row.c(), value, true);
            }
            return;
        }

        proxyState.a().e();
        // Off that path, null goes to the row's c(col) and only non-null strings reach a(col,
        // value).
        if (value == null) {
            proxyState.b().c(columnInfo.appIdColumnIndex);
            return;
        }
        proxyState.b().a(columnInfo.appIdColumnIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("InfiniModelSingleSignOn");
        // name gets the first two flags set to true and appId gets all three set to false. The
        // setter above and its exception text treat name as the key.
        builder.a("name", RealmFieldType.STRING, true, true, false);
        builder.a("appId", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo e() {
        return expectedSchemaInfo;
    }

    public static InfiniModelSingleSignOnColumnInfo a(OsSchemaInfo schemaInfo) {
        return new InfiniModelSingleSignOnColumnInfo(schemaInfo);
    }

    /**
     * Returns the model's class name with a class_ prefix, matching the name given to the builder
     * above.
     */
    public static String f() {
        return "class_InfiniModelSingleSignOn";
    }

    public static InfiniModelSingleSignOn a(Realm realm, InfiniModelSingleSignOn object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A proxy already bound to a realm throws when its realm differs from the target's on c().
        // It is returned as it is when the two realms match on f().
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.Y_().a() != null) {
                BaseRealm otherRealm = proxy.Y_().a();
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.f().equals(realm.f())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
        // The cache is checked only after the realm test. A source already copied during this
        // operation gets its earlier result and is never written twice.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (InfiniModelSingleSignOn) cachedRealmObject;
        } else {
            InfiniModelSingleSignOn realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.b(InfiniModelSingleSignOn.class);
                long pkColumnIndex = table.d();
                String value = ((InfiniModelSingleSignOnRealmProxyInterface) object).b();
                long rowIndex;
                // A null key is looked up with table.i and a non-null key with table.a. Either
                // way, -1 means no row matched.
                if (value == null) {
                    rowIndex = table.i(pkColumnIndex);
                } else {
                    rowIndex = table.a(pkColumnIndex, value);
                }
                // A miss turns the update into an insert. For example, with update true and no row
                // named "sso1", canUpdate becomes false and b creates that row.
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    // objectContext.a is loaded before the proxy is constructed. objectContext.f()
                    // sits in finally so it runs even when construction throws.
                    try {
                        objectContext.a(realm, table.e(rowIndex), realm.i().c(InfiniModelSingleSignOn.class), false, Collections.emptyList());
                        realmObject = new InfiniModelSingleSignOnRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.f();
                    }
                }
            }
            return (canUpdate) ? update(realm, realmObject, object, cache) : b(realm, object, update, cache);
        }
    }

    /**
     * Creates the row with its key taken from newObject.b(), so name is set at creation and never
     * through the rejecting setter. The result is cached before appId is copied, and a source
     * already in the cache returns its earlier copy.
     */
    public static InfiniModelSingleSignOn b(Realm realm, InfiniModelSingleSignOn newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (InfiniModelSingleSignOn) cachedRealmObject;
        } else {
            InfiniModelSingleSignOn realmObject = realm.a(InfiniModelSingleSignOn.class, (Object) ((InfiniModelSingleSignOnRealmProxyInterface) newObject).b(), false, Collections.emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);

            InfiniModelSingleSignOnRealmProxyInterface realmObjectSource = (InfiniModelSingleSignOnRealmProxyInterface) newObject;
            InfiniModelSingleSignOnRealmProxyInterface realmObjectCopy = (InfiniModelSingleSignOnRealmProxyInterface) realmObject;

            realmObjectCopy.d(realmObjectSource.c());
            return realmObject;
        }
    }

    public static InfiniModelSingleSignOn a(InfiniModelSingleSignOn realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null input or a depth past maxDepth yields null. For example, currentDepth 2 with
        // maxDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        InfiniModelSingleSignOn unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new InfiniModelSingleSignOn();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (InfiniModelSingleSignOn) cachedObject.b;
            } else {
                // For example, an object cached at depth 3 and now met at depth 1: since 1 < 3,
                // the same instance is refilled and its recorded depth drops to 1.
                unmanagedObject = (InfiniModelSingleSignOn) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        InfiniModelSingleSignOnRealmProxyInterface unmanagedCopy = (InfiniModelSingleSignOnRealmProxyInterface) unmanagedObject;
        InfiniModelSingleSignOnRealmProxyInterface realmSource = (InfiniModelSingleSignOnRealmProxyInterface) realmObject;
        // unmanagedObject is a plain InfiniModelSingleSignOn, not this proxy. c(String) here
        // therefore runs the model's own setter and not the rejecting one above.
        unmanagedCopy.c(realmSource.b());
        unmanagedCopy.d(realmSource.c());

        return unmanagedObject;
    }

    /**
     * Copies only appId onto the found row; name already matches because the row was looked up by
     * it.
     */
    static InfiniModelSingleSignOn update(Realm realm, InfiniModelSingleSignOn realmObject, InfiniModelSingleSignOn newObject, Map<RealmModel, RealmObjectProxy> cache) {
        InfiniModelSingleSignOnRealmProxyInterface realmObjectTarget = (InfiniModelSingleSignOnRealmProxyInterface) realmObject;
        InfiniModelSingleSignOnRealmProxyInterface realmObjectSource = (InfiniModelSingleSignOnRealmProxyInterface) newObject;
        realmObjectTarget.d(realmObjectSource.c());
        return realmObject;
    }

    @Override
    public String toString() {
        // When RealmObject.b(this) is false it returns "Invalid object" without reading the row.
        // Otherwise, a row with name "a" and appId null prints as InfiniModelSingleSignOn =
        // proxy[{name:a},{appId:null}].
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("InfiniModelSingleSignOn = proxy[");
        {
            stringBuilder.append("{name:");
            stringBuilder.append(b() != null ? b() : "null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{appId:");
            stringBuilder.append(c() != null ? c() : "null");
            stringBuilder.append("}");
        }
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

        // Mixes three values with the 17/31 scheme. The row index is folded to 32 bits: index 5
        // adds 5, while index 2^32+5 gives (2^32+5)^1 = 2^32+4, which casts to int 4.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of exactly this class can be equal, and a plain model object never is.
        if (o == null || getClass() != o.getClass()) return false;

        InfiniModelSingleSignOnRealmProxy aInfiniModelSingleSignOn = (InfiniModelSingleSignOnRealmProxy)o;

        String path = proxyState.a().f();
        String otherPath = aInfiniModelSingleSignOn.proxyState.a().f();
        // A null path or table name matches only another null. These are the same three values
        // hashCode mixes, so equal proxies hash alike.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().j();
        String otherTableName = aInfiniModelSingleSignOn.proxyState.b().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aInfiniModelSingleSignOn.proxyState.b().c()) return false;

        return true;
    }

}
