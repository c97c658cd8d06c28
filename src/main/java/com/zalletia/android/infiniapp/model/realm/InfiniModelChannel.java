/*
 * Stores a channel row: id as primary key, provider id and name, channel name, two logo URLs and a
 * list of schedules, plus position and availability fields that Realm ignores. Public getters and
 * setters of stored fields route through single-letter proxy accessors, for example getName to i
 * to name and setName to f(String) to name. The with... and set... builders return this for
 * chaining. getDataId and getChannelName serve the channel interface by delegating to getId and
 * getName.
 */
package com.zalletia.android.infiniapp.model.realm;

import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelChannelInterface;

import io.realm.InfiniModelChannelRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class InfiniModelChannel extends RealmObject
		implements InfiniModelChannelInterface<InfiniModelChannel>,InfiniModelChannelRealmProxyInterface
{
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


	@PrimaryKey
	protected long id;

	protected long providerId;

	protected String providerName;

	protected String name;

	protected String logoUrl;

	protected String logoGrayscaleUrl;

	protected RealmList<InfiniModelSchedule> listSchedules;

	/**
	 * Position and availability as the server sends them; not part of the stored schema.
	 */
	@Ignore
	protected long position;

	@Ignore
	protected boolean available;

	/**
	 * Setters of the ignored fields return this so server values can be chained onto a channel; no
	 * getter reads them here.
	 */
	public InfiniModelChannel setPosition(long position)
	{
		this.position = position;
		return this;
	}

	public InfiniModelChannel setAvailable(boolean available)
	{
		this.available = available;
		return this;
	}

	public long getId()
	{
		return f();
	}

	public String getName()
	{
		return i();
	}

	public String getLogoUrl()
	{
		return j();
	}

	public String getLogoGrayscaleUrl()
	{
		return k();
	}

	/**
	 * Only id and providerId are reset to 0; the strings and the schedule list stay null until
	 * set.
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

	/**
	 * Writes the channel name through setName and f(String).
	 */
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


	public String logoUrl()
	{
		return getLogoUrl();
	}

	public InfiniModelChannel withLogoUrl(final String mLogoUrl)
	{
		this.setLogoUrl(mLogoUrl);
		return this;
	}

	public String logoGrayscaleUrl()
	{
		return getLogoGrayscaleUrl();
	}

	public InfiniModelChannel withLogoGrayscaleUrl(final String mLogoGrayscaleUrl)
	{
		this.setLogoGrayscaleUrl(mLogoGrayscaleUrl);
		return this;
	}

	/**
	 * Returns the stored list as held; it is null until withListSchedules or setListSchedules
	 * assigns one.
	 */
	public RealmList<InfiniModelSchedule> listSchedules()
	{
		return getListSchedules();
	}

	public InfiniModelChannel withListSchedules(RealmList<InfiniModelSchedule> listSchedules)
	{
		setListSchedules(listSchedules);
		return this;
	}

	public void setId(long id)
	{
		b(id);
	}

	public void setProviderId(long providerId)
	{
		c(providerId);
	}

	public void setName(String name)
	{
		f(name);
	}

	public void setLogoUrl(String logoUrl)
	{
		g(logoUrl);
	}

	public void setLogoGrayscaleUrl(String logoGrayscaleUrl)
	{
		h(logoGrayscaleUrl);
	}

	public void setProviderName(String providerName)
	{
		e(providerName);
	}

	/**
	 * The raw list is passed to b, which resolves to the RealmList overload because b(long) cannot
	 * take it.
	 */
	public void setListSchedules(RealmList listSchedules)
	{
		b(listSchedules);
	}

	public long getProviderId()
	{
		return g();
	}

	public String getProviderName()
	{
		return h();
	}

	public RealmList getListSchedules()
	{
		return l();
	}

	/**
	 * Enabled while the object is still valid (not deleted from the database).
	 */
	@Override
	public boolean isEnabled()
	{
		return isValid();
	}

	/**
	 * Each accessor pair maps one stored field; b and f are overloaded, so the argument type picks
	 * the field, for example f() reads id while f(String) writes name.
	 */
	@Override
	public long f()
	{
		return id;
	}

	@Override
	public void b(long value)
	{
		this.id = value;
	}

	@Override
	public long g()
	{
		return providerId;
	}

	@Override
	public void c(long value)
	{
		this.providerId = value;
	}

	@Override
	public String h()
	{
		return providerName;
	}

	@Override
	public void e(String value)
	{
		this.providerName = value;
	}

	@Override
	public String i()
	{
		return name;
	}

	@Override
	public void f(String value)
	{
		this.name = value;
	}

	@Override
	public String j()
	{
		return logoUrl;
	}

	@Override
	public void g(String value)
	{
		this.logoUrl = value;
	}

	@Override
	public String k()
	{
		return logoGrayscaleUrl;
	}

	@Override
	public void h(String value)
	{
		this.logoGrayscaleUrl = value;
	}

	@Override
	public RealmList<InfiniModelSchedule> l()
	{
		return listSchedules;
	}

	@Override
	public void b(RealmList<InfiniModelSchedule> value)
	{
		this.listSchedules = value;
	}
}
