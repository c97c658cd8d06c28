/*
 * Finds the list fragment's header image and its download and play buttons in the inflated layout,
 * after the parent binding has bound its own views. On unbind it clears those fields before the
 * parent's unbind runs.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.zalletia.android.replaytv.R;

public class ContentListFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private ContentListFragment target;

  public ContentListFragment_ViewBinding(ContentListFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type.
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.content_list_header_image, "field 'headerImage'", ImageView.class);
    target.buttonDownload = Utils.findRequiredViewAsType(source, R.id.content_list_fab_download, "field 'buttonDownload'", FloatingActionButton.class);
    target.buttonPlay = Utils.findRequiredViewAsType(source, R.id.content_list_fab_play, "field 'buttonPlay'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ContentListFragment target = this.target;
    // Unbinding twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerImage = null;
    target.buttonDownload = null;
    target.buttonPlay = null;

    super.unbind();
  }
}
