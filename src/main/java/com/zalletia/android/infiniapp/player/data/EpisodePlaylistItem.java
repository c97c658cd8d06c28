/*
 * Content playlist item that also keeps the episode record; it inherits the file scan and every
 * getter from the content item unchanged.
 */
package com.zalletia.android.infiniapp.player.data;

import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelEpisodeInterface;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelFileInterface;

import java.util.List;

public class EpisodePlaylistItem extends ContentPlaylistItem {
    protected InfiniModelEpisodeInterface episode;


    public EpisodePlaylistItem(InfiniModelEpisodeInterface episode,
                               List<? extends InfiniModelFileInterface> files) {
        super(episode, files);
        this.episode = episode;
    }

}
