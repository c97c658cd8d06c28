/*
 * Turns the server's replay pages and channel schedule XML into immutable lists of content rows
 * and channels, and returns each load as a deferred RxJava Single. ReplayClient takes a
 * SeriesClient, gets the shared InfiniWebClient from it and wires two implementations.
 * ReplayApiImpl splits a Replays element into ordered rows of mixed items. ChannelApiImpl adds
 * nested replays and schedules to a base channel. The two parsers call each other: a Channel item
 * inside a replay row goes to a ChannelApiImpl, whose nested Replays element goes back to
 * parseReplays. Series, season, plain content and the base channel fields are parsed by the
 * SeriesClient and InfiniWebClient APIs, not here.
 */
package com.zalletia.android.infiniapp.api;

import static com.google.common.base.Preconditions.checkNotNull;

import com.google.common.collect.ImmutableList;
import com.zalletia.android.infiniapp.api.exceptions.ApiErrorException;
import com.zalletia.android.infiniapp.api.exceptions.UnsupportedContentException;
import com.zalletia.android.infiniapp.api.exceptions.XmlElementNotFoundException;
import com.zalletia.android.infiniapp.api.model.ContentRaw;
import com.zalletia.android.infiniapp.api.model.Schedule;
import com.zalletia.android.infiniapp.api.model.interfaces.ChannelInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.ContentInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.ContentRawInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.GenericDataInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.ScheduleInterface;
import com.zalletia.android.infiniapp.utils.TimeUtils;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.joda.time.format.ISODateTimeFormat;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import timber.log.Timber;

/**
 * Wraps the replay and channel REST calls of InfiniApp.
 */

public class ReplayClient {

    /**
     * The web client the series client returns; the two implementations below fetch the same
     * instance themselves and do not read this field.
     */
    protected InfiniWebClient infiniWebClient;

    protected SeriesClient seriesClient;

    protected ReplayApi replayApi;

    protected ChannelApi channelApi;

    /**
     * The series client must be non-null. The replay API is built first because the channel API
     * needs it. ReplayApiImpl also builds its own ChannelApiImpl, so getChannelApi() and the
     * parser used for Channel items in replay rows are two separate instances that share this one
     * replay API.
     */
    public ReplayClient(SeriesClient client) {
        this.seriesClient = checkNotNull(client);
        this.infiniWebClient = this.seriesClient.getInfiniWebClient();
        this.replayApi = new ReplayApiImpl(this.seriesClient);
        this.channelApi = new ChannelApiImpl(this.seriesClient, this.replayApi);
    }

    public SeriesClient getSeriesClient() {
        return seriesClient;
    }

    public ReplayApi getReplayApi() {
        return replayApi;
    }

    public ChannelApi getChannelApi() {
        return channelApi;
    }

    public interface ReplayApi {

        /**
         * Loads data for home page of InfiniWeb.
         */
        Single<List<ContentRawInterface>> loadHomeReplays();

        /**
         * Parses a replays element.
         *
         * @param parentElement Parsing data.
         * @return Parsed data.
         */
        List<ContentRawInterface> parseReplays(Element parentElement);

        /**
         * Loads data for genre sub-page for replay.
         *
         */
        Single<List<ContentRawInterface>> loadGenreReplays();

        /**
         * Loads data for channel sub-page for replay.
         *
         */
        Single<List<ContentRawInterface>> loadChannelReplays();
    }

    public interface ChannelApi {

        /**
         * Loads data for sub-page for channel.
         */
        Single<List<ChannelInterface>> loadChannels();

        /**
         * Parses channels page.
         *
         * @param parentElement Parsing data.
         * @return Parsed data.
         */
        List<ChannelInterface> parseChannels(Element parentElement);

        /**
         * Parses single channel data.
         *
         * @param element Parsing data.
         * @return Parsed data.
         */
        ChannelInterface parseChannel(Element element);
    }

    /**
     * Adds replay rows and schedules to a base channel. The constructor null-checks every
     * dependency, so a series client whose web client or API client is null fails at construction
     * instead of on the first load.
     */
    protected static class ChannelApiImpl implements ChannelApi {

        protected InfiniWebClient infiniWebClient;

        protected ReplayApi replayApi;

        protected SeriesClient seriesClient;

        protected ApiClient apiClient;

        public ChannelApiImpl(SeriesClient client, ReplayApi replayApi) {
            this.replayApi = checkNotNull(replayApi, "Null parameter %s", "replayApi");
            this.seriesClient = checkNotNull(client, "Null parameter %s", "client");
            this.infiniWebClient = checkNotNull(this.seriesClient.getInfiniWebClient(), "Null parameter %s", "infiniWebClient");
            this.apiClient = checkNotNull(this.infiniWebClient.getApiClient(), "Null parameter %s", "apiClient");
        }

