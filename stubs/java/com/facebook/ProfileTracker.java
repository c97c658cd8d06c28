// Stand-in for the Facebook SDK's com.facebook.ProfileTracker (sign-in service stand-in): tracks
// the signed-in profile until stopped.
package com.facebook;

/**
 * This tracker is never told of profile changes, unlike the SDK tracker.
 */
public abstract class ProfileTracker {

    private boolean tracking = true;

    /** Stops tracking. */
    public void a() {
        tracking = false;
    }

    public boolean isTracking() {
        return tracking;
    }
}
