package com.zalletia.android.infiniapp.player.listener;

/**
 * Adds a cast button to the base control callbacks. A true result means the event was handled.
 */
public interface VideoControlsButtonListener extends com.devbrackets.android.exomedia.listener.VideoControlsButtonListener {

    /**
    * Invoked when the cast button is clicked.
    *
    * @return True if the listener has handled the event
    */
    boolean onCastButtonClicked();
}
