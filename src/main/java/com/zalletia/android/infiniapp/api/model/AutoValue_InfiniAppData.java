/*
 * Pairs an optional app with an optional customer in an immutable value made by the nested
 * Builder, using Guava Optional so that a missing part is absent rather than null. equals and
 * hashCode compare both Optionals, so two instances match only when each part is present and equal
 * in both, or absent in both.
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.common.base.Optional;
import com.zalletia.android.infiniapp.api.model.interfaces.AppInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.CustomerInterface;

final class AutoValue_InfiniAppData extends InfiniAppData {

  private final Optional<AppInterface> app;
  private final Optional<CustomerInterface> customer;

  private AutoValue_InfiniAppData(Optional<AppInterface> app, Optional<CustomerInterface> customer) {
    this.app = app;
    this.customer = customer;
  }

  @Override
  public Optional<AppInterface> getApp() {
    return app;
  }

  @Override
  public Optional<CustomerInterface> getCustomer() {
    return customer;
  }

  @Override
  public String toString() {
    return "InfiniAppData{"
        + "app=" + app
        + ", customer=" + customer
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InfiniAppData) {
      InfiniAppData that = (InfiniAppData) o;
      return (this.app.equals(that.getApp()))
          && (this.customer.equals(that.getCustomer()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR fold; an absent Optional adds its own fixed hash.
    int h = 1;
    h *= 1000003;
    h ^= this.app.hashCode();
    h *= 1000003;
    h ^= this.customer.hashCode();
    return h;
  }

  /**
   * Both fields start absent, so build always succeeds even when no setter is called. Each setter
   * rejects null and wraps its argument with Optional.of.
   */
  static final class Builder extends InfiniAppData.Builder {
    private Optional<AppInterface> app = Optional.absent();
    private Optional<CustomerInterface> customer = Optional.absent();
    Builder() {
    }
    @Override
    public InfiniAppData.Builder setApp(AppInterface app) {
      if (app == null) {
        throw new NullPointerException("Null app");
      }
      this.app = Optional.of(app);
      return this;
    }
    @Override
    public InfiniAppData.Builder setCustomer(CustomerInterface customer) {
      if (customer == null) {
        throw new NullPointerException("Null customer");
      }
      this.customer = Optional.of(customer);
      return this;
    }
    @Override
    public InfiniAppData build() {
      return new AutoValue_InfiniAppData(
          this.app,
          this.customer);
    }
  }

}
