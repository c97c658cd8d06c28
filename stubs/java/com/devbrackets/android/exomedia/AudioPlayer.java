// Stand-in for ExoMedia 4.2.x (com.devbrackets.android.exomedia), which is not served; written from the
// project's callers, under the names they call. Playback is handed on to ExoPlayer 2.14.2.
package com.devbrackets.android.exomedia;

import android.content.Context;
import android.net.Uri;
import android.os.PowerManager;

import com.devbrackets.android.exomedia.core.exoplayer.ExoMediaPlayer;
import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;

/** An audio player without a view. */
public class AudioPlayer {
    protected final ExoMediaPlayer player;

    public AudioPlayer(Context context) {
        player = new ExoMediaPlayer(context);
    }

    public void a(OnPreparedListener listener) {
        player.preparedListener = listener;
    }

    public void a(OnCompletionListener listener) {
        player.completionListener = listener;
    }

    public void a(OnErrorListener listener) {
        player.errorListener = listener;
    }

    public void a(OnBufferUpdateListener listener) {
        player.bufferUpdateListener = listener;
    }

    public void a(OnSeekCompletionListener listener) {
        player.seekCompletionListener = listener;
    }

    /** isPlaying */
    public boolean c() {
        return player.isPlaying();
    }

    /** start */
    public void d() {
        player.start();
    }

    /** pause */
    public void e() {
        player.pause();
    }

    /** stopPlayback */
    public void f() {
        player.stop();
    }

    /** reset */
    public void b() {
        player.reset();
    }

    /** release */
    public void g() {
        player.release();
    }

    /** setVolume: one volume for both channels, their mean. */
    public void a(float left, float right) {
        player.setVolume((left + right) / 2);
    }

    /** seekTo */
    public void a(long positionMs) {
        player.seekTo(positionMs);
    }

    /** setAudioStreamType */
    public void a(int streamType) {
        player.setStreamType(streamType);
    }

    /** setWakeMode: a partial wake lock is held while playing. */
    public void a(Context context, int mode) {
        player.setWakeLock((mode & PowerManager.PARTIAL_WAKE_LOCK) != 0);
    }

    /** setDataSource */
    public void a(Uri uri) {
        player.setUri(uri);
    }

    /** prepareAsync */
    public void a() {
        player.prepare();
    }

    /** getCurrentPosition */
    public long i() {
        return player.getCurrentPosition();
    }

    /** getDuration */
    public long h() {
        return player.getDuration();
    }

    /** getBufferPercentage */
    public int j() {
        return player.getBufferPercentage();
    }
}
