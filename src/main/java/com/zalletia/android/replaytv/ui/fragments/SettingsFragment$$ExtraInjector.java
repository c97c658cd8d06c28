/*
 * Copies the "corresponding_menu" extra from the source into SettingsFragment.correspondingMenu;
 * when the extra is absent, the field keeps its default of 0.
 */
package com.zalletia.android.replaytv.ui.fragments;

import com.f2prateek.dart.Dart;

public class SettingsFragment$$ExtraInjector {
  public static void inject(Dart.Finder finder, SettingsFragment target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "corresponding_menu");
    if (value != null) {
      target.correspondingMenu = (java.lang.Integer) value;
    }
  }
}
