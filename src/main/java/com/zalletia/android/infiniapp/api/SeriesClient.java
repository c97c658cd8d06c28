/*
 * Loads series, seasons and episodes from the server as deferred RxJava Singles, parses the XML
 * into immutable model objects and posts playback positions back. SeriesClient holds the
 * InfiniWebClient and one SeriesApiImpl built from its API client. A series is parsed in layers:
 * the content API builds the shared list fields, parseSeasons finds the ContentLists block and
 * keeps only entries of Type Season, and the Contents of each season become episodes. An episode
 * takes its list position as its number when the server sends 0. The parse methods take a DOM
 * Element and fetch nothing, so replay parsing can reuse them on nested elements.
 */
package com.zalletia.android.infiniapp.api;

import static com.google.common.base.Preconditions.checkNotNull;

import com.google.common.collect.ImmutableList;
import com.zalletia.android.infiniapp.api.exceptions.ApiErrorException;
import com.zalletia.android.infiniapp.api.model.ContentList;
import com.zalletia.android.infiniapp.api.model.Episode;
import com.zalletia.android.infiniapp.api.model.ListContentList;
import com.zalletia.android.infiniapp.api.model.Season;
import com.zalletia.android.infiniapp.api.model.Series;
import com.zalletia.android.infiniapp.api.model.interfaces.EpisodeInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SeasonInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SeriesInterface;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import lombok.SneakyThrows;

import org.w3c.dom.Element;

import timber.log.Timber;

/**
 * Wraps the series REST calls of InfiniApp.
 */

public class SeriesClient {

    protected InfiniWebClient infiniWebClient;

    protected SeriesApi seriesApi;

    /**
     * The web client must be non-null, because getApiClient is called on it right away.
     */
    public SeriesClient(InfiniWebClient client) {
        this.infiniWebClient = client;
        this.seriesApi = new SeriesApiImpl(this.infiniWebClient.getApiClient(), this.infiniWebClient) ;
    }

    public InfiniWebClient getInfiniWebClient() {
        return infiniWebClient;
    }

    public SeriesApi getSeriesApi() {
        return seriesApi;
    }

    public interface SeriesApi {

        /**
         * Loads the list of series.
         *
         * @return Parsed data.
         */
        Single<List<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>>> loadSeriesList();

        /**
         * Loads data for series with given series ID.
         *
         * @param seriesId Series ID for loading.
         * @return Parsed data.
         */
        Single<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>> loadSeries(long seriesId);

        /**
         * Updates playback status to the server.
         *
         * @param episodeId Episode ID to be updated.
         * @param time      Playback time to be updated.
         * @return TRUE when update was successful, otherwise FALSE.
         */
        Single<Boolean> updatePlaybackStatus(long episodeId, long time);

        /**
         * Loads data for episode with given episode ID.
         *
         * @param episodeId Episode ID for loading.
         * @return Parsed data.
         */
        Single<EpisodeInterface> loadEpisode(Long episodeId);

        /**
         * Loads data for season with given season ID.
         *
         * @param seasonId Season ID for loading.
         * @return Parsed data.
         */
        Single<SeasonInterface<EpisodeInterface>> loadSeason(long seasonId);

        /**
         * Parses series data.
         *
         * @param seriesNode Series data to be parsed.
         * @return Parsed data.
         */
        SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface> parseSeries(Element seriesNode);

        /**
         * Parses series list data.
         *
         * @param element Series list data to be parsed.
         * @return Parsed data.
         */
        List<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>> parseSeriesList(Element element);

        /**
         * Parses season data.
         *
         * @param seasonElement Season data to be parsed.
         * @return Parsed data.
         */
        SeasonInterface<EpisodeInterface> parseSeason(Element seasonElement);

    }

    /**
     * An inner class, not a static one, so parseSeasons can reach the enclosing client's
     * getSeriesApi().
     */
    protected class SeriesApiImpl implements SeriesApi {

        protected InfiniWebClient infiniWebClient;

