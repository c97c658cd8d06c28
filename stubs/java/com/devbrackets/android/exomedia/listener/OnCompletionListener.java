// Stand-in for ExoMedia 4.2.x (com.devbrackets.android.exomedia), which is not served; written from the
// project's callers, under the names they call.
package com.devbrackets.android.exomedia.listener;

/** Told when playback reaches the end: b() = onCompletion. */
public interface OnCompletionListener {
    void b();
}
