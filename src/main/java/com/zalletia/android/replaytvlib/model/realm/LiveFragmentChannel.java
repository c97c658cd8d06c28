/*
 * Realm entity linking a channel id to an InfiniModelChannel; the public getters and setters route
 * through the proxy-interface methods a, b and c, which read and write the two fields.
 */
package com.zalletia.android.replaytvlib.model.realm;

import com.zalletia.android.infiniapp.model.realm.InfiniModelChannel;

import io.realm.LiveFragmentChannelRealmProxyInterface;
import io.realm.RealmObject;

public class LiveFragmentChannel extends RealmObject implements LiveFragmentChannelRealmProxyInterface {

    protected int channelId;

    protected InfiniModelChannel channel;

    public LiveFragmentChannel() {}

    /**
     * Returns the same field as getInfiniChannel, by way of c().
     */
    public InfiniModelChannel getChannel() {
        return getInfiniChannel();
    }

    /**
     * Fluent setter for building the object in one chain; it leaves channelId unchanged.
     */
    public LiveFragmentChannel withChannel(InfiniModelChannel channel) {
        setChannel(channel);
        return this;
    }

    public void setChannelId(int channelId) {
        a(channelId);
    }

    public int getChannelId() {
        return b();
    }

    public void setChannel(InfiniModelChannel channel) {
        b(channel);
    }

    public InfiniModelChannel getInfiniChannel() {
        return c();
    }

	@Override
	public int b()
	{
		return channelId;
	}

	@Override
	public void a(int value)
	{
		this.channelId = value;
	}

	@Override
	public InfiniModelChannel c()
	{
		return channel;
	}

	@Override
	public void b(InfiniModelChannel value)
	{
		this.channel = value;
	}
}
