/*
 * Shows one series as a header image, a horizontal list of season chips and a list of episode rows
 * filtered to the selected season. The series comes from Realm in onCreate or from the network in
 * loadData. loadSeasons then observes the seasons, rebuilds the chips and starts one episode
 * observer per season. Each episode emission is merged into the shared SortedList, copied into the
 * adapter and filtered again by the selected season id. episodesBySeason and seasonObservers hold
 * state per season across emissions, and subscriptions live in disposables until they finish. Taps
 * on an episode row open playback or details, or queue a download.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.LongSparseArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.util.SortedList;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.common.base.Optional;
import com.google.common.base.Predicates;
import com.google.common.base.Strings;
import com.google.common.collect.Iterables;
import com.jakewharton.byteunits.DecimalByteUnit;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.IItemAdapter;
import com.mikepenz.fastadapter.ISelectionListener;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import com.mikepenz.fastadapter.utils.EventHookUtil;
import com.mikepenz.iconics.IconicsDrawable;
import com.zalletia.android.infiniapp.model.realm.InfiniModelEpisode;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSeason;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSeries;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelEpisodeInterface;
import com.zalletia.android.infiniapp.utils.ConnectivityUtils;
import com.zalletia.android.infiniapp.utils.LogUtils;
import com.zalletia.android.infiniapp.utils.exceptions.NotEnoughFreeSpaceException;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytv.model.ReplayTvMobileSingleton;
import com.zalletia.android.replaytv.ui.GlideApp;
import com.zalletia.android.replaytv.ui.items.EpisodeItem;
import com.zalletia.android.replaytv.ui.items.SeasonFilterItem;
import com.zalletia.android.replaytv.utils.ReplayTvMobileDownloadUtils;
import com.zalletia.android.replaytvlib.font.ReplayTvFont;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;
import com.thekhaeng.recyclerviewmargin.LayoutMarginDecoration;

import es.dmoral.toasty.Toasty;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import timber.log.Timber;

/**
 * Презентует эпизоды сезона {@code InfiniModelSeason} выбранного сериала.
 */
public class SeriesFragment extends BaseListFragment implements SwipeRefreshLayout.OnRefreshListener {
  /**
   * Returned by getTransactionTag as this fragment's transaction tag.
   */
  public static final String canonicalName = SeriesFragment.class.getCanonicalName();

  /**
   * Casts to EpisodeItem, so any item passed here that is not an EpisodeItem throws
   * ClassCastException; the fragment itself comes from createEpisodeFragment.
   */
  @Override protected Fragment createItemFragment(
      View view,
      IAdapter adapter,
      IItem item,
      int position
  ) {
    return createEpisodeFragment(view, adapter, (EpisodeItem) item, position);
  }

  /**
   * "data_id" is the key SeriesFragment$$ExtraInjector reads into dataId, and it throws if the key
   * is absent; "corresponding_menu" carries the series menu item id.
   */
  public static SeriesFragment newInstance(long seriesDataId) {
    final SeriesFragment fragment = new SeriesFragment();
    final Bundle bundle = new Bundle();

    int menuItemId = R.id.menu_series;

    bundle.putInt("corresponding_menu", menuItemId);
    bundle.putLong("data_id", seriesDataId);
    fragment.setArguments(bundle);

    return fragment;
  }

  /**
   * Both API handles are taken from the app-wide singleton when the fragment instance is
   * constructed, before onCreate runs.
   */
  protected ReplayTvAppApi.SeriesApi seriesApi = ReplayTvMobileAppApi.getInstance().getSeriesApi();

  protected ReplayTvAppApi.ContentApi contentApi = ReplayTvMobileAppApi.getInstance().getContentApi();

  /**
   * One chip per season; its single selection decides which season's episodes the episode adapter
   * shows.
   */
  protected FastItemAdapter<SeasonFilterItem> seasonFilterAdapter;

  /**
   * Holds episodes of every season at once; the adapter receives a copy that the season filter
   * then narrows.
   */
  protected SortedList<EpisodeItem> episodesSorted;

