package com.zalletia.android.replaytvlib.model.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelChannel;

import io.realm.LiveFragmentChannelRealmProxyInterface;
import io.realm.RealmObject;

/**
 * Realm entity holding a channel id and a linked InfiniModelChannel. The two values are set
 * independently; setting the channel does not update channelId.
 */
public class LiveFragmentChannel extends RealmObject implements LiveFragmentChannelRealmProxyInterface {

    protected int channelId;

    protected InfiniModelChannel channel;

    public LiveFragmentChannel() {}

    /**
     * Same value as getInfiniChannel(); this is the public accessor.
     */
    public InfiniModelChannel getChannel() {
        return getInfiniChannel();
    }

    public LiveFragmentChannel withChannel(InfiniModelChannel channel) {
        setChannel(channel);
        return this;
    }

    @Override
    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    @Override
    public int getChannelId() {
        return channelId;
    }

    @Override
    public void setChannel(InfiniModelChannel channel) {
        this.channel = channel;
    }

    @Override
    public InfiniModelChannel getInfiniChannel() {
        return channel;
    }
}
