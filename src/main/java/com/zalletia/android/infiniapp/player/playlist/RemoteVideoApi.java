/*
 * Plays video on a Cast receiver through the Cast framework's RemoteMediaClient, implementing the
 * playlistcore VideoPlayerApi on top of it. Every session callback funnels into setCastSession.
 * That method swaps the remote client, passes this object to the new client and derives
 * playbackState from it. Most calls made while no client is connected return without effect. A
 * source given to load, and a seek made while the client is connected but not in the m() state,
 * are kept in pendingData for the next e() call. Receiver status changes arrive in z_(), which
 * fires completion and error callbacks and updates the optional VideoControlsMobile; the controls'
 * poll repeater reads position, duration and buffer back from this object.
 */
package com.zalletia.android.infiniapp.player.playlist;

import android.content.Context;
import android.net.Uri;

import com.devbrackets.android.exomedia.listener.VideoControlsSeekListener;
import com.devbrackets.android.exomedia.ui.widget.VideoControls;
import com.devbrackets.android.exomedia.util.Repeater;
import com.devbrackets.android.playlistcore.api.VideoPlayerApi;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.zalletia.android.infiniapp.player.widget.VideoControlsMobile;

import timber.log.Timber;

public class RemoteVideoApi extends BaseMediaApi implements VideoPlayerApi, SessionManagerListener, RemoteMediaClient.Listener {

    /**
     * May be null. Every use is guarded, and setVideoControls swaps it and wires the poll and seek
     * listeners to the new controls.
     */
    protected VideoControlsMobile videoControls;
    /**
     * Holds the application context rather than the context passed in; finalize uses it again to
     * reach CastContext.
     */
    protected Context appContext;

    protected CastSession castSession;
    protected RemoteMediaClient remoteMediaClient;
    protected MediaQueueItem queueItem;
    /**
     * Numeric state codes written by setRemoteMediaClient, load and the playback calls. The
     * starting value 1 is the same value that a missing client produces, so isInactive is true
     * until a client is attached.
     */
    protected int playbackState = 1;

    // holds state data which is necessary to call some remoteMediaClient methods
    // but cannot be obtained if it can be related to the remote server say, metadata
    protected static class PendingData {
        /**
         * Calling reset from the constructor gives a new instance and a reset one the same state:
         * position 0, no pending seek and no source.
         */
        public PendingData() { reset(); }
        public void reset() { seekPosition = 0; hasSeek = false; remoteSource = null; }
        public long seekPosition;
        public boolean hasSeek;
        public MediaInfo remoteSource;
    }
    /**
     * Read by e(), j() and k(). It is cleared by g(), h(), i() and when the receiver reports
     * PLAYER_STATE_PLAYING.
     */
    protected PendingData pendingData = new PendingData();

    // playback position saved when the cast session ends
    protected PendingData savedData = new PendingData();

    public RemoteVideoApi(Context context, VideoControlsMobile videoControls) {
        appContext = context.getApplicationContext();
        this.videoControls = videoControls;

        // listen for session changes and pick up a session that is already running
        SessionManager sessionManager = CastContext.a(appContext).b();
        sessionManager.a(this, CastSession.class);
        CastSession session = sessionManager.b();
        if (session != null) {
            setCastSession(session);
        }

        // Both setup calls return early when no controls were given; setVideoControls runs them
        // again once controls are supplied.
        setupProgressPolling();
        setupSeekListener();
    }

    public void setVideoControls(VideoControlsMobile videoControls) {
        // The old controls are detached before the new ones are wired up: their seek listener is
        // cleared and the reference is dropped.
        if (this.videoControls != null) {
            this.videoControls.getProgressPollRepeater().b();
            this.videoControls.registerRepeatListener();
            this.videoControls.setSeekListener(null);
            this.videoControls = null;
        }

        // Null is accepted here; both setup calls then return without doing anything.
        this.videoControls = videoControls;
        setupProgressPolling();
        setupSeekListener();
    }

    protected void setupProgressPolling()  {
        if (videoControls == null) {
            return;
        }

        videoControls.getProgressPollRepeater().a(
            new Repeater.RepeatListener() {
                @Override
                public void a() {
                    // Passes j(), k() and l() on each repeat. While pendingData holds a source,
                    // the first two come from it rather than from the receiver, and l() is always
                    // 100.
                    videoControls.a(RemoteVideoApi.this.j(), RemoteVideoApi.this.k(), RemoteVideoApi.this.l());
                }
            });

        videoControls.setCanHide(false);
    }

