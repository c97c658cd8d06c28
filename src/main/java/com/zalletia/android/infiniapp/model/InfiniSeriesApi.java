/*
 * Gives lazily built, memoized access to two APIs over one SeriesClient, and implements the series
 * API that mirrors server series data into Realm. InfiniApi is built from the client's web client.
 * SeriesApiImpl is built from the client plus InfiniApi's content API, so asking for the series
 * API also builds InfiniApi first. The fetch and sync methods load on the io scheduler and switch
 * to the main thread before mapping. The mapping upserts the result into Realm through the chain
 * saveSeries, saveSeasons, saveSeason, saveEpisodes, saveEpisode. Each level finds or creates rows
 * by id and deletes children the server no longer lists.
 */
package com.zalletia.android.infiniapp.model;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.zalletia.android.infiniapp.api.SeriesClient;
import com.zalletia.android.infiniapp.api.model.interfaces.EpisodeInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SeasonInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SeriesInterface;
import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomer;
import com.zalletia.android.infiniapp.model.realm.InfiniModelCustomerContent;
import com.zalletia.android.infiniapp.model.realm.InfiniModelEpisode;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSeason;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSeries;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelCustomerInterface;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelEpisodeInterface;
import com.zalletia.android.infiniapp.utils.RealmHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.mutable.MutableObject;

import timber.log.Timber;

/**
 * Provides lazily created API instances backed by a {@link SeriesClient}.
 */
public class InfiniSeriesApi
{
	/**
	 * Shared by both suppliers; it is read only when a supplier first runs, not when the
	 * constructor runs.
	 */
	protected SeriesClient seriesClient;

	/**
	 * Wrapped in Suppliers.memoize, so the first get() builds the instance and every later get()
	 * returns that same instance.
	 */
	protected Supplier<InfiniApi> infiniApiSupplier;
	/**
	 * Building this value calls infiniApiSupplier.get(), so the series API and getInfiniApi()
	 * share one InfiniApi and one content API.
	 */
	protected Supplier<SeriesApi> seriesApiSupplier;

	/**
	 * Creates nothing and touches no network; checkNotNull throws NullPointerException on a null
	 * client before either supplier is stored.
	 */
	public InfiniSeriesApi(SeriesClient client)
	{
		this.seriesClient = Preconditions.checkNotNull(client);
		this.infiniApiSupplier = Suppliers.memoize(new Supplier<InfiniApi>()
		{
			@Override
			public InfiniApi get()
			{
				return createInfiniApi();
			}

			public InfiniApi createInfiniApi()
			{
				return new InfiniApi(seriesClient.getInfiniWebClient());
			}
		});
		this.seriesApiSupplier = Suppliers.memoize(new Supplier<SeriesApi>()
		{
			@Override
			public SeriesApi get()
			{
				return createSeriesApi();
			}

			public SeriesApi createSeriesApi()
			{
				// Pulls the content API from the memoized InfiniApi rather than making a new one,
				// so episode content is written through the same instance callers get from
				// getInfiniApi().
				return new SeriesApiImpl(seriesClient, infiniApiSupplier.get().getContentApi());
			}
		});
	}

	public InfiniApi getInfiniApi()
	{
		return infiniApiSupplier.get();
	}

	public SeriesApi getSeriesApi()
	{
		return seriesApiSupplier.get();
	}



	/**
	 * Reads go straight to Realm queries. The fetch and sync methods chain a network Single into a
	 * Realm write, and the save methods do the recursive upsert-and-prune.
	 */
	protected static class SeriesApiImpl implements SeriesApi
	{
		protected final SeriesClient seriesClient;
		protected final InfiniApi.ContentApi contentApi;

		public SeriesApiImpl(SeriesClient client, InfiniApi.ContentApi api)
		{
			this.seriesClient = Preconditions.checkNotNull(client);
			this.contentApi = Preconditions.checkNotNull(api);
		}

		/**
		 * Looks up by the "id" primary key; findFirst yields null when no row matches, and callers
		 * get that null.
		 */
		@Override
		public InfiniModelSeries getSeries(Realm realm, long id)
		{
			Preconditions.checkNotNull(realm, "Null parameter %s", "realm");

			return realm.where(InfiniModelSeries.class).equalTo("id", id).findFirst();
		}

