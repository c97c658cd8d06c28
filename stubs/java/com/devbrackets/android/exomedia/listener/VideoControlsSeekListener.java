// Stand-in for ExoMedia 4.2.x (com.devbrackets.android.exomedia), which is not served; written from the
// project's callers, under the names they call.
package com.devbrackets.android.exomedia.listener;

/** Seek events from the controls: F_() = onSeekStarted, a(long) = onSeekEnded; true when handled. */
public interface VideoControlsSeekListener {
    boolean F_();

    boolean a(long seekTime);
}
