/*
 * Keeps an ordered list of back-press listeners that callers add and remove, and on dispatch asks
 * every listener in turn, reporting whether any of them consumed the event.
 */
package com.zalletia.android.infiniapp.events;

import com.zalletia.android.infiniapp.events.interfaces.OnBackPressedListener;
import com.zalletia.android.infiniapp.events.interfaces.OnBackPressedProvider;

import java.util.ArrayList;
import java.util.List;

public class OnBackPressedProviderImpl implements OnBackPressedProvider {
  
    protected List<OnBackPressedListener> listeners = new ArrayList<OnBackPressedListener>();

    @Override
    public void addListener(OnBackPressedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(OnBackPressedListener listener) {
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    public boolean dispatchBackPressed() {
        boolean r = false;
        for (OnBackPressedListener listener : listeners) {
            // The non-short-circuit |= calls every listener even after one returns true; with no
            // listeners the result stays false.
            r |= listener.onBackPressedDispatched();
        }
        return r;
    }
}
