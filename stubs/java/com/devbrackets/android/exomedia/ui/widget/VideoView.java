// Stand-in for ExoMedia 4.2.x (com.devbrackets.android.exomedia), which is not served; written from the
// project's callers, under the names they call. Playback is handed on to ExoPlayer 2.14.2; there is no
// screen here, so the view shows no picture.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.devbrackets.android.exomedia.core.exoplayer.ExoMediaPlayer;
import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;
import com.devbrackets.android.exomedia.util.DeviceUtil;

/**
 * A video player view: a (blank) video surface, a preview image and the controls, over the player.
 * a = videoControls, e = deviceUtil.
 */
public class VideoView extends FrameLayout {
    protected VideoControls a;
    protected DeviceUtil e = new DeviceUtil();
    protected ExoMediaPlayer player;
    protected View surface;
    protected ImageView previewImageView;

    protected OnPreparedListener preparedListener;
    protected OnCompletionListener completionListener;

    /** Holds what the layout attributes ask for. */
    protected class AttributeContainer {
        public boolean useDefaultControls;

        public AttributeContainer(Context context, AttributeSet attrs) {
            useDefaultControls = attrs != null
                    && attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res-auto", "useDefaultControls", false);
        }
    }

    public VideoView(Context context) {
        super(context);
        setup(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup(context, attrs);
    }

    protected void setup(Context context, AttributeSet attrs) {
        player = new ExoMediaPlayer(context);
        player.preparedListener = new OnPreparedListener() {
            @Override
            public void c() {
                onPlaybackPrepared();
            }
        };
        player.completionListener = new OnCompletionListener() {
            @Override
            public void b() {
                onPlaybackEnded();
            }
        };
        // A plain View that never receives decoded frames, so this stub shows no video picture,
        // unlike ExoMedia, whose VideoView renders the video onto a texture or surface view.
        surface = new View(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        previewImageView = new ImageView(context);
        previewImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(previewImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        a(new AttributeContainer(context, attrs));
    }

    /** postInit: installs the default controls when the layout asks for them. */
    protected void a(AttributeContainer container) {
        if (container.useDefaultControls) {
            setControls(e.b(getContext()) ? new VideoControlsLeanback(getContext()) : new VideoControlsMobile(getContext()));
        }
    }

    public void setControls(VideoControls controls) {
        if (a != null && a != controls) {
            a.setVideoView(null);
            removeView(a);
        }
        a = controls;
        if (controls != null) {
            controls.setVideoView(this);
            if (controls.getParent() == null) {
                addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
    }

    public VideoControls getVideoControls() {
        return a;
    }

    public ImageView getPreviewImageView() {
        return previewImageView;
    }

    public void showControls() {
        if (a != null) {
            a.c();
            if (d()) {
                a.hideDelayed();
            }
        }
    }

    public void setVideoURI(Uri uri) {
        player.setUri(uri);
        if (uri != null) {
            player.prepare();
            if (a != null) {
                a.b(true);
            }
        }
    }

    protected void onPlaybackPrepared() {
        if (a != null) {
            a.setDuration(getDuration());
            a.b();
        }
        if (preparedListener != null) {
            preparedListener.c();
        }
    }

    protected void onPlaybackEnded() {
        setKeepScreenOn(false);
        if (a != null) {
            a.c(false);
            a.c();
        }
        if (completionListener != null) {
            completionListener.b();
        }
    }

    /** isPlaying */
    public boolean d() {
        return player.isPlaying();
    }

    /** start */
    public void e() {
        player.start();
        previewImageView.setVisibility(GONE);
        setKeepScreenOn(true);
        if (a != null) {
            a.c(true);
        }
    }

    /** pause */
    public void f() {
        player.pause();
        setKeepScreenOn(false);
        if (a != null) {
            a.c(false);
        }
    }

    /** stopPlayback */
    public void g() {
        player.stop();
        setKeepScreenOn(false);
        if (a != null) {
            a.c(false);
        }
    }

    /** reset: stops and forgets the media. */
    public void c() {
        g();
        player.setUri(null);
    }

    /** release: frees the player; a later uri makes a new one. */
    public void a() {
        g();
        player.release();
    }

    /** setVolume */
    public boolean a(float volume) {
        player.setVolume(volume);
        return true;
    }

    /** seekTo */
    public void a(long positionMs) {
        player.seekTo(positionMs);
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public int getBufferPercentage() {
        return player.getBufferPercentage();
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        player.errorListener = listener;
    }

    public void setOnBufferUpdateListener(OnBufferUpdateListener listener) {
        player.bufferUpdateListener = listener;
    }

    public void setOnSeekCompletionListener(OnSeekCompletionListener listener) {
        player.seekCompletionListener = listener;
    }
}
