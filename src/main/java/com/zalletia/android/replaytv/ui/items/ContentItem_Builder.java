/*
 * Builds immutable ContentItem values. Content is required and tracked in unsetProperties.
 * Customer content is optional and kept as a nullable field that can be set, cleared or taken from
 * an Optional. build checks that content was set and copies both fields into a Value, which
 * returns customer content wrapped in Optional and leaves it out of toString when absent. Partial
 * is a second ContentItem subclass whose getContent throws while content is unset, and whose
 * equality covers both fields and the unset set.
 */
package com.zalletia.android.replaytv.ui.items;

import com.google.common.base.Joiner;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.zalletia.android.infiniapp.model.realm.InfiniModelContent;
import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomerContent;

import java.util.EnumSet;
import java.util.Objects;

abstract class ContentItem_Builder {
  private static final Joiner joiner =
      Joiner.on(", ").skipNulls();

  private enum Property {
    DATA("data"),
    ;

    private final String label;

    Property(String label) {
      this.label = label;
    }

    @Override
    public String toString() {
      return label;
    }
  }

  /**
   * Holds only DATA; customer content is not tracked because it may stay empty.
   */
  private final EnumSet<Property> unsetProperties =
      EnumSet.allOf(Property.class);

  private InfiniModelContent content;
  /**
   * null means no customer content, and both Value and Partial turn it into Optional.absent().
   */
  private InfiniModelCustomerContent customerContent = null;

  ContentItem_Builder() {
  }

  public ContentItem.Builder setContent(InfiniModelContent content) {
    this.content = Preconditions.checkNotNull(content);
    unsetProperties.remove(Property.DATA);
    return (ContentItem.Builder) this;
  }

  public InfiniModelContent getContent() {
    Preconditions.checkState(!unsetProperties.contains(Property.DATA), "data not set");
    return content;
  }

  /**
   * Rejects null; to remove a value, use clearCustomerContent or the Optional overload.
   */
  public ContentItem.Builder setCustomerContent(InfiniModelCustomerContent customerContent) {
    this.customerContent = Preconditions.checkNotNull(customerContent);
    return (ContentItem.Builder) this;
  }

  public ContentItem.Builder setCustomerContent(
      Optional<? extends InfiniModelCustomerContent> customerContent) {
    // An absent Optional clears any earlier value rather than keeping it, so a set followed by
    // setCustomerContent(Optional.absent()) leaves null.
    if (customerContent.isPresent()) {
      return setCustomerContent(customerContent.get());
    } else {
      return clearCustomerContent();
    }
  }

  public ContentItem.Builder clearCustomerContent() {
    this.customerContent = null;
    return (ContentItem.Builder) this;
  }

  public ContentItem build() {
    // Fails with Not set: [data] if setContent was never called; customer content never blocks
    // build.
    Preconditions.checkState(unsetProperties.isEmpty(), "Not set: %s", unsetProperties);
    return new Value(this);
  }

  private static final class Value extends ContentItem {
    private final InfiniModelContent content;
    private final InfiniModelCustomerContent customerContent;

    private Value(ContentItem_Builder builder) {
      this.content = builder.content;
      this.customerContent = builder.customerContent;
    }

    @Override
    public InfiniModelContent getContent() {
      return content;
    }

    @Override
    public Optional<InfiniModelCustomerContent> getCustomerContent() {
      // fromNullable turns the null left by clearCustomerContent, or by never setting a value,
      // into Optional.absent().
      return Optional.fromNullable(customerContent);
    }

    @Override
    public boolean equals(Object o) {
      // A Value never equals a Partial; all other comparisons go to the ContentItem base class.
      if (o instanceof ContentItem_Builder.Partial) {
        return false;
      }
      return super.equals(o);
    }

    @Override
    public String toString() {
      // Without customer content the joiner skips the null, so only ContentItem{data=...} is
      // printed.
      return "ContentItem{" + joiner.join(
          "data=" + content,
          customerContent != null
              ? "customerContent=" + customerContent
              : null) + "}";
    }
  }

  private static final class Partial extends ContentItem {
    private EnumSet<Property> unsetProperties;
    private InfiniModelContent content;
    private InfiniModelCustomerContent customerContent;

    @Override
    public InfiniModelContent getContent() {
      // Throws UnsupportedOperationException while data is unset. getCustomerContent below never
      // throws, because absence is a valid state.
      if (unsetProperties.contains(Property.DATA)) {
        throw new UnsupportedOperationException("data not set");
      }
      return content;
    }

    @Override
    public Optional<InfiniModelCustomerContent> getCustomerContent() {
      return Optional.fromNullable(customerContent);
    }

    @Override
    public boolean equals(Object o) {
      if (!(o instanceof ContentItem_Builder.Partial)) {
        return false;
      }

      ContentItem_Builder.Partial that = (ContentItem_Builder.Partial) o;
      return Objects.equals(this.content, that.content)
          && Objects.equals(this.customerContent, that.customerContent)
          && Objects.equals(this.unsetProperties, that.unsetProperties);
    }

    @Override
    public int hashCode() {
      return Objects.hash(content, customerContent, unsetProperties);
    }

    @Override
    public String toString() {
      return "partial ContentItem{" + joiner.join(
          unsetProperties.contains(Property.DATA)
              ? null
              : "data=" + content,
          customerContent != null
              ? "customerContent=" + customerContent
              : null) + "}";
    }
  }
}
