/*
 * Plays playlist items either on the device or on a Cast receiver, choosing the path from
 * currentLocation, where 2 selects Cast and any other value selects local playback. When Q() runs,
 * it cancels pending URL requests and advances with ab(). It then fetches a URL from getApi() as
 * an RxJava Single, and a CommonDisposable observer either stores the URL on n and calls
 * finishStartItemPlayback or calls handlePlaybackError. Cast session and RemoteMediaClient
 * callbacks keep the castSession and remoteMediaClient fields in step, with this service
 * registered as the client's listener. Progress events feed lastProgress, an accumulated-time
 * counter and an optional maxDuration cap. Watch time is reported with a Realm that is taken when
 * the service is built and closed in onDestroy.
 */
package com.zalletia.android.infiniapp.player.service;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.devbrackets.android.exomedia.AudioPlayer;
import com.devbrackets.android.exomedia.ui.widget.VideoControls;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.devbrackets.android.playlistcore.api.AudioPlayerApi;
import com.devbrackets.android.playlistcore.api.MediaPlayerApi;
import com.devbrackets.android.playlistcore.api.VideoPlayerApi;
import com.devbrackets.android.playlistcore.event.MediaProgress;
import com.devbrackets.android.playlistcore.helper.NotificationHelper;
import com.devbrackets.android.playlistcore.manager.BasePlaylistManager;
import com.devbrackets.android.playlistcore.manager.IPlaylistItem;
import com.devbrackets.android.playlistcore.service.BasePlaylistService;
import com.devbrackets.android.playlistcore.service.PlaylistServiceCore;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.images.WebImage;
import com.zalletia.android.infiniapp.api.model.interfaces.MediaUrlInterface;
import com.zalletia.android.infiniapp.model.InfiniApi;
import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomer;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelChannelInterface;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelContentInterface;
import com.zalletia.android.infiniapp.player.data.ChannelPlaylistItem;
import com.zalletia.android.infiniapp.player.data.ContentPlaylistItem;
import com.zalletia.android.infiniapp.player.data.EpisodePlaylistItem;
import com.zalletia.android.infiniapp.player.data.PlaylistItem;
import com.zalletia.android.infiniapp.player.manager.AbstractListPlaylistManager;
import com.zalletia.android.infiniapp.player.playlist.AudioApi;
import com.zalletia.android.infiniapp.player.playlist.RemoteVideoApi;
import com.zalletia.android.infiniapp.player.playlist.VideoApi;
import com.zalletia.android.infiniapp.player.util.MediaProgressPoll;
import com.zalletia.android.infiniapp.utils.ConnectivityUtils;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public abstract class AbstractMediaService<I extends PlaylistItem, M extends AbstractListPlaylistManager<I>>
        extends BasePlaylistService
        implements SessionManagerListener, RemoteMediaClient.Listener {


    /**
     * Returned by g() and j(). Both bitmaps stay null unless a subclass assigns them, and p() then
     * falls back to d() for the large icon.
     */
    protected Bitmap largeBitmap;
    protected Bitmap smallBitmap;
    protected boolean autoAdvance = true;
    /**
     * Built with all-zero arguments and rewritten from every event in a(MediaProgress), so the
     * first diff in accumulatePlayTime is measured against this starting value.
     */
    protected MediaProgress lastProgress = new MediaProgress(0, 0, 0);
    /**
     * Holds the in-flight URL requests. Each CommonDisposable removes itself when it finishes, so
     * a non-zero size() in Q() means a request is still pending.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Only 2 is treated as remote, by finishStartItemPlayback and P(); Q() handles 1 and 2 and
     * ignores any other value. k() overwrites this field from the manager's getPlaybackLocation.
     */
    protected int currentLocation = 1;

    /**
     * Only the latest watch-time report is kept. savePlaybackTime disposes the previous one before
     * it starts another.
     */
    protected Disposable saveDisposable;

    public AbstractMediaService() {
        // updateMediaProgressPoll casts j back to MediaProgressPoll, so it depends on this
        // assignment.
        j = new MediaProgressPoll();
    }

    /**
     * Gates three things: accumulation in a(MediaProgress), the save in y(), and the save in
     * persistItemProgress.
     */
    protected abstract boolean shouldSaveProgress();

    /**
     * How many milliseconds of playback need to accumulate before the
     * accumulated time is considered over the threshold.
     * <p>
     * The default value is {@code 5000} (5 seconds)
     *
     * @return The number of milliseconds needed to exceed the threshold
     */
    protected long getPlaybackThreshold() {
        // hasExceededThreshold uses a strict comparison, so exactly 5000 ms accumulated is not
        // over the threshold, while 5001 ms is.
        return 5000;
    }

    /**
     * Called again on every URL fetch and every save rather than cached, so a subclass may return
     * a different instance each time.
     */
    protected abstract InfiniApi getApi();

    protected abstract InfiniModelCustomer getCustomer();

    protected boolean isPlaybackTypeSupported(I item, int type) {
        return item.hasTitleForType(type);
    }

    protected boolean canPlayItem(I item) {
        // Only the literal type 2 is checked here. b(IPlaylistItem) routes the base class's
        // playability test through this method.
        return isPlaybackTypeSupported(item, 2);
    }

    /**
     * Base observer for the URL Singles. The anonymous subclasses in Q() store the URL on n before
     * calling super, so finishStartItemPlayback finds the URL already set.
     */
    protected class CommonDisposable extends DisposableSingleObserver<MediaUrlInterface> {
        @Override
        public void onSuccess(MediaUrlInterface value) {
            // Removing itself keeps disposables empty once nothing is pending, so a later Q() can
            // skip the clear-and-replace step.
            disposables.remove(this);
            finishStartItemPlayback();
        }

        @Override
        public void onError(Throwable e) {
            // Same removal as in onSuccess, then the shared error path, which looks only at
            // whether a next item exists.
            disposables.remove(this);
            handlePlaybackError(e);
        }
    }

    @Override
    protected int b() {
        return 1564;
    }

    @Override
    protected void k() {
        // The super call runs first. CastContext is touched only when Google Play services reports
        // SUCCESS, and onDestroy uses the same check, so registration and removal stay paired.
        super.k();
        if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS ) {
            CastContext.a( getApplication()).b().a(this, CastSession.class);
        }
        // Seeds currentLocation from the manager each time k() runs, replacing the default of 1.
        setCurrentLocation( ((AbstractListPlaylistManager) u()).getPlaybackLocation());
    }

    @Override
    protected boolean b(IPlaylistItem item) {
        return canPlayItem((I) item);
    }

    @Override
    public void onDestroy() {
        // Removes the remoteMediaClient listener
        if(remoteMediaClient != null) {
            // Detaches this listener from the client before the service goes away.
            remoteMediaClient.b(this);
        }

        // Disposing the pending URL requests means their callbacks cannot reach
        // finishStartItemPlayback after destroy.
        disposables.dispose();
        if (saveDisposable != null) {
            saveDisposable.dispose();
            saveDisposable = null;
        }

        // saveDisposable is disposed just above, so the watch-time report built on this Realm is
        // stopped before the Realm is closed.
        realm.close();

        if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            // Mirrors the registration in k(), under the same Play services check.
            CastContext.a( getApplication()).b().b(this, CastSession.class);
        }

        super.onDestroy();
    }

    @Override
    protected void a(MediaPlayerApi nextPlayer) {
        super.a(nextPlayer);
        // After the base handling, the state is set to PLAYING again whenever B() is true.
        if(B()) {
            a(PlaylistServiceCore.PlaybackState.PLAYING);
        }
    }

    @Override
    protected void X() {
        super.X();
        // Same re-assertion of PLAYING as in a(MediaPlayerApi), here after the base X().
        if( B() ) {
            a(PlaylistServiceCore.PlaybackState.PLAYING);
        }
    }

    @Override
    protected void y() {
        if(shouldSaveProgress()) {
            // The save uses the manager's k() item and the value from lastProgress.a(). It is
            // started before super.y() runs.
            savePlaybackTime((I) ((AbstractListPlaylistManager) u()).k(),
                    lastProgress.a());
        }
        super.y();
    }

    @Override
    protected void c(IPlaylistItem item) {
        // Forwards to persistItemProgress so that subclasses can override the save with the typed
        // item I.
        persistItemProgress((I) item);
    }

    protected void persistItemProgress(I item) {
        if(shouldSaveProgress()) {
            savePlaybackTime(item, lastProgress.a());
        }
        super.c(item);
    }

    /**
     * Returns false when n is null, has no media URL, the player is missing or is not a
     * RemoteVideoApi, or buildMediaInfo yields null. On false, finishStartItemPlayback moves on
     * with E() or N(). U() and ad() have already run by the time any player check fails.
     */
    protected boolean prepareCastPlayback() {
        if (n == null) return false;

        if (!((PlaylistItem) n).hasMediaUrl()) {
            return false;
        }

        // Stops local playback & initializes the video player
        U();
        ad();

        // The player comes from the manager's n() after ad() has run, so it is read after that
        // call.
        VideoPlayerApi videoPlayer = ((AbstractListPlaylistManager) u()).n();
        if (videoPlayer == null) {
            Timber.d("videoPlayer == null");
            return false;
        }

        Timber.d("videoPlayer: %s", videoPlayer.getClass().toString());

        // Only RemoteVideoApi exposes load with MediaInfo, so any other player ends the cast
        // attempt.
        if (!(videoPlayer instanceof RemoteVideoApi)) {
            Timber.d("Given videoPlayer is not a Cast video player");
            return false;
        }

        MediaInfo.Builder builder = buildMediaInfo();

        // buildMediaInfo returns null when n is null or its media URL is missing or invalid.
        if( builder == null ) { return false; }

        RemoteVideoApi castVideoPlayer = (RemoteVideoApi) videoPlayer;
        // P() and H() assign o and r before playback restarts, and those values arrive here as the
        // load arguments.
        castVideoPlayer.load(builder.a(), !r, o);

        // Points the progress poll at the cast player
        j.a(castVideoPlayer);
        j.c();

        a(PlaylistServiceCore.PlaybackState.PREPARING);
        // Sets the service up as foreground
        E_();

        c(true);

        Timber.d("->castVideoPlayer.onPrepared()");
        castVideoPlayer.c();
        // Refreshes title, duration and next/previous buttons on the cast controls for the newly
        // loaded item.
        updateVideoControls();
        return true;
    }

    @Override
    protected boolean a(String action, Bundle extras) {
        boolean handled = true;
        switch (action) {
            case "restart":
                readMaxDuration(extras);
                break;
            case "sync_from_remote":
                handled = syncFromRemote(extras);
                break;

            default:
                handled = super.a(action, extras);
                break;
        }
        return handled;
    }

    @Override
    protected void Q() {
        // Cancels any pending URL requests
        if (disposables.size() > 0) {
            // clear() disposes each pending request so that its callbacks do not run. A fresh
            // container is then assigned for the requests made below.
            disposables.clear();
            disposables = new CompositeDisposable();
        }

        Timber.d("currentLocation: %s", currentLocation);
        // A snapshot taken before y() and ab() run. The switch below uses this copy.
        int playbackLocation = this.currentLocation;
        Timber.i("getPlaylistManager().getCurrentPosition(): %d", ((AbstractListPlaylistManager) u()).g());
        Timber.i("currentPlaylistItem: %s", n == null ? "null" : n);
        Timber.d("->onMediaPlaybackEnded()");
        y();
        Timber.d("->seekToNextPlayableItem()");
        ab();
        Timber.i("getPlaylistManager().getCurrentPosition(): %d", ((AbstractListPlaylistManager) u()).g());
        Timber.i("currentPlaylistItem: %s", n == null ? "null" : n);

        // With no item after ab(), finishStartItemPlayback still runs and decides the outcome
        // without any URL request.
        if (n == null) {
            Timber.w("null == currentPlaylistItem -> finishStartItemPlayback()");
            finishStartItemPlayback();
            return;
        }

        // For location 2 the video URL is stored through setMediaUrl, which is the value
        // buildMediaInfo reads back with getMediaUrl for the Cast load.
        switch (playbackLocation) {
            case 1:
                try {

                    // When the item already supports its own type, no URL is fetched. Otherwise
                    // only audio and video trigger a fetch, and any other type leaves playback
                    // waiting with nothing started.
                    if (isPlaybackTypeSupported((I) n, ((PlaylistItem) n).c()))
                        finishStartItemPlayback();
                    else {
                        switch (((PlaylistItem) n).c()) {
                            case BasePlaylistManager.AUDIO:
                                    // On error the secondary URL is set to null before the shared
                                    // handling, so no URL from an earlier fetch stays on the item.
                                    disposables.add(getAudioUrlForItem((I) n)
                                            .subscribeWith(new CommonDisposable() {
                                                @Override public void onSuccess(MediaUrlInterface value) {
                                                    ((PlaylistItem) n).setSecondaryUrl(value);
                                                    super.onSuccess(value);
                                                }

                                                @Override public void onError(Throwable e) {
                                                    ((PlaylistItem) n).setSecondaryUrl(null);
                                                    super.onError(e);
                                                }
                                            }));
                                break;

                            case BasePlaylistManager.VIDEO:
                                // The primary URL comes from getDefaultUrlForItem and is likewise
                                // set to null on error.
                                disposables.add(getDefaultUrlForItem((I) n)
                                        .subscribeWith(new CommonDisposable() {
                                            @Override public void onSuccess(MediaUrlInterface value) {
                                                ((PlaylistItem) n).setPrimaryUrl(value);
                                                super.onSuccess(value);
                                            }

                                            @Override public void onError(Throwable e) {
                                                ((PlaylistItem) n).setPrimaryUrl(null);
                                                super.onError(e);
                                            }
                                        }));
                                break;

                        }
                    }

                } catch (Exception e) {
                    // The getXUrlForItem methods throw for item types they do not map. For
                    // example, an item with item type 10 whose c() is AUDIO reaches this catch,
                    // because getAudioUrlForItem maps only types 1 and 2.
                    Timber.i(e);
                    handlePlaybackError(e);
                }

                break;

            case 2:
                try {
                    // Location 2 fetches through getVideoUrlForItem whatever the item's c() type
                    // is.
                    disposables.add(getVideoUrlForItem((I) n)
                            .subscribeWith(new CommonDisposable() {
                                @Override public void onSuccess(MediaUrlInterface value) {
                                    ((PlaylistItem) n).setMediaUrl(value);
                                    super.onSuccess(value);
                                }

                                @Override public void onError(Throwable e) {
                                    ((PlaylistItem) n).setMediaUrl(null);
                                    super.onError(e);
                                }
                            }));
                } catch (Exception e) {
                    Timber.i(e);
                    handlePlaybackError(e);
                }
                break;
        }
    }

    protected Single<MediaUrlInterface> getVideoUrlForItem(I item) throws Exception {
        // Item type 10 is cast to ChannelPlaylistItem, 1 to ContentPlaylistItem and 2 to
        // EpisodePlaylistItem. Any other value throws a plain Exception, which Q() catches.
        switch (item.getItemType()) {
            case 10:
                return getChannelDashUrl(((ChannelPlaylistItem) item).getChannel());

            case 1:
                return getContentVideoUrl(((ContentPlaylistItem) item).getContent());

            case 2:
                return getContentVideoUrl(((EpisodePlaylistItem) item).getContent());
        }
        throw new Exception();
    }

    protected Single<MediaUrlInterface> getAudioUrlForItem(I item) throws Exception {
        // Only content items (1) and episode items (2) have an audio URL. Channels (10) and every
        // other type throw.
        switch (item.getItemType()) {
            case 1:
                return getContentAudioUrl(((ContentPlaylistItem) item).getContent());

            case 2:
                return getContentAudioUrl(((EpisodePlaylistItem) item).getContent());
        }
        throw new Exception();
    }

    protected Single<MediaUrlInterface> getDefaultUrlForItem(I item) throws Exception {
        // Channels use getMediaUrl here, while getVideoUrlForItem uses getStreamUrl. Content and
        // episodes ask for a null format.
        switch (item.getItemType()) {
            case 10:
                return getChannelStreamUrl(((ChannelPlaylistItem) item).getChannel());

            case 1:
                return getContentDefaultUrl(((ContentPlaylistItem) item).getContent());

            case 2:
                return getContentDefaultUrl(((EpisodePlaylistItem) item).getContent());
        }
        throw new Exception();
    }

    protected Single<MediaUrlInterface> getChannelDashUrl(InfiniModelChannelInterface channel) {
        // Requests by channel data id with the fixed arguments "player_dash" and "View".
        return getApi().getChannelApi().getStreamUrl(channel.getDataId(), "player_dash", "View");
    }

    protected Single<MediaUrlInterface> getChannelStreamUrl(InfiniModelChannelInterface channel) {
        // Same arguments as getChannelDashUrl but through getMediaUrl on the channel API.
        return getApi().getChannelApi().getMediaUrl(channel.getDataId(), "player_dash", "View");
    }

    protected Single<MediaUrlInterface> getContentVideoUrl(InfiniModelContentInterface content) {
        // The customer is fetched fresh from getCustomer on each request.
        return getApi().getContentApi().getDefaultPlaybackUrl(getCustomer(), content);
    }

    protected Single<MediaUrlInterface> getContentAudioUrl(InfiniModelContentInterface content) {
        // Requests the fixed format "audio_128_mp3" for this customer and content.
        return getApi().getContentApi().getPlaybackUrl(getCustomer(), content, "audio_128_mp3");
    }

    protected Single<MediaUrlInterface> getContentDefaultUrl(InfiniModelContentInterface content) {
        // Passes null where the audio variant passes a format name.
        return getApi().getContentApi().getPlaybackUrl(getCustomer(), content, null);
    }

    protected void finishStartItemPlayback() {
        // Reached from a successful CommonDisposable, or directly from Q() when no fetch is needed
        // or n is null. n is logged both before and after r() because r() runs between the two
        // logs.
        Timber.d("currentPlaylistItem: %s", n);

        r();
        Timber.d("currentPlaylistItem: %s", n);

        k.a();

        // Attempts to (re)start the playback
        Timber.d("currentLocation: %s", currentLocation);
        boolean playbackHandled;
        // At the remote location only cast playback is tried. Every other location value uses the
        // local chain below, trying audio, then video, then any non-zero item type.
        switch (currentLocation) {
            case 2: {
                // Cast playback is attempted only when b(BasePlaylistManager.VIDEO) is true.
                // Otherwise the remote case counts as not handled.
                if (b(BasePlaylistManager.VIDEO))
                    playbackHandled = prepareCastPlayback();
                else
                    playbackHandled = false;
                break;
            }

            default: {
                if (b(BasePlaylistManager.AUDIO))
                    playbackHandled = R();
                else if (b(BasePlaylistManager.VIDEO))
                    playbackHandled = S();
                else if (n != null && ((PlaylistItem) n).c() != 0)
                    playbackHandled = T();
                else
                    playbackHandled = false;
                break;
            }
        }

        // An unhandled start in either branch leads to the same next-or-stop choice that
        // handlePlaybackError makes.
        if (playbackHandled) {
            return;
        } else {
            Timber.d("!playbackHandled -> getPlaylistManager().isNextAvailable()");
            // The manager's h() decides between E() and N().
            if (((AbstractListPlaylistManager) u()).h()) {
                // Play next item
                Timber.d("getPlaylistManager().isNextAvailable(): true -> performNext()");
                E();
            } else {
                // Stops playing
                Timber.d("getPlaylistManager().isNextAvailable(): false -> performStop()");
                N();
            }
        }
    }

    protected void handlePlaybackError(Throwable e) {
        // The Throwable is not inspected. Every error takes the next-or-stop choice based only on
        // the manager's h().
        if (((AbstractListPlaylistManager) u()).h()) {
            // Play next item
            E();
        } else {
            // Stops playing
            N();
        }
    }

    @Override
    protected boolean w() {
        // savePlaybackTime skips the save when this returns false.
        return ConnectivityUtils.getInstance().isConnected();
    }

    public int getCurrentLocation() {
        return currentLocation;
    }

    /**
     * No validation is done. A value such as 3 takes the local branch in finishStartItemPlayback,
     * but it matches neither case in Q(), so Q() neither fetches a URL nor starts playback.
     */
    public void setCurrentLocation(int location) {
        currentLocation = location;
    }

    public boolean releaseAudioPlayer() {
        // With i null the method returns false. Otherwise it calls i.h() and then i.i() and clears
        // the field, so a second call returns false.
        if (i == null) return false;
        i.h();
        i.i();
        i = null;
        return true;
    }

    protected MediaInfo.Builder buildMediaInfo() {
        // Returns null, which stops the Cast load, when there is no item or when the item's media
        // URL is null or fails isValid().
        if (n == null) {
            return null;
        }

        MediaUrlInterface mediaUrl = ((PlaylistItem) n).getMediaUrl();
        if( mediaUrl == null || !mediaUrl.isValid() ) { return null; }

        // Add meta data
        MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        mediaMetadata.a(MediaMetadata.KEY_TITLE, ((PlaylistItem) n).h());
        mediaMetadata.a(MediaMetadata.KEY_SUBTITLE, ((PlaylistItem) n).j());
        // The images from g() and then f() are added in that order.
        mediaMetadata.a(new WebImage(Uri.parse(((PlaylistItem) n).g())));
        mediaMetadata.a(new WebImage(Uri.parse(((PlaylistItem) n).f())));

        MediaInfo.Builder mediaInfoBuilder = new MediaInfo.Builder(mediaUrl.getUrl())
                .a(MediaInfo.STREAM_TYPE_BUFFERED)
                .a(mediaUrl.getName().get())
                .a(((PlaylistItem) n).getDuration())
                .a(mediaMetadata);

        // Add custom data
        try {
            // "id" and "playlistId" are the keys that getRemoteItemId and getRemotePlaylistId read
            // back from the receiver. A JSONException is only logged, and the builder is then
            // returned without custom data.
            JSONObject json = new JSONObject()
                    .put("id", ((PlaylistItem) n).a()) // used in syncFromRemote
                    .put("playlistId", ((PlaylistItem) n).b());
            mediaInfoBuilder.a(json);
        } catch (JSONException e) {
            Timber.d(e);
        }
        return mediaInfoBuilder;
    }

    protected void readMaxDuration(Bundle extras) {
        // A missing key gives 0, which a(MediaProgress) treats as no cap because it only caps when
        // maxDuration is above 0.
        maxDuration = extras.getLong("com.zalletia.android.infiniapp.playzer.max_duration", 0);
    }

    protected boolean syncFromRemote(Bundle extras) {
        SessionManager sessionManager = CastContext.a(getApplicationContext()).b();
        // A null session returns false and leaves every state unchanged.
        CastSession castSession = sessionManager.b();

        if (castSession == null) {
            Timber.d("Can't sync from remote; no cast session provided");
            return false;
        }
        Timber.d("->setCurrentLocation(PLAYBACK_LOCATION_REMOTE)");
        // The location is set to 2 before anything else, so later calls to
        // finishStartItemPlayback, P() and Q() take the remote path.
        setCurrentLocation(2);
        Timber.d("->stopAudioPlayback()");
        U();
        Timber.d("->releaseAudioPlayer()");
        releaseAudioPlayer();
        Timber.d("->abandonAudioFocus()");
        aa();
        Timber.d("->initializeVideoPlayer()");
        ad();
        Timber.d("->setPlaybackState(PREPARING)");
        a(PlaylistServiceCore.PlaybackState.PREPARING);
        Timber.d("->setupAsForeground()");
        E_();
        Timber.d("->syncFromRemote(castSession)");
        // Returns true after this call even when updateFromCastSession exits early because the
        // receiver holds another item.
        updateFromCastSession(castSession);
        p();
        q();
        c(true);
        updateVideoControls();
        return true;
    }

    protected void updateFromCastSession(CastSession castSession) {
        RemoteMediaClient remoteMediaClient = castSession.a();

        // The method returns before touching n when t() is false.
        boolean hasMediaSession = remoteMediaClient.t();
        VideoPlayerApi videoPlayer = ((AbstractListPlaylistManager) u()).n();

        Timber.d("hasMediaSession: %b", hasMediaSession);

        if (!hasMediaSession)
            return;

        // n is replaced with the manager's k() item before the comparison below.
        n = ((AbstractListPlaylistManager) u()).k();

        if (n == null)
            return;

        long itemId = getRemoteItemId(remoteMediaClient);
        // The id comes from the custom data written by buildMediaInfo. For example, if the
        // receiver holds id 42 and n.a() is 41, the method returns without updating the controls,
        // the poll or the state.
        if (((PlaylistItem) n).a() != itemId) {
            // The remote item is not the current item
            return;
        }

        VideoControls videoControls = null;
        // Only a RemoteVideoApi supplies controls here. A local player gets no manual control
        // update from this method.
        if (videoPlayer instanceof RemoteVideoApi) {
            RemoteVideoApi castVideoPlayer = (RemoteVideoApi) videoPlayer;
            videoControls = castVideoPlayer.getVideoControls();
        }

        boolean isPlaying = remoteMediaClient.m();
        long seekPosition = remoteMediaClient.f();
        long streamDuration = remoteMediaClient.g();

        Timber.d("isPlaying: %b", isPlaying);
        Timber.d("seekPosition: %d", seekPosition);
        Timber.d("streamDuration: %d", streamDuration);
        if (videoControls != null) {
            Timber.d("update manually videoControls");
            videoControls.setDuration(streamDuration);
            videoControls.a(seekPosition, streamDuration, 100);
            videoControls.c(isPlaying);
        }

        // j is pointed at the player even when the player is not a RemoteVideoApi.
        j.a(videoPlayer);

        // The state follows the receiver's m(): PLAYING with j.a(), otherwise PAUSED with j.b().
        if (isPlaying) {
            j.a();
            a(PlaylistServiceCore.PlaybackState.PLAYING);
        } else {
            j.b();
            a(PlaylistServiceCore.PlaybackState.PAUSED);
        }
    }

    public void updateMediaProgressPoll(VideoPlayerApi videoPlayer) {
        // isPolling is read before the update, and j.a() is called again only if polling was
        // already running and the new player is not null.
        boolean isRunning = ((MediaProgressPoll) j).isPolling();
        Timber.d("isRunning: %b", isRunning);
        Timber.d("videoPlayer == null ?: %b", videoPlayer == null);
        Timber.d("->mediaProgressPoll.update(videoPlayer)");
        j.a(videoPlayer);
        if (isRunning && videoPlayer != null)
            j.a();
    }

    public static long getRemoteItemId(RemoteMediaClient remoteMediaClient) {
        // Returns 0 for a null client, missing media info, missing custom data or a missing "id"
        // key. A real id of 0 is therefore indistinguishable from these cases.
        if (remoteMediaClient == null) {
            return 0;
        }

        long id = 0;

        MediaInfo mediaInfo = remoteMediaClient.i();
        if (mediaInfo == null) return 0;

        if( mediaInfo.h() == null || !mediaInfo.h().has("id")) {
            return 0;
        }

        try {
            // Android's JSONObject.getLong accepts numeric strings, so "42" yields 42. A value
            // such as "abc" throws, and the method then returns 0 after logging.
            id = mediaInfo.h().getLong("id");
        } catch (JSONException e) {
            Timber.d(e);
        }
        return id;
    }

    public static long getRemotePlaylistId(RemoteMediaClient remoteMediaClient) {
        // Same rules as getRemoteItemId, but for the "playlistId" key.
        if (remoteMediaClient == null) {
            return 0;
        }

        long id = 0;

        MediaInfo mediaInfo = remoteMediaClient.i();
        if (mediaInfo == null) return 0;

        if( mediaInfo.h() == null || !mediaInfo.h().has("playlistId")) {
            return 0;
        }

        try {
            id = mediaInfo.h().getLong("playlistId");
        } catch (JSONException e) {
            Timber.d(e);
        }
        return id;
    }

    public void updateVideoControls() {
        // Returns without changes when the manager has no video player.
        VideoPlayerApi api = ((AbstractListPlaylistManager) u()).n();
        if (api == null) {
            Timber.d("MediaService:updateVideoControls(): videoPlayerApi = null");
            return;
        }

        VideoControls videoControls = null;

        // A local VideoApi takes its controls from the VideoView and returns early when that view
        // is null. A RemoteVideoApi supplies its own controls, and any other player type leaves
        // the controls untouched.
        if (api instanceof VideoApi) { // Local Video
            VideoApi videoPlayer = (VideoApi) api;

            VideoView videoView = videoPlayer.getVideoView();
            if (videoView == null) {
                Timber.d("MediaService:updateVideoControls(): videoView = null");
                return;
            }

            videoControls = videoView.getVideoControls();

        } else if (api instanceof RemoteVideoApi) { //Remote Cast Video
            RemoteVideoApi videoPlayer = (RemoteVideoApi) api;
            videoControls = videoPlayer.getVideoControls();
        }

        if (videoControls != null) {
            updateControlsMetadata(videoControls);
            updateControlsButtons(videoControls);
        }
    }

    /**
     * Updates the VideoControls metadata based on the current item.
     *
     * @param videoControls The controls to update
     */
    protected void updateControlsMetadata(VideoControls videoControls) {
        // Does nothing when n is null. Otherwise it sets the position to 0 whatever the playback
        // offset is.
        if (n != null) {
            videoControls.setTitle(((PlaylistItem) n).h());
            videoControls.setSubTitle(((PlaylistItem) n).i());
            videoControls.setDescription(((PlaylistItem) n).j());
            videoControls.setDuration(((PlaylistItem) n).getDuration());
            videoControls.setPosition(0);
        }
    }

    /**
     * Updates the VideoControls buttons (next & previous) enabled state
     *
     * @param videoControls The controls to update
     */
    protected void updateControlsButtons(VideoControls videoControls) {
        // Uses the same manager checks, i() and h(), that p() and q() use for the notification
        // buttons.
        videoControls.setPreviousButtonEnabled(((AbstractListPlaylistManager) u()).i());
        videoControls.setNextButtonEnabled(((AbstractListPlaylistManager) u()).h());
    }

    // CastSession Listener Methods
    @Override
    public void a(Session session) {
        // k() registers for CastSession.class, so the casts in this and the other callbacks below
        // match the sessions delivered.
        handleSessionStart((CastSession) session);
    }

    @Override
    public void b(Session session) {
        handleSessionResume((CastSession) session);
    }

    @Override
    public void a(Session session, int error) {
        handleSessionEnd((CastSession) session, error);
    }

    @Override
    public void b(Session session, int error) {
        handleSessionResumeFailed((CastSession) session, error);
    }

    @Override
    public void c(Session session, int error) {
        handleSessionSuspendEvent((CastSession) session, error);
    }

    @Override
    public void d(Session session, int error) {  handleSessionStopEvent((CastSession) session, error);  }

    @Override
    public void a(Session session, String sessionId) {
        handleSessionStartFailed((CastSession) session, sessionId);
    }

    @Override
    public void b(Session session, String suspendReason) {
        handleSessionSuspend((CastSession) session, suspendReason);
    }

    @Override
    public void a(Session session, boolean wasSuspended) {
        handleSessionStatusChange((CastSession) session, wasSuspended);
    }

    /**
     * Handle session start.
     *
     * @param session The session
     */
    public void handleSessionStart(CastSession session) {
        setCastSession(session);
    }

    /**
     * Handle session starting failed.
     *
     * @param session The session
     */
    public void handleSessionStartFailed(CastSession session, String suspendReason) {

        setCastSession(session);
    }

    /**
     * Handle session end.
     *
     * @param session The session
     */
    public void handleSessionEnd(CastSession session, int endedReason) {
        // Only session end, the suspend event and a failed resume also detach the remote progress
        // poll. The other handlers just store the session.
        setCastSession(session);
        clearRemoteProgressPoll();
    }

    /**
     * Handle session resume.
     *
     * @param session The session
     */
    public void handleSessionResume(CastSession session) {

        setCastSession(session);
    }

    /**
     * Handle session suspend event.
     *
     * @param session The session
     */
    public void handleSessionSuspendEvent(CastSession session, int error) {
        setCastSession(session);
        clearRemoteProgressPoll();
    }

    /**
     * Handle session suspend.
     *
     * @param session The session
     */
    public void handleSessionSuspend(CastSession session, String suspendReason) {
        setCastSession(session);
    }

    /**
     * Handle session status change.
     *
     * @param session The session
     */
    public void handleSessionStatusChange(CastSession session, boolean wasSuspendEvent) {

        setCastSession(session);
    }

    /**
     * Handle session resume failed.
     *
     * @param session The session
     */
    public void handleSessionResumeFailed(CastSession session, int errorMessage) {
        setCastSession(session);
        clearRemoteProgressPoll();
    }

    public void handleSessionStopEvent(CastSession session, int errorMessage) {
        setCastSession(session);
    }

    protected void clearRemoteProgressPoll() {
        // Returns early unless the current player is a RemoteVideoApi, so the poll of a local
        // player is left alone.
        VideoPlayerApi api = ((AbstractListPlaylistManager) u()).n();
        if (api == null) {
            return;
        }

        if (!(api instanceof RemoteVideoApi)) {
            return;
        }

        // videoPlayer's type is RemoteVideoApi
        Timber.i("->mediaProgressPoll.update(null)");
        // The cast gives the null argument a fixed parameter type for overload resolution.
        j.a((MediaPlayerApi)null);
    }

    /**
     * Both fields change only through setCastSession and setRemoteMediaClient. onDestroy reads
     * remoteMediaClient to detach the listener.
     */
    protected CastSession castSession;
    protected RemoteMediaClient remoteMediaClient;

    protected void setCastSession(CastSession castSession) {
        this.castSession = castSession;
        if (this.castSession == null) {
            setRemoteMediaClient(null);

        } else {
            // When e() is false the client field is cleared even though a session object exists.
            if (this.castSession.e()) {
                setRemoteMediaClient(this.castSession.a());
            }
            else {
                setRemoteMediaClient(null);
            }
        }
    }

    /**
     * Each non-null client gets this service added as its listener, and the client it replaces
     * loses it. Passing null clears the field.
     */
    public void setRemoteMediaClient(RemoteMediaClient remoteMediaClient) {
        if (this.remoteMediaClient != null) {
            // The old client loses this listener before the field is replaced. Passing the same
            // client again removes the listener and then adds it back.
            this.remoteMediaClient.b(this);
        }
        this.remoteMediaClient = remoteMediaClient;

        if (this.remoteMediaClient == null) {
            return;
        }

        // Registers this service as the remoteMediaClient's listener
        this.remoteMediaClient.a(this);
    }

    // RemoteMediaClient Listener
    @Override
    public void z_() {
        // Reads the session from CastContext each time rather than from the castSession field.
        CastSession castSession = CastContext.a(getApplication()).b().b();
        if (castSession == null) {
            return;
        }
        RemoteMediaClient remoteMediaClient = castSession.a();
        if (remoteMediaClient == null) {
            return;
        }
        // Playing and paused both refresh the notification; all other states are ignored.
        switch (remoteMediaClient.j()) {
            case MediaStatus.PLAYER_STATE_PLAYING: {
                p();
                break;
            }
            case MediaStatus.PLAYER_STATE_PAUSED: {
                p();
                break;
            }
        }
    }

    /**
     * This and the following empty callbacks make the service ignore those client events.
     */
    @Override
    public void m() {

    }

    @Override
    public void n() {

    }

    @Override
    public void A_() {

    }

    @Override
    public void B_() {

    }

    @Override
    public void o() {

    }

    @Override
    protected Bitmap j() {
        // q() passes this bitmap straight to b without any fallback.
        return smallBitmap;
    }

    @Override
    protected Bitmap g() {
        return largeBitmap;
    }

    @Override
    protected Bitmap i() {
        // Returning null makes p()'s small-icon fallback null whenever h() is null.
        return null;
    }

    public void setAutoAdvance(boolean autoAdvance) {
        this.autoAdvance = autoAdvance;
    }

    @Override
    protected float t() {
        return 0.1F;
    }

    @Override
    protected void H() {
        // Plays the next item
        E();
        // r is cleared after E() returns, as P() also does before calling Q().
        r = false;
    }

    @Override
    protected AudioPlayerApi s() {
        // A new ExoMedia AudioPlayer is built on the application context on each call.
        return new AudioApi(new AudioPlayer(getApplicationContext()));
    }

    @Override
    protected void p() {
        // Skips the update when there is no item, when f is false or when a is null.
        if (n == null || !f || a == null) {
            return;
        }

        AbstractListPlaylistManager playlistManager = (AbstractListPlaylistManager) u();

        NotificationHelper.NotificationMediaState mediaState = new NotificationHelper.NotificationMediaState();
        // Next is enabled only when h() is true and the button is not removed. For example, h()
        // true with isNextButtonRemoved() true gives false.
        mediaState.c(playlistManager.h() && !playlistManager.isNextButtonRemoved());
        mediaState.b(playlistManager.i() && !playlistManager.isPreviousButtonRemoved());
        mediaState.a(B());

        //Updates the notification
        Bitmap largeIcon = g();
        // Falls back to d() when no large bitmap is set.
        if (largeIcon == null) largeIcon = d();

        Bitmap smallIcon = h();
        if (smallIcon == null) smallIcon = i();

        String title = ((PlaylistItem) n).h();
        String trackInfo = ((PlaylistItem) n).i();
        String albumInfo = ((PlaylistItem) n).j();
        a.a(c());
        a.a(title, trackInfo, albumInfo, largeIcon, smallIcon, mediaState);
    }

    @Override
    protected void q() {
        // Same guards as p(), but checking b instead of a.
        if (n == null || !f || b == null) {
            return;
        }

        AbstractListPlaylistManager playlistManager = (AbstractListPlaylistManager) u();

        NotificationHelper.NotificationMediaState mediaState = new NotificationHelper.NotificationMediaState();
        mediaState.c(playlistManager.h() && !playlistManager.isNextButtonRemoved());
        mediaState.b(playlistManager.i() && !playlistManager.isPreviousButtonRemoved());
        mediaState.a(B());

        String title = ((PlaylistItem) n).h();
        String trackInfo = ((PlaylistItem) n).i();
        String albumInfo = ((PlaylistItem) n).j();
        b.a(title, trackInfo, albumInfo, j(), mediaState);
    }

    @Override
    protected void P() {
        Timber.d("currentLocation: %d", currentLocation );
        // On the remote side, an inactive player restarts the item through Q() at the player's
        // last progress held in o. A player for which d() is true but whose remote id differs from
        // n restarts at 0. In all other cases the base P() runs.
        if (2 == currentLocation) {

            VideoPlayerApi api = ((AbstractListPlaylistManager) u()).n();

            if (api == null) {
                Timber.d("Video player not set");
                return;
            }

            if (!(api instanceof RemoteVideoApi)) {
                Timber.d("Given videoPlayer is not a RemoteVideoApi");
                return;
            }

            RemoteVideoApi videoPlayer = (RemoteVideoApi) api;

            if (videoPlayer.isInactive()) {
                long progress = videoPlayer.j();
                // The int cast truncates positions above Integer.MAX_VALUE milliseconds, about
                // 24.8 days.
                o = (int) progress;
                r = false;
                Q();
                return;
            } else if (videoPlayer.d()) {
                // A receiver without custom data reports id 0. With n.a() equal to 7, for example,
                // the ids differ and the item is reloaded from 0.
                long id = getRemoteItemId(videoPlayer.getRemoteMediaClient());
                if (n != null && id != ((PlaylistItem) n).a()) {
                    o = 0;
                    r = false;
                    Q();
                    return;
                }
            }
        }

        super.P();
    }

    /**
     * Values of 0 or below disable the cap. The value is set by setMaxDuration or by the "restart"
     * action.
     */
    protected long maxDuration = 0;
    /**
     * Grows by forward progress steps and returns to 0 when it passes the threshold or when
     * progress moves backward.
     */
    protected long accumulatedTime = 0;

    /**
     * Returns this so the call can be chained.
     */
    public AbstractMediaService setMaxDuration(long duration) {
        maxDuration = duration;
        return this;
    }

    @Override
    public boolean a(MediaProgress progress) {
        if(shouldSaveProgress()) {
            // Must run before lastProgress is overwritten on the next line, because the diff needs
            // the previous value.
            accumulatePlayTime(lastProgress, progress);
        }
        lastProgress.a(progress.a(), progress.c(), progress.b());

        // Without a cap, setMaxDurationReached is not called, so the manager keeps whatever flag
        // it last received.
        if (maxDuration <= 0)
            return super.a(progress);

        // For example, with maxDuration 30000, a progress value of 30000 counts as reached and
        // 29999 does not.
        boolean reached = (progress.a() >= maxDuration);

        if (reached && B()) {
            // O() is called only when B() is also true. The reached flag is passed to the manager
            // either way.
            O();
        }

        ((AbstractListPlaylistManager) u()).setMaxDurationReached(reached);

        return super.a(progress);
    }

    // -------------------------------------------------------------------------
    // Time Saving
    // -------------------------------------------------------------------------

    protected Realm realm = Realm.k();

    protected void accumulatePlayTime(MediaProgress lastProgress, MediaProgress progressEvent) {
        long currentPosition = progressEvent.a();
        long lastPosition = lastProgress.a();

        // For example, going from 10000 to 12500 adds 2500. If 3000 was already accumulated, the
        // total of 5500 exceeds 5000 and is reset to 0. Going from 12500 back to 8000 gives a
        // negative diff and resets the total directly.
        long diff = currentPosition - lastPosition;
        if (diff >= 0) {
            accumulatedTime += diff;

            if (hasExceededThreshold()) {
                resetAccumulatedTime(progressEvent);
            }
        } else {
            // The user must have restarted or seek backwards in the media
            resetAccumulatedTime(progressEvent);
        }
    }

    protected boolean savePlaybackTime(I itemBeingPlayed, long progress) {
        // Returns false for a null item or when w() reports no connection. Otherwise it returns
        // true, even when buildSaveTimeRequest returns null for an item that is not a
        // ContentPlaylistItem.
        if (itemBeingPlayed == null) {
            Timber.w("Can't save playback time; retrieved item from playlistmanager is null");
            return false;
        }

        if (!w()) {
            return false;
        }

        if (saveDisposable != null) {
            // The previous report is disposed first, so at most one report is tracked at a time.
            saveDisposable.dispose();
            saveDisposable = null;
        }

        saveDisposable = buildSaveTimeRequest(itemBeingPlayed, progress);

        return true;
    }

    protected Disposable buildSaveTimeRequest(I itemBeingPlayed, long progress) {
        // Only ContentPlaylistItem items are reported. Episodes and channels get null, which
        // leaves saveDisposable null.
        if (!(itemBeingPlayed instanceof ContentPlaylistItem)) {
            return null;
        }

        ContentPlaylistItem cItem = (ContentPlaylistItem) itemBeingPlayed;
        // The report goes out with this service's Realm, which is why onDestroy disposes this
        // request before closing the Realm.
        return getApi()
                .getContentApi()
                .reportWatchTime(realm, getCustomer(), cItem.getContent(), progress)
                .subscribe();
    }

    /**
     * Resets the accumulated playback progress time back to 0
     *
     * @param progressEvent The current progress event.  This can be used by children to determine
     *                      where we were when the progress was reset if necessary
     */
    protected void resetAccumulatedTime(MediaProgress progressEvent) {
        // The progress event is not used here. Overriding methods receive it as the point where
        // the reset happened.
        accumulatedTime = 0;
    }

    /**
     * Checks to see that the current time accumulated has made it over the playback threshold
     *
     * @return True exceeded the threshold
     */
    protected boolean hasExceededThreshold() {
        return (accumulatedTime > getPlaybackThreshold());
    }
}
