/*
 * Holds the details of one download: content id, URL, status string, file size and an MD5 hash
 * string. All five properties are required: the Builder's string setters reject null, and build()
 * reports any property never set before calling the private constructor. equals, hashCode and
 * toString cover the five fields in declaration order.
 */
package com.zalletia.android.infiniapp.api.model;

@SuppressWarnings({"ALL"})
final class AutoValue_DownloadData extends DownloadData {

  // contentId and fileSize are primitive longs; the builder keeps them boxed to tell whether they
  // were set.
  private final long contentId;
  private final String url;
  private final String status;
  private final long fileSize;
  private final String hashMd5;

  private AutoValue_DownloadData(
      final long contentId,
      final String url,
      final String status,
      final long fileSize,
      final String hashMd5) {
    this.contentId = contentId;
    this.url = url;
    this.status = status;
    this.fileSize = fileSize;
    this.hashMd5 = hashMd5;
  }

  @Override
  public long getContentId() {
    return contentId;
  }

  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public String getStatus() {
    return status;
  }

  @Override
  public long getFileSize() {
    return fileSize;
  }

  @Override
  public String getHashMd5() {
    return hashMd5;
  }

  @Override
  public String toString() {
    return "DownloadData{"
        + "contentId=" + contentId + ", "
        + "url=" + url + ", "
        + "status=" + status + ", "
        + "fileSize=" + fileSize + ", "
        + "hashMd5=" + hashMd5
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DownloadData) {
      DownloadData that = (DownloadData) o;
      // Strings are compared with equals and no null checks, which holds because build() never
      // passes a null string.
      return (this.contentId == that.getContentId())
          && this.url.equals(that.getUrl())
          && this.status.equals(that.getStatus())
          && (this.fileSize == that.getFileSize())
          && this.hashMd5.equals(that.getHashMd5());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Folds each 64-bit long into 32 bits by XORing the high word into the low word, e.g. a
    // fileSize of 4294967297 (high word 1, low word 1) contributes 0.
    h ^= (int) ((contentId >>> 32) ^ contentId);
    h *= 1000003;
    h ^= url.hashCode();
    h *= 1000003;
    h ^= status.hashCode();
    h *= 1000003;
    h ^= (int) ((fileSize >>> 32) ^ fileSize);
    h *= 1000003;
    h ^= hashMd5.hashCode();
    return h;
  }

  static final class Builder extends DownloadData.Builder {
    /**
     * Boxed so that null means setContentId or setFileSize was never called; 0 is still accepted
     * as a set value.
     */
    private Long contentId;
    private String url;
    private String status;
    private Long fileSize;
    private String hashMd5;

    @Override
    public DownloadData.Builder setContentId(final long contentId) {
      this.contentId = contentId;
      return this;
    }

    @Override
    public DownloadData.Builder setUrl(final String url) {
      // A null URL fails at once instead of at build(), and the message names the property.
      if (url == null) {
        throw new NullPointerException("Null url");
      }
      this.url = url;
      return this;
    }

    @Override
    public DownloadData.Builder setStatus(final String status) {
      if (status == null) {
        throw new NullPointerException("Null status");
      }
      this.status = status;
      return this;
    }

    @Override
    public DownloadData.Builder setFileSize(final long fileSize) {
      this.fileSize = fileSize;
      return this;
    }

    @Override
    public DownloadData.Builder setHashMd5(final String hashMd5) {
      if (hashMd5 == null) {
        throw new NullPointerException("Null hashMd5");
      }
      this.hashMd5 = hashMd5;
      return this;
    }

    @Override
    public DownloadData build() {
      // Collects each unset property name in declaration order, e.g. " url hashMd5", so one
      // exception reports all of them at once.
      String missing = "";
      if (this.contentId == null) {
        missing += " contentId";
      }
      if (this.url == null) {
        missing += " url";
      }
      if (this.status == null) {
        missing += " status";
      }
      if (this.fileSize == null) {
        missing += " fileSize";
      }
      if (this.hashMd5 == null) {
        missing += " hashMd5";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The null checks above ensure contentId and fileSize unbox without throwing.
      return new AutoValue_DownloadData(
          this.contentId,
          this.url,
          this.status,
          this.fileSize,
          this.hashMd5);
    }
  }

}
