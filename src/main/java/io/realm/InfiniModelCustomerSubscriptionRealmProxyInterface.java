/*
 * Declares a getter and setter pair for each of the seven subscription fields: purchaseId,
 * billingType, productId, product, isSubscriber, status and expirationDate. The proxy implements
 * it, and copy, update and createDetachedCopy cast both source and target to it to move values
 * field by field.
 */
package io.realm;

import java.util.Date;

public interface InfiniModelCustomerSubscriptionRealmProxyInterface {
    public String realmGet$purchaseId();
    public void realmSet$purchaseId(String value);
    public String realmGet$billingType();
    public void realmSet$billingType(String value);
    public int realmGet$productId();
    public void realmSet$productId(int value);
    public String realmGet$product();
    public void realmSet$product(String value);
    public boolean realmGet$isSubscriber();
    public void realmSet$isSubscriber(boolean value);
    public String realmGet$status();
    public void realmSet$status(String value);
    public Date realmGet$expirationDate();
    public void realmSet$expirationDate(Date value);
}