		@Override
		public RealmResults<InfiniModelSeries> getAllSeries(Realm realm)
		{
			Preconditions.checkNotNull(realm, "Null parameter %s", "realm");

			return realm.where(InfiniModelSeries.class).findAll();
		}

		@Override
		public InfiniModelSeason getSeason(Realm realm, long id)
		{
			Preconditions.checkNotNull(realm, "Null parameter %s", "realm");

			return realm.where(InfiniModelSeason.class).equalTo("id", id).findFirst();
		}

		@Override
		public InfiniModelEpisode getEpisode(Realm realm, long id)
		{
			Preconditions.checkNotNull(realm, "Null parameter %s", "realm");

			return realm.where(InfiniModelEpisode.class).equalTo("id", id).findFirst();
		}

		/**
		 * The network call subscribes on Schedulers.io() and observeOn moves the map to the main
		 * thread. Realm instances are confined to the thread that opened them, so the realm passed
		 * in must belong to the main thread for saveSeriesList to use it.
		 */
		@Override
		public Single<RealmList<InfiniModelSeries>> syncSeriesList(final Realm realm, final InfiniModelCustomer customer)
		{
			Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
			Preconditions.checkNotNull(realm, "Null parameter %s", "customer");

			return seriesClient.getSeriesApi()
					.loadSeriesList()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.map(new Function<List<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>>, RealmList<InfiniModelSeries>>()
					{
						@Override
						public RealmList<InfiniModelSeries> apply(List<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>> seriesList)
						{
							return saveSeriesList(realm, customer, seriesList);
						}
					});
		}

		@Override
		public Single<InfiniModelSeries> fetchSeries(final Realm realm, final InfiniModelCustomer customer, long id)
		{
			Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
			Preconditions.checkNotNull(realm, "Null parameter %s", "customer");

			return seriesClient.getSeriesApi()
					.loadSeries(id)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.map(new Function<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>, InfiniModelSeries>()
					{
						@Override
						public InfiniModelSeries apply(final SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface> si)
						{
							// Realm.Transaction.execute returns void, so this holder carries the
							// saved model out of the transaction and back to the map's return
							// value.
							final MutableObject<InfiniModelSeries> object = new MutableObject<>();

							// saveSeries calls createObject and setters, which need an open write
							// transaction, so the save is wrapped in a transaction here.
							RealmHelper.executeTransaction(realm, new Realm.Transaction()
							{
								@Override
								public void execute(Realm realm)
								{
									object.setValue(saveSeries(realm, customer, si));
								}
							});

							return object.getValue();
						}
					});
		}

		@Override
		public Single<InfiniModelSeason> fetchSeason(final Realm realm, final InfiniModelCustomer customer, long id)
		{
			Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
			Preconditions.checkNotNull(realm, "Null parameter %s", "customer");

			return seriesClient.getSeriesApi()
					.loadSeason(id)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.map(new Function<SeasonInterface<EpisodeInterface>, InfiniModelSeason>()
					{
						@Override
						public InfiniModelSeason apply(final SeasonInterface<EpisodeInterface> si)
						{
							final MutableObject<InfiniModelSeason> object = new MutableObject<>();

							RealmHelper.executeTransaction(realm, new Realm.Transaction()
							{
								@Override
								public void execute(Realm realm)
								{
									object.setValue(saveSeason(realm, customer, si));
								}
							});

							return object.getValue();
						}
					});
		}

		@Override
		public Single<InfiniModelEpisode> fetchEpisode(final Realm realm, final InfiniModelCustomer customer, long id)
		{
			Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
			Preconditions.checkNotNull(realm, "Null parameter %s", "customer");

			return seriesClient.getSeriesApi()
					.loadEpisode(Long.valueOf(id))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.map(new Function<EpisodeInterface, InfiniModelEpisode>()
					{
						@Override
						public InfiniModelEpisode apply(final EpisodeInterface ei)
						{
							final MutableObject<InfiniModelEpisode> object = new MutableObject<>();

							RealmHelper.executeTransaction(realm, new Realm.Transaction()
							{
								@Override
								public void execute(Realm realm)
								{
									object.setValue(saveEpisode(realm, customer, ei));
								}
							});

							return object.getValue();
						}
					});
		}

