/*
 * Backs the InfiniModelSeason model with a stored row: each getter reads and each setter writes
 * one column through proxyState, using column indexes that InfiniModelSeasonColumnInfo looks up
 * once from the schema built in createSchemaInfo. The accessors dereference columnInfo and
 * proxyState, which only X_ assigns, filling them from the shared context returned by
 * BaseRealm.f.get(). copyOrUpdate chooses between update, when a row with the source's id already
 * exists, and copy, which makes a new row; both pass one cache map along, so an object reached
 * twice, including through episode lists, maps to one result. createDetachedCopy builds plain
 * InfiniModelSeason objects down to a depth limit, and equals and hashCode compare three row keys
 * taken from proxyState rather than field values.
 */
package io.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelEpisode;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSeason;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class InfiniModelSeasonRealmProxy extends InfiniModelSeason
	implements RealmObjectProxy, InfiniModelSeasonRealmProxyInterface {

    /**
     * Holds the column index of each of the twelve fields, looked up by name in the
     * "InfiniModelSeason" object schema, so the accessors index columns directly instead of
     * searching by name on each read or write.
     */
    static final class InfiniModelSeasonColumnInfo extends ColumnInfo {
        long idIndex;
        long channelIdIndex;
        long numberIndex;
        long headerLandscapeUrlIndex;
        long coverCatalogUrlIndex;
        long listEpisodesIndex;
        long genreIndex;
        long castingIndex;
        long directorIndex;
        long producerIndex;
        long scriptWriterIndex;
        long yearIndex;

        InfiniModelSeasonColumnInfo(OsSchemaInfo schemaInfo) {
            // The 12 passed here equals the number of index fields below; a new field needs an
            // index here, a line in createSchemaInfo, an entry in FIELD_NAMES and a line in the
            // copy method that follows.
            super(12);
            // The name must match the one given to the builder in createSchemaInfo, since the
            // indexes below are looked up inside this object schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("InfiniModelSeason");
            this.idIndex = a("id", objectSchemaInfo);
            this.channelIdIndex = a("channelId", objectSchemaInfo);
            this.numberIndex = a("number", objectSchemaInfo);
            this.headerLandscapeUrlIndex = a("headerLandscapeUrl", objectSchemaInfo);
            this.coverCatalogUrlIndex = a("coverCatalogUrl", objectSchemaInfo);
            this.listEpisodesIndex = a("listEpisodes", objectSchemaInfo);
            this.genreIndex = a("genre", objectSchemaInfo);
            this.castingIndex = a("casting", objectSchemaInfo);
            this.directorIndex = a("director", objectSchemaInfo);
            this.producerIndex = a("producer", objectSchemaInfo);
            this.scriptWriterIndex = a("scriptWriter", objectSchemaInfo);
            this.yearIndex = a("year", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final InfiniModelSeasonColumnInfo srcInfo = (InfiniModelSeasonColumnInfo) src;
            final InfiniModelSeasonColumnInfo dstInfo = (InfiniModelSeasonColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.channelIdIndex = srcInfo.channelIdIndex;
            dstInfo.numberIndex = srcInfo.numberIndex;
            dstInfo.headerLandscapeUrlIndex = srcInfo.headerLandscapeUrlIndex;
            dstInfo.coverCatalogUrlIndex = srcInfo.coverCatalogUrlIndex;
            dstInfo.listEpisodesIndex = srcInfo.listEpisodesIndex;
            dstInfo.genreIndex = srcInfo.genreIndex;
            dstInfo.castingIndex = srcInfo.castingIndex;
            dstInfo.directorIndex = srcInfo.directorIndex;
            dstInfo.producerIndex = srcInfo.producerIndex;
            dstInfo.scriptWriterIndex = srcInfo.scriptWriterIndex;
            dstInfo.yearIndex = srcInfo.yearIndex;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getSchemaInfo.
     */
    private static final OsObjectSchemaInfo schemaInfo = createSchemaInfo();

    /**
     * Stays null until X_ runs; every getter and setter reads its indexes from here.
     */
    private InfiniModelSeasonColumnInfo columnInfo;
    /**
     * Null until X_ creates it; Y_ returns this same reference.
     */
    private ProxyState<InfiniModelSeason> proxyState;
    /**
     * Filled on the first getListEpisodes call and returned by every later call, so callers share
     * one list wrapper per proxy.
     */
    private RealmList<InfiniModelEpisode> cachedEpisodes;

    InfiniModelSeasonRealmProxy() {
        proxyState.f();
    }

    @Override
    public void X_() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.f.get();
        this.columnInfo = (InfiniModelSeasonColumnInfo) context.c();
        this.proxyState = new ProxyState<InfiniModelSeason>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    public long getId() {
        proxyState.a().e();
        return proxyState.b().f(columnInfo.idIndex);
    }

    @Override
    public void setId(long value) {
        if (proxyState.e()) {
            return;
        }
        proxyState.a().e();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public long getChannelId() {
        proxyState.a().e();
        return proxyState.b().f(columnInfo.channelIdIndex);
    }

    @Override
    public void setChannelId(long value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            proxyState.b().b().a(columnInfo.channelIdIndex, proxyState.b().c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.channelIdIndex, value);
        }
    }

    @Override
    public int getNumber() {
        proxyState.a().e();
        // The stored value is read as a long and narrowed with a cast, so a value outside int
        // range would wrap; for example 2147483648 would come back as -2147483648.
        return (int) proxyState.b().f(columnInfo.numberIndex);
    }

    @Override
    public void setNumber(int value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            proxyState.b().b().a(columnInfo.numberIndex, proxyState.b().c(), value, true);
        } else {
            proxyState.a().e();
            proxyState.b().a(columnInfo.numberIndex, value);
        }
    }

    @Override
    public String getHeaderLandscapeUrl() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.headerLandscapeUrlIndex);
    }

    @Override
    public void setHeaderLandscapeUrl(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            if (value == null) {
                proxyState.b().b().a(columnInfo.headerLandscapeUrlIndex, proxyState.b().c(), true);
            } else {
                proxyState.b().b().a(columnInfo.headerLandscapeUrlIndex, proxyState.b().c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.headerLandscapeUrlIndex);
                return;
            }
            proxyState.b().a(columnInfo.headerLandscapeUrlIndex, value);
        }
    }

    @Override
    public String getCoverCatalogUrl() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.coverCatalogUrlIndex);
    }

    @Override
    public void setCoverCatalogUrl(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            if (value == null) {
                proxyState.b().b().a(columnInfo.coverCatalogUrlIndex, proxyState.b().c(), true);
            } else {
                proxyState.b().b().a(columnInfo.coverCatalogUrlIndex, proxyState.b().c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.coverCatalogUrlIndex);
                return;
            }
            proxyState.b().a(columnInfo.coverCatalogUrlIndex, value);
        }
    }

    @Override
    public RealmList<InfiniModelEpisode> getListEpisodes() {
        proxyState.a().e();
        // use the cached value if available
        if (cachedEpisodes != null) {
            return cachedEpisodes;
        } else {
            OsList osList = proxyState.b().n(columnInfo.listEpisodesIndex);
            cachedEpisodes = new RealmList<InfiniModelEpisode>(InfiniModelEpisode.class, osList, proxyState.a());
            return cachedEpisodes;
        }
    }

    @Override
    public void setListEpisodes(RealmList<InfiniModelEpisode> value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("listEpisodes")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.a();
                RealmList<InfiniModelEpisode> original = value;
                value = new RealmList<InfiniModelEpisode>();
                for (InfiniModelEpisode item : original) {
                    if (item == null || RealmObject.c(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        proxyState.a().e();
        OsList links = proxyState.b().n(columnInfo.listEpisodesIndex);
        // links.a() runs before the null check, so it is applied even when value is null and the
        // method then returns without appending anything.
        links.a();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            // Each element must pass both RealmObject.c and RealmObject.b and share this object's
            // proxyState.a(), as the two exception messages state. Elements earlier in the list
            // have already been appended by the time a later one fails, so a throw leaves the list
            // partly filled.
            if (!(RealmObject.c(linkedObject) && RealmObject.b(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy) linkedObject).Y_().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // The row index taken from the element's own proxy state is what gets appended, not
            // the element object itself.
            links.b(((RealmObjectProxy) linkedObject).Y_().b().c());
        }
    }

    @Override
    public String getGenre() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.genreIndex);
    }

    @Override
    public void setGenre(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            if (value == null) {
                proxyState.b().b().a(columnInfo.genreIndex, proxyState.b().c(), true);
            } else {
                proxyState.b().b().a(columnInfo.genreIndex, proxyState.b().c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.genreIndex);
                return;
            }
            proxyState.b().a(columnInfo.genreIndex, value);
        }
    }

    @Override
    public String getCasting() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.castingIndex);
    }

    @Override
    public void setCasting(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            if (value == null) {
                proxyState.b().b().a(columnInfo.castingIndex, proxyState.b().c(), true);
            } else {
                proxyState.b().b().a(columnInfo.castingIndex, proxyState.b().c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.castingIndex);
                return;
            }
            proxyState.b().a(columnInfo.castingIndex, value);
        }
    }

    @Override
    public String getDirector() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.directorIndex);
    }

    @Override
    public void setDirector(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            if (value == null) {
                proxyState.b().b().a(columnInfo.directorIndex, proxyState.b().c(), true);
            } else {
                proxyState.b().b().a(columnInfo.directorIndex, proxyState.b().c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.directorIndex);
                return;
            }
            proxyState.b().a(columnInfo.directorIndex, value);
        }
    }

    @Override
    public String getProducer() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.producerIndex);
    }

    @Override
    public void setProducer(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            if (value == null) {
                proxyState.b().b().a(columnInfo.producerIndex, proxyState.b().c(), true);
            } else {
                proxyState.b().b().a(columnInfo.producerIndex, proxyState.b().c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.producerIndex);
                return;
            }
            proxyState.b().a(columnInfo.producerIndex, value);
        }
    }

    @Override
    public String getScriptWriter() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.scriptWriterIndex);
    }

    @Override
    public void setScriptWriter(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            if (value == null) {
                proxyState.b().b().a(columnInfo.scriptWriterIndex, proxyState.b().c(), true);
            } else {
                proxyState.b().b().a(columnInfo.scriptWriterIndex, proxyState.b().c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.scriptWriterIndex);
                return;
            }
            proxyState.b().a(columnInfo.scriptWriterIndex, value);
        }
    }

    @Override
    public String getYear() {
        proxyState.a().e();
        return proxyState.b().k(columnInfo.yearIndex);
    }

    @Override
    public void setYear(String value) {
        if (proxyState.e()) {
            if (!proxyState.c()) {
                return;
            }

            if (value == null) {
                proxyState.b().b().a(columnInfo.yearIndex, proxyState.b().c(), true);
            } else {
                proxyState.b().b().a(columnInfo.yearIndex, proxyState.b().c(), value, true);
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().c(columnInfo.yearIndex);
                return;
            }
            proxyState.b().a(columnInfo.yearIndex, value);
        }
    }

    private static OsObjectSchemaInfo createSchemaInfo() {
        // The fields are registered in the same order as the indexes in
        // InfiniModelSeasonColumnInfo and the entries in FIELD_NAMES. Only id passes true as its
        // third and fourth arguments, and listEpisodes is declared as a LIST linked to
        // "InfiniModelEpisode" rather than with the boolean flags.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("InfiniModelSeason");
        builder.a("id", RealmFieldType.INTEGER, true, true, true);
        builder.a("channelId", RealmFieldType.INTEGER, false, false, true);
        builder.a("number", RealmFieldType.INTEGER, false, false, true);
        builder.a("headerLandscapeUrl", RealmFieldType.STRING, false, false, false);
        builder.a("coverCatalogUrl", RealmFieldType.STRING, false, false, false);
        builder.a("listEpisodes", RealmFieldType.LIST, "InfiniModelEpisode");
        builder.a("genre", RealmFieldType.STRING, false, false, false);
        builder.a("casting", RealmFieldType.STRING, false, false, false);
        builder.a("director", RealmFieldType.STRING, false, false, false);
        builder.a("producer", RealmFieldType.STRING, false, false, false);
        builder.a("scriptWriter", RealmFieldType.STRING, false, false, false);
        builder.a("year", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    public static InfiniModelSeasonColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new InfiniModelSeasonColumnInfo(schemaInfo);
    }

    /**
     * An unmodifiable list of the twelve field names in schema order, filled once by the static
     * block below.
     */
    private final static List<String> FIELD_NAMES;
    static {
        List<String> field_names = new ArrayList<String>();
        field_names.add("id");
        field_names.add("channelId");
        field_names.add("number");
        field_names.add("headerLandscapeUrl");
        field_names.add("coverCatalogUrl");
        field_names.add("listEpisodes");
        field_names.add("genre");
        field_names.add("casting");
        field_names.add("director");
        field_names.add("producer");
        field_names.add("scriptWriter");
        field_names.add("year");
        FIELD_NAMES = Collections.unmodifiableList(field_names);
    }

    public static InfiniModelSeason copyOrUpdate(Realm realm, InfiniModelSeason object, boolean update,
        Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            ProxyState<?> proxyState = proxy.Y_();
            BaseRealm otherRealm = proxyState.a();
            if (otherRealm != null) {
                if (otherRealm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.f().equals(realm.f())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.f.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (InfiniModelSeason) cachedRealmObject;
        }

        InfiniModelSeason realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.b(InfiniModelSeason.class);
            long pkColumnIndex = table.d();
            InfiniModelSeasonRealmProxyInterface object_InfiniModelSeason = (InfiniModelSeasonRealmProxyInterface) object;
            long rowIndex = table.b(pkColumnIndex, object_InfiniModelSeason.getId());
            if (rowIndex != -1L) {
                try {
                    // objectContext is the same object X_ reads through BaseRealm.f.get(); it is
                    // filled just before the proxy is constructed, and objectContext.f() runs in
                    // the finally block whether or not construction throws.
                    objectContext.a(realm, table.e(rowIndex), realm.i().c(InfiniModelSeason.class), false, Collections.<String> emptyList());
                    realmObject = new InfiniModelSeasonRealmProxy();
                    // The proxy goes into the cache before update runs, so an episode that leads
                    // back to this source resolves to this proxy instead of starting another
                    // lookup.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.f();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static InfiniModelSeason copy(Realm realm, InfiniModelSeason newObject, boolean update,
        Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (InfiniModelSeason) cachedRealmObject;
        }

        InfiniModelSeason realmObject = realm.a(InfiniModelSeason.class, (Object) ((InfiniModelSeasonRealmProxyInterface) newObject).getId(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        InfiniModelSeasonRealmProxyInterface realmObjectSource = (InfiniModelSeasonRealmProxyInterface) newObject;
        InfiniModelSeasonRealmProxyInterface realmObjectCopy = (InfiniModelSeasonRealmProxyInterface) realmObject;

        realmObjectCopy.setChannelId(realmObjectSource.getChannelId());
        realmObjectCopy.setNumber(realmObjectSource.getNumber());
        realmObjectCopy.setHeaderLandscapeUrl(realmObjectSource.getHeaderLandscapeUrl());
        realmObjectCopy.setCoverCatalogUrl(realmObjectSource.getCoverCatalogUrl());

        RealmList<InfiniModelEpisode> listEpisodesList = realmObjectSource.getListEpisodes();
        // A null source list leaves the new row's list untouched. Otherwise the target list is
        // cleared and refilled in order; for example, with source episodes [e1, e2] where e1 is
        // already cached, the target gets the cached e1 and then the result of copyOrUpdate for
        // e2, called with the same update flag.
        if (listEpisodesList != null) {
            RealmList<InfiniModelEpisode> listEpisodesRealmList = realmObjectCopy.getListEpisodes();
            listEpisodesRealmList.clear();
            for (int i = 0; i < listEpisodesList.size(); i++) {
                InfiniModelEpisode listEpisodesItem = listEpisodesList.b(i);
                InfiniModelEpisode cacheepisodes = (InfiniModelEpisode) cache.get(listEpisodesItem);
                if (cacheepisodes != null) {
                    listEpisodesRealmList.a(cacheepisodes);
                } else {
                    listEpisodesRealmList.a(InfiniModelEpisodeRealmProxy.copyOrUpdate(realm, listEpisodesItem, update, cache));
                }
            }
        }

        realmObjectCopy.setGenre(realmObjectSource.getGenre());
        realmObjectCopy.setCasting(realmObjectSource.getCasting());
        realmObjectCopy.setDirector(realmObjectSource.getDirector());
        realmObjectCopy.setProducer(realmObjectSource.getProducer());
        realmObjectCopy.setScriptWriter(realmObjectSource.getScriptWriter());
        realmObjectCopy.setYear(realmObjectSource.getYear());
        return realmObject;
    }

    public static InfiniModelSeason createDetachedCopy(InfiniModelSeason realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null beyond maxDepth and for a null input; the cache maps each managed object to
        // the plain copy made for it and the shallowest depth at which it was reached.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        InfiniModelSeason unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new InfiniModelSeason();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (InfiniModelSeason) cachedObject.b;
            } else {
                unmanagedObject = (InfiniModelSeason) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        InfiniModelSeasonRealmProxyInterface unmanagedCopy = (InfiniModelSeasonRealmProxyInterface) unmanagedObject;
        InfiniModelSeasonRealmProxyInterface realmSource = (InfiniModelSeasonRealmProxyInterface) realmObject;
        // unmanagedObject was created with new InfiniModelSeason(), so this calls the model's own
        // setId and not this proxy's throwing version.
        unmanagedCopy.setId(realmSource.getId());
        unmanagedCopy.setChannelId(realmSource.getChannelId());
        unmanagedCopy.setNumber(realmSource.getNumber());
        unmanagedCopy.setHeaderLandscapeUrl(realmSource.getHeaderLandscapeUrl());
        unmanagedCopy.setCoverCatalogUrl(realmSource.getCoverCatalogUrl());

        // Deep copy of listEpisodes
        if (currentDepth == maxDepth) {
            unmanagedCopy.setListEpisodes(null);
        } else {
            RealmList<InfiniModelEpisode> managedlistEpisodesList = realmSource.getListEpisodes();
            RealmList<InfiniModelEpisode> unmanagedlistEpisodesList = new RealmList<InfiniModelEpisode>();
            // The new list is attached before it is filled, and each episode is copied one level
            // deeper through the shared cache, so an episode reached earlier reuses its existing
            // copy.
            unmanagedCopy.setListEpisodes(unmanagedlistEpisodesList);
            int nextDepth = currentDepth + 1;
            int size = managedlistEpisodesList.size();
            for (int i = 0; i < size; i++) {
                InfiniModelEpisode itemUnmanagedObject = InfiniModelEpisodeRealmProxy.createDetachedCopy(managedlistEpisodesList.b(i), nextDepth, maxDepth, cache);
                unmanagedlistEpisodesList.a(itemUnmanagedObject);
            }
        }

        unmanagedCopy.setGenre(realmSource.getGenre());
        unmanagedCopy.setCasting(realmSource.getCasting());
        unmanagedCopy.setDirector(realmSource.getDirector());
        unmanagedCopy.setProducer(realmSource.getProducer());
        unmanagedCopy.setScriptWriter(realmSource.getScriptWriter());
        unmanagedCopy.setYear(realmSource.getYear());
        return unmanagedObject;
    }

    /**
     * Overwrites every field except id on the existing row in realmObject. Unlike copy, it clears
     * the target's list even when the source list is null, so a null list on the new object leaves
     * the stored list empty, and episodes not already in the cache are always passed on with
     * update set to true.
     */
    static InfiniModelSeason update(Realm realm, InfiniModelSeason realmObject, InfiniModelSeason newObject, Map<RealmModel, RealmObjectProxy> cache) {
        InfiniModelSeasonRealmProxyInterface realmObjectTarget = (InfiniModelSeasonRealmProxyInterface) realmObject;
        InfiniModelSeasonRealmProxyInterface realmObjectSource = (InfiniModelSeasonRealmProxyInterface) newObject;
        realmObjectTarget.setChannelId(realmObjectSource.getChannelId());
        realmObjectTarget.setNumber(realmObjectSource.getNumber());
        realmObjectTarget.setHeaderLandscapeUrl(realmObjectSource.getHeaderLandscapeUrl());
        realmObjectTarget.setCoverCatalogUrl(realmObjectSource.getCoverCatalogUrl());
        RealmList<InfiniModelEpisode> listEpisodesList = realmObjectSource.getListEpisodes();
        RealmList<InfiniModelEpisode> listEpisodesRealmList = realmObjectTarget.getListEpisodes();
        listEpisodesRealmList.clear();
        if (listEpisodesList != null) {
            for (int i = 0; i < listEpisodesList.size(); i++) {
                InfiniModelEpisode listEpisodesItem = listEpisodesList.b(i);
                InfiniModelEpisode cacheepisodes = (InfiniModelEpisode) cache.get(listEpisodesItem);
                if (cacheepisodes != null) {
                    listEpisodesRealmList.a(cacheepisodes);
                } else {
                    listEpisodesRealmList.a(InfiniModelEpisodeRealmProxy.copyOrUpdate(realm, listEpisodesItem, true, cache));
                }
            }
        }
        realmObjectTarget.setGenre(realmObjectSource.getGenre());
        realmObjectTarget.setCasting(realmObjectSource.getCasting());
        realmObjectTarget.setDirector(realmObjectSource.getDirector());
        realmObjectTarget.setProducer(realmObjectSource.getProducer());
        realmObjectTarget.setScriptWriter(realmObjectSource.getScriptWriter());
        realmObjectTarget.setYear(realmObjectSource.getYear());
        return realmObject;
    }

    @Override
    public String toString() {
        // Returns "Invalid object" when RealmObject.b(this) is false; otherwise it lists the
        // fields in schema order, prints null strings as "null" and reports the episode list only
        // by its size, giving for example "{listEpisodes:RealmList<InfiniModelEpisode>[3]}".
        if (!RealmObject.b(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("InfiniModelSeason = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{channelId:");
        stringBuilder.append(getChannelId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{number:");
        stringBuilder.append(getNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{headerLandscapeUrl:");
        stringBuilder.append(getHeaderLandscapeUrl() != null ? getHeaderLandscapeUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{coverCatalogUrl:");
        stringBuilder.append(getCoverCatalogUrl() != null ? getCoverCatalogUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{listEpisodes:");
        stringBuilder.append("RealmList<InfiniModelEpisode>[").append(getListEpisodes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{genre:");
        stringBuilder.append(getGenre() != null ? getGenre() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{casting:");
        stringBuilder.append(getCasting() != null ? getCasting() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{director:");
        stringBuilder.append(getDirector() != null ? getDirector() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{producer:");
        stringBuilder.append(getProducer() != null ? getProducer() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scriptWriter:");
        stringBuilder.append(getScriptWriter() != null ? getScriptWriter() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{year:");
        stringBuilder.append(getYear() != null ? getYear() : "null");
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

        InfiniModelSeasonRealmProxy aInfiniModelSeason = (InfiniModelSeasonRealmProxy)o;

        String path = proxyState.a().f();
        String otherPath = aInfiniModelSeason.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().b().j();
        String otherTableName = aInfiniModelSeason.proxyState.b().b().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().c() != aInfiniModelSeason.proxyState.b().c()) return false;

        return true;
    }

    /**
     * Returns a fixed name, the model name with a class_ prefix.
     */
    public static String getTableName() {
        return "class_InfiniModelSeason";
    }
}
