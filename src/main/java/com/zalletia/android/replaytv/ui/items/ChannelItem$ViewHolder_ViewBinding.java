/*
 * Sets the channel holder's normal and grayscale logo views from the item view by id, failing with
 * an exception if either is missing or not an ImageView, and clears both on unbind.
 */
package com.zalletia.android.replaytv.ui.items;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.android.replaytv.R;

public class ChannelItem$ViewHolder_ViewBinding implements Unbinder {
  private ChannelItem.ViewHolder target;

  public ChannelItem$ViewHolder_ViewBinding(ChannelItem.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.imageGrayscale = Utils.findRequiredViewAsType(source, R.id.image_grayscale, "field 'imageGrayscale'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChannelItem.ViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.imageGrayscale = null;
  }
}
