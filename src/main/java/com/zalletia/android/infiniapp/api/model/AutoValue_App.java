/*
 * Value holder for App with final fields: the Builder collects the store URL, the required version
 * and the two lists, and build checks that both lists were given before passing them, with null id
 * and name, to the private constructor. Equality and the hash code cover all six properties; null
 * strings compare equal to each other, and the lists compare by their own equals. The lists are
 * kept as the caller's references, not copied, so changing a list after build also changes this
 * App and its hash code.
 */
package com.zalletia.android.infiniapp.api.model;

import android.support.annotation.Nullable;

import com.zalletia.android.infiniapp.api.model.interfaces.InAppPurchaseInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SingleSignOnInterface;

import java.util.List;

final class AutoValue_App extends App {

  private final String id;
  private final String name;
  private final String storeUrl;
  private final String requiredVersion;
  private final List<InAppPurchaseInterface> purchases;
  private final List<SingleSignOnInterface> singleSignOns;

  private AutoValue_App(
      @Nullable String id,
      @Nullable String name,
      @Nullable String storeUrl,
      @Nullable String requiredVersion,
      List<InAppPurchaseInterface> purchases,
      List<SingleSignOnInterface> singleSignOns) {
    this.id = id;
    this.name = name;
    this.storeUrl = storeUrl;
    this.requiredVersion = requiredVersion;
    this.purchases = purchases;
    this.singleSignOns = singleSignOns;
  }

  @Nullable
  @Override
  public String getId() {
    return id;
  }

  @Nullable
  @Override
  public String getName() {
    return name;
  }

  @Nullable
  @Override
  public String getStoreUrl() {
    return storeUrl;
  }

  @Nullable
  @Override
  public String getRequiredVersion() {
    return requiredVersion;
  }

  @Override
  public List<InAppPurchaseInterface> getPurchases() {
    return purchases;
  }

  @Override
  public List<SingleSignOnInterface> getSingleSignOns() {
    return singleSignOns;
  }

  @Override
  public String toString() {
    return "App{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "storeUrl=" + storeUrl + ", "
        + "requiredVersion=" + requiredVersion + ", "
        + "purchases=" + purchases + ", "
        + "singleSignOns=" + singleSignOns
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any App, not only this class, can be equal: the other side is read through its getters, and
    // a null string field matches only a null value.
    if (o instanceof App) {
      App that = (App) o;
      return ((this.id == null) ? (that.getId() == null) : this.id.equals(that.getId()))
          && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
          && ((this.storeUrl == null) ? (that.getStoreUrl() == null) : this.storeUrl.equals(that.getStoreUrl()))
          && ((this.requiredVersion == null) ? (that.getRequiredVersion() == null) : this.requiredVersion.equals(that.getRequiredVersion()))
          && (this.purchases.equals(that.getPurchases()))
          && (this.singleSignOns.equals(that.getSingleSignOns()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each property in declaration order, multiplies by the prime 1000003 and
    // then XORs in that property's hash (0 for a null string). The same values in a different
    // order give a different result, and the fields match those that equals compares.
    int h = 1;
    h *= 1000003;
    h ^= (id == null) ? 0 : this.id.hashCode();
    h *= 1000003;
    h ^= (name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= (storeUrl == null) ? 0 : this.storeUrl.hashCode();
    h *= 1000003;
    h ^= (requiredVersion == null) ? 0 : this.requiredVersion.hashCode();
    h *= 1000003;
    h ^= this.purchases.hashCode();
    h *= 1000003;
    h ^= this.singleSignOns.hashCode();
    return h;
  }

  static final class Builder extends App.Builder {
    private String storeUrl;
    private String requiredVersion;
    private List<InAppPurchaseInterface> purchases;
    private List<SingleSignOnInterface> singleSignOns;

    Builder() {
    }

    @Override
    public App.Builder storeUrl(@Nullable String storeUrl) {
      this.storeUrl = storeUrl;
      return this;
    }

    @Override
    public App.Builder requiredVersion(@Nullable String requiredVersion) {
      this.requiredVersion = requiredVersion;
      return this;
    }

    @Override
    public App.Builder inAppPurchases(List<InAppPurchaseInterface> inAppPurchases) {
      // Null lists are rejected here, at the setter, rather than at build; an empty list is
      // accepted.
      if (inAppPurchases == null) {
        throw new NullPointerException("Null purchases");
      }
      this.purchases = inAppPurchases;
      return this;
    }

    @Override
    public App.Builder singleSignOns(List<SingleSignOnInterface> singleSignOns) {
      if (singleSignOns == null) {
        throw new NullPointerException("Null singleSignOns");
      }
      this.singleSignOns = singleSignOns;
      return this;
    }

    @Override
    public App build() {
      // Collects the name of every unset list so that one exception reports them all; with neither
      // list set, the message is "Missing required properties: purchases singleSignOns".
      String missing = "";
      if (this.purchases == null) {
        missing += " purchases";
      }
      if (this.singleSignOns == null) {
        missing += " singleSignOns";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // id and name are always null here because the Builder has no setters for them.
      return new AutoValue_App(
          null,
          null,
          this.storeUrl,
          this.requiredVersion,
          this.purchases,
          this.singleSignOns);
    }
  }

}
