/*
 * Season wraps a ContentList of episodes and adds an integer index, exposing both through
 * SeasonInterface. Id, count, title, description, date, attributes and episodes are not stored
 * here. Each call reads them from the wrapped list, so the season always reports whatever that
 * list holds. AutoValue generates the immutable class and its builder.
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.auto.value.AutoValue;
import com.google.common.base.Optional;
import com.zalletia.android.infiniapp.api.model.interfaces.EpisodeInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SeasonInterface;

import java.util.Date;
import java.util.List;
import java.util.Map;

@AutoValue
public abstract class Season implements SeasonInterface<EpisodeInterface> {

    @Override
    public abstract int getIndex();

    public abstract Optional<Long> getNumber();

    @Override
    public long getId() {
        return getContents().getId();
    }

    @Override
    public Optional<Long> getCount() {
        return getContents().getCount();
    }

    @Override
    public String getTitle() {
        return getContents().getTitle();
    }

    @Override
    public String getDescription() {
        return getContents().getDescription();
    }

    @Override
    public Optional<Date> getDate() {
        return getContents().getDate();
    }

    @Override
    public Optional<Map<String, String>> getAttributes() {
        return getContents().getAttributes();
    }

    @Override
    public Optional<List<EpisodeInterface>> getItems() {
        return getContents().getItems();
    }

    /**
     * Package-private AutoValue property, so it takes part in equals and hashCode but is reachable
     * only inside this package; it is filled through Builder.setContents.
     */
    abstract ContentList<EpisodeInterface> getContents();

    public static Builder builder() {
        return new AutoValue_Season.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setIndex(int value);

        public abstract Builder setContents(ContentList<EpisodeInterface> value);

        public abstract Season build();
    }

    /**
     * Fixed tag, not taken from the wrapped list's own type name.
     */
    @Override
    public String getTypeName() {
        return "Season";
    }
}
