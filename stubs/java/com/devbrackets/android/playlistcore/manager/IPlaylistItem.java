// Stand-in for PlaylistCore 1.1.x (com.devbrackets.android.playlistcore), which is not served; written from
// the project's callers, under the names they call.
package com.devbrackets.android.playlistcore.manager;

/** An item of the playlist. */
public interface IPlaylistItem {
    /** getId */
    long a();

    /** getPlaylistId */
    long b();

    /** getMediaType: BasePlaylistManager.AUDIO or VIDEO */
    int c();

    /** getMediaUrl */
    String d();

    /** getDownloadedMediaUri */
    String e();

    /** getThumbnailUrl */
    String f();

    /** getArtworkUrl */
    String g();

    /** getTitle */
    String h();

    /** getAlbum */
    String i();

    /** getArtist */
    String j();
}
