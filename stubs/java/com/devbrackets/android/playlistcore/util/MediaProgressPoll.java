// Stand-in for PlaylistCore 1.1.x (com.devbrackets.android.playlistcore), which is not served; written from
// the project's callers, under the names they call.
package com.devbrackets.android.playlistcore.util;

import com.devbrackets.android.exomedia.util.Repeater;
import com.devbrackets.android.playlistcore.api.MediaPlayerApi;
import com.devbrackets.android.playlistcore.event.MediaProgress;
import com.devbrackets.android.playlistcore.listener.ProgressListener;

/**
 * Reads the position, buffer and duration of the player every second while running, and hands them
 * to the progress listener. a = the repeater.
 */
public class MediaProgressPoll {
    public static final int DEFAULT_INTERVAL_MILLIS = 1000;

    protected Repeater a = new Repeater(DEFAULT_INTERVAL_MILLIS);
    protected MediaPlayerApi player;
    protected ProgressListener progressListener;
    protected final MediaProgress progress = new MediaProgress(0, 0, 0);

    public MediaProgressPoll() {
        a.a(new Repeater.RepeatListener() {
            @Override
            public void a() {
                poll();
            }
        });
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /** update: the player to read; null stops reading. */
    public void a(MediaPlayerApi player) {
        this.player = player;
    }

    /** start */
    public void a() {
        a.a();
    }

    /** stop */
    public void b() {
        a.b();
    }

    /** reset: the progress goes back to zero. */
    public void c() {
        progress.a(0, 0, 0);
    }

    protected void poll() {
        if (player == null) {
            return;
        }
        progress.a(player.j(), player.l(), player.k());
        if (progressListener != null) {
            progressListener.a(progress);
        }
    }
}
