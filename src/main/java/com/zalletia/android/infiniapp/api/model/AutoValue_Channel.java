/*
 * Value holder for Channel with a Builder that can also start from an existing Channel through
 * toBuilder. id, number, code, title and providerId are required. attributes, contents, schedules
 * and description are Guava Optionals that start absent and become present only through their
 * setters, which reject null. The Builder keeps the required longs boxed so that null can mean
 * unset, and autoBuild names every unset one before calling the private constructor. equals and
 * hashCode cover all nine properties.
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.common.base.Optional;
import com.zalletia.android.infiniapp.api.model.interfaces.ContentRawInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.ScheduleInterface;
import java.util.List;
import java.util.Map;

final class AutoValue_Channel extends Channel {

  private final long id;
  private final long number;
  private final String code;
  private final String title;
  /**
   * Held as Optional so that absence is a value: the Builder always supplies at least absent, so
   * these getters never return null, and absent equals absent.
   */
  private final Optional<Map<String, String>> attributes;
  private final Optional<List<ContentRawInterface>> contents;
  private final Optional<List<ScheduleInterface>> schedules;
  private final long providerId;
  private final Optional<String> description;

  private AutoValue_Channel(
      long id,
      long number,
      String code,
      String title,
      Optional<Map<String, String>> attributes,
      Optional<List<ContentRawInterface>> contents,
      Optional<List<ScheduleInterface>> schedules,
      long providerId,
      Optional<String> description) {
    this.id = id;
    this.number = number;
    this.code = code;
    this.title = title;
    this.attributes = attributes;
    this.contents = contents;
    this.schedules = schedules;
    this.providerId = providerId;
    this.description = description;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public long getNumber() {
    return number;
  }

  @Override
  public String getCode() {
    return code;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public Optional<Map<String, String>> getAttributes() {
    return attributes;
  }

  @Override
  public Optional<List<ContentRawInterface>> getContents() {
    return contents;
  }

  @Override
  public Optional<List<ScheduleInterface>> getSchedules() {
    return schedules;
  }

  @Override
  public long getProviderId() {
    return providerId;
  }

  @Override
  public Optional<String> getDescription() {
    return description;
  }

  @Override
  public String toString() {
    return "Channel{"
        + "id=" + id + ", "
        + "number=" + number + ", "
        + "code=" + code + ", "
        + "title=" + title + ", "
        + "attributes=" + attributes + ", "
        + "contents=" + contents + ", "
        + "schedules=" + schedules + ", "
        + "providerId=" + providerId + ", "
        + "description=" + description
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Channel) {
      Channel that = (Channel) o;
      // code and title are compared with equals directly because autoBuild refuses a null for
      // either; the Optional fields compare present values by their contents' equals.
      return (this.id == that.getId())
          && (this.number == that.getNumber())
          && this.code.equals(that.getCode())
          && this.title.equals(that.getTitle())
          && this.attributes.equals(that.getAttributes())
          && this.contents.equals(that.getContents())
          && this.schedules.equals(that.getSchedules())
          && (this.providerId == that.getProviderId())
          && this.description.equals(that.getDescription());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A long is folded to an int by XOR of its high and low 32 bits; for example, id 4294967301
    // (high word 1, low word 5) gives 1 ^ 5 = 4.
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (int) ((number >>> 32) ^ number);
    h *= 1000003;
    h ^= code.hashCode();
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= attributes.hashCode();
    h *= 1000003;
    h ^= contents.hashCode();
    h *= 1000003;
    h ^= schedules.hashCode();
    h *= 1000003;
    h ^= (int) ((providerId >>> 32) ^ providerId);
    h *= 1000003;
    h ^= description.hashCode();
    return h;
  }

  @Override
  Channel.Builder toBuilder() {
    // Starts a Builder preloaded with every property of this Channel, so a single setter call
    // followed by a build gives a modified copy.
    return new Builder(this);
  }

  static final class Builder extends Channel.Builder {
    /**
     * Boxed so that null marks a required property that has not been set; the long setters autobox
     * their argument.
     */
    private Long id;
    private Long number;
    private String code;
    private String title;
    /**
     * Optional properties start absent, so a Channel built without calling their setters reports
     * them as absent rather than null.
     */
    private Optional<Map<String, String>> attributes = Optional.absent();
    private Optional<List<ContentRawInterface>> contents = Optional.absent();
    private Optional<List<ScheduleInterface>> schedules = Optional.absent();
    private Long providerId;
    private Optional<String> description = Optional.absent();

    Builder() {
    }

    /**
     * Copies references only: the Optionals, and the lists and maps inside them, are shared with
     * the source Channel, so changing a list through either one affects both.
     */
    private Builder(Channel source) {
      this.id = source.getId();
      this.number = source.getNumber();
      this.code = source.getCode();
      this.title = source.getTitle();
      this.attributes = source.getAttributes();
      this.contents = source.getContents();
      this.schedules = source.getSchedules();
      this.providerId = source.getProviderId();
      this.description = source.getDescription();
    }

    @Override
    public Channel.Builder setId(long id) {
      this.id = id;
      return this;
    }

    @Override
    public Channel.Builder setNumber(long number) {
      this.number = number;
      return this;
    }

    @Override
    public Channel.Builder setCode(String code) {
      // Null is rejected at the setter, so once set, code can only be replaced by another non-null
      // value.
      if (code == null) {
        throw new NullPointerException("Null code");
      }
      this.code = code;
      return this;
    }

    @Override
    public Channel.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }

    /**
     * Wraps the map in a present Optional. Passing null throws instead of making it absent, so
     * attributes is absent only when this setter was never called.
     */
    @Override
    public Channel.Builder setAttributes(Map<String, String> attributes) {
      if (attributes == null) {
        throw new NullPointerException("Null attributes");
      }
      this.attributes = Optional.of(attributes);
      return this;
    }

    @Override
    public Channel.Builder setContents(List<ContentRawInterface> contents) {
      if (contents == null) {
        throw new NullPointerException("Null contents");
      }
      this.contents = Optional.of(contents);
      return this;
    }

    @Override
    public Channel.Builder setSchedules(List<ScheduleInterface> schedules) {
      if (schedules == null) {
        throw new NullPointerException("Null schedules");
      }
      this.schedules = Optional.of(schedules);
      return this;
    }

    @Override
    public Channel.Builder setProviderId(long providerId) {
      this.providerId = providerId;
      return this;
    }

    @Override
    public Channel.Builder setDescription(String description) {
      if (description == null) {
        throw new NullPointerException("Null description");
      }
      this.description = Optional.of(description);
      return this;
    }

    /**
     * Return the current Optional for a property (absent if its setter was not called) without
     * building or checking the required properties.
     */
    @Override
    Optional<List<ContentRawInterface>> contentsOptional() {
      return contents;
    }

    @Override
    Optional<List<ScheduleInterface>> schedulesOptional() {
      return schedules;
    }

    @Override
    Optional<Map<String, String>> attributesOptional() {
      return attributes;
    }


    @Override
     Channel autoBuild() {
      // Checks the five required properties and collects each unset name; if only code and title
      // were given, the message is "Missing required properties: id number providerId". Optional
      // properties need no check because they default to absent.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.number == null) {
        missing += " number";
      }
      if (this.code == null) {
        missing += " code";
      }
      if (this.title == null) {
        missing += " title";
      }
      if (this.providerId == null) {
        missing += " providerId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Long fields are unboxed here; the checks above ensure none of them is null at this
      // point.
      return new AutoValue_Channel(
          this.id,
          this.number,
          this.code,
          this.title,
          this.attributes,
          this.contents,
          this.schedules,
          this.providerId,
          this.description);
    }
  }

}
