/*
 * Adapts an exomedia VideoView to the playlistcore VideoPlayerApi by forwarding each playback and
 * query call to the view. The constructor rejects a null view and registers this object for the
 * view's five event types. Events then pass through the BaseMediaApi handlers to any playlistcore
 * listeners set on this object.
 */
package com.zalletia.android.infiniapp.player.playlist;

import android.net.Uri;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.devbrackets.android.playlistcore.api.VideoPlayerApi;
import com.google.common.base.Preconditions;

public class VideoApi extends BaseMediaApi implements VideoPlayerApi {
    /**
     * Never null after construction, because the constructor checks it before storing it.
     */
    protected VideoView videoView;

    public VideoApi(VideoView videoView) {
        Preconditions.checkNotNull(videoView, "Null parameter %s", "view");
        this.videoView = videoView;

        videoView.setOnErrorListener(VideoApi.this);
        videoView.setOnPreparedListener(VideoApi.this);
        videoView.setOnCompletionListener(VideoApi.this);
        videoView.setOnBufferUpdateListener(VideoApi.this);
        videoView.setOnSeekCompletionListener(VideoApi.this);
    }

    public VideoView getVideoView() {
        return videoView;
    }

    @Override
    public boolean d() {
        return videoView.d();
    }

    @Override
    public void e() {
        videoView.e();
    }

    @Override
    public void f() {
        videoView.f();
    }

    @Override
    public void g() {
        videoView.g();
    }

    @Override
    public void h() {
        videoView.c();
    }

    @Override
    public void i() {
        videoView.a();
    }

    @Override
    public void a(float left, float right) {
        // The view takes a single volume, so the two channel levels are averaged: 1.0 and 0.0 give
        // 0.5.
        videoView.a((left + right) / 2);
    }

    @Override
    public void a(long positionMs) {
        videoView.a(positionMs);
    }

    @Override
    public void a(Uri uri) {
        videoView.setVideoURI(uri);
    }

    @Override
    public long j() {
        return videoView.getCurrentPosition();
    }

    @Override
    public long k() {
        return videoView.getDuration();
    }

    @Override
    public int l() {
        return videoView.getBufferPercentage();
    }

    @Override
    public void a() {
        // Forwards to BaseMediaApi.a(), which notifies the seek-completion listener when one is
        // set.
        super.a();
    }
}
