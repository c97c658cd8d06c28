// Stand-in for simple-storage's com.sromku.simple.storage.InternalStorage: the app's own files
// directory.
package com.sromku.simple.storage;

import android.content.Context;

import java.io.File;

public class InternalStorage extends AbstractDiskStorage {

    private final Context context;

    InternalStorage(Context context) {
        this.context = context;
    }

    @Override
    protected File getRoot() {
        return context.getFilesDir();
    }
}
