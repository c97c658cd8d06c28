/*
 * Maps InfiniModelCustomerSubscription onto a database row of seven columns, reading and writing
 * each field through column indexes looked up by name in the schema. X_ binds a proxy to the
 * context returned by BaseRealm.f.get(), after which every getter and setter goes through
 * proxyState to its row. copyOrUpdate sends an object either to update, when update was asked and
 * a row with the same purchaseId exists, or to copy, which creates a new row keyed by purchaseId;
 * both then fill the other six fields through the setters. createDetachedCopy goes the other way,
 * filling a plain object from a managed one up to a depth limit. The cache map passed through
 * these calls ties each source object to its result, so a repeated source reuses that result.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomerSubscription;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class InfiniModelCustomerSubscriptionRealmProxy extends InfiniModelCustomerSubscription
        implements RealmObjectProxy, InfiniModelCustomerSubscriptionRealmProxyInterface {

    /**
     * Holds one column index per field, resolved by name against the
     * "InfiniModelCustomerSubscription" schema; getters and setters reach row cells only through
     * these indexes.
     */
    static final class InfiniModelCustomerSubscriptionColumnInfo extends ColumnInfo {
        long purchaseIdIndex;
        long billingTypeIndex;
        long productIdIndex;
        long productIndex;
        long isSubscriberIndex;
        long statusIndex;
        long expirationDateIndex;

        InfiniModelCustomerSubscriptionColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 passed up equals the number of index fields assigned below.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("InfiniModelCustomerSubscription");
            this.purchaseIdIndex = a("purchaseId", objectSchemaInfo);
            this.billingTypeIndex = a("billingType", objectSchemaInfo);
            this.productIdIndex = a("productId", objectSchemaInfo);
            this.productIndex = a("product", objectSchemaInfo);
            this.isSubscriberIndex = a("isSubscriber", objectSchemaInfo);
            this.statusIndex = a("status", objectSchemaInfo);
            this.expirationDateIndex = a("expirationDate", objectSchemaInfo);
        }

        /**
         * Copies all seven indexes from src to dst; both must be this subclass or the casts throw
         * ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            InfiniModelCustomerSubscriptionColumnInfo src = (InfiniModelCustomerSubscriptionColumnInfo) rawSrc;
            InfiniModelCustomerSubscriptionColumnInfo dst = (InfiniModelCustomerSubscriptionColumnInfo) rawDst;
            dst.purchaseIdIndex = src.purchaseIdIndex;
            dst.billingTypeIndex = src.billingTypeIndex;
            dst.productIdIndex = src.productIdIndex;
            dst.productIndex = src.productIndex;
            dst.isSubscriberIndex = src.isSubscriberIndex;
            dst.statusIndex = src.statusIndex;
            dst.expirationDateIndex = src.expirationDateIndex;
        }
    }

    /**
     * Built once when the class loads; getSchemaInfo hands out this same instance on every call.
     */
    private static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();
    /**
     * Both columnInfo and proxyState stay null until X_ assigns them, and every getter and setter
     * dereferences proxyState.
     */
    private InfiniModelCustomerSubscriptionColumnInfo columnInfo;
    private ProxyState<InfiniModelCustomerSubscription> proxyState;
    /**
     * Same seven names in the same order as buildSchemaInfo and the column info; the list is
     * read-only, so add() on it throws UnsupportedOperationException.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("purchaseId");
        fieldNames.add("billingType");
        fieldNames.add("productId");
        fieldNames.add("product");
        fieldNames.add("isSubscriber");
        fieldNames.add("status");
        fieldNames.add("expirationDate");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    InfiniModelCustomerSubscriptionRealmProxy() {
        proxyState.f();
    }

    /**
     * Runs its setup once: when proxyState is already set it returns at once, so later calls keep
     * the first column info and state. Otherwise it takes column info and four values from the
     * context returned by BaseRealm.f.get(), the same context copyOrUpdate fills just before it
     * builds a proxy.
     */
    @Override
    public void X_() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        columnInfo = (InfiniModelCustomerSubscriptionColumnInfo) context.c();
        proxyState = new ProxyState<>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    public String realmGet$purchaseId() {
        // Each getter calls proxyState.a().e() before touching the row, then reads the cell at
        // that field's index from columnInfo.
        proxyState.a().e();
        return proxyState.b().k(columnInfo.purchaseIdIndex);
    }

    @Override
    public void realmSet$purchaseId(String value) {
        // Throws whenever proxyState.e() is false; when it is true the call returns without
        // storing anything, so no path through this setter ever writes purchaseId.
        if (!proxyState.e()) {
            // Primary Key
            proxyState.a().e();
            throw new RealmException("Primary key field 'purchaseId' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$billingType() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.billingTypeIndex);
    }

    @Override
    public void realmSet$billingType(String value) {
        // Two write paths: when proxyState.e() is true the value goes to the row's table by column
        // index and row position, and is dropped silently if proxyState.c() is false; otherwise
        // proxyState.a().e() runs first and the row's own setter writes it. Every setter below
        // follows this shape.
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            // Null takes the overload with no value argument; a non-null string is passed through.
            if (value == null) {
                row.b().a(columnInfo.billingTypeIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.billingTypeIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.a().e();
        // On this path null is written with c(index) instead of a(index, value).
        if (value == null) {
            proxyState.b().c(columnInfo.billingTypeIndex);
        } else {
            proxyState.b().a(columnInfo.billingTypeIndex, value);
        }
    }

    @Override
    public int realmGet$productId() {
        proxyState.a().e();
        // The value read from the cell is cast to int to fit the int field.
        return (int) proxyState.b().f(columnInfo.productIdIndex);
    }

    @Override
    public void realmSet$productId(int value) {
        // Primitive setters have no null branch, since an int or boolean always has a value to
        // write.
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.productIdIndex, row.c(), value, true);
            return;
        }
        proxyState.a().e();
        proxyState.b().a(columnInfo.productIdIndex, value);
    }

    @Override
    public String realmGet$product() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.productIndex);
    }

    @Override
    public void realmSet$product(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.productIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.productIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.productIndex);
        } else {
            proxyState.b().a(columnInfo.productIndex, value);
        }
    }

    @Override
    public boolean realmGet$isSubscriber() {
        proxyState.a().e();
        return proxyState.b().g(columnInfo.isSubscriberIndex);
    }

    @Override
    public void realmSet$isSubscriber(boolean value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            row.b().a(columnInfo.isSubscriberIndex, row.c(), value, true);
            return;
        }
        proxyState.a().e();
        proxyState.b().a(columnInfo.isSubscriberIndex, value);
    }

    @Override
    public String realmGet$status() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.statusIndex);
    }

    @Override
    public void realmSet$status(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.statusIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.statusIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.statusIndex);
        } else {
            proxyState.b().a(columnInfo.statusIndex, value);
        }
    }

    @Override
    public Date realmGet$expirationDate() {
        proxyState.a().e();
        // A true result from b(index) returns null, so j is only reached when b is false.
        if (proxyState.b().b(columnInfo.expirationDateIndex)) {
            return null;
        }
        return proxyState.b().j(columnInfo.expirationDateIndex);
    }

    @Override
    public void realmSet$expirationDate(Date value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.b();
            if (value == null) {
                row.b().a(columnInfo.expirationDateIndex, row.c(), true);
            } else {
                row.b().a(columnInfo.expirationDateIndex, row.c(), value, true);
            }
            return;
        }
        proxyState.a().e();
        if (value == null) {
            proxyState.b().c(columnInfo.expirationDateIndex);
        } else {
            proxyState.b().a(columnInfo.expirationDateIndex, value);
        }
    }

    /**
     * Declares the seven columns in the same order as FIELD_NAMES. purchaseId is the only entry
     * with true in the second and third flags, and productId and isSubscriber, the two primitive
     * fields, are the only ones with true in the last flag.
     */
    private static OsObjectSchemaInfo buildSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("InfiniModelCustomerSubscription");
        builder.a("purchaseId", RealmFieldType.STRING, true, true, false);
        builder.a("billingType", RealmFieldType.STRING, false, false, false);
        builder.a("productId", RealmFieldType.INTEGER, false, false, true);
        builder.a("product", RealmFieldType.STRING, false, false, false);
        builder.a("isSubscriber", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("status", RealmFieldType.STRING, false, false, false);
        builder.a("expirationDate", RealmFieldType.DATE, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * Each call builds a new column info from the given schemaInfo; nothing is kept here.
     */
    public static InfiniModelCustomerSubscriptionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new InfiniModelCustomerSubscriptionColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed object for object, choosing in order among object itself, an entry already
     * in cache, and the result of update or copy.
     */
    public static InfiniModelCustomerSubscription copyOrUpdate(Realm realm, InfiniModelCustomerSubscription object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = proxy.Y_().a();
            // Only a proxy whose state yields a non-null realm is compared with this one; plain
            // objects go straight to the cache check.
            if (otherRealm != null) {
                // A different c value throws; an equal f() value means the object already belongs
                // here, and it is returned as is without copying.
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.f().equals(realm.f())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
        // Checked after the realm tests, so a source already handled in this pass returns the
        // proxy recorded for it.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (InfiniModelCustomerSubscription) cachedRealmObject;
        }

        InfiniModelCustomerSubscription realmObject = null;
        boolean canUpdate = update;
        // With update set, the existing row is searched by purchaseId in the primary key column,
        // using i for a null key and a for a non-null one. Example: key "p1" with no matching row
        // gives -1, canUpdate turns false and the object is copied as a new row.
        if (canUpdate) {
            Table table = realm.b(InfiniModelCustomerSubscription.class);
            long pkColumnIndex = table.d();
            long rowIndex;
            Object primaryKeyValue = ((InfiniModelCustomerSubscriptionRealmProxyInterface) object).realmGet$purchaseId();
            if (primaryKeyValue == null) {
                rowIndex = table.i(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, (String) primaryKeyValue);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The row and column info go into the shared context before the proxy is
                    // built, since X_ reads from that same context; f() sits in finally so it runs
                    // even when construction throws.
                    objectContext.a(realm, table.e(rowIndex), realm.i().c(InfiniModelCustomerSubscription.class), false, Collections.<String> emptyList());
                    realmObject = new InfiniModelCustomerSubscriptionRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            }
        }

        // When canUpdate is still true, realmObject is the proxy just built for the found row;
        // otherwise copy creates a new row.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Returns the cached proxy for newObject if there is one; otherwise creates a row keyed by
     * newObject's purchaseId and copies the other six fields into it.
     */
    public static InfiniModelCustomerSubscription copy(Realm realm, InfiniModelCustomerSubscription newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (InfiniModelCustomerSubscription) cachedRealmObject;
        }

        // The key is handed to realm.a here rather than set afterwards, because
        // realmSet$purchaseId never stores a value.
        InfiniModelCustomerSubscription realmObject = realm.a(InfiniModelCustomerSubscription.class, (Object) ((InfiniModelCustomerSubscriptionRealmProxyInterface) newObject).realmGet$purchaseId(), false, Collections.<String>emptyList());
        // Cached before the fields are copied, so the source maps to this object from the moment
        // it exists.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        InfiniModelCustomerSubscriptionRealmProxyInterface realmObjectSource = (InfiniModelCustomerSubscriptionRealmProxyInterface) newObject;
        InfiniModelCustomerSubscriptionRealmProxyInterface realmObjectCopy = (InfiniModelCustomerSubscriptionRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$billingType(realmObjectSource.realmGet$billingType());
        realmObjectCopy.realmSet$productId(realmObjectSource.realmGet$productId());
        realmObjectCopy.realmSet$product(realmObjectSource.realmGet$product());
        realmObjectCopy.realmSet$isSubscriber(realmObjectSource.realmGet$isSubscriber());
        realmObjectCopy.realmSet$status(realmObjectSource.realmGet$status());
        realmObjectCopy.realmSet$expirationDate(realmObjectSource.realmGet$expirationDate());

        return realmObject;
    }

    /**
     * Returns null past maxDepth or for a null object. Example: currentDepth 2 with maxDepth 1
     * gives null. A copy cached at depth 3 and reached again at depth 1 is refilled and its depth
     * set to 1; one cached at depth 1 and reached at depth 2 is returned unchanged.
     */
    public static InfiniModelCustomerSubscription createDetachedCopy(InfiniModelCustomerSubscription realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        InfiniModelCustomerSubscription unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new InfiniModelCustomerSubscription();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is returned as is; otherwise it is refilled.
            if (currentDepth >= cachedObject.a) {
                return (InfiniModelCustomerSubscription) cachedObject.b;
            } else {
                unmanagedObject = (InfiniModelCustomerSubscription) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // All seven fields, purchaseId included, are written into the plain object, unlike copy
        // and update, which skip the key.
        InfiniModelCustomerSubscriptionRealmProxyInterface unmanagedCopy = (InfiniModelCustomerSubscriptionRealmProxyInterface) unmanagedObject;
        InfiniModelCustomerSubscriptionRealmProxyInterface realmSource = (InfiniModelCustomerSubscriptionRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$purchaseId(realmSource.realmGet$purchaseId());
        unmanagedCopy.realmSet$billingType(realmSource.realmGet$billingType());
        unmanagedCopy.realmSet$productId(realmSource.realmGet$productId());
        unmanagedCopy.realmSet$product(realmSource.realmGet$product());
        unmanagedCopy.realmSet$isSubscriber(realmSource.realmGet$isSubscriber());
        unmanagedCopy.realmSet$status(realmSource.realmGet$status());
        unmanagedCopy.realmSet$expirationDate(realmSource.realmGet$expirationDate());

        return unmanagedObject;
    }

    /**
     * Overwrites the six non-key fields of realmObject with newObject's values; purchaseId is left
     * alone because the row was found by that value.
     */
    static InfiniModelCustomerSubscription update(Realm realm, InfiniModelCustomerSubscription realmObject, InfiniModelCustomerSubscription newObject, Map<RealmModel, RealmObjectProxy> cache) {
        InfiniModelCustomerSubscriptionRealmProxyInterface realmObjectTarget = (InfiniModelCustomerSubscriptionRealmProxyInterface) realmObject;
        InfiniModelCustomerSubscriptionRealmProxyInterface realmObjectSource = (InfiniModelCustomerSubscriptionRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$billingType(realmObjectSource.realmGet$billingType());
        realmObjectTarget.realmSet$productId(realmObjectSource.realmGet$productId());
        realmObjectTarget.realmSet$product(realmObjectSource.realmGet$product());
        realmObjectTarget.realmSet$isSubscriber(realmObjectSource.realmGet$isSubscriber());
        realmObjectTarget.realmSet$status(realmObjectSource.realmGet$status());
        realmObjectTarget.realmSet$expirationDate(realmObjectSource.realmGet$expirationDate());
        return realmObject;
    }

    /**
     * Returns "Invalid object" when RealmObject.b(this) is false; otherwise lists each field as
     * {name:value} joined by commas, e.g. InfiniModelCustomerSubscription =
     * proxy[{purchaseId:p1},{billingType:null},...]. Null strings and dates print as null.
     */
    @Override
    public String toString() {
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("InfiniModelCustomerSubscription = proxy[");
        stringBuilder.append("{purchaseId:");
        stringBuilder.append(realmGet$purchaseId() != null ? realmGet$purchaseId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{billingType:");
        stringBuilder.append(realmGet$billingType() != null ? realmGet$billingType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productId:");
        stringBuilder.append(realmGet$productId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{product:");
        stringBuilder.append(realmGet$product() != null ? realmGet$product() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSubscriber:");
        stringBuilder.append(realmGet$isSubscriber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status() != null ? realmGet$status() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expirationDate:");
        stringBuilder.append(realmGet$expirationDate() != null ? realmGet$expirationDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> Y_() {
        return proxyState;
    }

    /**
     * Combines proxyState.a().f(), the table name and the row index, the same three values equals
     * compares, so equal proxies hash alike. The index is folded by XOR with its upper half:
     * 4294967297 (2^32+1) gives 4294967296, whose int cast is 0.
     */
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

        InfiniModelCustomerSubscriptionRealmProxy aInfiniModelCustomerSubscription = (InfiniModelCustomerSubscriptionRealmProxy)o;

        String path = proxyState.a().f();
        String otherPath = aInfiniModelCustomerSubscription.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().j();
        String otherTableName = aInfiniModelCustomerSubscription.proxyState.b().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aInfiniModelCustomerSubscription.proxyState.b().c()) return false;

        return true;
    }

    /**
     * Prefixes the model name with class_, while the schema builder and column info use the bare
     * name.
     */
    public static String getTableName() {
        return "class_InfiniModelCustomerSubscription";
    }
}
