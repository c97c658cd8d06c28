/*
 * Immutable schedule entry that joins a start Date, a Joda-Time Duration and a
 * GenericDataInterface payload, all three required and built through the nested Builder.
 * getStartDate returns dateScheduled and getData returns content. equals and hashCode cover all
 * three fields, so two entries match only when start, length and payload are all equal.
 */
package com.zalletia.android.infiniapp.api.model;

import com.zalletia.android.infiniapp.api.model.interfaces.GenericDataInterface;

import java.util.Date;

import org.joda.time.Duration;

final class AutoValue_Schedule extends Schedule {

  private final Date dateScheduled;
  private final Duration duration;
  private final GenericDataInterface content;

  /**
   * Private, with no checks of its own, because build has already rejected nulls.
   */
  private AutoValue_Schedule(Date dateScheduled, Duration duration, GenericDataInterface content) {
    this.dateScheduled = dateScheduled;
    this.duration = duration;
    this.content = content;
  }

  @Override
  public Date getStartDate() {
    return dateScheduled;
  }

  @Override
  public Duration getDuration() {
    return duration;
  }

  @Override
  public GenericDataInterface getData() {
    return content;
  }

  @Override
  public String toString() {
    return "Schedule{"
        + "dateScheduled=" + dateScheduled
        + ", duration=" + duration
        + ", content=" + content
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Schedule) {
      Schedule that = (Schedule) o;
      // Date equality compares millisecond instants, and Joda Duration equality compares lengths
      // in milliseconds, so separate objects holding the same times match.
      return (this.dateScheduled.equals(that.getStartDate()))
          && (this.duration.equals(that.getDuration()))
          && (this.content.equals(that.getData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.dateScheduled.hashCode();
    h *= 1000003;
    h ^= this.duration.hashCode();
    h *= 1000003;
    h ^= this.content.hashCode();
    return h;
  }

  /**
   * Setters reject null at once with a message that names the field, and build then reports any
   * field still unset. A Builder can be reused; each build call makes a new value from the current
   * fields.
   */
  static final class Builder extends Schedule.Builder {
    private Date dateScheduled;
    private Duration duration;
    private GenericDataInterface content;
    Builder() {
    }
    @Override
    public Schedule.Builder setStartDate(Date dateScheduled) {
      if (dateScheduled == null) {
        throw new NullPointerException("Null dateScheduled");
      }
      this.dateScheduled = dateScheduled;
      return this;
    }
    @Override
    public Schedule.Builder setDuration(Duration duration) {
      if (duration == null) {
        throw new NullPointerException("Null duration");
      }
      this.duration = duration;
      return this;
    }
    @Override
    public Schedule.Builder setData(GenericDataInterface content) {
      if (content == null) {
        throw new NullPointerException("Null content");
      }
      this.content = content;
      return this;
    }
    @Override
    public Schedule build() {
      // For example, with only setDuration called, build throws IllegalStateException with
      // "Missing required properties: dateScheduled content".
      String missing = "";
      if (this.dateScheduled == null) {
        missing += " dateScheduled";
      }
      if (this.duration == null) {
        missing += " duration";
      }
      if (this.content == null) {
        missing += " content";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Schedule(
          this.dateScheduled,
          this.duration,
          this.content);
    }
  }

}
