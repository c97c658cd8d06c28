/*
 * Exercises the video screens of a subscribed customer under Robolectric, hosting each fragment in
 * the test's own Host activity rather than HomeActivity. Before each test, the launcher runs to
 * completion, a purchase is saved through BillingGoogleClient against BackendServer and applied to
 * the stored customer, and the app's PlaylistManager is taken from ReplayTvMobileSingleton. A
 * MediaServiceHost collects the intents sent to the media service and supplies the polling that
 * await uses. open() shows a screen and taps its button. playThenLeave presses Back once playback
 * is under way and reads the saved position back from the default Realm.
 */
package com.zalletia.android.replaytv.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.content.ComponentName;
import android.os.Looper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import backend.BackendServer;

import com.devbrackets.android.playlistcore.service.RemoteActions;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.zalletia.android.infiniapp.app.SupportFragmentManagerProvider;
import com.zalletia.android.infiniapp.billing.PurchaseInterface;
import com.zalletia.android.infiniapp.billing.google.api.BillingGoogleClient;
import com.zalletia.android.infiniapp.billing.model.interfaces.BillingResponseInterface;
import com.zalletia.android.infiniapp.player.playlist.RemoteVideoApi;
import com.zalletia.android.infiniapp.player.widget.LocalVideoView;
import com.zalletia.android.infiniapp.player.widget.VideoControlsMobile;
import com.zalletia.android.infiniapp.utils.Handset;
import com.zalletia.android.replaytv.R;
import com.zalletia.android.replaytv.ShadowGoogleApiAvailability;
import com.zalletia.android.replaytv.api.ReplayTvMobileClient;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytv.model.ReplayTvMobileSingleton;
import com.zalletia.android.replaytv.ui.activities.LauncherActivity;
import com.zalletia.android.replaytv.ui.fragments.ContentDetailsFragment;
import com.zalletia.android.replaytv.ui.fragments.ContentVideoFragment;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.zalletia.android.infiniapp.model.realm.InfiniModelFile;
import com.zalletia.android.infiniapp.player.data.ContentPlaylistItem;
import com.zalletia.android.replaytv.player.manager.PlaylistManager;
import com.zalletia.android.replaytv.player.MediaServiceHost;
import com.zalletia.android.replaytv.ui.fragments.DownloadsFragment;
import com.zalletia.android.replaytv.ui.fragments.EpisodeDetailsFragment;
import com.zalletia.android.replaytv.ui.fragments.EpisodeVideoFragment;
import com.zalletia.android.replaytv.ui.fragments.LiveVideoFragment;
import com.zalletia.android.replaytv.ui.items.DownloadedEpisodeItem;

