/*
 * Binds BillingRegisterFragment's form, progress bar and billing-choice views from the inflated
 * layout and wires the register and restore buttons to the fragment's click handlers. unbind
 * clears every field and listener, then unbinds the parent. The parent binding is created first,
 * so inherited fields are in place before these.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.android.replaytv.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class BillingRegisterFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BillingRegisterFragment target;

  /**
   * These two views are kept only so unbind can remove their click listeners.
   */
  private View viewAttemptRegisterButton;

  private View viewButtonSubscriptionRestore;

  public BillingRegisterFragment_ViewBinding(final BillingRegisterFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so each of
    // these views must be in the layout.
    target.formFields = Utils.findRequiredViewAsType(source, R.id.form_fields, "field 'formFields'", ViewGroup.class);
    target.formAlreadyRegistered = Utils.findRequiredViewAsType(source, R.id.form_already_registered, "field 'formAlreadyRegistered'", TextView.class);
    target.emailTextField = Utils.findRequiredViewAsType(source, R.id.email_text_field, "field 'emailTextField'", EditText.class);
    target.passwordTextField = Utils.findRequiredViewAsType(source, R.id.password_text_field, "field 'passwordTextField'", EditText.class);
    view = Utils.findRequiredView(source, R.id.attempt_register_button, "field 'attemptRegisterButton' and method 'onClickRegister'");
    target.attemptRegisterButton = Utils.castView(view, R.id.attempt_register_button, "field 'attemptRegisterButton'", Button.class);
    viewAttemptRegisterButton = view;
    // Debounced, so quick repeat taps do not start overlapping registrations or purchases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", MaterialProgressBar.class);
    target.billingChoiceName = Utils.findRequiredViewAsType(source, R.id.billing_choice_name, "field 'billingChoiceName'", TextView.class);
    target.billingChoicePrice = Utils.findRequiredViewAsType(source, R.id.billing_choice_price, "field 'billingChoicePrice'", TextView.class);
    // The restore button is wired only for clicks and stored in no fragment field, yet the layout
    // must still contain it, since findRequiredView throws otherwise.
    view = Utils.findRequiredView(source, R.id.button_subscription_restore, "method 'onClickSubscriptionRestore'");
    viewButtonSubscriptionRestore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubscriptionRestore();
      }
    });
  }

  @Override
  public void unbind() {
    BillingRegisterFragment target = this.target;
    // Unbinding twice fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.formFields = null;
    target.formAlreadyRegistered = null;
    target.emailTextField = null;
    target.passwordTextField = null;
    target.attemptRegisterButton = null;
    target.progressBar = null;
    target.billingChoiceName = null;
    target.billingChoicePrice = null;

    // Removing the listeners keeps a late click from reaching the fragment after its view fields
    // are null.
    viewAttemptRegisterButton.setOnClickListener(null);
    viewAttemptRegisterButton = null;
    viewButtonSubscriptionRestore.setOnClickListener(null);
    viewButtonSubscriptionRestore = null;

    super.unbind();
  }
}
