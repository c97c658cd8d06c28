/*
 * Stores one subscription of a customer: offer and receipt ids, a renew count, subscription id,
 * active flag, source token and expiry date. Each named accessor goes through a realmGet$ or
 * realmSet$ method whose name differs from the field it touches: purchaseId maps to offerId,
 * billingType to receiptId, productId to renewCount, product to subscriptionId, isSubscriber to
 * active, status to sourceToken and expirationDate to expiresAt. The with... builders call the
 * setters and return this. No field carries @PrimaryKey.
 */
package com.zalletia.android.infiniapp.model.realm;

import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelCustomerSubscriptionInterface;

import io.realm.InfiniModelCustomerSubscriptionRealmProxyInterface;
import io.realm.RealmObject;

import java.util.Date;

public class InfiniModelCustomerSubscription extends RealmObject
		implements InfiniModelCustomerSubscriptionInterface<InfiniModelCustomerSubscription>,InfiniModelCustomerSubscriptionRealmProxyInterface
{
	public String getOfferId()
	{
		return realmGet$purchaseId();
	}

	public String getReceiptId()
	{
		return realmGet$billingType();
	}

	public int getRenewCount()
	{
		return realmGet$productId();
	}

	@Override
	public String getSubscriptionId()
	{
		return getSubscriptionIdValue();
	}

	/**
	 * Empty constructor: strings and the date start null, renewCount at 0 and active at false.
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

	/**
	 * active is read back through isActiveValue, which calls realmGet$isSubscriber.
	 */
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

	public InfiniModelCustomerSubscription withExpiresAt(final Date _expiresAt)
	{
		setExpiresAt(_expiresAt);
		return this;
	}


	public void setOfferId(String offerId)
	{
		realmSet$purchaseId(offerId);
	}

	public void setReceiptId(String receiptId)
	{
		realmSet$billingType(receiptId);
	}

	public void setRenewCount(int renewCount)
	{
		realmSet$productId(renewCount);
	}

	public void setSubscriptionId(String subscriptionId)
	{
		realmSet$product(subscriptionId);
	}

	public void setSourceToken(String sourceToken)
	{
		realmSet$status(sourceToken);
	}

	public void setActive(boolean active)
	{
		realmSet$isSubscriber(active);
	}

	public void setExpiresAt(Date expiresAt)
	{
		realmSet$expirationDate(expiresAt);
	}

	/**
	 * The ...Value getters cover the fields that have no plain getter; getSubscriptionId wraps
	 * getSubscriptionIdValue for the interface.
	 */
	public String getSubscriptionIdValue()
	{
		return realmGet$product();
	}

	public boolean isActiveValue()
	{
		return realmGet$isSubscriber();
	}

	public String getSourceTokenValue()
	{
		return realmGet$status();
	}

	public Date getExpiresAtValue()
	{
		return realmGet$expirationDate();
	}


	protected String offerId;

	protected String receiptId;

	protected int renewCount;

	protected String subscriptionId;

	protected boolean active;

	protected String sourceToken;

	protected Date expiresAt;

	/**
	 * These pairs are the only code that touches the fields, so changing a mapping here changes
	 * what the matching named getter and setter return.
	 */
	@Override
	public String realmGet$purchaseId()
	{
		return offerId;
	}

	@Override
	public void realmSet$purchaseId(String value)
	{
		this.offerId = value;
	}

	@Override
	public String realmGet$billingType()
	{
		return receiptId;
	}

	@Override
	public void realmSet$billingType(String value)
	{
		this.receiptId = value;
	}

	@Override
	public int realmGet$productId()
	{
		return renewCount;
	}

	@Override
	public void realmSet$productId(int value)
	{
		this.renewCount = value;
	}

	@Override
	public String realmGet$product()
	{
		return subscriptionId;
	}

	@Override
	public void realmSet$product(String value)
	{
		this.subscriptionId = value;
	}

	@Override
	public boolean realmGet$isSubscriber()
	{
		return active;
	}

	@Override
	public void realmSet$isSubscriber(boolean value)
	{
		this.active = value;
	}

	@Override
	public String realmGet$status()
	{
		return sourceToken;
	}

	@Override
	public void realmSet$status(String value)
	{
		this.sourceToken = value;
	}

	@Override
	public Date realmGet$expirationDate()
	{
		return expiresAt;
	}

	@Override
	public void realmSet$expirationDate(Date value)
	{
		this.expiresAt = value;
	}
}
