package com.zalletia.android.infiniapp.model.realm;

import io.realm.InfiniModelApplicationDataRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-persisted application settings, keyed by ownerKey; the with* methods set one field and
 * return this so calls can be chained.
 */
public class InfiniModelApplicationData extends RealmObject
		implements InfiniModelApplicationDataRealmProxyInterface
{
	@Override
	public String getStoreUrl()
	{
		return storeUrl;
	}

	@Override
	public String getRequiredVersion()
	{
		return requiredVersion;
	}


	/**
	 * Primary key; the constructor sets 0, so records built without a later setOwnerKey all share
	 * key 0.
	 */
	@PrimaryKey
	protected long ownerKey;

	protected String storeUrl;

	protected String requiredVersion;

	protected RealmList<InfiniModelInAppPurchase> inAppPurchases;

	protected RealmList<InfiniModelSingleSignOn> singleSignOns;

	/**
	 * Starts with key 0 and null store URL and required version; both lists stay null until a
	 * with*List call assigns them.
	 */
	public InfiniModelApplicationData()
	{
		this.setOwnerKey(0);
		this.setStoreUrl(null);
		this.setRequiredVersion(null);
	}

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

	/**
	 * Stores the given list reference as is, including null.
	 */
	public InfiniModelApplicationData withSingleSignOnList(RealmList<InfiniModelSingleSignOn> singleSignOns)
	{
		setSingleSignOnList(singleSignOns);
		return this;
	}

	/**
	 * Same as getInAppPurchaseList but with the element type declared.
	 */
	public RealmList<com.zalletia.android.infiniapp.model.realm.InfiniModelInAppPurchase> inAppPurchases()
	{
		return getInAppPurchaseList();
	}

	public InfiniModelApplicationData withInAppPurchaseList(RealmList<InfiniModelInAppPurchase> inAppPurchases)
	{
		setInAppPurchaseList(inAppPurchases);
		return this;
	}

	@Override
	public void setOwnerKey(long ownerKey)
	{
		this.ownerKey = ownerKey;
	}

	@Override
	public void setStoreUrl(String storeUrl)
	{
		this.storeUrl = storeUrl;
	}

	@Override
	public long getOwnerKey()
	{
		return ownerKey;
	}

	@Override
	public void setRequiredVersion(String requiredVersion)
	{
		this.requiredVersion = requiredVersion;
	}

	@Override
	public void setSingleSignOnList(RealmList singleSignOnList)
	{
		this.singleSignOns = singleSignOnList;
	}

	@Override
	public void setInAppPurchaseList(RealmList inAppPurchaseList)
	{
		this.inAppPurchases = inAppPurchaseList;
	}

	@Override
	public RealmList getSingleSignOnList()
	{
		return singleSignOns;
	}

	@Override
	public RealmList getInAppPurchaseList()
	{
		return inAppPurchases;
	}
}
