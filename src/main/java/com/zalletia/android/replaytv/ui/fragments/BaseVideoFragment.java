/*
 * Base for screens that play a PlaylistItem in a LocalVideoView through the playlist manager
 * shared by ReplayTvMobileSingleton. configurePlaylistManager registers this fragment as the
 * button listener, has the subclass load the playlist, then calls onPlaylistReady. onPause
 * unregisters, then stops local playback or tries to move it to a remote location. It records in
 * playbackReleased whether the player may be freed, and releaseVideo reads that flag. Preview
 * images are loaded into and cleared from the view's preview image view with Glide.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.zalletia.android.infiniapp.player.data.PlaylistItem;
import com.zalletia.android.infiniapp.player.listener.VideoControlsButtonListener;
import com.zalletia.android.infiniapp.player.manager.AbstractListPlaylistManager;
import com.zalletia.android.infiniapp.player.widget.LocalVideoView;
import com.zalletia.android.infiniapp.player.widget.VideoControlsMobile;
import com.zalletia.android.infiniapp.ui.fragments.AbstractVideoFragment;
import com.zalletia.android.infiniapp.utils.Handset;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.model.ReplayTvMobileSingleton;
import com.zalletia.android.replaytv.player.manager.PlaylistManager;
import com.zalletia.android.replaytv.ui.GlideApp;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;
import com.zalletia.android.replaytvlib.model.realm.ModelCustomer;
import com.santalu.emptyview.EmptyView;

import timber.log.Timber;

public abstract class BaseVideoFragment
    extends AbstractVideoFragment<PlaylistItem> implements VideoControlsButtonListener {

  @BindView(R.id.player_local_video_view) protected LocalVideoView videoView;

  @BindView(R.id.empty_button) protected Button emptyButton;
  @BindView(R.id.empty_view_wrapper) protected EmptyView emptyView;

  /**
   * Loaded from realm in onCreate.
   */
  protected ModelCustomer customer;

  protected PlaylistManager playlistManager;

  /**
   * Set on every onPause and read by releaseVideo.
   */
  protected boolean playbackReleased;

  protected ReplayTvAppApi.CustomerApi customerApi;

  /**
   * The customer API is fetched at construction, so it is ready when onCreate loads the customer.
   */
  public BaseVideoFragment() {
    customerApi = ReplayTvMobileAppApi.getInstance().getCustomerApi();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    customer = customerApi.loadCustomer(realm);

    // The manager comes from the singleton, so its state can outlive this fragment.
    playlistManager = ReplayTvMobileSingleton.getInstance().getPlaylistManager();
  }

  @Override
  public void onPause() {
    // Reset first, so a true left from an earlier pause does not carry over.
    playbackReleased = false;

    // Unregisters before stopping, so this fragment gets no more button callbacks.
    registerListeners(false);

    // get the playback location
    int location = playlistManager.getPlaybackLocation();

    // 1 is local playback
    if (1 == location) {
      Timber.d("->playlistManager.invokeStop()");
      playlistManager.invokeStop();
      playbackReleased = true;
    } else {
      Timber.i("->playlistManager.switchToRemoteLocation(null, false)");
      // When the switch to a remote location returns false, playback is counted as released as
      // well.
      if (!playlistManager.switchToRemoteLocation((VideoControlsMobile) null, false)) {
        playbackReleased = true;
      }
    }
    // Auto-advance is turned on in both branches.
    playlistManager.enableAutoAdvance();

    super.onPause();
  }

  /** The view's player is freed only when the playback was released in onPause. */
  @Override
  protected void releaseVideo() {
    if (playbackReleased) {
      videoView.a();
    }
  }

  @Override
  protected void onPlaylistItemSelected(PlaylistItem item) {
    loadPreviewImage(item);
  }

  @Override
  public LocalVideoView getVideoView() {
    return videoView;
  }

  @Override
  protected void loadPreviewImage(PlaylistItem playlistItem) {
    // A null item leaves the current preview as it is.
    if (playlistItem == null) return;

    GlideApp.with(this).load(playlistItem.getImageUrl()).into(videoView.getPreviewImageView());
  }

  @Override
  protected void clearPreviewImage() {
    GlideApp.with(this).clear(videoView.getPreviewImageView());
  }

  @Override
  public AbstractListPlaylistManager<PlaylistItem> getPlaylistManager() {
    return playlistManager;
  }

  protected void configurePlaylistManager() {
    registerListeners(true);

    // Every path ends in loadPlaylist(true). It is called directly when there is no remote
    // playlist or the manager is stopped, and otherwise through reconfigurePlaylistManager, which
    // first stops a playing manager. onPlaylistReady runs right after the load request.
    if (!playlistManager.hasRemotePlaylist()) {

      Timber.d("!playlistManager.isConfigured() -> configurePlaylistManager()");

      loadPlaylist(true);
    } else if (playlistManager.isStopped()) {
      Timber.d("playlistManager.isStopped() -> configurePlaylistManager()");

      loadPlaylist(true);
    } else {
      Timber.d(
          "playlistManager.isConfigured() && !playlistManager.isStopped() -> reconfigurePlaylistManager()");

      reconfigurePlaylistManager();
    }

    onPlaylistReady();
  }

  @Override
  protected void registerListeners(boolean show) {
    super.registerListeners(show);

    if (show) {
      playlistManager.setButtonListener(this);
    } else {
      // The cast picks the listener overload for the null argument.
      playlistManager.setButtonListener((VideoControlsButtonListener) null);
    }
  }

  protected void reconfigurePlaylistManager() {
    // Try reconfiguring the playlist
    if (playlistManager.isPlaying()) {
      playlistManager.invokeStop();
    }

    loadPlaylist(true);
  }

  /**
   * Phones get user portrait on API 18 and later and plain portrait below that, while other
   * devices get sensor landscape; it always returns true.
   */
  public boolean restoreOrientation() {
    Activity activity = getActivity();
    // Phones stay in portrait, other devices in landscape
    int requested;
    if (Handset.isPhone(activity)) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
        Timber.i("->requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT");
        requested = ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
      } else {
        Timber.i("->requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT");
        requested = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
      }
    } else {
      Timber.i("->requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE");
      requested = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    activity.setRequestedOrientation(requested);

    return true;
  }

  @Override
  protected boolean handleFullScreenBack() {
    // Leaves full screen and returns false.
    setFullScreenMode(false, -1);
    return false;
  }

  /**
   * Always sensor landscape, whatever the device, unlike restoreOrientation.
   */
  @Override
  protected int getRestoreOrientation() {
    return ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
  }

  /**
   * This and the other five button callbacks below return false unless a subclass overrides them.
   */
  @Override
  public boolean onRewindClicked() {
    return false;
  }

  @Override
  public boolean onPreviousClicked() {
    return false;
  }

  @Override
  public boolean onNextClicked() {
    return false;
  }

  @Override
  public boolean onCastButtonClicked() {
    return false;
  }

  @Override
  public boolean onFastForwardClicked() {
    return false;
  }

  @Override
  public boolean onPlayPauseClicked() {
    return false;
  }

  /**
   * Called with true from every path of configurePlaylistManager.
   */
  protected abstract void loadPlaylist(boolean play);

  /** Called once the playlist manager has been configured */
  protected abstract void onPlaylistReady();

  protected abstract void onPlaybackStarted();

  protected abstract void onPlaybackStopped();
}