		/**
		 * The local write happens at once, before anything subscribes. The progress is stored in
		 * Realm even if the returned Single is never subscribed or the server update fails; the
		 * Single covers only the upload. A negative timecode throws IllegalArgumentException
		 * before anything is written.
		 */
		@Override
		public Single<Boolean> saveWatchProgress(Realm realm, InfiniModelCustomer customer, InfiniModelEpisode episode, long timeCodeSeconds)
		{
			Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
			Preconditions.checkNotNull(customer, "Null parameter %s", "customer");
			Preconditions.checkNotNull(episode, "Null parameter %s", "episode");
			Preconditions.checkArgument(timeCodeSeconds >= 0, "Parameter %s must be >= 0", "timeCodeSeconds");

			saveEpisodeProgress(realm, customer, episode, timeCodeSeconds);

			return seriesClient.getSeriesApi()
					.updatePlaybackStatus(episode.getId(), timeCodeSeconds)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread());
		}

		/**
		 * Delegates to contentApi.findCustomerContent with the customer and episode as given; this
		 * method itself writes nothing.
		 */
		@Override
		public InfiniModelCustomerContent upsertCustomerContent(Realm realm, InfiniModelCustomerInterface imci, InfiniModelEpisodeInterface imci_se)
		{
			return contentApi.findCustomerContent(realm, imci, imci_se);
		}

		/**
		 * Progress is recorded against the episode's content object, not the episode row, through
		 * the shared content API.
		 */
		public InfiniModelCustomerContent saveEpisodeProgress(Realm realm, InfiniModelCustomer customer, InfiniModelEpisode episode, long timeCodeSeconds)
		{
			return contentApi.saveCustomerContent(realm, customer, episode.getContent(), timeCodeSeconds);
		}

		/**
		 * Works in two phases. First it upserts every server series in one transaction and
		 * collects their ids. Then it deletes every stored series whose id was not collected.
		 * Example: the server sends 1 and 2 while Realm holds 1, 2 and 3, so only 3 is deleted. If
		 * the list is empty, no filter is added, so every stored series is deleted.
		 */
		@Override
		public RealmList<InfiniModelSeries> saveSeriesList(final Realm realm, final InfiniModelCustomer customer,
														   final List<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>> list)
		{
			Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
			Preconditions.checkNotNull(list, "Null parameter %s", "data");

			final RealmList<InfiniModelSeries> saved = new RealmList<>();
			final List<Long> ids = new ArrayList<>();

			if (!list.isEmpty()) {
				RealmHelper.executeTransaction(realm, new Realm.Transaction()
				{
					@Override
					public void execute(Realm realm)
					{
						for (SeriesInterface si : list) {
							Timber.d("sync seriesList: %d", si.getId());

							final InfiniModelSeries series = saveSeries(realm, customer, si);
							saved.a(series);
							ids.add(series.getSeriesId());
						}
					}
				});
			}

			// have saved all of the series from the server, cleanup any old server-side deletes
			RealmQuery<InfiniModelSeries> query = realm.where(InfiniModelSeries.class);
			// The not().in filter is added only when ids exist; with none, the query matches all
			// series.
			if (!ids.isEmpty()) {
				query = query.not()
						.in("id", ids.toArray(new Long[ids.size()]));
			}

			// The query runs outside any transaction; only the delete itself needs a write
			// transaction.
			final RealmResults<InfiniModelSeries> toDelete = query.findAll();
			Timber.d("seriesList toDelete: %d", toDelete.size());
			if (!toDelete.isEmpty()) {
				RealmHelper.executeTransaction(realm, new Realm.Transaction()
				{
					@Override
					public void execute(Realm realm)
					{
						toDelete.deleteAllFromRealm();
					}
				});
			}

			return saved;
		}

