/*
 * Plays one episode as video on top of AbstractContentVideoFragment. The episode id comes from the
 * "data_id" argument. onCreate tries the local Realm copy of the episode, and if the episode is
 * still missing when playback starts, it is fetched from the server. Both paths set the inherited
 * content field to the episode before calling onPlaybackStopped.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.os.Bundle;

import com.zalletia.android.infiniapp.api.exceptions.ApiErrorException;
import com.zalletia.android.infiniapp.model.realm.InfiniModelEpisode;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelCustomerContentInterface;
import com.zalletia.android.infiniapp.utils.LogUtils;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;

import io.reactivex.observers.DisposableSingleObserver;

import timber.log.Timber;

public class EpisodeVideoFragment extends AbstractContentVideoFragment {
  public static final String TAG = EpisodeVideoFragment.class.getCanonicalName();

  protected ReplayTvAppApi.SeriesApi seriesApi;

  protected long contentId;

  /**
   * Null until either the local lookup or the server fetch succeeds; once set, content refers to
   * the same episode.
   */
  protected InfiniModelEpisode episode;

  public static EpisodeVideoFragment newInstance(long episodeId) {
    EpisodeVideoFragment fragment = new EpisodeVideoFragment();
    Bundle args = new Bundle();
    args.putLong("data_id", episodeId);
    fragment.setArguments(args);
    return fragment;
  }

  public EpisodeVideoFragment() {
    seriesApi = ReplayTvMobileAppApi.getInstance().getSeriesApi();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    InfiniModelEpisode localEpisode = seriesApi.loadEpisode(realm, contentId);
    if (localEpisode != null) {
      episode = localEpisode;
      // Sets the inherited content field too, so both fields refer to the same episode.
      content = localEpisode;
    }
  }

  @Override protected long getResumePosition() {
    if (episode == null) {
      return 0;
    }
    // Returns 0 when there is no episode or no customer content link for it; otherwise it returns
    // the link's getCustomerContentId value.
    InfiniModelCustomerContentInterface customerContent =
        customerContentApi.loadCustomerContentLink(realm, customer, episode);
    return customerContent != null ? customerContent.getCustomerContentId() : 0;
  }

  @Override protected void onPlaybackStarted() {
    if (episode == null) {
      disposables.add(seriesApi.loadCustomerEpisode(realm, customer, contentId).subscribeWith(
          new DisposableSingleObserver<InfiniModelEpisode>() {

            @Override protected void onStart() {
              super.onStart();

              // Loading stays on screen while the episode is fetched.
              emptyView.showLoading();
            }

            @Override public void onSuccess(InfiniModelEpisode loadedEpisode) {
              disposables.remove(this);

              episode = loadedEpisode;
              // Sets content before calling onPlaybackStopped, as the local branch below does.
              content = episode;

              onPlaybackStopped();
            }

            @Override public void onError(Throwable e) {
              boolean handled = LogUtils.handleNetworkException(e, getContext());
              if (!handled) {
                Timber.d(e);

                if (e instanceof ApiErrorException) {
                  switch (((ApiErrorException) e).getErrorCode()) {
                    // Error code 20 shows the not-found message; other codes and non-API errors
                    // show the generic one, unless LogUtils has already handled a network failure.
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
          }
      ));
    } else {
      content = episode;
      onPlaybackStopped();
    }
  }

  @Override public String getFragmentTag() {
    return TAG;
  }
}
