/*
 * Binds BillingFragment's four view fields from the inflated layout and wires the subscription and
 * restore buttons to the fragment's click handlers; unbind undoes all of it. The parent binding is
 * constructed first and unbound last, so the base-class fields share the same lifecycle.
 */
package com.zalletia.android.replaytv.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.android.replaytv.R;

public class BillingFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BillingFragment target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View viewButtonSubscriptionRestore;

  private View viewButtonSubscription;

  public BillingFragment_ViewBinding(final BillingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so both buttons, the text view and the
    // headline must be in the layout.
    view = Utils.findRequiredView(source, R.id.button_subscription, "field 'billingButton' and method 'onClickSubscription'");
    target.billingButton = Utils.castView(view, R.id.button_subscription, "field 'billingButton'", Button.class);
    viewButtonSubscription = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start two
    // purchases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubscription();
      }
    });
    target.billingTextAlreadySubscriber = Utils.findRequiredView(source, R.id.text_already_subscriber, "field 'billingTextAlreadySubscriber'");
    view = Utils.findRequiredView(source, R.id.button_subscription_restore, "field 'billingButtonRestore' and method 'onClickSubscriptionRestore'");
    target.billingButtonRestore = Utils.castView(view, R.id.button_subscription_restore, "field 'billingButtonRestore'", Button.class);
    viewButtonSubscriptionRestore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubscriptionRestore();
      }
    });
    target.billingHeadline = Utils.findRequiredViewAsType(source, R.id.headline, "field 'billingHeadline'", TextView.class);
  }

  @Override
  public void unbind() {
    BillingFragment target = this.target;
    // A second unbind fails here, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billingButton = null;
    target.billingTextAlreadySubscriber = null;
    target.billingButtonRestore = null;
    target.billingHeadline = null;

    viewButtonSubscription.setOnClickListener(null);
    viewButtonSubscription = null;
    viewButtonSubscriptionRestore.setOnClickListener(null);
    viewButtonSubscriptionRestore = null;

    super.unbind();
  }
}
