/*
 * Binds the landing fragment's two buttons after the base bindings have run. Each Button is stored
 * on the fragment and its clicks go to a matching fragment method through a debouncing listener.
 * unbind undoes this in a fixed order: it clears the target, nulls the button fields, detaches the
 * listeners and only then lets the base class release its own bindings.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.android.replaytv.R;

public class LandingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private LandingFragment target;

  /**
   * The views are kept here so unbind can detach their click listeners after the fragment's fields
   * have been nulled.
   */
  private View buttonRegisterView;
  private View buttonAlreadySubscriberView;

  public LandingFragment_ViewBinding(final LandingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the layout has no view with this id,
    // so a missing button fails at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.button_register, "field 'buttonRegister' and method 'onClickLandingButtonRegister'");
    target.buttonRegister = Utils.castView(view, R.id.button_register, "field 'buttonRegister'", Button.class);
    buttonRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLandingButtonRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_already_registered, "field 'buttonAlreadySubscriber' and method 'onClickLandingButtonAlreadySubscriber'");
    target.buttonAlreadySubscriber = Utils.castView(view, R.id.button_already_registered, "field 'buttonAlreadySubscriber'", Button.class);
    buttonAlreadySubscriberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickLandingButtonAlreadySubscriber();
      }
    });
  }

  @Override
  public void unbind() {
    LandingFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonRegister = null;
    target.buttonAlreadySubscriber = null;

    buttonRegisterView.setOnClickListener(null);
    buttonRegisterView = null;
    buttonAlreadySubscriberView.setOnClickListener(null);
    buttonAlreadySubscriberView = null;

    // The base bindings are released last, after this class has cleaned up its own views.
    super.unbind();
  }
}
