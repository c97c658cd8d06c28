/*
 * Pairs an episode number with its ContentInterface content. The Builder requires both: setContent
 * rejects null, and build() fails if either one was never set. Equality and hashing use the number
 * and the content's own equals and hashCode.
 */
package com.zalletia.android.infiniapp.api.model;

import com.zalletia.android.infiniapp.api.model.interfaces.ContentInterface;

@SuppressWarnings({"ALL"})
final class AutoValue_Episode extends Episode {

  private final int number;
  private final ContentInterface content;

  private AutoValue_Episode(
      final int number,
      final ContentInterface content) {
    this.number = number;
    this.content = content;
  }

  @Override
  public int getEpisodeNumber() {
    return number;
  }

  // Package-private, unlike getEpisodeNumber(), so only code in this package can get the content.
  @Override
  ContentInterface getContent() {
    return content;
  }

  @Override
  public String toString() {
    return "Episode{"
        + "number=" + number + ", "
        + "content=" + content
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Episode) {
      Episode that = (Episode) o;
      // The content comparison goes through getContent() on the other object, so it delegates to
      // the supplied ContentInterface's equals.
      return (this.number == that.getEpisodeNumber())
          && this.content.equals(that.getContent());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The number is XORed in as is; content.hashCode() comes from whatever ContentInterface
    // implementation was supplied.
    h ^= number;
    h *= 1000003;
    h ^= content.hashCode();
    return h;
  }

  static final class Builder extends Episode.Builder {
    /**
     * Boxed so that null means setNumber was never called; an episode number of 0 still counts as
     * set.
     */
    private Integer number;
    private ContentInterface content;

    @Override
    public Episode.Builder setNumber(final int number) {
      this.number = number;
      return this;
    }

    @Override
    public Episode.Builder setContent(final ContentInterface content) {
      if (content == null) {
        throw new NullPointerException("Null content");
      }
      this.content = content;
      return this;
    }

    @Override
    public Episode build() {
      // For a builder on which only setContent was called, this throws "Missing required
      // properties: number".
      String missing = "";
      if (this.number == null) {
        missing += " number";
      }
      if (this.content == null) {
        missing += " content";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Episode(
          this.number,
          this.content);
    }
  }

}
