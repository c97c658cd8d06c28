/*
 * Maps an InfiniModelSchedule onto a table row with five columns (uuid, parentId, scheduledAt,
 * duration, genericData), so that its getters and setters read and write the row through a
 * ProxyState instead of Java fields. The nested ColumnInfo resolves each field name to a column
 * index from the schema. X_ fills columnInfo and proxyState from the current thread's object
 * context, and this must happen before any accessor runs. The static methods describe the schema
 * and copy unmanaged objects into a Realm: copyOrUpdate either updates the row whose uuid matches
 * (updateInPlace) or creates a new one (copy). They also build unmanaged detached copies down to a
 * depth limit.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSchedule;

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

public class InfiniModelScheduleRealmProxy extends InfiniModelSchedule
        implements RealmObjectProxy, InfiniModelScheduleRealmProxyInterface {

    /**
     * Holds one column index per field, each looked up by field name in the "InfiniModelSchedule"
     * object schema; the 5 passed to super matches the five indices kept here.
     */
    static final class InfiniModelScheduleColumnInfo extends ColumnInfo {
        long uuidIndex;
        long parentIdIndex;
        long scheduledAtIndex;
        long durationIndex;
        long genericDataIndex;

        InfiniModelScheduleColumnInfo(OsSchemaInfo schemaInfo) {
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("InfiniModelSchedule");
            this.uuidIndex = this.a("uuid", objectSchemaInfo);
            this.parentIdIndex = this.a("parentId", objectSchemaInfo);
            this.scheduledAtIndex = this.a("scheduledAt", objectSchemaInfo);
            this.durationIndex = this.a("duration", objectSchemaInfo);
            this.genericDataIndex = this.a("genericData", objectSchemaInfo);
        }

        /**
         * Copies all five indices from one instance to another; both arguments must really be
         * InfiniModelScheduleColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        protected final void a(ColumnInfo from, ColumnInfo to) {
            InfiniModelScheduleColumnInfo src = (InfiniModelScheduleColumnInfo)from;
            InfiniModelScheduleColumnInfo dst = (InfiniModelScheduleColumnInfo)to;
            dst.uuidIndex = src.uuidIndex;
            dst.parentIdIndex = src.parentIdIndex;
            dst.scheduledAtIndex = src.scheduledAtIndex;
            dst.durationIndex = src.durationIndex;
            dst.genericDataIndex = src.genericDataIndex;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getSchemaInfo.
     */
    private static final OsObjectSchemaInfo schemaInfo = buildSchemaInfo();
    /**
     * Both columnInfo and proxyState stay null until X_ runs, and every accessor dereferences
     * proxyState, so calling one earlier throws NullPointerException.
     */
    private InfiniModelScheduleColumnInfo columnInfo;
    private ProxyState<InfiniModelSchedule> proxyState;
    /**
     * Lists the field names in the same order as the schema builder; wrapped as unmodifiable so
     * callers cannot alter the shared list.
     */
    private static final List<String> FIELD_NAMES;

    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("uuid");
        fieldNames.add("parentId");
        fieldNames.add("scheduledAt");
        fieldNames.add("duration");
        fieldNames.add("genericData");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    InfiniModelScheduleRealmProxy() {
        this.proxyState.f();
    }

    // Binds this proxy to the object context of the current thread, once.
    public void X_() {
        // The null check makes later calls no-ops, so the context read at the first call stays
        // bound to this proxy.
        if(this.proxyState == null) {
            BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.f.get();
            this.columnInfo = (InfiniModelScheduleColumnInfo)context.c();
            this.proxyState = new ProxyState<>(this);
            this.proxyState.a(context.a());
            this.proxyState.a(context.b());
            this.proxyState.a(context.d());
            this.proxyState.a(context.e());
        }
    }

    @Override
    public String getUuid() {
        this.proxyState.a().e();
        // Reads the uuid string straight from the row's uuidIndex column; there is no null check
        // here, unlike scheduledAt.
        return this.proxyState.b().k(this.columnInfo.uuidIndex);
    }

    @Override
    public void setUuid(String value) {
        // When proxyState.e() is true the call returns without writing anything, so the uuid (the
        // primary key, per the message) is only given when the row is created, as copy does by
        // passing it to realm.a.
        if (!this.proxyState.e()) {
            this.proxyState.a().e();
            throw new RealmException("Primary key field 'uuid' cannot be changed after object was created.");
        }
    }

    @Override
    public long getParentId() {
        this.proxyState.a().e();
        return this.proxyState.b().f(this.columnInfo.parentIdIndex);
    }

    @Override
    public void setParentId(long value) {
        // Setters take one of two paths: when e() is true they write through the row's table with
        // the row's c() value and skip the write entirely when c() is false; otherwise they call
        // a().e() and write the row directly.
        if(this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }

            Row row = this.proxyState.b();
            row.b().a(this.columnInfo.parentIdIndex, row.c(), value, true);
        } else {
            this.proxyState.a().e();
            this.proxyState.b().a(this.columnInfo.parentIdIndex, value);
        }
    }

    @Override
    public Date getScheduledAt() {
        this.proxyState.a().e();
        // scheduledAt is nullable, so b() on its column is checked first and null is returned
        // rather than reading the value with j().
        if (this.proxyState.b().b(this.columnInfo.scheduledAtIndex)) {
            return null;
        }
        return this.proxyState.b().j(this.columnInfo.scheduledAtIndex);
    }

    @Override
    public void setScheduledAt(Date value) {
        if(this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }

            Row row = this.proxyState.b();
            // A null date is stored by a separate call that takes no value, since there is no Date
            // to pass.
            if (value == null) {
                row.b().a(this.columnInfo.scheduledAtIndex, row.c(), true);
            } else {
                row.b().a(this.columnInfo.scheduledAtIndex, row.c(), value, true);
            }
        } else {
            this.proxyState.a().e();
            if (value == null) {
                this.proxyState.b().c(this.columnInfo.scheduledAtIndex);
            } else {
                this.proxyState.b().a(this.columnInfo.scheduledAtIndex, value);
            }
        }
    }

    @Override
    public long getDuration() {
        this.proxyState.a().e();
        return this.proxyState.b().f(this.columnInfo.durationIndex);
    }

    @Override
    public void setDuration(long value) {
        if(this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }

            Row row = this.proxyState.b();
            row.b().a(this.columnInfo.durationIndex, row.c(), value, true);
        } else {
            this.proxyState.a().e();
            this.proxyState.b().a(this.columnInfo.durationIndex, value);
        }
    }

    @Override
    public InfiniModelGenericData getGenericData() {
        this.proxyState.a().e();
        // A link column reporting a() true yields null; otherwise m() gives the linked row, which
        // the realm wraps as an InfiniModelGenericData.
        if (this.proxyState.b().a(this.columnInfo.genericDataIndex)) {
            return null;
        }
        return this.proxyState.a().a(InfiniModelGenericData.class, this.proxyState.b().m(this.columnInfo.genericDataIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setGenericData(InfiniModelGenericData value) {
        if(this.proxyState.e()) {
            if (!this.proxyState.c()) {
                return;
            }

            // If the proxy state's d() list names "genericData", the assignment is skipped and the
            // link is left as it was.
            if (this.proxyState.d().contains("genericData")) {
                return;
            }

            // A value for which RealmObject.c is false is first passed through the realm's a(...),
            // and the returned object replaces it, so a link to a row can be stored.
            if (value != null && !RealmObject.c(value)) {
                value = (InfiniModelGenericData)((Realm)this.proxyState.a()).a(value);
            }

            Row row = this.proxyState.b();
            if (value == null) {
                row.o(this.columnInfo.genericDataIndex);
            } else {
                // The value must pass RealmObject.b and share this proxy's a() by reference;
                // either failure throws IllegalArgumentException before the row is touched.
                if (!RealmObject.b(value)) {
                    throw new IllegalArgumentException("\'value\' is not a valid managed object.");
                }

                RealmObjectProxy proxy = (RealmObjectProxy)value;
                if (proxy.Y_().a() != this.proxyState.a()) {
                    throw new IllegalArgumentException("\'value\' belongs to a different Realm.");
                }

                // The link is stored as the linked object's row c() value.
                row.b().b(this.columnInfo.genericDataIndex, row.c(), proxy.Y_().b().c(), true);
            }
        } else {
            this.proxyState.a().e();
            if(value == null) {
                this.proxyState.b().o(this.columnInfo.genericDataIndex);
            } else {
                // This path never copies the value; it must already pass both RealmObject.c and
                // RealmObject.b, or the call throws.
                if(!RealmObject.c(value) || !RealmObject.b(value)) {
                    throw new IllegalArgumentException("\'value\' is not a valid managed object.");
                }

                RealmObjectProxy proxy = (RealmObjectProxy)value;
                if(proxy.Y_().a() != this.proxyState.a()) {
                    throw new IllegalArgumentException("\'value\' belongs to a different Realm.");
                }

                this.proxyState.b().b(this.columnInfo.genericDataIndex, proxy.Y_().b().c());
            }
        }
    }

    /**
     * Declares the five columns in the same order as FIELD_NAMES; genericData is declared as an
     * OBJECT column that links to the "InfiniModelGenericData" class.
     */
    private static OsObjectSchemaInfo buildSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("InfiniModelSchedule");
        builder.a("uuid", RealmFieldType.STRING, true, true, false);
        builder.a("parentId", RealmFieldType.INTEGER, false, false, true);
        builder.a("scheduledAt", RealmFieldType.DATE, false, false, false);
        builder.a("duration", RealmFieldType.INTEGER, false, false, true);
        builder.a("genericData", RealmFieldType.OBJECT, "InfiniModelGenericData");
        return builder.a();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    /**
     * The table name is the class name with a "class_" prefix.
     */
    public static String getTableName() {
        return "class_InfiniModelSchedule";
    }

    public static InfiniModelScheduleRealmProxy.InfiniModelScheduleColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new InfiniModelScheduleRealmProxy.InfiniModelScheduleColumnInfo(schemaInfo);
    }

    /**
     * An object that is already a proxy with a non-null realm is checked first: a mismatched c
     * field throws, and an equal f() value returns the object unchanged. The cache then returns
     * any copy already made, so an object reached twice in one graph is copied only once.
     */
    public static InfiniModelSchedule copyOrUpdate(Realm realm, InfiniModelSchedule object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if(proxy.Y_().a() != null) {
                BaseRealm otherRealm = proxy.Y_().a();
                if(otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                if(otherRealm.f().equals(realm.f())) {
                    return object;
                }
            }
        }

        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext)BaseRealm.f.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(object);
        if(cachedRealmObject != null) {
            return (InfiniModelSchedule)cachedRealmObject;
        }

        InfiniModelScheduleRealmProxy infiniModelScheduleProxy = null;
        if(update) {
            Table table = realm.b(InfiniModelSchedule.class);
            long pkColumnIndex = table.d();
            String value = ((InfiniModelScheduleRealmProxyInterface)object).getUuid();
            // A null uuid is looked up with i() and a non-null one with a(); a result of -1 means
            // no row matches, and update is turned off so that copy creates a new row.
            long rowIndex = value == null?table.i(pkColumnIndex):table.a(pkColumnIndex, value);
            if(rowIndex == -1L) {
                update = false;
            } else {
                // The object context is loaded with the found row before the proxy is constructed,
                // and objectContext.f() runs in finally even if construction throws.
                try {
                    objectContext.a(realm, table.e(rowIndex), realm.i().c(InfiniModelSchedule.class), false, Collections.<String>emptyList());
                    infiniModelScheduleProxy = new InfiniModelScheduleRealmProxy();
                    cache.put(object, infiniModelScheduleProxy);
                } finally {
                    objectContext.f();
                }
            }
        }

        // With update still true the existing row is overwritten in place; otherwise a new row is
        // created by copy.
        return update?updateInPlace(realm, infiniModelScheduleProxy, object, cache):copy(realm, object, update, cache);
    }

    public static InfiniModelSchedule copy(Realm realm, InfiniModelSchedule newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(newObject);
        if(cachedRealmObject != null) {
            return (InfiniModelSchedule)cachedRealmObject;
        } else {
            // The uuid is given when the row is created because setUuid on a managed proxy cannot
            // change it afterwards.
            InfiniModelSchedule realmObject = (InfiniModelSchedule)realm.a(InfiniModelSchedule.class, (Object) ((InfiniModelScheduleRealmProxyInterface)newObject).getUuid(), false, Collections.<String>emptyList());
            // The new object is cached before genericData is copied, so a link cycle leading back
            // to newObject reuses this row instead of recursing forever.
            cache.put(newObject, (RealmObjectProxy)realmObject);
            InfiniModelScheduleRealmProxyInterface realmObjectSource = (InfiniModelScheduleRealmProxyInterface)newObject;
            InfiniModelScheduleRealmProxyInterface realmObjectCopy = (InfiniModelScheduleRealmProxyInterface)realmObject;
            realmObjectCopy.setParentId(realmObjectSource.getParentId());
            realmObjectCopy.setScheduledAt(realmObjectSource.getScheduledAt());
            realmObjectCopy.setDuration(realmObjectSource.getDuration());
            InfiniModelGenericData genericDataObj = realmObjectSource.getGenericData();
            if(genericDataObj == null) {
                realmObjectCopy.setGenericData((InfiniModelGenericData)null);
            } else {
                // A linked object already copied in this pass is reused; otherwise it goes through
                // copyOrUpdate with the same update flag.
                InfiniModelGenericData cachegenericData = (InfiniModelGenericData)cache.get(genericDataObj);
                if(cachegenericData != null) {
                    realmObjectCopy.setGenericData(cachegenericData);
                } else {
                    realmObjectCopy.setGenericData(InfiniModelGenericDataRealmProxy.copyOrUpdate(realm, genericDataObj, update, cache));
                }
            }

            return realmObject;
        }
    }

    /**
     * Returns null once currentDepth exceeds maxDepth or the source is null; for example, with
     * maxDepth 2, a call at depth 3 returns null. genericData is requested one level deeper.
     */
    public static InfiniModelSchedule createDetachedCopy(InfiniModelSchedule realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if(currentDepth <= maxDepth && realmObject != null) {
            CacheData<RealmModel> cachedObject = (CacheData)cache.get(realmObject);
            InfiniModelSchedule unmanagedObject;
            if(cachedObject == null) {
                unmanagedObject = new InfiniModelSchedule();
                cache.put(realmObject, new CacheData<>(currentDepth, unmanagedObject));
            } else {
                // An object cached at depth 2 and reached again at depth 3 is returned as it is;
                // reached at depth 1, it is refilled and its recorded depth is lowered to 1, so
                // deeper links get another chance to be copied.
                if(currentDepth >= cachedObject.a) {
                    return (InfiniModelSchedule)cachedObject.b;
                }

                unmanagedObject = (InfiniModelSchedule)cachedObject.b;
                cachedObject.a = currentDepth;
            }

            InfiniModelScheduleRealmProxyInterface unmanagedCopy = (InfiniModelScheduleRealmProxyInterface)unmanagedObject;
            InfiniModelScheduleRealmProxyInterface realmSource = (InfiniModelScheduleRealmProxyInterface)realmObject;
            unmanagedCopy.setUuid(realmSource.getUuid());
            unmanagedCopy.setParentId(realmSource.getParentId());
            unmanagedCopy.setScheduledAt(realmSource.getScheduledAt());
            unmanagedCopy.setDuration(realmSource.getDuration());
            unmanagedCopy.setGenericData(InfiniModelGenericDataRealmProxy.createDetachedCopy(realmSource.getGenericData(), currentDepth + 1, maxDepth, cache));
            return unmanagedObject;
        } else {
            return null;
        }
    }

    /**
     * Overwrites every field except uuid, which is the value the row was matched on; the linked
     * genericData is passed on with update set to true, so its matching row is updated too.
     */
    static InfiniModelSchedule updateInPlace(Realm realm, InfiniModelSchedule realmObject, InfiniModelSchedule newObject, Map<RealmModel, RealmObjectProxy> cache) {
        InfiniModelScheduleRealmProxyInterface realmObjectTarget = (InfiniModelScheduleRealmProxyInterface)realmObject;
        InfiniModelScheduleRealmProxyInterface realmObjectSource = (InfiniModelScheduleRealmProxyInterface)newObject;
        realmObjectTarget.setParentId(realmObjectSource.getParentId());
        realmObjectTarget.setScheduledAt(realmObjectSource.getScheduledAt());
        realmObjectTarget.setDuration(realmObjectSource.getDuration());
        InfiniModelGenericData genericDataObj = realmObjectSource.getGenericData();
        if(genericDataObj == null) {
            realmObjectTarget.setGenericData((InfiniModelGenericData)null);
        } else {
            InfiniModelGenericData cachegenericData = (InfiniModelGenericData)cache.get(genericDataObj);
            if(cachegenericData != null) {
                realmObjectTarget.setGenericData(cachegenericData);
            } else {
                realmObjectTarget.setGenericData(InfiniModelGenericDataRealmProxy.copyOrUpdate(realm, genericDataObj, true, cache));
            }
        }

        return realmObject;
    }

    /**
     * Prints the fields in schema order; genericData appears only as its type name or "null", not
     * its contents.
     */
    public String toString() {
        if(!RealmObject.b(this)) {
            return "Invalid object";
        } else {
            StringBuilder stringBuilder = new StringBuilder("InfiniModelSchedule = proxy[");
            stringBuilder.append("{uuid:");
            stringBuilder.append(this.getUuid() != null?this.getUuid():"null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{parentId:");
            stringBuilder.append(this.getParentId());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{scheduledAt:");
            stringBuilder.append(this.getScheduledAt() != null?this.getScheduledAt():"null");
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{duration:");
            stringBuilder.append(this.getDuration());
            stringBuilder.append("}");
            stringBuilder.append(",");
            stringBuilder.append("{genericData:");
            stringBuilder.append(this.getGenericData() != null?"InfiniModelGenericData":"null");
            stringBuilder.append("}");
            stringBuilder.append("]");
            return stringBuilder.toString();
        }
    }

    /**
     * Other proxies reach this state through Y_, as setGenericData and copyOrUpdate do when they
     * compare realms and read row values.
     */
    public ProxyState<?> Y_() {
        return this.proxyState;
    }

    /**
     * Combines the values named realmName, tableName and rowIndex with the usual 17/31 scheme; the
     * long is folded as (int)(rowIndex ^ rowIndex >>> 32), so rowIndex 5 contributes 5. These are
     * the same three values equals compares.
     */
    public int hashCode() {
        String realmName = this.proxyState.a().f();
        String tableName = this.proxyState.b().b().j();
        long rowIndex = this.proxyState.b().c();
        int result = 17;
        result = 31 * result + (realmName != null?realmName.hashCode():0);
        result = 31 * result + (tableName != null?tableName.hashCode():0);
        result = 31 * result + (int)(rowIndex ^ rowIndex >>> 32);
        return result;
    }

    /**
     * Requires the exact same class, then compares the path strings and table names null-safely
     * (two nulls count as equal), and last the row c() values.
     */
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            InfiniModelScheduleRealmProxy aInfiniModelSchedule = (InfiniModelScheduleRealmProxy)o;
            String path = this.proxyState.a().f();
            String otherPath = aInfiniModelSchedule.proxyState.a().f();
            if(path != null) {
                if(!path.equals(otherPath)) {
                    return false;
                }
            } else if(otherPath != null) {
                return false;
            }

            String tableName = this.proxyState.b().b().j();
            String otherTableName = aInfiniModelSchedule.proxyState.b().b().j();
            if(tableName != null) {
                if(!tableName.equals(otherTableName)) {
                    return false;
                }
            } else if(otherTableName != null) {
                return false;
            }

            return this.proxyState.b().c() == aInfiniModelSchedule.proxyState.b().c();
        } else {
            return false;
        }
    }
}
