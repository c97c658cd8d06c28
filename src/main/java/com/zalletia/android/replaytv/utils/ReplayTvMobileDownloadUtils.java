package com.zalletia.android.replaytv.utils;

import com.liulishuo.filedownloader.FileDownloader;
import com.zalletia.android.infiniapp.download.DownloadUtils;
import com.zalletia.android.infiniapp.utils.ConnectivityUtils;
import com.zalletia.android.replaytv.model.ReplayTvMobileAppApi;

import timber.log.Timber;

public abstract class ReplayTvMobileDownloadUtils extends DownloadUtils {
    /**
     * Downloads need Wi-Fi unless the customer allows other networks; only then is the queue
     * resumed.
     */
    public static boolean isDownloadAllowed() {
        final boolean isDownloadWithoutWifiAllowed = ReplayTvMobileAppApi.getInstance().getCustomerApi().isDownloadWithoutWifiAllowed();
        // Compared to the literal network type string; any other value counts as not Wi-Fi.
        final boolean isWifi = "WIFI".equals(ConnectivityUtils.getNetworkType());

        Timber.d("isDownloadWithoutWifiAllowed: %b", isDownloadWithoutWifiAllowed);
        Timber.d("isWifi: %b", isWifi);

        if (!(isDownloadWithoutWifiAllowed || isWifi)) {
            return false;
        }

        return DownloadUtils.resumeSerialQueue();
    }

    /**
     * Downloads over other networks are no longer allowed: the queue and its working task pause.
     */
    public static boolean stopDownloads() {
        return DownloadUtils.pauseSerialQueue();
    }

    /**
     * The app's screen is gone: the download service is let go unless it still downloads.
     */
    public static boolean release() {
        return FileDownloader.getImpl().unBindServiceIfIdle();
    }
}
