/*
 * Do-nothing DrawerProvider, shared as one instance that the holder class creates on the first
 * getInstance call; its selectDrawerItem ignores every position it is given.
 */
package com.zalletia.android.infiniapp.ui.interfaces;

public class DummyDrawerProvider implements DrawerProvider {

    private DummyDrawerProvider() {
    }

    public static DummyDrawerProvider getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final DummyDrawerProvider instance = new DummyDrawerProvider();
    }

    @Override
    public void selectDrawerItem(Integer integer) {

    }
}
