/*
 * Extends the base binding, so the parent binds emptyButton, then binds the required
 * list_recycler_view and parent_container views into list and swipeContainer;
 * findRequiredViewAsType throws if either is missing or of another type.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.zalletia.android.replaytv.R;

public class BaseListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseListFragment target;

  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list_recycler_view, "field 'list'", RecyclerView.class);
    target.swipeContainer =
        Utils.findRequiredViewAsType(
            source, R.id.parent_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
  }

  /**
   * Clears this class's fields first and then calls super.unbind for emptyButton; each level holds
   * its own target and throws if unbound twice.
   */
  @Override
  public void unbind() {
    BaseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.swipeContainer = null;

    super.unbind();
  }
}
