/*
 * Copies the corresponding_menu extra from source into the fragment's menuId, keeping the existing
 * value when the extra is absent.
 */
package com.zalletia.android.infiniapp.ui.fragments;

import com.f2prateek.dart.Dart;

public class AbstractBaseFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, AbstractBaseFragment target, Object source) {
    Object temp;
    temp = finder.getExtra(source, "corresponding_menu");
    if (temp != null) {
      target.menuId = (java.lang.Integer) temp;
    }
  }
}
