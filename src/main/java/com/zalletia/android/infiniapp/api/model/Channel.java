/*
 * Immutable channel model built with AutoValue and exposed through ChannelInterface. builder()
 * presets number 0 and code "". The custom build() fills in missing attributes from the first
 * content or schedule that has some, then delegates to the generated autoBuild(). withContents and
 * withSchedules copy the channel through toBuilder() with one list replaced, so the original
 * instance is left untouched.
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.auto.value.AutoValue;
import com.google.common.base.Optional;
import com.zalletia.android.infiniapp.api.model.interfaces.ChannelInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.ContentRawInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.GenericDataInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.ScheduleInterface;

import java.util.Date;
import java.util.List;
import java.util.Map;

@AutoValue
public abstract class Channel implements ChannelInterface {

  /**
   * Because of these presets, a channel whose number is never set reports position 0 through
   * getPosition().
   */
  public static Builder builder() {
    // The API sends no channel number or code.
    return new AutoValue_Channel.Builder().setNumber(0).setCode("");
  }

  @Override
  public abstract long getId();

  @Override
  public abstract long getNumber();

  @Override
  public abstract String getCode();

  @Override
  public abstract String getTitle();

  @Override
  public abstract Optional<Map<String, String>> getAttributes();

  public abstract Optional<List<ContentRawInterface>> getContents();

  @Override
  public abstract Optional<List<ScheduleInterface>> getSchedules();

  public abstract long getProviderId();

  public abstract Optional<String> getDescription();

  /**
   * The channel's number gives its position.
   */
  @Override
  public long getPosition() {
    return getNumber();
  }

  /**
   * The API sends no availability: every channel it lists is available.
   */
  @Override
  public boolean isAvailable() {
    return true;
  }

  @Override
  public String getTypeName() {
    return "Channel";
  }

  @Override
  public Optional<Date> getDate() {
    return Optional.absent();
  }

  /**
   * The raw List is passed on without a type check, so its elements are only assumed to be
   * ContentRawInterface. A wrong element fails later, when it is read as one.
   */
  @Override
  public ChannelInterface withContents(List contents) {
    return replaceContents(contents);
  }

  @Override
  public ChannelInterface withSchedules(List schedules) {
    return replaceSchedules(schedules);
  }

  /**
   * The copy goes through build() again. Attributes already present on this channel, whether set
   * or derived, carry over through toBuilder(), so the new contents are not searched for
   * attributes.
   */
  public Channel replaceContents(List<ContentRawInterface> contents) {
    return toBuilder().setContents(contents).build();
  }

  public Channel replaceSchedules(List<ScheduleInterface> schedules) {
    return toBuilder().setSchedules(schedules).build();
  }

  /**
   * The generated builder starts from all of this channel's current values, including contents,
   * schedules and attributes.
   */
  abstract Builder toBuilder();

  @AutoValue.Builder
  public static abstract class Builder {

    public abstract Builder setId(long id);

    public abstract Builder setNumber(long number);

    public abstract Builder setCode(String code);

    public abstract Builder setTitle(String title);

    public abstract Builder setAttributes(Map<String, String> attributes);
    public abstract Builder setProviderId(long providerId);
    public abstract Builder setDescription(String description);

    public abstract Builder setContents(List<ContentRawInterface> contents);

    /**
     * These Optional accessors let build() test whether a property was set without throwing; each
     * stays absent until its setter runs.
     */
    abstract Optional<List<ContentRawInterface>> contentsOptional();

    public abstract Builder setSchedules(List<ScheduleInterface> schedules);

    abstract Optional<List<ScheduleInterface>> schedulesOptional();

    abstract Optional<Map<String, String>> attributesOptional();

    abstract Channel autoBuild();

    // Without explicit attributes, takes the first non-empty ones from the contents, then from the schedules.
    public Channel build() {
      // Explicit attributes always win, and the search runs only when none were set. Contents are
      // scanned before schedules, and each content's children in order; null or empty maps are
      // skipped. For example, if the first content's children carry only empty maps and the second
      // content's first child carries {"a":"1"}, that map becomes the channel's attributes.
      if (!attributesOptional().isPresent()) {
        List<ContentRawInterface> contents = contentsOptional().orNull();
        List<ScheduleInterface> schedules = schedulesOptional().orNull();
        boolean attributesFound = false;
        if (contents != null) {
          for (ContentRawInterface contentRaw : contents) {
            for (GenericDataInterface data : contentRaw.getChildren()) {
              final Map<String, String> attributes = data.getAttributes().orNull();
              if ( attributes != null && !attributes.isEmpty()) {
                setAttributes(attributes);
                attributesFound = true;
                break;
              }
            }
            // Leaves the outer loop too once a child has supplied attributes, so later contents
            // cannot overwrite them.
            if (attributesFound) {
              break;
            }
          }
        }
        // Schedules are consulted only when no content supplied attributes. If neither does,
        // attributes stay absent.
        if (!attributesFound && schedules != null) {
          for (ScheduleInterface schedule :schedules) {
            final Map<String, String> attributes = schedule.getData().getAttributes().orNull();
            if (attributes != null && !attributes.isEmpty()) {
              setAttributes(attributes);
              break;
            }
          }
        }
      }
      return autoBuild();
    }
  }

}
