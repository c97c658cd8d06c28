/*
 * Stores replay content fetched through ReplayClient in a Realm database and offers queries over
 * what was stored. InfiniReplayApi builds its helpers lazily through memoized suppliers.
 * ChannelApiImpl and ReplayApiImpl load lists on the io scheduler and map them on the main thread
 * into Realm transactions. Both hand each received item to CommonApi, which dispatches it by type
 * name to series, episode, channel or content-list sync, so replay groups and channel schedules
 * can sync channels in turn. Each fetch reconciles its scope, removing stored records of that
 * scope that did not arrive, in the same transaction.
 */
package com.zalletia.android.infiniapp.model;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.Iterables;
import com.zalletia.android.infiniapp.api.ReplayClient;
import com.zalletia.android.infiniapp.api.model.Series;
import com.zalletia.android.infiniapp.api.model.interfaces.ChannelInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.ContentListInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.ContentRawInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.EpisodeInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.GenericDataInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.MediaUrlInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.ScheduleInterface;
import com.zalletia.android.infiniapp.model.realm.InfiniModelChannel;
import com.zalletia.android.infiniapp.model.realm.InfiniModelContentList;
import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomer;
import com.zalletia.android.infiniapp.model.realm.InfiniModelEpisode;
import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData;
import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericDataList;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSchedule;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSeries;
import com.zalletia.android.infiniapp.utils.RealmHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.mutable.MutableObject;

import timber.log.Timber;

/**
 * Entry point for the replay helpers; callers reach the series, replay and channel APIs through
 * its getters, and each getter hands out one shared instance.
 */
public class InfiniReplayApi {
  /**
   * Source of the content API and the base channel API; getContentApi() is called again each time
   * a ChannelApiImpl or CommonApi is built, not cached here.
   */
  protected InfiniApi infiniApi;

  /**
   * Client for the replay endpoints, shared by the series, channel and replay helpers built below.
   */
  protected ReplayClient replayClient;

  /**
   * Memoized suppliers: each builds its helper on the first get() and returns that same instance
   * afterwards, so one InfiniReplayApi holds a single shared graph of helpers.
   */
  protected Supplier<InfiniSeriesApi> seriesApiSupplier;
  protected Supplier<InfiniApi.ChannelApi> infiniChannelApiSupplier;
  protected Supplier<ChannelApi> channelApiSupplier;
  protected Supplier<CommonApi> commonApiSupplier;
  protected Supplier<ReplayApi> replayApiSupplier;

  /**
   * Both arguments are required; checkNotNull throws NullPointerException naming the missing
   * parameter. No helper is built here, only the suppliers that build them on demand.
   */
  public InfiniReplayApi(ReplayClient apiClient, final InfiniApi infiniApi) {
    this.replayClient = Preconditions.checkNotNull(apiClient, "Null parameter %s", "apiClient");
    this.infiniApi = Preconditions.checkNotNull(infiniApi, "Null parameter %s", "infiniApi");

    // Series API built from the replay client's series client; the channel API, CommonApi and
    // getSeriesApi() all receive this one instance.
    this.seriesApiSupplier = Suppliers.memoize(new Supplier<InfiniSeriesApi>() {
      @Override
      public InfiniSeriesApi get() {
        return create();
      }

      public InfiniSeriesApi create() {
        return new InfiniSeriesApi(replayClient.getSeriesClient());
      }
    });

    // Wraps infiniApi.getChannelApi() so that the channel API built below reuses a single base
    // channel API.
    this.infiniChannelApiSupplier = Suppliers.memoize(new Supplier<InfiniApi.ChannelApi>() {
      @Override
      public InfiniApi.ChannelApi get() {
        return create();
      }

      public InfiniApi.ChannelApi create() {
        return infiniApi.getChannelApi();
      }
    });

    // Calling get() on the other suppliers here builds the base channel API and the series API
    // first, so the channel API shares them with everything else in this graph.
    this.channelApiSupplier = Suppliers.memoize(new Supplier<ChannelApi>() {
      @Override
      public ChannelApi get() {
        return create();
      }

      public ChannelApi create() {
        return new ChannelApiImpl(replayClient, infiniApi.getContentApi(), infiniChannelApiSupplier.get(), seriesApiSupplier.get());
      }
    });

    // This CommonApi serves ReplayApiImpl. ChannelApiImpl builds a second CommonApi of its own for
    // schedule syncing. Both are wired to the same series API and channel API.
    this.commonApiSupplier = Suppliers.memoize(new Supplier<CommonApi>() {
      @Override
      public CommonApi get() {
        return create();
      }

      public CommonApi create() {
        return new CommonApi(infiniApi.getContentApi(), seriesApiSupplier.get(), channelApiSupplier.get());
      }
    });

    // Building the replay API triggers the whole chain: CommonApi, then the series and channel
    // APIs, then the base channel API.
    this.replayApiSupplier = Suppliers.memoize(new Supplier<ReplayApi>() {
      @Override
      public ReplayApi get() {
        return create();
      }

      public ReplayApi create() {
        return new ReplayApiImpl(replayClient, commonApiSupplier.get());
      }
    });
  }

