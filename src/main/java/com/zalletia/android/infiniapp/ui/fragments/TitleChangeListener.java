/*
 * Callback that receives the Titleable whose title has changed.
 */
package com.zalletia.android.infiniapp.ui.fragments;

public interface TitleChangeListener {
  void onTitleChanged(Titleable behaviour);
}
