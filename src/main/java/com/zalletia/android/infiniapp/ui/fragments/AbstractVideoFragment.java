package com.zalletia.android.infiniapp.ui.fragments;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.devbrackets.android.exomedia.listener.VideoControlsVisibilityListener;
import com.devbrackets.android.playlistcore.api.VideoPlayerApi;
import com.devbrackets.android.playlistcore.listener.PlaylistListener;
import com.devbrackets.android.playlistcore.service.PlaylistServiceCore;
import com.zalletia.android.infiniapp.R;
import com.zalletia.android.infiniapp.player.data.PlaylistItem;
import com.zalletia.android.infiniapp.player.manager.AbstractListPlaylistManager;
import com.zalletia.android.infiniapp.player.playlist.RemoteVideoApi;
import com.zalletia.android.infiniapp.player.widget.LocalVideoView;
import com.zalletia.android.infiniapp.player.widget.VideoControlsMobile;
import com.zalletia.android.infiniapp.utils.Handset;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Provides a simplified interface for video playback.
 *
 * @param <T> The PlaylistItem implementation to use for this Fragment
 */
public abstract class AbstractVideoFragment<T extends PlaylistItem> extends AbstractBaseFragment implements PlaylistListener<T> {
	protected boolean releasePlaylistOnStop = true;
    protected FullScreenListener fullScreenListener;

	@Override
	public void onResume() {
		super.onResume();

		AbstractListPlaylistManager<T> playlistManager = getPlaylistManager();
		VideoControlsMobile controls = (VideoControlsMobile) getVideoView().getVideoControls();

		// The full-screen button is shown only for local playback (location 1) and removed for any other value.
		if (1 == playlistManager.getPlaybackLocation()) {
			controls.setFullScreenButtonRemoved(false);
		} else {
	        controls.setFullScreenButtonRemoved(true);
		}

		// The system UI listener and controls visibility listener are created only when the UI is
		// already full screen on start.
		if (fullScreenUi.isFullScreen()) {
		    fullScreenListener = new FullScreenListener();
			controls.setVisibilityListener(new ControlsVisibilityListener());
		}
	}

	@Override
	public void onPause() {
		AbstractListPlaylistManager<T> playlistManager = getPlaylistManager();
		VideoPlayerApi videoPlayer = playlistManager.getPlayerApi();

        // Listeners are cleared before the player is detached and the video released.
        fullScreenListener = null;
        getVideoView().getVideoControls().setVisibilityListener(null);
        if (videoPlayer instanceof RemoteVideoApi) {
            ((RemoteVideoApi) videoPlayer).setVideoControls(null);
        }

		// When releasePlaylistOnStop is false, the player stays attached to the playlist manager
		// after stop.
		if (releasePlaylistOnStop) {
            // Detach the video player from the playlist manager
            playlistManager.a((VideoPlayerApi) null);
        }

		releaseVideo();

		super.onPause();
	}

    @Override
    public boolean onBackPressedDispatched() {
        // Outside full screen, back handling falls through to the base fragment, which returns
        // false.
        if (fullScreenUi.isFullScreen()) {
            return handleFullScreenBack();
        }
        return super.onBackPressedDispatched();
    }

    protected boolean handleFullScreenBack() {
        return shouldHandleBack();
    }