  /**
   * Repeated calls return the same memoized instance, as do getReplayApi and getChannelApi.
   */
  public InfiniSeriesApi getSeriesApi() {
    return seriesApiSupplier.get();
  }

  public ReplayApi getReplayApi() {
    return replayApiSupplier.get();
  }

  public ChannelApi getChannelApi() {
    return channelApiSupplier.get();
  }


  /**
   * Adds schedule handling on top of the base channel API. syncChannel is overridden to also store
   * schedules, and fetchChannels loads the full channel list and reconciles stored channels with
   * it.
   */
  public interface ChannelApi extends InfiniApi.ChannelApi {

    @Override
    InfiniModelChannel syncChannel(Realm realm,
                                   InfiniModelCustomer infiniCustomer,
                                   ChannelInterface data);

    InfiniModelSchedule queryChannelSchedule(Realm realm, InfiniModelChannel channel);

    Single<RealmList<InfiniModelChannel>> fetchChannels(Realm realm,
                                                        InfiniModelCustomer infiniCustomer);
  }


  /**
   * Most channel operations are delegated to infiniChannelApi. This class adds schedule syncing in
   * syncChannel and the full-list reconciliation in fetchChannels.
   */
  protected static class ChannelApiImpl
      implements ChannelApi {
    protected ReplayClient replayClient;
    protected InfiniApi.ContentApi contentApi;
    protected InfiniApi.ChannelApi infiniChannelApi;
    protected InfiniSeriesApi seriesApi;

    protected Supplier<CommonApi> commonApiSupplier;

    public ChannelApiImpl(ReplayClient replayClient,
                          final InfiniApi.ContentApi contentApi,
                          InfiniApi.ChannelApi infiniChannelApi,
                          final InfiniSeriesApi seriesApi) {
      this.replayClient = Preconditions.checkNotNull(replayClient, "Null parameter %s", "replayClient");
      this.contentApi = Preconditions.checkNotNull(contentApi, "Null parameter %s", "contentApi");
      this.infiniChannelApi = Preconditions.checkNotNull(infiniChannelApi, "Null parameter %s", "infiniChannelApi");
      this.seriesApi = Preconditions.checkNotNull(seriesApi, "Null parameter %s", "seriesApi");

      // The CommonApi built here takes this instance as its channel API, so a Channel item inside
      // a schedule is synced back through this class's syncChannel, schedules included. It is
      // created on the first schedule sync.
      this.commonApiSupplier = Suppliers.memoize(new Supplier<CommonApi>() {
        @Override
        public CommonApi get() {
          return create();
        }

        public CommonApi create() {
          return new CommonApi(contentApi, seriesApi, ChannelApiImpl.this);
        }
      });
    }


    /**
     * Filters on parentId equal to the channel id, the same value syncChannel passes as parent to
     * syncSchedules, so it reads back what syncChannel stored.
     */
    @Override
    public InfiniModelSchedule queryChannelSchedule(Realm realm, InfiniModelChannel channel) {
      Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
      Preconditions.checkNotNull(channel, "Null parameter %s", "channel");

      // schedules of the channel, sorted by scheduledAt
      return realm.a(InfiniModelSchedule.class)
          .a("parentId", channel.getId())
          .a("scheduledAt")
          .a((InfiniModelSchedule) null);
    }


    /**
     * The network load runs on the io scheduler, but observeOn comes before map, so the sync
     * function and its Realm transaction run on the Android main thread. Realm instances are
     * confined to the thread that opened them, so realm must be a main-thread instance.
     */
    @Override
    public Single<RealmList<InfiniModelChannel>> fetchChannels(Realm realm, InfiniModelCustomer infiniCustomer) {
      Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
      Preconditions.checkNotNull(infiniCustomer, "Null parameter %s", "infiniCustomer");

      return replayClient.getChannelApi().loadChannels()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .map(channelSyncFunction(realm, infiniCustomer));
    }

    /**
     * The base sync stores the channel itself; schedules are touched only when the data carries
     * them. Absent schedules leave the stored list as it was. A present list, even an empty one,
     * is replaced by the schedules synced under this channel's id.
     */
    @Override
    public InfiniModelChannel syncChannel(Realm realm, InfiniModelCustomer infiniCustomer, ChannelInterface data) {
      Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
      Preconditions.checkNotNull(infiniCustomer, "Null parameter %s", "infiniCustomer");
      Preconditions.checkNotNull(data, "Null parameter %s", "data");

      Timber.d("infiniReplayApi -> sync channel: %d/%s", data.getId(), data.getTitle());
      InfiniModelChannel model = infiniChannelApi.syncChannel(realm, infiniCustomer, data);

      Optional<List<ScheduleInterface>> schedules = data.getSchedules();
      Timber.d("schedules.isPresent(): %b", schedules.isPresent());
      if (schedules.isPresent()) {
        Timber.d("model.getListSchedules().deleteAllFromRealm(): %b", model.getListSchedules().c());
        model.setListSchedules(commonApiSupplier.get().syncSchedules(realm, infiniCustomer, schedules.get(), model.getId()));
      }
      return model;
    }

    /**
     * Delegated unchanged to the base channel API, as are loadChannel, getMediaUrl and
     * getStreamUrl below; these add no schedule handling of their own.
     */
    @Override
    public InfiniModelChannel findChannel(Realm realm, long channelId) {
      return infiniChannelApi.findChannel(realm, channelId);
    }

    @Override
    public Single<InfiniModelChannel> loadChannel(Realm realm, InfiniModelCustomer infiniCustomer, long channelId) {
      return infiniChannelApi.loadChannel(realm, infiniCustomer, channelId);
    }

    @Override
    public Single<MediaUrlInterface> getMediaUrl(long channelId, String mediaType, String mediaFormat) {
      return infiniChannelApi.getMediaUrl(channelId, mediaType, mediaFormat);
    }

    @Override
    public Single<MediaUrlInterface> getStreamUrl(long channelId, String streamType, String streamFormat) {
      return infiniChannelApi.getStreamUrl(channelId, streamType, streamFormat);
    }


    /**
     * Syncs every channel inside one transaction and returns them in input order. When data is
     * empty, no transaction is opened and the result is null, not an empty list.
     */
    @Override
    public RealmList<InfiniModelChannel> syncChannels(final Realm realm,
                                                      final InfiniModelCustomer infiniCustomer,
                                                      final List<ChannelInterface> data) {
      Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
      Preconditions.checkNotNull(infiniCustomer, "Null parameter %s", "infiniCustomer");
      Preconditions.checkNotNull(data, "Null parameter %s", "data");

      // The transaction callback cannot return a value, so the list is handed out through result.
      final MutableObject<RealmList<InfiniModelChannel>> result = new MutableObject<>();
      if (!data.isEmpty()) {
        RealmHelper.executeTransaction(realm, new Realm.Transaction() {
          @Override
          public void execute(Realm transactionRealm) {
            final RealmList<InfiniModelChannel> list = new RealmList<>();
            for (final ChannelInterface channel : data) {
              // Uses transactionRealm rather than realm so the writes belong to the open
              // transaction.
              list.a(syncChannel(transactionRealm, infiniCustomer, channel));
            }
            result.setValue(list);
          }
        });
      }
      return result.getValue();
    }

    /**
     * The returned function does the reconciliation for fetchChannels: it syncs the received list
     * and removes stored channels whose id is not in it, all in one transaction, passing the
     * result out through a MutableObject.
     */
    protected Function<List<ChannelInterface>, RealmList<InfiniModelChannel>> channelSyncFunction(final Realm realm, final InfiniModelCustomer infiniCustomer) {
      Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
      Preconditions.checkNotNull(infiniCustomer, "Null parameter %s", "infiniCustomer");

      return new Function<List<ChannelInterface>, RealmList<InfiniModelChannel>>() {
        @Override
        public RealmList<InfiniModelChannel> apply(final List<ChannelInterface> list) {
          final MutableObject<RealmList<InfiniModelChannel>> result = new MutableObject<>();
          RealmHelper.executeTransaction(realm, new Realm.Transaction() {
            @Override
            public void execute(Realm transactionRealm) {
              final RealmList<InfiniModelChannel> channels = new RealmList<>();

              long sizeChannels = transactionRealm.a(InfiniModelChannel.class).b();

              // Shortcut: with nothing received and sizeChannels at 0, an empty list is returned
              // and neither syncing nor deletion runs. An empty received list with stored channels
              // goes on, so every stored channel becomes a deletion candidate.
              if (list.isEmpty() && (sizeChannels == 0)) {
                result.setValue(channels);
                return;
              }

              // sync the received channels
              ArrayList<Long> listIds = new ArrayList<>();
              // syncChannels returns null for an empty list. Optional turns that into the empty
              // channels list, so the loop below sees nothing and listIds stays empty.
              RealmList<InfiniModelChannel> generatedChannels = Optional.fromNullable(syncChannels(transactionRealm, infiniCustomer, list)).or(channels);
              // Example: received ids 3 and 7 while 3, 5 and 7 are stored gives listIds [3, 7], so
              // channel 5 is the only match for the deletion below.
              for (InfiniModelChannel channel : generatedChannels) {
                listIds.add(channel.getId());
              }
              // delete stored channels that were not received
              RealmResults<InfiniModelChannel> delChannels =
                  transactionRealm.a(InfiniModelChannel.class).a().a("id", Iterables.toArray(listIds, Long.class)).c();
              Timber.d("InfiniModelChannel to delete: %d", delChannels.size());
              if (!delChannels.isEmpty()) {
                delChannels.d();
              }
              // The caller receives the synced channels in received order, not the whole stored
              // set.
              result.setValue(generatedChannels);
            }
          });
          return result.getValue();
        }
      };
    }
  }


