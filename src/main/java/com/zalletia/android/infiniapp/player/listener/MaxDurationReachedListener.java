package com.zalletia.android.infiniapp.player.listener;

/**
 * Receivers are called in turn until one returns true, so a consuming listener hides the event
 * from the rest.
 */
public interface MaxDurationReachedListener {

    /**
    * Called when the max duration is reached.  A {@code true} result indicates the event was
    * "consumed" and shouldn't be sent to any other listeners.
    *
    * @return Whether the event was "consumed"
    */
    boolean onMaxDurationReached();

}
