/*
 * Immutable result of the start-up data request: common app and customer data from InfiniAppData,
 * plus optional series and channel lists. Instances come only from builder(), and getApp and
 * getCustomer read through the wrapped InfiniAppData.
 */
package com.zalletia.android.replaytvlib.api.result;

import com.google.auto.value.AutoValue;
import com.google.common.base.Optional;
import com.zalletia.android.infiniapp.api.model.InfiniAppData;
import com.zalletia.android.infiniapp.api.model.interfaces.AppInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.ChannelInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.CustomerInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.EpisodeInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SeasonInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SeriesInterface;

import java.util.List;

@AutoValue
public abstract class ReplayTvAppData {
    public static ReplayTvAppData.Builder builder() {
        return new AutoValue_ReplayTvAppData.Builder();
    }

    public Optional<AppInterface> getApp() {
        return getInfiniAppData().getApp();
    }

    public Optional<CustomerInterface> getCustomer() {
        return getInfiniAppData().getCustomer();
    }

    /**
     * Package-private, so code outside this package reaches app and customer only through the two
     * delegating getters.
     */
    abstract InfiniAppData getInfiniAppData();

    public abstract Optional<List<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>>> getSeriesList();

    public abstract Optional<List<ChannelInterface>> getChannelList();

    /**
     * Exposes InfiniAppData's own builder instead of setters for app and customer, so those are
     * set on it before build.
     */
    public static abstract class Builder {
        public abstract InfiniAppData.Builder getInfiniAppDataBuilder();

        public abstract ReplayTvAppData.Builder setSeriesList(List<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>> seriesList);

        public abstract ReplayTvAppData.Builder setChannelList(List<ChannelInterface> channelList);

        public abstract ReplayTvAppData build();
    }
}
