// Stand-in for ExoMedia 4.2.x (com.devbrackets.android.exomedia), which is not served; written from the
// project's callers, under the names they call. Playback is handed on to ExoPlayer 2.14.2.
package com.devbrackets.android.exomedia.core.source.builder;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/** Builds the ExoPlayer MediaSource for a uri: a(...) = build. */
public abstract class MediaSourceBuilder {
    public abstract MediaSource a(Context context, Uri uri, String userAgent, Handler handler, TransferListener transferListener);
}