        protected ApiClient apiClient;

        public SeriesApiImpl(ApiClient client, InfiniWebClient infiniWebClient) {
            this.apiClient = client;
            this.infiniWebClient = infiniWebClient;
        }

        /**
         * Nothing is fetched until subscription. The request goes to series with no parameters,
         * the first Series element is taken, and its ContentList children become series. Errors
         * are logged and rethrown, so they reach the subscriber as an error.
         */
        @Override
        public Single<List<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>>> loadSeriesList() {
            // Creating request with RxJava.
            final Single<List<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>>> result = Single.<List<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>>>defer(new Callable<Single<List<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>>>>() {
                @Override
                public Single<List<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>>> call() throws Exception {

                    // Setting constant parameters to send with the request.
                    Map<String, String> params = new HashMap<>();

                    try {
                        // Getting list of 'Series' nodes from XML data.
                        List<Element> seriesList = ApiClient.selectElements(
                                apiClient.fetchXml("series", params),
                                "Series", 1);

                        // Parses XML data and returns it.
                        return Single.just(parseSeriesList(seriesList.get(0)));
                    } catch (Exception e) {
                        ApiClient.logError(e);
                        throw e;
                    }
                }
            });
            return result;
        }

        /**
         * The id is formatted with Locale.US so the path keeps ASCII digits: id 42 gives
         * series/42. The first ContentList must have Type Series, or parseSeries throws and the
         * Single fails.
         */
        @Override
        public Single<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>> loadSeries(final long seriesId) {
            // Creating request with RxJava.
            final Single<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>> result = Single.<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>>defer(new Callable<Single<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>>>() {
                @Override
                public Single<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>> call() throws Exception {

                    // Setting constant parameters to send with the request.
                    Map<String, String> params = new HashMap<>();

                    try {
                        // Getting list of 'ContentList' nodes from XML data.
                        List<Element> seriesList = ApiClient.selectElements(
                                apiClient.fetchXml(String.format(Locale.US, "series/%d", seriesId), params),
                                "ContentList", 1);

                        // Parses XML data and returns it.
                        return Single.just(parseSeries(seriesList.get(0)));
                    } catch (Exception e) {
                        ApiClient.logError(e);
                        throw e;
                    }
                }
            });
            return result;
        }

        /**
         * Same pattern for season/<id>, with one extra preview_width request parameter sent as is.
         * The first ContentList is parsed as a season, so its Number must be an integer.
         */
        @Override
        public Single<SeasonInterface<EpisodeInterface>> loadSeason(final long seasonId) {
            // Creating request with RxJava.
            final Single<SeasonInterface<EpisodeInterface>> result = Single.<SeasonInterface<EpisodeInterface>>defer(new Callable<Single<SeasonInterface<EpisodeInterface>>>() {
                @Override
                public Single<SeasonInterface<EpisodeInterface>> call() throws Exception {

                    // Setting constant parameters to send with the request.
                    Map<String, String> params = new HashMap<>();
                    params.put("preview_width", "320w,160");
                    try {
                        // Getting list of 'ContentList' nodes from XML data.
                        List<Element> seriesList = ApiClient.selectElements(
                                apiClient.fetchXml(String.format(Locale.US, "season/%d", seasonId), params),
                                "ContentList", 1);

                        // Parses XML data and returns it.
                        return Single.just(parseSeason(seriesList.get(0)));
                    } catch (Exception e) {
                        ApiClient.logError(e);
                        throw e;
                    }
                }
            });
            return result;
        }

