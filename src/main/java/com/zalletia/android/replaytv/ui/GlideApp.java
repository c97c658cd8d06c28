package com.zalletia.android.replaytv.ui;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Entry points that return the application's typed request managers.
 *
 * @see GlideRequests
 * @see GlideOptions
 * @see GlideRequest
 */

public final class GlideApp {
    /**
     * Casts are valid only while Glide builds GlideRequests as its request manager type; otherwise
     * ClassCastException.
     */
    public static GlideRequests with(Context context) {
        return (GlideRequests) Glide.with(context);
    }

    public static GlideRequests with(Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }
}
