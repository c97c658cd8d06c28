// Stand-in for PlaylistCore 1.1.x (com.devbrackets.android.playlistcore), which is not served; written from
// the project's callers, under the names they call.
package com.devbrackets.android.playlistcore.api;

import android.content.Context;
import android.net.Uri;

public interface AudioPlayerApi extends MediaPlayerApi {
    /** setStreamType */
    void c_(int streamType);

    /** setWakeMode */
    void a(Context context, int mode);

    /** setDataSource */
    void a(Context context, Uri uri);

    /** prepareAsync */
    void y_();
}
