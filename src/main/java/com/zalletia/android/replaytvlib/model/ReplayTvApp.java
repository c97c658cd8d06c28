package com.zalletia.android.replaytvlib.model;

import com.mikepenz.iconics.Iconics;
import com.zalletia.android.infiniapp.model.InfiniApplication;
import com.zalletia.android.replaytvlib.font.ReplayTvFont;

/**
 * @description The abstract implementation of the "class override" to be used as the main Application class definition for ReplayTV applications
 */
public abstract class ReplayTvApp extends InfiniApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // When shouldInitialize() is false, Iconics is neither initialised nor given this font, so
        // any "rtv_" icon lookup will fail.
        if (!shouldInitialize()) return;

        // Iconics must be initialised before the font is registered.
        Iconics.init(getApplicationContext());
        Iconics.registerFont(new ReplayTvFont());
    }
}
