// Stand-in for PlaylistCore 1.1.x (com.devbrackets.android.playlistcore), which is not served; written from
// the project's callers, under the names they call.
package com.devbrackets.android.playlistcore.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;

/** Publishes the item and the playback state to the system (lock screen, media buttons). */
public class MediaControlsHelper {
    protected final MediaSession mediaSession;

    public MediaControlsHelper(Context context) {
        mediaSession = new MediaSession(context, "PlaylistCore");
        mediaSession.setActive(true);
    }

    /** update */
    public void a(String title, String album, String artist, Bitmap artwork, NotificationHelper.NotificationMediaState state) {
        mediaSession.setMetadata(new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, title)
                .putString(MediaMetadata.METADATA_KEY_ALBUM, album)
                .putString(MediaMetadata.METADATA_KEY_ARTIST, artist)
                .putBitmap(MediaMetadata.METADATA_KEY_ART, artwork)
                .build());
        long actions = PlaybackState.ACTION_PLAY_PAUSE
                | (state.isPreviousEnabled() ? PlaybackState.ACTION_SKIP_TO_PREVIOUS : 0)
                | (state.isNextEnabled() ? PlaybackState.ACTION_SKIP_TO_NEXT : 0);
        mediaSession.setPlaybackState(new PlaybackState.Builder()
                .setActions(actions)
                .setState(state.isPlaying() ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED,
                        PlaybackState.PLAYBACK_POSITION_UNKNOWN, 1f)
                .build());
    }

    public void release() {
        mediaSession.release();
    }
}
