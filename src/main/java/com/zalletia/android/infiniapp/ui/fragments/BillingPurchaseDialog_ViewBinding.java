/*
 * Binds the purchase dialog's progress bar and confirm button by id into the dialog's fields,
 * failing if either view is missing from the layout, and clears them again on unbind.
 */
package com.zalletia.android.infiniapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.android.infiniapp.R;

public class BillingPurchaseDialog_ViewBinding implements Unbinder {
  private BillingPurchaseDialog target;

  public BillingPurchaseDialog_ViewBinding(BillingPurchaseDialog target, View source) {
    this.target = target;

    target.billingProgress = Utils.findRequiredViewAsType(source, R.id.dialog_processing, "field 'billingProgress'", ProgressBar.class);
    target.billingButton = Utils.findRequiredViewAsType(source, R.id.dialog_confirm_button, "field 'billingButton'", Button.class);
  }

  @Override
  public void unbind() {
    BillingPurchaseDialog target = this.target;
    // The first unbind nulls target, so a second call finds it null and throws; each binding may
    // be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billingProgress = null;
    target.billingButton = null;
  }
}
