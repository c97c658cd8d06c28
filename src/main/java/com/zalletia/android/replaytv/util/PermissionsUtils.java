/*
 * Checks runtime permissions, and holds one shared list of the storage and phone-state permissions
 * the app asks for.
 */
package com.zalletia.android.replaytv.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionsUtils {
    public static final String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * The varargs parameter hides the static array, so callers must pass that array explicitly.
     * Stops at the first denied permission; an empty list returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (PackageManager.PERMISSION_DENIED ==
                    ContextCompat.checkSelfPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }
}
