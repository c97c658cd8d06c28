/*
 * Maps the InfiniModelCustomerContent model onto a Realm table with four columns: a string primary
 * key id, links to a customer and a content object, and an integer playbackTime. The static schema
 * and the column-index holder describe that table, and each proxy instance reads and writes its
 * row through proxyState once X_() has filled it from the per-thread BaseRealm.f context.
 * copyOrUpdate looks an object up by id and either updates the found row or calls copy to make a
 * new one. Both recurse into the linked proxies and share one cache, so an object already in it is
 * reused rather than written again, while createDetachedCopy goes the other way and builds plain
 * objects down to a depth limit.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelContent;
import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomer;
import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomerContent;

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

public class InfiniModelCustomerContentRealmProxy extends InfiniModelCustomerContent
        implements RealmObjectProxy, InfiniModelCustomerContentRealmProxyInterface {

    /**
     * Holds the column index of each field, looked up by field name in the
     * "InfiniModelCustomerContent" schema entry; the 4 passed to super matches the four indices
     * resolved below.
     */
    static final class InfiniModelCustomerContentColumnInfo extends ColumnInfo {
        long idColumnIndex;
        long customerColumnIndex;
        long contentColumnIndex;
        long playbackTimeColumnIndex;

        InfiniModelCustomerContentColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("InfiniModelCustomerContent");
            this.idColumnIndex = a("id", objectSchemaInfo);
            this.customerColumnIndex = a("customer", objectSchemaInfo);
            this.contentColumnIndex = a("content", objectSchemaInfo);
            this.playbackTimeColumnIndex = a("playbackTime", objectSchemaInfo);
        }

        /**
         * Copies all four indices from src into dst; both arguments must be this subclass or the
         * casts throw ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final InfiniModelCustomerContentColumnInfo srcInfo = (InfiniModelCustomerContentColumnInfo) src;
            final InfiniModelCustomerContentColumnInfo dstInfo = (InfiniModelCustomerContentColumnInfo) dst;
            dstInfo.idColumnIndex = srcInfo.idColumnIndex;
            dstInfo.customerColumnIndex = srcInfo.customerColumnIndex;
            dstInfo.contentColumnIndex = srcInfo.contentColumnIndex;
            dstInfo.playbackTimeColumnIndex = srcInfo.playbackTimeColumnIndex;
        }
    }

    /**
     * Built once when the class loads and shared by every caller of getSchemaInfo.
     */
    private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();

    private static OsObjectSchemaInfo createSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("InfiniModelCustomerContent");
        builder.a("id", RealmFieldType.STRING, true, true, false);
        // The two OBJECT columns name the class their links point to.
        builder.a("customer", RealmFieldType.OBJECT, "InfiniModelCustomer");
        builder.a("content", RealmFieldType.OBJECT, "InfiniModelContent");
        builder.a("playbackTime", RealmFieldType.INTEGER, false, false, true);
        return builder.a();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    public static InfiniModelCustomerContentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new InfiniModelCustomerContentColumnInfo(schemaInfo);
    }

    /**
     * Field names in the same order as the schema columns, wrapped as unmodifiable so callers
     * cannot alter the shared list.
     */
    private static final List<String> fieldNames;
    static {
        List<String> names = new ArrayList<String>();
        names.add("id");
        names.add("customer");
        names.add("content");
        names.add("playbackTime");
        fieldNames = Collections.unmodifiableList(names);
    }

    /**
     * Both fields stay null until X_() runs, so any accessor called before that throws
     * NullPointerException.
     */
    private InfiniModelCustomerContentColumnInfo columnInfo;
    private ProxyState<InfiniModelCustomerContent> proxyState;

    InfiniModelCustomerContentRealmProxy() {
        proxyState.f();
    }

    /**
     * Returns at once if proxyState is already set, so repeated calls keep the first context.
     * Otherwise it takes columnInfo and the ProxyState inputs from the thread's current
     * RealmObjectContext, which copyOrUpdate fills through objectContext.a before creating a
     * proxy.
     */
    @Override
    @SuppressWarnings("cast")
    public void X_() {
        if (proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        this.columnInfo = (InfiniModelCustomerContentColumnInfo) context.c();
        this.proxyState = new ProxyState<InfiniModelCustomerContent>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    public String getId() {
        // Every accessor calls proxyState.a().e() before it touches the row.
        proxyState.a().e();
        return proxyState.b().k(columnInfo.idColumnIndex);
    }

    /**
     * While proxyState.e() is true the value is silently ignored; otherwise the method always
     * throws, so a proxy's id can never be changed through it.
     */
    @Override
    public void setId(String value) {
        if (proxyState.e()) {
            // Primary key
            return;
        }
        proxyState.a().e();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public InfiniModelCustomer getCustomer() {
        proxyState.a().e();
        // A null link yields null; otherwise an InfiniModelCustomer is built for the linked row
        // index read from the column.
        if (proxyState.b().a(columnInfo.customerColumnIndex)) {
            return null;
        }
        return proxyState.a().a(InfiniModelCustomer.class, proxyState.b().m(columnInfo.customerColumnIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setCustomer(InfiniModelCustomer value) {
        // Two paths: when proxyState.e() is true the write goes through the table with this row's
        // index, and otherwise through the row directly. In the first path nothing is written if
        // proxyState.c() is false or "customer" appears in proxyState.d().
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("customer")) {
                return;
            }
            // An unmanaged value is first passed to Realm.a, and the object it returns is the one
            // that gets linked.
            if (value != null && !RealmObject.c(value)) {
                value = ((Realm) proxyState.a()).a(value);
            }
            Row row = proxyState.b();
            if (value == null) {
                row.o(columnInfo.customerColumnIndex);
            } else {
                if (!RealmObject.b(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                // Realms are compared by reference, so two separate instances of the same file
                // still count as different here.
                if (((RealmObjectProxy) value).Y_().a() != proxyState.a()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                row.b().b(columnInfo.customerColumnIndex, row.c(), ((RealmObjectProxy) value).Y_().b().c(), true);
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().o(columnInfo.customerColumnIndex);
            return;
        }
        // On this path the value must already be managed and valid, since no conversion is
        // attempted.
        if (!RealmObject.c(value) || !RealmObject.b(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).Y_().a() != proxyState.a()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Stores the row index of the value's row as the link target.
        proxyState.b().b(columnInfo.customerColumnIndex, ((RealmObjectProxy) value).Y_().b().c());
    }

    @Override
    public InfiniModelContent getContent() {
        proxyState.a().e();
        if (proxyState.b().a(columnInfo.contentColumnIndex)) {
            return null;
        }
        return proxyState.a().a(InfiniModelContent.class, proxyState.b().m(columnInfo.contentColumnIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setContent(InfiniModelContent value) {
        // Follows the same two paths and checks as setCustomer, keyed on "content" instead of
        // "customer".
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("content")) {
                return;
            }
            if (value != null && !RealmObject.c(value)) {
                value = ((Realm) proxyState.a()).a(value);
            }
            Row row = proxyState.b();
            if (value == null) {
                row.o(columnInfo.contentColumnIndex);
            } else {
                if (!RealmObject.b(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                if (((RealmObjectProxy) value).Y_().a() != proxyState.a()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                row.b().b(columnInfo.contentColumnIndex, row.c(), ((RealmObjectProxy) value).Y_().b().c(), true);
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().o(columnInfo.contentColumnIndex);
            return;
        }
        if (!RealmObject.c(value) || !RealmObject.b(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).Y_().a() != proxyState.a()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.b().b(columnInfo.contentColumnIndex, ((RealmObjectProxy) value).Y_().b().c());
    }

    @Override
    public long getPlaybackTime() {
        proxyState.a().e();
        // The cast keeps the column's integer value as a long.
        return (long) proxyState.b().f(columnInfo.playbackTimeColumnIndex);
    }

    @Override
    public void setPlaybackTime(long value) {
        // When proxyState.e() is true the write goes through the table with this row's index, and
        // only if proxyState.c() is true.
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            row.b().a(columnInfo.playbackTimeColumnIndex, row.c(), value, true);
            return;
        }

        proxyState.a().e();
        proxyState.b().a(columnInfo.playbackTimeColumnIndex, value);
    }

    /**
     * Returns the object unchanged when it is a proxy whose Realm f() equals this Realm's f(), and
     * throws when the two Realms' c fields differ. Example: with update true and id "a" absent,
     * the lookup yields -1, canUpdate turns false and copy creates a new row.
     */
    public static InfiniModelCustomerContent copyOrUpdate(Realm realm, InfiniModelCustomerContent object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            final BaseRealm otherRealm = cachedRealmObject.Y_().a();
            if (otherRealm != null) {
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.f().equals(realm.f())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
        // A source already handled in this pass returns its earlier result, which stops endless
        // recursion through cyclic links.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (InfiniModelCustomerContent) cachedRealmObject;
        }
        InfiniModelCustomerContent realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(InfiniModelCustomerContent.class);
            long pkColumnIndex = table.d();
            String value = ((InfiniModelCustomerContentRealmProxyInterface) object).getId();
            long rowIndex;
            // A null id is looked up with table.i instead of table.a, since there is no string
            // value to match.
            if (value == null) {
                rowIndex = table.i(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled just before the proxy is constructed, and
                    // objectContext.f() sits in finally so it runs even if construction throws;
                    // X_() reads this same per-thread context.
                    objectContext.a(realm, table.e(rowIndex), realm.i().c(InfiniModelCustomerContent.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.InfiniModelCustomerContentRealmProxy();
                    // Cached before update runs, so links that lead back to this source resolve to
                    // the same proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            }
        }
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's id, then fills the links and playbackTime from the
     * source object.
     */
    public static InfiniModelCustomerContent copy(Realm realm, InfiniModelCustomerContent newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (InfiniModelCustomerContent) cachedRealmObject;
        }
        InfiniModelCustomerContent realmObject = realm.a(InfiniModelCustomerContent.class, (Object) ((InfiniModelCustomerContentRealmProxyInterface) newObject).getId(), false, Collections.<String>emptyList());
        // Registered before the links are copied so that a cycle back to newObject finds this row
        // in the cache instead of creating another one.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        InfiniModelCustomerContentRealmProxyInterface realmObjectSource = (InfiniModelCustomerContentRealmProxyInterface) newObject;
        InfiniModelCustomerContentRealmProxyInterface realmObjectCopy = (InfiniModelCustomerContentRealmProxyInterface) realmObject;

        InfiniModelCustomer customerObj = realmObjectSource.getCustomer();
        if (customerObj == null) {
            realmObjectCopy.setCustomer(null);
        } else {
            InfiniModelCustomer cachecustomer = (InfiniModelCustomer) cache.get(customerObj);
            if (cachecustomer != null) {
                realmObjectCopy.setCustomer(cachecustomer);
            } else {
                // An uncached link is copied recursively with the caller's update flag and the
                // same cache.
                realmObjectCopy.setCustomer(InfiniModelCustomerRealmProxy.a(realm, customerObj, update, cache));
            }
        }

        InfiniModelContent contentObj = realmObjectSource.getContent();
        if (contentObj == null) {
            realmObjectCopy.setContent(null);
        } else {
            InfiniModelContent cachecontent = (InfiniModelContent) cache.get(contentObj);
            if (cachecontent != null) {
                realmObjectCopy.setContent(cachecontent);
            } else {
                realmObjectCopy.setContent(InfiniModelContentRealmProxy.a(realm, contentObj, update, cache));
            }
        }

        realmObjectCopy.setPlaybackTime(realmObjectSource.getPlaybackTime());
        return realmObject;
    }

    /**
     * Depth counts link hops from the first object; anything past maxDepth, or a null source,
     * becomes null. Example: with maxDepth 0 the object itself is copied but both links are set to
     * null, because they would sit at depth 1.
     */
    public static InfiniModelCustomerContent createDetachedCopy(InfiniModelCustomerContent realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        InfiniModelCustomerContent unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new InfiniModelCustomerContent();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // An object already copied at this depth or a shallower one is returned as it is. If
            // it was first reached at a deeper level, for example 2 and now 1, it is filled again
            // and its depth lowered, so its links can reach one hop further.
            if (currentDepth >= cachedObject.a) {
                return (InfiniModelCustomerContent) cachedObject.b;
            } else {
                unmanagedObject = (InfiniModelCustomerContent) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        InfiniModelCustomerContentRealmProxyInterface unmanagedCopy = (InfiniModelCustomerContentRealmProxyInterface) unmanagedObject;
        InfiniModelCustomerContentRealmProxyInterface realmSource = (InfiniModelCustomerContentRealmProxyInterface) realmObject;
        unmanagedCopy.setId(realmSource.getId());

        // Deep copy of customer
        unmanagedCopy.setCustomer(InfiniModelCustomerRealmProxy.a(realmSource.getCustomer(), currentDepth + 1, maxDepth, cache));

        // Deep copy of content
        unmanagedCopy.setContent(InfiniModelContentRealmProxy.a(realmSource.getContent(), currentDepth + 1, maxDepth, cache));

        unmanagedCopy.setPlaybackTime(realmSource.getPlaybackTime());

        return unmanagedObject;
    }

    /**
     * Writes the source's links and playbackTime into an existing row and leaves id alone, since
     * that value was used to find the row.
     */
    static InfiniModelCustomerContent update(Realm realm, InfiniModelCustomerContent realmObject, InfiniModelCustomerContent newObject, Map<RealmModel, RealmObjectProxy> cache) {
        InfiniModelCustomerContentRealmProxyInterface realmObjectTarget = (InfiniModelCustomerContentRealmProxyInterface) realmObject;
        InfiniModelCustomerContentRealmProxyInterface realmObjectSource = (InfiniModelCustomerContentRealmProxyInterface) newObject;
        InfiniModelCustomer customerObj = realmObjectSource.getCustomer();
        if (customerObj == null) {
            realmObjectTarget.setCustomer(null);
        } else {
            InfiniModelCustomer cachecustomer = (InfiniModelCustomer) cache.get(customerObj);
            if (cachecustomer != null) {
                realmObjectTarget.setCustomer(cachecustomer);
            } else {
                // Linked objects are always copied with update true here, unlike copy, which
                // passes on the caller's flag.
                realmObjectTarget.setCustomer(InfiniModelCustomerRealmProxy.a(realm, customerObj, true, cache));
            }
        }
        InfiniModelContent contentObj = realmObjectSource.getContent();
        if (contentObj == null) {
            realmObjectTarget.setContent(null);
        } else {
            InfiniModelContent cachecontent = (InfiniModelContent) cache.get(contentObj);
            if (cachecontent != null) {
                realmObjectTarget.setContent(cachecontent);
            } else {
                realmObjectTarget.setContent(InfiniModelContentRealmProxy.a(realm, contentObj, true, cache));
            }
        }
        realmObjectTarget.setPlaybackTime(realmObjectSource.getPlaybackTime());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object yields "Invalid object" instead of reading its row.
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("InfiniModelCustomerContent = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id:");
        stringBuilder.append(getId() != null ? getId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customer:");
        // Links print only their class name or "null", never their fields, which keeps cyclic
        // links from recursing.
        stringBuilder.append(getCustomer() != null ? "InfiniModelCustomer" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        stringBuilder.append(getContent() != null ? "InfiniModelContent" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{playbackTime:");
        stringBuilder.append(getPlaybackTime());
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
        // Combines the Realm's f(), the table name and the row index, the same three values equals
        // compares, so equal proxies hash alike.
        String realmName = proxyState.a().f();
        String tableName = proxyState.b().b().j();
        long rowIndex = proxyState.b().c();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XORs the high and low halves of the 64-bit row index so both affect the int result.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only the exact proxy class matches, so a plain unmanaged InfiniModelCustomerContent
        // never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        InfiniModelCustomerContentRealmProxy aInfiniModelCustomerContent = (InfiniModelCustomerContentRealmProxy)o;

        String path = proxyState.a().f();
        String otherPath = aInfiniModelCustomerContent.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().j();
        String otherTableName = aInfiniModelCustomerContent.proxyState.b().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Objects on the same path and table are equal only when they point at the same row index.
        if (proxyState.b().c() != aInfiniModelCustomerContent.proxyState.b().c()) return false;

        return true;
    }

    public static String getTableName() {
        // The table name is the model class name with the "class_" prefix.
        return "class_InfiniModelCustomerContent";
    }

}
