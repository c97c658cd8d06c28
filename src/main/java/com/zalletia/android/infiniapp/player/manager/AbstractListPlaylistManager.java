/*
 * Lets playback move between a local player and a cast session on top of the library's list
 * playlist manager. Cast session callbacks first call prepareRemoteStart or prepareLocalResume
 * where needed. Those pick switchToRemoteLocation or switchToLocalLocation from currentType, then
 * pass the event on to registered listeners. The switch methods swap the player through
 * a(VideoPlayerApi) and send restart or sync intents to the media service. Those intents are built
 * in a(Class, Application), so that setup must run before any restart or sync. A max-duration flag
 * blocks the play/pause path until p(), q(), r() or an explicit reset clears it.
 */
package com.zalletia.android.infiniapp.player.manager;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.devbrackets.android.exomedia.listener.VideoControlsSeekListener;
import com.devbrackets.android.exomedia.ui.widget.VideoControls;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.devbrackets.android.playlistcore.api.VideoPlayerApi;
import com.devbrackets.android.playlistcore.event.MediaProgress;
import com.devbrackets.android.playlistcore.manager.ListPlaylistManager;
import com.devbrackets.android.playlistcore.service.PlaylistServiceCore;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.zalletia.android.infiniapp.R;
import com.zalletia.android.infiniapp.cast.CastHelper;
import com.zalletia.android.infiniapp.player.data.PlaylistItem;
import com.zalletia.android.infiniapp.player.listener.MaxDurationReachedListener;
import com.zalletia.android.infiniapp.player.listener.VideoControlsButtonListener;
import com.zalletia.android.infiniapp.player.playlist.RemoteVideoApi;
import com.zalletia.android.infiniapp.player.playlist.VideoApi;
import com.zalletia.android.infiniapp.player.service.AbstractMediaService;
import com.zalletia.android.infiniapp.player.widget.VideoControlsMobile;
import com.zalletia.android.infiniapp.utils.ContextProvider;

import es.dmoral.toasty.Toasty;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import timber.log.Timber;

/**
 * Cast aware ListPlaylistManager
 */
