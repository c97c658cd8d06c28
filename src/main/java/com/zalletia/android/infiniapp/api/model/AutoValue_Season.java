/*
 * Immutable season value holding an optional Long, an int index and a required ContentList of
 * episodes, built through the nested Builder. getNumber returns the Optional seriesId and getIndex
 * returns the int number. getContents is package-private, so only code in this package reaches the
 * episode list.
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.common.base.Optional;
import com.zalletia.android.infiniapp.api.model.interfaces.EpisodeInterface;

final class AutoValue_Season extends Season {

  private final Optional<Long> seriesId;
  private final int number;
  private final ContentList<EpisodeInterface> contentList;

  private AutoValue_Season(Optional<Long> seriesId, int number, ContentList<EpisodeInterface> contentList) {
    this.seriesId = seriesId;
    this.number = number;
    this.contentList = contentList;
  }

  @Override
  public Optional<Long> getNumber() {
    return seriesId;
  }

  @Override
  public int getIndex() {
    return number;
  }

  @Override
  ContentList<EpisodeInterface> getContents() {
    return contentList;
  }

  @Override
  public String toString() {
    return "Season{"
        + "seriesId=" + seriesId
        + ", number=" + number
        + ", contentList=" + contentList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Season) {
      Season that = (Season) o;
      // Compares the Optional seriesId with that.getNumber(), so an absent value equals only
      // another absent one.
      return (this.seriesId.equals(that.getNumber()))
          && (this.number == that.getIndex())
          && (this.contentList.equals(that.getContents()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.seriesId.hashCode();
    h *= 1000003;
    h ^= this.number;
    h *= 1000003;
    h ^= this.contentList.hashCode();
    return h;
  }

  /**
   * number is boxed so build can reject an index that was never set while still allowing 0.
   * seriesId starts absent, and no setter here changes it, so each Season built by this Builder
   * carries an absent seriesId.
   */
  static final class Builder extends Season.Builder {
    private Integer number;
    private ContentList<EpisodeInterface> contentList;
    private Optional<Long> seriesId = Optional.absent();
    Builder() {
    }
    @Override
    public Season.Builder setIndex(int number) {
      this.number = number;
      return this;
    }
    @Override
    public Season.Builder setContents(ContentList<EpisodeInterface> contentList) {
      if (contentList == null) {
        throw new NullPointerException("Null contentList");
      }
      this.contentList = contentList;
      return this;
    }
    @Override
    public Season build() {
      // For example, with only setIndex(2) called, build throws "Missing required properties:
      // contentList".
      String missing = "";
      if (this.number == null) {
        missing += " number";
      }
      if (this.contentList == null) {
        missing += " contentList";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Season(
          this.seriesId,
          this.number,
          this.contentList);
    }
  }

}
