package com.zalletia.android.infiniapp.example;

import com.zalletia.android.infiniapp.api.InfiniWebClient;
import com.zalletia.android.infiniapp.model.InfiniAppData;
import com.zalletia.android.infiniapp.ui.activities.InfiniAppActivity;
import com.zalletia.android.infiniapp.utils.Handset;
import com.zalletia.android.replaytv.api.ReplayTvMobileClient;

/**
 * Example of an app's activity on the library's (phone) InfiniAppActivity: only its abstract
 * members. It offers the library's dialogs: log in, register, password recovery, purchase and
 * subscription.
 */
public class ExampleActivity extends InfiniAppActivity {

    @Override
    public void initViews() {
    }

    /**
     * Each activity builds its own billing engine on itself, so the Play Billing client and its
     * purchase listener belong to that activity.
     */
    @Override
    public void initBilling() {
        billing = new ExampleBilling(this);
    }

    @Override
    public InfiniAppData createAppData() {
        return new ExampleAppData();
    }

    @Override
    public InfiniWebClient createWebClient() {
        // The base URL comes from the Replay TV client, which is where the tests point the
        // replaytv.api.base setting at the backend replacement.
        return new InfiniWebClient(ReplayTvMobileClient.getBaseUrl(), Handset.getClientId());
    }
}
