/*
 * Immutable customer built with AutoValue and exposed through CustomerInterface; the interface's
 * identity and status queries map onto the stored API fields. builder() presets both lists to
 * empty, so a customer without subscriptions or purchases needs no extra calls. Every other
 * property must be set before build().
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.auto.value.AutoValue;
import com.google.common.collect.ImmutableList;
import com.zalletia.android.infiniapp.api.model.interfaces.CustomerInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SubscriptionInterface;

import java.util.Date;
import java.util.List;

@AutoValue
public abstract class ImmutableCustomer implements CustomerInterface {

  public static Builder builder() {
    // ImmutableList.of() gives an unmodifiable empty list, so callers cannot add to
    // getSubscriptions() or getPurchases() on a customer built with these presets.
    return  new AutoValue_ImmutableCustomer.Builder()
            .setSubscriptions(ImmutableList.of())
            .setPurchases(ImmutableList.of());
  }

  @Override
  public abstract String getUid();

  public abstract String getLogin();

  @Override
  public abstract String getServiceId();

  @Override
  public abstract boolean getHasValidSubscription();

  @Override
  public abstract boolean getHasFullAccess();

  @Override
  public abstract boolean getIsRegistered();

  @Override
  public abstract String getCountry();

  @Override
  public abstract String getLocale();

  @Override
  public abstract List<SubscriptionInterface> getSubscriptions();

  /**
   * Purchases are held as plain Objects, and nothing in this class reads their type.
   */
  public abstract List<Object> getPurchases();

  /**
   * The id is the UID the API gives; the login (an e-mail) is also the name and the e-mail. A
   * valid subscription makes the customer active, full access premium. The API sends no phone, no
   * creation or expiry date of the customer (only of its subscriptions) and blocks no customer.
   */
  @Override
  public String getId() {
    return getUid();
  }

  @Override
  public String getName() {
    return getLogin();
  }

  @Override
  public String getEmail() {
    return getLogin();
  }

  @Override
  public boolean isActive() {
    return getHasValidSubscription();
  }

  @Override
  public boolean isPremium() {
    return getHasFullAccess();
  }

  @Override
  public boolean isBlocked() {
    return false;
  }

  /**
   * This returns null rather than an empty string, as do the two date getters below, so callers
   * must check before using these values.
   */
  @Override
  public String getPhone() {
    return null;
  }

  @Override
  public Date getCreationDate() {
    return null;
  }

  @Override
  public Date getExpiryDate() {
    return null;
  }

  @AutoValue.Builder
  public static abstract class Builder {

    public abstract Builder setUid(String uid);

    public abstract Builder setLogin(String login);

    public abstract Builder setServiceId(String serviceId);

    public abstract Builder setHasValidSubscription(boolean hasValidSubscription);

    public abstract Builder setHasFullAccess(boolean hasFullAccess);

    public abstract Builder setCountry(String country);

    public abstract Builder setLocale(String locale);

    public abstract Builder setSubscriptions(List<SubscriptionInterface> subscriptions);

    public abstract Builder setPurchases(List<Object> purchases);

    public abstract Builder setIsRegistered(boolean isRegistered);

    public abstract ImmutableCustomer build();
  }

}
