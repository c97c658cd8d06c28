package com.zalletia.android.infiniapp.model.realm;

import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelFileInterface;

import io.realm.InfiniModelFileRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

/**
 * Realm-persisted file record keyed by a random UUID, optionally holding thumbnail and content
 * bytes inline.
 */
public class InfiniModelFile extends RealmObject
		implements InfiniModelFileInterface<InfiniModelFile>, InfiniModelFileRealmProxyInterface
{
	@Override
	public void setFileSize(long fileSize)
	{
		this.fileSize = fileSize;
	}

	@Override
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
	 * Format is read from the fileType field.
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
		return getMediaTypeValue();
	}

	@Override
	public int getFileKind()
	{
		return getFileKindValue();
	}

	@Override
	public String getFilePathValue()
	{
		return filePath;
	}

	/**
	 * Primary key; the constructor assigns a new random UUID string, and getId returns it.
	 */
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
	 * Only uuid is set; path, name and byte arrays start null and numbers 0.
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

	/**
	 * Stores the array reference; later changes to the caller's array show here until it is
	 * persisted.
	 */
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

	@Override
	public void setUuid(String uuid)
	{
		this.uuid = uuid;
	}

	@Override
	public void setFilePath(String absoluteFilePath)
	{
		this.filePath = absoluteFilePath;
	}

	@Override
	public void setFileType(int format)
	{
		this.fileType = format;
	}

	@Override
	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	@Override
	public void setLastModified(long lastModified)
	{
		this.lastModified = lastModified;
	}

	@Override
	public void setThumbnailBytes(byte[] bytes)
	{
		this.thumbnailBytes = bytes;
	}

	@Override
	public void setContentBytes(byte[] mContent)
	{
		this.contentBytes = mContent;
	}

	@Override
	public void setQuality(int quality)
	{
		this.quality = quality;
	}

	@Override
	public void setMediaType(int mediaType)
	{
		this.mediaType = mediaType;
	}

	@Override
	public void setFileKind(int fileKind)
	{
		this.fileKind = fileKind;
	}

	@Override
	public String getFileName()
	{
		return fileName;
	}

	@Override
	public String getUuid()
	{
		return uuid;
	}

	@Override
	public long getFileSizeValue()
	{
		return fileSize;
	}

	@Override
	public byte[] getThumbnailBytes()
	{
		return thumbnailBytes;
	}

	@Override
	public byte[] getContentBytes()
	{
		return contentBytes;
	}

	@Override
	public int getQualityValue()
	{
		return quality;
	}

	@Override
	public int getMediaTypeValue()
	{
		return mediaType;
	}

	@Override
	public long getLastModified()
	{
		return lastModified;
	}

	@Override
	public int getFileKindValue()
	{
		return fileKind;
	}

	@Override
	public int getFileType()
	{
		return fileType;
	}
}
