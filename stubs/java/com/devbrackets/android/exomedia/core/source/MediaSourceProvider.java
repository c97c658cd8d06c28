// Stand-in for ExoMedia 4.2.x (com.devbrackets.android.exomedia), which is not served; written from the
// project's callers, under the names they call. Playback is handed on to ExoPlayer 2.14.2.
package com.devbrackets.android.exomedia.core.source;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.devbrackets.android.exomedia.ExoMedia;
import com.devbrackets.android.exomedia.core.source.builder.DefaultMediaSourceBuilder;
import com.devbrackets.android.exomedia.core.source.builder.MediaSourceBuilder;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.regex.PatternSyntaxException;

/**
 * Picks the MediaSourceBuilder for a uri: first a registered builder whose extension ends the uri's
 * last path segment, then one whose loose regex matches the whole uri, else the default builder.
 */
public class MediaSourceProvider {
    public static final String USER_AGENT = "ExoMedia/4.2 (Linux;Android " + Build.VERSION.RELEASE + ") ExoPlayerLib/2.14.2";

    public static class SourceTypeBuilder {
        public final MediaSourceBuilder builder;
        public final String extension;
        public final String looseComparisonRegex;

        public SourceTypeBuilder(MediaSourceBuilder builder, String extension, String looseComparisonRegex) {
            this.builder = builder;
            this.extension = extension;
            this.looseComparisonRegex = looseComparisonRegex;
        }
    }

    public MediaSource generate(Context context, Handler handler, Uri uri, TransferListener transferListener) {
        return findBuilder(uri).a(context, uri, USER_AGENT, handler, transferListener);
    }

    protected MediaSourceBuilder findBuilder(Uri uri) {
        String segment = uri.getLastPathSegment();
        if (segment != null) {
            for (SourceTypeBuilder typeBuilder : ExoMedia.Data.sourceTypeBuilders) {
                if (typeBuilder.extension != null && segment.toLowerCase().endsWith(typeBuilder.extension)) {
                    return typeBuilder.builder;
                }
            }
        }
        for (SourceTypeBuilder typeBuilder : ExoMedia.Data.sourceTypeBuilders) {
            if (typeBuilder.looseComparisonRegex == null) {
                continue;
            }
            try {
                if (uri.toString().matches(typeBuilder.looseComparisonRegex)) {
                    return typeBuilder.builder;
                }
            } catch (PatternSyntaxException e) {
                // a pattern that is no regular expression (such as a glob) matches nothing
            }
        }
        return new DefaultMediaSourceBuilder();
    }
}
