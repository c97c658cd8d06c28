// Stand-in for ExoMedia 4.2.x (com.devbrackets.android.exomedia), which is not served; written from the
// project's callers, under the names they call (A = the seek bar).
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

/** Controls for phones and tablets, with a seek bar. */
public class VideoControlsMobile extends VideoControls {
    protected SeekBar A;
    protected boolean userInteracting;
    protected long seekToTime;

    public VideoControlsMobile(Context context) {
        super(context);
    }

    @Override
    protected String getLayoutResourceName() {
        return "exomedia_default_controls_mobile";
    }

    @Override
    protected View buildProgressView(Context context) {
        A = new SeekBar(context);
        return A;
    }

    @Override
    protected void g() {
        super.g();
        A = find("exomedia_controls_video_seek", A);
    }

    @Override
    protected void h() {
        super.h();
        A.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    seekToTime = progress;
                    a.setText(formatMs(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                userInteracting = true;
                if (q == null || !q.F_()) {
                    t.F_();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                userInteracting = false;
                if (q == null || !q.a(seekToTime)) {
                    t.a(seekToTime);
                }
            }
        });
    }

    @Override
    public void a(long position, long duration, int bufferPercent) {
        if (userInteracting) {
            return;
        }
        super.a(position, duration, bufferPercent);
        A.setMax((int) duration);
        A.setSecondaryProgress((int) (A.getMax() * (bufferPercent / 100f)));
        A.setProgress((int) position);
    }

    @Override
    public void setPosition(long position) {
        super.setPosition(position);
        A.setProgress((int) position);
    }

    @Override
    public void setDuration(long duration) {
        super.setDuration(duration);
        A.setMax((int) duration);
    }
}
