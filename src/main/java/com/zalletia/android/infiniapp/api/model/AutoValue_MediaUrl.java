/*
 * Immutable pair of a required URL and an optional second string, built through the nested
 * Builder. getName returns the optional value stored as type, and setName fills it. equals and
 * hashCode use both fields, so an absent value differs from any present one.
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.common.base.Optional;

final class AutoValue_MediaUrl extends MediaUrl {

  private final String url;
  private final Optional<String> type;

  private AutoValue_MediaUrl(String url, Optional<String> type) {
    this.url = url;
    this.type = type;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public Optional<String> getName() {
    return type;
  }

  @Override
  public String toString() {
    return "MediaUrl{"
        + "url=" + url
        + ", type=" + type
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MediaUrl) {
      MediaUrl that = (MediaUrl) o;
      return (this.url.equals(that.getUrl()))
          && (this.type.equals(that.getName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.url.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    return h;
  }

  /**
   * type starts absent, so build requires only url. setName rejects null instead of clearing the
   * value, so leaving it unset is the only way to get absent.
   */
  static final class Builder extends MediaUrl.Builder {
    private String url;
    private Optional<String> type = Optional.absent();
    Builder() {
    }
    @Override
    public MediaUrl.Builder setUrl(String url) {
      if (url == null) {
        throw new NullPointerException("Null url");
      }
      this.url = url;
      return this;
    }
    @Override
    public MediaUrl.Builder setName(String type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = Optional.of(type);
      return this;
    }
    @Override
    public MediaUrl build() {
      // Only url is required; if it is unset, build throws "Missing required properties: url".
      String missing = "";
      if (this.url == null) {
        missing += " url";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_MediaUrl(
          this.url,
          this.type);
    }
  }

}
