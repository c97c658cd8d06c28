/*
 * Copies the fragment's argument extras into its fields. The title is optional and is left unset
 * when absent, while a missing content id aborts with an IllegalStateException.
 */
package com.zalletia.android.replaytv.ui.fragments;

import com.f2prateek.dart.Dart;

public class ContentDetailsFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, final com.zalletia.android.replaytv.ui.fragments.ContentDetailsFragment target, Object source) {
    Object temp;
    temp = finder.getExtra(source, "data_title");
    if (temp != null) target.dataTitle = (java.lang.String) temp;
    temp = finder.getExtra(source, "data_id");
    // The Long extra is unboxed into the primitive contentId field.
    if (temp != null) target.contentId = (java.lang.Long) temp;
    else throw new IllegalStateException("Required extra with key 'data_id' for field 'contentId' was not found. If this extra is optional add '@Nullable' annotation.");
  }
}
