/*
 * Stores a local file record keyed by a random UUID: path, size, name, type, last-modified time,
 * thumbnail and content bytes, quality, media and kind codes, plus storage type, key and iv bytes,
 * download task id and status, raw content id, raw type and mime type. Some accessors reach fields
 * directly, others through one-letter proxy methods overloaded by type, such as c(String) for
 * uuid, c(long) for fileSize and c(byte[]) for secretKey. The interface getters getMediaType and
 * getFileKind return downloadStatus and rawType, while the mediaType and fileKind fields are read
 * only through getMediaTypeValue and getFileKindValue. The download-state setters return this for
 * chaining.
 */
package com.zalletia.android.infiniapp.model.realm;

import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelFileInterface;

import io.realm.InfiniModelFileRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

public class InfiniModelFile extends RealmObject
		implements InfiniModelFileInterface<InfiniModelFile>, InfiniModelFileRealmProxyInterface
{
	/**
	 * Goes through c(long), which writes fileSize; the long argument keeps the call off c(String)
	 * and c(byte[]).
	 */
	public void setFileSize(long fileSize)
	{
		c(fileSize);
	}

	public String getId()
	{
		return getUuid();
	}

	@Override
	public String getFilePath()
	{
		return getFilePathValue();
	}

	@Override
	public long getFileSize()
	{
		return getFileSizeValue();
	}

	/**
	 * The interface format is the stored fileType.
	 */
	@Override
	public int getFormat()
	{
		return getFileType();
	}

	@Override
	public int getQuality()
	{
		return getQualityValue();
	}

	@Override
	public int getMediaType()
	{
		// The persisted download status (11: complete); mediaType is no column of the schema.
		return getDownloadStatus();
	}

	@Override
	public int getFileKind()
	{
		// The persisted raw type (1: mp4 video, 2: mp3 audio); fileKind is no column of the schema.
		return v_();
	}

	public String getFilePathValue()
	{
		return l();
	}

	@PrimaryKey
	protected String uuid;

	protected String filePath;

	protected int fileType;

	protected long fileSize;

	protected String fileName;

	protected long lastModified;

	protected byte[] thumbnailBytes;

	protected byte[] contentBytes;

	protected int quality;

	protected int mediaType;

	protected int fileKind;

	/**
	 * Each new object gets a fresh UUID as primary key through setUuid; the other fields keep
	 * their Java defaults.
	 */
	public InfiniModelFile()
	{
		this.setUuid(UUID.randomUUID().toString());
	}

	public InfiniModelFile withFilePath(final String mFilePath)
	{
		setFilePath(mFilePath);
		return this;
	}

	public InfiniModelFile withFileSize(final long mFileSize)
	{
		this.setFileSize(mFileSize);
		return this;
	}

	public InfiniModelFile withFileName(final String mFileName)
	{
		this.setFileName(mFileName);
		return this;
	}

	public InfiniModelFile withFileType(final int mFileType)
	{
		this.setFileType(mFileType);
		return this;
	}

	public byte[] thumbnailBytes()
	{
		return getThumbnailBytes();
	}

	public InfiniModelFile withThumbnailBytes(final byte[] mThumbnailBytes)
	{
		setThumbnailBytes(mThumbnailBytes);
		return this;
	}

	public byte[] contentBytes()
	{
		return getContentBytes();
	}

	public InfiniModelFile withContentBytes(final byte[] mContent)
	{
		setContentBytes(mContent);
		return this;
	}

	public InfiniModelFile withQuality(final int mQuality)
	{
		this.setQuality(mQuality);
		return this;
	}

	public InfiniModelFile withMediaType(final int mMediaType)
	{
		this.setMediaType(mMediaType);
		return this;
	}

	public InfiniModelFile withFileKind(final int mFileKind)
	{
		this.setFileKind(mFileKind);
		return this;
	}

	public long lastModified()
	{
		return getLastModified();
	}

	public InfiniModelFile withLastModified(final long mLastModified)
	{
		this.setLastModified(mLastModified);
		return this;
	}

	/**
	 * Writes uuid through c(String).
	 */
	public void setUuid(String uuid)
	{
		c(uuid);
	}

	/**
	 * Writes filePath through d(String).
	 */
	public void setFilePath(String absoluteFilePath)
	{
		d(absoluteFilePath);
	}

	/**
	 * These setters write their fields directly, while getUuid, getFilePathValue and
	 * getFileSizeValue read through k, l and n.
	 */
	public void setFileType(int format)
	{
		this.fileType = format;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public void setLastModified(long lastModified)
	{
		this.lastModified = lastModified;
	}

	public void setThumbnailBytes(byte[] bytes)
	{
		this.thumbnailBytes = bytes;
	}

	public void setContentBytes(byte[] mContent)
	{
		this.contentBytes = mContent;
	}

	public void setQuality(int quality)
	{
		this.quality = quality;
	}

	public void setMediaType(int mediaType)
	{
		this.mediaType = mediaType;
	}

	public void setFileKind(int fileKind)
	{
		this.fileKind = fileKind;
	}

	public String getFileName()
	{
		return fileName;
	}

	public String getUuid()
	{
		return k();
	}

	public long getFileSizeValue()
	{
		return n();
	}

	public byte[] getThumbnailBytes()
	{
		return thumbnailBytes;
	}

	public byte[] getContentBytes()
	{
		return contentBytes;
	}

	public int getQualityValue()
	{
		return quality;
	}

	public int getMediaTypeValue()
	{
		return mediaType;
	}

	public long getLastModified()
	{
		return lastModified;
	}

	public int getFileKindValue()
	{
		return fileKind;
	}

	public int getFileType()
	{
		return fileType;
	}

	/**
	 * Download and storage fields, read through o, p, q, r, s, u, v_ and m and written through
	 * e(int), c(byte[]), d(byte[]), f(int), g(int), d(long), h(int) and e(String).
	 */
	protected int storageType;

	protected byte[] secretKey;

	protected byte[] iv;

	protected int downloadTaskId;

	protected int downloadStatus;

	protected long rawContentId;

	protected int rawType;

	protected String mimeType;

	@Override
	public String k()
	{
		return uuid;
	}

	@Override
	public String l()
	{
		return filePath;
	}

	@Override
	public long n()
	{
		return fileSize;
	}

	@Override
	public int o()
	{
		return storageType;
	}

	@Override
	public byte[] p()
	{
		return secretKey;
	}

	@Override
	public byte[] q()
	{
		return iv;
	}

	@Override
	public int r()
	{
		return downloadTaskId;
	}

	@Override
	public int s()
	{
		return downloadStatus;
	}

	@Override
	public long u()
	{
		return rawContentId;
	}

	@Override
	public int v_()
	{
		return rawType;
	}

	@Override
	public String m()
	{
		return mimeType;
	}

	@Override
	public void g(int value)
	{
		this.downloadStatus = value;
	}

	@Override
	public void f(int value)
	{
		this.downloadTaskId = value;
	}

	@Override
	public void c(String value)
	{
		this.uuid = value;
	}

	/**
	 * d is overloaded three ways: d(byte[]) writes iv, d(String) writes filePath and d(long)
	 * writes rawContentId; the argument's static type picks the field.
	 */
	@Override
	public void d(byte[] value)
	{
		this.iv = value;
	}

	@Override
	public void e(String value)
	{
		this.mimeType = value;
	}

	@Override
	public void d(String value)
	{
		this.filePath = value;
	}

	@Override
	public void d(long value)
	{
		this.rawContentId = value;
	}

	@Override
	public void h(int value)
	{
		this.rawType = value;
	}

	@Override
	public void c(byte[] value)
	{
		this.secretKey = value;
	}

	@Override
	public void c(long value)
	{
		this.fileSize = value;
	}

	/**
	 * e(int) writes storageType, while e(String) writes mimeType.
	 */
	@Override
	public void e(int value)
	{
		this.storageType = value;
	}

	/**
	 * Download state, read and written through the proxy accessors; the setters chain.
	 */
	public InfiniModelFile setRawContentId(long rawContentId)
	{
		d(rawContentId);
		return this;
	}

	public InfiniModelFile setRawType(int rawType)
	{
		h(rawType);
		return this;
	}

	public InfiniModelFile setMimeType(String mimeType)
	{
		e(mimeType);
		return this;
	}

	/**
	 * Stores its value in storageType through e(int), so the storage index and the storage type
	 * share one field.
	 */
	public InfiniModelFile setStorageIndex(int storageIndex)
	{
		e(storageIndex);
		return this;
	}

	/**
	 * Reads downloadStatus through s; getMediaType returns the same value.
	 */
	public int getDownloadStatus()
	{
		return s();
	}

	public InfiniModelFile setDownloadStatus(int downloadStatus)
	{
		g(downloadStatus);
		return this;
	}

	public int getTaskId()
	{
		return r();
	}

	public InfiniModelFile setTaskId(int taskId)
	{
		f(taskId);
		return this;
	}

	public byte[] getKey()
	{
		return p();
	}

	/**
	 * Writes secretKey through c(byte[]).
	 */
	public InfiniModelFile setKey(byte[] key)
	{
		c(key);
		return this;
	}

	public byte[] getIv()
	{
		return q();
	}

	/**
	 * Writes iv through d(byte[]).
	 */
	public InfiniModelFile setIv(byte[] iv)
	{
		d(iv);
		return this;
	}

	/**
	 * The local file the download is stored in.
	 */
	@Override
	public String getFileUrl()
	{
		return getFilePath();
	}
}
