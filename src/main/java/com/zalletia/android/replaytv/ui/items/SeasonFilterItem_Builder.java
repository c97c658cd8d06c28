/*
 * Collects the id and number for a SeasonFilterItem and records in an EnumSet which of them have
 * been set. Each setter stores its value and removes that property from the set. getId and build
 * check the set first and throw IllegalStateException while a needed value is missing. build
 * copies the fields into an immutable Value. Partial is a second subclass whose getters throw
 * UnsupportedOperationException for unset properties and whose toString shows only the values that
 * are set.
 */
package com.zalletia.android.replaytv.ui.items;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;

import java.util.EnumSet;
import java.util.Objects;

@SuppressWarnings({"WeakerAccess", "deprecation"})
abstract class SeasonFilterItem_Builder {

  private static final Joiner joiner = Joiner.on(", ").skipNulls();
  // Every property starts out unset, and a setter removes its own entry. build requires the set to
  // be empty, so an explicit setId(0) counts as set even though 0 is also the field's default.
  private final EnumSet<Property> unsetProperties = EnumSet.allOf(Property.class);

  private long id;
  private int number;

  SeasonFilterItem_Builder() {}

  /**
   * Sets the {@code long} value for id.
   * @param id the new value
   * @return this {@code Builder} object
   */
  public SeasonFilterItem.Builder setId(long id) {
    this.id = id;
    unsetProperties.remove(Property.ID);
    // The cast succeeds only when this object really is a SeasonFilterItem.Builder; on any other
    // subclass the call throws ClassCastException.
    return (SeasonFilterItem.Builder) this;
  }

  /**
   * Returns the value that was set for {@link SeasonFilterItem#getSeasonId()}.
   * @throws IllegalStateException if the value was not set.
   */
  public long getId() {
    // The check uses the unset set rather than the field value, so an unset id is told apart from
    // an id of 0.
    Preconditions.checkState(!unsetProperties.contains(Property.ID), "id not set");
    return id;
  }

  /**
   * Sets the {@code int} value for number.
   * @param number the new value
   * @return this {@code Builder} object
   */
  public SeasonFilterItem.Builder setNumber(int number) {
    this.number = number;
    unsetProperties.remove(Property.NUMBER);
    return (SeasonFilterItem.Builder) this;
  }

  /**
   * @throws IllegalStateException if any field has not been set.
   */
  public SeasonFilterItem build() {
    // The message lists the missing labels through Property.toString: if only the id was set, it
    // reads "Not set: [number]".
    Preconditions.checkState(unsetProperties.isEmpty(), "Not set: %s", unsetProperties);
    return new Value(this);
  }

  private static final class Value extends SeasonFilterItem {
    private final long id;
    private final int number;

    private Value(SeasonFilterItem_Builder builder) {
      // The values are copied when build runs, so later setter calls on the same builder do not
      // change an item that was already built.
      this.id = builder.id;
      this.number = builder.number;
    }

    @Override
    public long getSeasonId() {
      return id;
    }

    @Override
    public int getSeasonNumber() {
      return number;
    }

    @Override
    public boolean equals(Object o) {
      //noinspection SimplifiableIfStatement
      if (o instanceof Partial) {
        // A Value never equals a Partial, even with the same numbers; any other object is compared
        // by SeasonFilterItem's own equals.
        return false;
      }
      return super.equals(o);
    }

    @Override
    public String toString() {
      return "SeasonFilterItem{id=" + id + ", number=" + number + "}";
    }
  }

  /** Partially-set {@link SeasonFilterItem}; getters of unset properties throw. */
  private static final class Partial extends SeasonFilterItem {
    private long id;
    private int number;
    private EnumSet<Property> unsetProperties;

    @Override
    public long getSeasonId() {
      if (unsetProperties.contains(Property.ID)) {
        throw new UnsupportedOperationException("id not set");
      }
      return id;
    }

    @Override
    public int getSeasonNumber() {
      if (unsetProperties.contains(Property.NUMBER)) {
        throw new UnsupportedOperationException("number not set");
      }
      return number;
    }

    @Override
    public boolean equals(Object o) {
      if (!(o instanceof Partial)) {
        return false;
      }
      Partial other = (Partial) o;
      // Objects.equals boxes the primitives and compares their values. Two partials are equal only
      // if they also have the same set of unset properties.
      return Objects.equals(this.id, other.id)
          && Objects.equals(this.number, other.number)
          && Objects.equals(this.unsetProperties, other.unsetProperties);
    }

    @Override
    public int hashCode() {
      return Objects.hash(id, number, unsetProperties);
    }

    @Override
    public String toString() {
      // skipNulls drops each unset property from the output. With only id 7 set this gives
      // "partial SeasonFilterItem{id=7}", and with number 2 also set it gives "partial
      // SeasonFilterItem{id=7, number=2}".
      return "partial SeasonFilterItem{" + joiner.join(
          unsetProperties.contains(Property.ID)
              ? null
              : ("id=" + id),
          unsetProperties.contains(Property.NUMBER)
              ? null
              : ("number=" + number))
              + "}";
    }
  }

  private enum Property {
    ID("id"),
    NUMBER("number");

    private final String label;

    Property(String label) {
      this.label = label;
    }

    @Override
    public String toString() {
      // The label is what appears in the "Not set" message and in EnumSet.toString.
      return label;
    }
  }
}
