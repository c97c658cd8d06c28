/*
 * Stores a named list of contents tied to a channel: id as primary key, channel id, name,
 * description, two image URLs and a RealmList of InfiniModelContent, plus a total count that Realm
 * ignores. Its accessors read and write the fields directly, and the named getters and setters
 * carry @Override from the proxy interface. Short-named readers such as name() and channelId()
 * forward to those getters, and the with... builders call the setters and return this.
 */
package com.zalletia.android.infiniapp.model.realm;

import io.realm.InfiniModelContentListRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class InfiniModelContentList extends RealmObject
		implements InfiniModelContentListRealmProxyInterface
{
	@PrimaryKey
	protected long id;

	protected long channelId;

	protected String name;

	protected String description;

	protected String headerLandscapeUrl;

	protected String coverCatalogUrl;

	protected RealmList<InfiniModelContent> listContents;

	/**
	 * The number of contents the server gives; not part of the stored schema.
	 */
	@Ignore
	protected long total;

	/**
	 * Sets the ignored count; no getter reads it here and it is not stored with the list.
	 */
	public void setTotal(long total)
	{
		this.total = total;
	}

	@Override
	public long getId()
	{
		return id;
	}

	@Override
	public String getHeaderLandscapeUrl()
	{
		return headerLandscapeUrl;
	}

	@Override
	public String getCoverCatalogUrl()
	{
		return coverCatalogUrl;
	}

	/**
	 * Name starts as an empty string, description and both URLs as null, and channelId as 0; id is
	 * not set here and keeps its Java default 0.
	 */
	public InfiniModelContentList()
	{
		this.setChannelId(0);
		this.setName("");
		this.setDescription(null);
		this.setHeaderLandscapeUrl(null);
		this.setCoverCatalogUrl(null);
	}

	public long channelId()
	{
		return getChannelId();
	}

	public InfiniModelContentList withChannelId(final long mChannelId)
	{
		this.setChannelId(mChannelId);
		return this;
	}

	public String name()
	{
		return getName();
	}

	public InfiniModelContentList withName(final String _name)
	{
		this.setName(_name);
		return this;
	}

	public InfiniModelContentList withDescription(final String mDescription)
	{
		this.setDescription(mDescription);
		return this;
	}

	/**
	 * Returns the stored list as held; the constructor does not set it, so it is null until
	 * setListContents assigns one.
	 */
	public RealmList<InfiniModelContent> listContents()
	{
		return getListContents();
	}

	public String headerLandscapeUrl()
	{
		return getHeaderLandscapeUrl();
	}

	public InfiniModelContentList withHeaderLandscapeUrl(final String mHeaderLandscapeUrl)
	{
		this.setHeaderLandscapeUrl(mHeaderLandscapeUrl);
		return this;
	}

	public String coverCatalogUrl()
	{
		return getCoverCatalogUrl();
	}

	public InfiniModelContentList withCoverCatalogUrl(final String mCoverCatalogUrl)
	{
		this.setCoverCatalogUrl(mCoverCatalogUrl);
		return this;
	}


	@Override
	public void setId(long id)
	{
		this.id = id;
	}

	@Override
	public void setChannelId(long channelId)
	{
		this.channelId = channelId;
	}

	@Override
	public void setName(String name)
	{
		this.name = name;
	}

	@Override
	public void setDescription(String description)
	{
		this.description = description;
	}

	@Override
	public void setHeaderLandscapeUrl(String headerLandscapeUrl)
	{
		this.headerLandscapeUrl = headerLandscapeUrl;
	}

	@Override
	public void setCoverCatalogUrl(String coverCatalogUrl)
	{
		this.coverCatalogUrl = coverCatalogUrl;
	}

	/**
	 * Replaces the whole list reference; items are not merged with any earlier list.
	 */
	@Override
	public void setListContents(RealmList<InfiniModelContent> listContents)
	{
		this.listContents = listContents;
	}

	@Override
	public long getChannelId()
	{
		return channelId;
	}

	@Override
	public String getName()
	{
		return name;
	}

	@Override
	public String getDescription()
	{
		return description;
	}

	@Override
	public RealmList<InfiniModelContent> getListContents()
	{
		return listContents;
	}
}
