/*
 * File contract: local path, remote URL, a long size, and integer codes for format, quality, media
 * type, kind and task id.
 */
package com.zalletia.android.infiniapp.model.realm.interfaces;

public interface InfiniModelFileInterface<T extends InfiniModelFileInterface> {
    String getFilePath();
    String getFileUrl();
    long getFileSize();
    int getFormat();
    int getQuality();
    int getMediaType();
    int getFileKind();
    int getTaskId();
}
