/*
 * Connects BillingSubscriptionDialog's six view fields to views under the inflated root and clears
 * them again on unbind. The constructor looks up each id and casts the view, throwing if a view is
 * missing or of the wrong type. The description string names the field in that error.
 */
package com.zalletia.android.infiniapp.tv.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.android.infiniapp.R;

public class BillingSubscriptionDialog_ViewBinding implements Unbinder {
  private BillingSubscriptionDialog target;

  public BillingSubscriptionDialog_ViewBinding(BillingSubscriptionDialog target, View source) {
    this.target = target;

    target.billingProgress = Utils.findRequiredViewAsType(source, R.id.dialog_processing, "field 'billingProgress'", ProgressBar.class);
    target.billingButton = Utils.findRequiredViewAsType(source, R.id.subscription_button, "field 'billingButton'", LinearLayout.class);
    target.termsLoading = Utils.findRequiredViewAsType(source, R.id.terms_loading, "field 'termsLoading'", ProgressBar.class);
    target.termsContainer = Utils.findRequiredViewAsType(source, R.id.terms_container, "field 'termsContainer'", LinearLayout.class);
    target.termsCloseButton = Utils.findRequiredViewAsType(source, R.id.terms_close_button, "field 'termsCloseButton'", Button.class);
    target.termsWebView = Utils.findRequiredViewAsType(source, R.id.terms_webview, "field 'termsWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    BillingSubscriptionDialog target = this.target;
    // Unbind works only once: target is cleared first, so a second call throws instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.billingProgress = null;
    target.billingButton = null;
    target.termsLoading = null;
    target.termsContainer = null;
    target.termsCloseButton = null;
    target.termsWebView = null;
  }
}
