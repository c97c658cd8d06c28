/*
 * Loads the app's start-up data from the server in one request and parses it into a
 * ReplayTvAppData. The constructors build a chain of clients on one InfiniWebClient: its ApiClient
 * sends requests, a SeriesClient wraps the web client, and a ReplayClient wraps the series client.
 * loadAppData uses all of them to parse the parts of a single XML document.
 */
package com.zalletia.android.replaytvlib.api;

import com.zalletia.android.infiniapp.api.ApiClient;
import com.zalletia.android.infiniapp.api.InfiniWebClient;
import com.zalletia.android.infiniapp.api.ReplayClient;
import com.zalletia.android.infiniapp.api.SeriesClient;
import com.zalletia.android.infiniapp.api.XmlDocument;
import com.zalletia.android.replaytvlib.api.result.ReplayTvAppData;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class ReplayTvClient {
    protected ApiClient apiClient;
    protected InfiniWebClient webClient;
    protected SeriesClient seriesClient;
    protected ReplayClient replayClient;

    public ReplayTvClient(String serverUrl, String accountId) {
        this(new InfiniWebClient(serverUrl, accountId));
    }

    public ReplayTvClient(InfiniWebClient webClient) {
        this.apiClient = webClient.getApiClient();
        this.webClient = webClient;
        this.seriesClient = new SeriesClient(this.webClient);
        this.replayClient = new ReplayClient(this.seriesClient);
    }

    public InfiniWebClient getWebClient() {
        return webClient;
    }

    public ReplayClient getReplayClient() {
        return replayClient;
    }

    /**
     * Nothing is sent until the Single is subscribed; the request then runs on the subscribing
     * thread, and each subscription sends a new request.
     */
    public Single<ReplayTvAppData> loadAppData() {
        return Single.fromCallable(new Callable<ReplayTvAppData>() {
            @Override
            public ReplayTvAppData call() throws Exception {
                 return buildAppData();
            }

            public ReplayTvAppData buildAppData() throws Exception {
                // The only extra parameters are the ApiClient's tracking params.
                final Map<String, String> params = new HashMap<String, String>();
                apiClient.addTrackingParams(params);

                try {
                    final XmlDocument document =
                            apiClient.execute(
                                    ApiClient.noCache(apiClient.buildGetRequest("data", params)));

                    // get(0) below throws when no Customer element is found, which fails the
                    // Single like any other error.
                    final List<Element> customerEl = ApiClient.selectElements(document, "Customer", 1);

                    final ReplayTvAppData.Builder builder = ReplayTvAppData.builder();
                    builder.getInfiniAppDataBuilder()
                            .setApp(webClient.getDataApi().getApp(document))
                            .setCustomer(webClient.getCustomerApi().parseCustomer(customerEl.get(0)));

                    // Series and channels are optional: when the tag is missing the builder keeps
                    // Optional.absent, and when present only the first matching element is parsed.
                    final NodeList series = document.getDocument().getElementsByTagName("Series");
                    if (series.getLength() > 0) {
                        builder.setSeriesList(
                                seriesClient.getSeriesApi().parseSeriesList((Element) series.item(0)));
                    }

                    final NodeList channels = document.getDocument().getElementsByTagName("Channels");
                    if (channels.getLength() > 0) {
                        builder.setChannelList(
                                replayClient.getChannelApi().parseChannels((Element) channels.item(0)));
                    }

                    return builder.build();
                } catch (Exception exception) {
                    // Logs the error, then rethrows it so the subscriber still receives it.
                    ApiClient.logError(exception);
                    throw exception;
                }
            }
        });
    }
}
