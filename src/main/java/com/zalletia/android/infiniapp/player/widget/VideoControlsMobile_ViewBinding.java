/*
 * ButterKnife binding for VideoControlsMobile: the constructor finds the full-screen button by id
 * under source and stores it on the target. unbind clears that field, and a second unbind call
 * throws IllegalStateException.
 */
package com.zalletia.android.infiniapp.player.widget;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.android.infiniapp.R;

public class VideoControlsMobile_ViewBinding implements Unbinder {
  private VideoControlsMobile target;

  public VideoControlsMobile_ViewBinding(VideoControlsMobile target, View source) {
    this.target = target;

    // Throws IllegalStateException if no view with this id exists or it is not an ImageButton.
    target.fullScreenButton = Utils.findRequiredViewAsType(source, R.id.exomedia_controls_fullscreen_btn, "field 'fullScreenButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    VideoControlsMobile target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind call fail the null check above.
    this.target = null;

    target.fullScreenButton = null;
  }
}
