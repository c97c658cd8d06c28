/*
 * Backs the InfiniModelEpisode model with database columns: each getter and setter reads or writes
 * one column through proxyState, using the indices held in an InfiniModelEpisodeColumnInfo. X_
 * must run before any accessor, since it fills columnInfo and proxyState from the context returned
 * by BaseRealm.f.get(). The static copyOrUpdate, copy and update methods move an unmanaged or
 * foreign episode into a Realm. When updating, they look up an existing row by id, and they share
 * an identity cache with InfiniModelContentRealmProxy so each source object is copied once.
 * createDetachedCopy goes the other way, building plain InfiniModelEpisode objects down to a depth
 * limit.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelContent;
import com.zalletia.android.infiniapp.model.realm.InfiniModelEpisode;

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

public class InfiniModelEpisodeRealmProxy extends InfiniModelEpisode
    implements RealmObjectProxy, InfiniModelEpisodeRealmProxyInterface {

    /**
     * Holds the index of each of the four episode columns, found by name in the schema so the
     * accessors do not depend on column order.
     */
    static final class InfiniModelEpisodeColumnInfo extends ColumnInfo {
        long idIndex;
        long numberIndex;
        long seasonIdIndex;
        long contentIndex;

        InfiniModelEpisodeColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 matches the count of addColumnDetails calls below; a new field needs a new
            // call and a new index field.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("InfiniModelEpisode");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.numberIndex = addColumnDetails("number", objectSchemaInfo);
            this.seasonIdIndex = addColumnDetails("seasonId", objectSchemaInfo);
            this.contentIndex = addColumnDetails("content", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final InfiniModelEpisodeColumnInfo srcInfo = (InfiniModelEpisodeColumnInfo) src;
            final InfiniModelEpisodeColumnInfo dstInfo = (InfiniModelEpisodeColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.numberIndex = srcInfo.numberIndex;
            dstInfo.seasonIdIndex = srcInfo.seasonIdIndex;
            dstInfo.contentIndex = srcInfo.contentIndex;
        }
    }

    private InfiniModelEpisodeColumnInfo columnInfo;
    private ProxyState<InfiniModelEpisode> proxyState;
    /**
     * Names of the four persisted fields in schema order, wrapped unmodifiable so the shared list
     * cannot be changed by callers.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("number");
        fieldNames.add("seasonId");
        fieldNames.add("content");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    InfiniModelEpisodeRealmProxy() {
        proxyState.f();
    }

    @Override
    public void X_() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        columnInfo = (InfiniModelEpisodeColumnInfo) context.c();
        proxyState = new ProxyState<InfiniModelEpisode>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public long getId() {
        proxyState.a().e();
        return (long) proxyState.b().f(columnInfo.idIndex);
    }

    @Override
    public void setId(long value) {
        // The id is the primary key: while proxyState.e() is true the write is silently dropped,
        // and otherwise it is rejected after the proxyState.a().e() check, so a stored proxy's id
        // never changes.
        if (proxyState.e()) {
            // Primary Key
        } else {
            proxyState.a().e();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int getNumber() {
        proxyState.a().e();
        return (int) proxyState.b().f(columnInfo.numberIndex);
    }

    @Override
    public void setNumber(int value) {
        // Two write paths: while proxyState.e() holds, the value goes to the table by row index
        // with a final true flag, and nothing is written at all when proxyState.c() is false.
        // Otherwise, proxyState.a().e() runs first and the value is written straight to the row.
        // The int is widened to long for the integer column.
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            row.b().a(columnInfo.numberIndex, row.c(), (long) value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.numberIndex, (long) value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long getSeasonId() {
        proxyState.a().e();
        return (long) proxyState.b().f(columnInfo.seasonIdIndex);
    }

    @Override
    public void setSeasonId(long value) {
        // Same two-path write as setNumber, applied to the seasonId column.
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.b();
            row.b().a(columnInfo.seasonIdIndex, row.c(), (long) value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.seasonIdIndex, (long) value);
        }
    }

    @Override
    public InfiniModelContent getContent() {
        proxyState.a().e();
        // A null link returns null instead of building a proxy; otherwise the link column is
        // resolved through proxyState.a() into an InfiniModelContent, with no excluded fields.
        if (proxyState.b().a(columnInfo.contentIndex)) {
            return null;
        }
        return proxyState.a().a(InfiniModelContent.class, proxyState.b().m(columnInfo.contentIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void setContent(InfiniModelContent value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            // When "content" appears in proxyState.d(), this setter is a no-op and the link stays
            // as it was.
            if (proxyState.d().contains("content")) {
                return;
            }
            // When RealmObject.c(value) is false, value is first replaced by what the owning Realm
            // returns for it, before the validity and same-Realm checks below.
            if (value != null && !RealmObject.c(value)) {
                value = ((Realm) proxyState.a()).a(value);
            }

            Row row = proxyState.b();
            // Null clears the link instead of storing a reference.
            if (value == null) {
                row.o(columnInfo.contentIndex);
                return;
            }
            if (!RealmObject.b(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            // The target must belong to this very Realm instance; the check compares references,
            // so even another instance of the same file is rejected.
            if (((RealmObjectProxy) value).Y_().a() != proxyState.a()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            row.b().b(columnInfo.contentIndex, row.c(), ((RealmObjectProxy) value).Y_().b().c(), true);
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().o(columnInfo.contentIndex);
                return;
            }
            // Here value must pass both RealmObject.c and RealmObject.b, and unlike the branch
            // above no conversion is tried.
            if (!RealmObject.c(value) || !RealmObject.b(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy) value).Y_().a() != proxyState.a())  {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.b().b(columnInfo.contentIndex, ((RealmObjectProxy) value).Y_().b().c());
        }
    }

    /**
     * Describes the table this proxy expects: id gets all three flags set, number and seasonId
     * only the last, and content is an object link to InfiniModelContent.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("InfiniModelEpisode");
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("number", RealmFieldType.INTEGER, false, false, true);
        builder.a("seasonId", RealmFieldType.INTEGER, false, false, true);
        builder.a("content", RealmFieldType.OBJECT, "InfiniModelContent");
        return builder.a();
    }

    /**
     * Built once when the class loads, and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static InfiniModelEpisodeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new InfiniModelEpisodeColumnInfo(schemaInfo);
    }

    /**
     * The stored table name is the model name with the class_ prefix.
     */
    public static String getTableName() {
        return "class_InfiniModelEpisode";
    }

    /**
     * An object that is already a proxy of a Realm with an equal f() string is returned unchanged.
     * A mismatch in the Realms' c fields throws, the case the message calls another thread. Next,
     * a cached copy wins. With update set, the id is looked up in the primary-key column: a hit is
     * wrapped in a new proxy and overwritten by update, while a miss falls back to copy.
     */
    public static InfiniModelEpisode copyOrUpdate(Realm realm, InfiniModelEpisode object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            BaseRealm otherRealm = realmObjectProxy.Y_().a();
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
        // The cache maps source objects to their managed copies, so a source reached twice in one
        // graph yields the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (InfiniModelEpisode) cachedRealmObject;
        }

        InfiniModelEpisode realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(InfiniModelEpisode.class);
            long pkColumnIndex = table.d();
            long rowIndex = table.b(pkColumnIndex, ((InfiniModelEpisodeRealmProxyInterface) object).getId());
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The context is filled before the proxy is constructed, and objectContext.f()
                    // runs in the finally block even if construction throws.
                    objectContext.a(realm, table.e(rowIndex), realm.i().c(InfiniModelEpisode.class), false, Collections.<String> emptyList());
                    realmObject = new InfiniModelEpisodeRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            } else {
                // No row carries this id, so a fresh row is made by copy instead.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a row keyed by the source's id and puts it in the cache before copying the other
     * fields, so a later lookup of the same source during the content copy finds this object.
     * number and seasonId go through the proxy setters. content comes from the cache or is copied
     * by InfiniModelContentRealmProxy with the same update flag.
     */
    public static InfiniModelEpisode copy(Realm realm, InfiniModelEpisode newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (InfiniModelEpisode) cachedRealmObject;
        }

        // The long id is boxed to Object as the primary-key value of the new row.
        InfiniModelEpisode realmObject = realm.a(InfiniModelEpisode.class, (Object) ((InfiniModelEpisodeRealmProxyInterface) newObject).getId(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((InfiniModelEpisodeRealmProxyInterface) realmObject).setNumber(((InfiniModelEpisodeRealmProxyInterface) newObject).getNumber());
        ((InfiniModelEpisodeRealmProxyInterface) realmObject).setSeasonId(((InfiniModelEpisodeRealmProxyInterface) newObject).getSeasonId());

        InfiniModelContent contentObj = ((InfiniModelEpisodeRealmProxyInterface) newObject).getContent();
        if (contentObj == null) {
            ((InfiniModelEpisodeRealmProxyInterface) realmObject).setContent(null);
        } else {
            InfiniModelContent cachecontent = (InfiniModelContent) cache.get(contentObj);
            if (cachecontent != null) {
                ((InfiniModelEpisodeRealmProxyInterface) realmObject).setContent(cachecontent);
            } else {
                ((InfiniModelEpisodeRealmProxyInterface) realmObject).setContent(InfiniModelContentRealmProxy.a(realm, contentObj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Returns null past maxDepth or for a null source. Example: with maxDepth 1, an episode at
     * depth 0 is filled and its content is requested at depth 1, while a call reaching depth 2
     * here would return null.
     */
    public static InfiniModelEpisode createDetachedCopy(InfiniModelEpisode realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        InfiniModelEpisode standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new InfiniModelEpisode();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Reuse the cached object, refilling it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // The earlier copy was made at the same or a shallower depth, so it is at least as
                // complete as this call could make it.
                return (InfiniModelEpisode) cachedObject.b;
            } else {
                standaloneObject = (InfiniModelEpisode) cachedObject.b;
                // Recording the smaller depth lets the refill below reach one level further than
                // before.
                cachedObject.a = currentDepth;
            }
        }
        ((InfiniModelEpisodeRealmProxyInterface) standaloneObject).setId(((InfiniModelEpisodeRealmProxyInterface) realmObject).getId());
        ((InfiniModelEpisodeRealmProxyInterface) standaloneObject).setNumber(((InfiniModelEpisodeRealmProxyInterface) realmObject).getNumber());
        ((InfiniModelEpisodeRealmProxyInterface) standaloneObject).setSeasonId(((InfiniModelEpisodeRealmProxyInterface) realmObject).getSeasonId());

        // Deep copy of content
        ((InfiniModelEpisodeRealmProxyInterface) standaloneObject).setContent(InfiniModelContentRealmProxy.a(((InfiniModelEpisodeRealmProxyInterface) realmObject).getContent(), currentDepth + 1, maxDepth, cache));

        return standaloneObject;
    }

    /**
     * Overwrites number, seasonId and content of the managed realmObject from newObject; id is
     * left alone because the row was found by it. Content not already in the cache is passed on
     * with update forced to true.
     */
    static InfiniModelEpisode update(Realm realm, InfiniModelEpisode realmObject, InfiniModelEpisode newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((InfiniModelEpisodeRealmProxyInterface) realmObject).setNumber(((InfiniModelEpisodeRealmProxyInterface) newObject).getNumber());
        ((InfiniModelEpisodeRealmProxyInterface) realmObject).setSeasonId(((InfiniModelEpisodeRealmProxyInterface) newObject).getSeasonId());
        InfiniModelContent contentObj = ((InfiniModelEpisodeRealmProxyInterface) newObject).getContent();
        if (contentObj == null) {
            ((InfiniModelEpisodeRealmProxyInterface) realmObject).setContent(null);
        } else {
            InfiniModelContent cachecontent = (InfiniModelContent) cache.get(contentObj);
            if (cachecontent != null) {
                ((InfiniModelEpisodeRealmProxyInterface) realmObject).setContent(cachecontent);
            } else {
                ((InfiniModelEpisodeRealmProxyInterface) realmObject).setContent(InfiniModelContentRealmProxy.a(realm, contentObj, true, cache));
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An object failing RealmObject.b prints only a fixed message, so no column is read from
        // it.
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("InfiniModelEpisode = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{number:");
        stringBuilder.append(getNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{seasonId:");
        stringBuilder.append(getSeasonId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        // The link is shown only by type name, so the output never descends into the content's
        // fields.
        stringBuilder.append(getContent() != null ? "InfiniModelContent" : "null");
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
        // Hashes the same three values that equals compares, so equal proxies hash alike. The long
        // row index is folded to an int by XORing its halves.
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
        // Requiring the exact class means a plain InfiniModelEpisode never equals a proxy, even
        // with the same id.
        if (o == null || getClass() != o.getClass()) return false;

        InfiniModelEpisodeRealmProxy aInfiniModelEpisode = (InfiniModelEpisodeRealmProxy)o;

        // Equality is by Realm path string, table name and row index only; field values are never
        // compared.
        String path = proxyState.a().f();
        String otherPath = aInfiniModelEpisode.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().j();
        String otherTableName = aInfiniModelEpisode.proxyState.b().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aInfiniModelEpisode.proxyState.b().c()) return false;

        return true;
    }
}