        @Override
        public Single<List<ChannelInterface>> loadChannels() {

            // Nothing is requested until subscription. Each subscription sends a fresh uncached
            // GET to channels/schedule with no parameters and parses the first element that
            // selectElements returns for Channels.
            final Single<List<ChannelInterface>> result = Single.<List<ChannelInterface>>defer(new Callable<Single<List<ChannelInterface>>>() {
                @Override
                public Single<List<ChannelInterface>> call() throws Exception {
                    Single<List<ChannelInterface>> result;
                    try {
                        Map<String, String> params = new HashMap<>();

                        String method = "channels/schedule";
                        try {
                            List<Element> channelsList = ApiClient.selectElements(
                                    apiClient.execute(ApiClient.noCache(apiClient.buildGetRequest(method, params))),
                                    "Channels", 1);
                            result = Single.just(parseChannels(channelsList.get(0)));
                        } catch (XmlElementNotFoundException e) {
                            // A missing element becomes an ApiErrorException and is logged before
                            // it reaches the subscriber as an error. Any other failure is logged
                            // and rethrown unchanged, and the outer catch passes everything on as
                            // is.
                            ApiErrorException errorMessage = ApiClient.toApiError(e);
                            ApiClient.logError(errorMessage);
                            throw errorMessage;
                        } catch (Exception e) {
                            ApiClient.logError(e);
                            throw e;
                        }
                    } catch (Exception e) {
                        throw e;
                    }
                    return result;
                }
            });
            return result;
        }

        @Override
        public List<ChannelInterface> parseChannels(final Element parentElement) {

            // Channels keep document order in an immutable list. No Channel elements gives an
            // empty list, and a channel that fails to parse aborts the whole list because nothing
            // here catches its exception.
            checkNotNull(parentElement, "Null parameter %s", "parentElement");

            ImmutableList.Builder<ChannelInterface> b = ImmutableList.<ChannelInterface>builder();
            List<Element> channelElements = XmlDocument.getElements(parentElement, "Channel");

            for (Element channelElement : channelElements) {
                b.add(parseChannel(channelElement));
            }
            return b.build();
        }

        @Override
        public ChannelInterface parseChannel(final Element element) {
            checkNotNull(element, "Null parameter %s", "element");
            // The base channel fields come from the web client's own channel API, not from this
            // class; this method only adds replays and schedules on top of them.
            ChannelInterface result = this.infiniWebClient.getChannelApi().parseChannel(element);
            // getElementsByTagName searches all descendants, not only direct children. Replays are
            // attached only when exactly one Replays element is found; zero or several leave the
            // channel without contents.
            NodeList list = element.getElementsByTagName("Replays");
            Timber.d("NodeList list = element.getElementsByTagName(XmlReplay.LIST_TAG): %d", list.getLength());

            if (1 == list.getLength()) {
                // result is reassigned from the return value of withContents, so the channel that
                // is returned carries the parsed rows.
                result = result.withContents(this.replayApi.parseReplays(XmlDocument.getElement(element, "Replays")));
            }

            // Same rule for schedules: exactly one ChannelSchedule descendant is needed, and
            // otherwise the channel has no schedules.
            list = element.getElementsByTagName("ChannelSchedule");
            Timber.d("list = element.getElementsByTagName(XmlSchedule.CHANNEL_SCHEDULE): %d", list.getLength());
            if (1 == list.getLength()) {
                result = result.withSchedules(this.parseSchedules(XmlDocument.getElement(element, "ChannelSchedule")));
            }
            return result;
        }

        /**
         * One schedule for each Schedule element, in document order. The first schedule that
         * throws aborts the whole list.
         */
        public List<ScheduleInterface> parseSchedules(Element parentElement) {
            checkNotNull(parentElement, "Null parameter %s", "parentElement");

            ImmutableList.Builder<ScheduleInterface> b = ImmutableList.<ScheduleInterface>builder();
            List<Element> elements = XmlDocument.getElements(parentElement, "Schedule");
            for (Element element : elements) {
                b.add(parseSchedule(element));
            }
            return b.build();
        }

        /**
         * DateScheduled must be an ISO-8601 date-time, read by Joda's general parser and turned
         * into a java.util.Date. Duration is read with the app's period formatter and converted by
         * toStandardDuration, which Joda rejects for periods that hold years or months. Bad text
         * in either field throws to the caller.
         */
        public ScheduleInterface parseSchedule(Element element) {
            checkNotNull(element, "Null parameter %s", "element");
            return Schedule.builder()
                    .setStartDate(
                            ISODateTimeFormat.dateTimeParser().parseDateTime(XmlDocument.getText(element, "DateScheduled"))
                                    .toDate())
                    .setDuration(TimeUtils
                            .getPeriodFormatter()
                            .parsePeriod(XmlDocument.getText(element, "Duration"))
                            .toStandardDuration())
                    .setData(this.parseContent(XmlDocument.getElement(element, "Content")))
                    .build();
        }

