/*
 * Copies the required "data_id" extra into channelId, throwing IllegalStateException if it is
 * absent; the value is cast to Long and unboxed into the long field.
 */
package com.zalletia.android.replaytv.ui.fragments;

import com.f2prateek.dart.Dart;

public class LiveVideoFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, LiveVideoFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "data_id");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'data_id' for field 'channelId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.channelId = (Long) value;
  }
}
