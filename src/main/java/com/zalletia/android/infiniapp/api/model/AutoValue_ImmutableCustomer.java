/*
 * Holds a snapshot of a customer account: uid, service id, login, three access flags, locale,
 * country, a subscription list and a purchase list. All ten properties are required: the Builder's
 * reference setters reject null, and build() throws naming each property never set, so a built
 * instance has no null fields. equals, hashCode and toString walk the ten fields in declaration
 * order, and equals reads the other side through its getters, so any ImmutableCustomer can match.
 */
package com.zalletia.android.infiniapp.api.model;

import com.zalletia.android.infiniapp.api.model.interfaces.SubscriptionInterface;

import java.util.List;

@SuppressWarnings({"ALL"})
final class AutoValue_ImmutableCustomer extends ImmutableCustomer {

  // None of these fields is null after build(), which is why equals and hashCode call methods on
  // them without null checks.
  private final String uid;
  private final String serviceId;
  private final String login;
  // The flags are primitives here; the builder holds them as Boolean to tell false apart from
  // unset.
  private final boolean isRegistered;
  private final boolean hasValidSubscription;
  private final boolean hasFullAccess;
  private final String locale;
  private final String country;
  private final List<SubscriptionInterface> subscriptions;
  // purchases is typed List<Object>, so its equality and hash depend on the element objects' own
  // equals and hashCode.
  private final List<Object> purchases;

  private AutoValue_ImmutableCustomer(
      final String uid,
      final String serviceId,
      final String login,
      final boolean isRegistered,
      final boolean hasValidSubscription,
      final boolean hasFullAccess,
      final String locale,
      final String country,
      final List<SubscriptionInterface> subscriptions,
      final List<Object> purchases) {
    this.uid = uid;
    this.serviceId = serviceId;
    this.login = login;
    this.isRegistered = isRegistered;
    this.hasValidSubscription = hasValidSubscription;
    this.hasFullAccess = hasFullAccess;
    this.locale = locale;
    this.country = country;
    this.subscriptions = subscriptions;
    this.purchases = purchases;
  }

  @Override
  public String getUid() {
    return uid;
  }

  @Override
  public String getServiceId() {
    return serviceId;
  }

  @Override
  public String getLogin() {
    return login;
  }

  @Override
  public boolean getIsRegistered() {
    return isRegistered;
  }

  @Override
  public boolean getHasValidSubscription() {
    return hasValidSubscription;
  }

  @Override
  public boolean getHasFullAccess() {
    return hasFullAccess;
  }

  @Override
  public String getLocale() {
    return locale;
  }

  @Override
  public String getCountry() {
    return country;
  }

  @Override
  public List<SubscriptionInterface> getSubscriptions() {
    return subscriptions;
  }

  @Override
  public List<Object> getPurchases() {
    return purchases;
  }

  @Override
  public String toString() {
    return "ImmutableCustomer{"
        + "uid=" + uid + ", "
        + "serviceId=" + serviceId + ", "
        + "login=" + login + ", "
        + "isRegistered=" + isRegistered + ", "
        + "hasValidSubscription=" + hasValidSubscription + ", "
        + "hasFullAccess=" + hasFullAccess + ", "
        + "locale=" + locale + ", "
        + "country=" + country + ", "
        + "subscriptions=" + subscriptions + ", "
        + "purchases=" + purchases
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ImmutableCustomer) {
      ImmutableCustomer that = (ImmutableCustomer) o;
      // Fields are compared in declaration order, and the && chain stops at the first mismatch.
      return this.uid.equals(that.getUid())
          && this.serviceId.equals(that.getServiceId())
          && this.login.equals(that.getLogin())
          && (this.isRegistered == that.getIsRegistered())
          && (this.hasValidSubscription == that.getHasValidSubscription())
          && (this.hasFullAccess == that.getHasFullAccess())
          && this.locale.equals(that.getLocale())
          && this.country.equals(that.getCountry())
          && this.subscriptions.equals(that.getSubscriptions())
          && this.purchases.equals(that.getPurchases());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= uid.hashCode();
    h *= 1000003;
    h ^= serviceId.hashCode();
    h *= 1000003;
    h ^= login.hashCode();
    h *= 1000003;
    // Booleans hash to 1231 for true and 1237 for false, matching Boolean.hashCode, so flipping
    // any flag changes the hash.
    h ^= isRegistered ? 1231 : 1237;
    h *= 1000003;
    h ^= hasValidSubscription ? 1231 : 1237;
    h *= 1000003;
    h ^= hasFullAccess ? 1231 : 1237;
    h *= 1000003;
    h ^= locale.hashCode();
    h *= 1000003;
    h ^= country.hashCode();
    h *= 1000003;
    h ^= subscriptions.hashCode();
    h *= 1000003;
    h ^= purchases.hashCode();
    return h;
  }

