/*
 * Binds the player view, the empty view wrapper and the optional empty button into
 * BaseVideoFragment. videoView and emptyView are required and throw if absent, while a missing
 * emptyButton is left null.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.android.infiniapp.player.widget.LocalVideoView;
import com.zalletia.android.replaytv.R;
import com.santalu.emptyview.EmptyView;

public class BaseVideoFragment_ViewBinding implements Unbinder {
  private BaseVideoFragment target;

  public BaseVideoFragment_ViewBinding(BaseVideoFragment target, View source) {
    this.target = target;

    target.videoView =
        Utils.findRequiredViewAsType(
            source, R.id.player_local_video_view, "field 'videoView'", LocalVideoView.class);
    target.emptyView =
        Utils.findRequiredViewAsType(source, R.id.empty_view_wrapper, "field 'emptyView'", EmptyView.class);
    target.emptyButton = Utils.findOptionalViewAsType(source, R.id.empty_button, "field 'emptyButton'", Button.class);
  }

  /**
   * A second call throws IllegalStateException; otherwise each bound field is set to null.
   */
  @Override
  public void unbind() {
    BaseVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.emptyView = null;
    target.emptyButton = null;
  }
}