    protected void setupSeekListener() {
        if (videoControls == null) {
            return;
        }

        videoControls.setSeekListener(new VideoControlsSeekListener() {
            @Override
            public boolean a(long pos) {
                // Seeks from the controls go through a(long), so depending on the client state
                // they are either sent at once or stored as pending.
                RemoteVideoApi.this.a(pos);
                return true;
            }

            @Override
            public boolean F_() {
                return false;
            }
        });
    }

    public VideoControls getVideoControls() {
        return videoControls;
    }

    // true while there is no client, the client is neither playing nor paused, or playback was stopped
    public boolean isInactive() {
        return (1 == playbackState)
                || (2 == playbackState)
                || (7 == playbackState);
    }

    @Override
    protected void finalize() throws Throwable {
        // Undoes the registrations made in setRemoteMediaClient and in the constructor.
        if (remoteMediaClient != null) {
            remoteMediaClient.b(this);
        }
        CastContext.a(appContext).b().b(this, CastSession.class);
        super.finalize();
    }

    protected boolean hasRemoteClient() {
        // A session that fails e() counts as having no client, which matches setCastSession
        // dropping the client in that case.
        if (castSession == null || !castSession.e()) {
            return false;
        }
        else if (remoteMediaClient == null) {
            Timber.d("Cast client is not set");
            return false;
        }
        return true;
    }

    // VideoPlayerApi implementation - relays calls to internal remote client as long as it is connected

    @Override
    public boolean d() {
        // Returns false unless m() or o() holds. When it returns true it also sets playbackState
        // to 5, so o() changes isInactive each time it calls this.
        if (!hasRemoteClient()) {
            return false;
        }
        else if (!remoteMediaClient.m() && !remoteMediaClient.o()) {
            return false;
        }
        playbackState = 5;
        return true;
    }

    @Override
    public void e() {
        if (!hasRemoteClient()) {
            return;
        }

        // The state is set before any branch runs, so it becomes 5 even when nothing is sent to
        // the receiver.
        playbackState = 5;

        if (remoteMediaClient.m()) {
            Timber.i("play(): Cast client is already playing");
        } else if (!remoteMediaClient.t()) {
            // no media session yet, load the pending source
            Timber.d("!remoteMediaClient.hasMediaSession()");
            Timber.d("pendingData.remoteSource == null: %b", pendingData.remoteSource == null);
            Timber.d("pendingData.seekTo: %d", pendingData.seekPosition);
            // Runs when t() is false. The pending source is loaded with autoplay at
            // pendingData.seekPosition; if load() was never called, null is passed on as it is.
            remoteMediaClient.a(pendingData.remoteSource, true, pendingData.seekPosition);
        } else if (pendingData.hasSeek) {
            // resume at the pending seek position
            Timber.d("pendingData.seekTo > 0");
            // Without a pending seek this falls through to a plain resume.
            remoteMediaClient.a(pendingData.seekPosition, 1);
        } else {
            remoteMediaClient.d();
        }

        if (videoControls != null) {
            Timber.d("->videoControls.updatePlaybackState(true)");
            // Reached after any of the branches, but only when hasRemoteClient passed.
            videoControls.c(true);
        }
    }

    @Override
    public void f() {
        if (!hasRemoteClient()) {
            return;
        }

        // Set even when n() already holds, so the stored state follows this call and not a fresh
        // read from the receiver.
        playbackState = 6;

        if (remoteMediaClient.n()) {
            Timber.i("pause(): Cast client is already paused");
        } else {
            remoteMediaClient.b();
        }

        if (videoControls != null) {
            Timber.d("->videoControls.updatePlaybackState(false)");
            videoControls.c(false);
        }
    }

    @Override
    public void g() {
        if (!hasRemoteClient()) {
            return;
        }

        playbackState = 7;
        remoteMediaClient.c();
        // Clearing pendingData here makes j() and k() fall back to the receiver's values, or to 0
        // once the client is gone.
        pendingData.reset();

        if (videoControls != null) {
            Timber.d("->videoControls.updatePlaybackState(false)");
            videoControls.c(false);
        }
    }

    @Override
    public void h() {
        // Only clears pending data; nothing is sent to the receiver.
        pendingData.reset();
    }

