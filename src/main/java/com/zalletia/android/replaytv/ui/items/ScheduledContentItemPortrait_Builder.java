/*
 * Builds portrait schedule items. An EnumSet records which of the two required properties, data
 * and schedule, have not been set yet, and build throws until it is empty. The built Value takes a
 * copy of each field reference, so changing the builder afterwards does not affect it. Partial is
 * a second item form that allows missing required fields: its getters throw for them, and its
 * equals and hashCode cover the unset set too.
 */
package com.zalletia.android.replaytv.ui.items;

import com.google.common.base.Joiner;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericData;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSchedule;

import java.util.EnumSet;
import java.util.Objects;

abstract class ScheduledContentItemPortrait_Builder {
  /**
   * Separates parts with a comma and a space and drops null parts, so unset optional fields are
   * omitted from toString.
   */
  private static final Joiner joiner = Joiner.on(", ").skipNulls();

  private InfiniModelGenericData data;
  private String parentName = null;
  private String parentImage = null;
  private InfiniModelSchedule schedule;
  /**
   * Begins full. setData and setSchedule each remove their property, and build requires the set to
   * be empty.
   */
  private final EnumSet<Property> unsetProperties = EnumSet.allOf(Property.class);

  /**
   * Throws NullPointerException for null, leaving data unset.
   */
  public ScheduledContentItemPortrait.Builder setData(InfiniModelGenericData data) {
    this.data = Preconditions.checkNotNull(data);
    unsetProperties.remove(Property.DATA);
    return (ScheduledContentItemPortrait.Builder) this;
  }

  /**
   * @throws IllegalStateException if the field was not set
   */
  public InfiniModelGenericData getData() {
    Preconditions.checkState(!unsetProperties.contains(Property.DATA), "data not set");
    return data;
  }

  /**
   * Optional, and null is accepted here, unlike in the other setters.
   */
  public ScheduledContentItemPortrait.Builder setParentName(String parentName) {
    this.parentName = parentName;
    return (ScheduledContentItemPortrait.Builder) this;
  }

  /**
   * Optional, yet null throws. If this is never called, the field stays null and getOwnerImageUrl
   * returns an absent Optional.
   */
  public ScheduledContentItemPortrait.Builder setParentImage(String parentImage) {
    this.parentImage = Preconditions.checkNotNull(parentImage);
    return (ScheduledContentItemPortrait.Builder) this;
  }

  public ScheduledContentItemPortrait.Builder setSchedule(InfiniModelSchedule schedule) {
    this.schedule = Preconditions.checkNotNull(schedule);
    unsetProperties.remove(Property.SCHEDULE);
    return (ScheduledContentItemPortrait.Builder) this;
  }

  /**
   * @throws IllegalStateException if the field was not set
   */
  public InfiniModelSchedule getSchedule() {
    Preconditions.checkState(!unsetProperties.contains(Property.SCHEDULE), "schedule not set");
    return schedule;
  }

  public ScheduledContentItemPortrait build() {
    // On failure, the message names what is missing, for example "Not set: [schedule]" when only
    // data was given.
    Preconditions.checkState(unsetProperties.isEmpty(), "Not set: %s", unsetProperties);
    return new ScheduledContentItemPortrait_Builder.Value(this);
  }

  /**
   * Takes the builder's values at build time into final fields.
   */
  private static final class Value extends ScheduledContentItemPortrait {
    private final InfiniModelGenericData data;
    private final String parentName;
    private final String parentImage;
    private final InfiniModelSchedule schedule;

    private Value(ScheduledContentItemPortrait_Builder builder) {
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
      // Never equal to a Partial. For any other object, the superclass decides.
      if (obj instanceof ScheduledContentItemPortrait_Builder.Partial) {
        return false;
      }
      return super.equals(obj);
    }

    @Override
    public String toString() {
      // When parentName and parentImage are null, only data and schedule appear between the
      // braces.
      return "ScheduledContentItemPortrait{"
          + joiner.join(
              "data=" + data,
              parentName != null ? "parentName=" + parentName : null,
              parentImage != null ? "parentImage=" + parentImage : null,
              "schedule=" + schedule)
          + "}";
    }
  }

  /**
   * Item form whose required fields may be unset, with the unset ones recorded in its own
   * unsetProperties.
   */
  private static final class Partial extends ScheduledContentItemPortrait {
    private InfiniModelGenericData data;
    private String parentName;
    private String parentImage;
    private InfiniModelSchedule schedule;
    private EnumSet<Property> unsetProperties;

    @Override
    public InfiniModelGenericData getData() {
      // An unset property raises UnsupportedOperationException, not the IllegalStateException the
      // builder uses.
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
      // Only another Partial can be equal, and only if all four fields and the unset set match.
      // hashCode hashes those same values.
      if (!(obj instanceof ScheduledContentItemPortrait_Builder.Partial)) {
        return false;
      }
      ScheduledContentItemPortrait_Builder.Partial that = (ScheduledContentItemPortrait_Builder.Partial)obj;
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
      return "partial ScheduledContentItemPortrait"
          + "{" + joiner.join(
              !unsetProperties.contains(Property.DATA) ? "data=" + data : null,
              parentName != null ? "parentName=" + parentName : null,
              parentImage != null ? "parentImage=" + parentImage : null,
              !unsetProperties.contains(Property.SCHEDULE) ? "schedule=" + schedule : null)
          + "}";
    }
  }

  /**
   * The required properties. Their labels appear in error messages and in printed sets.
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
