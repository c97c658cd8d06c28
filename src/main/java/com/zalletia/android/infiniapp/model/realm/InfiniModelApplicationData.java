/*
 * Holds a stored application record: an owner key as primary key, a store URL, a required version,
 * and lists of in-app purchases and single sign-on entries, plus a display name and description
 * that Realm ignores. Every public getter and setter of a stored field goes through a one- or
 * two-letter method of the proxy interface, which reads or writes the field. The with... methods
 * call those same setters and return this so calls can chain. The constructor resets the key to 0
 * and both strings to null through the setters.
 */
package com.zalletia.android.infiniapp.model.realm;

import io.realm.InfiniModelApplicationDataRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class InfiniModelApplicationData extends RealmObject
		implements InfiniModelApplicationDataRealmProxyInterface
{
	public String getStoreUrl()
	{
		return V_();
	}

	public String getRequiredVersion()
	{
		return W_();
	}


	/**
	 * Primary key of the record; it starts at 0 unless setOwnerKey is called.
	 */
	@PrimaryKey
	protected long ownerKey;

	protected String storeUrl;

	protected String requiredVersion;

	protected RealmList<InfiniModelInAppPurchase> inAppPurchases;

	protected RealmList<InfiniModelSingleSignOn> singleSignOns;

	/**
	 * Title and description shown for the application; not part of the stored schema.
	 */
	@Ignore
	protected String displayName;

	@Ignore
	protected String description;

	public InfiniModelApplicationData()
	{
		this.setOwnerKey(0);
		this.setStoreUrl(null);
		this.setRequiredVersion(null);
	}

	/**
	 * Builders call the public setters and return this, so a record can be filled in one chained
	 * expression such as new InfiniModelApplicationData().withStoreUrl(u).withRequiredVersion(v).
	 */
	public InfiniModelApplicationData withStoreUrl(final String mStoreUrl)
	{
		this.setStoreUrl(mStoreUrl);
		return this;
	}

	public InfiniModelApplicationData withRequiredVersion(final String mRequiredVersion)
	{
		this.setRequiredVersion(mRequiredVersion);
		return this;
	}

	public InfiniModelApplicationData withSingleSignOnList(RealmList<InfiniModelSingleSignOn> singleSignOns)
	{
		setSingleSignOnList(singleSignOns);
		return this;
	}

	public RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase> inAppPurchases()
	{
		return getInAppPurchaseList();
	}

	public InfiniModelApplicationData withInAppPurchaseList(RealmList<InfiniModelInAppPurchase> inAppPurchases)
	{
		setInAppPurchaseList(inAppPurchases);
		return this;
	}

	public void setOwnerKey(long ownerKey)
	{
		a(ownerKey);
	}

	public void setStoreUrl(String storeUrl)
	{
		c(storeUrl);
	}

	public long getOwnerKey()
	{
		return b();
	}

	public void setRequiredVersion(String requiredVersion)
	{
		d(requiredVersion);
	}

	/**
	 * The raw RealmList argument resolves to the d overload that stores singleSignOns, not to
	 * d(String), which stores requiredVersion.
	 */
	public void setSingleSignOnList(RealmList singleSignOnList)
	{
		d(singleSignOnList);
	}

	/**
	 * The raw RealmList argument resolves to the c overload that stores inAppPurchases, not to
	 * c(String), which stores storeUrl.
	 */
	public void setInAppPurchaseList(RealmList inAppPurchaseList)
	{
		c(inAppPurchaseList);
	}

	public RealmList getSingleSignOnList()
	{
		return f();
	}

	public RealmList getInAppPurchaseList()
	{
		return e();
	}

	/**
	 * Proxy accessors, one pair per stored field; c and d are each overloaded, so only the
	 * parameter type tells which field a call reaches.
	 */
	@Override
	public long b()
	{
		return ownerKey;
	}

	@Override
	public void a(long value)
	{
		this.ownerKey = value;
	}

	@Override
	public String V_()
	{
		return storeUrl;
	}

	@Override
	public void c(String value)
	{
		this.storeUrl = value;
	}

	@Override
	public String W_()
	{
		return requiredVersion;
	}

	@Override
	public void d(String value)
	{
		this.requiredVersion = value;
	}

	@Override
	public RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase> e()
	{
		return inAppPurchases;
	}

	@Override
	public void c(RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase> value)
	{
		this.inAppPurchases = value;
	}

	@Override
	public RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn> f()
	{
		return singleSignOns;
	}

	@Override
	public void d(RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelSingleSignOn> value)
	{
		this.singleSignOns = value;
	}

	/**
	 * These write the ignored fields directly; no getter reads them here and they are not written
	 * to the database.
	 */
	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
}