    @Override
    public void i() {
        if (videoControls != null) {
            videoControls.c(false);
        }
        // Clears the pending source and seek even when no client is connected.
        pendingData.reset();
    }

    @Override
    public void a(float left, float right) {
        if (!hasRemoteClient()) {
            return;
        }

        // The receiver takes a single level, so the two values are averaged: 0.2 and 0.6 give 0.4.
        remoteMediaClient.a((left + right) / 2);
    }

    @Override
    public void a(long timeMillis) {
        if (!hasRemoteClient()) {
            return;
        }

        if (remoteMediaClient.m()) {
            Timber.d("remoteMediaClient.isPlaying()");
            if (videoControls != null) {
                videoControls.b(false);
            }
            remoteMediaClient.a(timeMillis, 0);
        } else {
            // not playing: keep the position for later
            Timber.d("!remoteMediaClient.isPlaying()");
            // Nothing is sent yet; the next e() call uses the stored position. j() reports it only
            // while a pending source is also set.
            pendingData.seekPosition = timeMillis;
            pendingData.hasSeek = true;
        }
    }

    @Override
    public void a(Uri uri) {
        // Plain Uris are not accepted for remote playback; load with a MediaInfo is the only way
        // to set a source here.
        throw new UnsupportedOperationException();
    }

    // custom method for setting precise remote source
    public void load(MediaInfo mediaInfo, boolean autoplay, long playPosition) {
        // The source and position are stored before the client check, so a load made while
        // disconnected is kept for a later e() call.
        pendingData.remoteSource = mediaInfo;
        pendingData.seekPosition = playPosition;

        if (videoControls != null) {
            // k() already returns the new source's duration here because remoteSource was just
            // set.
            videoControls.setDuration(k());
        }

        // State 4 is set even when no client is connected and the method returns below.
        playbackState = 4;

        if (!hasRemoteClient()) {
            return;
        }

        // load the media on the receiver
        remoteMediaClient.a(pendingData.remoteSource, autoplay, playPosition);

        // Fires the prepared callback, and sets prepared, right after the load is sent, without
        // waiting for a receiver status.
        c();
    }

    @Override
    public long j() {
        // A stored source takes precedence even when a client is connected. Until pendingData is
        // reset, for example by a playing status, this returns the pending position, which is 0
        // unless set.
        if (pendingData.remoteSource != null) {
            return pendingData.seekPosition;
        }
        else if (!hasRemoteClient()) {
            return 0;
        }
        return remoteMediaClient.f();
    }

    @Override
    public long k() {
        if (pendingData.remoteSource != null) {
            // While a MediaInfo is pending, the duration comes from it instead of the receiver.
            return pendingData.remoteSource.e();
        }
        else if (!hasRemoteClient()) {
            return 0;
        }
        return remoteMediaClient.g();
    }

    // RemoteMediaClient lifecycle

    protected void setCastSession(CastSession castSession) {
        // A null session and a session failing e() both clear the client; only a session passing
        // e() supplies one through castSession.a().
        this.castSession = castSession;
        if (this.castSession == null) {
            setRemoteMediaClient(null);
        }
        else if (this.castSession.e()) {
            setRemoteMediaClient(this.castSession.a());
        }
        else {
            // session exists, but is suspended
            setRemoteMediaClient(null);
        }
    }

