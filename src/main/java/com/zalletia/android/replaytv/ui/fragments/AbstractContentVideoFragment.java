package com.zalletia.android.replaytv.ui.fragments;

import com.zalletia.android.infiniapp.model.Preferences;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelContentInterface;
import com.zalletia.android.infiniapp.player.playlist.VideoApi;
import com.zalletia.android.infiniapp.player.widget.VideoControlsMobile;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;

/**
 * Video screen of a stored content (a content or an episode): the subclass finds the item
 * (onPlaybackStarted), then onPlaybackStopped puts it in the playlist and plays it, from the saved
 * position when the resume playback setting is on.
 */
public abstract class AbstractContentVideoFragment extends BaseVideoFragment {

  protected InfiniModelContentInterface content;

  protected ReplayTvAppApi.ContentApi customerContentApi =
      ReplayTvMobileAppApi.getInstance().getContentApi();

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, not only the first, so the subclass looks its item up again each time
    // the screen comes back.
    onPlaybackStarted();
  }

  @Override
  protected void onPlaybackStopped() {
    emptyView.d();
    configurePlaylistManager();
  }

  @Override
  protected void onPlaylistReady() {
  }

  @Override
  protected void loadPlaylist(boolean startPlaying) {
    // Without an item nothing is added or played; the playlist manager is left untouched.
    if (null == content) {
      return;
    }
    playlistManager.setCurrentType(2);
    playlistManager.addContent(content);
    // Location 1 plays in this screen's videoView; any other location hands the mobile controls to
    // the remote location instead.
    if (1 == playlistManager.getPlaybackLocation()) {
      playlistManager.a(new VideoApi(videoView));
    } else {
      playlistManager.switchToRemoteLocation((VideoControlsMobile) videoView.getVideoControls(), false);
    }
    // Starts only when asked and k() is not null; the start is the saved position when the resume
    // playback setting is on, else 0.
    if (startPlaying && null != playlistManager.k()) {
      playlistManager.a(Preferences.isResumePlaybackEnabled() ? getResumePosition() : 0L, false);
    }
  }

  @Override
  public String getTitle() {
    // Null until the content has been loaded.
    return null != content ? content.getTitle() : null;
  }

  public String getFragmentTag() {
    return getClass().getCanonicalName();
  }

  @Override
  public String getTransactionTag() {
    return getFragmentTag();
  }

  /** The saved playback position of the content, 0 when there is none. */
  protected abstract long getResumePosition();
}