        /**
         * Only a Content tag is accepted. Any other tag, or a null from the content API, becomes
         * UnsupportedContentException. ChannelApiImpl does not catch it, but when the channel is a
         * replay item, parseReplayItems drops the whole channel.
         */
        public GenericDataInterface parseContent(final Element element) {
            ContentInterface result = null;
            switch (element.getTagName()) {
                case "Content":
                    result = this.infiniWebClient.getContentApi().parseContent(element);
                    break;
            }

            if (null == result) {
                throw new UnsupportedContentException("tag: " + element.getTagName());
            }
            return result;
        }
    }

    /**
     * Loads the three replay pages and parses each Replays element into rows. Each row's items are
     * sent by tag to the series, content or channel parsers.
     */
    protected static class ReplayApiImpl implements ReplayApi {

        protected SeriesClient seriesClient;

        protected InfiniWebClient infiniWebClient;

        protected ApiClient apiClient;

        protected ChannelApi channelApi;

        /**
         * Passes itself to the ChannelApiImpl it builds, so a Channel item inside a row parses its
         * nested Replays with this same instance.
         */
        public ReplayApiImpl(SeriesClient client) {
            this.seriesClient = checkNotNull(client, "Null parameter %s", "client");
            this.infiniWebClient = checkNotNull(this.seriesClient.getInfiniWebClient(),"Null parameter %s","infiniWebClient");
            this.apiClient = checkNotNull(this.infiniWebClient.getApiClient(),"Null parameter %s","apiClient");
            this.channelApi = new ChannelApiImpl(this.seriesClient, this);

        }

        @Override
        public Single<List<ContentRawInterface>> loadHomeReplays() {

            // Deferred until subscription. Each subscription fetches replay/home through fetchXml
            // with no parameters and parses the first Replays element. Errors are mapped and
            // logged as in loadChannels, and they reach the subscriber as an error.
            final Single<List<ContentRawInterface>> result = Single.<List<ContentRawInterface>>defer(new Callable<Single<List<ContentRawInterface>>>() {

                @Override
                public Single<List<ContentRawInterface>> call() throws Exception {
                    Single<List<ContentRawInterface>> result;
                    try {
                        Map<String, String> params = new HashMap<>();
                        try {
                            List<Element> catchupHomeList = ApiClient.selectElements(
                                    apiClient.fetchXml("replay/home", params), "Replays", 1);
                            result = Single.just(parseReplays(catchupHomeList.get(0)));
                        } catch (XmlElementNotFoundException e) {
                            ApiErrorException errorMessage = ApiClient.toApiError(e);
                            ApiClient.logError(errorMessage);
                            throw errorMessage;
                        } catch (Exception e) {
                            ApiClient.logError(e);
                            throw e;
                        }
                    } catch (Exception e) {
                        throw e;
                    }
                    return result;
                }
            });

            return result;
        }

        @Override
        public Single<List<ContentRawInterface>> loadGenreReplays() {
            // Same flow as loadHomeReplays, against replay/genres.
            final Single<List<ContentRawInterface>> result = Single.<List<ContentRawInterface>>defer(new Callable<Single<List<ContentRawInterface>>>() {

                @Override
                public Single<List<ContentRawInterface>> call() throws Exception {
                    Single<List<ContentRawInterface>> result;
                    try {
                        Map<String, String> params = new HashMap<>();
                        try {
                            List<Element> genresList = ApiClient.selectElements(
                                    apiClient.fetchXml("replay/genres", params), "Replays", 1);
                            result = Single.just(parseReplays(genresList.get(0)));
                        } catch (XmlElementNotFoundException e) {
                            ApiErrorException errorMessage = ApiClient.toApiError(e);
                            ApiClient.logError(errorMessage);
                            throw errorMessage;
                        } catch (Exception e) {
                            ApiClient.logError(e);
                            throw e;
                        }
                    } catch (Exception e) {
                        throw e;
                    }
                    return result;
                }
            });
            return result;
        }

