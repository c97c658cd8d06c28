/*
 * Wires a LoginFragment to its inflated layout. The constructor looks up the login and
 * password-recovery containers, text fields and submit buttons by id and assigns them to the
 * fragment's fields. It then attaches debounced click listeners that call attemptLogin,
 * attemptPasswordRecovery, showPasswordRecoveryForm, showLoginForm and onClickSubscriptionRestore.
 * The five clickable views are kept here so unbind can remove their listeners; the base binding is
 * set up first and released last.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.android.replaytv.R;

public class LoginFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private LoginFragment target;

  /**
   * Kept only so unbind can remove its click listener, as are the other View fields below.
   */
  private View viewLoginSubmit;

  private View viewPasswordRecoverySubmit;

  private View viewPasswordRecovery;

  private View viewForgotPasswordLoginPage;

  private View viewSubscriptionRestore;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.containerLogin = Utils.findRequiredView(source, R.id.container_login, "field 'containerLogin'");
    target.loginLogin = Utils.findRequiredViewAsType(source, R.id.edittext_login_login, "field 'loginLogin'", EditText.class);
    target.loginPassword = Utils.findRequiredViewAsType(source, R.id.edittext_login_password, "field 'loginPassword'", EditText.class);
    // One lookup serves both the button field and its click handler, and the description text
    // names both, so a missing view reports every binding that needed it.
    view = Utils.findRequiredView(source, R.id.button_login_submit_form, "field 'loginButtonSubmit' and method 'attemptLogin'");
    target.loginButtonSubmit = Utils.castView(view, R.id.button_login_submit_form, "field 'loginButtonSubmit'", CircularProgressButton.class);
    viewLoginSubmit = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, which keeps a quick double tap from calling attemptLogin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.attemptLogin();
      }
    });
    target.containerPasswordRecovery = Utils.findRequiredView(source, R.id.container_password_recovery, "field 'containerPasswordRecovery'");
    target.passwordRecoveryEmail = Utils.findRequiredViewAsType(source, R.id.edittext_password_recovery_email, "field 'passwordRecoveryEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_password_recovery_submit_form, "field 'passwordRecoveryButtonSubmit' and method 'attemptPasswordRecovery'");
    target.passwordRecoveryButtonSubmit = Utils.castView(view, R.id.button_password_recovery_submit_form, "field 'passwordRecoveryButtonSubmit'", CircularProgressButton.class);
    viewPasswordRecoverySubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.attemptPasswordRecovery();
      }
    });
    // These three views are bound only for their click handlers, so the fragment gets no field for
    // them.
    view = Utils.findRequiredView(source, R.id.button_login_password_recovery, "method 'showPasswordRecoveryForm'");
    viewPasswordRecovery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPasswordRecoveryForm();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_forgot_password_login_page, "method 'showLoginForm'");
    viewForgotPasswordLoginPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLoginForm();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_login_subscription_restore, "method 'onClickSubscriptionRestore'");
    viewSubscriptionRestore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubscriptionRestore();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // Reading and clearing target first makes unbind one-shot: a repeat call throws instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLogin = null;
    target.loginLogin = null;
    target.loginPassword = null;
    target.loginButtonSubmit = null;
    target.containerPasswordRecovery = null;
    target.passwordRecoveryEmail = null;
    target.passwordRecoveryButtonSubmit = null;

    // Removing each listener drops the anonymous class's captured reference to the fragment, so
    // the views no longer keep it reachable.
    viewLoginSubmit.setOnClickListener(null);
    viewLoginSubmit = null;
    viewPasswordRecoverySubmit.setOnClickListener(null);
    viewPasswordRecoverySubmit = null;
    viewPasswordRecovery.setOnClickListener(null);
    viewPasswordRecovery = null;
    viewForgotPasswordLoginPage.setOnClickListener(null);
    viewForgotPasswordLoginPage = null;
    viewSubscriptionRestore.setOnClickListener(null);
    viewSubscriptionRestore = null;

    // The base binding is released only after this class has cleared its own fields and listeners,
    // the reverse of the constructor's order.
    super.unbind();
  }
}
