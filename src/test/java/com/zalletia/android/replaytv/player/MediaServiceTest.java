/*
 * Drives playback end to end against one BackendServer started for the whole class, whose base URL
 * goes into the replaytv.api.base system property before any setUp builds the app's singletons.
 * Each test starts with a logged-in customer. It then puts content, an episode, a channel or a
 * downloaded episode on the app's PlaylistManager and plays it on a local VideoView through
 * playLocally. Every wait goes through MediaServiceHost.await, which hands started-service intents
 * to MediaService while advancing the main looper. The assertions check the URL or file path the
 * played item used, and that a watch position reached the server.
 */
package com.zalletia.android.replaytv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import backend.BackendServer;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.devbrackets.android.playlistcore.service.PlaylistServiceCore;
import com.zalletia.android.infiniapp.download.FileDownloadCtrCryptoRandomAccessFile;
import com.zalletia.android.infiniapp.model.realm.InfiniModelContent;
import com.zalletia.android.infiniapp.model.realm.InfiniModelEpisode;
import com.zalletia.android.infiniapp.model.realm.InfiniModelFile;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelContentInterface;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelEpisodeInterface;
import com.zalletia.android.infiniapp.player.data.PlaylistItem;
import com.zalletia.android.infiniapp.player.playlist.VideoApi;
import com.zalletia.android.infiniapp.utils.ContextProvider;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;
import com.zalletia.android.replaytv.model.ReplayTvMobileSingleton;
import com.zalletia.android.replaytv.player.manager.PlaylistManager;
import com.zalletia.android.replaytvlib.model.realm.ModelCustomer;

import com.liulishuo.filedownloader.stream.FileDownloadOutputStream;

import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import io.realm.Realm;

import java.io.File;
import java.util.function.BooleanSupplier;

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
 * Playback as a video screen drives it: items put on the app's PlaylistManager play through
 * MediaService (ExoPlayer behind the ExoMedia stand-in).
 * Its own sandbox (instrumentedPackages): the app's singletons must point at this class's server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.zalletia.android.replaytv.player")
public class MediaServiceTest {

    /**
     * One instance serves every test in the class. startServer creates it and stopServer shuts it
     * down.
     */
    private static BackendServer server;
    private Application app;
    private Realm realm;
    private ModelCustomer customer;
    private PlaylistManager manager;
    /**
     * Built anew in each setUp, so neither its sent list nor its MediaService controller carries
     * over between tests. tearDown destroys that service.
     */
    private MediaServiceHost services;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
        // Set in a class-level hook, so it is in place before any setUp initializes
        // ReplayTvMobileSingleton and fetches the API.
        System.setProperty("replaytv.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        services = new MediaServiceHost(app);
        ContextProvider.setContext(app);
        ReplayTvMobileSingleton.getInstance().initialize(app);
        realm = Realm.k();
        ReplayTvMobileAppApi api = ReplayTvMobileAppApi.getInstance();
        // The inner get waits for the login answer and passes that customer to
        // updateCustomerAsync. The outer get waits again, so customer holds the updated record
        // that serverTimeCode later queries with.
        customer = get(api.getCustomerApi().updateCustomerAsync(realm,
                get(api.getCustomerApi().loginCustomer(realm, "user@example.com", "secret"))));
        // Fetched only after initialize, from the same singleton the app's screens use.
        manager = ReplayTvMobileSingleton.getInstance().getPlaylistManager();
    }

    @After
    public void tearDown() {
        services.destroy();
    }

    /**
     * Waits until the observer has either a value or an error, so an error ends the wait early and
     * assertNoErrors then fails the test. Otherwise the first emitted value is returned. If
     * nothing arrives within the host's 600 rounds, the host's own assertion fails first.
     */
    private <T> T get(Single<T> single) {
        TestObserver<T> observer = single.test();
        await(() -> observer.valueCount() + observer.errorCount() > 0);
        return observer.assertNoErrors().values().get(0);
    }

    /**
     * Every wait in this class goes through the host, not a plain looper idle. Intents sent to
     * MediaService are handed to it only inside the host's loop.
     */
    private void await(BooleanSupplier done) {
        services.await(done);
    }

    /**
     * Plays the current item on a local video view from 0.5 s (the server keeps whole seconds) until
     * the position advances past 1 s, then stops.
     */
    private PlaylistItem playLocally() {
        // No Cast session: the screen hands the manager its local video view.
        assertEquals(1, manager.getPlaybackLocation());
        manager.a(new VideoApi(new VideoView(app)));
        manager.a(500L, false);
        await(() -> manager.isPlaying() && manager.e().a() > 1000);
        // Taken before r() is called, while this item is still the manager's current one.
        PlaylistItem item = manager.k();
        manager.r();
        // Waits for the stop to finish so the next addContent and play start from a stopped
        // manager.
        await(manager::isStopped);
        return item;
    }

