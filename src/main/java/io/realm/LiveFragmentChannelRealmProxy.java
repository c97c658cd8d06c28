/*
 * Backs the LiveFragmentChannel model with a Realm row holding an integer key, order, and a link
 * column, channel, pointing at an InfiniModelChannel row. Column positions come from
 * LiveFragmentChannelColumnInfo, which X_ injects, and the accessors then work through proxyState.
 * The static a(Realm, ...) returns the object unchanged, updates a row found by order, or creates
 * one through b. Both update and b resolve the channel through the shared cache or by recursing
 * into InfiniModelChannelRealmProxy, so a channel reached twice is copied once. The static
 * a(object, depth, ...) builds a detached copy and recurses into the channel one depth level
 * deeper.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelChannel;
import com.zalletia.android.replaytvlib.model.realm.LiveFragmentChannel;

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

public class LiveFragmentChannelRealmProxy extends LiveFragmentChannel
        implements LiveFragmentChannelRealmProxyInterface, RealmObjectProxy {

    /**
     * Holds the resolved positions of the two columns. super(2) matches exactly these two, so a
     * new field means changing the constructor, the count and the copy method together.
     */
    static final class LiveFragmentChannelColumnInfo extends ColumnInfo {
        long orderColumnIndex;
        long channelColumnIndex;

        LiveFragmentChannelColumnInfo(OsSchemaInfo schemaInfo) {
            super(2);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("LiveFragmentChannel");
            this.orderColumnIndex = a("order", objectSchemaInfo);
            this.channelColumnIndex = a("channel", objectSchemaInfo);
        }

        /**
         * Copies both indices from src to dst. Both arguments must be this subclass or the casts
         * throw.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final LiveFragmentChannelColumnInfo srcInfo = (LiveFragmentChannelColumnInfo) src;
            final LiveFragmentChannelColumnInfo dstInfo = (LiveFragmentChannelColumnInfo) dst;
            dstInfo.orderColumnIndex = srcInfo.orderColumnIndex;
            dstInfo.channelColumnIndex = srcInfo.channelColumnIndex;
        }
    }

    /**
     * Built once at class load and returned as it is by e().
     */
    private static final OsObjectSchemaInfo expectedSchemaInfo = createExpectedObjectSchemaInfo();
    private LiveFragmentChannelColumnInfo columnInfo;
    private ProxyState<LiveFragmentChannel> proxyState;
    /**
     * The two persisted field names in schema order, in a list that cannot be modified.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("order");
        fieldNames.add("channel");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    LiveFragmentChannelRealmProxy() {
        proxyState.f();
    }

    /**
     * Sets up at most once, because a non-null proxyState makes it return at once. The context's
     * c() must hold a LiveFragmentChannelColumnInfo or the cast throws.
     */
    @Override
    public void X_() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        columnInfo = (LiveFragmentChannelColumnInfo) context.c();
        proxyState = new ProxyState<>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public int b() {
        proxyState.a().e();
        // The column value is read as a long and narrowed to int. For example, a stored 4294967297
        // (2^32+1) comes back as 1.
        return (int) proxyState.b().f(columnInfo.orderColumnIndex);
    }

    /**
     * Never stores a value. It returns silently on the proxyState.e() path and throws
     * RealmException otherwise, so order is fixed when b creates the row.
     */
    @Override
    public void a(int value) {
        if (proxyState.e()) {
            // Primary Key
            return;
        }

        proxyState.a().e();
        throw new RealmException("Primary key field 'order' cannot be changed after object was created.");
    }

    @Override
    public InfiniModelChannel c() {
        proxyState.a().e();
        // Returns null when the row's a(col) is true for the link column. Otherwise the realm
        // builds an InfiniModelChannel from the value that m(col) gives for that column.
        if (proxyState.b().a(columnInfo.channelColumnIndex)) {
            return null;
        }
        return proxyState.a().a(InfiniModelChannel.class, proxyState.b().m(columnInfo.channelColumnIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void b(InfiniModelChannel value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            // Fields listed in proxyState.d() are skipped, so a "channel" entry there leaves the
            // link as it was.
            if (proxyState.d().contains("channel")) {
                return;
            }
            // On this path, a value that fails RealmObject.c is first passed through the realm's
            // a(value), and its result is used from then on.
            if (value != null && !RealmObject.c(value)) {
                value = ((Realm) proxyState.a()).a(value);
            }
            Row row = proxyState.b();
            if (value == null) {
                row.o(columnInfo.channelColumnIndex);
            } else {
                // The value must then pass RealmObject.b and belong to this very BaseRealm
                // instance. The link stores the target row's c() value, written through the table
                // with a trailing true.
                if (!RealmObject.b(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                // The realm check compares references, so a second instance of the same realm
                // counts as different.
                if (((RealmObjectProxy) value).Y_().a() != proxyState.a()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                row.b().b(columnInfo.channelColumnIndex, row.c(), ((RealmObjectProxy) value).Y_().b().c(), true);
            }
            return;
        }

        proxyState.a().e();
        if (value == null) {
            proxyState.b().o(columnInfo.channelColumnIndex);
            return;
        }
        // Off the e() path no conversion happens. The value must already pass both RealmObject.c
        // and RealmObject.b, or IllegalArgumentException is thrown.
        if (!RealmObject.c(value) || !RealmObject.b(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).Y_().a() != this.proxyState.a()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.b().b(columnInfo.channelColumnIndex, ((RealmObjectProxy) value).Y_().b().c());
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("LiveFragmentChannel");
        // order gets all three flags set to true. channel is an OBJECT column naming
        // InfiniModelChannel, so that class's schema has to be present too.
        builder.a("order", RealmFieldType.INTEGER, true, true, true);
        builder.a("channel", RealmFieldType.OBJECT, "InfiniModelChannel");
        return builder.a();
    }

    public static OsObjectSchemaInfo e() {
        return expectedSchemaInfo;
    }

    public static LiveFragmentChannelColumnInfo a(OsSchemaInfo schemaInfo) {
        return new LiveFragmentChannelColumnInfo(schemaInfo);
    }

    public static String f() {
        return "class_LiveFragmentChannel";
    }

    public static LiveFragmentChannel a(Realm realm, LiveFragmentChannel object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A proxy bound to a realm that differs on c() throws. One that matches on f() is returned
        // as it is.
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
        // A source already copied during this operation returns its earlier result.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (LiveFragmentChannel) cachedRealmObject;
        } else {
            LiveFragmentChannel realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.b(LiveFragmentChannel.class);
                long pkColumnIndex = table.d();
                // An int key cannot be null, so one lookup by order is enough. -1 means no row
                // matched.
                long rowIndex = table.b(pkColumnIndex, ((LiveFragmentChannelRealmProxyInterface) object).b());
                // A miss turns the update into an insert. For example, with update true and no row
                // with order 7, b creates that row.
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    // objectContext.a is loaded before the proxy is built. objectContext.f() runs
                    // in finally even if construction throws.
                    try {
                        objectContext.a(realm, table.e(rowIndex), realm.i().c(LiveFragmentChannel.class), false, Collections.emptyList());
                        realmObject = new LiveFragmentChannelRealmProxy();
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
     * Creates the row with order as its key, so the rejecting setter is never needed.
     */
    public static LiveFragmentChannel b(Realm realm, LiveFragmentChannel newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LiveFragmentChannel) cachedRealmObject;
        } else {
            LiveFragmentChannel realmObject = realm.a(LiveFragmentChannel.class, (Object) ((LiveFragmentChannelRealmProxyInterface) newObject).b(), false, Collections.emptyList());
            // Caching before the channel is copied means a nested copy that comes back to this
            // same source finds it here instead of creating a second row.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            LiveFragmentChannelRealmProxyInterface realmObjectSource = (LiveFragmentChannelRealmProxyInterface) newObject;
            LiveFragmentChannelRealmProxyInterface realmObjectCopy = (LiveFragmentChannelRealmProxyInterface) realmObject;

            InfiniModelChannel channelObj = realmObjectSource.c();
            if (channelObj == null) {
                realmObjectCopy.b(null);
            } else {
                // Cache values are cast to InfiniModelChannel, so an entry stored for channelObj
                // has to be a channel proxy.
                InfiniModelChannel cachechannel = (InfiniModelChannel) cache.get(channelObj);
                if (cachechannel != null) {
                    realmObjectCopy.b(cachechannel);
                } else {
                    // Passes the caller's update flag on, so insert-or-update carries over to the
                    // channel.
                    realmObjectCopy.b(InfiniModelChannelRealmProxy.a(realm, channelObj, update, cache));
                }
            }
            return realmObject;
        }
    }

    public static LiveFragmentChannel a(LiveFragmentChannel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A null input or a depth past maxDepth yields null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        LiveFragmentChannel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new LiveFragmentChannel();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (LiveFragmentChannel) cachedObject.b;
            } else {
                // For example, an object cached at depth 2 and met again at depth 0 is refilled,
                // and its recorded depth becomes 0.
                unmanagedObject = (LiveFragmentChannel) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        LiveFragmentChannelRealmProxyInterface unmanagedCopy = (LiveFragmentChannelRealmProxyInterface) unmanagedObject;
        LiveFragmentChannelRealmProxyInterface realmSource = (LiveFragmentChannelRealmProxyInterface) realmObject;
        unmanagedCopy.a(realmSource.b());

        // Deep copy of channel
        unmanagedCopy.b(InfiniModelChannelRealmProxy.a(realmSource.c(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Sets only the channel, since order already matches the found row. Nested copies here always
     * pass true, unlike b, which passes the caller's flag.
     */
    static LiveFragmentChannel update(Realm realm, LiveFragmentChannel realmObject, LiveFragmentChannel newObject, Map<RealmModel, RealmObjectProxy> cache) {
        LiveFragmentChannelRealmProxyInterface realmObjectTarget = (LiveFragmentChannelRealmProxyInterface) realmObject;
        LiveFragmentChannelRealmProxyInterface realmObjectSource = (LiveFragmentChannelRealmProxyInterface) newObject;

        InfiniModelChannel channelObj = realmObjectSource.c();
        if (channelObj == null) {
            realmObjectTarget.b(null);
        } else {
            InfiniModelChannel cachechannel = (InfiniModelChannel) cache.get(channelObj);
            if (cachechannel != null) {
                realmObjectTarget.b(cachechannel);
            } else {
                realmObjectTarget.b(InfiniModelChannelRealmProxy.a(realm, channelObj, true, cache));
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // Returns "Invalid object" when RealmObject.b(this) is false. Otherwise it prints, for
        // example, LiveFragmentChannel = proxy[{order:3},{channel:InfiniModelChannel}]. Only the
        // linked class name is shown, never the channel's contents.
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("LiveFragmentChannel = proxy[");
        {
            stringBuilder.append("{order:");
            stringBuilder.append(b());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{channel:");
            stringBuilder.append(c() != null ? "InfiniModelChannel" : "null");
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

        // Same 17/31 mix as equals' three values. For example, row index 2^32+5 folds to int 4.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of exactly this class can be equal. A null path or table name matches only
        // another null, and the row indices must be identical.
        if (o == null || getClass() != o.getClass()) return false;

        LiveFragmentChannelRealmProxy aLiveFragmentChannel = (LiveFragmentChannelRealmProxy)o;

        String path = proxyState.a().f();
        String otherPath = aLiveFragmentChannel.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().j();
        String otherTableName = aLiveFragmentChannel.proxyState.b().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aLiveFragmentChannel.proxyState.b().c()) return false;

        return true;
    }

}
