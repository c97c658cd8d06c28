package com.zalletia.android.infiniapp.model.realm;

import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelChannelInterface;

import io.realm.InfiniModelChannelRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted channel keyed by id, carrying logo URLs and its schedule list.
 */
public class InfiniModelChannel extends RealmObject
		implements InfiniModelChannelInterface<InfiniModelChannel>,InfiniModelChannelRealmProxyInterface
{
	/**
	 * The interface's data id is the primary key.
	 */
	@Override
	public long getDataId()
	{
		return getId();
	}

	@Override
	public String getChannelName()
	{
		return getName();
	}


	/**
	 * Primary key; the constructor sets 0, and withId does not change it, so only setId assigns a
	 * real key.
	 */
	@PrimaryKey
	protected long id;

	protected long providerId;

	protected String providerName;

	protected String name;

	protected String logoUrl;

	protected String logoGrayscaleUrl;

	protected RealmList<InfiniModelSchedule> listSchedules;

	@Override
	public long getId()
	{
		return id;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public String getLogoUrl()
	{
		return logoUrl;
	}

	@Override
	public String getLogoGrayscaleUrl()
	{
		return logoGrayscaleUrl;
	}

	/**
	 * Name, logo URLs, provider name and schedules stay null until set.
	 */
	public InfiniModelChannel()
	{
		this.setId(0);
		this.setProviderId(0);
	}

	// Leaves the channel unchanged.
	public InfiniModelChannel withId(long mId)
	{
		return this;
	}

	public InfiniModelChannel withName(final String mChannelName)
	{
		this.setName(mChannelName);
		return this;
	}

	// Leaves the channel unchanged.
	public InfiniModelChannel withValue(final String mValue)
	{
		return this;
	}


	/**
	 * Same value as getLogoUrl.
	 */
	public String logoUrl()
	{
		return getLogoUrl();
	}

	public InfiniModelChannel withLogoUrl(final String mLogoUrl)
	{
		this.setLogoUrl(mLogoUrl);
		return this;
	}

	/**
	 * Same value as getLogoGrayscaleUrl.
	 */
	public String logoGrayscaleUrl()
	{
		return getLogoGrayscaleUrl();
	}

	public InfiniModelChannel withLogoGrayscaleUrl(final String mLogoGrayscaleUrl)
	{
		this.setLogoGrayscaleUrl(mLogoGrayscaleUrl);
		return this;
	}

	public RealmList<InfiniModelSchedule> listSchedules()
	{
		return getListSchedules();
	}

	/**
	 * Keeps the given list reference, including null.
	 */
	public InfiniModelChannel withListSchedules(RealmList<InfiniModelSchedule> listSchedules)
	{
		setListSchedules(listSchedules);
		return this;
	}

	@Override
	public void setId(long id)
	{
		this.id = id;
	}

	@Override
	public void setProviderId(long providerId)
	{
		this.providerId = providerId;
	}

	@Override
	public void setName(String name)
	{
		this.name = name;
	}

	@Override
	public void setLogoUrl(String logoUrl)
	{
		this.logoUrl = logoUrl;
	}

	@Override
	public void setLogoGrayscaleUrl(String logoGrayscaleUrl)
	{
		this.logoGrayscaleUrl = logoGrayscaleUrl;
	}

	@Override
	public void setProviderName(String providerName)
	{
		this.providerName = providerName;
	}

	@Override
	public void setListSchedules(RealmList listSchedules)
	{
		this.listSchedules = listSchedules;
	}

	@Override
	public long getProviderId()
	{
		return providerId;
	}

	@Override
	public String getProviderName()
	{
		return providerName;
	}

	@Override
	public RealmList getListSchedules()
	{
		return listSchedules;
	}
}
