/*
 * Binds RegisterFragment's email and password fields and its register button by id, and attaches
 * debounced click listeners that call attemptRegistration and onClickAlreadyRegistered. unbind
 * reverses this only once, clearing the fields and listeners before releasing the base binding.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.view.View;
import android.widget.EditText;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.android.replaytv.R;

public class RegisterFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Nulled by unbind, so a second call to unbind throws.
   */
  private RegisterFragment target;

  private View viewAttemptRegister;

  private View viewAlreadyRegistered;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.emailTextField = Utils.findRequiredViewAsType(source, R.id.email_text_field, "field 'emailTextField'", EditText.class);
    target.passwordTextField = Utils.findRequiredViewAsType(source, R.id.password_text_field, "field 'passwordTextField'", EditText.class);
    // The register button is looked up once for both its field and its click handler.
    view = Utils.findRequiredView(source, R.id.attempt_register_button, "field 'attemptRegisterButton' and method 'attemptRegistration'");
    target.attemptRegisterButton = Utils.castView(view, R.id.attempt_register_button, "field 'attemptRegisterButton'", CircularProgressButton.class);
    viewAttemptRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.attemptRegistration();
      }
    });
    // This view is bound only for its click handler; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.button_already_registered, "method 'onClickAlreadyRegistered'");
    viewAlreadyRegistered = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAlreadyRegistered();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailTextField = null;
    target.passwordTextField = null;
    target.attemptRegisterButton = null;

    // Removing the listeners drops their captured reference to the fragment.
    viewAttemptRegister.setOnClickListener(null);
    viewAttemptRegister = null;
    viewAlreadyRegistered.setOnClickListener(null);
    viewAlreadyRegistered = null;

    super.unbind();
  }
}
