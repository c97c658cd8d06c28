package com.zalletia.android.infiniapp.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Provides access to a support fragment manager.
 */
public interface SupportFragmentManagerProvider {
    /**
     * Returns the support-library manager, not the platform FragmentManager.
     */
    FragmentManager getFragmentManager();
    /**
     * Attaches the given fragment using this provider's manager.
     */
    void attachFragment(Fragment fragment);
}
