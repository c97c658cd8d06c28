/*
 * Butter Knife binding for VodCategoryItem.ViewHolder: the constructor finds the name TextView in
 * the source view, and unbind clears that field.
 */
package com.zalletia.android.replaytv.ui.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.android.replaytv.R;

public class VodCategoryItem$ViewHolder_ViewBinding implements Unbinder {
  private VodCategoryItem.ViewHolder target;

  public VodCategoryItem$ViewHolder_ViewBinding(VodCategoryItem.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    VodCategoryItem.ViewHolder target = this.target;
    // The first unbind sets target to null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
