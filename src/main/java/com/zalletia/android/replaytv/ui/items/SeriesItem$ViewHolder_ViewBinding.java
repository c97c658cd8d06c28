/*
 * Butter Knife binding for SeriesItem.ViewHolder: the constructor finds the title TextView and the
 * image ImageView inside the source view and assigns them to the holder. unbind sets both fields
 * to null and releases the holder.
 */
package com.zalletia.android.replaytv.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.android.replaytv.R;

public class SeriesItem$ViewHolder_ViewBinding implements Unbinder {
  private SeriesItem.ViewHolder target;

  public SeriesItem$ViewHolder_ViewBinding(SeriesItem.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'name'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    SeriesItem.ViewHolder target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.image = null;
  }
}