public abstract class AbstractListPlaylistManager<I extends PlaylistItem>
        extends ListPlaylistManager<I>
        implements SessionManagerListener, MaxDurationReachedListener {

    /**
     * Type stamped onto every item passed to a(List, int) and sent as the mode of a forced remote
     * restart. The code branches only on 1 and 2.
     */
    protected int currentType = 2;

    /**
     * Last session handed to setCastSession, and null before any cast callback.
     * getPlaybackLocation and isRemoteVideoCurrentPlaylistItem read it to decide whether playback
     * is remote.
     */
    protected CastSession castSession;
    /**
     * Receivers of forwarded cast events, called in registration order. addCastListener keeps it
     * free of duplicates.
     */
    protected List<SessionManagerListener<CastSession>> castListeners = new ArrayList<>(0);


    /**
     * Outside handler that ControlsListener asks first. It may be null, in which case the
     * manager's default actions run.
     */
    protected VideoControlsButtonListener buttonListener;


    /**
     * One-shot snapshot that invokeRestart uses in place of live state. Boolean rather than
     * boolean so that null can mean "not saved".
     */
    protected Boolean savedPlaying;
    protected MediaProgress savedProgress;
    protected I savedItem;
    protected int savedPlaylistPosition;
    /**
     * Both intents are built in a(Class, Application), and invokeRestart and invokeSyncFromRemote
     * use them directly, so that setup must have run first.
     */
    protected Intent restartIntent;
    protected Intent syncIntent;


    //Max Length
    protected List<WeakReference<MaxDurationReachedListener>> maxDurationListeners = new LinkedList<>();
    /**
     * Fair lock held while onMaxDurationReached walks and prunes maxDurationListeners.
     */
    protected ReentrantLock listenerLock = new ReentrantLock(true);
    /**
     * Sent to the service when one is attached and in every restart intent. c() resets it to 0.
     */
    protected long maxDuration = 0;
    /**
     * While true, o() notifies max-duration listeners instead of running the inherited o(). p(),
     * q() and r() set it back to false.
     */
    protected boolean maxDurationReached = false;


    /**
     * Kept on the manager so that a value set while no service is attached still reaches the next
     * service in a(PlaylistServiceCore).
     */
    protected boolean autoAdvanceEnabled = true;

    /**
     * Each cast session callback casts the Session to CastSession and forwards it to the matching
     * notify method. Some of those switch the playback location before the listeners hear of the
     * event.
     */
    @Override
    public void a(Session session) {
        notifyCastStarted((CastSession) session);
    }

    @Override
    public void a(Session session, int errorCode) {
        notifyConnectFailed((CastSession) session, errorCode);
    }

    @Override
    public void a(Session session, String sessionId) {
        notifyStartFailed((CastSession) session, sessionId);
    }

    @Override
    public void a(Session session, boolean wasSuspended) {
        notifyCastResumed((CastSession) session, wasSuspended);
    }

    @Override
    public void b(Session session) {
        notifyCastEnded((CastSession) session);
    }

    @Override
    public void b(Session session, int error) {
        notifyEndFailed((CastSession) session, error);
    }

    @Override
    public void b(Session session, String sessionId) {
        notifyResumeFailed((CastSession) session, sessionId);
    }

    @Override
    public void c(Session session, int reason) {
        notifyCastSuspended((CastSession) session, reason);
    }

    @Override
    public void d(Session session, int error) {
        notifySuspendFailed((CastSession) session, error);
    }

    /**
     * Gives the inherited list s an empty value right away. initItems ignores its argument, so
     * null is passed.
     */
    public AbstractListPlaylistManager() {
        super();
        initItems(null);
    }

    protected void initItems(Application application) {
        s = new ArrayList<>(0);
    }

    /**
     * The cast assumes ContextProvider's context is the Application instance; any other Context
     * type throws ClassCastException.
     */
    @Override
    protected Application a() {
        return ((Application)ContextProvider.getContext());
    }


    /**
     * After the inherited reset, also clears the max-duration limit and flag and replaces s with a
     * new empty list.
     */
    @Override
    public void c() {
        super.c();

        maxDuration = 0;
        maxDurationReached = false;

        s = new ArrayList<>(0);
    }

    /**
     * Indicates if there is an active "remote" playlist
     * @return True if there is an active "remote" playlist
     */
    public boolean hasRemotePlaylist() {
        // INVALID_ID is the sentinel for "no remote playlist". syncRemotePlaylistId only fills it
        // while it is still INVALID_ID.
        return b != INVALID_ID;
    }

    /**
     * A listener that is already registered is ignored, so each one receives every notify call
     * once.
     */
    public void addCastListener(SessionManagerListener<CastSession> listener) {
        if (!this.castListeners.contains(listener)) {
            this.castListeners.add(listener);
        }
    }

    public void removeCastListener(SessionManagerListener<CastSession> listener) {
        if (this.castListeners.contains(listener)) {
            this.castListeners.remove(listener);
        }
    }

    /**
     * Only items added later through a(List, int), and later forced restarts, see the new value.
     * Items already added keep the type they were stamped with. Returns this for chaining.
     */
    public AbstractListPlaylistManager setCurrentType(int currentType) {
        this.currentType = currentType;
        return this;
    }

    /**
     * Stamps each incoming item with currentType before the inherited a adds it. A null list skips
     * the stamping and is passed on unchanged.
     */
    @Override
    public void a(List<I> items, int playlistItemIndexOffset) {
        if (items != null) {
            for(I item : items) {
                item.setType(this.currentType);
            }
        }

        super.a(items, playlistItemIndexOffset);
    }

    /**
    * Returns the location of the current playback.
    *
    * The value is either 1 (local) or 2 (remote).
     *
     * @return The location of the current playback
     */
    public int getPlaybackLocation() {
        // Remote only while a session is held and its e() is true. A null session, or e() false,
        // gives 1.
        if (this.castSession != null && this.castSession.e()) {
            return 2;
        }

        return 1;
    }

    /**
     * The player the playback runs on now (local video view or remote client).
     */
    public VideoPlayerApi getPlayerApi() {
        return n();
    }

    /**
     * A non-null session also tries to fill the remote playlist id. Passing null keeps whatever
     * value b already holds.
     */
    protected void setCastSession(CastSession castSession) {
        this.castSession = castSession;

        if (this.castSession != null) {
            syncRemotePlaylistId();
        }
    }

    /**
     * Writes b only while it still holds INVALID_ID, and only with a positive id read from the
     * session. For example, a read of 0 leaves INVALID_ID in place, so the next call tries again.
     */
    protected void syncRemotePlaylistId() {
        // If the remote playlist has already been set do nothing
        if (this.b != INVALID_ID) {
            return;
        }

        // Otherwise, try to retrieve a valid remote playlist id
        if (this.castSession != null) {
            long remotePlaylistId = AbstractMediaService.getRemotePlaylistId(this.castSession.a());
            Timber.d("remotePlaylistId: %d", remotePlaylistId);
            if (remotePlaylistId > 0) {
                this.b = remotePlaylistId;
            }
        }
    }

    public void setButtonListener(VideoControlsButtonListener controlsButtonListener) {
        this.buttonListener = controlsButtonListener;
    }

    /**
     * Casting the inherited field gives null before any service is attached. It throws
     * ClassCastException if e holds a service of another type.
     */
    protected AbstractMediaService getService() {
        return (AbstractMediaService)e;
    }

    public boolean isPlaying() {
        return d().equals(PlaylistServiceCore.PlaybackState.PLAYING);
    }

    public boolean isStopped() {
        return d().equals(PlaylistServiceCore.PlaybackState.STOPPED);
    }

    /**
     * Bridges the control buttons to the manager. For play/pause, previous and next,
     * buttonListener gets first refusal; when it is null or returns false, the manager's own o(),
     * q() or p() runs. These three always report the event as handled. The other callbacks just
     * report buttonListener's answer, or false when it is null.
     */
    protected class ControlsListener implements VideoControlsButtonListener {

        @Override
        public boolean a() {
            // Going through this.o() rather than the inherited method keeps the max-duration check
            // in force when the user presses play/pause.
            if (buttonListener == null || !buttonListener.a()) {
                Timber.d("call invokePausePlay()");
                AbstractListPlaylistManager.this.o();
            }
            return true;
        }

        @Override
        public boolean b() {
            if (buttonListener == null || !buttonListener.b()) {
                Timber.d("call invokePrevious()");
                AbstractListPlaylistManager.this.q();
            }
            return true;
        }

        @Override
        public boolean c() {
            if (buttonListener == null || !buttonListener.c()) {
                Timber.d("call invokeNext()");
                AbstractListPlaylistManager.this.p();
            }
            return true;
        }

        @Override
        public boolean O_() {
            return buttonListener != null && buttonListener.O_();
        }

        @Override
        public boolean e() {
            return buttonListener != null && buttonListener.e();
        }

        @Override
        public boolean onCastButtonClicked() {
            return buttonListener != null && buttonListener.onCastButtonClicked();
        }
    }

    /**
     * Seek callbacks from the controls: F_ runs s(), and a(long) passes the time on to d(long).
     * Both always report the event as handled.
     */
    protected class ControlsSeekListener implements VideoControlsSeekListener {

        @Override
        public boolean F_() {
            s();
            return true;
        }

        @Override
        public boolean a(long timeMillis) {
            d(timeMillis);
            return true;
        }
    }

    @Override
    public PlaylistServiceCore.PlaybackState d(){
        return super.d();
    }

    /**
     * Example: once onMaxDurationReached has set the flag, each play/pause press only notifies the
     * listeners again and never calls super.o(). This lasts until p(), q(), r() or
     * setMaxDurationReached(false) clears the flag.
     */
    @Override
    public void o() {
        Timber.d("maxDurationReached: %b", maxDurationReached);

        if (!maxDurationReached) {
            super.o();
            return;
        }

        onMaxDurationReached();
    }

    /**
     * Changing item clears the flag first, so o() works again for the new item.
     */
    @Override
    public void p() {
        clearMaxDurationReached();
        super.p();
    }

    @Override
    public void q() {
        clearMaxDurationReached();
        super.q();
    }

    @Override
    public void r() {
        clearMaxDurationReached();
        super.r();
    }

    /**
     * A playing flag without progress, or progress without a playing flag, counts as no saved
     * state unless savedItem is set.
     */
    public boolean hasSavedState() {
        return (null != this.savedPlaying && null != this.savedProgress) || null != this.savedItem;
    }

    /**
     * -1 marks "no saved position". invokeRestart reads savedPlaylistPosition before it calls
     * this.
     */
    protected void clearSavedState() {
        this.savedPlaying = null;
        this.savedProgress = null;
        this.savedItem = null;
        this.savedPlaylistPosition = -1;
    }

    /**
     * Reuses the current player if it is already a RemoteVideoApi, only updating its controls;
     * otherwise it builds a new one. Returns false when there is no service and playback is not
     * remote. It also returns false when playback is already remote, not forced, and the cast item
     * differs from the current item; the remote player is still installed in that case.
     */
    public boolean switchToRemoteLocation(VideoControlsMobile thumbnailVideoControls, boolean forceRestart) {
        VideoPlayerApi videoPlayerApi = n();
        Timber.d("videoPlayerApi: %s", (null == videoPlayerApi ? "null" : videoPlayerApi.getClass()));

        RemoteVideoApi remoteVideoApi = videoPlayerApi instanceof RemoteVideoApi ?
                (RemoteVideoApi) videoPlayerApi
                : new RemoteVideoApi(this.a(), thumbnailVideoControls);
        if (videoPlayerApi instanceof RemoteVideoApi) {
            remoteVideoApi.setVideoControls(thumbnailVideoControls);
        }

        AbstractMediaService service = getService();

        // Without an attached service there is no location to change, so the only option is to
        // adopt a live remote session by syncing from it.
        if (null == service) {
            if (2 == this.getPlaybackLocation()) {
                Timber.i("->setVideoPlayer(remoteVideoApi)");
                this.a(remoteVideoApi);

                Timber.d("->invokeSyncFromRemote()");
                invokeSyncFromRemote();

                return true;
            }
            return false;
        }

        int playbackLocation = service.getCurrentLocation();
        boolean isIdle = CastHelper.isCastSessionReady(this.castSession);
        boolean isRemoteVideoCurrentPlaylistItem = isRemoteVideoCurrentPlaylistItem();

        Timber.i("forceRestart: %b", forceRestart);
        Timber.d("service.getCurrentLocation(): %s", playbackLocation);
        Timber.d("isRemoteVideoCurrentPlaylistItem: %b", isRemoteVideoCurrentPlaylistItem);
        Timber.d("isIdle: %b", isIdle);

        // Local or forced: if the receiver already plays the current item, just sync. Otherwise
        // stop the old player with f(), set location 2, install the remote player and, when
        // forced, restart in currentType mode. Already remote and not forced: install the remote
        // player, then sync only when the items match.
        if (1 == playbackLocation || forceRestart) {
            Timber.d("LOCAL.equals(playbackLocation) || forceRestart");

            // Syncing here avoids restarting media the receiver is already playing, even when
            // forceRestart is true.
            if (isRemoteVideoCurrentPlaylistItem) {
                Timber.d("->setVideoPlayer(remoteVideoApi)");
                this.a(remoteVideoApi);

                Timber.d("->invokeSyncFromRemote()");
                invokeSyncFromRemote();

                Timber.d("OK, don't restart ; just sync");
                return true;
            }

            if (null != videoPlayerApi) {
                videoPlayerApi.f();
            }

            service.setCurrentLocation(2);

            Timber.i("->setVideoPlayer(remoteVideoApi)");
            this.a(remoteVideoApi);

            // Without forceRestart the location flips and the player is swapped, but nothing is
            // restarted here.
            if (forceRestart) {
                Timber.d("invokeRestart(currentType: %d)", currentType);
                invokeRestart(currentType);
            }

            return true;
        } else {
            Timber.i("Already in Cast mode");
            Timber.d("->setVideoPlayer(remoteVideoApi)");
            this.a(remoteVideoApi);
        }

        if (isRemoteVideoCurrentPlaylistItem) {
            Timber.d("->invokeSyncFromRemote()");
            invokeSyncFromRemote();
            return true;
        }

        return false;
    }

    /**
     * True only when the session's e() is true, a current item exists, and both ids read from the
     * session equal that item's b() and a(). Example: a remote playlist id of 7 and item id of 42
     * match only an item whose b() is 7 and a() is 42.
     */
    protected boolean isRemoteVideoCurrentPlaylistItem() {
        if (null == this.castSession) {
            return false;
        }

        if (!this.castSession.e()) {
            return false;
        }

        I item = k();

        if (null == item) {
            return false;
        }

        long remotePlaylistId = AbstractMediaService.getRemotePlaylistId(this.castSession.a());
        Timber.i("remotePlaylistId: %d", remotePlaylistId);
        if (remotePlaylistId != item.b()) {
            return false;
        }

        long remoteContentId = AbstractMediaService.getRemoteItemId(this.castSession.a());
        Timber.i("remoteContentId: %d", remoteContentId);

        return remoteContentId == item.a();
    }

    /**
     * Returns false only when no service is attached. If the service already reports location 1,
     * the given player, even null, is installed without a restart.
     */
    public boolean switchToLocalLocation(VideoApi videoPlayer) {
        AbstractMediaService service = getService();

        if (null == service) {
            Timber.i("Service is not yet started");
            return false;
        }

        int playbackLocation = service.getCurrentLocation();
        Timber.d("playbackLocation: %s", playbackLocation);

        // The player being left is stopped with f() before the location flips. A non-null
        // videoPlayer then restarts in mode 2, and null restarts in mode 1 with no player set.
        if (1 != playbackLocation) {
            if (null != n()) {
                n().f();
            }

            service.setCurrentLocation(1);

            if (null != videoPlayer) {
                this.a(videoPlayer);

                Timber.d("->invokeRestart(VIDEO)");
                invokeRestart(2);
            } else {
                this.a((VideoPlayerApi) null);

                Timber.d("->invokeRestart(AUDIO)");
                invokeRestart(1);
            }

            return true;
        }

        Timber.i("Already in Local mode");
        this.a(videoPlayer);
        return true;
    }

    /**
     * Defaults are seek 0, position -1 and start paused. Example with no saved state: e() gives
     * progress whose a() is 30000, g() gives 3 and d() is PLAYING, so the intent carries seek
     * 30000, position 3 and startPaused false.
     */
    protected void invokeRestart(int mode) {
        // Check for "restart" conditions
        long seekPosition = 0;
        int playlistPosition = -1;

        boolean startPaused = true;

        if (!this.hasSavedState()) {
            Timber.w("!hasSavedState()");

            MediaProgress mediaProgress = e();
            Timber.d("null == mediaProgress: %b", null == mediaProgress);
            if (null != mediaProgress) {
                seekPosition = mediaProgress.a();
            }

            playlistPosition = g();

            PlaylistServiceCore.PlaybackState playbackState = d();
            Timber.d("playbackState = %s", playbackState);
            startPaused = !PlaylistServiceCore.PlaybackState.PLAYING.equals(playbackState);
        } else {

            if (null != this.savedProgress) {
                seekPosition = this.savedProgress.a();
            }

            playlistPosition = this.savedPlaylistPosition;
            // A saved snapshot without a playing flag restarts paused.
            startPaused = null == this.savedPlaying ? true : !this.savedPlaying;

            //Clear the saved state
            this.clearSavedState();
        }


        Timber.d("RemoteActions.ACTION_EXTRA_SEEK_POSITION: %d", seekPosition);
        Timber.d("RemoteActions.ACTION_EXTRA_PLAYLIST_POSITION: %d", playlistPosition);
        Timber.d("RemoteActions.ACTION_EXTRA_START_PAUSED: %b", startPaused);
        Timber.d("RemoteActions.ACTION_EXTRA_MODE: %b", mode);

        // The same Intent object is reused across restarts. All five extras are written every
        // time, so no value from an earlier restart lingers.
        restartIntent.putExtra("com.devbrackets.android.playlistcore.seek_position", seekPosition);
        restartIntent.putExtra("com.zalletia.android.infiniapp.playzer.playlist_position", playlistPosition);
        restartIntent.putExtra("com.devbrackets.android.playlistcore.start_paused", startPaused);
        restartIntent.putExtra("com.zalletia.android.infiniapp.playzer.mode", mode);
        restartIntent.putExtra("com.zalletia.android.infiniapp.playzer.max_duration", maxDuration);

        a().startService(restartIntent);
    }

    protected void invokeSyncFromRemote() {
        a().startService(syncIntent);
    }

    /**
     * Pushes the manager's max duration and auto-advance setting to a newly attached
     * AbstractMediaService. Other service types get only the inherited handling.
     */
    @Override
    public void a(PlaylistServiceCore<I, ?> service) {
        super.a(service);
        if (service instanceof AbstractMediaService) {
            (( AbstractMediaService)service).setMaxDuration(maxDuration);
            (( AbstractMediaService)service).setAutoAdvance(autoAdvanceEnabled);
        }
    }

    /**
     * Creates the restart and sync intents for the given service class.
     *
     * @param serviceClass The service class to be used for playback
     * @param application The application instance
     */
    @Override
    protected void a(Class<? extends Service> serviceClass, Application application) {
        // Both intents target the same service class and differ only in action, which the service
        // reads to tell a restart from a sync.
        super.a(serviceClass, application);

        this.restartIntent = new Intent(application, serviceClass);
        this.restartIntent.setAction("restart");

        this.syncIntent = new Intent(application, serviceClass);
        this.syncIntent.setAction("sync_from_remote");
    }

    /**
     * Sets the media service to use the given {@code videoPlayer}.
     *
     * @param videoPlayer The player implementation
     */
    @Override
    public void a(VideoPlayerApi videoPlayer) {
        // A null player reaches only the inherited handler. A real player also makes the service
        // update its progress polling, and has its controls rewired to this manager.
        super.a(videoPlayer);

        if (videoPlayer != null) {
            AbstractMediaService service = getService();
            if (null != service) {
                Timber.d("->service.updateVideoPlayer(videoPlayer)");
                service.updateMediaProgressPoll(videoPlayer);
            } else {
                Timber.i("service == null");
            }

            Timber.i("->updateVideoControls(videoPlayer)");
            updateVideoControls(videoPlayer);
        }
    }

    /**
     * Finds the controls of a VideoApi, through its VideoView, or of a RemoteVideoApi. It then
     * sets button visibility and enabled state, new button and seek listeners, and the play state
     * from videoPlayerApi.d(). Any other player type, a missing VideoView or missing controls
     * leaves everything untouched.
     */
    protected void updateVideoControls(VideoPlayerApi videoPlayerApi) {
        Timber.i("updateVideoControls()");

        VideoControls videoControls = null;

        if (videoPlayerApi instanceof VideoApi) {
            Timber.d("videoPlayer instanceof VideoApi");
            VideoView videoView = ((VideoApi) videoPlayerApi).getVideoView();
            if (null != videoView) {
                videoControls = videoView.getVideoControls();
            } else {
                Timber.d("videoView == null");
                return;
            }
        } else if (videoPlayerApi instanceof RemoteVideoApi) {
            Timber.d("videoPlayer instanceof RemoteVideoApi");

            //If the VideoPlayer is a RemoteVideoApi, then the VideoControls are RemoteVideoControls
            videoControls = (null != videoPlayerApi ? ((RemoteVideoApi) videoPlayerApi).getVideoControls() : null);
        }

        if (null != videoControls) {
            Timber.d("null != videoControls");

            // The values are read at this moment; within this class they are refreshed only when a
            // player is set again.
            boolean previousButtonRemoved = isPreviousButtonRemoved();
            boolean nextButtonRemoved = isNextButtonRemoved();
            boolean hasPrevious = i();
            boolean hasNext = h();

            Timber.d("->videoControls.setPreviousButtonRemoved(isPreviousButtonRemoved: %b)", previousButtonRemoved);
            videoControls.setPreviousButtonRemoved(previousButtonRemoved);

            Timber.d("->videoControls.setNextButtonRemoved(isNextButtonRemoved: %b)", nextButtonRemoved);
            videoControls.setNextButtonRemoved(nextButtonRemoved);

            Timber.d("->videoControls.setPreviousButtonEnabled(isPreviousAvailable(): %b)", hasPrevious);
            videoControls.setPreviousButtonEnabled(hasPrevious);

            Timber.d("->videoControls.setNextButtonEnabled(isNextAvailable: %b)", hasNext);
            videoControls.setNextButtonEnabled(hasNext);

            Timber.d("->videoControls.setButtonListener(new ControlsListener())");
            videoControls.setButtonListener(new ControlsListener());

            Timber.d("->videoControls.updatePlaybackState(videoPlayer.isPlaying())");
            videoControls.c(videoPlayerApi.d());

            Timber.d("->videoControls.setSeekListener(new ControlsSeekListener())");
            videoControls.setSeekListener(new ControlsSeekListener());

        } else {
            Timber.d("videoControls == null");
        }
    }

    /**
     * The notify methods pass each event to every cast listener in registration order. Some of
     * them first move playback between local and remote.
     */
    public void notifyCastStarted(CastSession castSession) {
        for (SessionManagerListener<CastSession> listener : this.castListeners) {
            listener.a(castSession);
        }
    }

    /**
     * A start failure still adopts the session, and may force a remote restart through
     * prepareRemoteStart, before the listeners run.
     */
    public void notifyStartFailed(CastSession castSession, String sessionId) {
        this.prepareRemoteStart(castSession);

        for (SessionManagerListener<CastSession> listener : this.castListeners) {
            listener.a(castSession, sessionId);
        }
    }

    /**
     * A connect failure changes neither the session nor the location.
     */
    public void notifyConnectFailed(CastSession castSession, int errorCode) {
        Context context = this.a();
        // A short toast is shown before the listeners run.
        Toasty.c(context, context.getString(R.string.cast_error_cant_connect), Toast.LENGTH_SHORT).show();

        for (SessionManagerListener<CastSession> listener : this.castListeners) {
            listener.a(castSession, errorCode);
        }
    }

    public void notifyCastEnded(CastSession castSession) {
        for (SessionManagerListener<CastSession> listener : this.castListeners) {
            listener.b(castSession);
        }
    }

    /**
     * An end failure is handled like a suspension: playback is brought back local before the
     * listeners run.
     */
    public void notifyEndFailed(CastSession castSession, int error) {
        this.prepareLocalResume(castSession);

        for (SessionManagerListener<CastSession> listener : this.castListeners) {
            listener.b(castSession, error);
        }
    }

    public void notifyResumeFailed(CastSession castSession, String sessionId) {
        for (SessionManagerListener<CastSession> listener : this.castListeners) {
            listener.b(castSession, sessionId);
        }
    }


    /**
     * The session is adopted and the location possibly switched before the listeners run, so they
     * see the updated state.
     */
    public void notifyCastResumed(CastSession castSession, boolean wasSuspended) {
        this.prepareRemoteStart(castSession);

        for (SessionManagerListener<CastSession> listener : this.castListeners) {
            listener.a(castSession, wasSuspended);
        }
    }

    public void notifyCastSuspended(CastSession castSession, int reason){
        this.prepareLocalResume(castSession);
        for (SessionManagerListener<CastSession> listener : this.castListeners) {
            listener.c(castSession, reason);
        }
    }

    public void notifySuspendFailed(CastSession castSession, int error) {
        for (SessionManagerListener<CastSession> listener : this.castListeners) {
            listener.d(castSession, error);
        }
    }

    /**
     * Adopts the session, then forces a remote restart with no controls only for type 1. For other
     * types nothing is switched here.
     */
    protected void prepareRemoteStart(CastSession castSession) {
        this.setCastSession(castSession);

        Timber.d("currentType: %s", currentType);
        if (1 == currentType) {
            Timber.d("->switchToRemoteLocation(null, true)");
            this.switchToRemoteLocation(null, true);
        }
    }

    /**
     * Type 1 always switches local with no player. Type 2 switches local only when the current
     * player is not a RemoteVideoApi or has no controls, so a remote player with controls stays in
     * place. Other types switch nothing, and the session is stored last in every case.
     */
    protected void prepareLocalResume(CastSession castSession) {
        Timber.d("currentType: %s", currentType);

        switch(currentType){
            case 1:
                Timber.d("AUDIO ->switchToLocalLocation(null)");
                this.switchToLocalLocation(null);
                break;

            case 2:
                VideoPlayerApi videoPlayerApi = this.n();
                Timber.d("videoPlayerApi: %s", (null == videoPlayerApi ? null : videoPlayerApi));
                if (!(videoPlayerApi instanceof RemoteVideoApi)) {
                    Timber.d("VIDEO ->switchToLocalLocation(null)");
                    this.switchToLocalLocation(null);
                    break;
                }

                VideoControls videoControls = null != videoPlayerApi ? ((RemoteVideoApi) videoPlayerApi).getVideoControls() : null;
                Timber.d("videoPlayerApi: %s", (null == videoControls ? null : videoControls));
                if (null == videoControls) {
                    this.switchToLocalLocation(null);
                    break;
                }

                break;
        }

        this.setCastSession(castSession);
    }

    /**
     * Sets the flag, then offers the event to live listeners in order until one returns true,
     * which stops the walk and returns true. Cleared weak references are removed along the way.
     * False means no listener consumed the event.
     */
    @Override
    public boolean onMaxDurationReached() {
        maxDurationReached = true;

        listenerLock.lock();

        //Iterates over the listeners
        Iterator<WeakReference<MaxDurationReachedListener>> iterator = maxDurationListeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<MaxDurationReachedListener> listener = iterator.next();
            MaxDurationReachedListener ref = listener.get();
            if (ref == null) {
                //The reference has been cleared so remove it
                iterator.remove();
                continue;
            }

            //Notifies the listener
            if (ref.onMaxDurationReached()) {
                listenerLock.unlock();
                return true;
            }
        }

        listenerLock.unlock();
        return false;
    }

    /**
     * Only a change from false to true notifies. Setting true twice notifies once, and false just
     * clears the flag.
     */
    public void setMaxDurationReached(boolean maxDurationReached) {
        boolean oldValue = this.maxDurationReached;
        this.maxDurationReached = maxDurationReached;
        if (!oldValue && maxDurationReached) {
            onMaxDurationReached();
        }
    }

    public void clearMaxDurationReached() {
        this.maxDurationReached = false;
    }

    /**
     * Stored first so a service attached later also receives it through a(PlaylistServiceCore).
     */
    public void disableAutoAdvance() {
        autoAdvanceEnabled = false;

        AbstractMediaService service = getService();

        if (service != null) {
            service.setAutoAdvance(autoAdvanceEnabled);
        }
    }

    public void enableAutoAdvance() {
        autoAdvanceEnabled = true;

        AbstractMediaService service = getService();

        if (service != null) {
            service.setAutoAdvance(autoAdvanceEnabled);
        }
    }

    /**
     * Subclasses name the service class. It must be an AbstractMediaService because getService
     * casts to that type.
     */
    @Override
    protected abstract Class<? extends AbstractMediaService> b();

    /**
     * Both buttons are kept by default. updateVideoControls reads these two methods, so subclasses
     * can override them to hide the buttons.
     */
    public boolean isPreviousButtonRemoved() {
        return false;
    }

    public boolean isNextButtonRemoved() {
        return false;
    }
}
