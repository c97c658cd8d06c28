// Stand-in for ExoMedia 4.2.x (com.devbrackets.android.exomedia), which is not served; written from the
// project's callers. A plain view: it needs no leanback library.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/** Controls for television devices, with a progress bar in place of the seek bar. */
public class VideoControlsLeanback extends VideoControls {
    protected ProgressBar progressBar;

    public VideoControlsLeanback(Context context) {
        super(context);
    }

    @Override
    protected String getLayoutResourceName() {
        return "exomedia_default_controls_leanback";
    }

    @Override
    protected View buildProgressView(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        return progressBar;
    }

    @Override
    protected void g() {
        super.g();
        progressBar = find("exomedia_controls_video_progress", progressBar);
    }

    @Override
    public void a(long position, long duration, int bufferPercent) {
        super.a(position, duration, bufferPercent);
        progressBar.setMax((int) duration);
        progressBar.setSecondaryProgress((int) (progressBar.getMax() * (bufferPercent / 100f)));
        progressBar.setProgress((int) position);
    }

    @Override
    public void setPosition(long position) {
        super.setPosition(position);
        progressBar.setProgress((int) position);
    }

    @Override
    public void setDuration(long duration) {
        super.setDuration(duration);
        progressBar.setMax((int) duration);
    }
}
