/*
 * Stores an episode: episodeId as primary key, number within a season, season id and a reference
 * to its InfiniModelContent, plus a resume position that Realm ignores. Title, description,
 * duration, URLs, subtitle, channel and index are not stored here but read from the attached
 * content through requireContent. requireContent turns a missing content into
 * UnsupportedOperationException, so setContent or withContent must run before those getters.
 */
package com.zalletia.android.infiniapp.model.realm;

import com.google.common.base.Preconditions;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelEpisodeInterface;

import io.realm.InfiniModelEpisodeRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import org.joda.time.Duration;

public class InfiniModelEpisode extends RealmObject
		implements InfiniModelEpisodeInterface<InfiniModelEpisode>,InfiniModelEpisodeRealmProxyInterface
{
	@Override
	public long getDataId()
	{
		return getId();
	}


	@PrimaryKey
	protected long episodeId;

	protected int number;

	protected long seasonId;

	protected InfiniModelContent content;

	public InfiniModelContent content()
	{
		return getContent();
	}

	@Override
	public int getEpisodeNumber()
	{
		return getNumber();
	}

	public long seasonId()
	{
		return getSeasonId();
	}
	
	/**
	 * Only the id is reset, to 0; number and season id keep the Java default 0 and content stays
	 * null, so the content getters throw until one is attached.
	 */
	public InfiniModelEpisode()
	{
		setId(0L);
	}

	public InfiniModelEpisode withContent(InfiniModelContent mContent)
	{
		this.setContent(mContent);
		return this;
	}

	public InfiniModelEpisode withNumber(int number)
	{
		this.setNumber(number);
		return this;
	}

	public InfiniModelEpisode withSeasonId(long id)
	{
		this.setSeasonId(id);
		return this;
	}

	/**
	 * Where playback resumes, as the server sends it; not part of the stored schema.
	 */
	@Ignore
	protected long resumePosition;

	/**
	 * Chainable setter for the ignored field; no getter reads it here.
	 */
	public InfiniModelEpisode setResumePosition(long resumePosition)
	{
		this.resumePosition = resumePosition;
		return this;
	}

	// Fails with UnsupportedOperationException when no content is attached.
	protected InfiniModelContent requireContent()
	{
		// Guava's checkNotNull throws NullPointerException on null; the catch rewraps it so
		// callers see UnsupportedOperationException with the original as its cause.
		try
		{
			return Preconditions.checkNotNull(getContent());
		}
		catch (final NullPointerException ex)
		{
			throw new UnsupportedOperationException(ex);
		}
	}


	/**
	 * Channel of the attached content; throws when no content is attached.
	 */
	public long getChannelId()
	{
		return requireContent().getChannelId();
	}

	/**
	 * Index of the attached content, read through InfiniModelContent.index(); it throws like
	 * getChannelId when no content is attached.
	 */
	public long contentIndex()
	{
		return requireContent().index();
	}

	@Override
	public String getTitle()
	{
		return requireContent().getTitle();
	}

	@Override
	public String getDescription()
	{
		return requireContent().getDescription();
	}

	@Override
	public Duration getDuration()
	{
		// Returns the content's Duration, built anew from its stored milliseconds.
		return requireContent().getDuration();
	}

	@Override
	public String getThumbnailUrl()
	{
		return requireContent().getThumbnailUrl();
	}

	@Override
	public String getVideoUrl()
	{
		return requireContent().getVideoUrl();
	}

	@Override
	public String getSubtitle()
	{
		return requireContent().getSubtitle();
	}

	/**
	 * Setters and getters of the stored fields here read and write them directly, with no proxy
	 * letter methods.
	 */
	@Override
	public void setNumber(int number)
	{
		this.number = number;
	}

	@Override
	public void setId(long id)
	{
		this.episodeId = id;
	}

	@Override
	public void setContent(InfiniModelContent content)
	{
		this.content = content;
	}

	@Override
	public void setSeasonId(long seasonId)
	{
		this.seasonId = seasonId;
	}

	@Override
	public long getId()
	{
		return episodeId;
	}

	@Override
	public int getNumber()
	{
		return number;
	}

	@Override
	public long getSeasonId()
	{
		return seasonId;
	}

	@Override
	public InfiniModelContent getContent()
	{
		return content;
	}

	/**
	 * Enabled while the object is still valid (not deleted from the database).
	 */
	@Override
	public boolean isEnabled()
	{
		return isValid();
	}
}
