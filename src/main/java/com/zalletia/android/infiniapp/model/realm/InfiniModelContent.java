package com.zalletia.android.infiniapp.model.realm;

import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelContentInterface;

import io.realm.InfiniModelContentRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.joda.time.Duration;

/**
 * Realm-persisted content item keyed by dataId; duration is stored as milliseconds and converted
 * to Duration on read.
 */
public class InfiniModelContent extends RealmObject
		implements InfiniModelContentInterface<InfiniModelContent>,InfiniModelContentRealmProxyInterface
{
	@PrimaryKey
	protected long dataId;

	protected long sequence;

	protected long index;

	protected String title;

	protected String description;

	protected long durationMillis;

	protected String thumbnailUrl;

	protected String videoUrl;

	protected String subtitle;

	protected String tag;

	protected String category;

	/**
	 * Several interface getters read through the *Value accessors, which return the raw fields.
	 */
	@Override
	public long getDataId()
	{
		return getDataIdValue();
	}

	@Override
	public String getTitle()
	{
		return getTitleValue();
	}

	@Override
	public String getDescription()
	{
		return getDescriptionValue();
	}

	/**
	 * Builds a Duration from the stored millisecond count; a zero value gives a zero-length
	 * Duration.
	 */
	@Override
	public Duration getDuration()
	{
		return Duration.c(getDurationMillis());
	}

	@Override
	public String getThumbnailUrl()
	{
		return getThumbnailValue();
	}

	@Override
	public String getVideoUrl()
	{
		return getVideoValue();
	}

	@Override
	public String getSubtitle()
	{
		return getSubtitleValue();
	}

	/**
	 * All strings start empty rather than null and all numbers at 0, so getters return "" until a
	 * value is set.
	 */
	public InfiniModelContent()
	{
		this.setDataId(0);
		this.setSequence(0);
		this.setIndex(0);
		this.setTitle("");
		this.setDescription("");
		this.setDurationMillis(0);
		this.setThumbnailUrl("");
		this.setVideoUrl("");
		this.setSubtitle("");
		this.setTag("");
		this.setCategory("");
	}

	public InfiniModelContent withSequence(final long mSeq)
	{
		this.setSequence(mSeq);
		return this;
	}

	public long index()
	{
		return getIndex();
	}

	public InfiniModelContent withIndex(final long mIdx)
	{
		this.setIndex(mIdx);
		return this;
	}

	public InfiniModelContent withTitle(final String _title)
	{
		this.setTitle(_title);
		return this;
	}

	public InfiniModelContent withDescription(final String mDescription)
	{
		this.setDescription(mDescription);
		return this;
	}

	/**
	 * Stores only the millisecond count; a null Duration throws NullPointerException here.
	 */
	public InfiniModelContent withDuration(final Duration mDuration)
	{
		this.setDurationMillis(mDuration.a());
		return this;
	}

	public InfiniModelContent withThumbnailUrl(final String mThumbnailUrl)
	{
		this.setThumbnailUrl(mThumbnailUrl);
		return this;
	}

	public InfiniModelContent withVideoUrl(final String mVideoUrl)
	{
		this.setVideoUrl(mVideoUrl);
		return this;
	}

	public InfiniModelContent withSubtitle(final String mSubtile)
	{
		this.setSubtitle(mSubtile);
		return this;
	}


	@Override
	public void setDataId(long id)
	{
		this.dataId = id;
	}

	@Override
	public void setSequence(long sequence)
	{
		this.sequence = sequence;
	}

	@Override
	public void setIndex(long index)
	{
		this.index = index;
	}

	@Override
	public void setTitle(String title)
	{
		this.title = title;
	}

	@Override
	public void setDescription(String description)
	{
		this.description = description;
	}

	@Override
	public void setDurationMillis(long durationMillis)
	{
		this.durationMillis = durationMillis;
	}

	@Override
	public void setThumbnailUrl(String thumbnailUrl)
	{
		this.thumbnailUrl = thumbnailUrl;
	}

	@Override
	public void setVideoUrl(String videoUrl)
	{
		this.videoUrl = videoUrl;
	}

	@Override
	public void setTag(String tag)
	{
		this.tag = tag;
	}

	@Override
	public void setCategory(String category)
	{
		this.category = category;
	}

	@Override
	public void setSubtitle(String subtitle)
	{
		this.subtitle = subtitle;
	}

	@Override
	public long getDataIdValue()
	{
		return dataId;
	}

	@Override
	public String getTitleValue()
	{
		return title;
	}

	@Override
	public String getVideoValue()
	{
		return videoUrl;
	}

	@Override
	public String getTag()
	{
		return tag;
	}

	@Override
	public String getCategory()
	{
		return category;
	}

	@Override
	public long getSequence()
	{
		return sequence;
	}

	@Override
	public long getIndex()
	{
		return index;
	}

	@Override
	public String getDescriptionValue()
	{
		return description;
	}

	@Override
	public long getDurationMillis()
	{
		return durationMillis;
	}

	@Override
	public String getThumbnailValue()
	{
		return thumbnailUrl;
	}

	@Override
	public String getSubtitleValue()
	{
		return subtitle;
	}
}
