/*
 * Copies the required purchase_sku extra into BillingRegisterFragment.expectedPurchaseSku and
 * throws IllegalStateException if the arguments lack it, so the fragment needs arguments like
 * those newInstance builds.
 */
package com.zalletia.android.replaytv.ui.fragments;

import com.f2prateek.dart.Dart;

public class BillingRegisterFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, BillingRegisterFragment target, Object source) {
    Object value = null;

    value = finder.getExtra(source, "purchase_sku");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'purchase_sku' for field 'expectedPurchaseSku' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.expectedPurchaseSku = (String) value;

  }
}
