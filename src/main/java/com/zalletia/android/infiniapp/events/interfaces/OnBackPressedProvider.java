package com.zalletia.android.infiniapp.events.interfaces;

/**
 * Registration point for back-press listeners; removal drops only the first matching entry.
 */
public interface OnBackPressedProvider {

    /**
     * Adds an {@link OnBackPressedListener}.
     *
     * @param listener The listener to add
     */
    void addListener(OnBackPressedListener listener);

    /**
     * Removes a previously added {@link OnBackPressedListener}.
     *
     * @param listener The listener to remove
     */
    void removeListener(OnBackPressedListener listener);

}
