/*
 * Builds one-item playlists from content, episode and channel models and names MediaService as the
 * service that plays them. Content and episode items get file lists read through the content API
 * from a Realm opened on the stored configuration. Each add passes the list with 0 to the base
 * class, then the item's id, then calls clearMaxDurationReached.
 */
package com.zalletia.android.replaytv.player.manager;

import com.google.common.base.Preconditions;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelChannelInterface;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelContentInterface;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelEpisodeInterface;
import com.zalletia.android.infiniapp.player.data.ChannelPlaylistItem;
import com.zalletia.android.infiniapp.player.data.ContentPlaylistItem;
import com.zalletia.android.infiniapp.player.data.EpisodePlaylistItem;
import com.zalletia.android.infiniapp.player.data.PlaylistItem;
import com.zalletia.android.infiniapp.player.service.AbstractMediaService;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytv.player.service.MediaService;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;
import com.zalletia.android.replaytvlib.player.manager.CommonPlaylistManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;

public class PlaylistManager extends CommonPlaylistManager<PlaylistItem> {

    /**
     * Set once in setup and never null after it; each addContent opens and closes its own Realm
     * from it.
     */
    protected RealmConfiguration realmConfiguration;
    protected ReplayTvAppApi.ContentApi contentApi;

    public PlaylistManager(RealmConfiguration realmConfiguration, int audioId) {
        this.contentApi = ReplayTvMobileAppApi.getInstance().getContentApi();
        setup(realmConfiguration, audioId);
    }

    protected void setup(RealmConfiguration realmConfiguration, int audioId) {
        // Guava's checkNotNull throws NullPointerException here for a null configuration.
        this.realmConfiguration = Preconditions.checkNotNull(realmConfiguration);

        a(audioId);
    }

    @Override
    protected Class<? extends AbstractMediaService> b() {
        return MediaService.class;
    }

    /**
     * Lets go of the playlist (on logout): a running playback is stopped and the items dropped.
     */
    public void release() {
        // r() is called only while getService() returns a service; c() runs either way.
        if (getService() != null) {
            r();
        }
        c();
    }

    public boolean containsContent(InfiniModelContentInterface item) {
        Preconditions.checkNotNull(item);

        // Compares the item's data id with the inherited field b using ==.
        return b == item.getDataId();
    }

    public PlaylistItem addContent(InfiniModelContentInterface item) {
        Preconditions.checkNotNull(item);

        List<PlaylistItem> newPlaylistItems = new ArrayList<>(1);
        PlaylistItem playlistItem = null;
        // The Realm stays open only while the file list is read and the item built, and is closed
        // before the base class is called.
        Realm realm = Realm.getInstance(realmConfiguration);

        // Episodes get an EpisodePlaylistItem; any other content gets a ContentPlaylistItem.
        if (item instanceof InfiniModelEpisodeInterface) {
            playlistItem = new EpisodePlaylistItem((InfiniModelEpisodeInterface) item,
                    realm.a(contentApi.listContentFiles(realm, item)));
        }
        else
            playlistItem = new ContentPlaylistItem(item, realm.a(contentApi.listContentFiles(realm, item)));

        realm.close();

        newPlaylistItems.add(playlistItem);

        a(newPlaylistItems, 0);
        a(item.getDataId());
        clearMaxDurationReached();

        return playlistItem;
    }

    public PlaylistItem addChannel(InfiniModelChannelInterface item) {
        List<PlaylistItem> newPlaylistItems = new ArrayList<>(1);
        PlaylistItem playlistItem = new ChannelPlaylistItem(item);

        newPlaylistItems.add(playlistItem);

        a(newPlaylistItems, 0);
        // Channels need no Realm, and their id comes from the built item's a() rather than from
        // the model.
        a(playlistItem.a());
        clearMaxDurationReached();

        return playlistItem;
    }
}
