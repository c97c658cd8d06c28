package com.zalletia.android.infiniapp.ui.fragments;

/**
 * Something that provides its fragment transaction tag through getTransactionTag.
 */
public interface CommonFragment {
    String getTransactionTag();
}