    @Override
    public void onDestroy() {
        // On API 18 and later, user portrait is used, which still honours the user's rotation
        // lock. Older versions use plain portrait.
        getActivity().setRequestedOrientation(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                ? ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape counts as full screen, and the -1 quality makes this a notification of the
        // change rather than a request.
        setFullScreenMode(Handset.isLandscape(getContext()), -1);
    }

    /**
     * A currentQuality of -1 means the change already happened and the host is only notified. Any
     * other value asks the host to switch and passes that quality along.
     */
    protected void setFullScreenMode(boolean isFullScreen, final int currentQuality) {
        if (isFullScreen) {
            if (currentQuality != -1) {
                fullScreenUi.requestFullScreen(currentQuality);
            } else {
                fullScreenUi.onFullScreenEntered();
            }

            resetVideoLayout(true);
        } else {
            if (currentQuality != -1) {
                fullScreenUi.requestExitFullScreen(currentQuality);
            } else {
                fullScreenUi.onFullScreenExited();
            }

            resetVideoLayout(false);
            // The orientation is restored two seconds after leaving full screen. The work is added
            // to disposables, so stopping the fragment cancels it.
            disposables.add(Observable.empty().delay(2, TimeUnit.SECONDS)
                    .doOnComplete(new Action() {
                        @Override
                        public void run() {
                            FragmentActivity activity = getActivity();
                            // The fragment may be detached when the delay ends, so the activity is
                            // checked for null before use.
                            if (activity == null) {
                                Timber.w("Can't get activity");
                                return;
                            }
                            if (!Handset.shouldRotate(activity)) {
                                return;
                            }
                            getActivity().setRequestedOrientation(
                                    getRestoreOrientation());
                        }
                    })
                    .subscribe());
        }
    }

    public void resetVideoLayout(boolean isFullScreen) {
        LocalVideoView videoView = getVideoView();
        if (videoView != null) {
            // Both modes use match-parent layout params, so the isFullScreen flag does not change
            // the result here.
            videoView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            ));
        }
    }

	/**
	 * Registers, or un-registers, the required listeners to appropriately
	 * handle the video playback.
	 *
	 * @param register True if the listeners should be registered, false to unregister
	 */
	protected void registerListeners(boolean register) {
		AbstractListPlaylistManager<T> playlistManager = getPlaylistManager();
		if (register) {
			playlistManager.a(this);
			playlistManager.addCastListener(this);
		} else {
			playlistManager.b(this);
			playlistManager.removeCastListener(this);
		}
	}

	/**
	 * Handle playlist item selected and always return true.
	 *
	 * @param item            The item that was selected to play.
	 * @param hasNext         True if there is a next item to play when this item finishes.
	 * @param hasPrevious     True if there is a previous item to go back to from this item.
	 */
	@Override
	public boolean onPlaylistItemChanged(T item, boolean hasNext, boolean hasPrevious) {
		if (null == item) {
			return true;
		}
		onPlaylistItemSelected(item);
		return true;
	}

    @Override
    public boolean onPlaybackStateChanged(PlaylistServiceCore.PlaybackState currentState) {
        return true;
    }

	@Override
	protected int getLayoutId() {
		return R.layout.video_player;
	}

	protected abstract void loadPreviewImage(T item);

	protected abstract void clearPreviewImage();

	/**
	 * Handle an item that has been selected through the playlist.
	 *
	 * @param item The item to play that was selected
     */
	protected abstract void onPlaylistItemSelected(T item);

    protected class FullScreenListener implements View.OnSystemUiVisibilityChangeListener {
        @Override
        public void onSystemUiVisibilityChange(int visibility) {
            // Controls are shown again when the system UI leaves full-screen mode, for example
            // after the user reveals the status bar.
            if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0)
                getVideoView().showControls();
        }
    }

    protected class ControlsVisibilityListener implements VideoControlsVisibilityListener {
        @Override
        public void a() {

        }

        @Override
        public void b() {

        }
    }


	/**
	 * Retrieves the {@link LocalVideoView} used to display the current video
	 *
	 * @return The video view to show videos in
	 */
	protected abstract LocalVideoView getVideoView();

	/**
	 * Retrieves the {@link AbstractListPlaylistManager} used to control video playback
	 *
	 * @return The playlist manager to handle playing videos
	 */
	protected abstract AbstractListPlaylistManager<T> getPlaylistManager();

    /**
     * Full sensor orientation is restored after leaving full screen. Subclasses can override this
     * to pick another orientation.
     */
    protected int getRestoreOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR;
    }

    protected boolean shouldHandleBack() {
        return false;
    }

	/**
	 * Releases the {@link LocalVideoView} used to display the current video
	 */
	protected abstract void releaseVideo();
}
