// Stand-in for PlaylistCore 1.1.x (com.devbrackets.android.playlistcore), which is not served; written from
// the project's callers, under the names they call.
package com.devbrackets.android.playlistcore.manager;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.devbrackets.android.playlistcore.api.VideoPlayerApi;
import com.devbrackets.android.playlistcore.event.MediaProgress;
import com.devbrackets.android.playlistcore.listener.PlaylistListener;
import com.devbrackets.android.playlistcore.service.PlaylistServiceCore;
import com.devbrackets.android.playlistcore.service.RemoteActions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the playlist's id, current position and video player, tells the playlist listeners, and
 * sends the playback commands to the media service as intents. b = playlistId, e = the service.
 */
public abstract class BasePlaylistManager<I extends IPlaylistItem> {
    public static final long INVALID_ID = -1;
    public static final int INVALID_POSITION = -1;
    public static final int AUDIO = 1;
    public static final int VIDEO = 2;

    protected long b = INVALID_ID;
    protected PlaylistServiceCore<I, ?> e;
    protected int currentPosition = INVALID_POSITION;
    protected int allowedType = AUDIO | VIDEO;
    protected VideoPlayerApi videoPlayer;
    protected List<PlaylistListener<I>> playlistListeners = new CopyOnWriteArrayList<>();
    protected Application application;
    protected Class<? extends Service> mediaServiceClass;

    public BasePlaylistManager() {
        a(b(), a());
    }

    /** getApplication */
    protected abstract Application a();

    /** getMediaServiceClass */
    protected abstract Class<? extends Service> b();

    public abstract int getItemCount();

    public abstract I getItem(int position);

    /** constructControlIntents: the service class the commands go to. */
    protected void a(Class<? extends Service> mediaServiceClass, Application application) {
        this.mediaServiceClass = mediaServiceClass;
        this.application = application;
    }

    /** reset: no playlist id and no current position. */
    public void c() {
        b = INVALID_ID;
        currentPosition = INVALID_POSITION;
    }

    /** setId */
    public void a(long id) {
        b = id;
    }

    /** setCurrentItem: the position moves to the item with the given id, when there is one. */
    public void b(long itemId) {
        for (int position = 0; position < getItemCount(); position++) {
            I item = getItem(position);
            if (item != null && item.a() == itemId) {
                currentPosition = position;
                return;
            }
        }
    }

    /** setAllowedMediaType: AUDIO, VIDEO or both (AUDIO | VIDEO). */
    public void a(int mediaType) {
        allowedType = mediaType;
    }

    public int getAllowedType() {
        return allowedType;
    }

    /** getCurrentPlaybackState */
    public PlaylistServiceCore.PlaybackState d() {
        return e != null ? e.getCurrentPlaybackState() : PlaylistServiceCore.PlaybackState.STOPPED;
    }

    /** getCurrentProgress */
    public MediaProgress e() {
        return e != null ? e.getCurrentMediaProgress() : null;
    }

    /** getCurrentPosition */
    public int g() {
        return currentPosition;
    }

    /** isNextAvailable */
    public boolean h() {
        return currentPosition + 1 < getItemCount();
    }

    /** isPreviousAvailable */
    public boolean i() {
        return currentPosition > 0;
    }

    /** getCurrentItem: null when the position is outside the playlist. */
    public I k() {
        if (currentPosition < 0 || currentPosition >= getItemCount()) {
            return null;
        }
        return getItem(currentPosition);
    }

    /** Moves to the next item (at most one past the end) and returns it. */
    public I next() {
        currentPosition = Math.min(currentPosition + 1, getItemCount());
        return k();
    }

    /** Moves to the previous item (at least the first) and returns it. */
    public I previous() {
        currentPosition = Math.max(currentPosition - 1, 0);
        return k();
    }

    /** getVideoPlayer */
    public VideoPlayerApi n() {
        return videoPlayer;
    }

    /** setVideoPlayer */
    public void a(VideoPlayerApi videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    /** registerService */
    public void a(PlaylistServiceCore<I, ?> service) {
        e = service;
    }

    /** registerPlaylistListener */
    public void a(PlaylistListener<I> listener) {
        playlistListeners.add(listener);
    }

    /** unRegisterPlaylistListener */
    public void b(PlaylistListener<I> listener) {
        playlistListeners.remove(listener);
    }

    public void dispatchPlaylistItemChanged(I currentItem, boolean hasNext, boolean hasPrevious) {
        for (PlaylistListener<I> listener : playlistListeners) {
            if (listener.onPlaylistItemChanged(currentItem, hasNext, hasPrevious)) {
                return;
            }
        }
    }

    public void dispatchPlaybackStateChanged(PlaylistServiceCore.PlaybackState state) {
        for (PlaylistListener<I> listener : playlistListeners) {
            if (listener.onPlaybackStateChanged(state)) {
                return;
            }
        }
    }

    /** play: starts the service on the current item, at seekPosition, paused or not. */
    public void a(long seekPosition, boolean startPaused) {
        if (k() == null) {
            return;
        }
        Intent intent = serviceIntent(RemoteActions.ACTION_START_SERVICE);
        if (intent == null) {
            return;
        }
        intent.putExtra(RemoteActions.ACTION_EXTRA_SEEK_POSITION, seekPosition);
        intent.putExtra(RemoteActions.ACTION_EXTRA_START_PAUSED, startPaused);
        application.startService(intent);
    }

    /** invokePausePlay */
    public void o() {
        send(RemoteActions.ACTION_PLAY_PAUSE);
    }

    /** invokeNext */
    public void p() {
        send(RemoteActions.ACTION_NEXT);
    }

    /** invokePrevious */
    public void q() {
        send(RemoteActions.ACTION_PREVIOUS);
    }

    /** invokeStop */
    public void r() {
        send(RemoteActions.ACTION_STOP);
    }

    public void invokeStop() {
        r();
    }

    /** invokeSeekStarted */
    public void s() {
        send(RemoteActions.ACTION_SEEK_STARTED);
    }

    /** invokeSeekEnded */
    public void d(long seekPosition) {
        Intent intent = serviceIntent(RemoteActions.ACTION_SEEK_ENDED);
        if (intent != null) {
            intent.putExtra(RemoteActions.ACTION_EXTRA_SEEK_POSITION, seekPosition);
            application.startService(intent);
        }
    }

    protected void send(String action) {
        Intent intent = serviceIntent(action);
        if (intent != null) {
            application.startService(intent);
        }
    }

    protected Intent serviceIntent(String action) {
        if (application == null || mediaServiceClass == null) {
            return null;
        }
        return new Intent(application, mediaServiceClass).setAction(action);
    }
}
