/*
 * Immutable list of content lists built with AutoValue. Each item L is itself a
 * ContentListInterface of C, giving a two-level catalog such as rows of lists. The two type
 * parameters tie the outer and inner item types together, so every list returned by getItems() is
 * known to hold items of type C.
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.auto.value.AutoValue;
import com.google.common.base.Optional;
import com.zalletia.android.infiniapp.api.model.interfaces.ContentInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.ContentListInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.ListContentListInterface;

import java.util.Date;
import java.util.List;
import java.util.Map;

@AutoValue
public abstract class ListContentList<L extends ContentListInterface<C>, C extends ContentInterface> implements ListContentListInterface<L, C> {

  public static <L extends ContentListInterface<C>, C extends ContentInterface> Builder<L, C> builder() {
    return new AutoValue_ListContentList.Builder<L, C>();
  }

  @Override
  public abstract long getId();

  @Override
  public abstract String getTitle();

  @Override
  public abstract String getSubtitle();

  @Override
  public abstract Optional<List<L>> getItems();

  @Override
  public abstract Optional<Map<String, String>> getAttributes();

  @Override
  public abstract Optional<Date> getDate();

  @Override
  public String getTypeName() {
    return "ListContentList";
  }

  /**
   * Public, so callers can copy a built instance and change only some values, for example swapping
   * the lists while keeping the id and title.
   */
  public abstract Builder<L, C> toBuilder();

  @AutoValue.Builder
  public static abstract class Builder<L extends ContentListInterface<C>, C extends ContentInterface> {

    public abstract Builder<L, C> setId(long id);

    public abstract Builder<L, C> setName(String name);

    public abstract Builder<L, C> setDescription(String description);

    public abstract Builder<L, C> setLists(List<L> lists);

    public abstract Builder<L, C> setImagesUrl(Map<String, String> imagesUrl);

    public abstract ListContentList<L, C> build();

  }

}
