/*
 * Generic immutable list of content items built with AutoValue. It is typed by the item kind T, so
 * the same model serves different ContentInterface implementations. Most values come straight from
 * the builder; getCount is derived, widening the optional int contents count to the long the
 * interface expects.
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.auto.value.AutoValue;
import com.google.common.base.Optional;
import com.zalletia.android.infiniapp.api.model.interfaces.ContentInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.ContentListInterface;

import java.util.Date;
import java.util.List;
import java.util.Map;

@AutoValue
public abstract class ContentList<T extends ContentInterface> implements ContentListInterface<T> {

  /**
   * The builder is generic, so callers choose T, for example ContentList.<Content>builder().
   */
  public static <T extends ContentInterface> Builder<T> builder() {
    return new AutoValue_ContentList.Builder<T>();
  }

  @Override
  public abstract long getId();

  public abstract Optional<Long> getCategoryId();

  public abstract Optional<Integer> getContentsCount();

  public abstract Optional<Long> getChannelId();

  /**
   * The total number of contents, as the API gives it in ContentsCount.
   */
  @Override
  public Optional<Long> getCount() {
    // An absent count stays absent rather than becoming 0, while a present one is widened; for
    // example, 42 becomes Optional.of(42L).
    return getContentsCount().isPresent() ? Optional.of(getContentsCount().get().longValue()) : Optional.<Long>absent();
  }

  @Override
  public abstract String getTitle();

  @Override
  public abstract String getDescription();

  @Override
  public abstract Optional<Map<String, String>> getAttributes();

  @Override
  public abstract Optional<List<T>> getItems();

  @Override
  public abstract Optional<Date> getDate();

  @Override
  public String getTypeName() {
    return "ContentList";
  }

  @AutoValue.Builder
  public static abstract class Builder<T extends ContentInterface> {

    public abstract Builder<T> setId(long id);

    public abstract Builder<T> setName(String name);

    /**
     * If setCategoryId or setChannelId is never called, the matching Optional getter reads absent.
     */
    public abstract Builder<T> setCategoryId(long categoryId);

    public abstract Builder<T> setChannelId(long channelId);

    public abstract Builder<T> setDescription(String description);

    public abstract Builder<T> setContents(List<T> contents);

    public abstract Builder<T> setImagesUrl(Map<String, String> imagesUrl);

    public abstract Builder<T> setContentsCount(int contentsCount);

    public abstract ContentList<T> build();

  }

}
