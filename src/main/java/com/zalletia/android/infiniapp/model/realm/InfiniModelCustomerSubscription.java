package com.zalletia.android.infiniapp.model.realm;

import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelCustomerSubscriptionInterface;

import io.realm.InfiniModelCustomerSubscriptionRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm-persisted subscription record with no primary key, so equal records can be stored more
 * than once.
 */
public class InfiniModelCustomerSubscription extends RealmObject
		implements InfiniModelCustomerSubscriptionInterface<InfiniModelCustomerSubscription>,InfiniModelCustomerSubscriptionRealmProxyInterface
{
	@Override
	public String getOfferId()
	{
		return offerId;
	}

	@Override
	public String getReceiptId()
	{
		return receiptId;
	}

	@Override
	public int getRenewCount()
	{
		return renewCount;
	}

	/**
	 * Reads through getSubscriptionIdValue, which returns the raw field.
	 */
	@Override
	public String getSubscriptionId()
	{
		return getSubscriptionIdValue();
	}

	/**
	 * Sets nothing; strings and expiresAt start null, renewCount 0 and active false.
	 */
	public InfiniModelCustomerSubscription()
	{
	}

	public InfiniModelCustomerSubscription withOfferId(final String _offerId)
	{
		setOfferId(_offerId);
		return this;
	}

	public InfiniModelCustomerSubscription withReceiptId(final String _receiptId)
	{
		setReceiptId(_receiptId);
		return this;
	}

	public InfiniModelCustomerSubscription withRenewCount(final int _renewCount)
	{
		setRenewCount(_renewCount);
		return this;
	}

	public InfiniModelCustomerSubscription withSubscriptionId(final String _subscriptionId)
	{
		setSubscriptionId(_subscriptionId);
		return this;
	}

	public InfiniModelCustomerSubscription withActive(final boolean _active)
	{
		setActive(_active);
		return this;
	}

	public InfiniModelCustomerSubscription withSourceToken(final String _sourceToken)
	{
		setSourceToken(_sourceToken);
		return this;
	}

	/**
	 * Stores the Date reference as given; null is accepted.
	 */
	public InfiniModelCustomerSubscription withExpiresAt(final Date _expiresAt)
	{
		setExpiresAt(_expiresAt);
		return this;
	}


	@Override
	public void setOfferId(String offerId)
	{
		this.offerId = offerId;
	}

	@Override
	public void setReceiptId(String receiptId)
	{
		this.receiptId = receiptId;
	}

	@Override
	public void setRenewCount(int renewCount)
	{
		this.renewCount = renewCount;
	}

	@Override
	public void setSubscriptionId(String subscriptionId)
	{
		this.subscriptionId = subscriptionId;
	}

	@Override
	public void setSourceToken(String sourceToken)
	{
		this.sourceToken = sourceToken;
	}

	@Override
	public void setActive(boolean active)
	{
		this.active = active;
	}

	@Override
	public void setExpiresAt(Date expiresAt)
	{
		this.expiresAt = expiresAt;
	}

	@Override
	public String getSubscriptionIdValue()
	{
		return subscriptionId;
	}

	@Override
	public boolean isActiveValue()
	{
		return active;
	}

	@Override
	public String getSourceTokenValue()
	{
		return sourceToken;
	}

	@Override
	public Date getExpiresAtValue()
	{
		return expiresAt;
	}


	protected String offerId;

	protected String receiptId;

	protected int renewCount;

	protected String subscriptionId;

	protected boolean active;

	protected String sourceToken;

	protected Date expiresAt;
}
