/*
 * Looks up the progress bar and confirm button by id in the given view and casts them into the
 * subscription dialog's fields. On unbind it nulls those fields and drops its reference to the
 * dialog.
 */
package com.zalletia.android.infiniapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.android.infiniapp.R;

public class BillingSubscriptionDialog_ViewBinding implements Unbinder {
  private BillingSubscriptionDialog target;

  public BillingSubscriptionDialog_ViewBinding(BillingSubscriptionDialog target, View source) {
    this.target = target;

    target.billingProgress = Utils.findRequiredViewAsType(source, R.id.dialog_processing, "field 'billingProgress'", ProgressBar.class);
    target.billingButton = Utils.findRequiredViewAsType(source, R.id.dialog_confirm_button, "field 'billingButton'", Button.class);
  }

  @Override
  public void unbind() {
    BillingSubscriptionDialog target = this.target;
    // Guards against a repeated unbind: target is nulled on the first call, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billingProgress = null;
    target.billingButton = null;
  }
}
