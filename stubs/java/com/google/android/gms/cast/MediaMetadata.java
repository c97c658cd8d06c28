// Stand-in for Google Cast's com.google.android.gms.cast.MediaMetadata (play-services-cast): the
// title, subtitle and images shown by a Cast device.
package com.google.android.gms.cast;

import android.os.Bundle;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.List;

public class MediaMetadata {

    public static final int MEDIA_TYPE_MOVIE = 1;
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
    public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";

    private final int mediaType;
    private final Bundle values = new Bundle();
    private final List<WebImage> images = new ArrayList<>();

    public MediaMetadata(int mediaType) {
        this.mediaType = mediaType;
    }

    /** Puts a string value. */
    public void a(String key, String value) {
        // Cast throws for a key that is not a string key; this stub does not check.
        values.putString(key, value);
    }

    /** Adds an image. */
    public void a(WebImage image) {
        images.add(image);
    }
}
