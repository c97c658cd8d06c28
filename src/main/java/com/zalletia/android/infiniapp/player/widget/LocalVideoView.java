/*
 * A VideoView that replaces its controls with this package's own after super.a has handled the
 * attribute container. It uses the leanback variant when e.b(getContext()) returns true and the
 * mobile variant otherwise. The constructors only forward to the superclass.
 */
package com.zalletia.android.infiniapp.player.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.devbrackets.android.exomedia.ui.widget.VideoControls;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

public class LocalVideoView extends VideoView {

    public LocalVideoView(Context context) {
        super(context);
    }

    public LocalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public LocalVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public LocalVideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void a(AttributeContainer container) {
        super.a(container);
        // Runs after super.a, so this setControls call is the last controls assignment made in
        // this method.
        setControls(e.b(getContext())
                ? new VideoControlsLeanback(getContext())
                : new VideoControlsMobile(getContext()));
    }

    @Override
    public VideoControls getVideoControls() {
        return a;
    }


}
