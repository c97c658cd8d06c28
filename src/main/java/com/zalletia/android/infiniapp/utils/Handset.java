package com.zalletia.android.infiniapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;

/**
 * Device class and orientation of this handset, and the names it gives itself to the backend.
 */
public final class Handset {

    private Handset() {
    }

    /**
     * Client identifier sent to the API as its platform parameter.
     */
    public static String getClientId() {
        // Differs from getPlatform only in case; each goes to its own receiver, so the two are not
        // interchangeable.
        return "Android";
    }

    /**
     * Platform name given to the help and terms pages.
     */
    public static String getPlatform() {
        return "android";
    }

    /**
     * A tablet has a smallest width of at least 600dp.
     */
    public static boolean isTablet(Context context) {
        // smallestScreenWidthDp does not change with rotation, so a device stays a tablet or a
        // phone in both orientations; for example, 599dp is a phone and 600dp a tablet.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isPhone(Activity activity) {
        return !isTablet(activity);
    }

    /**
     * A handset is a phone; in portrait only when portraitOnly is set.
     */
    public static boolean isHandset(Context context, boolean portraitOnly) {
        // With portraitOnly false, any phone counts; with it true, a phone held in landscape does
        // not.
        return !isTablet(context) && (!portraitOnly || !isLandscape(context));
    }

    public static boolean isLandscape(Context context) {
        // Any other orientation, including undefined, counts as portrait here and in
        // getOrientation.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The screen may be turned back by the app only when the user has auto-rotation on.
     */
    public static boolean shouldRotate(Activity activity) {
        // A missing setting reads as 0, which means rotation is off.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /**
     * The current orientation as a portrait or landscape ActivityInfo.SCREEN_ORIENTATION_* value.
     */
    public static int getOrientation(Activity activity) {
        return isLandscape(activity) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Folds the sensor, user and reverse variants of a requested orientation into portrait or
     * landscape; other values are returned as given.
     */
    public static int normalizeOrientation(int orientation) {
        // For example, REVERSE_LANDSCAPE becomes LANDSCAPE, while SENSOR, FULL_SENSOR and
        // UNSPECIFIED pass through unchanged.
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
                return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
                return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            default:
                return orientation;
        }
    }
}
