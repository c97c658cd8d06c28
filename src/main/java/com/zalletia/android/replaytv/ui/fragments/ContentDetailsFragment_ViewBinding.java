/*
 * Wires the details layout's play button to the fragment's onClickButtonPlay through a debouncing
 * listener. Unbinding removes that wiring and then runs the parent binding's unbind.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.android.replaytv.R;

public class ContentDetailsFragment_ViewBinding extends BaseDetailsFragment_ViewBinding {
  private ContentDetailsFragment target;

  private View playButtonView;

  public ContentDetailsFragment_ViewBinding(final ContentDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // This throws if the layout lacks the play button, and the description text names the method
    // the view is bound to.
    view = Utils.findRequiredView(source, R.id.content_fab_play, "method 'onClickButtonPlay'");
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickButtonPlay();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    playButtonView.setOnClickListener(null);
    playButtonView = null;

    super.unbind();
  }
}
