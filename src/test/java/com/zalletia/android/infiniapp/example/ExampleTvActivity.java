package com.zalletia.android.infiniapp.example;

import com.zalletia.android.infiniapp.model.InfiniAppData;
import com.zalletia.android.infiniapp.tv.activities.InfiniAppActivity;

/**
 * Example of an app's activity on the library's TV InfiniAppActivity: only its abstract members.
 * It offers the library's TV subscription dialog.
 */
public class ExampleTvActivity extends InfiniAppActivity {

    /**
     * The TV base class calls its billing hook createBilling rather than initBilling, but it
     * builds the same engine.
     */
    @Override
    public void createBilling() {
        billing = new ExampleBilling(this);
    }

    @Override
    public InfiniAppData createAppData() {
        return new ExampleAppData();
    }
}
