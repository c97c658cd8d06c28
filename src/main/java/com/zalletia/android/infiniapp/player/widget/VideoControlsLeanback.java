/*
 * Leanback controls subclass that only forwards the context to the library constructor.
 */
package com.zalletia.android.infiniapp.player.widget;

import android.content.Context;

public class VideoControlsLeanback extends com.devbrackets.android.exomedia.ui.widget.VideoControlsLeanback {
    public VideoControlsLeanback(Context context) {
        super(context);
    }
}
