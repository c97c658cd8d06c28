package com.zalletia.android.infiniapp.events.interfaces;

/**
 * One callback for hardware back presses relayed by a provider.
 */
public interface OnBackPressedListener {
    /**
     * Called when the back button is pressed.
     *
     * @return Whether the back event should be consumed or not
     */
    boolean onBackPressedDispatched();
}
