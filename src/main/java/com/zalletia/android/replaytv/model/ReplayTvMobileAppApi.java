package com.zalletia.android.replaytv.model;

import com.zalletia.android.infiniapp.model.InfiniApi;
import com.zalletia.android.replaytv.api.ReplayTvMobileClient;
import com.zalletia.android.replaytvlib.model.ReplayTvAppApi;

/**
 * Wraps the single mobile client and an InfiniApi over the same web client.
 */
public class ReplayTvMobileAppApi extends ReplayTvAppApi {

  protected ReplayTvMobileAppApi(ReplayTvMobileClient client) {
    super(client, new InfiniApi(client.getWebClient()));
  }

  public static ReplayTvMobileAppApi getInstance(){
    return SingletonHolder.instance;
  }

  // Implemented as static inner class as it is lazy loaded & thread safe by default
  private static class SingletonHolder {
    private static final ReplayTvMobileAppApi instance = new ReplayTvMobileAppApi(ReplayTvMobileClient.getInstance());
  }
}
