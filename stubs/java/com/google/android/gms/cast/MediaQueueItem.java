// Stand-in for Google Cast's com.google.android.gms.cast.MediaQueueItem (play-services-cast): the
// item a Cast device is playing.
package com.google.android.gms.cast;

public class MediaQueueItem {

    private final MediaInfo media;

    public MediaQueueItem(MediaInfo media) {
        this.media = media;
    }
}
