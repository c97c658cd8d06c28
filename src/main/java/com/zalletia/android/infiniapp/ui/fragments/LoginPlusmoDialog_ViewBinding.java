/*
 * Binds the phone number field and progress bar of a LoginPlusmoDialog to views found under a
 * given root view, and clears both references again on unbind.
 */
package com.zalletia.android.infiniapp.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.android.infiniapp.R;

public class LoginPlusmoDialog_ViewBinding implements Unbinder {
  private LoginPlusmoDialog target;

  public LoginPlusmoDialog_ViewBinding(LoginPlusmoDialog target, View source) {
    this.target = target;

    target.phoneNumberText = Utils.findRequiredViewAsType(source, R.id.phone_number_text, "field 'phoneNumberText'", EditText.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'loadingProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LoginPlusmoDialog target = this.target;
    // Unbind works once per binding; a second call throws here because target was set to null by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumberText = null;
    target.loadingProgress = null;
  }
}
