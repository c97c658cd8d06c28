/*
 * Glide module for the app with manifest scanning for other modules turned off.
 */
package com.zalletia.android.replaytv.ui;

import com.bumptech.glide.module.AppGlideModule;

public class ReplayTvGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
