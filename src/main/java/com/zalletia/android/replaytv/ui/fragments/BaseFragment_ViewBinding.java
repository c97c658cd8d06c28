/*
 * Binds the optional empty_button view into BaseFragment's emptyButton field and clears it again
 * on unbind; a layout without that view leaves the field null.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.android.replaytv.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.emptyButton = Utils.findOptionalViewAsType(source, R.id.empty_button, "field 'emptyButton'", Button.class);
  }

  /**
   * Runs once per binding: a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyButton = null;
  }
}
