package com.zalletia.android.infiniapp.player.service;

import com.zalletia.android.infiniapp.model.InfiniSeriesApi;
import com.zalletia.android.infiniapp.model.realm.InfiniModelEpisode;
import com.zalletia.android.infiniapp.player.data.ContentPlaylistItem;
import com.zalletia.android.infiniapp.player.data.EpisodePlaylistItem;
import com.zalletia.android.infiniapp.player.data.PlaylistItem;
import com.zalletia.android.infiniapp.player.manager.AbstractListPlaylistManager;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;

/**
 * Alternative media service for media where one containing object (e.g. a series)
 * hosts multiple other media items (e.g. episodes).
 * It relies on an AbstractListPlaylistManager for the playlist items and saves the
 * playback time of episode items through the series api.
 * <br></br>
 * See the corresponding doc of {@link AbstractMediaService}
 */
public abstract class AbstractSeriesMediaService<I extends PlaylistItem, M extends AbstractListPlaylistManager<I>> extends AbstractMediaService<I, M> {

	/**
	 * Returns null when nothing is saved: a null item, saving disabled, or an item that is not a
	 * ContentPlaylistItem. Episodes go through the series api, while other content items fall
	 * through to the default saving of AbstractMediaService.
	 */
	@Override
	protected Disposable buildSaveTimeRequest(I item, long position) {
		if (item == null) {
			Timber.w("Can't save playback time; retrieved item from playlistmanager is null");
			return null;
		}
		if (!isPlaybackTimeSavingEnabled()) {
			return null;
		}
		if(!(item instanceof ContentPlaylistItem)) {
			return null;
		}
		// The EpisodePlaylistItem check must come after the ContentPlaylistItem check and before
		// the super call, or episode times would be saved by the generic path.
		if (item instanceof EpisodePlaylistItem) {
			return getSeriesApi()
					.getSeriesApi()
					.saveWatchProgress(realm, getCustomer(), (InfiniModelEpisode) ((EpisodePlaylistItem) item).getContent(), position)
					.subscribe();
		} else {
			return super.buildSaveTimeRequest(item, position);
		}
	}

	public abstract InfiniSeriesApi getSeriesApi();

	protected boolean isPlaybackTimeSavingEnabled() {
		return shouldSaveProgress();
	}

}
