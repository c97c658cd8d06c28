/*
 * Copies the fragment's arguments onto EpisodeDetailsFragment fields. "title" is optional and left
 * untouched when absent, while "episode" is required and becomes contentId.
 */
package com.zalletia.android.replaytv.ui.fragments;

import com.f2prateek.dart.Dart;

public class EpisodeDetailsFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, EpisodeDetailsFragment target, Object source) {
    Object object;
    object = finder.getExtra(source, "title");
    if (object != null) {
      target.title = (java.lang.String) object;
    }
    object = finder.getExtra(source, "episode");
    // A missing "episode" extra fails here at once instead of leaving contentId at its default of
    // 0.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'episode' for field 'contentId' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.contentId = (java.lang.Long) object;
  }
}
