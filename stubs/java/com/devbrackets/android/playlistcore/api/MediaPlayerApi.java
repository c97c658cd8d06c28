// Stand-in for PlaylistCore 1.1.x (com.devbrackets.android.playlistcore), which is not served; written from
// the project's callers, under the names they call.
package com.devbrackets.android.playlistcore.api;

import com.devbrackets.android.playlistcore.listener.OnMediaBufferUpdateListener;
import com.devbrackets.android.playlistcore.listener.OnMediaCompletionListener;
import com.devbrackets.android.playlistcore.listener.OnMediaErrorListener;
import com.devbrackets.android.playlistcore.listener.OnMediaPreparedListener;
import com.devbrackets.android.playlistcore.listener.OnMediaSeekCompletionListener;

/** A media player the playlist service drives. */
public interface MediaPlayerApi {
    /** isPlaying */
    boolean d();

    /** play */
    void e();

    /** pause */
    void f();

    /** stop */
    void g();

    /** reset */
    void h();

    /** release */
    void i();

    /** setVolume */
    void a(float left, float right);

    /** seekTo */
    void a(long positionMs);

    /** getCurrentPosition */
    long j();

    /** getDuration */
    long k();

    /** getBufferedPercent */
    int l();

    void a(OnMediaPreparedListener listener);

    void a(OnMediaBufferUpdateListener listener);

    void a(OnMediaSeekCompletionListener listener);

    void a(OnMediaCompletionListener listener);

    void a(OnMediaErrorListener listener);
}
