/*
 * Holds one content list as a value object: a numeric id, a required name and description, and
 * optional category id, channel id, count, date, image map and item list, each wrapped in Guava
 * Optional. The nested Builder collects values through chained setters. Its build() checks that
 * id, name and description were set before calling the private constructor, so instances come only
 * from the builder. Getters return the stored fields, and equals, hashCode and toString walk the
 * same nine fields in the same order.
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.common.base.Optional;
import com.zalletia.android.infiniapp.api.model.interfaces.ContentInterface;

import java.util.Date;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"ALL"})
final class AutoValue_ContentList<T extends ContentInterface> extends ContentList<T> {

  // id is a primitive, so it has no absent state; the builder tracks whether it was set by holding
  // it as a boxed Long instead.
  private final long id;
  // The Optional fields come from the builder, which starts each one at Optional.absent(), so an
  // unset property holds absent rather than null.
  private final Optional<Long> categoryId;
  private final Optional<Long> channelId;
  // name and description are never null here: their setters reject null and build() refuses to run
  // until both are set.
  private final String name;
  private final String description;
  private final Optional<Integer> contentsCount;
  private final Optional<Date> expirationDate;
  private final Optional<Map<String, String>> imagesUrl;
  private final Optional<List<T>> contents;

  private AutoValue_ContentList(
      final long id,
      final Optional<Long> categoryId,
      final Optional<Long> channelId,
      final String name,
      final String description,
      final Optional<Integer> contentsCount,
      final Optional<Date> expirationDate,
      final Optional<Map<String, String>> imagesUrl,
      final Optional<List<T>> contents) {
    this.id = id;
    this.categoryId = categoryId;
    this.channelId = channelId;
    this.name = name;
    this.description = description;
    this.contentsCount = contentsCount;
    this.expirationDate = expirationDate;
    this.imagesUrl = imagesUrl;
    this.contents = contents;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public Optional<Long> getCategoryId() {
    return categoryId;
  }

  @Override
  public Optional<Long> getChannelId() {
    return channelId;
  }

  // Exposes the name field under the getTitle accessor that the base type declares; equals matches
  // this field against getTitle() on the other object.
  @Override
  public String getTitle() {
    return name;
  }

  @Override
  public String getDescription() {
    return description;
  }

  @Override
  public Optional<Integer> getContentsCount() {
    return contentsCount;
  }

  // getDate, getAttributes and getItems return expirationDate, imagesUrl and contents; equals
  // compares each field against these same getters on the other object, so the pairing must stay
  // in step.
  @Override
  public Optional<Date> getDate() {
    return expirationDate;
  }

  @Override
  public Optional<Map<String, String>> getAttributes() {
    return imagesUrl;
  }

  @Override
  public Optional<List<T>> getItems() {
    return contents;
  }

  @Override
  public String toString() {
    return "ContentList{"
        + "id=" + id + ", "
        + "categoryId=" + categoryId + ", "
        + "channelId=" + channelId + ", "
        + "name=" + name + ", "
        + "description=" + description + ", "
        + "contentsCount=" + contentsCount + ", "
        + "expirationDate=" + expirationDate + ", "
        + "imagesUrl=" + imagesUrl + ", "
        + "contents=" + contents
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ContentList can be equal, not just this class, because the other side is read only
    // through its getters; fields are compared with equals directly since none of them can be
    // null.
    if (o instanceof ContentList) {
      ContentList<?> that = (ContentList<?>) o;
      return (this.id == that.getId())
          && this.categoryId.equals(that.getCategoryId())
          && this.channelId.equals(that.getChannelId())
          && this.name.equals(that.getTitle())
          && this.description.equals(that.getDescription())
          && this.contentsCount.equals(that.getContentsCount())
          && this.expirationDate.equals(that.getDate())
          && this.imagesUrl.equals(that.getAttributes())
          && this.contents.equals(that.getItems());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by the prime 1000003 and
    // then XORs in that field's hash, so reordering the fields changes every hash.
    int h = 1;
    h *= 1000003;
    // Folds the 64-bit id into 32 bits the way Long.hashCode does: for id = 0x100000002, the high
    // word 1 XOR the low word 2 gives 3.
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= categoryId.hashCode();
    h *= 1000003;
    h ^= channelId.hashCode();
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= description.hashCode();
    h *= 1000003;
    h ^= contentsCount.hashCode();
    h *= 1000003;
    h ^= expirationDate.hashCode();
    h *= 1000003;
    h ^= imagesUrl.hashCode();
    h *= 1000003;
    h ^= contents.hashCode();
    return h;
  }

  // Setters return the builder for chaining, and calling a setter again overwrites the earlier
  // value.
  static final class Builder<T extends ContentInterface> extends ContentList.Builder<T> {
    /**
     * Boxed so that null means setId was never called; an id of 0 still counts as set.
     */
    private Long id;
    /**
     * Optional properties start absent, so build() succeeds without them.
     */
    private Optional<Long> categoryId = Optional.absent();
    private Optional<Long> channelId = Optional.absent();
    private String name;
    private String description;
    private Optional<Integer> contentsCount = Optional.absent();
    private Optional<Date> expirationDate = Optional.absent();
    private Optional<Map<String, String>> imagesUrl = Optional.absent();
    private Optional<List<T>> contents = Optional.absent();

    @Override
    public ContentList.Builder<T> setId(final long id) {
      this.id = id;
      return this;
    }

    @Override
    public ContentList.Builder<T> setCategoryId(final long categoryId) {
      // The primitive argument is boxed and wrapped, so once set the category id is present and
      // cannot be turned back to absent through this builder.
      this.categoryId = Optional.of(categoryId);
      return this;
    }

    @Override
    public ContentList.Builder<T> setChannelId(final long channelId) {
      this.channelId = Optional.of(channelId);
      return this;
    }

    @Override
    public ContentList.Builder<T> setName(final String name) {
      // Null is rejected when the value is set, with the property name in the message, rather than
      // later at build().
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }

    @Override
    public ContentList.Builder<T> setDescription(final String description) {
      if (description == null) {
        throw new NullPointerException("Null description");
      }
      this.description = description;
      return this;
    }

    @Override
    public ContentList.Builder<T> setContentsCount(final int contentsCount) {
      this.contentsCount = Optional.of(contentsCount);
      return this;
    }

    @Override
    public ContentList.Builder<T> setImagesUrl(final Map<String, String> imagesUrl) {
      // Passing null throws; to leave the image map absent, simply don't call this setter.
      if (imagesUrl == null) {
        throw new NullPointerException("Null imagesUrl");
      }
      this.imagesUrl = Optional.of(imagesUrl);
      return this;
    }

    @Override
    public ContentList.Builder<T> setContents(final List<T> contents) {
      if (contents == null) {
        throw new NullPointerException("Null contents");
      }
      this.contents = Optional.of(contents);
      return this;
    }

    @Override
    public ContentList<T> build() {
      // Appends the name of each unset required property, so a builder missing both id and
      // description fails with "Missing required properties: id description".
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
      // The check above guarantees id is non-null here, so unboxing it into the long parameter
      // cannot throw.
      return new AutoValue_ContentList<T>(
          this.id,
          this.categoryId,
          this.channelId,
          this.name,
          this.description,
          this.contentsCount,
          this.expirationDate,
          this.imagesUrl,
          this.contents);
    }
  }

}
