/*
 * Anything that can report a title string through getTitle.
 */
package com.zalletia.android.infiniapp.ui.fragments;

public interface Titleable {
  String getTitle();
}
