/*
 * Immutable content list with a numeric id, two required strings and three Optional parts. It is
 * built through the nested Builder and can be copied back into a Builder with toBuilder, so a
 * caller can change some parts and build a new value. The type parameters tie the items in lists
 * to ContentListInterface over C. Getters return fields by position: getTitle gives name,
 * getSubtitle description, getDate expirationDate, getAttributes imagesUrl and getItems lists.
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.common.base.Optional;
import com.zalletia.android.infiniapp.api.model.interfaces.ContentInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.ContentListInterface;

import java.util.Date;
import java.util.List;
import java.util.Map;

final class AutoValue_ListContentList<L extends ContentListInterface<C>, C extends ContentInterface> extends ListContentList<L, C> {

  private final long id;
  private final String name;
  private final String description;
  private final Optional<Date> expirationDate;
  private final Optional<Map<String, String>> imagesUrl;
  private final Optional<List<L>> lists;

  private AutoValue_ListContentList(long id, String name, String description, Optional<Date> expirationDate, Optional<Map<String, String>> imagesUrl, Optional<List<L>> lists) {
    this.id = id;
    this.name = name;
    this.description = description;
    this.expirationDate = expirationDate;
    this.imagesUrl = imagesUrl;
    this.lists = lists;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public String getTitle() {
    return name;
  }

  @Override
  public String getSubtitle() {
    return description;
  }

  @Override
  public Optional<Date> getDate() {
    return expirationDate;
  }

  @Override
  public Optional<Map<String, String>> getAttributes() {
    return imagesUrl;
  }

  @Override
  public Optional<List<L>> getItems() {
    return lists;
  }

  @Override
  public String toString() {
    return "ListContentList{"
        + "id=" + id
        + ", name=" + name
        + ", description=" + description
        + ", expirationDate=" + expirationDate
        + ", imagesUrl=" + imagesUrl
        + ", lists=" + lists
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any ListContentList whatever its type arguments, since those are erased at run time,
    // so values with equal fields but different declared L and C compare equal.
    if (o instanceof ListContentList) {
      ListContentList<?, ?> that = (ListContentList<?, ?>) o;
      return (this.id == that.getId())
          && (this.name.equals(that.getTitle()))
          && (this.description.equals(that.getSubtitle()))
          && (this.expirationDate.equals(that.getDate()))
          && (this.imagesUrl.equals(that.getAttributes()))
          && (this.lists.equals(that.getItems()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit id into an int: the high half is XOR-ed with the whole value, and the
    // compound assignment keeps the low 32 bits. For example, id 0x100000002 gives 1 ^ 0x100000002
    // = 0x100000003, whose low 32 bits are 3.
    h ^= (this.id >>> 32) ^ this.id;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.description.hashCode();
    h *= 1000003;
    h ^= this.expirationDate.hashCode();
    h *= 1000003;
    h ^= this.imagesUrl.hashCode();
    h *= 1000003;
    h ^= this.lists.hashCode();
    return h;
  }

  /**
   * Copies the current values into a new Builder, expirationDate included, which none of the
   * Builder's setters fill, so a date carries over only this way.
   */
  @Override
  public ListContentList.Builder<L, C> toBuilder() {
    return new Builder<L, C>(this);
  }

  static final class Builder<L extends ContentListInterface<C>, C extends ContentInterface> extends ListContentList.Builder<L, C> {
    /**
     * Boxed so that build can tell an id that was never set from an id of 0.
     */
    private Long id;
    private String name;
    private String description;
    /**
     * The Optional parts start absent, so build needs only id, name and description.
     */
    private Optional<Date> expirationDate = Optional.absent();
    private Optional<Map<String, String>> imagesUrl = Optional.absent();
    private Optional<List<L>> lists = Optional.absent();
    Builder() {
    }
    /**
     * Reads the source through its getters; because they pair by position, name receives getTitle
     * and so on, and building straight away gives a value equal to the source.
     */
    private Builder(ListContentList<L, C> source) {
      this.id = source.getId();
      this.name = source.getTitle();
      this.description = source.getSubtitle();
      this.expirationDate = source.getDate();
      this.imagesUrl = source.getAttributes();
      this.lists = source.getItems();
    }
    @Override
    public ListContentList.Builder<L, C> setId(long id) {
      this.id = id;
      return this;
    }
    @Override
    public ListContentList.Builder<L, C> setName(String name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }
    @Override
    public ListContentList.Builder<L, C> setDescription(String description) {
      if (description == null) {
        throw new NullPointerException("Null description");
      }
      this.description = description;
      return this;
    }
    @Override
    public ListContentList.Builder<L, C> setImagesUrl(Map<String, String> imagesUrl) {
      if (imagesUrl == null) {
        throw new NullPointerException("Null imagesUrl");
      }
      this.imagesUrl = Optional.of(imagesUrl);
      return this;
    }
    @Override
    public ListContentList.Builder<L, C> setLists(List<L> lists) {
      if (lists == null) {
        throw new NullPointerException("Null lists");
      }
      this.lists = Optional.of(lists);
      return this;
    }
    @Override
    public ListContentList<L, C> build() {
      // Lists every unset required property, each after a space. A Builder made by toBuilder
      // always passes, because its source already held all three.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.name == null) {
        missing += " name";
      }
      if (this.description == null) {
        missing += " description";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ListContentList<L, C>(
          this.id,
          this.name,
          this.description,
          this.expirationDate,
          this.imagesUrl,
          this.lists);
    }
  }

}
