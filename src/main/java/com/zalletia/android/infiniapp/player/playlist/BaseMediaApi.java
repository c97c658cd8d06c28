/*
 * Shared base for the media adapters. It receives player events through five listener interfaces
 * and relays each one to the matching playlistcore listener, passing itself as the source. Each
 * a(...) setter stores one listener per type, and a later call replaces the earlier one. A
 * listener may be null; the event is then dropped after any local state has been updated.
 * Subclasses supply the playback calls and hand this object to their player.
 */
package com.zalletia.android.infiniapp.player.playlist;

import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;
import com.devbrackets.android.playlistcore.api.MediaPlayerApi;
import com.devbrackets.android.playlistcore.listener.OnMediaBufferUpdateListener;
import com.devbrackets.android.playlistcore.listener.OnMediaCompletionListener;
import com.devbrackets.android.playlistcore.listener.OnMediaErrorListener;
import com.devbrackets.android.playlistcore.listener.OnMediaPreparedListener;
import com.devbrackets.android.playlistcore.listener.OnMediaSeekCompletionListener;

public abstract class BaseMediaApi implements OnBufferUpdateListener, OnCompletionListener, OnErrorListener, OnPreparedListener, OnSeekCompletionListener, MediaPlayerApi {
    protected OnMediaPreparedListener preparedListener;
    protected OnMediaCompletionListener completionListener;
    protected OnMediaSeekCompletionListener seekCompletionListener;
    protected OnMediaErrorListener errorListener;
    protected OnMediaBufferUpdateListener bufferUpdateListener;
    /**
     * Set to true on the first prepared event; nothing in this class clears it again.
     */
    protected boolean prepared;
    /**
     * Holds the last percentage passed to a(int) and stays 0 until the first buffer update
     * arrives.
     */
    protected int bufferPercent;

    @Override
    public void a(OnMediaPreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public void a(OnMediaBufferUpdateListener listener) {
        this.bufferUpdateListener = listener;
    }

    @Override
    public void a(OnMediaSeekCompletionListener listener) {
        this.seekCompletionListener = listener;
    }

    @Override
    public void a(OnMediaCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void a(OnMediaErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void b() {
        if (completionListener != null) {
            completionListener.a(BaseMediaApi.this);
        }
    }

    @Override
    public void c() {
        prepared = true;
        if (preparedListener != null) {
            preparedListener.c(BaseMediaApi.this);
        }
    }

    @Override
    public boolean a(Exception e) {
        // With no error listener set this returns false, so the error is reported as not handled.
        return errorListener != null && errorListener.b(BaseMediaApi.this);
    }

    @Override
    public void a() {
        if (seekCompletionListener != null) {
            seekCompletionListener.d(BaseMediaApi.this);
        }
    }

    @Override
    public void a(int percent) {
        // The percentage is stored even when no listener is set, so the latest value is kept
        // either way.
        bufferPercent = percent;
        if (bufferUpdateListener != null) {
            bufferUpdateListener.a(this, percent);
        }
    }
}
