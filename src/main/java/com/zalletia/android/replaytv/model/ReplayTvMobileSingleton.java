/*
 * Holds process-wide setup and shared services. initialize configures Apollo, the Realm database,
 * encrypted mp4 and mp3 sources, and the file downloader with a service listener. It also gives
 * the data API its Realm and watches the network to pause or resume the download queue. The
 * download queue, listeners and playlist manager are memoized suppliers, built on first request
 * and reused afterwards. initialize must run before any getter, because the suppliers stay null
 * until then.
 */
package com.zalletia.android.replaytv.model;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.devbrackets.android.exomedia.ExoMedia;
import com.devbrackets.android.exomedia.core.source.MediaSourceProvider;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lorsalix.apollo.core.Apollo;
import com.lorsalix.apollo.generate.ApolloBinderGeneratorImpl;
import com.zalletia.android.infiniapp.download.DownloadListener;
import com.zalletia.android.infiniapp.download.DownloadSerialQueue;
import com.zalletia.android.infiniapp.download.DownloadTaskFinishListener;
import com.zalletia.android.infiniapp.download.FileDownloadCtrCryptoRandomAccessFile;
import com.zalletia.android.infiniapp.model.realm.InfiniAppRealmModule;
import com.zalletia.android.infiniapp.player.source.builder.EncryptedMediaSourceBuilder;
import com.zalletia.android.infiniapp.utils.ContextProvider;
import com.zalletia.android.replaytv.player.manager.PlaylistManager;
import com.zalletia.android.replaytv.utils.ReplayTvMobileDownloadUtils;
import com.zalletia.android.replaytvlib.model.realm.ReplayTvRealmModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class ReplayTvMobileSingleton {

    /**
     * Null until initialize runs; each supplier builds its object on the first get() and returns
     * that same object after.
     */
    protected Supplier<DownloadSerialQueue> downloadQueue;
    protected Supplier<FileDownloadListener> downloadListener;
    protected Supplier<DownloadTaskFinishListener> taskFinishListener;
    protected Supplier<PlaylistManager> playlistManager;

    /**
     * Records whether the playlist manager was ever asked for, so releasePlaylist does not build
     * one just to release it.
     */
    protected AtomicBoolean playlistRequested = new AtomicBoolean(false);
    protected AtomicBoolean initialized = new AtomicBoolean(false);

    private ReplayTvMobileSingleton() {
    }

    public static ReplayTvMobileSingleton getInstance() {
        return ReplayTvMobileSingleton.LazyHolder.instance;
    }

    public void initialize(Application application) {

        // Returns at once after a completed call; the flag is set only once every step below has
        // run.
        if(initialized.get()) {
            return;
        }

        Context context = application.getApplicationContext();

        // === Apollo ===
        // initialize Apollo with OnMainThreadScheduler
        Apollo.a(AndroidSchedulers.mainThread(), ApolloBinderGeneratorImpl.b(), context);

        // === Realm Database ===
        Realm.init(context);

        // Create a new configuration
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .a("com.zalletia.android.replaytv")
                .a(new InfiniAppRealmModule(), new ReplayTvRealmModule())
                .a();

        // Use the config
        Realm.c(realmConfiguration);
        // This realm is the one handed to the data API further down.
        Realm realm = Realm.b(realmConfiguration);

        // === ExoMedia ===
        // Configure ExoPlayer
        ExoMedia.a(
                new MediaSourceProvider.SourceTypeBuilder(
                        new EncryptedMediaSourceBuilder(realmConfiguration),
                        ".mp4",
                        "*.mp4.*"
                )
        );

        // Same encrypted builder type and Realm configuration as the mp4 source, registered for
        // mp3 files.
        ExoMedia.a(
                new MediaSourceProvider.SourceTypeBuilder(
                        new EncryptedMediaSourceBuilder(realmConfiguration),
                        ".mp3",
                        "*.mp3.*"
                )
        );

        // === FileDownloader ===
        FileDownloader.setupOnApplicationOnCreate(application)
                .outputStreamCreator(new FileDownloadCtrCryptoRandomAccessFile.Creator(realmConfiguration));
        // Logs and reports each connect and disconnect of the download service under a fixed
        // string.
        FileDownloader.getImpl().addServiceConnectListener(new FileDownloadConnectListener() {

            @Override
            public void connected() {
                Timber.d("->Apollo.emit(ReplayTvMobileDownloadUtils.EVENT_DOWNLOADER_CONNECTED)");
                Apollo.a("filedownloader.service.connected");
            }

            @Override
            public void disconnected() {
                Timber.d("->Apollo.emit(ReplayTvMobileDownloadUtils.EVENT_DOWNLOADER_DISCONNECTED)");
                Apollo.a("filedownloader.service.disconnected");
            }
        });

        // === API client ===
        ReplayTvMobileAppApi.getInstance().getDataApi().setRealm(realm);

        // === Singletons / lazy initialization
        downloadQueue = Suppliers.memoize(() -> new DownloadSerialQueue(true));
        // Created on the first getDownloadListener call, not during initialize.
        downloadListener = Suppliers.memoize(() -> new DownloadListener(Realm.k().g()));
        taskFinishListener = Suppliers.memoize(() -> new DownloadTaskFinishListener(Realm.k().g()));
        // Created on the first getPlaylistManager call; Cast registration happens only then, and
        // only if Play services are available.
        playlistManager = Suppliers.memoize(() -> {
            PlaylistManager manager = new PlaylistManager(Realm.l(), 3);
            // Joined to the Cast session manager under the same Play-services check as
            // AbstractMediaService.k(), so its playback location turns remote with a session.
            if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application) == ConnectionResult.SUCCESS) {
                CastContext.a(application).b().a(manager, CastSession.class);
            }
            return manager;
        });

        // Keeps a queue that is already set. Otherwise it forces creation of the memoized queue
        // now and starts it paused, until the network watcher below resumes it.
        if(ReplayTvMobileDownloadUtils.getSerialQueue() == null) {
            ReplayTvMobileDownloadUtils.setSerialQueue(downloadQueue.get());

            // initially start queue as paused
            ReplayTvMobileDownloadUtils.pauseSerialQueue();
        }

        // == Observe network changes ===
        ReactiveNetwork.observeNetworkConnectivity(ContextProvider.getContext().getApplicationContext())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((Connectivity connectivity) -> {
                // Read on every connectivity change, so a change in the customer's setting applies
                // from the next network event.
                boolean downloadAllowed = ReplayTvMobileAppApi.getInstance().getCustomerApi().isDownloadAllowed();
                // Wi-Fi always resumes the queue. On any other connection type the queue pauses
                // only when downloads are not allowed, e.g. mobile data with the setting off
                // pauses and with it on resumes.
                if(connectivity.type() == ConnectivityManager.TYPE_WIFI) {
                    Timber.d("Connectivity changed to wifi: -> DownloadUtils.resumeQueue()");
                    ReplayTvMobileDownloadUtils.resumeSerialQueue();
                } else if(!downloadAllowed){
                    Timber.d("Connectivity changed (no wifi); download forbidden: -> DownloadUtils.pauseQueue()");
                    ReplayTvMobileDownloadUtils.pauseSerialQueue();
                } else {
                    Timber.d("Connectivity changed (no wifi); download allowed: -> DownloadUtils.resumeQueue()");
                    ReplayTvMobileDownloadUtils.resumeSerialQueue();
                }

            });


        initialized.set(true);
    }

    /**
     * Throws NullPointerException if called before initialize, since the supplier is still null.
     */
    public FileDownloadListener getDownloadListener() {
        return downloadListener.get();
    }

    public DownloadTaskFinishListener getTaskFinishListener() { return taskFinishListener.get(); }

    public PlaylistManager getPlaylistManager() {
        // Set before building, so releasePlaylist knows a manager may exist.
        playlistRequested.set(true);
        return playlistManager.get();
    }

    public void releasePlaylist() {
        // Neither the flag nor the supplier is reset, so a later getPlaylistManager returns this
        // same released manager.
        if(playlistRequested.get()) {
            playlistManager.get().release();
        }
    }

    // Lazy initialization of this class
    private static class LazyHolder {
        /**
         * Built on first access to the holder class, which the JVM does once and thread-safely.
         */
        static final ReplayTvMobileSingleton instance = new ReplayTvMobileSingleton();
    }
}