		/**
		 * Finds the series by primary key or creates it, then copies the title, subtitle and image
		 * entries. It reconciles seasons only when the server sent an item list. It needs an open
		 * write transaction; the shown callers give one through saveSeriesList and fetchSeries.
		 */
		@Override
		public InfiniModelSeries saveSeries(Realm realm, InfiniModelCustomer customer, SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface> si)
		{
			Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
			Preconditions.checkNotNull(si, "Null parameter %s", "data");


			InfiniModelSeries series = realm.where(InfiniModelSeries.class).equalTo("id", si.getId()).findFirst();
			if (series == null)
				series = realm.createObject(InfiniModelSeries.class, si.getId());

			// The attribute map is optional; when it is absent, both image-derived fields keep
			// their stored values.
			Optional<Map<String, String>> imagesUrlContainer = si.getAttributes();

			series.setTitle(si.getTitle()).setOverview(si.getSubtitle());

			Timber.d("imagesUrlContainer.isPresent(): %b", imagesUrlContainer.isPresent());
			// Each key is copied only when present, so a missing key leaves the old value in place
			// instead of clearing it.
			if (imagesUrlContainer.isPresent()) {
				Map<String, String> imagesUrl = imagesUrlContainer.get();

				Timber.d("imagesUrl.containsKey(SeriesInterface.ImagesKey.COVER_CATALOG): %b", imagesUrl.containsKey("CoverCatalog"));
				if (imagesUrl.containsKey("CoverCatalog"))
					series.setReleaseDate(imagesUrl.get("CoverCatalog"));

				Timber.d("imagesUrl.containsKey(SeriesInterface.ImagesKey.HEADER_LANDSCAPE): %b", imagesUrl.containsKey("HeaderLandscape"));
				if (imagesUrl.containsKey("HeaderLandscape"))
					series.setPosterPath(imagesUrl.get("HeaderLandscape"));
			}

			// delete any season as well that don't belong to this series anymore. WARNING: this is a heavy recursion
			final Optional<List<SeasonInterface<EpisodeInterface>>> dataSeasons = si.getItems();

			// An absent item list means the server gave no season data, so the stored seasons are
			// left untouched. A present but empty list is handled below as a clear.
			if (!dataSeasons.isPresent()) {

				// no update all to do, due to no data sources sent to this node

			} else {
				final List<SeasonInterface<EpisodeInterface>> seasonList = dataSeasons.get();
				if (seasonList.isEmpty()) {

					// the saved series has seasons but should save empty for some reason
					Timber.w("Retrieved Series %d don't have season", si.getId());
					series.getSeasons().c();
				} else {
					// series has season and seasonList contain the season data from server

					List<Long> oldId = new ArrayList<>(series.getSeasons().size());
					// Records the ids of the seasons linked before this update, so the ones the
					// server drops can be found after saving.
					for (InfiniModelSeason model : series.getSeasons()) {
						oldId.add(model.getSeasonId());
					}

					// recursively save seasonList, return the data with proper relationship setup
					RealmList<InfiniModelSeason> rlSeason = saveSeasons(realm, customer, seasonList);

					// now remove any that we just successfully saved
					for (InfiniModelSeason model : rlSeason) {
						// Long.valueOf makes this List.remove(Object), which removes by value; a
						// bare long would pick remove(int) and remove by index. Example: oldId is
						// [10, 11, 12] and the server returns 10 and 12, which leaves [11] to
						// delete.
						oldId.remove(Long.valueOf(model.getSeasonId()));
					}

					// Replaces the relationship with the saved list, so season order follows the
					// server response.
					series.setSeasons(rlSeason);

					Timber.d("total seriesList oldId size: %d", oldId.size());
					// Seasons left in oldId are deleted from Realm, not just unlinked, so they
					// don't stay as rows no series points to.
					if (!oldId.isEmpty()) {
						// now delete all seasonList that are no longer part of the series so don't become orphaned forever

						final RealmResults<InfiniModelSeason> toDelete = realm.where(InfiniModelSeason.class)
								.in("id", oldId.toArray(new Long[oldId.size()]))
								.findAll();

						Timber.d("total seriesList toDelete: %d", toDelete.size());
						// A count mismatch means some old ids had no row left; it is only logged,
						// and deletion goes ahead with what was found.
						if (oldId.size() != toDelete.size())
							Timber.w("oldId.size() %d != toDelete.size() %d", oldId.size(), toDelete.size());

						RealmHelper.executeTransaction(realm, new Realm.Transaction()
						{
							@Override
							public void execute(Realm realm)
							{
								toDelete.deleteAllFromRealm();
							}
						});
					}
				}
			}


			return series;
		}

