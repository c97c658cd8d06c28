/*
 * Series wraps a ListContentList whose items are seasons of episodes and exposes it through
 * SeriesInterface. Id, title, subtitle, date, attributes and the season list are read from the
 * wrapped list on each call; the only value Series supplies itself is its type name. AutoValue
 * generates the immutable class and a builder whose one setter is setContents.
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.auto.value.AutoValue;
import com.google.common.base.Optional;
import com.zalletia.android.infiniapp.api.model.interfaces.EpisodeInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SeasonInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SeriesInterface;

import java.util.Date;
import java.util.List;
import java.util.Map;

@AutoValue
public abstract class Series implements SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface> {
    @Override
    public long getId() {
        return getContents().getId();
    }

    @Override
    public String getTitle() {
        return getContents().getTitle();
    }

    @Override
    public String getSubtitle() {
        return getContents().getSubtitle();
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
    public Optional<List<SeasonInterface<EpisodeInterface>>> getItems() {
        return getContents().getItems();
    }

    /**
     * Sole stored property, and package-private, so callers outside the package reach its data
     * only through the delegating getters above.
     */
    abstract ListContentList<SeasonInterface<EpisodeInterface>, EpisodeInterface> getContents();

    public static Builder builder() {
        return new AutoValue_Series.Builder();
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setContents(ListContentList<SeasonInterface<EpisodeInterface>, EpisodeInterface> value);

        public abstract Series build();
    }

    /**
     * Constant tag that ignores the wrapped list's own type name.
     */
    @Override
    public String getTypeName() {
        return "Series";
    }
}
