// Stand-in for Google Cast's com.google.android.gms.cast.MediaInfo (play-services-cast): the media
// a Cast device is asked to load.
package com.google.android.gms.cast;

import org.json.JSONObject;

public class MediaInfo {

    public static final int STREAM_TYPE_BUFFERED = 1;

    private final String contentId;
    private int streamType;
    private String contentType;
    private long streamDuration;
    private MediaMetadata metadata;
    private JSONObject customData;

    private MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    /** The url of the media. */
    public String getContentId() {
        return contentId;
    }

    /** The custom data. */
    public JSONObject h() {
        return customData;
    }

    /** The stream duration in milliseconds. */
    public long e() {
        return streamDuration;
    }

    public static class Builder {
        private final MediaInfo mediaInfo;

        public Builder(String contentId) {
            mediaInfo = new MediaInfo(contentId);
        }

        /** Sets the stream type. */
        public Builder a(int streamType) {
            mediaInfo.streamType = streamType;
            return this;
        }

        /** Sets the content (MIME) type. */
        public Builder a(String contentType) {
            mediaInfo.contentType = contentType;
            return this;
        }

        /** Sets the stream duration in milliseconds. */
        public Builder a(long streamDuration) {
            mediaInfo.streamDuration = streamDuration;
            return this;
        }

        /** Sets the metadata. */
        public Builder a(MediaMetadata metadata) {
            mediaInfo.metadata = metadata;
            return this;
        }

        /** Sets the custom data. */
        public Builder a(JSONObject customData) {
            mediaInfo.customData = customData;
            return this;
        }

        /** Builds the MediaInfo. */
        public MediaInfo a() {
            return mediaInfo;
        }
    }
}
