/*
 * Immutable wrapper around one ListContentList whose items are seasons of episodes, built through
 * the nested Builder, which requires the list. getContents is package-private, so the wrapped list
 * is reachable only within this package, and equals and hashCode depend on the list alone.
 */
package com.zalletia.android.infiniapp.api.model;

import com.zalletia.android.infiniapp.api.model.interfaces.EpisodeInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SeasonInterface;

final class AutoValue_Series extends Series {

  private final ListContentList<SeasonInterface<EpisodeInterface>, EpisodeInterface> list;

  private AutoValue_Series(ListContentList<SeasonInterface<EpisodeInterface>, EpisodeInterface> list) {
    this.list = list;
  }

  @Override
  ListContentList<SeasonInterface<EpisodeInterface>, EpisodeInterface> getContents() {
    return list;
  }

  @Override
  public String toString() {
    return "Series{"
        + "list=" + list
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Series) {
      Series that = (Series) o;
      return (this.list.equals(that.getContents()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The result is (1 * 1000003) ^ list.hashCode(), so it changes only when the list's hash
    // changes.
    h ^= this.list.hashCode();
    return h;
  }

  static final class Builder extends Series.Builder {
    private ListContentList<SeasonInterface<EpisodeInterface>, EpisodeInterface> list;
    Builder() {
    }
    @Override
    public Series.Builder setContents(ListContentList<SeasonInterface<EpisodeInterface>, EpisodeInterface> list) {
      if (list == null) {
        throw new NullPointerException("Null list");
      }
      this.list = list;
      return this;
    }
    @Override
    public Series build() {
      // build fails with "Missing required properties: list" unless setContents was called, and
      // setContents itself rejects null.
      String missing = "";
      if (this.list == null) {
        missing += " list";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Series(
          this.list);
    }
  }

}
