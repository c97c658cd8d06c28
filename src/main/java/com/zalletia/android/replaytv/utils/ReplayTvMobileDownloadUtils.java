package com.zalletia.android.replaytv.utils;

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

        return DownloadUtils.resumeQueue();
    }
}
