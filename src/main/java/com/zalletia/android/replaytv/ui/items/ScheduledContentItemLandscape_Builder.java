/*
 * Builds landscape schedule items. The builder tracks which required properties, data and
 * schedule, are still unset in an EnumSet, and it refuses to build until both are given. build
 * copies the builder's fields into a Value item with final fields, so later setter calls on the
 * builder leave built items unchanged. Partial is a second item form whose getters throw for unset
 * required properties and whose equality compares every field, including that set.
 */
package com.zalletia.android.replaytv.ui.items;

import com.google.common.base.Joiner;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSchedule;

import java.util.EnumSet;
import java.util.Objects;

abstract class ScheduledContentItemLandscape_Builder {
  /**
   * Separates parts with a comma and a space and drops null parts, so unset optional fields vanish
   * from toString.
   */
  private static final Joiner joiner = Joiner.on(", ").skipNulls();

  private InfiniModelGenericData data;
  private String parentName = null;
  private String parentImage = null;
  private InfiniModelSchedule schedule;
  /**
   * Starts holding every property. Each required setter removes its entry, and an empty set means
   * build may proceed.
   */
  private final EnumSet<Property> unsetProperties = EnumSet.allOf(Property.class);

  /**
   * A null argument throws NullPointerException before data is marked as set.
   */
  public ScheduledContentItemLandscape.Builder setData(InfiniModelGenericData data) {
    this.data = Preconditions.checkNotNull(data);
    unsetProperties.remove(Property.DATA);
    return (ScheduledContentItemLandscape.Builder) this;
  }

  /**
   * @throws IllegalStateException if the field was not set
   */
  public InfiniModelGenericData getData() {
    Preconditions.checkState(!unsetProperties.contains(Property.DATA), "data not set");
    return data;
  }

  /**
   * Optional and, unlike the other setters, accepts null.
   */
  public ScheduledContentItemLandscape.Builder setParentName(String parentName) {
    this.parentName = parentName;
    return (ScheduledContentItemLandscape.Builder) this;
  }

  /**
   * Optional, but a null argument throws. Leaving it unset keeps it null, and the item then
   * reports an absent owner image.
   */
  public ScheduledContentItemLandscape.Builder setParentImage(String parentImage) {
    this.parentImage = Preconditions.checkNotNull(parentImage);
    return (ScheduledContentItemLandscape.Builder) this;
  }

  public ScheduledContentItemLandscape.Builder setSchedule(InfiniModelSchedule schedule) {
    this.schedule = Preconditions.checkNotNull(schedule);
    unsetProperties.remove(Property.SCHEDULE);
    return (ScheduledContentItemLandscape.Builder) this;
  }

  /**
   * @throws IllegalStateException if the field was not set
   */
  public InfiniModelSchedule getSchedule() {
    Preconditions.checkState(!unsetProperties.contains(Property.SCHEDULE), "schedule not set");
    return schedule;
  }

  public ScheduledContentItemLandscape build() {
    // The message lists the missing labels, for example "Not set: [data, schedule]" when neither
    // was given.
    Preconditions.checkState(unsetProperties.isEmpty(), "Not set: %s", unsetProperties);
    return new ScheduledContentItemLandscape_Builder.Value(this);
  }

  /**
   * Holds the builder's field values as they were at build time.
   */
  private static final class Value extends ScheduledContentItemLandscape {
    private final InfiniModelGenericData data;
    private final String parentName;
    private final String parentImage;
    private final InfiniModelSchedule schedule;

    private Value(ScheduledContentItemLandscape_Builder builder) {
      this.data = builder.data;
      this.parentName = builder.parentName;
      this.parentImage = builder.parentImage;
      this.schedule = builder.schedule;
    }

    @Override
    public InfiniModelGenericData getData() {
      return data;
    }

    @Override
    public String getSubtitle() {
      return parentName;
    }

    @Override
    public Optional<String> getOwnerImageUrl() {
      return Optional.fromNullable(parentImage);
    }

    @Override
    public InfiniModelSchedule getSchedule() {
      return schedule;
    }

    @Override
    public boolean equals(Object obj) {
      // A Value never equals a Partial. Any other comparison is left to the superclass.
      if (obj instanceof ScheduledContentItemLandscape_Builder.Partial) {
        return false;
      }
      return super.equals(obj);
    }

    @Override
    public String toString() {
      // With no parent name or image, this prints ScheduledContentItemLandscape{data=...,
      // schedule=...}.
      return "ScheduledContentItemLandscape{"
          + joiner.join(
              "data=" + data,
              parentName != null ? "parentName=" + parentName : null,
              parentImage != null ? "parentImage=" + parentImage : null,
              "schedule=" + schedule)
          + "}";
    }
  }

  /**
   * Item form in which required fields may be unset; its own unsetProperties tracks which.
   */
  private static final class Partial extends ScheduledContentItemLandscape {
    private InfiniModelGenericData data;
    private String parentName;
    private String parentImage;
    private InfiniModelSchedule schedule;
    private EnumSet<Property> unsetProperties;

    @Override
    public InfiniModelGenericData getData() {
      // Throws UnsupportedOperationException here, where the builder throws IllegalStateException.
      if (unsetProperties.contains(Property.DATA)) {
        throw new UnsupportedOperationException("data not set");
      }
      return data;
    }

    @Override
    public String getSubtitle() {
      return parentName;
    }

    @Override
    public Optional<String> getOwnerImageUrl() {
      return Optional.fromNullable(parentImage);
    }

    @Override
    public InfiniModelSchedule getSchedule() {
      if (unsetProperties.contains(Property.SCHEDULE)) {
        throw new UnsupportedOperationException("schedule not set");
      }
      return schedule;
    }

    @Override
    public boolean equals(Object obj) {
      // Equal only to another Partial with the same field values and the same unset set. hashCode
      // hashes the same five values, so the two stay consistent.
      if (!(obj instanceof ScheduledContentItemLandscape_Builder.Partial)) {
        return false;
      }
      ScheduledContentItemLandscape_Builder.Partial that = (ScheduledContentItemLandscape_Builder.Partial)obj;
      return Objects.equals(this.data, that.data)
          && Objects.equals(this.parentName, that.parentName)
          && Objects.equals(this.parentImage, that.parentImage)
          && Objects.equals(this.schedule, that.schedule)
          && Objects.equals(this.unsetProperties, that.unsetProperties);
    }

    @Override
    public int hashCode() {
      return Objects.hash(data, parentName, parentImage, schedule, unsetProperties);
    }

    @Override
    public String toString() {
      return "partial ScheduledContentItemLandscape"
          + "{" + joiner.join(
              !unsetProperties.contains(Property.DATA) ? "data=" + data : null,
              parentName != null ? "parentName=" + parentName : null,
              parentImage != null ? "parentImage=" + parentImage : null,
              !unsetProperties.contains(Property.SCHEDULE) ? "schedule=" + schedule : null)
          + "}";
    }
  }

  /**
   * The required properties. Each label is what error messages and printed sets show.
   */
  private enum Property {
    DATA("data"),
    SCHEDULE("schedule");

    private final String label;

    private Property(String label) {
      this.label = label;
    }

    @Override
    public String toString() {
      return label;
    }
  }
}
