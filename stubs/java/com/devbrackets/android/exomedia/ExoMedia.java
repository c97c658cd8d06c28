// Stand-in for ExoMedia 4.2.x (com.devbrackets.android.exomedia), which is not served; written from the
// project's callers, under the names they call. Playback is handed on to ExoPlayer 2.14.2.
package com.devbrackets.android.exomedia;

import com.devbrackets.android.exomedia.core.source.MediaSourceProvider;

import java.util.ArrayList;
import java.util.List;

/** Global ExoMedia configuration. */
public class ExoMedia {
    public static class Data {
        public static final List<MediaSourceProvider.SourceTypeBuilder> sourceTypeBuilders = new ArrayList<>();
    }

    /** registerMediaSourceBuilder: the builder serves uris of its extension or loose regex. */
    public static void a(MediaSourceProvider.SourceTypeBuilder builder) {
        Data.sourceTypeBuilders.add(builder);
    }
}
