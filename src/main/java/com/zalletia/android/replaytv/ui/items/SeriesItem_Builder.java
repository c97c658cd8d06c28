/*
 * Collects the single series value for a SeriesItem and tracks in an EnumSet whether it has been
 * set. getSeries and build throw IllegalStateException until it has. build wraps the series in an
 * immutable Value. Partial is a variant whose getter throws UnsupportedOperationException while
 * the value is unset.
 */
package com.zalletia.android.replaytv.ui.items;

import com.google.common.base.Preconditions;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSeries;

import java.util.EnumSet;
import java.util.Objects;

@SuppressWarnings({"WeakerAccess", "deprecation"})
abstract class SeriesItem_Builder {

  // The only property starts out unset, and build requires this set to be empty.
  private final EnumSet<Property> unsetProperties = EnumSet.allOf(Property.class);

  private InfiniModelSeries series;

  SeriesItem_Builder() {}

  /**
   * Sets the value for series.
   * @param series the new value
   * @return this {@code Builder} object
   */
  public SeriesItem.Builder setSeries(InfiniModelSeries series) {
    // checkNotNull throws NullPointerException on null before the property is marked as set, so a
    // null argument leaves DATA unset.
    this.series = Preconditions.checkNotNull(series);
    unsetProperties.remove(Property.DATA);
    return (SeriesItem.Builder) this;
  }

  /**
   * Returns the value that was set for {@link SeriesItem#getSeries()}.
   * @throws IllegalStateException if the value was not set.
   */
  public InfiniModelSeries getSeries() {
    // The property's label is "data", so that word appears in this message and in toString.
    Preconditions.checkState(!unsetProperties.contains(Property.DATA), "data not set");
    return series;
  }

  /**
   * @throws IllegalStateException if any field has not been set.
   */
  public SeriesItem build() {
    // This is the message for a missing series: "Not set: [data]".
    Preconditions.checkState(unsetProperties.isEmpty(), "Not set: %s", unsetProperties);
    return new Value(this);
  }

  private static final class Value extends SeriesItem {
    private final InfiniModelSeries series;

    private Value(SeriesItem_Builder builder) {
      // The reference is stored as it is, so the item shares the same Realm object that was passed
      // to the builder.
      this.series = builder.series;
    }

    @Override
    public InfiniModelSeries getSeries() {
      return series;
    }

    @Override
    public boolean equals(Object o) {
      //noinspection SimplifiableIfStatement
      if (o instanceof Partial) {
        return false;
      }
      // A Value never equals a Partial; other objects are compared by SeriesItem's equals.
      return super.equals(o);
    }

    @Override
    public String toString() {
      return "SeriesItem{" + "data=" + series + "}";
    }
  }

  /** Partially-set {@link SeriesItem}; getters of unset properties throw. */
  private static final class Partial extends SeriesItem {
    private InfiniModelSeries series;
    private EnumSet<Property> unsetProperties;

    @Override
    public InfiniModelSeries getSeries() {
      if (unsetProperties.contains(Property.DATA)) {
        throw new UnsupportedOperationException("data not set");
      }
      return series;
    }

    @Override
    public boolean equals(Object o) {
      if (!(o instanceof Partial)) {
        return false;
      }
      Partial other = (Partial) o;
      // Two partials are equal when they hold equal series and the same set of unset properties.
      return Objects.equals(this.series, other.series)
          && Objects.equals(this.unsetProperties, other.unsetProperties);
    }

    @Override
    public int hashCode() {
      return Objects.hash(series, unsetProperties);
    }

    @Override
    public String toString() {
      // An unset series gives "partial SeriesItem{}".
      return "partial SeriesItem{" + (unsetProperties.contains(Property.DATA)
              ? ""
              : ("data=" + series))
              + "}";
    }
  }

  private enum Property {
    DATA("data");

    private final String label;

    Property(String label) {
      this.label = label;
    }

    @Override
    public String toString() {
      return label;
    }
  }
}
