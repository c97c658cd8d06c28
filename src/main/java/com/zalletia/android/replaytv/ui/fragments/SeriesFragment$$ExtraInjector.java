/*
 * Copies the required "data_id" extra from the source into the fragment's dataId field and throws
 * IllegalStateException when that extra is absent.
 */
package com.zalletia.android.replaytv.ui.fragments;

import com.f2prateek.dart.Dart;

public class SeriesFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, SeriesFragment target, Object source) {
    Object dataId = finder.getExtra(source, "data_id");
    if (dataId == null) {
      throw new IllegalStateException("Required extra with key 'data_id' for field 'dataId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.dataId = (Long) dataId;
  }
}
