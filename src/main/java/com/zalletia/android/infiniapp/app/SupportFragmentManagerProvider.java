package com.zalletia.android.infiniapp.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Provides access to a support fragment manager.
 */
public interface SupportFragmentManagerProvider {
    /**
     * Returns the support-library manager, not the platform FragmentManager (an activity's
     * getFragmentManager() returns the platform one, so the support name is the one implemented).
     */
    FragmentManager getSupportFragmentManager();
    /**
     * Attaches the given fragment using this provider's manager.
     */
    void attachFragment(Fragment fragment);
}
