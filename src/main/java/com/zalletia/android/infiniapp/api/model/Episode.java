/*
 * Episode model that pairs an episode number with a ContentInterface and answers nearly every
 * EpisodeInterface query by delegating to that content. The builder takes only the number and the
 * content, so the id, title, duration and other values change only by supplying a different
 * content. The resume position is simply the content's last position.
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.auto.value.AutoValue;
import com.google.common.base.Optional;
import com.zalletia.android.infiniapp.api.model.interfaces.ContentInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.EpisodeInterface;

import java.util.Date;
import java.util.Map;

import org.joda.time.Duration;

@AutoValue
public abstract class Episode implements EpisodeInterface {

  public static Builder builder() {
    return new AutoValue_Episode.Builder();
  }

  @Override
  public abstract int getEpisodeNumber();

  @Override
  public Optional<Long> getResumePosition() {
    return getLastPosition();
  }

  /**
   * Package-private, so callers reach the wrapped content only through the delegating getters.
   * AutoValue still includes it in equals and hashCode, so two episodes are equal only if both
   * number and content are equal.
   */
  abstract ContentInterface getContent();

  /**
   * The episode's id is the content's id, so code that keys on getId cannot tell an episode from
   * its content.
   */
  @Override
  public long getId() {
    return getContent().getId();
  }

  @Override
  public long getPosition() {
    return getContent().getPosition();
  }

  @Override
  public Optional<Long> getSize() {
    return getContent().getSize();
  }

  @Override
  public long getFileSize() {
    return getContent().getFileSize();
  }

  @Override
  public int getQuality() {
    return getContent().getQuality();
  }

  @Override
  public int getStatus() {
    return getContent().getStatus();
  }

  @Override
  public Optional<Long> getLastPosition() {
    return getContent().getLastPosition();
  }

  @Override
  public Optional<Date> getDate() {
    return getContent().getDate();
  }

  @Override
  public String getThumbnailUrl() {
    return getContent().getThumbnailUrl();
  }

  @Override
  public String getTitle() {
    // For a Content this returns its thumbnail URL, since that is what Content.getTitle gives.
    return getContent().getTitle();
  }

  @Override
  public Optional<String> getDescription() {
    return getContent().getDescription();
  }

  @Override
  public String getRating() {
    return getContent().getRating();
  }

  @Override
  public Duration getDuration() {
    return getContent().getDuration();
  }

  @Override
  public Optional<Map<String, String>> getAttributes() {
    return getContent().getAttributes();
  }

  @Override
  public String getTypeName() {
    return "Episode";
  }

  @AutoValue.Builder
  public static abstract class Builder {

    public abstract Builder setNumber(int episodeNumber);

    public abstract Builder setContent(ContentInterface content);

    public abstract Episode build();
  }

}
