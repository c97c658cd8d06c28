/*
 * Stores a playable content item: data id as primary key, sequence, index, title, description,
 * duration in milliseconds, thumbnail, video, poster, preview and share URLs, tag, category and
 * subtitle, plus cover, size, position and rating fields that Realm ignores. The interface getters
 * reach fields through ...Value helpers and then the proxy accessors, for example getTitle to
 * getTitleValue to l to title. Sequence, index, tag, category and subtitle are read and written
 * directly instead. getDuration rebuilds a Joda Duration from the stored milliseconds and
 * withDuration stores them back; builders return this for chaining.
 */
package com.zalletia.android.infiniapp.model.realm;

import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelContentInterface;

import io.realm.InfiniModelContentRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import org.joda.time.Duration;

public class InfiniModelContent extends RealmObject
		implements InfiniModelContentInterface<InfiniModelContent>,InfiniModelContentRealmProxyInterface
{
	@PrimaryKey
	protected long dataId;

	protected long sequence;

	protected long index;

	protected String title;

	protected String description;

	/**
	 * Length in milliseconds: withDuration writes Duration.getMillis() here and getDuration wraps
	 * it again, so a 90-second Duration is stored as 90000.
	 */
	protected long durationMillis;

	protected String thumbnailUrl;

	protected String videoUrl;

	protected String subtitle;

	protected String tag;

	protected String category;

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

	@Override
	public Duration getDuration()
	{
		// Builds a new Duration on each call from the stored millis; a stored 0 gives a
		// zero-length Duration.
		return Duration.millis(getDurationMillis());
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
	 * Strings start as empty rather than null, so getters on a fresh object return an empty
	 * string, and numbers start at 0; posterUrl, previewUrl and shareUrl are not set here and stay
	 * null, while providerId and channelId keep their default 0.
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

	/**
	 * Short reader that forwards to getIndex, which reads the index field directly.
	 */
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
	 * Throws NullPointerException on a null Duration, since getMillis is called on it.
	 */
	public InfiniModelContent withDuration(final Duration mDuration)
	{
		this.setDurationMillis(mDuration.getMillis());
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


	/**
	 * Writes the primary key through c(long).
	 */
	public void setDataId(long id)
	{
		c(id);
	}

	public void setSequence(long sequence)
	{
		this.sequence = sequence;
	}

	public void setIndex(long index)
	{
		this.index = index;
	}

	public void setTitle(String title)
	{
		f(title);
	}

	public void setDescription(String description)
	{
		g(description);
	}

	/**
	 * Goes through f(long), which writes durationMillis; f(String) is the overload that writes
	 * title.
	 */
	public void setDurationMillis(long durationMillis)
	{
		f(durationMillis);
	}

	public void setThumbnailUrl(String thumbnailUrl)
	{
		j(thumbnailUrl);
	}

	public void setVideoUrl(String videoUrl)
	{
		k(videoUrl);
	}

	public void setTag(String tag)
	{
		this.tag = tag;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public void setSubtitle(String subtitle)
	{
		this.subtitle = subtitle;
	}

	/**
	 * The ...Value getters read through the proxy accessors: i for dataId, l for title, r for
	 * videoUrl, m for description, n for durationMillis and q for thumbnailUrl; getSubtitleValue
	 * reads its field directly.
	 */
	public long getDataIdValue()
	{
		return i();
	}

	public String getTitleValue()
	{
		return l();
	}

	public String getVideoValue()
	{
		return r();
	}

	public String getTag()
	{
		return tag;
	}

	public String getCategory()
	{
		return category;
	}

	public long getSequence()
	{
		return sequence;
	}

	public long getIndex()
	{
		return index;
	}

	public String getDescriptionValue()
	{
		return m();
	}

	public long getDurationMillis()
	{
		return n();
	}

	public String getThumbnailValue()
	{
		return q();
	}

	public String getSubtitleValue()
	{
		return subtitle;
	}

	/**
	 * These stored fields have no named getter or setter except getChannelId; the proxy methods j
	 * and d(long), k and e(long), o and h, p and i(String), s and l(String) read and write them.
	 */
	protected long providerId;

	protected long channelId;

	protected String posterUrl;

	protected String previewUrl;

	protected String shareUrl;

	/**
	 * Covers, size, position and rating as the server sends them; not part of the stored schema.
	 */
	@Ignore
	protected String cover320w;

	@Ignore
	protected String cover640w;

	@Ignore
	protected String cover120;

	@Ignore
	protected long size;

	@Ignore
	protected long position;

	@Ignore
	protected String rating;

	public InfiniModelContent setCover320w(String cover320w)
	{
		this.cover320w = cover320w;
		return this;
	}

	public InfiniModelContent setCover640w(String cover640w)
	{
		this.cover640w = cover640w;
		return this;
	}

	public InfiniModelContent setCover120(String cover120)
	{
		this.cover120 = cover120;
		return this;
	}

	public InfiniModelContent setSize(long size)
	{
		this.size = size;
		return this;
	}

	public InfiniModelContent setPosition(long position)
	{
		this.position = position;
		return this;
	}

	public InfiniModelContent setRating(String rating)
	{
		this.rating = rating;
		return this;
	}

	/**
	 * Overloads share names across types: f(String) writes title while f(long) writes
	 * durationMillis, and c(long) writes dataId.
	 */
	@Override
	public long i()
	{
		return dataId;
	}

	@Override
	public void c(long value)
	{
		this.dataId = value;
	}

	@Override
	public long j()
	{
		return providerId;
	}

	@Override
	public void d(long value)
	{
		this.providerId = value;
	}

	@Override
	public long k()
	{
		return channelId;
	}

	@Override
	public void e(long value)
	{
		this.channelId = value;
	}

	@Override
	public String l()
	{
		return title;
	}

	@Override
	public void f(String value)
	{
		this.title = value;
	}

	@Override
	public String m()
	{
		return description;
	}

	@Override
	public void g(String value)
	{
		this.description = value;
	}

	@Override
	public long n()
	{
		return durationMillis;
	}

	@Override
	public void f(long value)
	{
		this.durationMillis = value;
	}

	@Override
	public String o()
	{
		return posterUrl;
	}

	@Override
	public void h(String value)
	{
		this.posterUrl = value;
	}

	@Override
	public String p()
	{
		return previewUrl;
	}

	@Override
	public void i(String value)
	{
		this.previewUrl = value;
	}

	@Override
	public String q()
	{
		return thumbnailUrl;
	}

	@Override
	public void j(String value)
	{
		this.thumbnailUrl = value;
	}

	@Override
	public String r()
	{
		return videoUrl;
	}

	@Override
	public void k(String value)
	{
		this.videoUrl = value;
	}

	@Override
	public String s()
	{
		return shareUrl;
	}

	@Override
	public void l(String value)
	{
		this.shareUrl = value;
	}

	/**
	 * Enabled while the object is still valid (not deleted from the database).
	 */
	@Override
	public boolean isEnabled()
	{
		return isValid();
	}

	/**
	 * Reads channelId through k.
	 */
	public long getChannelId()
	{
		return k();
	}
}