import io.reactivex.observers.TestObserver;
import io.realm.Realm;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The video screens against the backend replacement, for a subscribed customer (the Service
 * subscription, which gives every access, bought as the app's billing client does): playback runs
 * through the playlist manager and MediaService (its started intents handed to it; on the stand-in
 * Cast device while a session is on), stopped and its position saved on leaving; downloads from the
 * episode screen into the Downloads screen.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the download first: the app sets up its downloader and network observer once, on the first test's application
@Config(instrumentedPackages = "com.zalletia.android.replaytv.ui", qualifiers = "w1200dp-h2000dp")
public class VideoScreensTest {

    /**
     * Shared across the class; its base URL is set as replaytv.api.base before any test starts the
     * app.
     */
    private static BackendServer server;
    /**
     * The test's own Host activity, which takes HomeActivity's place for these screens.
     */
    private Host home;
    private Application app;
    private PlaylistManager manager;
    /**
     * Keeps the intents sent to the media service, in send order, in its sent list. A new one is
     * created before each test and destroyed after it.
     */
    private MediaServiceHost services;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
        System.setProperty("replaytv.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startSubscribed() {
        app = RuntimeEnvironment.getApplication();
        services = new MediaServiceHost(app);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher must finish its setup; the activity it would start is not used, and Host is
        // built in its place.
        await(() -> launcher.isFinishing());
        home = Robolectric.buildActivity(Host.class).setup().get();
        idle();

        Realm realm = Realm.getDefaultInstance();
        BillingResponseInterface response = new BillingGoogleClient(ReplayTvMobileClient.getBaseUrl(), Handset.getClientId())
                .getBillingApi().savePurchase(new PurchaseInterface() {
                    @Override
                    public String getOriginalJson() {
                        // A purchase of the service SKU. blockingGet waits on this thread for the
                        // server's answer to the save.
                        return "{\"orderId\":\"GPA.1\",\"productId\":\"replaytv.service.monthly\",\"purchaseState\":0,\"purchaseToken\":\"t\"}";
                    }

                    @Override
                    public String getSignature() {
                        return "sig";
                    }
                }).blockingGet();
        // Applying the billing response to the stored customer is asynchronous; the test waits for
        // its single value before closing the Realm.
        TestObserver<?> subscribed = ReplayTvMobileAppApi.getInstance().getCustomerApi()
                .applyBillingCustomerAsync(realm, response).test();
        await(() -> subscribed.valueCount() == 1);
        realm.close();
        // Taken from the app's singleton after setup, so it is the manager that the screens drive.
        manager = ReplayTvMobileSingleton.getInstance().getPlaylistManager();
    }

    @After
    public void logOut() {
        // Ends this test's MediaServiceHost before the customer is logged out for the next test.
        services.destroy();
        Realm realm = Realm.getDefaultInstance();
        ReplayTvMobileAppApi.getInstance().getCustomerApi().logout(realm);
        realm.close();
    }

    @Test
    public void playFromContentDetailsStartsTheMediaServiceOnTheContentAndLeavingStopsIt() {
        // Content 1002 is served by BackendServer; tapping play replaces the details screen with
        // the video screen.
        open(ContentDetailsFragment.newInstance(1002), R.id.content_fab_play);
        assertTrue(current() instanceof ContentVideoFragment);
        await(() -> !services.sent.isEmpty());
        Intent start = lastSent();
        assertEquals(RemoteActions.ACTION_START_SERVICE, start.getAction());
        // The first play of this item starts at position 0.
        assertEquals(0L, start.getLongExtra(RemoteActions.ACTION_EXTRA_SEEK_POSITION, -1));
        assertEquals(1002L, manager.k().a());
        LocalVideoView video = current().getView().findViewById(R.id.player_local_video_view);
        assertTrue(video.getVideoControls() instanceof VideoControlsMobile);
        assertEquals(View.VISIBLE, video.getVideoControls().findViewById(R.id.exomedia_controls_fullscreen_btn).getVisibility());
        // The saved position is positive because playThenLeave waits until playback is past one
        // second before leaving.
        long saved = playThenLeave();
        assertTrue(saved > 0);

        // Resume playback (on by default) starts where the customer left; off, from the start.
        open(ContentDetailsFragment.newInstance(1002), R.id.content_fab_play);
        await(() -> !services.sent.isEmpty());
        assertEquals(saved, lastSent().getLongExtra(RemoteActions.ACTION_EXTRA_SEEK_POSITION, -1));
        playThenLeave();
        // Writes the resume preference straight to the default SharedPreferences. commit writes
        // synchronously, so the next open already reads it as off.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(app.getString(R.string.prefs_app_settings_player_resume_playback_key), false).commit();
        open(ContentDetailsFragment.newInstance(1002), R.id.content_fab_play);
        await(() -> !services.sent.isEmpty());
        assertEquals(0L, lastSent().getLongExtra(RemoteActions.ACTION_EXTRA_SEEK_POSITION, -1));
        playThenLeave();
    }

    @Test
    public void anEpisodeAndALiveChannelPlayFromTheirScreens() {
        open(EpisodeDetailsFragment.newInstance(2001), R.id.content_fab_play);
        assertTrue(current() instanceof EpisodeVideoFragment);
        assertTrue(playThenLeave() > 0);

        // A live channel starts playing as soon as its fragment is attached, without a button tap.
        home.attachFragment(LiveVideoFragment.newInstance(10));
        await(() -> manager.isPlaying());
        assertTrue(manager.k().d().endsWith("/live/10.mp4"));
        // Back pops the live screen, which must leave the manager stopped.
        home.onBackPressed();
        await(manager::isStopped);
    }

    @Test
    public void aDownloadFromTheEpisodeScreenWaitsForWifiThenPlaysFromDownloads() {
        // The downloader's service (its own process on a device) answers the downloader's bind.
        FileDownloadService downloads = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), downloads.onBind(new Intent()));
        // Each of the two storage directories reports 1000 blocks total, free and available, so
        // neither reports itself as full.
        ShadowStatFs.registerStats(app.getFilesDir(), 1000, 1000, 1000);
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1000, 1000, 1000);

        // Robolectric's network is mobile and downloads are over Wi-Fi only by default: the queue waits.
        open(EpisodeDetailsFragment.newInstance(2002), R.id.content_fab_download);
        Realm realm = Realm.getDefaultInstance();
        await(() -> realm.a(InfiniModelFile.class).a("rawContentId", 2002L).d() != null);
        InfiniModelFile model = realm.a(InfiniModelFile.class).a("rawContentId", 2002L).d();
        // The path recorded for the queued download; nothing may exist there while the queue
        // waits.
        File file = new File(model.getFilePath());
        // Twenty-five calls with a condition that is already true, so the check below runs only
        // after these rounds. The status must not yet be 11, the value the later wait takes as
        // finished.
        for (int i = 0; i < 25; i++) {
            await(() -> true);
        }
        assertTrue(!file.exists() && model.getDownloadStatus() != 11);

        // Downloads lists the queued item before it finishes, so the list has one row.
        home.attachFragment(DownloadsFragment.newInstance(0));
        row();
        assertEquals(1, list().getAdapter().getItemCount());

        // Wi-Fi comes up: the app's connectivity observer, on the context the app set up with, resumes the queue.
        ConnectivityManager connectivity = FileDownloadHelper.getAppContext().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Each callback the app registered is invoked by hand with the new active network, which
        // is how the observer learns of Wi-Fi here.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        // Status 11 is the state after which the file is expected on disk.
        await(() -> model.getDownloadStatus() == 11);
        assertTrue(file.exists());

        // Played from Downloads from the encrypted file, no media URL asked of the server.
        row().playButton.performClick();
        await(() -> manager.isPlaying());
        assertEquals(model.getFilePath(), manager.k().e());
        assertNull(manager.k().getPrimaryUrl());
        playThenLeave();

        // Deleted from Downloads: the file and its row go, the list empties.
        row().deleteButton.performClick();
        // The row deletion is asynchronous, so the wait is on the adapter becoming empty before
        // the file and the Realm row are checked.
        await(() -> list().getAdapter().getItemCount() == 0);
        assertTrue(!file.exists() && realm.a(InfiniModelFile.class).a("rawContentId", 2002L).d() == null);
        realm.close();
    }

    /** Play services present (a sandbox of its own: the app's singleton, and its manager, start on this test's application). */
    @Test
    @Config(shadows = ShadowGoogleApiAvailability.class)
    public void withACastSessionPlayFromContentDetailsPlaysOnTheRemoteClient() {
        CastSession session = CastContext.a(app).b().startSession("Living room TV");
        open(ContentDetailsFragment.newInstance(1003), R.id.content_fab_play);
        await(() -> session.a().m());
        assertTrue(manager.n() instanceof RemoteVideoApi);
        // The content id handed to the remote client is the item's media URL, which for content
        // 1003 ends in /vod/1003.mp4.
        assertEquals(manager.k().getMediaUrl().getUrl(), session.a().i().getContentId());
        assertTrue(session.a().i().getContentId().endsWith("/vod/1003.mp4"));
    }

    /** Opens the screen, then taps the button. */
    private void open(Fragment screen, int button) {
        home.attachFragment(screen);
        idle();
        // Cleared after the screen is shown, so lastSent sees only intents from the tap onward.
        // The wait below ends once the screen has been replaced or its button is disabled. Each
        // pass in which the button is enabled clicks it, and the trailing && false keeps the
        // condition false after a click, so polling goes on.
        services.sent.clear();
        // Tapped again until the screen has loaded its item and answers.
        await(() -> current() != screen || screen.getView() != null && (!screen.getView().findViewById(button).isEnabled()
                || screen.getView().findViewById(button).performClick() && false));
    }

    /** Plays the screen's item until past 1 s, leaves; the position saved for it. */
    private long playThenLeave() {
        await(() -> manager.isPlaying() && manager.e().a() > 1000);
        // The item is taken before Back, because leaving the screen stops the manager.
        ContentPlaylistItem item = (ContentPlaylistItem) manager.k();
        home.onBackPressed();
        await(manager::isStopped);
        // Once the manager reports stopped, the last intent sent must be the stop action.
        assertEquals(RemoteActions.ACTION_STOP, lastSent().getAction());
        Realm realm = Realm.getDefaultInstance();
        // The saved playback time is read from the content link between the stored customer and
        // this item's content.
        long saved = ReplayTvMobileAppApi.getInstance().getContentApi().loadCustomerContentLink(realm,
                ReplayTvMobileAppApi.getInstance().getCustomerApi().loadCustomer(realm), item.getContent()).getPlaybackTime();
        realm.close();
        return saved;
    }

    private RecyclerView list() {
        return current().getView().findViewById(R.id.list_recycler_view);
    }

    private DownloadedEpisodeItem.ViewHolder row() {
        // Waits until Downloads is on screen and its first row is bound;
        // findViewHolderForAdapterPosition returns null until layout has placed the row.
        await(() -> current() instanceof DownloadsFragment && list() != null && list().findViewHolderForAdapterPosition(0) != null);
        return (DownloadedEpisodeItem.ViewHolder) list().findViewHolderForAdapterPosition(0);
    }

    /** The screens' host: a container that the fragments replace one another in, with Back. */
    public static class Host extends FragmentActivity implements SupportFragmentManagerProvider {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, so the fragments' views inflate with the
            // app's styles.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // The container takes R.id.fragment_container, the id used by the fragments'
            // transactions and by current().
            container.setId(R.id.fragment_container);
            setContentView(container);
        }

        @Override
        public void attachFragment(Fragment fragment) {
            // Each replace is added to the back stack, so onBackPressed returns to the previous
            // screen and leaves the current one; the tests rely on this to stop playback.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment)
                    .addToBackStack(null).commit();
        }
    }

    private Intent lastSent() {
        // The last intent in send order; this throws if none was sent since the last clear.
        return services.sent.get(services.sent.size() - 1);
    }

    private Fragment current() {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void await(BooleanSupplier condition) {
        // Delegates to MediaServiceHost's own polling.
        services.await(condition);
    }
}
