// Stand-in for ExoMedia 4.2.x (com.devbrackets.android.exomedia), which is not served; written from the
// project's callers, under the names they call.
package com.devbrackets.android.exomedia.listener;

/**
 * Button clicks on the controls; true when the listener handled the click. Callers implement either
 * the short names (a = play/pause, b = previous, c = next, O_ = rewind, e = fast forward) or the long
 * ones; each name falls back on its pair, so an implementer overrides one of the two.
 */
public interface VideoControlsButtonListener {
    default boolean a() { return onPlayPauseClicked(); }

    default boolean b() { return onPreviousClicked(); }

    default boolean c() { return onNextClicked(); }

    default boolean O_() { return onRewindClicked(); }

    default boolean e() { return onFastForwardClicked(); }

    default boolean onPlayPauseClicked() { return a(); }

    default boolean onPreviousClicked() { return b(); }

    default boolean onNextClicked() { return c(); }

    default boolean onRewindClicked() { return O_(); }

    default boolean onFastForwardClicked() { return e(); }
}