    protected void setRemoteMediaClient(RemoteMediaClient remoteMediaClient) {
        if (this.remoteMediaClient != null) {
            // The old client gets b(this) before it is replaced, which mirrors the a(this) call it
            // received when it was attached.
            this.remoteMediaClient.b(this);
        }
        this.remoteMediaClient = remoteMediaClient;
        // A null client gives 1 and clears queueItem. Otherwise n() gives 6, then m() gives 5, and
        // anything else gives 2. Because n() is checked first, it wins if both n() and m() hold.
        if (this.remoteMediaClient == null) {
            queueItem = null;
            playbackState = 1;
        } else {
            if (this.remoteMediaClient.n()) {
                playbackState = 6;
            } else if (this.remoteMediaClient.m()) {
                playbackState = 5;
            } else {
                playbackState = 2;
            }
            this.remoteMediaClient.a(this);
        }
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    // SessionManagerListener, forwarded to the CastSession handlers below

    @Override
    public void a(Session session) {
        // Each Session callback casts to CastSession. The constructor registered this listener for
        // CastSession.class only, so only such sessions are expected here.
        onCastSessionEnding((CastSession) session);
    }

    @Override
    public void a(Session session, int i) {
        onCastSessionStartFailed((CastSession) session, i);
    }

    @Override
    public void a(Session session, String s) {
        onCastSessionStarting((CastSession) session, s);
    }

    @Override
    public void a(Session session, boolean z) {
        onCastSessionResumed((CastSession) session, z);
    }

    @Override
    public void b(Session session) {
        onCastSessionEnded((CastSession) session);
    }

    @Override
    public void b(Session session, int i) {
        onCastSessionEnded((CastSession) session, i);
    }

    @Override
    public void b(Session session, String s) {
        onCastSessionResuming((CastSession) session, s);
    }

    @Override
    public void c(Session session, int i) {
        onCastSessionResumeFailed((CastSession) session, i);
    }

    @Override
    public void d(Session session, int i) {
        onCastSessionSuspended((CastSession) session, i);
    }

    public void onCastSessionEnding(CastSession session) {
        setCastSession(session);
    }

    public void onCastSessionStarting(CastSession session, String s) {
        setCastSession(session);
    }

    public void onCastSessionStartFailed(CastSession session, int i) {
        setCastSession(session);
    }

    public void onCastSessionEnded(CastSession session) {
        // The position must be read before setCastSession runs, because that call may drop the
        // client, and savePlaybackPosition returns early when there is none.
        savePlaybackPosition();
        setCastSession(session);
    }

    protected void savePlaybackPosition() {
        if (remoteMediaClient == null) {
            return;
        }
        savedData.seekPosition = remoteMediaClient.f();
    }

    public void onCastSessionEnded(CastSession session, int i) {
        setCastSession(session);
        // Unlike the other handlers, this one also clears queueItem, so a later
        // IDLE_REASON_FINISHED status cannot report completion for the old item.
        queueItem = null;
    }

    public void onCastSessionResuming(CastSession session, String s) {
        setCastSession(session);
    }

    public void onCastSessionResumed(CastSession session, boolean wasSuspended) {
        setCastSession(session);
    }

    public void onCastSessionResumeFailed(CastSession session, int i) {
        setCastSession(session);
    }

    public void onCastSessionSuspended(CastSession session, int i) {
        setCastSession(session);
    }

    // RemoteMediaClient.Listener

    @Override
    public void z_() {
        // queueItem is set only on a playing or paused status. Completion is therefore reported
        // only if one of those statuses was seen first; a finished status arriving on its own does
        // not call b().
        int idleReason = remoteMediaClient.k();

        switch (remoteMediaClient.j()) {
            case MediaStatus.PLAYER_STATE_IDLE: {
                switch (idleReason) {
                    case MediaStatus.IDLE_REASON_FINISHED:
                        if (queueItem != null) {
                            Timber.d("MediaStatus.IDLE_REASON_FINISHED -> call onCompletion()");
                            b();
                        }
                        queueItem = null;
                        break;
                    case MediaStatus.IDLE_REASON_ERROR:
                        Timber.d("MediaStatus.IDLE_REASON_ERROR");
                        // Goes through BaseMediaApi.a(Exception), which returns false when no
                        // error listener is set; the result is not used here.
                        a( new Exception("MediaStatus.IDLE_REASON_ERROR"));
                        queueItem = null;
                        break;
                    default:
                        // do nothing
                        break;
                }
                break;
            }
            case MediaStatus.PLAYER_STATE_PLAYING:
                queueItem = remoteMediaClient.q();
                // Once the receiver reports playing, the pending source and seek are cleared, so
                // j() and k() read live values from the client.
                pendingData.reset();

                if (videoControls != null) {
                    videoControls.b();
                    videoControls.c(true);
                }
                break;

            case MediaStatus.PLAYER_STATE_PAUSED:
                queueItem = remoteMediaClient.q();
                break;

            case MediaStatus.PLAYER_STATE_BUFFERING:
                if (videoControls != null) {
                    videoControls.b(false);
                }
                break;

            default:
                // do nothing
                break;
        }
    }

    @Override
    public void o() {
        if (videoControls != null) {
            videoControls.c(d());
        }
    }

    @Override
    public void A_() {}

    @Override
    public void B_() {}

    @Override
    public int l() {
        // Always 100; no buffer level is read from the receiver, so the polled controls never see
        // any other value.
        return 100;
    }

    @Override
    public void m() {}

    @Override
    public void n() {}

}