  /**
   * Three separate replay group sets, each query and fetch pair sharing a parent key. Groups 1 use
   * -1 and are loaded by loadHomeReplays. Groups 2 use -2 and come from loadGenreReplays. Groups 3
   * use -3 and come from loadChannelReplays.
   */
  public interface ReplayApi {
    RealmResults<InfiniModelGenericDataList> queryReplayGroups1(Realm realm);

    Single<RealmList<InfiniModelGenericDataList>> fetchReplayGroups1(Realm realm,
                                                                     InfiniModelCustomer infiniCustomer);

    RealmResults<InfiniModelGenericDataList> queryReplayGroups2(Realm realm);

    Single<RealmList<InfiniModelGenericDataList>> fetchReplayGroups2(Realm realm,
                                                                     InfiniModelCustomer infiniCustomer);

    RealmResults<InfiniModelGenericDataList> queryReplayGroups3(Realm realm);

    Single<RealmList<InfiniModelGenericDataList>> fetchReplayGroups3(Realm realm,
                                                                     InfiniModelCustomer infiniCustomer);
  }

  /**
   * Fetching goes through ReplayClient; storage and reconciliation go through the shared
   * CommonApi.
   */
  protected static class ReplayApiImpl
      implements ReplayApi {
    protected ReplayClient replayClient;
    protected CommonApi commonApi;

    public ReplayApiImpl(ReplayClient replayClient,
                       CommonApi commonApi) {
      this.replayClient = Preconditions.checkNotNull(replayClient, "Null parameter %s", "replayClient");
      this.commonApi = Preconditions.checkNotNull(commonApi, "Null parameter %s", "commonApi");
    }

    @Override
    public RealmResults<InfiniModelGenericDataList> queryReplayGroups1(Realm realm) {
      Preconditions.checkNotNull(realm, "Null parameter %s", "realm");

      // Reads back the groups that fetchReplayGroups1 stores under parent -1, using the order
      // field with Sort.ASCENDING. It reads storage only and starts no fetch.
      return realm.a(InfiniModelGenericDataList.class)
          .a("parent", -1l)
          .c().a("order", Sort.ASCENDING);
    }

    @Override
    public RealmResults<InfiniModelGenericDataList> queryReplayGroups2(Realm realm) {
      Preconditions.checkNotNull(realm, "Null parameter %s", "realm");

      // Same as queryReplayGroups1 but for parent -2, the key fetchReplayGroups2 writes.
      return realm.a(InfiniModelGenericDataList.class)
          .a("parent", -2l)
          .c().a("order", Sort.ASCENDING);
    }

    @Override
    public RealmResults<InfiniModelGenericDataList> queryReplayGroups3(Realm realm) {
      Preconditions.checkNotNull(realm, "Null parameter %s", "realm");

      // Same as queryReplayGroups1 but for parent -3, the key fetchReplayGroups3 writes.
      return realm.a(InfiniModelGenericDataList.class)
          .a("parent", -3l)
          .c().a("order", Sort.ASCENDING);
    }

    @Override
    public Single<RealmList<InfiniModelGenericDataList>> fetchReplayGroups1(Realm realm,
                                                                            InfiniModelCustomer infiniCustomer) {
      Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
      Preconditions.checkNotNull(infiniCustomer, "Null parameter %s", "infiniCustomer");

      // Same threading as fetchChannels: loading on io, syncing on the main thread. The -1 passed
      // as parent is the key queryReplayGroups1 filters on, so the two values must stay equal.
      return replayClient.getReplayApi().loadHomeReplays()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .map(commonApi.genericDataSyncFunction(realm, infiniCustomer, -1l));
    }

    @Override
    public Single<RealmList<InfiniModelGenericDataList>> fetchReplayGroups3(Realm realm, InfiniModelCustomer infiniCustomer) {
      Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
      Preconditions.checkNotNull(infiniCustomer, "Null parameter %s", "infiniCustomer");

      // Channel replays are stored under parent -3, matching queryReplayGroups3.
      return replayClient.getReplayApi()
          .loadChannelReplays()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .map(commonApi.genericDataSyncFunction(realm, infiniCustomer, -3l));
    }

    @Override
    public Single<RealmList<InfiniModelGenericDataList>> fetchReplayGroups2(Realm realm,
                                                                            InfiniModelCustomer infiniCustomer) {
      Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
      Preconditions.checkNotNull(infiniCustomer, "Null parameter %s", "infiniCustomer");

      // Genre replays are stored under parent -2, matching queryReplayGroups2.
      return replayClient.getReplayApi()
          .loadGenreReplays()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .map(commonApi.genericDataSyncFunction(realm, infiniCustomer, -2l));
    }
  }


