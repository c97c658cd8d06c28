/*
 * Shows one episode's details screen with play and download actions. The episode id arrives in the
 * "episode" argument and is injected into contentId. onCreate first tries the local Realm copy of
 * the episode and its season. If the episode is not found there, onStart calls loadEpisode, which
 * fetches the episode, gets its season locally or remotely, and then calls bindHeader to fill the
 * header. The episode and season fields are the shared state: hasContent and the header getters
 * read them, and the play and download handlers act on them.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.base.Strings;
import com.jakewharton.byteunits.DecimalByteUnit;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.zalletia.android.infiniapp.api.exceptions.ApiErrorException;
import com.zalletia.android.infiniapp.model.realm.InfiniModelEpisode;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSeason;
import com.zalletia.android.infiniapp.utils.ConnectivityUtils;
import com.zalletia.android.infiniapp.utils.LogUtils;
import com.zalletia.android.infiniapp.utils.exceptions.NotEnoughFreeSpaceException;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytv.model.ReplayTvMobileSingleton;
import com.zalletia.android.replaytv.utils.ReplayTvMobileDownloadUtils;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;

import es.dmoral.toasty.Toasty;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;

import timber.log.Timber;

public class EpisodeDetailsFragment extends BaseDetailsFragment {
  /**
   * Canonical class name, returned by getFragmentTag as this fragment's tag.
   */
  public static final String TAG = EpisodeDetailsFragment.class.getCanonicalName();

  /**
   * Both APIs come from the ReplayTvMobileAppApi singleton in the constructor, so they are set
   * before any lifecycle callback uses them.
   */
  protected ReplayTvAppApi.SeriesApi seriesApi;
  protected ReplayTvAppApi.ContentApi contentApi;

  /**
   * Filled from the "episode" argument by the extra injector and used as the key for every local
   * and remote episode lookup here.
   */
  protected long contentId;

  /**
   * Optional header title from the "title" argument; when it is null or empty, getTitle falls back
   * to the season overview.
   */
  protected String title;

  /**
   * The download handler disables this button while a request runs and hides it once a download
   * has been queued.
   */
  @BindView(R.id.content_fab_download) protected FloatingActionButton buttonDownload;

  /**
   * Both stay null until they are found locally in onCreate or fetched by loadEpisode; hasContent
   * needs both.
   */
  protected InfiniModelEpisode episode;
  protected InfiniModelSeason season;

  /**
   * Stores only the episode id, so title stays null and getTitle uses the season overview once a
   * season is known.
   */
  public static EpisodeDetailsFragment newInstance(long episodeId) {
    EpisodeDetailsFragment fragment = new EpisodeDetailsFragment();
    Bundle args = new Bundle();
    args.putLong("episode", episodeId);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Also stores a title, which getTitle prefers over the season overview whenever it is non-empty.
   */
  public static EpisodeDetailsFragment newInstance(long episodeId, String title) {
    EpisodeDetailsFragment fragment = new EpisodeDetailsFragment();
    Bundle args = new Bundle();
    args.putLong("episode", episodeId);
    args.putString("title", title);
    fragment.setArguments(args);
    return fragment;
  }

  public EpisodeDetailsFragment() {
    seriesApi = ReplayTvMobileAppApi.getInstance().getSeriesApi();
    contentApi = ReplayTvMobileAppApi.getInstance().getContentApi();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Local lookup only; a null result leaves episode null so onStart triggers the network load.
    // The season is looked up only when the episode was found, and it may still come back null.
    InfiniModelEpisode localEpisode = seriesApi.loadEpisode(realm, contentId);
    if (localEpisode != null) {
      episode = localEpisode;
      season = seriesApi.loadSeason(realm, episode.getSeasonId());
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View root = super.onCreateView(inflater, container, savedInstanceState);

    // Tapping the empty or error view retries the network load.
    emptyView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        loadEpisode();
      }
    });

    return root;
  }

  @Override public void onStart() {
    super.onStart();

    // Skips the network fetch when onCreate already found the episode locally.
    if (episode == null) {
      loadEpisode();
    }
  }

  @Override protected boolean hasContent() {
    // Playing requires both models, so an episode without its season does not count as content.
    return episode != null && season != null;
  }

  @Override public String getTitle() {
    // An explicit title wins. Only a null or empty title with a known season falls back to the
    // season overview; otherwise the title is returned as it is, even if it is null or empty.
    if (Strings.isNullOrEmpty(title) && season != null) {
      return season.getOverview();
    } else {
      return title;
    }
  }

  @Override protected String getImageUrl() {
    if (episode == null) {
      return null;
    } else {
      // Takes the first non-empty value of thumbnail, subtitle and video URL. For example, an
      // empty thumbnail and a null subtitle yield the video URL, which is returned as is even when
      // it is empty too.
      String imageUrl = episode.getThumbnailUrl();
      if (Strings.isNullOrEmpty(imageUrl)) {
        imageUrl = episode.getSubtitle();
      }

      if (Strings.isNullOrEmpty(imageUrl)) {
        imageUrl = episode.getVideoUrl();
      }

      return imageUrl;
    }
  }

  @Override protected String getContentTitle() {
    if (episode == null) {
      return null;
    } else {
      return episode.getTitle();
    }
  }

  @Override protected String getDescription() {
    if (episode == null) {
      return null;
    } else {
      return episode.getDescription();
    }
  }

  @Override public String getFragmentTag() {
    return TAG;
  }

  @Override public void bindHeader() {
    // With no episode there is nothing to show, so the empty state stays visible instead of the
    // header.
    if (episode == null) {
      emptyView.showEmptyState();
    } else {
      super.bindHeader();

      emptyView.hideEmptyState();
      // Event binding starts only after the header has been bound for a loaded episode.
      bindEvents();
    }
  }

  public void loadEpisode() {
    // Without a network it returns silently and shows neither loading nor an error.
    if (!ConnectivityUtils.isNetworkAvailable(getContext())) {
      return;
    }

    disposables.add(seriesApi.loadCustomerEpisode(realm, customer, contentId)
        .flatMap(new Function<InfiniModelEpisode, SingleSource<InfiniModelSeason>>() {
          @Override
          public SingleSource<InfiniModelSeason> apply(InfiniModelEpisode loadedEpisode) {
            episode = loadedEpisode;
            season = seriesApi.loadSeason(realm, episode.getSeasonId());
            if (season == null) {
              return seriesApi.loadCustomerSeason(realm, customer, episode.getSeasonId());
            } else {
              return Single.just(season);
            }
          }
        })
        .subscribeWith(new DisposableSingleObserver<InfiniModelSeason>() {

          // Runs on subscribe, so loading shows before any network result arrives.
          @Override protected void onStart() {
            super.onStart();

            emptyView.showLoading();
          }

          @Override public void onSuccess(InfiniModelSeason loadedSeason) {
            // Drops the finished observer from the composite so the composite no longer holds it.
            disposables.remove(this);

            season = loadedSeason;

            // bindHeader reads both episode and season, so it must follow the assignment above.
            bindHeader();
          }

          @Override public void onError(Throwable e) {
            // LogUtils handles network failures itself; only other errors fall through to the
            // error states below.
            boolean handled = LogUtils.handleNetworkException(e, getContext());
            if (!handled) {
              Timber.d(e);

              if (e instanceof ApiErrorException) {
                switch (((ApiErrorException) e).getErrorCode()) {
                  // API error code 20 shows the not-found message; every other code, and any
                  // non-API error, shows the generic error.
                  case 20:
                    emptyView.showError(R.string.content_not_found);
                    break;
                  default:
                    emptyView.showError(R.string.generic_error);
                    break;
                }
              } else {
                Timber.d(e);
                emptyView.showError(R.string.generic_error);
              }
            }

            disposables.remove(this);
          }
        })
    );
  }

  @OnClick(R.id.content_fab_play) protected void onClickButtonPlay() {
    // Without both episode and season, playback is refused with an error toast.
    if (!hasContent()) {
      Toasty.error(getContext(), getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
    } else {
      // forEpisode may return null, in which case nothing is attached.
      Fragment fragment = forEpisode(customer, 1, episode);
      if (fragment != null) {
        fragmentManagerProvider.attachFragment(fragment);
      }
    }
  }

  @OnClick(R.id.content_fab_download) protected void onClickButtonDownload() {
    // Disabled at once to block repeat taps; every branch below re-enables it, except a successful
    // download, which hides it.
    buttonDownload.setEnabled(false);

    // A non-null fragment from gateAccess is shown instead of starting the download.
    Fragment fragment = gateAccess(customer, 1);
    if (fragment != null) {
      buttonDownload.setEnabled(true);
      fragmentManagerProvider.attachFragment(fragment);
    } else if (ConnectivityUtils.checkNetworkAvailable(getContext(), true)) {
      disposables.add(contentApi.downloadContent(realm, episode)
          .subscribeWith(new DisposableSingleObserver<BaseDownloadTask>() {

            @Override protected void onStart() {
              super.onStart();

              buttonDownload.setEnabled(false);
            }

            @Override public void onSuccess(BaseDownloadTask task) {
              // Attaches the download and finish listeners from the app singleton before queueing,
              // so the task reports to them from the start.
              task.setListener(ReplayTvMobileSingleton.getInstance().getDownloadListener())
                  .addFinishListener(ReplayTvMobileSingleton.getInstance()
                      .getTaskFinishListener());

              ReplayTvMobileDownloadUtils.enqueueTask(task);
              ReplayTvMobileDownloadUtils.isDownloadAllowed();

              Toasty.success(getContext(),
                  getString(R.string.fragment_series_episode_added_to_downloads),
                  Toast.LENGTH_LONG).show();

              disposables.remove(this);

              // After a download is queued, the button is hidden rather than re-enabled.
              buttonDownload.setVisibility(View.GONE);
            }

            @Override public void onError(Throwable e) {
              // Insufficient storage shows both the required and the available sizes in decimal
              // byte units; any other error is only logged.
              if (e instanceof NotEnoughFreeSpaceException) {
                NotEnoughFreeSpaceException exception = (NotEnoughFreeSpaceException) e;

                Toasty.error(getContext(), getString(R.string.storage_error_not_enough_space,
                    DecimalByteUnit.format(exception.required),
                    DecimalByteUnit.format(exception.available)), Toast.LENGTH_LONG).show();
              } else {
                Timber.d(e);
              }

              disposables.remove(this);

              // Re-enabled after every failure so the download can be tried again.
              buttonDownload.setEnabled(true);
            }
          })
      );
    } else {
      buttonDownload.setEnabled(true);
    }
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_episode_details;
  }
}