  /**
   * Stays null until Realm or the network supplies the series; updateHeader, loadSeasons and
   * getTitle all check for null first.
   */
  protected InfiniModelSeries series;

  /**
   * Maps season id to a map from episode item identifier to the EpisodeItem that season last put
   * into episodesSorted, so later emissions can find episodes that disappeared.
   */
  protected LongSparseArray<LongSparseArray<EpisodeItem>> episodesBySeason = new LongSparseArray<>();

  /**
   * At most one live episode subscription per season id; loadEpisodes disposes the old one before
   * it subscribes again.
   */
  protected LongSparseArray<DisposableObserver<RealmResults<InfiniModelEpisode>>> seasonObservers =
      new LongSparseArray<>();

  protected long dataId;

  @Override public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    seasonFilterAdapter = new FastItemAdapter<>();
    // Single select with deselection off means that, once a chip is selected, exactly one stays
    // selected; any selection saved in savedInstanceState is restored first.
    seasonFilterAdapter
        .withSavedInstanceState(savedInstanceState)
        .withSelectable(true)
        .withMultiSelect(false)
        .withAllowDeselection(false)
        .withSelectionListener(new ISelectionListener<SeasonFilterItem>() {
          @Override
          public void onSelectionChanged(
              SeasonFilterItem item,
              boolean selected)
          {
            if (!selected) {
              // ignore deselection events
              return;
            }

            // Reapplies the episode filter using the newly chosen season's id.
            selectSeason(item.getSeasonId());
          }
        });

    // episodes of all seasons, ordered by season and episode
    episodesSorted = new SortedList<>(EpisodeItem.class, new SortedList.Callback<EpisodeItem>() {
      @Override public int compare(EpisodeItem item1, EpisodeItem item2) {
        // Orders items by position first and episode number second.
        return compareEpisodes(item1, item2);
      }

      // Example: items with position 2 and 1 compare as 1; with equal positions 1 and episodes 3
      // and 5 the result is -1; equal position and episode number give 0.
      int compareEpisodes(
          EpisodeItem item1,
          EpisodeItem item2) {

        if (item1.getPosition() < item2.getPosition()) {
          return -1;
        }

        if (item1.getPosition() > item2.getPosition()) {
          return 1;
        }

        if (item1.getEpisodeNumber() < item2.getEpisodeNumber()) {
          return -1;
        }

        if (item1.getEpisodeNumber() > item2.getEpisodeNumber()) {
          return 1;
        }

        return 0;
      }

      // Contents count as the same when the identifiers match, so an item replaced by its equal
      // counterpart is not treated as changed.
      @Override public boolean areContentsTheSame(EpisodeItem item1, EpisodeItem item2) {
        return haveSameId(item1, item2);
      }

      boolean haveSameId(EpisodeItem item1, EpisodeItem item2) {
        return item1.getIdentifier() == item2.getIdentifier();
      }

      // When compare returns 0, SortedList calls this to decide whether an add replaces an
      // existing entry and which entry a remove deletes, so removals depend on EpisodeItem.equals.
      @Override public boolean areItemsTheSame(EpisodeItem item1, EpisodeItem item2) {
        return haveEqualItems(item1, item2);
      }

      boolean haveEqualItems(EpisodeItem item1, EpisodeItem item2) {
        return item1.equals(item2);
      }

      // Change callbacks do nothing because populateEpisodes pushes the whole sorted list into the
      // adapter after each batch.
      @Override public void onInserted(int first, int second) {
      }

      @Override public void onRemoved(int first, int second) {
      }

      @Override public void onMoved(int first, int second) {
      }

      @Override public void onChanged(int first, int second) {
      }
    });

    // the filter constraint is the id of the selected season
    adapter.getItemFilter().withFilterPredicate(new IItemAdapter.Predicate<EpisodeItem>() {
      @Override
      public boolean filter(EpisodeItem item, CharSequence constraint) {

        Timber.d("item.getIdentifier(): %d; item.seasonId(): %d", item.getIdentifier(), item.getId());

        // Returns true for items outside the selected season. The constraint must be a decimal
        // season id, or Long.parseLong throws NumberFormatException.
        return item.getId() != Long.parseLong(constraint.toString());
      }
    });

