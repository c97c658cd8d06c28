// Stand-in for ExoMedia 4.2.x (com.devbrackets.android.exomedia), which is not served; written from the
// project's callers. Playback is handed on to ExoPlayer 2.14.2.
package com.devbrackets.android.exomedia.core.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.devbrackets.android.exomedia.core.renderer.SampleDropRenderersFactory;
import com.devbrackets.android.exomedia.core.source.MediaSourceProvider;
import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.util.Util;

/**
 * The ExoPlayer behind a VideoView or an AudioPlayer. It is made on first use (again after a
 * release) and turns the player's events into the ExoMedia listener calls: prepared on the first
 * READY after a new uri, seek completion on the READY after a seek, completion on ENDED.
 */
public class ExoMediaPlayer implements Player.Listener {
    protected final Context context;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final MediaSourceProvider mediaSourceProvider = new MediaSourceProvider();
    protected SimpleExoPlayer player;
    protected boolean prepared;
    protected boolean seeking;
    protected boolean hasSource;
    protected int streamType = C.STREAM_TYPE_DEFAULT;
    protected boolean wakeLock;
    protected float volume = 1f;

    public OnPreparedListener preparedListener;
    public OnCompletionListener completionListener;
    public OnErrorListener errorListener;
    public OnBufferUpdateListener bufferUpdateListener;
    public OnSeekCompletionListener seekCompletionListener;

    public ExoMediaPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * ExoMedia's own ExoMediaPlayer builds its ExoPlayer once, in its constructor. This stub
     * builds it lazily, so volume, wake mode and stream type are kept in fields and copied onto
     * each new player. Before the first setUri or start, prepare, pause, seekTo and the getters
     * find no player and do nothing or return 0.
     */
    protected SimpleExoPlayer player() {
        if (player == null) {
            player = new SimpleExoPlayer.Builder(context, new SampleDropRenderersFactory()).build();
            player.addListener(this);
            player.setVolume(volume);
            player.setWakeMode(wakeLock ? C.WAKE_MODE_LOCAL : C.WAKE_MODE_NONE);
            applyStreamType();
        }
        return player;
    }

    /** Sets the media to play (null clears it); prepare() loads it. */
    public void setUri(Uri uri) {
        prepared = false;
        seeking = false;
        hasSource = uri != null;
        if (uri == null) {
            if (player != null) {
                player.stop();
                player.clearMediaItems();
            }
            return;
        }
        player().setMediaSource(mediaSourceProvider.generate(context, handler, uri, null));
    }

    public void prepare() {
        if (player != null && hasSource) {
            player.prepare();
        }
    }

    public void start() {
        player().setPlayWhenReady(true);
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public boolean isPlaying() {
        if (player == null || !player.getPlayWhenReady()) {
            return false;
        }
        int state = player.getPlaybackState();
        return state == Player.STATE_READY || state == Player.STATE_BUFFERING;
    }

    public void seekTo(long positionMs) {
        if (player == null) {
            return;
        }
        seeking = true;
        player.seekTo(positionMs);
    }

    public void stop() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
        }
    }

    public void reset() {
        stop();
        setUri(null);
    }

    public void release() {
        if (player != null) {
            player.removeListener(this);
            player.release();
            player = null;
        }
        hasSource = false;
        prepared = false;
        seeking = false;
    }

    public long getCurrentPosition() {
        return player == null || !prepared ? 0 : player.getCurrentPosition();
    }

    public long getDuration() {
        if (player == null || !prepared) {
            return 0;
        }
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    public int getBufferPercentage() {
        return player == null ? 0 : player.getBufferedPercentage();
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
        if (player != null) {
            applyStreamType();
        }
    }

    public void setWakeLock(boolean wakeLock) {
        this.wakeLock = wakeLock;
        if (player != null) {
            player.setWakeMode(wakeLock ? C.WAKE_MODE_LOCAL : C.WAKE_MODE_NONE);
        }
    }

    protected void applyStreamType() {
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(Util.getAudioUsageForStreamType(streamType))
                .setContentType(Util.getAudioContentTypeForStreamType(streamType))
                .build(), false);
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY) {
            if (!prepared) {
                prepared = true;
                if (preparedListener != null) {
                    preparedListener.c();
                }
            }
            if (seeking) {
                seeking = false;
                if (seekCompletionListener != null) {
                    seekCompletionListener.a();
                }
            }
        } else if (state == Player.STATE_ENDED && prepared) {
            if (completionListener != null) {
                completionListener.b();
            }
        }
        reportBuffer();
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        reportBuffer();
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        if (errorListener != null) {
            errorListener.a(error);
        }
    }

    protected void reportBuffer() {
        if (bufferUpdateListener != null && player != null) {
            bufferUpdateListener.a(player.getBufferedPercentage());
        }
    }
}