        /**
         * Parses the first Content of content/<id> with a default of -1, which keeps the server's
         * Episode number even when it is 0, since a single episode has no list position to fall
         * back on.
         */
        @Override
        public Single<EpisodeInterface> loadEpisode(final Long episodeId) {
            // Creating request with RxJava.
            final Single<EpisodeInterface> result = Single.<EpisodeInterface>defer(new Callable<Single<? extends EpisodeInterface>>() {
                @Override
                public Single<? extends EpisodeInterface> call() throws Exception {
                    // Setting constant parameters to send with the request.
                    Map<String, String> params = new HashMap<>();

                    try {
                        // Getting list of 'Content' nodes from XML data.
                        List<Element> episodesList = ApiClient.selectElements(
                                apiClient.fetchXml(String.format(Locale.US, "content/%d", episodeId), params),
                                "Content", 1);

                        // Parses XML data and returns it.
                        return Single.just(parseEpisode(episodesList.get(0), -1));
                    } catch (Exception e) {
                        ApiClient.logError(e);
                        throw e;
                    }
                }
            });
            return result;
        }

        @Override
        public Single<Boolean> updatePlaybackStatus(final long episodeId, final long playbackTime) {
            // Creating request with RxJava.
            final Single<Boolean> result = Single.<Boolean>defer(new Callable<Single<Boolean>>() {
                @Override
                public Single<Boolean> call() throws Exception {
                    // Setting constant parameters to send with the request.
                    Map<String, String> params = new HashMap<>();
                    // Integer division truncates the value before it is sent: 125999 is sent as
                    // 125.
                    params.put("playback_time", String.valueOf(playbackTime / 1000));
                    // Posts to episode/<id>/playback/status without cache and emits what
                    // ApiClient.isSuccess reports. A thrown exception is logged and becomes an
                    // error signal, not false.
                    try {
                        // Parses XML data and returns it.
                        return Single.just(ApiClient.isSuccess(apiClient.execute(ApiClient.noCache(
                                apiClient.buildPostRequest(String.format(Locale.US, "episode/%d/playback/status", episodeId), params)))));
                    } catch (Exception e) {
                        ApiClient.logError(e);
                        throw e;
                    }
                }
            });
            return result;
        }

        /**
         * SneakyThrows lets the checked ApiErrorException escape without a throws clause. Only
         * elements whose Type text is Series are accepted. Any other Type throws, and
         * parseSeriesList relies on that to leave such entries out.
         */
        @Override
        @SneakyThrows
        public SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface> parseSeries(final Element element) {

            checkNotNull(element, "Null parameter %s", "element");

            if (!"Series".equals(XmlDocument.getText(element, "Type"))) {
                throw new ApiErrorException(
                        String.format("Unknown API data: %s not found", "ContentLists node"),
                        -1);

            }

            Series.Builder b = Series.builder();

            // The common list fields come from the content API's parseListContentList; afterwards
            // only the lists are set to the parsed seasons.
            ListContentList.Builder internalBuilder = infiniWebClient.getContentApi().parseListContentList(element).toBuilder();

            // Any failure while finding seasons, such as a missing ContentLists block or an empty
            // one, is logged and ignored, so the series keeps the lists that parseListContentList
            // gave it.
            try {
                internalBuilder.setLists(parseSeasons(element));
            } catch (Exception e) {
                Timber.d(e);
            }

            b.setContents(internalBuilder.build());
            return b.build();
        }

        @Override
        public List<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>> parseSeriesList(final Element element) {

            checkNotNull(element, "Null parameter %s", "element");

            // Each ContentList under the element is tried as a series. An entry that throws, for
            // example because its Type is not Series, is logged and left out, so one bad entry
            // never fails the list and the result may be empty.
            List<Element> seriesElements = XmlDocument.getElements(element, "ContentList");

            ImmutableList.Builder<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>> b = ImmutableList.<SeriesInterface<SeasonInterface<EpisodeInterface>, EpisodeInterface>>builder();

            for (Element e : seriesElements) {
                try {
                    b.add(parseSeries(e));
                } catch (Exception ex) {
                    Timber.d(ex);
                }
            }

            return b.build();

        }

