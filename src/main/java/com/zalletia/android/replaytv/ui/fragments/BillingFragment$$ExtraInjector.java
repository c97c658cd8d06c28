/*
 * Copies the two required fragment extras, billing_action and billing_auto_click, into
 * BillingFragment's action and autoClick fields, and throws IllegalStateException when either one
 * is absent.
 */
package com.zalletia.android.replaytv.ui.fragments;

import com.f2prateek.dart.Dart;

public class BillingFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, BillingFragment target, Object source) {
    Object value = null;

    value = finder.getExtra(source, "billing_action");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'billing_action' for field 'action' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The stored value is unboxed by a cast, so a value of another type under this key fails here
    // with ClassCastException.
    target.action = (int) value;

    value = finder.getExtra(source, "billing_auto_click");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'billing_auto_click' for field 'autoClick' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.autoClick = (boolean) value;

  }
}
