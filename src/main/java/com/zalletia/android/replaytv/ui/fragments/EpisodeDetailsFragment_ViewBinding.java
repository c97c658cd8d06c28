/*
 * Wires EpisodeDetailsFragment's views on top of the base bindings. The download button is looked
 * up, stored in buttonDownload and routed to onClickButtonDownload, and the play button is routed
 * to onClickButtonPlay, both through debounced click listeners. unbind undoes this and may run
 * only once.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.android.replaytv.R;

public class EpisodeDetailsFragment_ViewBinding extends BaseDetailsFragment_ViewBinding {
  private EpisodeDetailsFragment target;

  /**
   * Kept only so unbind can remove the listeners set here.
   */
  private View downloadView;
  private View playView;

  public EpisodeDetailsFragment_ViewBinding(final EpisodeDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.content_fab_download, "field 'buttonDownload' and method 'onClickButtonDownload'");
    target.buttonDownload = Utils.findRequiredViewAsType(view, R.id.content_fab_download, "field 'buttonDownload'", FloatingActionButton.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButtonDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.content_fab_play, "method 'onClickButtonPlay'");
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButtonPlay();
      }
    });
  }

  @Override
  public void unbind() {
    EpisodeDetailsFragment target = this.target;
    // A second unbind fails because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonDownload = null;

    downloadView.setOnClickListener(null);
    downloadView = null;
    playView.setOnClickListener(null);
    playView = null;

    // The base bindings are released last, after this class's own.
    super.unbind();
  }
}
