/*
 * Immutable value holding seven subscription properties, created only through the nested Builder
 * because the constructor is private. The Builder collects values and rejects null objects at each
 * setter, and build() checks that every property was set before calling the constructor, so each
 * field of a built instance is non-null. equals, hashCode and toString read all seven fields.
 * toString and the builder's error messages label them billingType, productId, product,
 * isSubscriber, status, expirationDate and purchaseId in place of id, count, name, active, code,
 * expiry and label.
 */
package com.zalletia.android.infiniapp.api.model;

import org.joda.time.DateTime;

final class AutoValue_Subscription extends Subscription {

  private final String id;
  private final int count;
  private final String name;
  private final boolean active;
  private final String code;
  private final DateTime expiry;
  private final String label;

  private AutoValue_Subscription(String id, int count, String name, boolean active, String code, DateTime expiry, String label) {
    this.id = id;
    this.count = count;
    this.name = name;
    this.active = active;
    this.code = code;
    this.expiry = expiry;
    this.label = label;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public int getCount() {
    return count;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public boolean isActive() {
    return active;
  }

  @Override
  public String getCode() {
    return code;
  }

  @Override
  public DateTime getExpiry() {
    return expiry;
  }

  @Override
  public String getLabel() {
    return label;
  }

  @Override
  public String toString() {
    return "Subscription{"
         + "billingType=" + id + ", "
         + "productId=" + count + ", "
         + "product=" + name + ", "
         + "isSubscriber=" + active + ", "
         + "status=" + code + ", "
         + "expirationDate=" + expiry + ", "
         + "purchaseId=" + label
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matching goes through the getters of any Subscription, not just this class, so another
    // implementation with equal values compares equal. The fields need no null checks because
    // build() guarantees they are non-null.
    if (o instanceof Subscription) {
      Subscription that = (Subscription) o;
      return (this.id.equals(that.getId()))
           && (this.count == that.getCount())
           && (this.name.equals(that.getName()))
           && (this.active == that.isActive())
           && (this.code.equals(that.getCode()))
           && (this.expiry.equals(that.getExpiry()))
           && (this.label.equals(that.getLabel()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash, in the same
    // order as equals, so equal objects get equal hashes; int overflow just wraps. The boolean
    // uses 1231 and 1237, the values Boolean.hashCode gives.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= count;
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= active ? 1231 : 1237;
    h *= 1000003;
    h ^= code.hashCode();
    h *= 1000003;
    h ^= expiry.hashCode();
    h *= 1000003;
    h ^= label.hashCode();
    return h;
  }

  static final class Builder extends Subscription.Builder {
    private String id;
    /**
     * count and active are boxed so that null can mean "never set". setCount and setActive take
     * primitives, so once called they cannot clear the value.
     */
    private Integer count;
    private String name;
    private Boolean active;
    private String code;
    private DateTime expiry;
    private String label;
    @Override
    public Subscription.Builder setId(String id) {
      if (id == null) {
        throw new NullPointerException("Null billingType");
      }
      this.id = id;
      return this;
    }
    @Override
    public Subscription.Builder setCount(int count) {
      this.count = count;
      return this;
    }
    @Override
    public Subscription.Builder setName(String name) {
      if (name == null) {
        throw new NullPointerException("Null product");
      }
      this.name = name;
      return this;
    }
    @Override
    public Subscription.Builder setActive(boolean active) {
      this.active = active;
      return this;
    }
    @Override
    public Subscription.Builder setCode(String code) {
      if (code == null) {
        throw new NullPointerException("Null status");
      }
      this.code = code;
      return this;
    }
    @Override
    public Subscription.Builder setExpiry(DateTime expiry) {
      if (expiry == null) {
        throw new NullPointerException("Null expirationDate");
      }
      this.expiry = expiry;
      return this;
    }
    @Override
    public Subscription.Builder setLabel(String label) {
      if (label == null) {
        throw new NullPointerException("Null purchaseId");
      }
      this.label = label;
      return this;
    }
    @Override
    public Subscription build() {
      // The name of each unset property is appended with a leading space. For example, a builder
      // with only setId and setCount called fails with "Missing required properties: product
      // isSubscriber status expirationDate purchaseId".
      String missing = "";
      if (this.id == null) {
        missing += " billingType";
      }
      if (this.count == null) {
        missing += " productId";
      }
      if (this.name == null) {
        missing += " product";
      }
      if (this.active == null) {
        missing += " isSubscriber";
      }
      if (this.code == null) {
        missing += " status";
      }
      if (this.expiry == null) {
        missing += " expirationDate";
      }
      if (this.label == null) {
        missing += " purchaseId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // count and active auto-unbox here, which cannot fail because the checks above ensured they
      // are non-null.
      return new AutoValue_Subscription(
          this.id,
          this.count,
          this.name,
          this.active,
          this.code,
          this.expiry,
          this.label);
    }
  }

}
