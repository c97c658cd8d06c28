// Stand-in for PlaylistCore 1.1.x (com.devbrackets.android.playlistcore), which is not served; written from
// the project's callers, under the names they call (AbstractMediaService extends it).
package com.devbrackets.android.playlistcore.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;

import com.devbrackets.android.playlistcore.api.AudioPlayerApi;
import com.devbrackets.android.playlistcore.api.MediaPlayerApi;
import com.devbrackets.android.playlistcore.api.VideoPlayerApi;
import com.devbrackets.android.playlistcore.event.MediaProgress;
import com.devbrackets.android.playlistcore.listener.OnMediaBufferUpdateListener;
import com.devbrackets.android.playlistcore.listener.OnMediaCompletionListener;
import com.devbrackets.android.playlistcore.listener.OnMediaErrorListener;
import com.devbrackets.android.playlistcore.listener.OnMediaPreparedListener;
import com.devbrackets.android.playlistcore.listener.OnMediaSeekCompletionListener;
import com.devbrackets.android.playlistcore.listener.ProgressListener;
import com.devbrackets.android.playlistcore.manager.BasePlaylistManager;
import com.devbrackets.android.playlistcore.manager.IPlaylistItem;
import com.devbrackets.android.playlistcore.util.MediaProgressPoll;

/**
 * The media service: plays the playlist manager's current item on the audio player (audio items) or
 * on the manager's video player (video items), carries out the commands the manager sends (play/pause,
 * next, previous, stop, seek), keeps the playback state and tells it to the manager, and polls the
 * progress while playing. Fields: i audio player, j progress poll, k media listener, n current item,
 * o seek position for the next start, r start the next item paused.
 */
