/*
 * Extends the parent dialog's binding. The superclass binds the inherited views first, then the
 * login and password fields are bound here. unbind clears these two fields before delegating to
 * the parent's unbind.
 */
package com.zalletia.android.infiniapp.ui.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.zalletia.android.infiniapp.R;

public class LoginDialog_ViewBinding extends AuthenticationDialog_ViewBinding {
  private LoginDialog target;

  public LoginDialog_ViewBinding(LoginDialog target, View source) {
    super(target, source);

    this.target = target;

    target.loginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'loginText'", EditText.class);
    target.passwordText = Utils.findRequiredViewAsType(source, R.id.password_text, "field 'passwordText'", EditText.class);
  }

  @Override
  public void unbind() {
    LoginDialog target = this.target;
    // Each level keeps its own target, so a repeated unbind throws here before it reaches the
    // parent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginText = null;
    target.passwordText = null;

    super.unbind();
  }
}
