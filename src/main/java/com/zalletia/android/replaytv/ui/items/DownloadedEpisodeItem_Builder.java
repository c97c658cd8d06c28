/*
 * Collects the values for a DownloadedEpisodeItem and builds an immutable Value from them. An
 * EnumSet starts with all five required properties and each setter removes its own, so build can
 * name every property still missing. Partial is a second item form whose getters check its own
 * unset set and throw for properties not set, and it compares and hashes field by field. Value
 * rejects equality with any Partial and leaves every other comparison to its parent.
 */
package com.zalletia.android.replaytv.ui.items;

import com.google.common.base.Joiner;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomerContent;
import com.zalletia.android.infiniapp.model.realm.InfiniModelFile;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelEpisodeInterface;

import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.EnumSet;
import java.util.Objects;

abstract class DownloadedEpisodeItem_Builder {
  /**
   * Drops null parts, so optional entries vanish from toString output rather than printing as
   * null.
   */
  private static final Joiner joiner = Joiner.on(", ").skipNulls();
  /**
   * Each label is what toString returns, so messages show field names such as seasonId rather than
   * SEASON_ID.
   */
  private enum Property {
    REALM_CONFIGURATION("realmConfiguration"),
    DATA("data"),
    SEASON_ID("seasonId"),
    SEASON_NUMBER("seasonNumber"),
    FILES("files");

    private final String label;

    private Property(String label) {
      this.label = label;
    }

    @Override
    public String toString() {
      return label;
    }
  }

  private RealmConfiguration realmConfiguration;
  private InfiniModelEpisodeInterface data;
  private long seasonId;
  private int seasonNumber;
  private RealmResults<InfiniModelFile> files;
  /**
   * No setter in this class assigns it, so items built here carry null and report customer content
   * as absent.
   */
  private InfiniModelCustomerContent customerContent = null;
  /**
   * Tracks which required values are still missing. Setting a value removes its constant, and a
   * second call to the same setter only overwrites the field.
   */
  private final EnumSet<Property> unsetProperties = EnumSet.allOf(Property.class);

  public DownloadedEpisodeItem.Builder setRealmConfiguration(RealmConfiguration realmConfiguration) {
    // Rejects null with a NullPointerException, so a property that has been set never holds null.
    this.realmConfiguration = Preconditions.checkNotNull(realmConfiguration);
    unsetProperties.remove(Property.REALM_CONFIGURATION);
    return (DownloadedEpisodeItem.Builder) this;
  }

  public DownloadedEpisodeItem.Builder setData(InfiniModelEpisodeInterface data) {
    this.data = Preconditions.checkNotNull(data);
    unsetProperties.remove(Property.DATA);
    return (DownloadedEpisodeItem.Builder) this;
  }

  public InfiniModelEpisodeInterface getData() {
    // Throws IllegalStateException until setData has been called, rather than returning null.
    Preconditions.checkState(!unsetProperties.contains(Property.DATA), "data not set");
    return data;
  }

  public DownloadedEpisodeItem.Builder setSeasonId(long seasonId) {
    // Primitives accept any value, zero included; whether the property is set is tracked by the
    // EnumSet, not by the value.
    this.seasonId = seasonId;
    unsetProperties.remove(Property.SEASON_ID);
    return (DownloadedEpisodeItem.Builder) this;
  }

  public DownloadedEpisodeItem.Builder setSeasonNumber(int seasonNumber) {
    this.seasonNumber = seasonNumber;
    unsetProperties.remove(Property.SEASON_NUMBER);
    return (DownloadedEpisodeItem.Builder) this;
  }

  public DownloadedEpisodeItem.Builder setFiles(RealmResults<InfiniModelFile> files) {
    this.files = Preconditions.checkNotNull(files);
    unsetProperties.remove(Property.FILES);
    return (DownloadedEpisodeItem.Builder) this;
  }

  public DownloadedEpisodeItem build() {
    // Example: after only setData and setFiles, this throws IllegalStateException with "Not set:
    // [realmConfiguration, seasonId, seasonNumber]", listed by label in declaration order.
    Preconditions.checkState(unsetProperties.isEmpty(), "Not set: %s", unsetProperties);
    // Value takes each builder field at build time, so later setter calls on the builder do not
    // change an item already built.
    return new Value(this);
  }

  private static final class Value extends DownloadedEpisodeItem {
    private final RealmConfiguration realmConfiguration;
    private final InfiniModelEpisodeInterface data;
    private final long seasonId;
    private final int seasonNumber;
    private final RealmResults<InfiniModelFile> files;
    private final InfiniModelCustomerContent customerContent;

    private Value(DownloadedEpisodeItem_Builder builder) {
      this.realmConfiguration = builder.realmConfiguration;
      this.data = builder.data;
      this.seasonId = builder.seasonId;
      this.seasonNumber = builder.seasonNumber;
      this.files = builder.files;
      this.customerContent = builder.customerContent;
    }

    @Override
    public RealmConfiguration getRealmConfiguration() {
      return realmConfiguration;
    }

