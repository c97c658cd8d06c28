/*
 * Immutable description of a content download: content id, URL, status string, file size and MD5
 * hash. All five properties are required, so build() throws IllegalStateException unless every
 * setter has been called.
 */
package com.zalletia.android.infiniapp.api.model;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class DownloadData {

  public static Builder builder() {
    return new AutoValue_DownloadData.Builder();
  }

  public abstract long getContentId();

  public abstract String getUrl();

  public abstract String getStatus();

  public abstract long getFileSize();

  public abstract String getHashMd5();

  @AutoValue.Builder
  public static abstract class Builder {

    public abstract Builder setContentId(long contentId);

    public abstract Builder setUrl(String url);

    public abstract Builder setStatus(String status);

    public abstract Builder setFileSize(long fileSize);

    public abstract Builder setHashMd5(String hashMd5);

    public abstract DownloadData build();

  }

}
