/*
 * Stores a customer account: customerId as primary key, a cuid, login, numeric login type,
 * registered, subscriber and full-access flags, locale, country and a list of subscriptions, plus
 * name, phone and two dates that Realm ignores. Named getters and setters route to the proxy
 * methods, for example getLogin to k to login and setLogin to f(String) to login. Short readers
 * such as login() and registered() forward to the named getters. The with... builders return this
 * for chaining, toString prints every stored field through the getters, and isActive reports the
 * subscriber flag.
 */
package com.zalletia.android.infiniapp.model.realm;

import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelCustomerInterface;

import java.util.Date;

import io.realm.InfiniModelCustomerRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class InfiniModelCustomer extends RealmObject
		implements InfiniModelCustomerInterface<InfiniModelCustomer>,InfiniModelCustomerRealmProxyInterface
{
	/**
	 * The interface id is the stored primary key, read through getId and i.
	 */
	@Override
	public long getCustomerId()
	{
		return getId();
	}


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
	 * Name, phone and dates as the server sends them; not part of the stored schema.
	 */
	@Ignore
	protected String name;

	@Ignore
	protected String phone;

	@Ignore
	protected Date creationDate;

	@Ignore
	protected Date expiryDate;

	/**
	 * Setters of the ignored fields return this for chaining; no getter reads them here and they
	 * are not written to the database.
	 */
	public InfiniModelCustomer setName(String name)
	{
		this.name = name;
		return this;
	}

	public InfiniModelCustomer setPhone(String phone)
	{
		this.phone = phone;
		return this;
	}

	public InfiniModelCustomer setCreationDate(Date creationDate)
	{
		this.creationDate = creationDate;
		return this;
	}

	public InfiniModelCustomer setExpiryDate(Date expiryDate)
	{
		this.expiryDate = expiryDate;
		return this;
	}

	/**
	 * Strings start as empty, the flags as false and loginTypeValue as 1 rather than 0; the
	 * subscription list is not set and stays null.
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

	/**
	 * Writes the primary key through setId and b(long).
	 */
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
	 * There is no withLoginTypeValue builder; the type changes only through setLoginTypeValue,
	 * which writes through a(int).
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
	 * Concatenates the getter results; the subscription list prints through its own toString, and
	 * a null list prints as null.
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

	/**
	 * The letter methods are overloaded by type: e(String) writes cuid but e(boolean) writes
	 * subscriber, f(String) writes login but f(boolean) writes fullAccess, and b(long) writes the
	 * id but b(RealmList) the subscriptions.
	 */
	public void setId(long id)
	{
		b(id);
	}

	public void setCuid(String cuid)
	{
		e(cuid);
	}

	public void setLogin(String login)
	{
		f(login);
	}

	public void setLoginTypeValue(int loginTypeValue)
	{
		a(loginTypeValue);
	}

	public void setRegistered(boolean registered)
	{
		d(registered);
	}

	public void setSubscriber(boolean subscriber)
	{
		e(subscriber);
	}

	public void setFullAccess(boolean fullAccess)
	{
		f(fullAccess);
	}

	public void setLocale(String locale)
	{
		g(locale);
	}

	public void setCountry(String country)
	{
		h(country);
	}

	/**
	 * The raw list resolves to b(RealmList), not to b(long).
	 */
	public void setSubscriptions(RealmList subscriptions)
	{
		b(subscriptions);
	}

	public long getId()
	{
		return i();
	}

	public String getCuid()
	{
		return j();
	}

	public String getLogin()
	{
		return k();
	}

	public int getLoginTypeValue()
	{
		return l();
	}

	public boolean isRegistered()
	{
		return m();
	}

	public boolean isSubscriber()
	{
		return n();
	}

	public boolean hasFullAccess()
	{
		return o();
	}

	public String getLocale()
	{
		return p();
	}

	public String getCountry()
	{
		return q();
	}

	public RealmList getSubscriptions()
	{
		return r();
	}

	/**
	 * Proxy accessors, one per stored field: i, j, k, l, m, n, o, p, q and r read customerId
	 * through subscriptions in declaration order.
	 */
	@Override
	public long i()
	{
		return customerId;
	}

	@Override
	public void b(long value)
	{
		this.customerId = value;
	}

	@Override
	public String j()
	{
		return cuid;
	}

	@Override
	public void e(String value)
	{
		this.cuid = value;
	}

	@Override
	public String k()
	{
		return login;
	}

	@Override
	public void f(String value)
	{
		this.login = value;
	}

	@Override
	public int l()
	{
		return loginTypeValue;
	}

	@Override
	public void a(int value)
	{
		this.loginTypeValue = value;
	}

	@Override
	public boolean m()
	{
		return registered;
	}

	@Override
	public void d(boolean value)
	{
		this.registered = value;
	}

	@Override
	public boolean n()
	{
		return subscriber;
	}

	@Override
	public void e(boolean value)
	{
		this.subscriber = value;
	}

	@Override
	public boolean o()
	{
		return fullAccess;
	}

	@Override
	public void f(boolean value)
	{
		this.fullAccess = value;
	}

	@Override
	public String p()
	{
		return locale;
	}

	@Override
	public void g(String value)
	{
		this.locale = value;
	}

	@Override
	public String q()
	{
		return country;
	}

	@Override
	public void h(String value)
	{
		this.country = value;
	}

	@Override
	public RealmList<InfiniModelCustomerSubscription> r()
	{
		return subscriptions;
	}

	@Override
	public void b(RealmList<InfiniModelCustomerSubscription> value)
	{
		this.subscriptions = value;
	}

	/**
	 * A customer counts as active while subscribed.
	 */
	@Override
	public boolean isActive()
	{
		return isSubscriber();
	}
}
