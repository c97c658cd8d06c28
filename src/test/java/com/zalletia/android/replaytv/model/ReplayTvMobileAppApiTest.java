/*
 * Exercises ReplayTvMobileAppApi end to end: requests go to a BackendServer, and their results are
 * stored in a Realm that each test opens under a new UUID string and closes afterwards. Results
 * arrive through the main looper, so the run helper idles it until the observer sees a value, an
 * error or completion; get, first and errorCode then read that outcome. Login, registration and
 * sync set the shared token, which tearDown resets. The tests then read back what the API stored:
 * customers and access rights, replay rows, channels, series, watch positions and download
 * preferences.
 */
package com.zalletia.android.replaytv.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import backend.BackendServer;

import com.zalletia.android.infiniapp.api.exceptions.ApiErrorException;
import com.zalletia.android.infiniapp.model.AuthenticationParams;
import com.zalletia.android.infiniapp.model.realm.InfiniAppRealmModule;
import com.zalletia.android.infiniapp.model.realm.InfiniModelChannel;
import com.zalletia.android.infiniapp.model.realm.InfiniModelContent;
import com.zalletia.android.infiniapp.model.realm.InfiniModelGenericDataList;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSeason;
import com.zalletia.android.infiniapp.model.realm.InfiniModelSeries;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelInAppPurchaseInterface;
import com.zalletia.android.infiniapp.model.InfiniApi;
import com.zalletia.android.infiniapp.utils.ContextProvider;
import com.zalletia.android.infiniapp.utils.Handset;
import com.zalletia.android.replaytv.api.ReplayTvMobileClient;
import com.zalletia.android.replaytvlib.model.realm.LiveFragmentChannel;
import com.zalletia.android.replaytvlib.model.realm.ModelCustomer;
import com.zalletia.android.replaytvlib.model.realm.ReplayTvRealmModule;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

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
 * The data layer (ReplayTvMobileAppApi over InfiniApi, InfiniReplayApi, InfiniSeriesApi) against
 * the backend replacement, storing into the Realm stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReplayTvMobileAppApiTest {

    private static BackendServer server;
    private ReplayTvMobileAppApi api;
    private Realm realm;

    @BeforeClass
    public static void startServer() {
        // No base-URL property is set: the API is built straight from this server's URL in setUp.
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.setContext(app);
        // An API of its own over a client of the test's server: the app's singletons may point at
        // another test's server.
        api = new ReplayTvMobileAppApi(new ReplayTvMobileClient(server.baseUrl(), Handset.getClientId()) {});
        // Realm.init has to run before getInstance opens a Realm.
        Realm.init(app);
        realm = Realm.getInstance(new RealmConfiguration.Builder().a("data-" + UUID.randomUUID())
                .a(new InfiniAppRealmModule(), new ReplayTvRealmModule()).a());
    }

    @After
    public void tearDown() {
        realm.close();
        AuthenticationParams.getInstance().setToken(null);
    }

    /** Runs the request; its result comes back on the main looper, which the test idles. */
    private static <T> TestObserver<T> run(TestObserver<T> observer) {
        // At most 2000 rounds of idling plus a 5 ms sleep, about 10 seconds of sleep in all. If
        // nothing arrives by then, the observer is returned empty and the caller's get(0) fails.
        for (int i = 0; i < 2000 && observer.valueCount() + observer.errorCount() + observer.completions() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt becomes an assertion failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        return observer;
    }

    private static <T> T get(Single<T> single) {
        // Errors are checked before the value is read; first skips that check, so an error there
        // shows up as an empty value list.
        return run(single.test()).assertNoErrors().values().get(0);
    }

    private static <T> T first(Observable<T> observable) {
        return run(observable.test()).values().get(0);
    }

    private static int errorCode(Completable completable) {
        return ((ApiErrorException) run(completable.test()).errors().get(0)).getErrorCode();
    }

    private ModelCustomer login(String email, String password) {
        ModelCustomer customer = get(api.getCustomerApi().loginCustomer(realm, email, password));
        // The customer returned by login goes through updateCustomerAsync, and that call's result
        // is what the tests use.
        return get(api.getCustomerApi().updateCustomerAsync(realm, customer));
    }

    private InfiniApi infiniApi() {
        // The underlying InfiniApi is reached through the series API.
        return api.getSeriesApi().getInfiniSeriesApi().getInfiniApi();
    }

    private static List<String> names(RealmResults<InfiniModelGenericDataList> rows) {
        List<String> names = new ArrayList<>();
        for (InfiniModelGenericDataList row : rows) {
            names.add(row.getName());
        }
        return names;
    }

    @Test
    public void syncDataStoresProductsAndCustomerAndSetsToken() {
        get(api.getDataApi().syncData(RuntimeEnvironment.getApplication(), realm));

        List<String> skus = new ArrayList<>();
        // After sync the stored products are exactly three, one of them the service monthly
        // product.
        for (InfiniModelInAppPurchaseInterface purchase : api.getDataApi().listInAppPurchases(realm)) {
            skus.add(purchase.getProductId());
        }
        assertTrue(skus.contains("replaytv.service.monthly"));
        assertEquals(3, skus.size());
        String cuid = api.getCustomerApi().loadCustomer(realm).getCustomerName();
        assertTrue(cuid.startsWith("a-"));
        // Sync also makes the stored customer name, which starts with a-, the shared token.
        assertEquals(cuid, AuthenticationParams.getInstance().getToken());
    }

    @Test
    public void loginStoresCustomerWithAccessRightsAndLogoutClearsIt() {
        login("user@example.com", "secret");

        ModelCustomer stored = api.getCustomerApi().loadCustomer(realm);
        assertEquals("user@example.com", stored.getCustomerEmail());
        // Login makes c-0001 the token.
        assertEquals("c-0001", AuthenticationParams.getInstance().getToken());
        // The account has no subscription: no access right.
        assertFalse(stored.hasReplayAccess() || stored.hasLiveAccess() || stored.hasSeriesOnDemandAccess());

        api.getCustomerApi().logout(realm);
        // After logout, loadCustomer still returns a customer, with an empty email.
        assertEquals("", api.getCustomerApi().loadCustomer(realm).getCustomerEmail());
    }

    @Test
    public void registerStoresNewCustomerAndRefusesKnownEmail() {
        ModelCustomer customer = get(api.getCustomerApi().register(realm, "new@example.com", "pass1234"));
        get(api.getCustomerApi().updateCustomerAsync(realm, customer));
        assertEquals("new@example.com", api.getCustomerApi().loadCustomer(realm).getCustomerEmail());

        Throwable error = run(api.getCustomerApi().register(realm, "user@example.com", "x").test()).errors().get(0);
        // The email of the existing account is refused with code 12.
        assertEquals(12, ((ApiErrorException) error).getErrorCode());
    }

    @Test
    public void passwordResetForKnownAndUnknownEmail() {
        run(api.getCustomerApi().requestPasswordReset("user@example.com").test()).assertComplete();
        // A known email completes; an unknown one ends with code 15.
        assertEquals(15, errorCode(api.getCustomerApi().requestPasswordReset("nobody@example.com")));
    }

    @Test
    public void replayRowsAreStoredAndStaleRowRemoved() {
        ModelCustomer customer = api.getCustomerApi().loadCustomer(realm);
        // A home row the server no longer sends (the server can't be told to drop one).
        realm.beginTransaction();
        // A row with updatedAt -1 that the backend never sends; the home list checked below must
        // not contain it.
        realm.createObject(InfiniModelGenericDataList.class, "stale").setUpdatedAt(-1L).setName("Ancienne");
        realm.commitTransaction();

        get(api.getReplayApi().listCustomerReplays(realm, customer));
        get(api.getReplayApi().listCustomerRecentReplays(realm, customer));
        get(api.getReplayApi().listCustomerPopularReplays(realm, customer));

        // Home rows and recent rows each keep the server's order; popular replays give three
        // entries.
        assertEquals(List.of("À la une", "Sport"), names(first(api.getReplayApi().listReplays(realm))));
        assertEquals(List.of("Info", "Documentaire"), names(first(api.getReplayApi().listRecentReplays(realm))));
        assertEquals(3, first(api.getReplayApi().listPopularReplays(realm)).size());
    }

    @Test
    public void liveChannelsWithSchedulesInServerOrder() {
        get(api.getChannelApi().loadCustomerChannelList(realm, api.getCustomerApi().loadCustomer(realm)));

        RealmResults<LiveFragmentChannel> live = realm.where(LiveFragmentChannel.class).findAll();
        assertEquals(3, live.size());
        long[] ids = {10, 11, 12};
        for (int i = 0; i < 3; i++) {
            // The order field starts at 1, so order i + 1 must hold the channel with ids[i]: order
            // 1 is channel 10 and order 3 is channel 12.
            InfiniModelChannel channel = realm.where(LiveFragmentChannel.class).equalTo("order", i + 1).findFirst().getChannel();
            assertEquals(ids[i], channel.getId());
            assertFalse(channel.getListSchedules().isEmpty());
        }
    }

    @Test
    public void seriesListSeriesSeasonsAndEpisodes() {
        ModelCustomer customer = api.getCustomerApi().loadCustomer(realm);
        assertEquals(1, get(api.getSeriesApi().loadCustomerSeriesList(realm, customer)).size());

        InfiniModelSeries series = get(api.getSeriesApi().loadCustomerSeries(realm, customer, 500));
        assertEquals(2, series.getSeasons().size());
        // Seasons are stored in the server's order, so 501 comes first.
        assertEquals(501, series.getSeasons().get(0).getSeasonId());

        InfiniModelSeason season = get(api.getSeriesApi().loadCustomerSeason(realm, customer, 502));
        assertEquals(2003, season.getEpisodes().get(0).getId());
        assertEquals(2004, season.getEpisodes().get(1).getId());
        // Loading season 502 from the Realm gives an object equal to the one the request returned.
        assertEquals(season, api.getSeriesApi().loadSeason(realm, 502));
    }

    @Test
    public void contentMediaUrlAndWatchPositionSavedAndReadBack() {
        ModelCustomer customer = login("user@example.com", "secret");
        InfiniModelContent content = get(api.getContentApi().loadCustomerContent(realm, customer, 1001));

        // The customer logged in above has no subscription, so the URL requested with html5_video
        // must end with the preview file.
        String url = get(infiniApi().getContentApi().getPlaybackUrl(customer.getCustomer(), content, "html5_video")).getUrl();
        // Without a subscription the customer gets the preview.
        assertTrue(url, url.endsWith("vod/1001-preview.mp4"));

        assertTrue(get(infiniApi().getContentApi().reportWatchTime(realm, customer.getCustomer(), content, 42000)));
        // The reported 42000 is stored at once in the customer's local content record.
        assertEquals(42000, api.getCustomerApi().loadCustomerContent(realm, customer, content).getPlaybackTime());
        // Loaded again, the position comes back from the server.
        realm.beginTransaction();
        // The local position is zeroed inside a transaction, so the value seen after reloading can
        // only have come from the server.
        api.getCustomerApi().loadCustomerContent(realm, customer, content).setPlaybackTime(0);
        realm.commitTransaction();
        get(api.getContentApi().loadCustomerContent(realm, customer, 1001));
        assertEquals(42000, api.getCustomerApi().loadCustomerContent(realm, customer, content).getPlaybackTime());
    }

    @Test
    public void downloadSettingsReadFromPreferences() {
        // With no preferences set, downloads need Wi-Fi and the quality is HD.
        assertFalse(api.getCustomerApi().isDownloadWithoutWifiAllowed());
        assertEquals("HD", infiniApi().getCustomerApi().getDownloadQuality());

        // commit writes synchronously, so the reads just after see both values; turning the HD
        // flag off gives SD.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("prefs_app_settings_download_without_wifi", true)
                .putBoolean("prefs_app_settings_download_hd", false).commit();
        assertTrue(api.getCustomerApi().isDownloadWithoutWifiAllowed());
        assertEquals("SD", infiniApi().getCustomerApi().getDownloadQuality());
    }
}
