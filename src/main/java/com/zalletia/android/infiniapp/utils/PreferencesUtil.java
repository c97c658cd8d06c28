package com.zalletia.android.infiniapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {

    /**
     * Default preference file is named after this class's canonical name.
     */
    private static String preferencesFileName = PreferencesUtil.class.getCanonicalName();

    /**
     * Returns the shared preference file with the given name.
     *
     * @param filename Name of the shared preference file to get
     */
    private static SharedPreferences getPreferences(String filename) {
        // Files are opened private to this app.
        return ContextProvider.getContext().getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    /**
     * Return the value for given key in the default preference file or default value if not
     * found.
     *
     * @param key          Key of the boolean to return
     * @param defaultValue In case there didn't exist value for key
     * @return Return the value for given key in the default preference file
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBooleanFromFile(preferencesFileName, key, defaultValue);
    }

    /**
     * Get the value for given key in given preference (filename) file or default value if not
     * found.
     *
     * @param filename     Name of the shared preference file to get
     * @param key          Key of the boolean to return
     * @param defaultValue In case there didn't exist value for key
     * @return Return the value for given key in given preference (filename) file
     */
    public static boolean getBooleanFromFile(String filename, String key, boolean defaultValue) {
        return getPreferences(filename).getBoolean(key, defaultValue);
    }
}
