/*
 * Fills the title, logo and nested list fields of a ChannelScheduleRaw.ViewHolder from its item
 * view, and empties them again in unbind. ButterKnife.bind in the holder's constructor finds this
 * class by its name.
 */
package com.zalletia.android.replaytv.ui.items;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.android.replaytv.R;

public class ChannelScheduleRaw$ViewHolder_ViewBinding implements Unbinder {
  private ChannelScheduleRaw.ViewHolder target;

  public ChannelScheduleRaw$ViewHolder_ViewBinding(ChannelScheduleRaw.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the layout lacks the id or the view there
    // has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.raw_title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.raw_image, "field 'image'", ImageView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list_recycler_view, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChannelScheduleRaw.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.image = null;
    target.list = null;
  }
}
