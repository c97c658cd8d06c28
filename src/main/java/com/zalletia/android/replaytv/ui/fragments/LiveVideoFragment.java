/*
 * Plays a single channel's live stream. onCreate tries the locally cached channel for channelId.
 * onResume either fetches the channel through onPlaybackStarted when it is missing, or goes
 * straight to onPlaybackStopped. Here onPlaybackStopped is the setup step: it locks the controls
 * for live viewing, configures the playlist manager and releases the enter transition.
 * loadPlaylist queues the channel and chooses local or remote playback, and it does nothing while
 * channel is still null.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalletia.android.infiniapp.api.exceptions.ApiErrorException;
import com.zalletia.android.infiniapp.model.realm.InfiniModelChannel;
import com.zalletia.android.infiniapp.player.listener.VideoControlsButtonListener;
import com.zalletia.android.infiniapp.player.playlist.VideoApi;
import com.zalletia.android.infiniapp.player.widget.VideoControlsMobile;
import com.zalletia.android.infiniapp.utils.LogUtils;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import timber.log.Timber;

public class LiveVideoFragment extends BaseVideoFragment implements VideoControlsButtonListener {

    public static final String TAG = LiveVideoFragment.class.getCanonicalName();

    protected ReplayTvAppApi.ChannelApi channelApi = ReplayTvMobileAppApi.getInstance().getChannelApi();

    protected InfiniModelChannel channel;

    /**
     * The id goes under "data_id", the same key the extra injector reads into channelId.
     */
    public static LiveVideoFragment newInstance(long channelId) {
        LiveVideoFragment fragment = new LiveVideoFragment();
        Bundle args = new Bundle();
        args.putLong("data_id", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    protected long channelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // channelId must already hold the "data_id" value here. If there is no cached copy,
        // channel stays null and onResume fetches it from the network.
        InfiniModelChannel cachedChannel = channelApi.loadChannel(realm, channelId);
        if (null != cachedChannel) {
            channel = cachedChannel;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // videoView is only touched when the base class produced a view.
        if (null != rootView) {
            videoView.getPreviewImageView().setAdjustViewBounds(true);

            // The cast assumes the base video view uses VideoControlsMobile; any other controls
            // type would throw ClassCastException here and in onPlaybackStopped.
            VideoControlsMobile videoControlsMobile = (VideoControlsMobile) videoView.getVideoControls();
            videoControlsMobile.setButtonListener(this);
            videoControlsMobile.setHideControlsContainer(true);

        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing channel starts the remote load, which calls onPlaybackStopped on success. A
        // cached channel goes to onPlaybackStopped immediately.
        if (null == channel) {
            onPlaybackStarted();
        } else {
            onPlaybackStopped();
        }
    }

    @Override
    protected void onPlaybackStarted() {
        if (null == channel) {
            final Disposable loadChannelDisposable = channelApi.loadChannelForCustomer(realm, customer, channelId)
                .subscribeWith(new DisposableSingleObserver<InfiniModelChannel>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        emptyView.a();
                    }

                    @Override
                    public void onSuccess(final InfiniModelChannel channel) {
                        disposables.remove(this);
                        // The outer field is written explicitly because the callback parameter
                        // shadows it. It must be set before onPlaybackStopped, so that
                        // loadPlaylist sees a channel.
                        LiveVideoFragment.this.channel = channel;
                        onPlaybackStopped();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network exceptions handled by LogUtils leave emptyView untouched by this
                        // callback.
                        if (!LogUtils.handleNetworkException(e, getContext())) {
                            Timber.d(e);
                            if (e instanceof ApiErrorException) {
                                final ApiErrorException apiErrorException = (ApiErrorException) e;
                                // API error code 20 selects the content_not_found message; every
                                // other API error code selects generic_error.
                                if (20 != apiErrorException.getErrorCode()) {
                                    emptyView.a(R.string.generic_error);
                                } else {
                                    emptyView.a(R.string.content_not_found);
                                }
                            } else {
                                Timber.d(e);
                                emptyView.a(R.string.generic_error);
                            }
                        }
                        // The subscription is dropped whether or not the error was handled.
                        disposables.remove(this);
                    }
                });
            disposables.add(loadChannelDisposable);
        } else {
            onPlaybackStopped();
        }
    }

    @Override
    protected void onPlaylistReady() {
    }

    @Override
    protected void onPlaybackStopped() {
        emptyView.d();
        VideoControlsMobile videoControlsMobile = (VideoControlsMobile) videoView.getVideoControls();
        // Live playback gets no fullscreen button, no seeking and no auto-advance, since the
        // playlist holds only this channel.
        videoControlsMobile.setFullScreenButtonRemoved(true);
        videoControlsMobile.setSeekBarEnabled(false);
        playlistManager.disableAutoAdvance();
        setHasOptionsMenu(true);
        configurePlaylistManager();
        // Releases any postponed enter transition only after the channel is known, so on a network
        // load the transition waits for that load.
        startPostponedEnterTransition();
    }

    @Override
    protected void loadPlaylist(boolean startPlaying) {
        // Without a channel nothing is queued, so a call made before the load finishes has no
        // effect.
        if (null == channel) {
            return;
        }
        playlistManager.setCurrentType(2);
        playlistManager.addChannel(channel);
        playlistManager.b(channel.getDataId());
        final int playlistMediaPlayerType = playlistManager.getPlaybackLocation();
        // A playback location of 1 attaches a VideoApi for this fragment's videoView; any other
        // value hands the mobile controls to switchToRemoteLocation.
        if (1 == playlistMediaPlayerType) {
            playlistManager.a(new VideoApi(videoView));
        } else {
            Timber.i("->playlistManager.switchToRemoteLocation((VideoControlsMobile) videoView.getVideoControls(), false)");
            playlistManager.switchToRemoteLocation(((VideoControlsMobile) videoView.getVideoControls()), false);
        }
        // Playback is only attempted when startPlaying is true and the manager reports a current
        // item; otherwise the missing item is just logged.
        if (startPlaying) {
            if (null != playlistManager.k()) {
                playlistManager.a(0L, false);
            } else {
                Timber.i("null == playlistManager.getCurrentItem()");
            }
        }
    }

    @Override
    public String getTitle() {
        // The title is null until the channel has been loaded.
        return null != channel ? channel.getChannelName() : null;
    }

    @Override
    public String getTransactionTag() {
        return TAG;
    }

}
