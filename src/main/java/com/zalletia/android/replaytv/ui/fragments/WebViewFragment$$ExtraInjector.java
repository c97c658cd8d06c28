package com.zalletia.android.replaytv.ui.fragments;

import com.f2prateek.dart.Dart;

/**
 * Reads the required "title" and then "url" extras into WebViewFragment's fragmentTitle and url
 * fields. A missing extra throws an IllegalStateException that names the key and the field. Title
 * is checked first, so when both are missing, the error names title.
 */
public class WebViewFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, WebViewFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "title");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'title' for field 'fragmentTitle' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.fragmentTitle = (java.lang.String) value;
    value = finder.getExtra(source, "url");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'url' for field 'url' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.url = (java.lang.String) value;
  }
}
