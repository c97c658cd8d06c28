/*
 * Reads the required "data_id" argument, the key EpisodeVideoFragment.newInstance writes, into
 * contentId, and throws when it is missing.
 */
package com.zalletia.android.replaytv.ui.fragments;

import com.f2prateek.dart.Dart;

public class EpisodeVideoFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, EpisodeVideoFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "data_id");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'data_id' for field 'contentId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.contentId = (java.lang.Long) object;
  }
}