    // Loads any series already stored in Realm under dataId, which must therefore be set by now; a
    // null result leaves the field as it is.
    InfiniModelSeries series = seriesApi.loadSeries(realm, dataId);
    if (series != null) {
      this.series = series;
    }
  }

  @Override public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState)
  {
    final View view = super.onCreateView(inflater, container, savedInstanceState);

    final Context context = getContext();

    // Both floating buttons get white font icons 24 dp in size.
    buttonDownload.setImageDrawable(
        new IconicsDrawable(context)
            .icon(ReplayTvFont.Icon.rtv_download_arrow_plain)
            .color(ContextCompat.getColor(context, R.color.replay_white))
            .sizeDp(24));

    buttonPlay.setImageDrawable(
        new IconicsDrawable(context)
            .icon(ReplayTvFont.Icon.rtv_play)
            .color(ContextCompat.getColor(context, R.color.replay_white))
            .sizeDp(24));

    // The season chips scroll horizontally, with spacing and padding taken from dimension
    // resources.
    final LinearLayoutManager seasonLayoutManager = new LinearLayoutManager(getContext());
    seasonLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

    final LayoutMarginDecoration seasonDecoration = new LayoutMarginDecoration(
        1,
        getResources().getDimensionPixelSize(R.dimen.series_season_list_spacing));

    seasonDecoration.a(
        seasonFilter,
        getResources().getDimensionPixelSize(R.dimen.series_season_list_padding)
    );

    seasonFilter.setLayoutManager(seasonLayoutManager);
    seasonFilter.addItemDecoration(seasonDecoration);
    seasonFilter.setAdapter(seasonFilterAdapter);

    // The inherited episode list gets its own spacing and padding; its adapter is the one that
    // receives the filtered episodes.
    final LayoutMarginDecoration episodesDecoration = new LayoutMarginDecoration(
        1,
        getResources().getDimensionPixelSize(R.dimen.series_episodes_list_spacing));

    episodesDecoration.a(
        list,
        getResources().getDimensionPixelSize(R.dimen.series_episodes_list_padding)
    );

    list.addItemDecoration(episodesDecoration);

    // The fragment handles whole-row clicks itself; the event hook below handles the image, play
    // and action views inside each row.
    adapter.withOnClickListener(SeriesFragment.this);

    adapter.withEventHook(new ClickEventHook<EpisodeItem>() {
      @Override
      public List<View> onBindMany(RecyclerView.ViewHolder viewHolder) {

        // Only episode view holders expose these three views; any other holder falls back to the
        // default binding.
        if (viewHolder instanceof EpisodeItem.ViewHolder) {
          final EpisodeItem.ViewHolder holder = (EpisodeItem.ViewHolder) viewHolder;
          return EventHookUtil.toList(holder.image, holder.playButton, holder.actionButton);
        }

        return super.onBindMany(viewHolder);
      }

      @Override public void onClick(
          final View clickedView,
          final int position,
          final FastAdapter<EpisodeItem> fastAdapter,
          final EpisodeItem item)
      {
        switch (clickedView.getId()) {
          case R.id.image:
          case R.id.play_button: {

            // Taps are ignored while a refresh or download request is running.
            if (swipeContainer.isRefreshing()) {
              return;
            }

            // The view stays disabled after a successful navigation and is enabled again only when
            // no fragment could be built.
            clickedView.setEnabled(false);

            final InfiniModelEpisodeInterface episodeModel = item.getModel();
            final InfiniModelEpisode episode = seriesApi.loadEpisode(realm, episodeModel.getDataId());

            // A missing episode is only logged; forEpisode still receives the null value.
            if (episode == null) {
              Timber.d("Episode %d not found", episodeModel.getDataId());
            }

            final Fragment fragment = forEpisode(customer, 1, episode);

            if (fragment == null) {
              Toasty.c(getContext(), getString(R.string.an_error_occurred), Toast.LENGTH_LONG).show();

              clickedView.setEnabled(true);
            } else {
              fragmentManagerProvider.attachFragment(fragment);
            }

            break;
          }

          // action button on each item
          case R.id.action_button: {
            if (swipeContainer.isRefreshing()) {
              return;
            }

            clickedView.setEnabled(false);

            // If forContent supplies a fragment, that fragment opens instead of a download
            // starting.
            final Fragment fragment = forContent(customer, 1);

            if (fragment != null) {
              clickedView.setEnabled(true);

              fragmentManagerProvider.attachFragment(fragment);
              break;
            }

            if (!ConnectivityUtils.checkNetworkAvailable(context, true)) {
              return;
            }

            // The request emits a download task; the observer is added to disposables so it is
            // dropped together with the fragment's other subscriptions.
            disposables.add(
                contentApi.downloadContent(realm, item.getModel())
                    .subscribeWith(new DisposableSingleObserver<BaseDownloadTask>() {
                      @Override protected void onStart() {
                        super.onStart();

                        // Disables the button again because the Single may start after the button
                        // has been enabled again elsewhere.
                        clickedView.setEnabled(false);

                        updateRefreshing(true);
                      }

                      @Override public void onSuccess(
                          BaseDownloadTask task)
                      {
                        // The shared progress and finish listeners are attached before the task is
                        // queued, so every event from the task reaches them.
                        task.setListener(ReplayTvMobileSingleton.getInstance().getDownloadListener())
                            .addFinishListener(ReplayTvMobileSingleton.getInstance().getTaskFinishListener());

                        ReplayTvMobileDownloadUtils.enqueueTask(task);
                        ReplayTvMobileDownloadUtils.isDownloadAllowed();

                        // Redraws only the tapped row so that it shows its new download state.
                        fastAdapter.notifyAdapterItemChanged(position);

                        Toasty.b(
                            getContext(),
                            getString(R.string.fragment_series_episode_added_to_downloads),
                            Toast.LENGTH_LONG
                        ).show();

                        // CompositeDisposable.remove also disposes the observer, which keeps the
                        // set from growing with finished requests.
                        disposables.remove(this);

                        clickedView.setEnabled(true);

                        updateRefreshing(false);
                      }

                      @Override public void onError(Throwable e) {
                        // For a shortage of space the message shows the required and available
                        // sizes, formatted in decimal (1000-based) byte units; other errors are
                        // only logged.
                        if (e instanceof NotEnoughFreeSpaceException) {
                          final NotEnoughFreeSpaceException exception = (NotEnoughFreeSpaceException) e;

                          Toasty.c(
                              getContext(),
                              getString(
                                  R.string.storage_error_not_enough_space,
                                  DecimalByteUnit.format(exception.required),
                                  DecimalByteUnit.format(exception.available)),
                              Toast.LENGTH_LONG)
                              .show();
                        } else {
                          Timber.d(e);
                        }

                        disposables.remove(this);

                        clickedView.setEnabled(true);

                        updateRefreshing(false);
                      }
                    }));

            break;
          }
        }
      }
    });

    // Pull-to-refresh is reported to this fragment, which implements OnRefreshListener.
    swipeContainer.setEnabled(true);
    swipeContainer.setOnRefreshListener(this);

    // Draws the header right away when onCreate already found the series in Realm; otherwise
    // loadData draws it later.
    updateHeader();

    return view;
  }

  // refreshes title, seasons and remote data each time the fragment is shown
  @Override public void onResume() {
    super.onResume();

    // The title may still be null here if no series is loaded yet.
    titleChangeListener.onTitleChanged(this);

    // Shows the locally stored seasons first; loadIfConnected then asks for fresh remote data.
    loadSeasons();

    loadIfConnected();
  }

  // releases the header image request before the views go away
  @Override public void onDestroyView() {
    GlideApp.with(this).clear(headerImage);

    super.onDestroyView();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_series_simple;
  }

  /**
   * Returns null until a series has been loaded.
   */
  @Override public String getTitle() {
    if (series != null) {
      return series.getTitle();
    }

    return null;
  }

  @Override public String getTransactionTag() {
    return canonicalName;
  }

  protected Fragment createEpisodeFragment(
      View view,
      IAdapter<EpisodeItem> adapter,
      EpisodeItem item,
      int position
  ) {
    // Opens the details screen for the episode's data id.
    return EpisodeDetailsFragment.newInstance(item.getModel().getDataId());
  }

  public void refreshItems() {
    Timber.d("adapter.getAdapterItemCount(): %d", adapter.getAdapterItemCount());

    // Forces every row to rebind, for example after download states change elsewhere.
    adapter.notifyAdapterDataSetChanged();
  }

  // reloads the series, its seasons and episodes from the network
  @Override public void loadData() {
    // Without a network only the spinner is stopped, so a pull-to-refresh does not hang.
    if (!ConnectivityUtils.isNetworkAvailable(getContext())) {
      updateRefreshing(false);

      return;
    }

    disposables.add(seriesApi.loadCustomerSeries(realm, customer, dataId)
        .subscribeWith(new DisposableSingleObserver<InfiniModelSeries>() {
          @Override protected void onStart() {
            updateRefreshing(true);
          }

          @Override public void onSuccess(
              InfiniModelSeries series)
          {
            // A series is adopted only when none was found in onCreate, and loadSeasons then runs
            // because the call in onResume returned early on null.
            if (SeriesFragment.this.series == null) {
              SeriesFragment.this.series = series;
              loadSeasons();
            }

            updateHeader();

            // Requests each season's customer data in turn, and each request toggles the refresh
            // indicator itself.
            for (final InfiniModelSeason season : series.getSeasons()) {
              fetchSeason(season);
            }

            updateRefreshing(false);

            disposables.remove(this);
          }

          @Override public void onError(Throwable e) {
            final Context context = getContext();
            // Network errors that handleNetworkException does not handle are logged and reported
            // with a generic error toast.
            if (!LogUtils.handleNetworkException(e, context)) {
              Timber.d(e);
              Toasty.c(context, getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
            }

            updateRefreshing(false);

            disposables.remove(this);
          }
        }));
  }

  protected void updateHeader() {
    if (series != null) {
      try {
        // first non-empty image of the series
        final String logo = Iterables.find(
            Arrays.asList(
                Strings.emptyToNull(series.getPosterPath()),
                Strings.emptyToNull(series.getBackdropPath())),
            Predicates.notNull());

        GlideApp.with(this)
            .load(logo)
            .setPlaceholder(R.drawable.generic_content_item_placeholder)
            .setError(R.drawable.generic_content_item_placeholder)
            .into(headerImage);
      } catch (NoSuchElementException e) {
        GlideApp.with(this)
            .load(R.drawable.generic_content_item_placeholder)
            .into(headerImage);
      }

      headerImage.setContentDescription(series.getTitle());

      titleChangeListener.onTitleChanged(this);
    }
  }

  protected void loadSeasons() {
    if (series == null) {
      return;
    }

    // listSeasons keeps emitting results, and every emission rebuilds all chips and restarts every
    // season's episode observer.
    disposables.add(seriesApi.listSeasons(series).subscribeWith(new DisposableObserver<RealmResults<InfiniModelSeason>>() {
      @Override
      public void onNext(RealmResults<InfiniModelSeason> seasons) {
        populateSeasons(seasons);
      }

      public void populateSeasons(RealmResults<InfiniModelSeason> seasons) {
        // save selected season if it exists
        long selectedSeasonId = getSelectedSeasonId();

        final List<SeasonFilterItem> seasonFilterListItems = new ArrayList<>(seasons.size());

        int selectPosition = 0;
        int itemCount = 0;

        // store seasons in adapter by season number ascending
        final RealmResults<InfiniModelSeason> sortedSeasonCollection =
            seasons.sort("number", Sort.ASCENDING);

        for (InfiniModelSeason season : sortedSeasonCollection) {
          final SeasonFilterItem seasonFilterItem = SeasonFilterItem.newBuilder()
              .setId(season.getSeasonId())
              .setNumber(season.getSeasonNumber())
              .build();

          seasonFilterListItems.add(seasonFilterItem);

          // Each season subscribes again for its episodes, replacing any earlier subscription for
          // that season.
          loadEpisodes(season);

          if (selectedSeasonId == season.getSeasonId()) {
            selectPosition = itemCount;
          }

          ++itemCount;
        }

        seasonFilterAdapter.set(seasonFilterListItems);
        // Selecting the chip fires the selection listener, which reapplies the episode filter;
        // with no earlier match the first season is selected.
        seasonFilterAdapter.select(selectPosition);

        seasonFilterListItems.clear();
      }

      @Override public void onError(Throwable e) {
        Timber.d(e);
      }

      @Override public void onComplete() {
        // Removing the observer from disposables also disposes it once the seasons stream ends.
        disposables.remove(this);
      }
    }));
  }

  protected void loadEpisodes(final InfiniModelSeason season) {
    final int seasonNumber = season.getSeasonNumber();
    final long seasonId = season.getSeasonId();
    Timber.d("seasonId: %d, seasonNumber: %d", seasonId, seasonNumber);

    // Disposing the earlier observer stops two subscriptions from merging the same season into
    // episodesSorted.
    final DisposableObserver<RealmResults<InfiniModelEpisode>> previousObserver =
        seasonObservers.get(seasonId);

    if (previousObserver != null) {
      disposables.remove(previousObserver);
      seasonObservers.remove(seasonId);
    }

    // Makes sure populateEpisodes always finds a map for this season, even on the first emission.
    if (episodesBySeason.get(seasonId) == null) {
      episodesBySeason.append(seasonId, new LongSparseArray<EpisodeItem>());
    }

    final DisposableObserver<RealmResults<InfiniModelEpisode>> seasonObserver =
        seriesApi.listEpisodes(season).subscribeWith(new DisposableObserver<RealmResults<InfiniModelEpisode>>() {
          @Override public void onNext(RealmResults<InfiniModelEpisode> episodes) {
            populateEpisodes(episodes);
          }

          public void populateEpisodes(RealmResults<InfiniModelEpisode> episodes) {
            Timber.d("seasonNumber: %d", seasonNumber);
            Timber.d("seasonId: %d", seasonId);

            // Items are keyed by getIdentifier so that they can be compared with the season's
            // previous map.
            final LongSparseArray<EpisodeItem> freshEpisodeItems =
                new LongSparseArray<>(episodes.size());
            for (final InfiniModelEpisode episode : episodes) {
              Timber.d("episode.getSeasonId(): %d", episode.getSeasonId());

              final EpisodeItem episodeItem = EpisodeItem.newBuilder()
                  .setRealmConfiguration(realm.getConfiguration())
                  .setData(episode)
                  .setSeasonNumber(seasonNumber)
                  .setSeasonId(episode.getSeasonId())
                  .setFiles(contentApi.listContentFiles(realm, episode))
                  .setCustomerContentOptional(Optional.fromNullable(
                      customerApi.loadCustomerEpisodeContent(realm, customer, episode))
                  )
                  .build();

              freshEpisodeItems.append(episodeItem.getIdentifier(), episodeItem);
            }

            Timber.d("before episodesSorted.size(): %d", episodesSorted.size());

            // Batching collects the removals and additions of one emission into a single set of
            // callbacks.
            episodesSorted.beginBatchedUpdates();

            // remove deleted episodes
            final LongSparseArray<EpisodeItem> bySeason = episodesBySeason.get(seasonId);

            final int episodeItemCount = bySeason.size();

            for (int i = 0; i < episodeItemCount; ++i) {
              long identifier = bySeason.keyAt(i);

              if (freshEpisodeItems.indexOfKey(identifier) < 0) {
                Timber.d("remove %d", identifier);
                episodesSorted.remove(bySeason.get(identifier));
              }
            }

            // add new episodes
            final int freshEpisodeItemCount = freshEpisodeItems.size();
            for (int i = 0; i < freshEpisodeItemCount; ++i) {
              Timber.d("add %d", freshEpisodeItems.keyAt(i));

              episodesSorted.add(freshEpisodeItems.get(freshEpisodeItems.keyAt(i)));
            }

            episodesSorted.endBatchedUpdates();

            Timber.d("after episodesSorted.size(): %d", episodesSorted.size());

            // Copies the SortedList in order, because the adapter takes a plain List.
            final List<EpisodeItem> freshSortedList = new ArrayList<>(episodesSorted.size());
            final int sortedListSize = episodesSorted.size();

            for (int i = 0; i < sortedListSize; ++i) {
              freshSortedList.add(episodesSorted.get(i));
            }

            Timber.d("freshSortedList.size(): %d", freshSortedList.size());

            // adapter.set brings back the episodes of all seasons, which is why the filter is
            // applied again below.
            adapter.set(freshSortedList);

            bySeason.clear();
            freshSortedList.clear();

            // The fresh items become this season's record for the next emission, after the old map
            // has been emptied.
            episodesBySeason.put(seasonId, freshEpisodeItems);

            selectSeason(getSelectedSeasonId());
          }

          @Override public void onError(Throwable e) {
            Timber.d(e);
          }

          @Override
          public void onComplete() {
          }
        });

    seasonObservers.append(seasonId, seasonObserver);
    disposables.add(seasonObserver);
  }

  /**
   * With single selection at most one chip is selected; the first one found gives the id, and none
   * gives 0.
   */
  protected long getSelectedSeasonId() {
    final Set<SeasonFilterItem> selections = seasonFilterAdapter.getSelectedItems();

    if (selections.isEmpty()) {
      return 0;
    }

    final Iterator<SeasonFilterItem> selectionIterator = selections.iterator();

    if (selectionIterator.hasNext()) {
      final SeasonFilterItem selectedItem = selectionIterator.next();

      return selectedItem.getSeasonId();
    }

    return 0;
  }

  protected void selectSeason(long selectedSeasonId) {
    Timber.d("adapter.getAdapterItemCount(): %d", adapter.getAdapterItemCount());

    // The id is sent as decimal text, for example 42 becomes "42", which the filter predicate
    // parses back with Long.parseLong.
    final String identifier = String.valueOf(selectedSeasonId);
    adapter.filter(identifier);
  }

  protected void fetchSeason(final InfiniModelSeason season) {
    // Fetches the customer's data for one season; success and failure both clear the refresh
    // indicator and drop the observer from disposables.
    disposables.add(seriesApi.loadCustomerSeason(realm, customer, season.getSeasonId())
        .subscribeWith(new DisposableSingleObserver<InfiniModelSeason>() {
          @Override protected void onStart() {
            updateRefreshing(true);
          }

          @Override public void onSuccess(
              InfiniModelSeason value)
          {
            updateRefreshing(false);

            disposables.remove(this);
          }

          @Override public void onError(Throwable e) {
            final Context context = getContext();
            // Same error handling as loadData: unhandled errors are logged and shown as a short
            // toast.
            if (!LogUtils.handleNetworkException(e, context)) {
              Timber.d(e);
              Toasty.c(context, getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
            }

            updateRefreshing(false);

            disposables.remove(this);
          }
        }));
  }

  /**
   * These views are assigned by SeriesFragment_ViewBinding and set to null when it unbinds.
   */
  @BindView(R.id.content_list_header_image) protected ImageView headerImage;

  @BindView(R.id.content_list_fab_download) protected FloatingActionButton buttonDownload;

  @BindView(R.id.content_list_fab_play) protected FloatingActionButton buttonPlay;

  @BindView(R.id.content_list_header_row_buttons) protected ConstraintLayout headerButtonsContainer;

  @BindView(R.id.series_season_filter) protected RecyclerView seasonFilter;
}
