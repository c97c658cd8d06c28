// Stand-in for PlaylistCore 1.1.x (com.devbrackets.android.playlistcore), which is not served; written from
// the project's callers, under the names they call.
package com.devbrackets.android.playlistcore.api;

import android.net.Uri;

public interface VideoPlayerApi extends MediaPlayerApi {
    /** setDataSource: sets and prepares the media. */
    void a(Uri uri);
}
