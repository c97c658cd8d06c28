// Stand-in for simple-storage's com.sromku.simple.storage.SimpleStorage: the entry to the
// internal and external storages.
package com.sromku.simple.storage;

import android.content.Context;
import android.os.Environment;

public class SimpleStorage {

    private SimpleStorage() {
    }

    /** The external storage. */
    public static ExternalStorage a() {
        return new ExternalStorage();
    }

    /** The internal storage of the app. */
    public static Storage a(Context context) {
        return new InternalStorage(context);
    }

    /** Whether the external storage is mounted writable. */
    public static boolean b() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