public abstract class PlaylistServiceCore<I extends IPlaylistItem, M extends BasePlaylistManager<I>> extends Service
        implements ProgressListener {

    public enum PlaybackState {
        RETRIEVING, PREPARING, PLAYING, PAUSED, SEEKING, STOPPED, ERROR
    }

    protected static final int MAX_RETRIES = 1;

    protected AudioPlayerApi i;
    protected MediaProgressPoll j;
    protected MediaListener k;
    protected I n;
    protected long o;
    protected boolean r;

    protected PlaybackState currentState = PlaybackState.STOPPED;
    protected MediaProgress currentMediaProgress = new MediaProgress(0, 0, 0);
    protected WifiManager.WifiLock wifiLock;
    protected AudioFocusListener audioFocusListener = new AudioFocusListener();
    protected boolean hasAudioFocus;
    protected boolean pausedForFocusLoss;
    protected boolean pausedForSeek;

    /** getPlaylistManager */
    protected abstract M u();

    /** getNewAudioPlayer */
    protected abstract AudioPlayerApi s();

    /** getAudioDuckVolume */
    protected abstract float t();

    /** updateNotification */
    protected abstract void p();

    /** updateRemoteViews */
    protected abstract void q();

    /** setupAsForeground */
    protected abstract void E_();

    /** The service leaves the foreground; removeNotification drops its notification too. */
    protected abstract void setupAsBackground(boolean removeNotification);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        k();
    }

    /** onServiceCreate: makes the listeners and registers with the playlist manager. */
    protected void k() {
        k = new MediaListener();
        if (j == null) {
            j = new MediaProgressPoll();
        }
        j.setProgressListener(this);
        u().a(this);
    }

    @Override
    public void onDestroy() {
        j.b();
        if (i != null) {
            i.i();
            i = null;
        }
        aa();
        c(false);
        setupAsBackground(true);
        u().a((PlaylistServiceCore<I, ?>) null);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || intent.getAction() == null) {
            return START_NOT_STICKY;
        }
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (RemoteActions.ACTION_START_SERVICE.equals(intent.getAction())) {
            o = extras.getLong(RemoteActions.ACTION_EXTRA_SEEK_POSITION, 0);
            r = extras.getBoolean(RemoteActions.ACTION_EXTRA_START_PAUSED, false);
            Q();
        } else {
            a(intent.getAction(), extras);
        }
        return START_NOT_STICKY;
    }

    /** handleRemoteAction: false for an action it does not know. */
    protected boolean a(String action, Bundle extras) {
        switch (action) {
            case RemoteActions.ACTION_PLAY_PAUSE:
                performPlayPause();
                break;
            case RemoteActions.ACTION_NEXT:
                E();
                break;
            case RemoteActions.ACTION_PREVIOUS:
                performPrevious();
                break;
            case RemoteActions.ACTION_STOP:
                N();
                break;
            case RemoteActions.ACTION_SEEK_STARTED:
                performSeekStarted();
                break;
            case RemoteActions.ACTION_SEEK_ENDED:
                performSeek(extras.getLong(RemoteActions.ACTION_EXTRA_SEEK_POSITION, 0));
                break;
            default:
                return false;
        }
        return true;
    }

    public PlaybackState getCurrentPlaybackState() {
        return currentState;
    }

    public MediaProgress getCurrentMediaProgress() {
        return currentMediaProgress;
    }

    public I getCurrentPlaylistItem() {
        return n;
    }

    /** The player of the current item: the audio player for audio, the manager's video player for video. */
    protected MediaPlayerApi currentPlayer() {
        if (b(BasePlaylistManager.AUDIO)) {
            return i;
        }
        if (b(BasePlaylistManager.VIDEO)) {
            return u().n();
        }
        return null;
    }

    /** isPlaying */
    protected boolean B() {
        MediaPlayerApi player = currentPlayer();
        return player != null && player.d();
    }

    /** currentItemIsType: the current item is of the type, and the manager allows that type. */
    protected boolean b(int type) {
        return n != null && n.c() == type && (u().getAllowedType() & type) != 0;
    }

    /** isDownloaded: the item has a local copy. */
    protected boolean b(I item) {
        return item.e() != null;
    }

    /** isNetworkAvailable */
    protected boolean w() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** setPlaybackState */
    protected void a(PlaybackState state) {
        currentState = state;
        u().dispatchPlaybackStateChanged(state);
        if (state != PlaybackState.STOPPED && state != PlaybackState.ERROR) {
            q();
        }
    }

    /** startItemPlayback: ends the last item, then plays the manager's current (playable) item. */
    protected void Q() {
        y();
        ab();
        r();
        k.a();
        if (R() || S() || T()) {
            return;
        }
        if (u().h()) {
            E();
        } else {
            N();
        }
    }

    /** onMediaPlaybackEnded */
    protected void y() {
        j.b();
        j.c();
    }

    /** seekToNextPlayableItem: without a network only downloaded items can play. */
    protected void ab() {
        I item = u().k();
        while (item != null && !w() && !b(item)) {
            item = u().next();
        }
        n = item;
    }

    /** mediaItemChanged */
    protected void r() {
        u().dispatchPlaylistItemChanged(n, u().h(), u().i());
        p();
        q();
    }

    /** The uri to play for the current item: its local copy when downloaded, else its media url. */
    protected Uri getMediaUri() {
        String uri = b(n) ? n.e() : n.d();
        return uri == null ? null : Uri.parse(uri);
    }

    /** playAudioItem */
    protected boolean R() {
        if (!b(BasePlaylistManager.AUDIO)) {
            return false;
        }
        Uri uri = getMediaUri();
        if (uri == null) {
            return false;
        }
        VideoPlayerApi videoPlayer = u().n();
        if (videoPlayer != null) {
            videoPlayer.g();
        }
        if (i == null) {
            i = s();
        }
        registerMediaListener(i);
        i.h();
        i.c_(AudioManager.STREAM_MUSIC);
        i.a(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        i.a(getApplicationContext(), uri);
        a(PlaybackState.PREPARING);
        E_();
        requestAudioFocus();
        c(true);
        i.y_();
        return true;
    }

    /** playVideoItem: on the manager's video player, which must be set. */
    protected boolean S() {
        if (!b(BasePlaylistManager.VIDEO)) {
            return false;
        }
        VideoPlayerApi videoPlayer = u().n();
        Uri uri = getMediaUri();
        if (videoPlayer == null || uri == null) {
            return false;
        }
        U();
        ad();
        videoPlayer.a(uri);
        a(PlaybackState.PREPARING);
        E_();
        requestAudioFocus();
        c(true);
        return true;
    }

    /** playOtherItem: there is no other kind of player. */
    protected boolean T() {
        return false;
    }

    /** initializeVideoPlayer: the video player reports to this service. */
    protected void ad() {
        VideoPlayerApi videoPlayer = u().n();
        if (videoPlayer != null) {
            registerMediaListener(videoPlayer);
        }
    }

    protected void registerMediaListener(MediaPlayerApi player) {
        player.a((OnMediaPreparedListener) k);
        player.a((OnMediaCompletionListener) k);
        player.a((OnMediaErrorListener) k);
        player.a((OnMediaSeekCompletionListener) k);
        player.a((OnMediaBufferUpdateListener) k);
    }

    /** stopAudioPlayback */
    protected void U() {
        if (i != null) {
            i.g();
            i.h();
        }
    }

    /** startMediaPlayer: the prepared player seeks to o and plays, or stays paused when r is set. */
    protected void a(MediaPlayerApi player) {
        if (o > 0) {
            player.a(o);
            o = 0;
        }
        j.a(player);
        if (r) {
            r = false;
            if (player.d()) {
                player.f();
            }
            j.b();
            a(PlaybackState.PAUSED);
        } else {
            if (!player.d()) {
                player.e();
            }
            j.a();
            a(PlaybackState.PLAYING);
        }
        p();
        q();
    }

    /** startAudioPlayer */
    protected void X() {
        if (i != null) {
            a((MediaPlayerApi) i);
        }
    }

    protected void performPlayPause() {
        if (B()) {
            O();
        } else {
            performPlay();
        }
    }

    protected void performPlay() {
        MediaPlayerApi player = currentPlayer();
        if (player == null || player.d()) {
            return;
        }
        requestAudioFocus();
        player.e();
        j.a(player);
        j.a();
        a(PlaybackState.PLAYING);
        E_();
        c(true);
        p();
    }

    /** performPause */
    protected void O() {
        MediaPlayerApi player = currentPlayer();
        if (player != null && player.d()) {
            player.f();
        }
        j.b();
        a(PlaybackState.PAUSED);
        setupAsBackground(false);
        c(false);
        p();
    }

    /** performNext: the next item starts paused when playback is paused now. */
    protected void E() {
        o = 0;
        r = !B();
        u().next();
        Q();
    }

    protected void performPrevious() {
        o = 0;
        r = !B();
        u().previous();
        Q();
    }

    /** performStop: ends playback, resets the playlist and stops the service. */
    protected void N() {
        a(PlaybackState.STOPPED);
        if (n != null) {
            c(n);
        }
        j.b();
        U();
        VideoPlayerApi videoPlayer = u().n();
        if (videoPlayer != null) {
            videoPlayer.g();
        }
        aa();
        c(false);
        setupAsBackground(true);
        u().c();
        stopSelf();
    }

    /** onMediaStopped: called with the item playing when playback stops. */
    protected void c(I item) {
    }

    protected void performSeekStarted() {
        if (B()) {
            pausedForSeek = true;
            O();
        }
    }

    protected void performSeek(long position) {
        MediaPlayerApi player = currentPlayer();
        if (player == null) {
            return;
        }
        a(PlaybackState.SEEKING);
        player.a(position);
    }

    /** performOnMediaCompletion: moves on to the next item and plays it. */
    protected void P() {
        E();
        r = false;
    }

    /** performOnMediaError */
    protected void H() {
        j.b();
        a(PlaybackState.ERROR);
        setupAsBackground(false);
        c(false);
    }

    /** onProgressUpdated */
    @Override
    public boolean a(MediaProgress progress) {
        currentMediaProgress = new MediaProgress(progress.a(), progress.c(), progress.b());
        return false;
    }

    /** updateWiFiLock: held while streaming. */
    protected void c(boolean acquire) {
        if (wifiLock == null) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return;
            }
            wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "PlaylistCore");
            wifiLock.setReferenceCounted(false);
        }
        if (acquire && !wifiLock.isHeld() && w()) {
            wifiLock.acquire();
        } else if (!acquire && wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    protected void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (!hasAudioFocus && audioManager != null) {
            hasAudioFocus = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
    }

    /** abandonAudioFocus */
    protected void aa() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (hasAudioFocus && audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        hasAudioFocus = false;
    }

    /** Pauses on a loss of audio focus, ducks the audio player's volume, resumes on a regain. */
    protected class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    hasAudioFocus = true;
                    if (i != null) {
                        i.a(1f, 1f);
                    }
                    if (pausedForFocusLoss) {
                        pausedForFocusLoss = false;
                        if (b(BasePlaylistManager.AUDIO)) {
                            X();
                        } else {
                            performPlay();
                        }
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    if (i != null && b(BasePlaylistManager.AUDIO)) {
                        i.a(t(), t());
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    hasAudioFocus = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
                    if (B()) {
                        pausedForFocusLoss = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
                        O();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The players' events: prepared starts the player, completion moves on, an error retries the
     * item once from where it stopped and then gives up on it, a finished seek resumes playback.
     */
    protected class MediaListener implements OnMediaPreparedListener, OnMediaCompletionListener, OnMediaErrorListener,
            OnMediaSeekCompletionListener, OnMediaBufferUpdateListener {
        protected int retryCount;

        /** resetRetryCount */
        public void a() {
            retryCount = 0;
        }

        @Override
        public void c(MediaPlayerApi mediaPlayerApi) {
            PlaylistServiceCore.this.a(mediaPlayerApi);
        }

        @Override
        public void a(MediaPlayerApi mediaPlayerApi) {
            P();
        }

        @Override
        public boolean b(MediaPlayerApi mediaPlayerApi) {
            if (retryCount < MAX_RETRIES && n != null) {
                retryCount++;
                o = mediaPlayerApi.j();
                r = false;
                if (R() || S() || T()) {
                    return true;
                }
            }
            H();
            return true;
        }

        @Override
        public void d(MediaPlayerApi mediaPlayerApi) {
            if (pausedForSeek) {
                pausedForSeek = false;
                performPlay();
            } else {
                PlaylistServiceCore.this.a(mediaPlayerApi.d() ? PlaybackState.PLAYING : PlaybackState.PAUSED);
            }
        }

        @Override
        public void a(MediaPlayerApi mediaPlayerApi, int percent) {
            // the progress poll reads the buffered percent from the player
        }
    }
}
