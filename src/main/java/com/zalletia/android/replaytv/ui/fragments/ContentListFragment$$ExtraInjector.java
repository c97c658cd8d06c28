/*
 * Copies the required data_id extra into the list fragment's dataId field, and throws
 * IllegalStateException when the extra is missing so the fragment never runs without a list id.
 */
package com.zalletia.android.replaytv.ui.fragments;

import com.f2prateek.dart.Dart;

public class ContentListFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.zalletia.android.replaytv.ui.fragments.ContentListFragment target, Object source) {
    Object temp;
    temp = finder.getExtra(source, "data_id");
    if (temp != null) target.dataId = (java.lang.Long) temp;
    else throw new IllegalStateException("Required extra with key 'data_id' for field 'dataId' was not found. If this extra is optional add '@Nullable' annotation.");
  }
}
