/*
 * Binds the four registration text fields of a RegisterDialog to their views after handing the
 * same target and root view to the AuthenticationDialog binding, and nulls them on unbind.
 */
package com.zalletia.android.infiniapp.ui.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.zalletia.android.infiniapp.R;

public class RegisterDialog_ViewBinding extends AuthenticationDialog_ViewBinding {
  private RegisterDialog target;

  public RegisterDialog_ViewBinding(RegisterDialog target, View source) {
    super(target, source);
    this.target = target;

    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", EditText.class);
    target.passwordText = Utils.findRequiredViewAsType(source, R.id.password_text, "field 'passwordText'", EditText.class);
    target.passwordConfirmText = Utils.findRequiredViewAsType(source, R.id.password_confirm_text, "field 'passwordConfirmText'", EditText.class);
    target.codepromoText = Utils.findRequiredViewAsType(source, R.id.codepromo_text, "field 'codepromoText'", EditText.class);
  }

  @Override
  public void unbind() {
    RegisterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginText = null;
    target.passwordText = null;
    target.passwordConfirmText = null;
    target.codepromoText = null;

    // Own fields are cleared before the parent unbind runs; a repeated unbind throws above and
    // never reaches this call.
    super.unbind();
  }
}
