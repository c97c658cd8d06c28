package com.zalletia.android.infiniapp.player.util;

/**
 * Progress poll that also tells whether it is currently polling.
 */
public class MediaProgressPoll extends com.devbrackets.android.playlistcore.util.MediaProgressPoll {
    /**
     * True while the underlying repeater is running; it just delegates to it.
     */
    public boolean isPolling() {
        return a.c();
    }
}
