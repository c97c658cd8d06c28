// Stand-in for ExoMedia 4.2.x (com.devbrackets.android.exomedia), which is not served; written from the
// project's callers, under the names they call.
package com.devbrackets.android.exomedia.listener;

/** Told once the media is prepared: c() = onPrepared. */
public interface OnPreparedListener {
    void c();
}
