/*
 * Binds the email field of a RecoverDialog to the view with id login_text, failing if that view is
 * missing or not an EditText, and nulls the field again on unbind.
 */
package com.zalletia.android.infiniapp.ui.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.android.infiniapp.R;

public class RecoverDialog_ViewBinding implements Unbinder {
  private RecoverDialog target;

  public RecoverDialog_ViewBinding(RecoverDialog target, View source) {
    this.target = target;

    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", EditText.class);
  }

  @Override
  public void unbind() {
    RecoverDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginText = null;
  }
}
