/*
 * Immutable ReplayTvAppData holding the shared InfiniAppData plus optional series and channel
 * lists, with equals, hashCode and toString based on those three fields. Its nested Builder is
 * what ReplayTvAppData.builder returns: it collects the optional lists and a lazily created
 * InfiniAppData.Builder, and build turns them into one instance.
 */
package com.zalletia.android.replaytvlib.api.result;

import com.google.common.base.Optional;
import com.zalletia.android.infiniapp.api.model.InfiniAppData;
import com.zalletia.android.infiniapp.api.model.interfaces.ChannelInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.EpisodeInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SeasonInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SeriesInterface;

import java.util.List;

final class AutoValue_ReplayTvAppData extends ReplayTvAppData {

  private final InfiniAppData infiniAppData;
  private final Optional<List<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>>> seriesList;
  private final Optional<List<ChannelInterface>> channelList;

  /**
   * Private, so instances come only from Builder.build, which ensures no field is null; equals and
   * hashCode rely on that.
   */
  private AutoValue_ReplayTvAppData(
      InfiniAppData infiniAppData,
      Optional<List<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>>> seriesList,
      Optional<List<ChannelInterface>> channelList) {
    this.infiniAppData = infiniAppData;
    this.seriesList = seriesList;
    this.channelList = channelList;
  }

  @Override
  InfiniAppData getInfiniAppData() {
    return infiniAppData;
  }

  @Override
  public Optional<List<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>>> getSeriesList() {
    return seriesList;
  }

  @Override
  public Optional<List<ChannelInterface>> getChannelList() {
    return channelList;
  }

  @Override
  public String toString() {
    return "ReplayTvAppData{"
        + "infiniAppData=" + infiniAppData + ", "
        + "seriesList=" + seriesList + ", "
        + "channelList=" + channelList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the getters, so any ReplayTvAppData with equal fields matches, not only
    // this class.
    if (o instanceof ReplayTvAppData) {
      ReplayTvAppData that = (ReplayTvAppData) o;
      return this.infiniAppData.equals(that.getInfiniAppData())
          && this.seriesList.equals(that.getSeriesList())
          && this.channelList.equals(that.getChannelList());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes each field's hash in turn by multiplying by 1000003 and xoring, so the order of the
    // fields changes the result.
    int h = 1;
    h *= 1000003;
    h ^= infiniAppData.hashCode();
    h *= 1000003;
    h ^= seriesList.hashCode();
    h *= 1000003;
    h ^= channelList.hashCode();
    return h;
  }

  static final class Builder extends ReplayTvAppData.Builder {
    private InfiniAppData infiniAppData;
    private InfiniAppData.Builder infiniAppDataBuilder;
    /**
     * Both lists default to Optional.absent, so an unset list is absent, never null.
     */
    private Optional<List<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>>> seriesList = Optional.absent();
    private Optional<List<ChannelInterface>> channelList = Optional.absent();
    Builder() {
    }
    @Override
    public InfiniAppData.Builder getInfiniAppDataBuilder() {
      // Created on the first call and reused afterwards, so callers can fill it in over several
      // steps before build.
      if (infiniAppDataBuilder == null) {
        infiniAppDataBuilder = InfiniAppData.builder();
      }
      return infiniAppDataBuilder;
    }
    @Override
    public ReplayTvAppData.Builder setSeriesList(List<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>> seriesList) {
      // Null is rejected; to get an absent list, leave the setter uncalled.
      if (seriesList == null) {
        throw new NullPointerException("Null seriesList");
      }
      this.seriesList = Optional.of(seriesList);
      return this;
    }
    @Override
    public ReplayTvAppData.Builder setChannelList(List<ChannelInterface> channelList) {
      if (channelList == null) {
        throw new NullPointerException("Null channelList");
      }
      this.channelList = Optional.of(channelList);
      return this;
    }
    @Override
    public ReplayTvAppData build() {
      // If the nested builder was ever requested, its current state is built. Otherwise an empty
      // InfiniAppData from a fresh builder is used; for example, a builder given only a channel
      // list yields empty app data with that list.
      if (infiniAppDataBuilder != null) {
        infiniAppData = infiniAppDataBuilder.build();
      } else if (infiniAppData == null) {
        infiniAppData = InfiniAppData.builder().build();
      }
      return new AutoValue_ReplayTvAppData(
          infiniAppData,
          seriesList,
          channelList);
    }
  }

}