		/**
		 * Upserts each season inside one transaction and returns them in input order. An empty
		 * list returns an empty RealmList without opening a transaction.
		 */
		public RealmList<InfiniModelSeason> saveSeasons(final Realm realm, final InfiniModelCustomer customer, final List<SeasonInterface<EpisodeInterface>> list)
		{
			Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
			Preconditions.checkNotNull(list, "Null parameter %s", "data");

			final RealmList<InfiniModelSeason> saved = new RealmList<>();

			if (!list.isEmpty()) {
				RealmHelper.executeTransaction(realm, new Realm.Transaction()
				{
					@Override
					public void execute(Realm realm)
					{
						for (SeasonInterface si : list) {
							Timber.d("sync season: %d", si.getId());

							saved.a(saveSeason(realm, customer, si));
						}
					}
				});
			}

			return saved;
		}

		/**
		 * Finds or creates the season by id and sets its number from the server index. It then
		 * branches on the episode list: when absent it returns early and leaves the episodes
		 * alone, when empty it clears the links, and otherwise it upserts the episodes and deletes
		 * those no longer listed.
		 */
		public InfiniModelSeason saveSeason(Realm realm, InfiniModelCustomer customer, SeasonInterface<EpisodeInterface> si)
		{
			Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
			Preconditions.checkNotNull(customer, "Null parameter %s", "customer");
			Preconditions.checkNotNull(si, "Null parameter %s", "data");


			InfiniModelSeason season = realm.where(InfiniModelSeason.class).equalTo("id", si.getId()).findFirst();
			if (season == null)
				season = realm.createObject(InfiniModelSeason.class, si.getId());

			season.setSeasonNumber(si.getIndex());

			// delete any episodes aa well that don't belong to this season anymore. WARNING: this is a heavy recursion
			final List<EpisodeInterface> dataEpisodes = si.getItems().orNull();

			// either remove all episodes that don't belong under this, or populate with the episodes that match the server response
			if (dataEpisodes == null) {

				// don't do anything, this is a "don't care" case
				return season;

			} else if (dataEpisodes.isEmpty()) {

				// season says that it has episodes but they weren't provided, so should just remove all episodes from the retrieved data
				if (!season.getEpisodes().isEmpty()) {
					final RealmList<InfiniModelEpisode> episodes = season.getEpisodes();
					RealmHelper.executeTransaction(realm, new Realm.Transaction()
					{
						@Override
						public void execute(Realm realm)
						{
							episodes.c();
						}
					});
				}

			} else {
				// Episode ids are captured before saving, in the same way as for seasons in
				// saveSeries, so leftovers can be pruned afterwards.
				List<Long> oldId = new ArrayList<>(season.getEpisodes().size());
				for (InfiniModelEpisode model : season.getEpisodes()) {
					oldId.add(model.getId());
				}

				// recursively save episodes, return the data with proper relationship setup
				RealmList<InfiniModelEpisode> rlEpisodes = saveEpisodes(realm, customer, dataEpisodes);

				// now remove any that we just successfully saved
				for (InfiniModelEpisode model : rlEpisodes) {
					// This is also a remove-by-value through the boxed Long. In the same pass,
					// each saved episode gets this season's id set on it.
					oldId.remove(Long.valueOf(model.getId()));
					// each saved episode belongs to this season
					model.withSeasonId(season.getSeasonId());
				}

				// The season's episode links are replaced by the saved list, in server order.
				season.setEpisodes(rlEpisodes);

				Timber.d("total seriesList oldId: %d", oldId.size());
				// Only episodes that were linked before and are absent from the new response are
				// deleted from Realm.
				if (!oldId.isEmpty()) {
					// now delete all dataEpisodes that are no longer part of the series so don't become orphaned forever

					final RealmResults<InfiniModelEpisode> toDelete = realm.where(InfiniModelEpisode.class)
							.in("id", oldId.toArray(new Long[oldId.size()]))
							.findAll();

					Timber.d("total listEpisodes toDelete: %d", toDelete.size());
					if (oldId.size() != toDelete.size())
						Timber.w("oldId.size() %d != toDelete.size() %d", oldId.size(), toDelete.size());

					RealmHelper.executeTransaction(realm, new Realm.Transaction()
					{
						@Override
						public void execute(Realm realm)
						{
							toDelete.deleteAllFromRealm();
						}
					});
				}
			}

			return season;
		}