  static final class Builder extends ImmutableCustomer.Builder {
    private String uid;
    private String serviceId;
    private String login;
    /**
     * Boxed so that null marks a flag as never set; setting it to false still counts as set.
     */
    private Boolean isRegistered;
    private Boolean hasValidSubscription;
    private Boolean hasFullAccess;
    private String locale;
    private String country;
    private List<SubscriptionInterface> subscriptions;
    private List<Object> purchases;

    @Override
    public ImmutableCustomer.Builder setUid(final String uid) {
      // Null is rejected immediately with the property name, so build() only has to detect
      // properties that were never set.
      if (uid == null) {
        throw new NullPointerException("Null uid");
      }
      this.uid = uid;
      return this;
    }

    @Override
    public ImmutableCustomer.Builder setServiceId(final String serviceId) {
      if (serviceId == null) {
        throw new NullPointerException("Null serviceId");
      }
      this.serviceId = serviceId;
      return this;
    }

    @Override
    public ImmutableCustomer.Builder setLogin(final String login) {
      if (login == null) {
        throw new NullPointerException("Null login");
      }
      this.login = login;
      return this;
    }

    @Override
    public ImmutableCustomer.Builder setIsRegistered(final boolean isRegistered) {
      // The primitive boolean is autoboxed; after this call isRegistered is non-null even when the
      // value is false.
      this.isRegistered = isRegistered;
      return this;
    }

    @Override
    public ImmutableCustomer.Builder setHasValidSubscription(final boolean hasValidSubscription) {
      this.hasValidSubscription = hasValidSubscription;
      return this;
    }

    @Override
    public ImmutableCustomer.Builder setHasFullAccess(final boolean hasFullAccess) {
      this.hasFullAccess = hasFullAccess;
      return this;
    }

    @Override
    public ImmutableCustomer.Builder setLocale(final String locale) {
      if (locale == null) {
        throw new NullPointerException("Null locale");
      }
      this.locale = locale;
      return this;
    }

    @Override
    public ImmutableCustomer.Builder setCountry(final String country) {
      if (country == null) {
        throw new NullPointerException("Null country");
      }
      this.country = country;
      return this;
    }

    @Override
    public ImmutableCustomer.Builder setSubscriptions(final List<SubscriptionInterface> subscriptions) {
      if (subscriptions == null) {
        throw new NullPointerException("Null subscriptions");
      }
      // The list reference is stored as given, and the constructor and getter pass it on
      // unchanged, so later changes to this list show through getSubscriptions on the built
      // object.
      this.subscriptions = subscriptions;
      return this;
    }

    @Override
    public ImmutableCustomer.Builder setPurchases(final List<Object> purchases) {
      if (purchases == null) {
        throw new NullPointerException("Null purchases");
      }
      this.purchases = purchases;
      return this;
    }

    @Override
    public ImmutableCustomer build() {
      // Checks all ten properties in declaration order before throwing, e.g. a builder with only
      // uid and login set reports " serviceId isRegistered hasValidSubscription hasFullAccess
      // locale country subscriptions purchases".
      String missing = "";
      if (this.uid == null) {
        missing += " uid";
      }
      if (this.serviceId == null) {
        missing += " serviceId";
      }
      if (this.login == null) {
        missing += " login";
      }
      if (this.isRegistered == null) {
        missing += " isRegistered";
      }
      if (this.hasValidSubscription == null) {
        missing += " hasValidSubscription";
      }
      if (this.hasFullAccess == null) {
        missing += " hasFullAccess";
      }
      if (this.locale == null) {
        missing += " locale";
      }
      if (this.country == null) {
        missing += " country";
      }
      if (this.subscriptions == null) {
        missing += " subscriptions";
      }
      if (this.purchases == null) {
        missing += " purchases";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Boolean fields are unboxed into the primitive constructor parameters; the checks above
      // ensure none is null at this point.
      return new AutoValue_ImmutableCustomer(
          this.uid,
          this.serviceId,
          this.login,
          this.isRegistered,
          this.hasValidSubscription,
          this.hasFullAccess,
          this.locale,
          this.country,
          this.subscriptions,
          this.purchases);
    }
  }

}
