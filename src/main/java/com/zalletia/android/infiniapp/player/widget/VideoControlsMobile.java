/*
 * Extends the library's mobile controls with a ButterKnife-bound full-screen button, Material
 * icons for the buttons, and an option to keep the controls container hidden. g binds the views, i
 * sets the icons, and h wires the full-screen click, which reuses the onCastButtonClicked
 * callback. While controlsContainerHidden is true, c and d skip the superclass and keep container
 * j GONE.
 */
package com.zalletia.android.infiniapp.player.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.devbrackets.android.exomedia.ui.widget.VideoControls;
import com.devbrackets.android.exomedia.util.Repeater;
import com.devbrackets.android.exomedia.util.ResourceUtil;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.zalletia.android.infiniapp.R;
import com.zalletia.android.infiniapp.player.listener.VideoControlsButtonListener;

/**
 * Mobile video controls using Material icons, with skip previous / next buttons
 * and an additional full screen button.
 */
public class VideoControlsMobile extends com.devbrackets.android.exomedia.ui.widget.VideoControlsMobile {
    /**
     * Null until ButterKnife.bind runs in g, so i, h and setFullScreenButtonRemoved all depend on
     * that binding having happened.
     */
    @BindView(R.id.exomedia_controls_fullscreen_btn)
    protected ImageButton fullScreenButton;

    /**
     * When true, c and d both hide container j instead of running the superclass logic.
     */
    protected boolean controlsContainerHidden = false;

    public VideoControlsMobile(Context context) {
        super(context);
        // t is replaced right after construction so the cast to InternalListener in
        // onFullScreenButtonClicked holds.
        t = new InternalListener();
    }

    protected class InternalListener extends VideoControls.InternalListener implements VideoControlsButtonListener {
        @Override
        public boolean onCastButtonClicked() {
            // Returning false marks the click as not handled, and nothing else runs.
            return false;
        }
    }

    @Override
    protected void g() {
        super.g();
        // Fills fullScreenButton; the generated binding throws if exomedia_controls_fullscreen_btn
        // is missing or is not an ImageButton.
        ButterKnife.bind(this);
    }

    @Override
    protected void i() {
        Context context = g.getContext();
        // Each button gets an IconicsDrawable sized by video_player_controls_button_size and
        // tinted with the default controls selector; g shows skip-previous.
        Drawable rewindDrawable = new IconicsDrawable(context, GoogleMaterial.Icon.gmd_skip_previous)
                .sizeRes(R.dimen.video_player_controls_button_size);
        rewindDrawable.setTintList(ResourceUtil.b(context, R.color.exomedia_default_controls_button_selector));
        g.setImageDrawable(rewindDrawable);
        context = f.getContext();
        // l and m hold the play and pause drawables, and f starts out showing play.
        l = new IconicsDrawable(context, GoogleMaterial.Icon.gmd_play_arrow)
                .sizeRes(R.dimen.video_player_controls_button_size);
        l.setTintList(ResourceUtil.b(context, R.color.exomedia_default_controls_button_selector));
        m = new IconicsDrawable(context, GoogleMaterial.Icon.gmd_pause)
                .sizeRes(R.dimen.video_player_controls_button_size);
        m.setTintList(ResourceUtil.b(context, R.color.exomedia_default_controls_button_selector));
        f.setImageDrawable(l);
        context = h.getContext();
        // h shows skip-next instead of a fast-forward arrow.
        Drawable fastForwardDrawable = new IconicsDrawable(context, GoogleMaterial.Icon.gmd_skip_next)
                .sizeRes(R.dimen.video_player_controls_button_size);
        fastForwardDrawable.setTintList(ResourceUtil.b(context, R.color.exomedia_default_controls_button_selector));
        h.setImageDrawable(fastForwardDrawable);
        context = fullScreenButton.getContext();
        Drawable fullScreenDrawable = new IconicsDrawable(context, GoogleMaterial.Icon.gmd_fullscreen)
                .sizeRes(R.dimen.video_player_controls_button_size);
        fullScreenDrawable.setTintList(ResourceUtil.b(context, R.color.exomedia_default_controls_button_selector));
        fullScreenButton.setImageDrawable(fullScreenDrawable);
    }

    public void setFullScreenButtonRemoved(boolean removed) {
        // GONE rather than INVISIBLE, so the button also takes no layout space.
        fullScreenButton.setVisibility(removed ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void h() {
        super.h();
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onFullScreenButtonClicked();
            }
        });
    }

    @Override
    protected boolean m() {
        return true;
    }

    public void setSeekBarEnabled(boolean enabled) {
        A.setEnabled(enabled);
    }

    public Repeater getProgressPollRepeater() {
        return o;
    }

    public void registerRepeatListener() {
        // Each repeat of o calls o(), and this runs once per call to registerRepeatListener.
        o.a(new Repeater.RepeatListener() {
            @Override
            public void a() {
                o();
            }
        });
    }

    public void setHideControlsContainer(boolean hideControlsContainer) {
        controlsContainerHidden = hideControlsContainer;
        // Passing false only clears the flag; it does not make j visible again.
        if (hideControlsContainer) {
            j.setVisibility(GONE);
        }
    }

    @Override
    public void c() {
        // With the flag set, a show request turns into a hide, so the container stays hidden.
        if (!controlsContainerHidden) {
            super.c();
        } else {
            d();
        }
    }

    @Override
    public void d() {
        if (!controlsContainerHidden) {
            super.d();
        } else {
            // Pending messages on n and running animations are cleared first, so nothing already
            // queued acts after j is hidden.
            n.removeCallbacksAndMessages(null);
            clearAnimation();
            j.setVisibility(GONE);
        }
    }

    protected void onFullScreenButtonClicked() {
        // The external button listener gets the click first; the internal listener only handles it if not consumed
        if (r instanceof VideoControlsButtonListener && ((VideoControlsButtonListener) r).onCastButtonClicked()) {
            // The external listener returned true, so the click is consumed and the internal
            // listener is skipped.
            return;
        }
        ((InternalListener) t).onCastButtonClicked();
    }

}