    /** The content's watch position as the server gives it back. */
    private long serverTimeCode(InfiniModelContentInterface content) {
        // Zeroes the locally stored playback time inside a transaction, then reloads this
        // customer's record for the content or episode from the server and reads the stored time
        // again. A value above zero therefore reflects what the reload stored, not the position
        // left locally by playback.
        ReplayTvMobileAppApi api = ReplayTvMobileAppApi.getInstance();
        // Episodes go through loadCustomerEpisodeContent and the series API, other content through
        // loadCustomerContent and the content API. The type therefore picks both the local lookup
        // and the server reload.
        boolean episode = content instanceof InfiniModelEpisode;
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                (episode ? api.getCustomerApi().loadCustomerEpisodeContent(r, customer, (InfiniModelEpisodeInterface) content)
                        : api.getCustomerApi().loadCustomerContent(r, customer, content)).setPlaybackTime(0);
            }
        });
        if (episode) {
            get(api.getSeriesApi().loadCustomerEpisode(realm, customer, content.getDataId()));
            return api.getCustomerApi().loadCustomerEpisodeContent(realm, customer, (InfiniModelEpisodeInterface) content).getPlaybackTime();
        }
        get(api.getContentApi().loadCustomerContent(realm, customer, content.getDataId()));
        return api.getCustomerApi().loadCustomerContent(realm, customer, content).getPlaybackTime();
    }

    @Test
    public void contentEpisodeAndChannelPlayFromTheServersUrlAndSaveTheWatchPosition() {
        ReplayTvMobileAppApi api = ReplayTvMobileAppApi.getInstance();
        manager.setCurrentType(2);

        InfiniModelContent content = get(api.getContentApi().loadCustomerContent(realm, customer, 1001));
        manager.addContent(content);
        assertTrue(playLocally().d().endsWith("/vod/1001-preview.mp4"));
        // Polled rather than checked once: each round zeroes the local copy and reloads, until the
        // server returns a saved position.
        await(() -> serverTimeCode(content) > 0);

        InfiniModelEpisode episode = get(api.getSeriesApi().loadCustomerEpisode(realm, customer, 2001));
        manager.addContent(episode);
        assertTrue(playLocally().d().endsWith("/vod/2001-preview.mp4"));
        await(() -> serverTimeCode(episode) > 0);

        // For the channel only its live URL is asserted; no watch position is checked.
        manager.addChannel(get(api.getChannelApi().loadChannelForCustomer(realm, customer, 10)));
        assertTrue(playLocally().d().endsWith("/live/10.mp4"));
    }

    @Test
    public void aDownloadedEncryptedEpisodePlaysFromItsLocalFile() throws Exception {
        ReplayTvMobileAppApi api = ReplayTvMobileAppApi.getInstance();
        InfiniModelEpisode episode = get(api.getSeriesApi().loadCustomerEpisode(realm, customer, 2002));
        // The download as the app prepares it; its bytes written through the download's encrypting
        // output stream, then marked complete.
        get(api.getSeriesApi().getInfiniSeriesApi().getInfiniApi().getContentApi().startDownload(realm, episode));
        // The file record that startDownload created for raw content 2002. Its path is where the
        // clip is written, and what playback must use.
        InfiniModelFile file = realm.a(InfiniModelFile.class).a("rawContentId", 2002L).d();
        FileDownloadOutputStream out = new FileDownloadCtrCryptoRandomAccessFile.Creator(Realm.l())
                .create(new File(file.getFilePath()));
        // The clip comes from the test resources that sit beside BackendServer.
        byte[] clip = BackendServer.class.getResourceAsStream("/backend/clip.mp4").readAllBytes();
        out.write(clip, 0, clip.length);
        // Flushed and synced before close, so the whole clip is on disk before playback opens the
        // file.
        out.flushAndSync();
        out.close();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                // Changed inside a transaction, since a managed Realm object can be modified only
                // there.
                file.setDownloadStatus(11);
            }
        });

        manager.setCurrentType(2);
        manager.addContent(episode);
        PlaylistItem item = playLocally();
        // The played item's e() equals the downloaded file's path, so playback read the local
        // file.
        assertEquals(file.getFilePath(), item.e());
        // No media URL was asked of the server.
        assertNull(item.getPrimaryUrl());
    }
}
