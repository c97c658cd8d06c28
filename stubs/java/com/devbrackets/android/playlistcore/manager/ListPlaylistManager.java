// Stand-in for PlaylistCore 1.1.x (com.devbrackets.android.playlistcore), which is not served; written from
// the project's callers, under the names they call.
package com.devbrackets.android.playlistcore.manager;

import java.util.List;

/** A playlist held as a list. s = the items. */
public abstract class ListPlaylistManager<I extends IPlaylistItem> extends BasePlaylistManager<I> {
    protected List<I> s;

    /** setParameters: the items, the current position and no playlist id yet. */
    public void a(List<I> items, int startIndex) {
        s = items;
        currentPosition = startIndex;
        b = INVALID_ID;
    }

    @Override
    public void c() {
        super.c();
        s = null;
    }

    @Override
    public int getItemCount() {
        return s == null ? 0 : s.size();
    }

    @Override
    public I getItem(int position) {
        return s.get(position);
    }
}