  /**
   * Shared sync logic that turns received raw lists, generic items and schedules into Realm
   * models. It routes each item by type name to the series, channel or content API, which is where
   * replay groups and schedules cross into other sync paths.
   */
  protected static class CommonApi {
    protected InfiniApi.ContentApi contentApi;
    protected InfiniSeriesApi seriesApi;
    protected ChannelApi channelApi;

    public CommonApi(InfiniApi.ContentApi contentApi,
                     InfiniSeriesApi seriesApi,
                     ChannelApi channelApi) {
      this.contentApi = Preconditions.checkNotNull(contentApi, "Null parameter %s", "contentApi");
      this.seriesApi = Preconditions.checkNotNull(seriesApi, "Null parameter %s", "seriesApi");
      this.channelApi = Preconditions.checkNotNull(channelApi, "Null parameter %s", "channelApi");
    }


    // syncs a received content raw list under the given parent and deletes groups that were not received
    public Function<List<ContentRawInterface>, RealmList<InfiniModelGenericDataList>> genericDataSyncFunction(final Realm realm,
                                                                                                              final InfiniModelCustomer infiniCustomer,
                                                                                                              final long parent) {
      // Example: a fetch under parent -2 receives groups named A and B while A and C are stored
      // under -2 and D under -1. A is updated, B is created, and C is the only deletion match; D
      // lies outside the parent and stays.
      return new Function<List<ContentRawInterface>, RealmList<InfiniModelGenericDataList>>() {
        @Override
        public RealmList<InfiniModelGenericDataList> apply(final List<ContentRawInterface> list) {
          final MutableObject<RealmList<InfiniModelGenericDataList>> result = new MutableObject<>();
          RealmHelper.executeTransaction(realm, new Realm.Transaction() {
            @Override
            public void execute(Realm transactionRealm) {
              final RealmList<InfiniModelGenericDataList> groups = new RealmList<>();
              long sizeGroups = transactionRealm.a(InfiniModelGenericDataList.class).b();

              // sizeGroups is read without any parent argument, unlike the deletion query below,
              // which is limited to this parent.
              if (list.isEmpty() && (sizeGroups == 0)) {
                result.setValue(groups);
                return;
              }

              // sync the received groups
              ArrayList<String> listUuids = new ArrayList<>();
              // Group uuids stay the same across syncs because syncContentRaw reuses a group
              // matched by name and parent, so a group received again keeps its uuid and survives
              // the uuid-based deletion.
              RealmList<InfiniModelGenericDataList> generatedGroups = syncContentRaws(transactionRealm, infiniCustomer, list, parent);
              for (InfiniModelGenericDataList group : generatedGroups) {
                listUuids.add(group.getUuid());
              }
              // delete stored groups of this parent that were not received
              RealmResults<InfiniModelGenericDataList> delGroups =
                  transactionRealm.a(InfiniModelGenericDataList.class).a("parent", parent).a().a("uuid", Iterables.toArray(listUuids, String.class)).c();
              Timber.d("InfiniModelGenericDataList to delete: %d", delGroups.size());
              if (!delGroups.isEmpty()) {
                delGroups.d();
              }
              result.setValue(generatedGroups);
            }
          });
          return result.getValue();
        }
      };
    }

