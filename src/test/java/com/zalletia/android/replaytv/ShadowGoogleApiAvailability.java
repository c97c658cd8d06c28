package com.zalletia.android.replaytv;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's Google Play services, present (Robolectric's device has none and reports
 * SERVICE_INVALID): for a test or a run that plays on Cast, via {@code @Config(shadows = ...)}.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    /**
     * This always returns SUCCESS, whatever the context, so code that checks for Play services
     * before using Cast goes on.
     */
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
