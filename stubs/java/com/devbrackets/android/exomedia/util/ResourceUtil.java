// Stand-in for ExoMedia 4.2.x (com.devbrackets.android.exomedia), which is not served; written from the
// project's callers, under the names they call.
package com.devbrackets.android.exomedia.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;

public class ResourceUtil {
    /** getColorStateList: the colour state list resource with the given id. */
    public static ColorStateList b(Context context, int resourceId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getResources().getColorStateList(resourceId, context.getTheme());
        }
        return context.getResources().getColorStateList(resourceId);
    }
}
