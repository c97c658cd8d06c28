/*
 * Binds BaseDetailsFragment's four views from the inflated layout after BaseFragment's own
 * bindings, and clears them again on unbind.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.ui.widget.ExtendedEmptyView;

public class BaseDetailsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseDetailsFragment target;

  public BaseDetailsFragment_ViewBinding(BaseDetailsFragment target, View source) {
    // The parent binding runs first, so BaseFragment's views are bound before these four.
    super(target, source);

    this.target = target;

    // Each lookup requires the id to be present with the given type; a layout without it fails
    // here, naming the field in the message.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view_wrapper, "field 'emptyView'", ExtendedEmptyView.class);
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.content_list_header_image, "field 'headerImage'", ImageView.class);
    target.contentTitle = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'contentTitle'", TextView.class);
    target.contentDescription = Utils.findRequiredViewAsType(source, R.id.content_description, "field 'contentDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseDetailsFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.headerImage = null;
    target.contentTitle = null;
    target.contentDescription = null;

    super.unbind();
  }
}
