/*
 * Immutable media-item model built with AutoValue and exposed through ContentInterface. builder()
 * presets position, file size and quality to 0 and rating to "", so callers need only the
 * remaining non-Optional properties. Optional properties left unset build as absent. Episode
 * answers most of its queries by delegating to a ContentInterface such as this one.
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.auto.value.AutoValue;
import com.google.common.base.Optional;
import com.zalletia.android.infiniapp.api.model.interfaces.ContentInterface;

import java.util.Date;
import java.util.Map;

import org.joda.time.Duration;

@AutoValue
public abstract class Content implements ContentInterface {

  /**
   * Non-Optional properties without a preset here (id, thumbnail URL, duration, status and
   * provider id) must be set before build(), or the generated builder throws
   * IllegalStateException.
   */
  public static Builder builder() {
    // The API sends no position, file size, quality or rating for a content.
    return new AutoValue_Content.Builder().setPosition(0).setFileSize(0).setQuality(0).setRating("");
  }

  @Override
  public abstract long getId();

  @Override
  public abstract long getPosition();

  public abstract Optional<String> getDescription();

  @Override
  public abstract Optional<Map<String, String>> getAttributes();

  public abstract Optional<Map<String, String>> getExtraAttributes();

  @Override
  public abstract Optional<Long> getSize();

  @Override
  public abstract long getFileSize();

  @Override
  public abstract int getQuality();

  @Override
  public abstract Optional<Long> getLastPosition();

  @Override
  public abstract Optional<Date> getDate();

  @Override
  public abstract String getThumbnailUrl();

  public abstract Optional<String> getImageUrl();

  @Override
  public abstract String getRating();

  @Override
  public abstract Duration getDuration();

  /**
   * Media state: 3 done, 2 processing, 1 any other.
   */
  public abstract int getStatus();

  public abstract long getProviderId();

  public abstract Optional<Long> getChannelId();

  public abstract Optional<Long> getContentListId();

  public abstract Optional<String> getUrl();

  /**
   * The title is the thumbnail URL, so that string is the title shown for this content and for an
   * Episode wrapping it.
   */
  @Override
  public String getTitle() {
    return getThumbnailUrl();
  }

  @Override
  public String getTypeName() {
    return "Content";
  }

  @AutoValue.Builder
  public static abstract class Builder {

    public abstract Builder setId(long id);

    public abstract Builder setPosition(long position);

    public abstract Builder setDescription(String description);

    public abstract Builder setAttributes(Map<String, String> attributes);

    public abstract Builder setExtraAttributes(Map<String, String> attributes);

    public abstract Builder setSize(Long size);

    public abstract Builder setFileSize(long size);

    public abstract Builder setQuality(int quality);

    /**
     * If this is never called, getLastPosition() stays absent, which Episode reports as having no
     * resume position.
     */
    public abstract Builder setLastPosition(long lastPosition);

    public abstract Builder setDate(Date date);

    public abstract Builder setThumbnailUrl(String thumbnailUrl);

    public abstract Builder setRating(String rating);

    public abstract Builder setDuration(Duration duration);

    public abstract Builder setStatus(int status);

    public abstract Builder setProviderId(long providerId);

    public abstract Builder setChannelId(long channelId);

    public abstract Builder setContentListId(long contentListId);

    public abstract Builder setUrl(String url);

    public abstract Content build();

  }

}
