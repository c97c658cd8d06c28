/*
 * Adapts a channel record to a playlist item. Both ids come from the channel's data id and h gives
 * its name. The other text getters return null, the duration is 0 and the item type is 10.
 */
package com.zalletia.android.infiniapp.player.data;

import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelChannelInterface;

public class ChannelPlaylistItem extends PlaylistItem {

    protected InfiniModelChannelInterface channel;

    public ChannelPlaylistItem(InfiniModelChannelInterface channel) {
        this.channel = channel;
    }

    public InfiniModelChannelInterface getChannel() {
        return channel;
    }

    @Override
    public long a() {
        return channel.getDataId();
    }

    @Override
    public long b() {
        // Returns the same value as a(), the channel data id.
        return a();
    }

    @Override
    public String h() {
        return channel.getChannelName();
    }

    @Override
    public String f() {
        return null;
    }

    @Override
    public String g() {
        return null;
    }

    @Override
    public String i() {
        return null;
    }

    @Override
    public String j() {
        return null;
    }

    @Override
    public long getDuration() {
        return 0L;
    }

    @Override
    public int getItemType() {
        return 10;
    }



}
