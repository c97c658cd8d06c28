// Stand-in for Fabric's io.fabric.sdk.android.Kit (crash-report service stand-in): a service kit
// Fabric starts.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {

    /** Starts the kit for the application. */
    protected abstract void onStart(Context context);
}