        @Override
        public Single<List<ContentRawInterface>> loadChannelReplays() {
            // Same flow against replay/channels. It returns replay rows, not the ChannelInterface
            // list that loadChannels returns.
            final Single<List<ContentRawInterface>> result = Single.<List<ContentRawInterface>>defer(new Callable<Single<List<ContentRawInterface>>>() {

                @Override
                public Single<List<ContentRawInterface>> call() throws Exception {
                    Single<List<ContentRawInterface>> result;
                    try {
                        Map<String, String> params = new HashMap<>();
                        try {
                            List<Element> channelsList = ApiClient.selectElements(
                                    apiClient.fetchXml("replay/channels", params), "Replays", 1);
                            result = Single.just(parseReplays(channelsList.get(0)));
                        } catch (XmlElementNotFoundException e) {
                            ApiErrorException errorMessage = ApiClient.toApiError(e);
                            ApiClient.logError(errorMessage);
                            throw errorMessage;
                        } catch (Exception e) {
                            ApiClient.logError(e);
                            throw e;
                        }
                    } catch (Exception e) {
                        throw e;
                    }
                    return result;
                }
            });

            return result;
        }

        @Override
        public List<ContentRawInterface> parseReplays(final Element parentElement) {

            checkNotNull(parentElement, "Null parameter %s", "parentElement");
            // index is each row's zero-based position among the ReplayRow elements and becomes its
            // order: rows A, B and C get 0, 1 and 2.
            int index = 0;
            ImmutableList.Builder<ContentRawInterface> b = ImmutableList.<ContentRawInterface>builder();
            List<Element> replayRowsList = XmlDocument.getElements(parentElement, "ReplayRow");

            for (Element replayRowElement : replayRowsList) {
                b.add(parseReplayRow(replayRowElement, index));
                index++;
            }
            return b.build();
        }

        /**
         * Name and Logo are copied as text and the ReplayItems child is parsed into items. A row
         * without ReplayItems fails the null check in parseReplayItems, if getElement returns null
         * for a missing child.
         */
        public ContentRawInterface parseReplayRow(final Element element, int index) {
            checkNotNull(element, "Null parameter %s", "element");

            return ContentRaw.builder().setName(XmlDocument.getText(element,"Name"))
                    .setLogoUrl(XmlDocument.getText(element, "Logo"))
                    .setItems(this.parseReplayItems(XmlDocument.getElement(element, "ReplayItems")))
                    .setOrder(index)
                    .buildWithDefaults();
        }

        public List<GenericDataInterface> parseReplayItems(final Element parentElement) {
            checkNotNull(parentElement, "Null parameter %s", "parentElement");

            ImmutableList.Builder<GenericDataInterface> b = ImmutableList.<GenericDataInterface>builder();
            // Every child element is tried. A child that parseReplayItem cannot handle is logged
            // at debug level and skipped, so children Content, Unknown and Channel give a two-item
            // list. Other exceptions are not caught and abort the row and the whole Replays list.
            List<Element> replayItemsList = XmlDocument.getChildElements(parentElement);
            for (Element replayElement : replayItemsList) {
                try {
                    b.add(this.parseReplayItem(replayElement));
                } catch (UnsupportedContentException e) {
                    Timber.d(e);
                }
            }
            return b.build();
        }

        public GenericDataInterface parseReplayItem(final Element element) {

            GenericDataInterface result = null;

            Timber.d("replayItemElement.getTagName(): %s", element.getTagName());

            switch (element.getTagName()) {
                case "ContentList":
                    // The item's Type decides which parser handles the content list.
                    switch (XmlDocument.getText(element, "Type")) {
                        // Type Series goes to the series client's parseSeries, Type ContentList is
                        // parsed as a season, and any other Type goes to the web client's plain
                        // content-list parser.
                        case "Series":
                            Timber.d("content = seriesClient.series().internalLoadSeries(replayItemElement)");
                            result = this.seriesClient.getSeriesApi().parseSeries(element);
                            break;
                        case "ContentList":
                            Timber.d("content = seriesClient.series().internalLoadSeason(replayItemElement)");
                            result = this.seriesClient.getSeriesApi().parseSeason(element);
                            break;
                        default:
                            Timber.d("content = infiniWebClient.content().internalLoadContentList(replayItemElement)");
                            result = this.infiniWebClient.getContentApi().parseContentList(element);
                            break;
                    }
                    break;
                case "Content":
                    Timber.d("content = infiniWebClient.content().internalLoadContent(replayItemElement)");
                    result = this.infiniWebClient.getContentApi().parseContent(element);
                    break;
                case "Channel":
                    Timber.d("content = infiniWebClient.channel().internalLoadChannel(replayItemElement)");
                    // Uses this instance's own ChannelApiImpl, whose nested Replays come back into
                    // parseReplays here, so rows and channels can nest inside each other.
                    result = this.channelApi.parseChannel(element);
                    break;
            }

            // Tags other than ContentList, Content and Channel leave result null. A sub-parser
            // that returns null also ends here, and parseReplayItems turns the exception into a
            // skipped item.
            if (null == result) {
                throw new UnsupportedContentException("tag: " + element.getTagName());
            }
            return result;
        }

    }
}
