/*
 * Contract for UI that can be asked to enter or leave full screen for a given orientation, is told
 * through the two callbacks once either change has happened, and reports its current mode.
 */
package com.zalletia.android.infiniapp.ui.interfaces;

public interface FullScreenAwareUi {

    /**
     * Four states covering both pending requests and both settled modes; none of the interface
     * methods below take or return it.
     */
    enum FullScreenState {
        IN_REQUESTED, OUT_REQUESTED, IS_FULLSCREEN, IS_NOT_FULLSCREEN
    }

    void requestFullScreen(int orientation);

    void requestExitFullScreen(int orientation);

    void onFullScreenEntered();

    void onFullScreenExited();

    boolean isFullScreen();
}
