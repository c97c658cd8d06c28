/*
 * Holds a named content entry with an integer order, an optional logo URL and a list of child
 * GenericDataInterface items. The nested Builder takes values through chained setters; build()
 * requires name, order and items, while logoUrl may stay null. getType and getSource return the
 * order and logoUrl fields, and equals reads another ContentRaw through those same getters.
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.common.base.Optional;
import com.zalletia.android.infiniapp.api.model.interfaces.GenericDataInterface;

import java.util.List;

@SuppressWarnings({"ALL"})
final class AutoValue_ContentRaw extends ContentRaw {

  private final String name;
  private final int order;
  // logoUrl is the only field that may be null, which is why equals and hashCode test it for null
  // before use.
  private final String logoUrl;
  private final List<GenericDataInterface> items;

  private AutoValue_ContentRaw(
      final String name,
      final int order,
      final String logoUrl,
      final List<GenericDataInterface> items) {
    this.name = name;
    this.order = order;
    this.logoUrl = logoUrl;
    this.items = items;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public int getType() {
    return order;
  }

  @Override
  public String getSource() {
    return logoUrl;
  }

  @Override
  public List<GenericDataInterface> getChildren() {
    return items;
  }

  @Override
  public String toString() {
    return "ContentRaw{"
        + "name=" + name + ", "
        + "order=" + order + ", "
        + "logoUrl=" + logoUrl + ", "
        + "items=" + items
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContentRaw) {
      ContentRaw that = (ContentRaw) o;
      // The other object is read through its getters, so any ContentRaw subclass with matching
      // values compares equal.
      return this.name.equals(that.getName())
          && (this.order == that.getType())
          && ((this.logoUrl == null) ? (that.getSource() == null) : this.logoUrl.equals(that.getSource()))
          && this.items.equals(that.getChildren());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    // order is XORed in directly, since an int serves as its own hash.
    h ^= order;
    h *= 1000003;
    h ^= (logoUrl == null) ? 0 : logoUrl.hashCode();
    h *= 1000003;
    h ^= items.hashCode();
    return h;
  }

  static final class Builder extends ContentRaw.Builder {
    private String name;
    /**
     * Boxed so that null marks setOrder as not yet called.
     */
    private Integer order;
    private String logoUrl;
    private List<GenericDataInterface> items;
    @Override
    public ContentRaw.Builder setName(final String name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }

    @Override
    public ContentRaw.Builder setOrder(final int order) {
      this.order = order;
      return this;
    }

    /**
     * Lets code in this package read the order before build(): it returns absent until setOrder
     * has been called, then the value set, e.g. Optional.of(3) after setOrder(3).
     */
    @Override
    Optional<Integer> orderOptional() {
      if (this.order == null) {
        return Optional.absent();
      }
      return Optional.of(this.order);
    }

    @Override
    public ContentRaw.Builder setLogoUrl(final String logoUrl) {
      // There is no null check: passing null clears any earlier logo URL.
      this.logoUrl = logoUrl;
      return this;
    }

    @Override
    public ContentRaw.Builder setItems(final List<GenericDataInterface> items) {
      if (items == null) {
        throw new NullPointerException("Null items");
      }
      this.items = items;
      return this;
    }

    /**
     * Package-private, so only code in this package can finish the builder; throws an exception
     * listing whichever of name, order and items is still unset.
     */
    @Override
    ContentRaw build() {
      String missing = "";
      if (this.name == null) {
        missing += " name";
      }
      if (this.order == null) {
        missing += " order";
      }
      if (this.items == null) {
        missing += " items";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ContentRaw(
          this.name,
          this.order,
          this.logoUrl,
          this.items);
    }
  }

}
