/*
 * Holds one in-app purchase record in fourteen final fields, set once by the private constructor
 * and reachable only through the nested Builder, which checks that the ten required values were
 * supplied before it builds. Getters, equals and hashCode all read the same fields, so two
 * instances are equal exactly when every field matches, and only the last four fields may be null.
 * Getter names differ from field names: each getter returns the field in the same position, so
 * getId returns sku and getExpiryTime returns externalCustomerId.
 */
package com.zalletia.android.infiniapp.api.model;

final class AutoValue_InAppPurchase extends InAppPurchase {

  private final String sku;
  private final String billingType;
  private final String type;
  private final int productId;
  private final String product;
  private final float price;
  private final String durationUnit;
  private final int durationCount;
  private final boolean freeTrial;
  private final int freeTrialDays;
  /**
   * freeTrialSku, cpeid, externalProductId and externalCustomerId may be null after build, because
   * their setters accept null and build does not check them; the fields above are primitives or
   * strings that build has checked for null.
   */
  private final String freeTrialSku;
  private final String cpeid;
  private final Integer externalProductId;
  private final Long externalCustomerId;

  /**
   * Private, so instances come only from Builder.build, which has already rejected unset required
   * values; the constructor itself does no checks.
   */
  private AutoValue_InAppPurchase(String sku, String billingType, String type, int productId, String product, float price, String durationUnit, int durationCount, boolean freeTrial, int freeTrialDays, String freeTrialSku, String cpeid, Integer externalProductId, Long externalCustomerId) {
    this.sku = sku;
    this.billingType = billingType;
    this.type = type;
    this.productId = productId;
    this.product = product;
    this.price = price;
    this.durationUnit = durationUnit;
    this.durationCount = durationCount;
    this.freeTrial = freeTrial;
    this.freeTrialDays = freeTrialDays;
    this.freeTrialSku = freeTrialSku;
    this.cpeid = cpeid;
    this.externalProductId = externalProductId;
    this.externalCustomerId = externalCustomerId;
  }

  @Override
  public String getId() {
    return sku;
  }

  @Override
  public String getTitle() {
    return billingType;
  }

  @Override
  public String getDescription() {
    return type;
  }

  /**
   * Returns productId, which setProductId fills, and not freeTrialDays.
   */
  @Override
  public int getTrialDays() {
    return productId;
  }

  @Override
  public String getCurrency() {
    return product;
  }

  @Override
  public float getPrice() {
    return price;
  }

  @Override
  public String getType() {
    return durationUnit;
  }

  @Override
  public int getIntervalCount() {
    return durationCount;
  }

  /**
   * Returns the freeTrial flag that setFreeTrial stores.
   */
  @Override
  public boolean isRecurring() {
    return freeTrial;
  }

  /**
   * Returns freeTrialDays, which setFreeTrialDays fills.
   */
  @Override
  public int getSortOrder() {
    return freeTrialDays;
  }

  @Override
  public String getFreeTrialSku() {
    return freeTrialSku;
  }

  @Override
  public String getLocale() {
    return cpeid;
  }

  @Override
  public Integer getMaxQuantity() {
    return externalProductId;
  }

  @Override
  public Long getExpiryTime() {
    return externalCustomerId;
  }

  /**
   * Labels each value with its field name, not its getter name, so the text shows productId for
   * the value callers read through getTrialDays.
   */
  @Override
  public String toString() {
    return "InAppPurchase{"
        + "sku=" + sku
        + ", billingType=" + billingType
        + ", type=" + type
        + ", productId=" + productId
        + ", product=" + product
        + ", price=" + price
        + ", durationUnit=" + durationUnit
        + ", durationCount=" + durationCount
        + ", freeTrial=" + freeTrial
        + ", freeTrialDays=" + freeTrialDays
        + ", freeTrialSku=" + freeTrialSku
        + ", cpeid=" + cpeid
        + ", externalProductId=" + externalProductId
        + ", externalCustomerId=" + externalCustomerId
        + "}";
  }