    /**
     * Builds a fresh unmanaged RealmList with one group per received contentRaw, in input order. A
     * null data list throws NullPointerException.
     */
    public RealmList<InfiniModelGenericDataList> syncContentRaws(final Realm realm,
                                                                 final InfiniModelCustomer infiniCustomer,
                                                                 final List<ContentRawInterface> data,
                                                                 long parentId) {
      Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
      Preconditions.checkNotNull(infiniCustomer, "Null parameter %s", "infiniCustomer");
      Preconditions.checkNotNull(data, "Null parameter %s", "data");

      RealmList<InfiniModelGenericDataList> groups = new RealmList<>();
      for (ContentRawInterface contentRaw : data) {
        Timber.d("sync contentRaw: %s", contentRaw.getName());
        groups.a(syncContentRaw(realm, infiniCustomer, contentRaw, parentId));
      }
      return groups;
    }

    // converts a contentRaw into an InfiniModelGenericDataList holding its generic data items
    public InfiniModelGenericDataList syncContentRaw(final Realm realm,
                                                     final InfiniModelCustomer infiniCustomer,
                                                     final ContentRawInterface data,
                                                     long parentId) {
      Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
      Preconditions.checkNotNull(infiniCustomer, "Null parameter %s", "infiniCustomer");
      Preconditions.checkNotNull(data, "Null parameter %s", "data");

      Timber.d("data.name(): %s", data.getName());
      Timber.d("parentId: %d", parentId);
      // A group is identified by name together with parentId, so the same name under -1 and -2
      // gives two separate groups. A new group gets a random UUID as its key; an existing one
      // keeps its uuid.
      InfiniModelGenericDataList model = realm.a(InfiniModelGenericDataList.class)
          .a("name", data.getName())
          .a("parent", parentId).d();
      if (model == null) {
        model = realm.a(InfiniModelGenericDataList.class, UUID.randomUUID().toString());
        Timber.d("create new InfiniModelGenericDataList; uuid = %s", model.getUuid());
      } else {
        model.getItems().c();
      }
      // The setters return the model, so the chain yields the group whose items are the result of
      // syncGenericDataList over data.getChildren(). A null children list fails that method's null
      // check.
      return model.setUpdatedAt(parentId).setName(data.getName()).setDescription(data.getSource()).setItemCount(data.getType())
          .setItems(syncGenericDataList(realm, infiniCustomer, data.getChildren()));
    }

