/*
 * Immutable value holding a success flag and a non-null customer, created only through its nested
 * Builder. The Builder rejects a null customer and refuses to build until both properties are set.
 * Equality and hashing use both properties, so any BillingResponse with the same flag and an equal
 * customer compares equal.
 */
package com.zalletia.android.infiniapp.billing.model;

import com.zalletia.android.infiniapp.api.model.interfaces.CustomerInterface;

final class AutoValue_BillingResponse extends BillingResponse {

  private final boolean success;

  private final CustomerInterface customer;

  private AutoValue_BillingResponse(
      boolean success,
      CustomerInterface customer) {
    this.success = success;
    this.customer = customer;
  }

  @Override
  public boolean isSuccessful() {
    return success;
  }

  @Override
  public CustomerInterface getCustomer() {
    return customer;
  }

  @Override
  public String toString() {
    return "BillingResponse{"
        + "success=" + success + ", "
        + "customer=" + customer
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BillingResponse) {
      BillingResponse that = (BillingResponse) o;
      // customer is never null here because the builder rejects null, so no null check is needed.
      return (this.success == that.isSuccessful())
           && (this.customer.equals(that.getCustomer()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false; each field is mixed
    // in by multiplying by 1000003 and then XORing.
    h ^= success ? 1231 : 1237;
    h *= 1000003;
    h ^= customer.hashCode();
    return h;
  }

  static final class Builder extends BillingResponse.Builder {
    /**
     * Boxed so an unset flag can be told apart from false.
     */
    private Boolean success;
    private CustomerInterface customer;
    Builder() {
    }
    @Override
    public BillingResponse.Builder setSuccess(boolean success) {
      this.success = success;
      return this;
    }
    @Override
    public BillingResponse.Builder setCustomer(CustomerInterface customer) {
      if (customer == null) {
        throw new NullPointerException("Null customer");
      }
      this.customer = customer;
      return this;
    }
    @Override
    public BillingResponse build() {
      // Collects the names of unset properties; for example, calling only setSuccess(true) gives
      // "Missing required properties: customer".
      String missing = "";
      if (success == null) {
        missing += " success";
      }
      if (customer == null) {
        missing += " customer";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_BillingResponse(
          success,
          customer);
    }
  }

}