  /**
   * Accepts any InAppPurchase, not only this class, and reads the other object through its getters
   * in the same field pairing. Required strings call equals directly because build rules out null.
   * Price compares bit patterns via Float.floatToIntBits, so NaN equals NaN while 0.0f and -0.0f
   * differ. The four optional fields count two nulls as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InAppPurchase) {
      InAppPurchase that = (InAppPurchase) o;
      return (this.sku.equals(that.getId()))
          && (this.billingType.equals(that.getTitle()))
          && (this.type.equals(that.getDescription()))
          && (this.productId == that.getTrialDays())
          && (this.product.equals(that.getCurrency()))
          && (Float.floatToIntBits(this.price) == Float.floatToIntBits(that.getPrice()))
          && (this.durationUnit.equals(that.getType()))
          && (this.durationCount == that.getIntervalCount())
          && (this.freeTrial == that.isRecurring())
          && (this.freeTrialDays == that.getSortOrder())
          && ((this.freeTrialSku == null) ? (that.getFreeTrialSku() == null) : this.freeTrialSku.equals(that.getFreeTrialSku()))
          && ((this.cpeid == null) ? (that.getLocale() == null) : this.cpeid.equals(that.getLocale()))
          && ((this.externalProductId == null) ? (that.getMaxQuantity() == null) : this.externalProductId.equals(that.getMaxQuantity()))
          && ((this.externalCustomerId == null) ? (that.getExpiryTime() == null) : this.externalCustomerId.equals(that.getExpiryTime()));
    }
    return false;
  }

  /**
   * Folds each field in equals order by multiplying the running value by 1000003 and XOR-ing in
   * the field's hash, so equal objects hash alike. Booleans add 1231 or 1237, as Boolean.hashCode
   * does, null optional fields add 0, and int overflow wraps. For example, h starts at 1, becomes
   * 1000003, then is XOR-ed with sku.hashCode().
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.sku.hashCode();
    h *= 1000003;
    h ^= this.billingType.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= this.productId;
    h *= 1000003;
    h ^= this.product.hashCode();
    h *= 1000003;
    h ^= Float.floatToIntBits(this.price);
    h *= 1000003;
    h ^= this.durationUnit.hashCode();
    h *= 1000003;
    h ^= this.durationCount;
    h *= 1000003;
    h ^= this.freeTrial ? 1231 : 1237;
    h *= 1000003;
    h ^= this.freeTrialDays;
    h *= 1000003;
    h ^= (freeTrialSku == null) ? 0 : this.freeTrialSku.hashCode();
    h *= 1000003;
    h ^= (cpeid == null) ? 0 : this.cpeid.hashCode();
    h *= 1000003;
    h ^= (externalProductId == null) ? 0 : this.externalProductId.hashCode();
    h *= 1000003;
    h ^= (externalCustomerId == null) ? 0 : this.externalCustomerId.hashCode();
    return h;
  }

  /**
   * Keeps primitives boxed so that null means never set, which lets build tell an unset
   * durationCount from one set to 0. Setters for required strings throw NullPointerException at
   * once, while the optional setters store whatever they get, null included. Setters may be called
   * in any order and repeated; the last call wins.
   */
  static final class Builder extends InAppPurchase.Builder {
    private String sku;
    private String billingType;
    private String type;
    private Integer productId;
    private String product;
    private Float price;
    private String durationUnit;
    private Integer durationCount;
    private Boolean freeTrial;
    private Integer freeTrialDays;
    private String freeTrialSku;
    private String cpeid;
    private Integer externalProductId;
    private Long externalCustomerId;
    Builder() {
    }
    @Override
    public InAppPurchase.Builder setSku(String sku) {
      if (sku == null) {
        throw new NullPointerException("Null sku");
      }
      this.sku = sku;
      return this;
    }
    @Override
    public InAppPurchase.Builder setBillingType(String billingType) {
      if (billingType == null) {
        throw new NullPointerException("Null billingType");
      }
      this.billingType = billingType;
      return this;
    }
    @Override
    public InAppPurchase.Builder setType(String type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public InAppPurchase.Builder setProductId(int productId) {
      this.productId = productId;
      return this;
    }
    @Override
    public InAppPurchase.Builder setProduct(String product) {
      if (product == null) {
        throw new NullPointerException("Null product");
      }
      this.product = product;
      return this;
    }
    @Override
    public InAppPurchase.Builder setPrice(float price) {
      this.price = price;
      return this;
    }
    @Override
    public InAppPurchase.Builder setDurationUnit(String durationUnit) {
      if (durationUnit == null) {
        throw new NullPointerException("Null durationUnit");
      }
      this.durationUnit = durationUnit;
      return this;
    }
    @Override
    public InAppPurchase.Builder setDurationCount(int durationCount) {
      this.durationCount = durationCount;
      return this;
    }
    @Override
    public InAppPurchase.Builder setFreeTrial(boolean freeTrial) {
      this.freeTrial = freeTrial;
      return this;
    }
    @Override
    public InAppPurchase.Builder setFreeTrialDays(int freeTrialDays) {
      this.freeTrialDays = freeTrialDays;
      return this;
    }
    @Override
    public InAppPurchase.Builder setFreeTrialSku(String freeTrialSku) {
      this.freeTrialSku = freeTrialSku;
      return this;
    }
    @Override
    public InAppPurchase.Builder setCpeid(String cpeid) {
      this.cpeid = cpeid;
      return this;
    }
    @Override
    public InAppPurchase.Builder setExternalProductId(Integer externalProductId) {
      this.externalProductId = externalProductId;
      return this;
    }
    @Override
    public InAppPurchase.Builder setExternalCustomerId(Long externalCustomerId) {
      this.externalCustomerId = externalCustomerId;
      return this;
    }
    @Override
    public InAppPurchase build() {
      // Collects every unset required name instead of stopping at the first, each with a leading
      // space; with sku and price unset, the message is "Missing required properties: sku price".
      // The four optional fields are not checked.
      String missing = "";
      if (this.sku == null) {
        missing += " sku";
      }
      if (this.billingType == null) {
        missing += " billingType";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (this.productId == null) {
        missing += " productId";
      }
      if (this.product == null) {
        missing += " product";
      }
      if (this.price == null) {
        missing += " price";
      }
      if (this.durationUnit == null) {
        missing += " durationUnit";
      }
      if (this.durationCount == null) {
        missing += " durationCount";
      }
      if (this.freeTrial == null) {
        missing += " freeTrial";
      }
      if (this.freeTrialDays == null) {
        missing += " freeTrialDays";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Unboxing productId, price, durationCount, freeTrial and freeTrialDays here cannot throw,
      // because the checks above proved them non-null.
      return new AutoValue_InAppPurchase(
          this.sku,
          this.billingType,
          this.type,
          this.productId,
          this.product,
          this.price,
          this.durationUnit,
          this.durationCount,
          this.freeTrial,
          this.freeTrialDays,
          this.freeTrialSku,
          this.cpeid,
          this.externalProductId,
          this.externalCustomerId);
    }
  }

}
