// Stand-in for Google Cast's com.google.android.gms.cast.framework.media.RemoteMediaClient
// (play-services-cast-framework): the media player of a stand-in Cast device. It takes a load,
// plays, pauses, seeks and stops; its position runs on the device clock (SystemClock) while it
// plays, it finishes at the end of the stream, and it reports each state change to its
// listeners on the main thread.
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Commands here take effect at once and return nothing; the Cast class sends them to the receiver
 * and returns a PendingResult for each request.
 */
public class RemoteMediaClient {

    /** Listener of the device's media; z_() is called when the player state changes. */
    public interface Listener {
        void z_();

        void m();

        void n();

        void A_();

        void B_();

        void o();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            position = g();
            setState(MediaStatus.PLAYER_STATE_IDLE, MediaStatus.IDLE_REASON_FINISHED);
        }
    };

    private MediaInfo mediaInfo;
    private MediaQueueItem currentItem;
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;
    private int idleReason = MediaStatus.IDLE_REASON_NONE;
    /** The position at positionTime (uptime). */
    private long position;
    private long positionTime;
    private double volume = 1;

    public RemoteMediaClient() {
    }

    /** Loads the media, playing it from the position when autoplay is set, else paused there. */
    public void a(MediaInfo mediaInfo, boolean autoplay, long playPosition) {
        if (mediaInfo == null) {
            // nothing to load
            return;
        }
        this.mediaInfo = mediaInfo;
        currentItem = new MediaQueueItem(mediaInfo);
        position = playPosition;
        setState(autoplay ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED,
                MediaStatus.IDLE_REASON_NONE);
    }

    /** Whether media is loaded and not idle. */
    public boolean t() {
        return mediaInfo != null && playerState != MediaStatus.PLAYER_STATE_IDLE;
    }

    /** Is playing. */
    public boolean m() {
        return playerState == MediaStatus.PLAYER_STATE_PLAYING;
    }

    /** Is paused. */
    public boolean n() {
        return playerState == MediaStatus.PLAYER_STATE_PAUSED;
    }

    /** Is buffering. */
    public boolean o() {
        return playerState == MediaStatus.PLAYER_STATE_BUFFERING;
    }

    /** Play. */
    public void d() {
        if (t() && !m()) {
            position = f();
            setState(MediaStatus.PLAYER_STATE_PLAYING, MediaStatus.IDLE_REASON_NONE);
        }
    }

    /** Pause. */
    public void b() {
        if (t() && !n()) {
            position = f();
            setState(MediaStatus.PLAYER_STATE_PAUSED, MediaStatus.IDLE_REASON_NONE);
        }
    }

    /** Stop. */
    public void c() {
        if (t()) {
            position = f();
            setState(MediaStatus.PLAYER_STATE_IDLE, MediaStatus.IDLE_REASON_CANCELED);
        }
    }

    /** Seeks; resumeState 1 then plays, 2 pauses, any other value keeps the state. */
    public void a(long positionMillis, int resumeState) {
        if (!t()) {
            return;
        }
        position = positionMillis;
        int state = resumeState == 1 ? MediaStatus.PLAYER_STATE_PLAYING
                : resumeState == 2 ? MediaStatus.PLAYER_STATE_PAUSED : playerState;
        setState(state, MediaStatus.IDLE_REASON_NONE);
    }

    /** Sets the stream volume (0 to 1). */
    public void a(double volume) {
        // The volume is only stored here and changes nothing, while the Cast class sends it to the
        // receiver.
        this.volume = volume;
    }

    /** The approximate stream position in milliseconds. */
    public long f() {
        long current = position;
        if (m()) {
            current += SystemClock.uptimeMillis() - positionTime;
        }
        long duration = g();
        return duration > 0 ? Math.min(current, duration) : current;
    }

    /** The stream duration in milliseconds. */
    public long g() {
        return mediaInfo == null ? 0 : mediaInfo.e();
    }

    /** The loaded media. */
    public MediaInfo i() {
        return mediaInfo;
    }

    /** The player state (MediaStatus.PLAYER_STATE_*). */
    public int j() {
        return playerState;
    }

    /** The idle reason (MediaStatus.IDLE_REASON_*). */
    public int k() {
        return idleReason;
    }

    /** The item being played or paused; null while idle. */
    public MediaQueueItem q() {
        return t() ? currentItem : null;
    }

    /** Adds a listener. */
    public void a(Listener listener) {
        listeners.add(listener);
    }

    /** Removes a listener. */
    public void b(Listener listener) {
        listeners.remove(listener);
    }

    private void setState(int state, int reason) {
        playerState = state;
        idleReason = reason;
        positionTime = SystemClock.uptimeMillis();
        handler.removeCallbacks(finish);
        long duration = g();
        if (state == MediaStatus.PLAYER_STATE_PLAYING && duration > 0) {
            handler.postDelayed(finish, Math.max(0, duration - position));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.z_();
                }
            }
        });
    }
}
