package com.zalletia.android.infiniapp.ui.fragments;

/**
 * Something that provides a title through getTitle2.
 */
public interface CommonFragment {
    String getTitle2();
}
