/*
 * A Titleable that also accepts a TitleChangeListener through a setter.
 */
package com.zalletia.android.infiniapp.ui.fragments;

public interface TitleableWithListener extends Titleable{
  void setTitleChangeListener(TitleChangeListener listener);
}
