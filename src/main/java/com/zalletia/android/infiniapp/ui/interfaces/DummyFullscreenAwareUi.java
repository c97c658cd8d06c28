/*
 * No-op FullScreenAwareUi, kept as one instance that the nested holder class builds lazily on the
 * first getInstance call; every request and callback returns at once without touching any state.
 */
package com.zalletia.android.infiniapp.ui.interfaces;

public class DummyFullscreenAwareUi implements FullScreenAwareUi {

    private DummyFullscreenAwareUi() {
    }

    public static DummyFullscreenAwareUi getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static final DummyFullscreenAwareUi instance = new DummyFullscreenAwareUi();
    }

    @Override
    public void requestFullScreen(int orientation) {
        return;
    }

    @Override
    public void requestExitFullScreen(int orientation) {
        return;
    }

    @Override
    public void onFullScreenEntered() {
        return;
    }

    @Override
    public void onFullScreenExited() {
        return;
    }

    /**
     * Always false, because none of the request or callback methods here ever records a
     * full-screen mode.
     */
    @Override
    public boolean isFullScreen() {
        return false;
    }
}
