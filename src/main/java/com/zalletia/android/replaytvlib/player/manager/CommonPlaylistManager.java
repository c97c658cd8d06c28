/*
 * Abstract list playlist manager for any PlaylistItem subtype; it adds nothing beyond the parent's
 * behaviour.
 */
package com.zalletia.android.replaytvlib.player.manager;

import com.zalletia.android.infiniapp.player.data.PlaylistItem;
import com.zalletia.android.infiniapp.player.manager.AbstractListPlaylistManager;

public abstract class CommonPlaylistManager<I extends PlaylistItem> extends AbstractListPlaylistManager<I> {

    public CommonPlaylistManager() {
        super();
    }
}
