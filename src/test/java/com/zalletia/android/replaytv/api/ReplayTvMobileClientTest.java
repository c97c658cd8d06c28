/*
 * Runs the customer, content, replay, series and billing clients against a BackendServer under
 * Robolectric. The server starts once for the class and its URL goes into the replaytv.api.base
 * property; then each test builds a new ReplayTvMobileClient from getBaseUrl and takes its web
 * client. Calls are made blocking, and failures are checked by the numeric code of the
 * ApiErrorException they end with. The logIn helper stores the customer id as the shared token,
 * which tearDown clears after each test.
 */
package com.zalletia.android.replaytv.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import android.app.Application;

import backend.BackendServer;

import com.zalletia.android.infiniapp.api.InfiniWebClient;
import com.zalletia.android.infiniapp.api.SeriesClient;
import com.zalletia.android.infiniapp.api.exceptions.ApiErrorException;
import com.zalletia.android.infiniapp.api.model.Content;
import com.zalletia.android.infiniapp.api.model.DownloadData;
import com.zalletia.android.infiniapp.api.model.interfaces.ChannelInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.ContentRawInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.CustomerInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.EpisodeInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.GenericDataInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.InAppPurchaseInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.MediaUrlInterface;
import com.zalletia.android.infiniapp.api.model.interfaces.SeasonInterface;
import com.zalletia.android.infiniapp.billing.PurchaseInterface;
import com.zalletia.android.infiniapp.billing.google.api.BillingGoogleClient;
import com.zalletia.android.infiniapp.billing.model.interfaces.BillingResponseInterface;
import com.zalletia.android.infiniapp.model.AuthenticationParams;
import com.zalletia.android.infiniapp.utils.ContextProvider;
import com.zalletia.android.infiniapp.utils.Handset;
import com.zalletia.android.replaytvlib.api.result.ReplayTvAppData;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The API clients against the backend replacement, reached through the replaytv.api.base setting.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReplayTvMobileClientTest {

    private static BackendServer server;
    private ReplayTvMobileClient client;
    private InfiniWebClient web;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
        // Set in the class setup, which runs before every setUp that calls getBaseUrl.
        System.setProperty("replaytv.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The context is given to ContextProvider before the client is built in the next lines.
        ContextProvider.setContext(app);
        // A client of its own per test: the singleton of another test class may point at its server.
        client = new ReplayTvMobileClient(ReplayTvMobileClient.getBaseUrl(), Handset.getClientId());
        web = client.getWebClient();
    }

    @After
    public void tearDown() {
        // The token is a singleton, so a login left in place would carry over into the next test.
        AuthenticationParams.getInstance().setToken(null);
    }

    private static int errorCode(Single<?> single) {
        return errorCode(single.test());
    }

    private static int errorCode(TestObserver<?> observer) {
        // Blocks until the call ends, then reads the first error. A call that succeeds has no
        // error, so get(0) throws, and an error of another type fails the cast; either way the
        // test fails.
        observer.awaitTerminalEvent();
        return ((ApiErrorException) observer.errors().get(0)).getErrorCode();
    }

    private String logIn(String login, String password) {
        String uid = web.getCustomerApi().login(login, password).blockingGet().getId();
        // Later calls in the test run with this customer id as the token.
        AuthenticationParams.getInstance().setToken(uid);
        return uid;
    }

    /**
     * Keeps the order of the items, so comparing the string form also checks the server's order.
     */
    private static List<Long> ids(List<? extends GenericDataInterface> items) {
        List<Long> ids = new ArrayList<>();
        for (GenericDataInterface item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    @Test
    public void logsInWithTheRightPasswordOnly() {
        assertEquals("c-0001", web.getCustomerApi().login("user@example.com", "secret").blockingGet().getId());
        // A wrong password ends with error code 11, while the right one gives customer c-0001.
        assertEquals(11, errorCode(web.getCustomerApi().login("user@example.com", "wrong")));
    }

    @Test
    public void registersAnEmailOnce() {
        CustomerInterface customer = web.getCustomerApi().registerCustomer("new@example.com", "pw", null).blockingGet();
        assertTrue(customer.getIsRegistered());
        assertEquals("new@example.com", customer.getName());
        // The same email a second time is refused with code 12.
        assertEquals(12, errorCode(web.getCustomerApi().registerCustomer("new@example.com", "pw", null)));
    }

    @Test
    public void forgotPasswordKnowsTheEmail() {
        // True only if the call completes within 5 seconds; an unknown email ends with code 15
        // instead.
        assertTrue(web.getCustomerApi().forgotPassword("user@example.com").blockingAwait(5, TimeUnit.SECONDS));
        TestObserver<Void> unknown = web.getCustomerApi().forgotPassword("nobody@example.com").test();
        assertEquals(15, errorCode(unknown));
    }

    @Test
    public void appDataHoldsProductsAndCustomer() {
        ReplayTvAppData data = client.loadAppData().blockingGet();
        List<String> skus = new ArrayList<>();
        for (InAppPurchaseInterface purchase : data.getApp().get().getPurchases()) {
            skus.add(purchase.getId());
        }
        // The three product ids in the server's order, compared as one string.
        assertEquals("[replaytv.service.monthly, replaytv.video.monthly, replaytv.replay.monthly]", skus.toString());
        assertTrue(data.getCustomer().get().getUid().startsWith("a-"));
    }

    @Test
    public void replayRowsOfHomeGenresAndChannels() {
        List<String> names = new ArrayList<>();
        for (Single<List<ContentRawInterface>> rows : List.of(client.getReplayClient().getReplayApi().loadHomeReplays(),
                client.getReplayClient().getReplayApi().loadGenreReplays())) {
            for (ContentRawInterface row : rows.blockingGet()) {
                names.add(row.getName());
                assertTrue(!row.getChildren().isEmpty());
            }
        }
        // Home rows come first, then genre rows; each row was checked above to have at least one
        // child.
        assertEquals("[À la une, Sport, Info, Documentaire]", names.toString());
        assertEquals(3, client.getReplayClient().getReplayApi().loadChannelReplays().blockingGet().size());
    }

    @Test
    public void channelScheduleInServerOrder() {
        // Channel ids must come in the server's order, 10, 11 and 12, and each channel must have a
        // non-empty schedule.
        List<ChannelInterface> channels = client.getReplayClient().getChannelApi().loadChannels().blockingGet();
        assertEquals("[10, 11, 12]", ids(channels).toString());
        for (ChannelInterface channel : channels) {
            assertTrue(!channel.getSchedules().get().isEmpty());
        }
    }

    @Test
    public void contentAndItsMediaUrl() {
        Content content = (Content) web.getContentApi().getContent(1001).blockingGet();
        assertEquals(1001, content.getId());
        assertEquals(3, content.getStatus());
        MediaUrlInterface url = web.getContentApi().getContentUrl(1001, "WIFI", "View", null).blockingGet();
        // The URL is also the failure message, so a mismatch shows what came back.
        assertTrue(url.getUrl(), url.getUrl().endsWith("/vod/1001.mp4"));
        assertTrue(url.isValid());
        // An unknown content id, 999, ends with code 20.
        assertEquals(20, errorCode(web.getContentApi().getContent(999)));
    }

    @Test
    public void contentListWithItsContents() {
        assertEquals("[1003, 1004]", ids(web.getContentApi().getContentList(300).blockingGet().getItems().get()).toString());
    }

    @Test
    public void seriesSeasonsAndEpisodes() {
        SeriesClient.SeriesApi series = client.getReplayClient().getSeriesClient().getSeriesApi();
        assertEquals("[500]", ids(series.loadSeriesList().blockingGet()).toString());
        List<SeasonInterface<EpisodeInterface>> seasons = series.loadSeries(500).blockingGet().getItems().get();
        // Series 500 has seasons 501 and 502, and the second one reports index 2; season 501 holds
        // episodes 2001 and 2002.
        assertEquals("[501, 502]", ids(seasons).toString());
        assertEquals(2, seasons.get(1).getIndex());
        List<EpisodeInterface> episodes = series.loadSeason(501).blockingGet().getItems().get();
        assertEquals("[2001, 2002]", ids(episodes).toString());
        assertEquals(2, episodes.get(1).getEpisodeNumber());
    }

    @Test
    public void downloadData() {
        DownloadData download = web.getContentApi().getDownloadData(1001, null, "HD").blockingGet();
        assertTrue(download.getUrl(), download.getUrl().contains("/files/1001.mp4"));
        // Any positive size passes; the exact size is not checked.
        assertTrue(download.getFileSize() > 0);
    }

    @Test
    public void playbackPositionIsSavedAndReadBack() {
        logIn("user@example.com", "secret");
        assertTrue(web.getContentApi().getPlaybackStatus(1002, 42500).blockingGet());
        // 42500 is reported and 42000 is expected back, so the value read is not the exact one
        // sent.
        assertEquals(42000L, (long) web.getContentApi().getContent(1002).blockingGet().getLastPosition().get());
    }

    @Test
    public void savedPurchaseAnswersWithTheSubscribedCustomer() {
        String uid = logIn("other@example.com", "other-pass");
        // A new login shows that the account has no valid subscription before the purchase is
        // saved.
        assertTrue(!web.getCustomerApi().login("other@example.com", "other-pass").blockingGet().getHasValidSubscription());
        PurchaseInterface purchase = new PurchaseInterface() {
            @Override
            public String getOriginalJson() {
                // A stub with just the JSON and signature the interface asks for, naming the video
                // monthly product.
                return "{\"orderId\":\"GPA.1\",\"productId\":\"replaytv.video.monthly\",\"purchaseState\":0,\"purchaseToken\":\"t\"}";
            }

            @Override
            public String getSignature() {
                return "sig";
            }
        };
        // Built from the same base URL and client id; no token is passed to it, yet the response
        // names the logged-in customer.
        BillingGoogleClient billing = new BillingGoogleClient(ReplayTvMobileClient.getBaseUrl(), Handset.getClientId());
        BillingResponseInterface response = billing.getBillingApi().savePurchase(purchase).blockingGet();
        assertTrue(response.isSuccessful());
        // The saved purchase answers with the customer logged in above, now subscribed, whose
        // first subscription is named Video.
        assertEquals(uid, response.getCustomer().getUid());
        assertTrue(response.getCustomer().getHasValidSubscription());
        assertEquals("Video", response.getCustomer().getSubscriptions().get(0).getName());
    }
}
