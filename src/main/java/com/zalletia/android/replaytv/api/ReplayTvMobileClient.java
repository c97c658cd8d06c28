package com.zalletia.android.replaytv.api;

import com.zalletia.android.infiniapp.utils.Handset;
import com.zalletia.android.replaytvlib.api.ReplayTvClient;

/**
 * API client for the mobile app, sharing one base URL and the handset client id.
 */
public class ReplayTvMobileClient extends ReplayTvClient {

    protected ReplayTvMobileClient(String webClientBaseUrl, String clientId) {
        super(webClientBaseUrl, clientId);
    }

    /**
     * The API base URL: the system property replaytv.api.base, by default the production server.
     */
    public static String getBaseUrl() {
        return System.getProperty("replaytv.api.base", "https://api.media-portal.example/1.1/");
    }

    public static ReplayTvMobileClient getInstance() {
        return SingletonHolder.instance;
    }

    // Implemented as static inner class as it is lazy loaded & thread safe by default
    private static class SingletonHolder {
        private static final ReplayTvMobileClient instance = new ReplayTvMobileClient(getBaseUrl(), Handset.getClientId());
    }

}