    /**
     * Keeps input order and syncs each item through syncGenericData; a null list throws
     * NullPointerException from the check.
     */
    public RealmList<InfiniModelGenericData> syncGenericDataList(final Realm realm,
                                                                 final InfiniModelCustomer infiniCustomer,
                                                                 final List<GenericDataInterface> list) {
      Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
      Preconditions.checkNotNull(infiniCustomer, "Null parameter %s", "infiniCustomer");
      Preconditions.checkNotNull(list, "Null parameter %s", "list");
      RealmList<InfiniModelGenericData> result = new RealmList<>();
      for (GenericDataInterface data : list) {
        result.a(syncGenericData(realm, infiniCustomer, data));
      }
      return result;
    }


    /**
     * Each typed helper checks the item's runtime class against the type it expects and throws
     * IllegalArgumentException on a mismatch, such as a typeName of Series on an object that is
     * not a Series. The exception propagates out of syncGenericData. This helper checks the
     * concrete Series class; the others check interfaces.
     */
    protected InfiniModelSeries syncGenericSeries(final Realm realm,
                                                   final InfiniModelCustomer infiniCustomer,
                                                   final GenericDataInterface data) {
      if (!(data instanceof Series)) {
        throw new IllegalArgumentException();
      }

      Series series = (Series) data;
      return seriesApi.getSeriesApi().saveSeries(realm, infiniCustomer, series);
    }