        @Override
        public SeasonInterface<EpisodeInterface> parseSeason(final Element seasonElement) {

            checkNotNull(seasonElement, "Null parameter %s", "seasonElement");
            Timber.d("internalLoadSeason->seasonElement: %s", XmlDocument.toXmlString(seasonElement));
            // Number must parse as an int, or NumberFormatException propagates; the parsed value
            // becomes the season index.
            Season.Builder b = Season.builder().setIndex(Integer.parseInt(XmlDocument.getTextValue(seasonElement ,"Number", true)));

            ContentList.Builder internalBuilder = infiniWebClient.getContentApi().parseContentListBuilder(seasonElement);

            // Only the first Contents element is read for episodes. Without one, the season keeps
            // whatever contents the content API's builder already set.
            List<Element> subElements = XmlDocument.getElements(seasonElement, "Contents");
            if (!subElements.isEmpty()) {
                internalBuilder.setContents(
                        this.parseEpisodes(subElements.get(0)));
            }
            b.setContents(internalBuilder.build());
            return b.build();
        }

        public List<SeasonInterface<EpisodeInterface>> parseSeasons(final Element parentElement) throws ApiErrorException {

            checkNotNull(parentElement, "Null parameter %s", "parentElement");

            Timber.d("internalLoadListSeason->parentElement: %s", XmlDocument.toXmlString(parentElement));

            // Throws ApiErrorException when there is no ContentLists element, and again below when
            // the first one holds no ContentList, so parseSeries falls back to its original lists.
            List<Element> subElements = XmlDocument.getElements(parentElement, "ContentLists");

            if (subElements.isEmpty()) {
                throw new ApiErrorException(
                        String.format("Unknown API data: %s not found", "ContentLists node"),
                        ApiErrorException.DEFAULT_ERROR_CODE);
            }


            List<Element> seasonsList = XmlDocument.getElements(subElements.get(0), "ContentList");


            Timber.d("seasonsList.size(): %d", seasonsList.size());

            if (seasonsList.isEmpty()) {
                throw new ApiErrorException(
                        String.format("Unknown API data: %s not found", "ContentLists node"),
                        ApiErrorException.DEFAULT_ERROR_CODE);
            }

            ImmutableList.Builder<SeasonInterface<EpisodeInterface>> b = ImmutableList.<SeasonInterface<EpisodeInterface>>builder();

            for (Element element : seasonsList) {

                // Entries whose Type is not Season are skipped silently, so a block of only
                // non-season lists gives an empty list instead of an exception.
                if ("Season".equals(XmlDocument.getText(element, "Type"))) {

                    // Goes through getSeriesApi() of the enclosing client, which returns the
                    // SeriesApiImpl that its constructor set.
                    b.add(getSeriesApi().parseSeason(element));
                }
            }
            return b.build();
        }

        /**
         * Episode text must parse as an int. A server number of 0 is replaced by defaultEpisode
         * when that is 0 or more, and -1 turns the fallback off.
         */
        public EpisodeInterface parseEpisode(final Element episodeElement, int defaultEpisode) {
            checkNotNull(episodeElement, "Null parameter %s", "episodeElement");

            Episode.Builder b = Episode.builder();
            int episodeNumber = Integer.parseInt(XmlDocument.getTextValue(episodeElement, "Episode", true));
            if (episodeNumber == 0 && defaultEpisode > -1) {
                episodeNumber = defaultEpisode;
            }

            b.setContent(
                    this.infiniWebClient.getContentApi().parseContent(episodeElement))
                    .setNumber(episodeNumber);
            return b.build();
        }

        public List<EpisodeInterface> parseEpisodes(final Element parentNode) {
            checkNotNull(parentNode, "Null parameter %s", "parentNode");

            List<Element> episodesList = XmlDocument.getElements(parentNode, "Content");
            ImmutableList.Builder<EpisodeInterface> b = ImmutableList.<EpisodeInterface>builder();
            // The counter is pre-incremented, so numbering starts at 1. The third Content with
            // Episode 0 becomes episode 3, while one with Episode 7 stays 7.
            int episodeNumber = 0;

            for (Element episodeElement : episodesList) {
                b.add(this.parseEpisode(episodeElement, ++episodeNumber));
            }
            return b.build();
        }

    }

}
