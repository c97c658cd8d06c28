/*
 * Runs the download path against a local BackendServer under Robolectric. A prepared task for an
 * episode is queued on a paused serial queue, then checked to start only after resume and to store
 * bytes that differ from the served clip but decrypt back to it with the key and IV saved in
 * Realm. Two more tests check that preparing again keeps the key and IV, and that a size beyond
 * the free space is refused and leaves no file row.
 */
package com.zalletia.android.infiniapp.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import backend.BackendServer;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zalletia.android.infiniapp.api.InfiniWebClient;
import com.zalletia.android.infiniapp.api.model.DownloadData;
import com.zalletia.android.infiniapp.model.realm.InfiniAppRealmModule;
import com.zalletia.android.infiniapp.model.realm.InfiniModelEpisode;
import com.zalletia.android.infiniapp.model.realm.InfiniModelFile;
import com.zalletia.android.infiniapp.player.core.upstream.crypto.AesCipherDataSource;
import com.zalletia.android.infiniapp.utils.ContextProvider;
import com.zalletia.android.infiniapp.utils.Handset;
import com.zalletia.android.infiniapp.utils.exceptions.NotEnoughFreeSpaceException;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

/**
 * An episode downloaded from the backend replacement through the serial queue into an AES-CTR
 * encrypted file, with its state in Realm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptedDownloadTest {

    /**
     * One server serves every test in the class; it starts before the first test and stops after
     * the last.
     */
    private static BackendServer server;
    private Application app;
    private RealmConfiguration config;
    private Realm realm;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ContextProvider.setContext(app);
        Realm.init(app);
        // A random Realm name gives each test its own empty file, so rows from one test never show
        // up in another.
        config = new RealmConfiguration.Builder().a(UUID.randomUUID().toString()).a(new InfiniAppRealmModule()).a();
        realm = Realm.b(config);
    }

    private static DownloadData downloadData(long contentId) {
        // Fetches synchronously, so the test has the server's download data before it prepares a
        // task.
        return new InfiniWebClient(server.baseUrl(), Handset.getClientId()).getContentApi().getDownloadData(contentId, null, "HD").blockingGet();
    }

    private static InfiniModelEpisode episode(long id) {
        // An unmanaged episode carrying only its id is all the prepare step is given here.
        InfiniModelEpisode episode = new InfiniModelEpisode();
        episode.setId(id);
        return episode;
    }

    private static void idleFor(long millis) throws InterruptedException {
        // The loop runs at least once: idleFor(500) makes about 50 rounds of 10 ms, each moving
        // the main looper's clock and real time forward together.
        long end = System.currentTimeMillis() + millis;
        do {
            // The downloader posts its callbacks with delays: the main looper's clock moves on too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    @Test
    public void pausedQueueDownloadsTheEpisodeEncryptedOnceResumed() throws Exception {
        // The downloader set up as ReplayTvMobileSingleton.initialize does. Its service (its own
        // process on a device) runs here: its binder answers the downloader's bindService.
        FileDownloader.setupOnApplicationOnCreate(app)
                .outputStreamCreator(new FileDownloadCtrCryptoRandomAccessFile.Creator(config));
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        // The downloader asks StatFs for the free space, which Robolectric reports only when told.
        ShadowStatFs.registerStats(app.getFilesDir(), 1000, 1000, 1000);

        // The queue is created with true, and the test expects it to hold the task until
        // resumeSerialQueue below.
        DownloadUtils.setSerialQueue(new DownloadSerialQueue(true));
        BaseDownloadTask task = new PrepareDownloadTask(realm, episode(2001), 1, 1).apply(downloadData(2001));
        // Both listeners are attached before enqueueing, each with the test's Realm configuration.
        task.setListener(new DownloadListener(config)).addFinishListener(new DownloadTaskFinishListener(config));
        DownloadUtils.enqueueTask(task);

        // The file row already exists once the task is prepared, so its path can be read before
        // any byte is downloaded.
        InfiniModelFile model = realm.a(InfiniModelFile.class).a("rawContentId", 2001L).d();
        File file = new File(model.getFilePath());
        // Half a second with the queue paused: the task status is still 0 and nothing is on disk.
        idleFor(500);
        assertEquals(0, task.getStatus());
        assertFalse(file.exists());

        DownloadUtils.resumeSerialQueue();
        // Polls at most 600 times at 50 ms, about 30 s of waiting, and stops early once the row's
        // status is 11.
        for (int i = 0; i < 600 && model.getDownloadStatus() != 11; i++) {
            idleFor(50);
        }
        assertEquals(11, model.getDownloadStatus());
        assertEquals(0, model.getTaskId());

        byte[] served = BackendServer.class.getResourceAsStream("/backend/clip.mp4").readAllBytes();
        byte[] stored = Files.readAllBytes(file.toPath());
        // Same length but different bytes: the CTR stream keeps the size and changes the content.
        assertEquals(served.length, stored.length);
        assertFalse(Arrays.equals(served, stored));

        // Reading back through the stored key and IV undoes the encryption; read returns -1 at the
        // end of the file, and the chunks of up to 1000 bytes add up to the clip.
        AesCipherDataSource source = new AesCipherDataSource(model.getKey(), model.getIv(), new FileDataSource());
        source.open(new DataSpec(Uri.fromFile(file)));
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        byte[] buffer = new byte[1000];
        for (int n; (n = source.read(buffer, 0, buffer.length)) != -1; ) {
            plain.write(buffer, 0, n);
        }
        source.close();
        assertArrayEquals(served, plain.toByteArray());
    }

    @Test
    public void preparingTheSameEpisodeAgainKeepsTheFilesKey() {
        FileDownloader.setup(app);
        new PrepareDownloadTask(realm, episode(2001), 1, 1).apply(downloadData(2001));
        InfiniModelFile model = realm.a(InfiniModelFile.class).a("rawContentId", 2001L).d();
        // Copies are taken so the later comparison holds the first prepare's values.
        byte[] key = model.getKey().clone();
        byte[] iv = model.getIv().clone();

        // A partial file already written stays readable: its key and IV are not replaced.
        new PrepareDownloadTask(realm, episode(2001), 1, 1).apply(downloadData(2001));
        assertArrayEquals(key, model.getKey());
        assertArrayEquals(iv, model.getIv());
    }

    @Test
    public void aDownloadLargerThanTheFreeSpaceFails() {
        DownloadData served = downloadData(2002);
        // The served data is copied except for its size, which is set to Long.MAX_VALUE, more than
        // any free space can be.
        DownloadData tooLarge = DownloadData.builder().setContentId(2002).setUrl(served.getUrl())
                .setStatus(served.getStatus()).setHashMd5(served.getHashMd5()).setFileSize(Long.MAX_VALUE).build();

        assertThrows(NotEnoughFreeSpaceException.class,
                () -> new PrepareDownloadTask(realm, episode(2002), 1, 1).apply(tooLarge));
        // This query has no field filter, so it expects no file row of any content after the
        // refused prepare.
        assertNull(realm.a(InfiniModelFile.class).d());
    }
}
