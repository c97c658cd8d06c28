/*
 * TitleChangeListener that drops every title change, offered as a single instance that the nested
 * holder creates on first access to getInstance.
 */
package com.zalletia.android.infiniapp.ui.interfaces;

import com.zalletia.android.infiniapp.ui.fragments.TitleChangeListener;
import com.zalletia.android.infiniapp.ui.fragments.Titleable;

public class DummyTitleChangeListener implements TitleChangeListener {

    private DummyTitleChangeListener() {
    }

    public static DummyTitleChangeListener getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Discards the given Titleable without reading it, so a null argument is accepted too.
     */
    @Override
    public void onTitleChanged(Titleable titleable) {

    }

    private static class SingletonHolder {
        private static final DummyTitleChangeListener instance = new DummyTitleChangeListener();
    }
}
