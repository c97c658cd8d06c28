/*
 * Collects values for an EpisodeItem and builds an immutable Value, in the same way as the
 * downloaded-item builder but also accepting optional customer content. Five properties are
 * required and tracked in an EnumSet that each setter shrinks, so build reports exactly which are
 * missing. Customer content lies outside that set and may stay null. Partial checks its own unset
 * set in every required getter. Value refuses equality with any Partial and otherwise defers to
 * its parent.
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

abstract class EpisodeItem_Builder {
  /**
   * With skipNulls, a null part disappears from toString instead of printing "null".
   */
  private static final Joiner joiner = Joiner.on(", ").skipNulls();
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
      // Returning the label makes EnumSet printing and error text use field names such as
      // seasonNumber.
      return label;
    }
  }

  private RealmConfiguration realmConfiguration;
  private InfiniModelEpisodeInterface data;
  private long seasonId;
  private int seasonNumber;
  private RealmResults<InfiniModelFile> files;
  /**
   * Optional and absent from Property, so build succeeds whether or not it was ever set.
   */
  private InfiniModelCustomerContent customerContent = null;
  /**
   * Holds every constant at first. Each setter removes its own, and calling a setter twice only
   * replaces the stored value.
   */
  private final EnumSet<Property> unsetProperties = EnumSet.allOf(Property.class);

  public EpisodeItem.Builder setRealmConfiguration(RealmConfiguration realmConfiguration) {
    this.realmConfiguration = Preconditions.checkNotNull(realmConfiguration);
    unsetProperties.remove(Property.REALM_CONFIGURATION);
    return (EpisodeItem.Builder) this;
  }

  public EpisodeItem.Builder setData(InfiniModelEpisodeInterface data) {
    // checkNotNull throws NullPointerException on null, so setting a property never leaves null
    // behind.
    this.data = Preconditions.checkNotNull(data);
    unsetProperties.remove(Property.DATA);
    return (EpisodeItem.Builder) this;
  }

  public InfiniModelEpisodeInterface getData() {
    // Fails with IllegalStateException before setData is called.
    Preconditions.checkState(!unsetProperties.contains(Property.DATA), "data not set");
    return data;
  }

  public EpisodeItem.Builder setSeasonId(long seasonId) {
    // Zero or negative ids count as set; only the EnumSet records whether the setter ran.
    this.seasonId = seasonId;
    unsetProperties.remove(Property.SEASON_ID);
    return (EpisodeItem.Builder) this;
  }

  public EpisodeItem.Builder setSeasonNumber(int seasonNumber) {
    this.seasonNumber = seasonNumber;
    unsetProperties.remove(Property.SEASON_NUMBER);
    return (EpisodeItem.Builder) this;
  }

  public EpisodeItem.Builder setFiles(RealmResults<InfiniModelFile> files) {
    this.files = Preconditions.checkNotNull(files);
    unsetProperties.remove(Property.FILES);
    return (EpisodeItem.Builder) this;
  }

  public EpisodeItem.Builder setCustomerContent(InfiniModelCustomerContent customerContent) {
    // Null is rejected here; clearCustomerContent is the way to reset the value.
    this.customerContent = Preconditions.checkNotNull(customerContent);
    return (EpisodeItem.Builder) this;
  }

  public EpisodeItem.Builder setCustomerContentOptional(Optional<? extends InfiniModelCustomerContent> customerContent) {
    // Example: Optional.of(c) stores c through setCustomerContent, and Optional.absent() clears
    // any stored value to null.
    if (customerContent.isPresent()) {
      return setCustomerContent(customerContent.get());
    } else {
      return clearCustomerContent();
    }
  }

  public EpisodeItem.Builder clearCustomerContent() {
    this.customerContent = null;
    return (EpisodeItem.Builder) this;
  }

  public EpisodeItem build() {
    // Example: a builder given everything except setSeasonId throws IllegalStateException "Not
    // set: [seasonId]".
    Preconditions.checkState(unsetProperties.isEmpty(), "Not set: %s", unsetProperties);
    // Value takes each builder field at build time, so setting or clearing values on the builder
    // afterwards leaves the built item unchanged.
    return new Value(this);
  }

  private static final class Value extends EpisodeItem {
    private final RealmConfiguration realmConfiguration;
    private final InfiniModelEpisodeInterface data;
    private final long seasonId;
    private final int seasonNumber;
    private final RealmResults<InfiniModelFile> files;
    private final InfiniModelCustomerContent customerContent;

    private Value(EpisodeItem_Builder builder) {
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
     * getId returns the season id, and getPosition returns the season number.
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
      // Returns an empty Optional when no customer content was set.
      return Optional.fromNullable(customerContent);
    }

    @Override
    public boolean equals(Object o) {
      // A Partial is never equal to this item; all other comparisons go to the parent's equals.
      return !(o instanceof
          Partial) && super.equals(o);
    }

    @Override
    public String toString() {
      // Customer content is printed only when present, and the five required entries always
      // appear.
      return new StringBuilder()
          .append("EpisodeItem{")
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

  private static final class Partial extends EpisodeItem {
    private RealmConfiguration realmConfiguration;
    private InfiniModelEpisodeInterface data;
    private long seasonId;
    private int seasonNumber;
    private RealmResults<InfiniModelFile> files;
    private InfiniModelCustomerContent customerContent;
    /**
     * Each getter and toString consult this set, and it is included in equals and hashCode, so two
     * partials differ if different properties were set.
     */
    private EnumSet<Property> unsetProperties;

    @Override
    public RealmConfiguration getRealmConfiguration() {
      // Returns the field once it is set; otherwise throws UnsupportedOperationException such as
      // "realmConfiguration not set".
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
      // Both sides must be Partial. seasonId and seasonNumber are boxed by Objects.equals and
      // compared by value, and the unset sets must match as well.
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
      // Uses the same seven values as equals, so equal partials hash alike.
      return Objects.hash(realmConfiguration, data, seasonId, seasonNumber, files, customerContent, unsetProperties);
    }

    @Override
    public String toString() {
      // A property still unset becomes null and the joiner skips it, so a partial with only files
      // set and no customer content prints "partial EpisodeItem{files=...}".
      return new StringBuilder()
          .append("partial EpisodeItem{")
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