    @Override
    public InfiniModelEpisodeInterface getModel() {
      return data;
    }

    /**
     * getId reports seasonId and getPosition reports seasonNumber.
     */
    @Override
    public long getId() {
      return seasonId;
    }

    @Override
    public int getPosition() {
      return seasonNumber;
    }

    @Override
    public RealmResults<InfiniModelFile> getFiles() {
      return files;
    }

    @Override
    public Optional<InfiniModelCustomerContent> getCustomerContent() {
      // Wraps the nullable field, so callers get Optional.absent() instead of null.
      return Optional.fromNullable(customerContent);
    }

    @Override
    public boolean equals(Object o) {
      // A Partial is never equal to this item; every other comparison is left to the parent's
      // equals.
      return !(o instanceof
          Partial) && super.equals(o);
    }

    @Override
    public String toString() {
      // Customer content is appended only when present. The other five entries always appear,
      // because the setters reject null and the two numbers are primitives.
      return new StringBuilder()
          .append("DownloadedEpisodeItem{")
          .append(joiner.join(
              "realmConfiguration=" + realmConfiguration,
              "data=" + data,
              "seasonId=" + seasonId,
              "seasonNumber=" + seasonNumber,
              "files=" + files,
              customerContent != null ? "customerContent=" + customerContent : null
          )).append("}")
          .toString();
    }
  }

  private static final class Partial extends DownloadedEpisodeItem {
    private RealmConfiguration realmConfiguration;
    private InfiniModelEpisodeInterface data;
    private long seasonId;
    private int seasonNumber;
    private RealmResults<InfiniModelFile> files;
    private InfiniModelCustomerContent customerContent;
    /**
     * Partial's own unset set: the getters and toString consult it, and it takes part in equals
     * and hashCode.
     */
    private EnumSet<Property> unsetProperties;

    @Override
    public RealmConfiguration getRealmConfiguration() {
      // Each getter returns its field only if the property was set; otherwise it throws
      // UnsupportedOperationException naming the property, e.g. "seasonId not set".
      if (!unsetProperties.contains(Property.REALM_CONFIGURATION)) {
        return realmConfiguration;
      } else {
        throw new UnsupportedOperationException("realmConfiguration not set");
      }
    }

    @Override
    public InfiniModelEpisodeInterface getModel() {
      if (!unsetProperties.contains(Property.DATA)) {
        return data;
      } else {
        throw new UnsupportedOperationException("data not set");
      }
    }

    @Override
    public long getId() {
      if (!unsetProperties.contains(Property.SEASON_ID)) {
        return seasonId;
      } else {
        throw new UnsupportedOperationException("seasonId not set");
      }
    }

    @Override
    public int getPosition() {
      if (!unsetProperties.contains(Property.SEASON_NUMBER)) {
        return seasonNumber;
      } else {
        throw new UnsupportedOperationException("seasonNumber not set");
      }
    }

    @Override
    public RealmResults<InfiniModelFile> getFiles() {
      if (!unsetProperties.contains(Property.FILES)) {
        return files;
      } else {
        throw new UnsupportedOperationException("files not set");
      }
    }

    @Override
    public Optional<InfiniModelCustomerContent> getCustomerContent() {
      return Optional.fromNullable(customerContent);
    }

    @Override
    public boolean equals(Object o) {
      if (!(o instanceof Partial)) {
        return false;
      }
      Partial that = (Partial) o;
      // Objects.equals boxes seasonId and seasonNumber, so they compare by value. unsetProperties
      // is compared too, so a field set to zero differs from one never set.
      return Objects.equals(this.realmConfiguration, that.realmConfiguration)
          && Objects.equals(this.data, that.data)
          && Objects.equals(this.seasonId, that.seasonId)
          && Objects.equals(this.seasonNumber, that.seasonNumber)
          && Objects.equals(this.files, that.files)
          && Objects.equals(this.customerContent, that.customerContent)
          && Objects.equals(this.unsetProperties, that.unsetProperties);
    }

    @Override
    public int hashCode() {
      // Hashes the same seven fields that equals compares, which keeps the two consistent.
      return Objects.hash(realmConfiguration, data, seasonId, seasonNumber, files, customerContent, unsetProperties);
    }

    @Override
    public String toString() {
      // Leaves out each property still unset, so a partial with only data set and no customer
      // content prints just its data entry.
      return new StringBuilder()
          .append("partial DownloadedEpisodeItem{")
          .append(joiner.join(
              !unsetProperties.contains(Property.REALM_CONFIGURATION) ? "realmConfiguration=" + realmConfiguration : null,
              !unsetProperties.contains(Property.DATA) ? "data=" + data : null,
              !unsetProperties.contains(Property.SEASON_ID) ? "seasonId=" + seasonId : null,
              !unsetProperties.contains(Property.SEASON_NUMBER) ? "seasonNumber=" + seasonNumber : null,
              !unsetProperties.contains(Property.FILES) ? "files=" + files : null,
              customerContent != null ? "customerContent=" + customerContent : null
          )).append("}")
          .toString();
    }
  }
}
