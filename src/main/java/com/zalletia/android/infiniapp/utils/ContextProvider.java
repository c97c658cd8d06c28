/*
 * Holds one process-wide Context for code that has no context of its own to pass, such as the
 * singletons in this package. setContext must run before any getContext call, which otherwise
 * throws a NullPointerException carrying setup instructions.
 */
package com.zalletia.android.infiniapp.utils;

import android.content.Context;

public final class ContextProvider {

    private static Context context = null;

    public static void setContext(Context context1) {
        context = context1;
    }

    public static Context getContext() {
        synchronized (ContextProvider.class) {
            if (context == null) {
                throw new NullPointerException("Call ContextProvider.initialize(context) within your Application "
                        + "onCreate() method.");
            }
            // Hands out the stored context's application context rather than the stored object
            // itself, so callers get the same application-wide context whichever context was
            // stored.
            return context.getApplicationContext();
        }
    }
}
