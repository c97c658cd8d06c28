/*
 * Immutable store-product description built with AutoValue and exposed through
 * InAppPurchaseInterface. It covers identity, title, description, type, price, currency, trial
 * length, recurrence, sort order, locale, quantity limit, expiry and a free-trial SKU. Values
 * enter only through builder(). No property is Optional or @Nullable, so build() throws
 * IllegalStateException if any is left unset.
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.auto.value.AutoValue;
import com.zalletia.android.infiniapp.api.model.interfaces.InAppPurchaseInterface;

@AutoValue
public abstract class InAppPurchase implements InAppPurchaseInterface {

  public static Builder builder() {
    return new AutoValue_InAppPurchase.Builder();
  }

  @Override
  public abstract String getId();

  @Override
  public abstract String getTitle();

  @Override
  public abstract String getDescription();

  @Override
  public abstract String getType();

  @Override
  public abstract String getCurrency();

  @Override
  public abstract float getPrice();

  @Override
  public abstract int getTrialDays();

  @Override
  public abstract boolean isRecurring();

  @Override
  public abstract int getIntervalCount();

  @Override
  public abstract int getSortOrder();

  @Override
  public abstract String getLocale();

  @Override
  public abstract Integer getMaxQuantity();

  @Override
  public abstract Long getExpiryTime();

  public abstract String getFreeTrialSku();

  @AutoValue.Builder
  public static abstract class Builder {
    public abstract Builder setProductId(int productId);

    public abstract Builder setExternalProductId(Integer externalProductId);

    public abstract Builder setProduct(String product);

    public abstract Builder setCpeid(String cpeid);

    public abstract Builder setExternalCustomerId(Long externalCustomerId);

    public abstract Builder setSku(String sku);

    public abstract Builder setType(String type);

    public abstract Builder setPrice(float price);

    public abstract Builder setBillingType(String billingType);

    public abstract Builder setDurationUnit(String durationUnit);

    public abstract Builder setDurationCount(int durationCount);

    public abstract Builder setFreeTrial(boolean freeTrial);

    public abstract Builder setFreeTrialDays(int freeTrialDays);

    public abstract Builder setFreeTrialSku(String freeTrialSku);

    public abstract InAppPurchase build();
  }

}
