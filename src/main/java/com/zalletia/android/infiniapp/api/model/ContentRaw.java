/*
 * Immutable raw content group holding a name, a type, a source and a list of child data items.
 * Code outside this package can finish a builder only through buildWithDefaults(), because build()
 * is package-private. Channel's builder reads these children's attributes when a channel has none
 * of its own.
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.auto.value.AutoValue;
import com.google.common.base.Optional;
import com.zalletia.android.infiniapp.api.model.interfaces.ContentRawInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.GenericDataInterface;

import java.util.List;

@AutoValue
public abstract class ContentRaw implements ContentRawInterface {

  public static Builder builder() {
    return new AutoValue_ContentRaw.Builder();
  }

  @Override
  public abstract String getName();

  @Override
  public abstract int getType();

  @Override
  public abstract String getSource();

  @Override
  public abstract List<GenericDataInterface> getChildren();

  @AutoValue.Builder
  public static abstract class Builder {

    public abstract Builder setName(String name);

    public abstract Builder setItems(List<GenericDataInterface> items);

    public abstract Builder setOrder(int order);

    public abstract Builder setLogoUrl(String logoUrl);

    abstract Optional<Integer> orderOptional();

    abstract ContentRaw build();

    /**
     * An unset order is filled with 0 before building, so a caller may skip setOrder; an order
     * that was already set is kept.
     */
    public ContentRaw buildWithDefaults() {
      if (!orderOptional().isPresent()) {
        setOrder(0);
      }
      return build();
    }
  }

}
