/*
 * Binds ConfirmDialog's four view fields and wires both buttons to its click methods, then undoes
 * both on unbind. Each required view is found under the source root and cast. The description
 * names the field and method and is used in the error when the id is missing or the type is wrong.
 */
package com.zalletia.android.infiniapp.tv.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.android.infiniapp.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  /**
   * Kept so unbind can detach the click listeners after the target's button fields have been
   * nulled.
   */
  private View negativeView;
  private View positiveView;

  public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
    this.target = target;

    target.messageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageText'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'loadingProgress'", ProgressBar.class);
    View negativeButtonView = Utils.findRequiredView(source, R.id.negative_button, "field 'negativeButton' and method 'onNegativeButtonClick'");
    target.negativeButton = Utils.castView(negativeButtonView, R.id.negative_button, "field 'negativeButton'", Button.class);
    negativeView = negativeButtonView;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // onNegativeButtonClick once.
    negativeButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNegativeButtonClick();
      }
    });
    View positiveButtonView = Utils.findRequiredView(source, R.id.positive_button, "field 'positiveButton' and method 'onPositiveButtonClick'");
    target.positiveButton = Utils.castView(positiveButtonView, R.id.positive_button, "field 'positiveButton'", Button.class);
    positiveView = positiveButtonView;
    positiveButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPositiveButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmDialog target = this.target;
    // Unbind works only once: target was already nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageText = null;
    target.loadingProgress = null;
    target.negativeButton = null;
    target.positiveButton = null;

    // Removing the listeners stops a late click from calling into the fragment after it has been
    // released.
    negativeView.setOnClickListener(null);
    negativeView = null;
    positiveView.setOnClickListener(null);
    positiveView = null;
  }
}