		/**
		 * Saves each episode within one transaction and returns them in input order; an empty list
		 * yields an empty RealmList with no transaction.
		 */
		public RealmList<InfiniModelEpisode> saveEpisodes(final Realm realm, final InfiniModelCustomer customer, final List<EpisodeInterface> list)
		{
			Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
			Preconditions.checkNotNull(customer, "Null parameter %s", "customer");
			Preconditions.checkNotNull(list, "Null parameter %s", "data");

			final RealmList<InfiniModelEpisode> models = new RealmList<>();

			if (!list.isEmpty()) {
				RealmHelper.executeTransaction(realm, new Realm.Transaction()
				{
					@Override
					public void execute(Realm realm)
					{
						for (EpisodeInterface ei : list) {
							Timber.d("sync episode: %d", ei.getId());
							models.a(saveEpisode(realm, customer, ei));
						}
					}
				});

			}

			return models;
		}

		/**
		 * Finds or creates the episode by id and syncs its content through the content API. It
		 * then sets the episode number and resume position, with the position falling back to 0
		 * when the server omits it. It returns the value of the last chained setter.
		 */
		@Override
		public InfiniModelEpisode saveEpisode(Realm realm, InfiniModelCustomer customer, EpisodeInterface ei)
		{

			Preconditions.checkNotNull(realm, "Null parameter %s", "realm");
			Preconditions.checkNotNull(customer, "Null parameter %s", "customer");
			Preconditions.checkNotNull(ei, "Null parameter %s", "data");

			InfiniModelEpisode episode = realm.where(InfiniModelEpisode.class).equalTo("id", ei.getId()).findFirst();
			if (episode == null)
				episode = realm.createObject(InfiniModelEpisode.class, ei.getId());

			return episode.withContent(contentApi.syncContent(realm, customer, ei))
					.withNumber(ei.getEpisodeNumber())
					.setResumePosition(ei.getResumePosition().or(0L));
		}
	}

	/**
	 * The get methods read Realm synchronously. The fetch and sync methods return a Single that
	 * loads from the server and then saves into Realm. The save methods write the given server
	 * data into Realm and must run where a write transaction is allowed.
	 */
	public interface SeriesApi
	{
		InfiniModelCustomerContent upsertCustomerContent(Realm realm, InfiniModelCustomerInterface imci, InfiniModelEpisodeInterface imci_se);

		InfiniModelEpisode saveEpisode(Realm realm, InfiniModelCustomer customer, EpisodeInterface ei);

		InfiniModelSeries getSeries(Realm realm, long id);

		InfiniModelSeries saveSeries(Realm realm, InfiniModelCustomer customer, SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface> si);

		Single<RealmList<InfiniModelSeries>> syncSeriesList(Realm realm, InfiniModelCustomer customer);

		Single<InfiniModelSeries> fetchSeries(Realm realm, InfiniModelCustomer customer, long id);

		Single<Boolean> saveWatchProgress(Realm realm, InfiniModelCustomer customer, InfiniModelEpisode episode, long timeCodeSeconds);

		RealmList<InfiniModelSeries> saveSeriesList(Realm realm, InfiniModelCustomer customer, List<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>> data);

		RealmResults<InfiniModelSeries> getAllSeries(Realm realm);

		InfiniModelSeason getSeason(Realm realm, long id);

		Single<InfiniModelSeason> fetchSeason(Realm realm, InfiniModelCustomer customer, long id);

		InfiniModelEpisode getEpisode(Realm realm, long id);

		Single<InfiniModelEpisode> fetchEpisode(Realm realm, InfiniModelCustomer customer, long id);
	}
}
