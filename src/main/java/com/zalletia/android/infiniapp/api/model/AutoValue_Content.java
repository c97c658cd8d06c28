/*
 * Value holder for Content and its Builder. Nine properties are required: id, position, fileSize,
 * quality, thumbnailUrl, rating, duration, status and providerId. The Builder holds the primitive
 * ones boxed so that null means unset, and build reports every unset one at once. The other ten
 * are Guava Optionals that start absent in the Builder. Setters taking objects reject null, while
 * the lastPosition, channelId and contentListId setters take primitives. equals and hashCode cover
 * all nineteen properties in declaration order.
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.common.base.Optional;
import java.util.Date;
import java.util.Map;
import org.joda.time.Duration;

final class AutoValue_Content extends Content {

  private final long id;
  private final long position;
  private final Optional<String> description;
  private final Optional<Map<String, String>> attributes;
  private final Optional<Map<String, String>> extraAttributes;
  /**
   * size is an Optional that may be absent, while fileSize is a required primitive; the two are
   * set and checked separately.
   */
  private final Optional<Long> size;
  private final long fileSize;
  private final int quality;
  private final Optional<Long> lastPosition;
  /**
   * Holds the caller's Date object itself, not a copy, so mutating that Date later changes this
   * Content's value and hash code.
   */
  private final Optional<Date> date;
  private final String thumbnailUrl;
  private final Optional<String> imageUrl;
  private final String rating;
  private final Duration duration;
  private final int status;
  private final long providerId;
  private final Optional<Long> channelId;
  private final Optional<Long> contentListId;
  private final Optional<String> url;

  /**
   * Only build calls this private constructor, so every argument has already passed the Builder's
   * null and required checks.
   */
  private AutoValue_Content(
      long id,
      long position,
      Optional<String> description,
      Optional<Map<String, String>> attributes,
      Optional<Map<String, String>> extraAttributes,
      Optional<Long> size,
      long fileSize,
      int quality,
      Optional<Long> lastPosition,
      Optional<Date> date,
      String thumbnailUrl,
      Optional<String> imageUrl,
      String rating,
      Duration duration,
      int status,
      long providerId,
      Optional<Long> channelId,
      Optional<Long> contentListId,
      Optional<String> url) {
    this.id = id;
    this.position = position;
    this.description = description;
    this.attributes = attributes;
    this.extraAttributes = extraAttributes;
    this.size = size;
    this.fileSize = fileSize;
    this.quality = quality;
    this.lastPosition = lastPosition;
    this.date = date;
    this.thumbnailUrl = thumbnailUrl;
    this.imageUrl = imageUrl;
    this.rating = rating;
    this.duration = duration;
    this.status = status;
    this.providerId = providerId;
    this.channelId = channelId;
    this.contentListId = contentListId;
    this.url = url;
  }

  @Override
  public long getId() {
    return id;
  }

  @Override
  public long getPosition() {
    return position;
  }

  @Override
  public Optional<String> getDescription() {
    return description;
  }

  @Override
  public Optional<Map<String, String>> getAttributes() {
    return attributes;
  }

  @Override
  public Optional<Map<String, String>> getExtraAttributes() {
    return extraAttributes;
  }

  @Override
  public Optional<Long> getSize() {
    return size;
  }

  @Override
  public long getFileSize() {
    return fileSize;
  }

  @Override
  public int getQuality() {
    return quality;
  }

  @Override
  public Optional<Long> getLastPosition() {
    return lastPosition;
  }

  @Override
  public Optional<Date> getDate() {
    return date;
  }

  @Override
  public String getThumbnailUrl() {
    return thumbnailUrl;
  }

  @Override
  public Optional<String> getImageUrl() {
    return imageUrl;
  }

  @Override
  public String getRating() {
    return rating;
  }

  @Override
  public Duration getDuration() {
    return duration;
  }

  @Override
  public int getStatus() {
    return status;
  }

  @Override
  public long getProviderId() {
    return providerId;
  }

  @Override
  public Optional<Long> getChannelId() {
    return channelId;
  }

  @Override
  public Optional<Long> getContentListId() {
    return contentListId;
  }

  @Override
  public Optional<String> getUrl() {
    return url;
  }

  @Override
  public String toString() {
    return "Content{"
        + "id=" + id + ", "
        + "position=" + position + ", "
        + "description=" + description + ", "
        + "attributes=" + attributes + ", "
        + "extraAttributes=" + extraAttributes + ", "
        + "size=" + size + ", "
        + "fileSize=" + fileSize + ", "
        + "quality=" + quality + ", "
        + "lastPosition=" + lastPosition + ", "
        + "date=" + date + ", "
        + "thumbnailUrl=" + thumbnailUrl + ", "
        + "imageUrl=" + imageUrl + ", "
        + "rating=" + rating + ", "
        + "duration=" + duration + ", "
        + "status=" + status + ", "
        + "providerId=" + providerId + ", "
        + "channelId=" + channelId + ", "
        + "contentListId=" + contentListId + ", "
        + "url=" + url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Content) {
      Content that = (Content) o;
      // Primitives compare with == and reference fields with equals. thumbnailUrl, rating and
      // duration are never null here because build requires them, and every Optional is at least
      // absent.
      return (this.id == that.getId())
          && (this.position == that.getPosition())
          && this.description.equals(that.getDescription())
          && this.attributes.equals(that.getAttributes())
          && this.extraAttributes.equals(that.getExtraAttributes())
          && this.size.equals(that.getSize())
          && (this.fileSize == that.getFileSize())
          && (this.quality == that.getQuality())
          && this.lastPosition.equals(that.getLastPosition())
          && this.date.equals(that.getDate())
          && this.thumbnailUrl.equals(that.getThumbnailUrl())
          && this.imageUrl.equals(that.getImageUrl())
          && this.rating.equals(that.getRating())
          && this.duration.equals(that.getDuration())
          && (this.status == that.getStatus())
          && (this.providerId == that.getProviderId())
          && this.channelId.equals(that.getChannelId())
          && this.contentListId.equals(that.getContentListId())
          && this.url.equals(that.getUrl());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (int) ((id >>> 32) ^ id);
    h *= 1000003;
    h ^= (int) ((position >>> 32) ^ position);
    h *= 1000003;
    h ^= description.hashCode();
    h *= 1000003;
    h ^= attributes.hashCode();
    h *= 1000003;
    h ^= extraAttributes.hashCode();
    h *= 1000003;
    h ^= size.hashCode();
    h *= 1000003;
    // fileSize -1 has all 64 bits set, so the XOR of its high and low words is 0, the same hash
    // contribution as fileSize 0.
    h ^= (int) ((fileSize >>> 32) ^ fileSize);
    h *= 1000003;
    // int properties are XORed in directly, with no folding.
    h ^= quality;
    h *= 1000003;
    h ^= lastPosition.hashCode();
    h *= 1000003;
    h ^= date.hashCode();
    h *= 1000003;
    h ^= thumbnailUrl.hashCode();
    h *= 1000003;
    h ^= imageUrl.hashCode();
    h *= 1000003;
    h ^= rating.hashCode();
    h *= 1000003;
    h ^= duration.hashCode();
    h *= 1000003;
    h ^= status;
    h *= 1000003;
    h ^= (int) ((providerId >>> 32) ^ providerId);
    h *= 1000003;
    h ^= channelId.hashCode();
    h *= 1000003;
    h ^= contentListId.hashCode();
    h *= 1000003;
    h ^= url.hashCode();
    return h;
  }

  /**
   * Each call to build makes a new Content, and contents built from the same Builder share the
   * same Optional, map and Date references.
   */
  static final class Builder extends Content.Builder {
    /**
     * Boxed so that null marks a required property that has not been set yet.
     */
    private Long id;
    private Long position;
    /**
     * Optional properties start absent, so a Content built without their setters reports absent
     * rather than null.
     */
    private Optional<String> description = Optional.absent();
    private Optional<Map<String, String>> attributes = Optional.absent();
    private Optional<Map<String, String>> extraAttributes = Optional.absent();
    private Optional<Long> size = Optional.absent();
    private Long fileSize;
    private Integer quality;
    private Optional<Long> lastPosition = Optional.absent();
    private Optional<Date> date = Optional.absent();
    private String thumbnailUrl;
    private Optional<String> imageUrl = Optional.absent();
    private String rating;
    private Duration duration;
    private Integer status;
    private Long providerId;
    private Optional<Long> channelId = Optional.absent();
    private Optional<Long> contentListId = Optional.absent();
    private Optional<String> url = Optional.absent();

    Builder() {
    }

    @Override
    public Content.Builder setId(long id) {
      this.id = id;
      return this;
    }

    @Override
    public Content.Builder setPosition(long position) {
      this.position = position;
      return this;
    }

    @Override
    public Content.Builder setDescription(String description) {
      if (description == null) {
        throw new NullPointerException("Null description");
      }
      this.description = Optional.of(description);
      return this;
    }

    @Override
    public Content.Builder setAttributes(Map<String, String> attributes) {
      if (attributes == null) {
        throw new NullPointerException("Null attributes");
      }
      this.attributes = Optional.of(attributes);
      return this;
    }

    @Override
    public Content.Builder setExtraAttributes(Map<String, String> extraAttributes) {
      if (extraAttributes == null) {
        throw new NullPointerException("Null extraAttributes");
      }
      this.extraAttributes = Optional.of(extraAttributes);
      return this;
    }

    /**
     * Takes a boxed Long, unlike setFileSize, so a null can reach it; it is rejected here rather
     * than being unboxed.
     */
    @Override
    public Content.Builder setSize(Long size) {
      if (size == null) {
        throw new NullPointerException("Null size");
      }
      this.size = Optional.of(size);
      return this;
    }

    @Override
    public Content.Builder setFileSize(long fileSize) {
      this.fileSize = fileSize;
      return this;
    }

    @Override
    public Content.Builder setQuality(int quality) {
      this.quality = quality;
      return this;
    }

    /**
     * Takes a primitive, so after this call lastPosition is always present and cannot be made
     * absent again.
     */
    @Override
    public Content.Builder setLastPosition(long lastPosition) {
      this.lastPosition = Optional.of(lastPosition);
      return this;
    }

    /**
     * Stores the given Date itself; see the date field for what sharing it means.
     */
    @Override
    public Content.Builder setDate(Date date) {
      if (date == null) {
        throw new NullPointerException("Null date");
      }
      this.date = Optional.of(date);
      return this;
    }

    @Override
    public Content.Builder setThumbnailUrl(String thumbnailUrl) {
      if (thumbnailUrl == null) {
        throw new NullPointerException("Null thumbnailUrl");
      }
      this.thumbnailUrl = thumbnailUrl;
      return this;
    }

    @Override
    public Content.Builder setRating(String rating) {
      if (rating == null) {
        throw new NullPointerException("Null rating");
      }
      this.rating = rating;
      return this;
    }

    @Override
    public Content.Builder setDuration(Duration duration) {
      if (duration == null) {
        throw new NullPointerException("Null duration");
      }
      this.duration = duration;
      return this;
    }

    @Override
    public Content.Builder setStatus(int status) {
      this.status = status;
      return this;
    }

    @Override
    public Content.Builder setProviderId(long providerId) {
      this.providerId = providerId;
      return this;
    }

    /**
     * Any long, including 0 or -1, makes channelId present; channelId stays absent only if this
     * setter is never called.
     */
    @Override
    public Content.Builder setChannelId(long channelId) {
      this.channelId = Optional.of(channelId);
      return this;
    }

    @Override
    public Content.Builder setContentListId(long contentListId) {
      this.contentListId = Optional.of(contentListId);
      return this;
    }

    @Override
    public Content.Builder setUrl(String url) {
      if (url == null) {
        throw new NullPointerException("Null url");
      }
      this.url = Optional.of(url);
      return this;
    }


    @Override
    public Content build() {
      // Checks all nine required properties and names each missing one in order; a Builder given
      // only id and providerId throws "Missing required properties: position fileSize quality
      // thumbnailUrl rating duration status". Optional properties are not checked.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.position == null) {
        missing += " position";
      }
      if (this.fileSize == null) {
        missing += " fileSize";
      }
      if (this.quality == null) {
        missing += " quality";
      }
      if (this.thumbnailUrl == null) {
        missing += " thumbnailUrl";
      }
      if (this.rating == null) {
        missing += " rating";
      }
      if (this.duration == null) {
        missing += " duration";
      }
      if (this.status == null) {
        missing += " status";
      }
      if (this.providerId == null) {
        missing += " providerId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Long and Integer fields are unboxed here; the checks above ensure none of them is
      // null.
      return new AutoValue_Content(
          this.id,
          this.position,
          this.description,
          this.attributes,
          this.extraAttributes,
          this.size,
          this.fileSize,
          this.quality,
          this.lastPosition,
          this.date,
          this.thumbnailUrl,
          this.imageUrl,
          this.rating,
          this.duration,
          this.status,
          this.providerId,
          this.channelId,
          this.contentListId,
          this.url);
    }
  }

}
