package com.zalletia.android.infiniapp.model.realm;

import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelCustomerInterface;

import io.realm.InfiniModelCustomerRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted customer keyed by customerId, with login state, access flags and subscriptions.
 */
public class InfiniModelCustomer extends RealmObject
		implements InfiniModelCustomerInterface<InfiniModelCustomer>,InfiniModelCustomerRealmProxyInterface
{
	/**
	 * The interface's customer id is the primary key, read through getId.
	 */
	@Override
	public long getCustomerId()
	{
		return getId();
	}


	/**
	 * Primary key; setId and getId both go through this field.
	 */
	@PrimaryKey
	protected long customerId;

	protected String cuid;

	protected String login;

	protected int loginTypeValue;

	protected boolean registered;

	protected boolean subscriber;

	protected boolean fullAccess;

	protected String locale;

	protected String country;

	protected RealmList<InfiniModelCustomerSubscription> subscriptions;

	/**
	 * Strings start empty, flags false and loginTypeValue 1; subscriptions stay null until
	 * assigned.
	 */
	public InfiniModelCustomer()
	{
		this.setId(0);
		this.setCuid("");
		this.setLogin("");
		this.setLoginTypeValue(1);
		this.setRegistered(false);
		this.setSubscriber(false);
		this.setFullAccess(false);
		this.setLocale("");
		this.setCountry("");
	}

	public InfiniModelCustomer withId(final long mId)
	{
		setId(mId);
		return this;
	}

	public String cuid()
	{
		return getCuid();
	}

	public InfiniModelCustomer withCuid(final String mCuid)
	{
		this.setCuid(mCuid);
		return this;
	}

	public String login()
	{
		return getLogin();
	}

	public InfiniModelCustomer withLogin(final String mLogin)
	{
		this.setLogin(mLogin);
		return this;
	}

	/**
	 * No with* method sets loginTypeValue; it changes only through setLoginTypeValue.
	 */
	public int loginTypeValue()
	{
		return getLoginTypeValue();
	}

	public boolean registered()
	{
		return isRegistered();
	}

	public InfiniModelCustomer withRegistered(final boolean mRegistered)
	{
		this.setRegistered(mRegistered);
		return this;
	}

	@Override
	public boolean subscriber()
	{
		return isSubscriber();
	}

	public InfiniModelCustomer withSubscriber(final boolean mSubscriber)
	{
		this.setSubscriber(mSubscriber);
		return this;
	}

	public boolean fullAccess()
	{
		return hasFullAccess();
	}

	public InfiniModelCustomer withFullAccess(final boolean mFullAccess)
	{
		this.setFullAccess(mFullAccess);
		return this;
	}

	public InfiniModelCustomer withLocale(final String mLocale)
	{
		this.setLocale(mLocale);
		return this;
	}

	public InfiniModelCustomer withCountry(final String mCountry)
	{
		this.setCountry(mCountry);
		return this;
	}

	public RealmList<InfiniModelCustomerSubscription> subscriptions()
	{
		return getSubscriptions();
	}

	public InfiniModelCustomer withSubscriptions(RealmList<InfiniModelCustomerSubscription> subscriptions)
	{
		setSubscriptions(subscriptions);
		return this;
	}

	/**
	 * Builds the text through the getters; subscriptions prints as null when no list is set, and
	 * login and cuid are included as they are.
	 */
	@Override
	public String toString()
	{
		return "InfiniModelCustomer{" +
				"id=" + getId() +
				", cuid='" + getCuid() + '\'' +
				", login='" + getLogin() + '\'' +
				", loginTypeValue=" + getLoginTypeValue() +
				", isRegistered=" + isRegistered() +
				", isSubscriber=" + isSubscriber() +
				", hasFullAccess=" + hasFullAccess() +
				", locale='" + getLocale() + '\'' +
				", country='" + getCountry() + '\'' +
				", subscriptions=" + getSubscriptions() +
				'}';
	}

	@Override
	public void setId(long id)
	{
		this.customerId = id;
	}

	@Override
	public void setCuid(String cuid)
	{
		this.cuid = cuid;
	}

	@Override
	public void setLogin(String login)
	{
		this.login = login;
	}

	@Override
	public void setLoginTypeValue(int loginTypeValue)
	{
		this.loginTypeValue = loginTypeValue;
	}

	@Override
	public void setRegistered(boolean registered)
	{
		this.registered = registered;
	}

	@Override
	public void setSubscriber(boolean subscriber)
	{
		this.subscriber = subscriber;
	}

	@Override
	public void setFullAccess(boolean fullAccess)
	{
		this.fullAccess = fullAccess;
	}

	@Override
	public void setLocale(String locale)
	{
		this.locale = locale;
	}

	@Override
	public void setCountry(String country)
	{
		this.country = country;
	}

	@Override
	public void setSubscriptions(RealmList subscriptions)
	{
		this.subscriptions = subscriptions;
	}

	@Override
	public long getId()
	{
		return customerId;
	}

	@Override
	public String getCuid()
	{
		return cuid;
	}

	@Override
	public String getLogin()
	{
		return login;
	}

	@Override
	public int getLoginTypeValue()
	{
		return loginTypeValue;
	}

	@Override
	public boolean isRegistered()
	{
		return registered;
	}

	@Override
	public boolean isSubscriber()
	{
		return subscriber;
	}

	@Override
	public boolean hasFullAccess()
	{
		return fullAccess;
	}

	@Override
	public String getLocale()
	{
		return locale;
	}

	@Override
	public String getCountry()
	{
		return country;
	}

	@Override
	public RealmList getSubscriptions()
	{
		return subscriptions;
	}
}
