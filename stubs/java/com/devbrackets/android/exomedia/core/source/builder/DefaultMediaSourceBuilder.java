// Stand-in for ExoMedia 4.2.x (com.devbrackets.android.exomedia), which is not served; written from the
// project's callers, under the names they call. Playback is handed on to ExoPlayer 2.14.2.
package com.devbrackets.android.exomedia.core.source.builder;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/** Progressive media (mp4, mp3, wav, ...) from http(s), file or content uris. */
public class DefaultMediaSourceBuilder extends MediaSourceBuilder {
    @Override
    public MediaSource a(Context context, Uri uri, String userAgent, Handler handler, TransferListener transferListener) {
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, transferListener,
                new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(transferListener));
        return new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(uri));
    }
}
