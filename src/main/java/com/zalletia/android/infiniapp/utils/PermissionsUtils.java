/*
 * Checks whether several runtime permissions are all granted for a context.
 */
package com.zalletia.android.infiniapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionsUtils {

    /**
     * Fails fast on the first denied permission; an empty argument list grants by default and
     * returns true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