    protected InfiniModelEpisode syncGenericEpisode(final Realm realm,
                                                     final InfiniModelCustomer infiniCustomer,
                                                     final GenericDataInterface data) {
      if (!(data instanceof EpisodeInterface)) {
        throw new IllegalArgumentException();
      }

      EpisodeInterface episode = (EpisodeInterface) data;
      return seriesApi.getSeriesApi().saveEpisode(realm, infiniCustomer, episode);
    }

    /**
     * Routes through channelApi, which for ChannelApiImpl also syncs the channel's schedules.
     */
    protected InfiniModelChannel syncGenericChannel(final Realm realm,
                                                     final InfiniModelCustomer infiniCustomer,
                                                     final GenericDataInterface data) {
      if (!(data instanceof ChannelInterface)) {
        throw new IllegalArgumentException();
      }
      return channelApi.syncChannel(realm, infiniCustomer, (ChannelInterface) data);
    }

    /**
     * Storage of content lists is left to the content API.
     */
    protected InfiniModelContentList syncGenericContentList(final Realm realm,
                                                             final InfiniModelCustomer infiniCustomer,
                                                             final GenericDataInterface data) {
      if (!(data instanceof ContentListInterface)) {
        throw new IllegalArgumentException();
      }

      return contentApi.syncContentList(realm, infiniCustomer, (ContentListInterface) data);
    }

