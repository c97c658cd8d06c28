/*
 * Links one customer to one content item with a playback time, keyed by a random UUID string. The
 * constructor assigns a fresh UUID through setId, so each new object gets its own primary key
 * unless setId replaces it. The customer and content fields hold references to other stored
 * objects. The accessors read and write the fields directly, and the with... builders return this.
 */
package com.zalletia.android.infiniapp.model.realm;

import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelCustomerContentInterface;

import io.realm.InfiniModelCustomerContentRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class InfiniModelCustomerContent extends RealmObject
		implements InfiniModelCustomerContentInterface<InfiniModelCustomerContent>,InfiniModelCustomerContentRealmProxyInterface
{
	@Override
	public long getCustomerContentId()
	{
		return getPlaybackTime();
	}


	@PrimaryKey
	protected String id;

	protected InfiniModelCustomer customer;

	protected InfiniModelContent content;

	protected long playbackTime;

	@Override
	public String getId()
	{
		return id;
	}

	/**
	 * UUID.randomUUID().toString() gives a 36-character string of five hyphen-separated hex
	 * groups, used as the primary key.
	 */
	public InfiniModelCustomerContent()
	{
		this.setId(UUID.randomUUID().toString());
	}

	/**
	 * Stores the given customer reference; a null argument leaves no customer linked.
	 */
	public InfiniModelCustomerContent withCustomer(final InfiniModelCustomer _customer)
	{
		this.setCustomer(_customer);
		return this;
	}

	public InfiniModelCustomerContent withContent(final InfiniModelContent _content)
	{
		this.setContent(_content);
		return this;
	}

	public InfiniModelCustomerContent withPlaybackTime(final long mPlaybackTime)
	{
		this.setPlaybackTime(mPlaybackTime);
		return this;
	}

	@Override
	public void setId(String id)
	{
		this.id = id;
	}

	@Override
	public void setCustomer(InfiniModelCustomer customer)
	{
		this.customer = customer;
	}

	@Override
	public void setContent(InfiniModelContent content)
	{
		this.content = content;
	}

	@Override
	public void setPlaybackTime(long playbackTime)
	{
		this.playbackTime = playbackTime;
	}

	@Override
	public InfiniModelCustomer getCustomer()
	{
		return customer;
	}

	@Override
	public InfiniModelContent getContent()
	{
		return content;
	}

	@Override
	public long getPlaybackTime()
	{
		return playbackTime;
	}
}