    /**
     * Runs the typed sync for the item first, then creates or updates an InfiniModelGenericData
     * keyed by the item's id, with a position derived from its type.
     */
    public InfiniModelGenericData syncGenericData(final Realm realm,
                                                   final InfiniModelCustomer infiniCustomer,
                                                   final GenericDataInterface data) {
      Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
      Preconditions.checkNotNull(infiniCustomer, "Null parameter %s", "infiniCustomer");
      Preconditions.checkNotNull(data, "Null parameter %s", "data");

      // Position by type name: Series 10, Episode 12, Channel 20, ContentList keeps this starting
      // 2, and Content plus any unknown name get 1.
      int position = 2;
      Map<String, String> attrs = data.getAttributes().orNull();
      switch (data.getTypeName()) {
        case "Series":
          position = 10;
          Timber.d("syncGenericData() -> syncGenericSeries()");
          syncGenericSeries(realm, infiniCustomer, data);
          break;
        case "Episode":
          position = 12;
          Timber.d("syncGenericData() -> syncGenericEpisode()");
          syncGenericEpisode(realm, infiniCustomer, data);
          break;
        case "Channel":
          position = 20;
          Timber.d("syncGenericData() -> syncGenericChannel()");
          Timber.d("syncedChannel: %s", syncGenericChannel(realm, infiniCustomer, data));
          break;
        case "ContentList":
          Timber.d("syncGenericData() -> syncGenericContentList()");
          syncGenericContentList(realm, infiniCustomer, data);
          break;
        // No break here: a type name outside the listed cases is logged and falls through to the
        // Content case, so it gets position 1 and no typed sync, only the generic record.
        default:
          Timber.i("default type data.type(): %s", data.getTypeName());
        case "Content":
          position = 1;
          break;
      }

      // Create or update by id: an existing record is updated in place, otherwise one is created
      // with data.getId() as its key.
      InfiniModelGenericData model = realm.a(InfiniModelGenericData.class)
          .a("id", data.getId())
          .d();
      if (model == null) {
        model = realm.a(InfiniModelGenericData.class, data.getId());
      }

      String url = null;

      // The first key present wins even if its value is empty. With CoverCatalog mapped to an
      // empty string and 640w to a link, url ends up empty and neither field is set, so any
      // earlier url and imageUrl stay. Absent attributes leave both unchanged too.
      if (attrs != null) {
        // image keys are checked in order of preference
        if (attrs.containsKey("CoverCatalog")) {
          url = attrs.get("CoverCatalog");
        } else if (attrs.containsKey("640w")) {
          url = attrs.get("640w");
        } else if (attrs.containsKey("320w")) {
          url = attrs.get("320w");
        }
        if (!Strings.isNullOrEmpty(url)) {
          model.setUrl(url);
        }
        if (!Strings.isNullOrEmpty(url)) {
          model.setImageUrl(url);
        }
      }

      // Position, title and expiry are written on every sync; an absent date sets the expiry to
      // null.
      model.setPosition(position).setTitle(data.getTitle()).setExpiryDate(data.getDate().orNull());
      // Only logs the finished model for channels; it has no effect on what is stored.
      switch (data.getTypeName()) {
        case "Channel":
          Timber.d("model: %s", model);
          break;
      }

      return model;
    }

    /**
     * Returns one schedule per entry in input order, all under the same parent id; a null list
     * throws NullPointerException.
     */
    protected RealmList<InfiniModelSchedule> syncSchedules(final Realm realm,
                                                           final InfiniModelCustomer infiniCustomer,
                                                           final List<ScheduleInterface> list,
                                                           long parent) {
      Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
      Preconditions.checkNotNull(infiniCustomer, "Null parameter %s", "infiniCustomer");
      Preconditions.checkNotNull(list, "Null parameter %s", "list");
      RealmList<InfiniModelSchedule> result = new RealmList<>();
      for (ScheduleInterface data : list) {
        result.a(syncSchedule(realm, infiniCustomer, data, parent));
      }
      return result;
    }

    protected InfiniModelSchedule syncSchedule(final Realm realm,
                                               final InfiniModelCustomer infiniCustomer,
                                               final ScheduleInterface data,
                                               long parent) {
      Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
      Preconditions.checkNotNull(infiniCustomer, "Null parameter %s", "infiniCustomer");
      Preconditions.checkNotNull(data, "Null parameter %s", "data");

      // a schedule is identified by its scheduledAt and the parent channel id
      InfiniModelSchedule model = realm.a(InfiniModelSchedule.class)
          .a("scheduledAt", data.getStartDate())
          .a("parentId", parent)
          .d();
      // The start date and the value given to setStartTimeMillis are written only at creation. An
      // existing schedule keeps them, and only its duration and data are refreshed below.
      if (model == null) {
        model = realm.a(InfiniModelSchedule.class, UUID.randomUUID().toString())
            .setStartDate(data.getStartDate())
            .setStartTimeMillis(parent);
      }

      // The data item is synced through syncGenericData, so a schedule entry can trigger a
      // series, episode or channel sync of its own.
      model.setDuration(data.getDuration())
          .setData(syncGenericData(realm, infiniCustomer, data.getData()));
      return model;
    }
  }
}
