// Stand-in for simple-storage's com.sromku.simple.storage.ExternalStorage: the device's shared
// external storage.
package com.sromku.simple.storage;

import android.os.Environment;

import java.io.File;

public class ExternalStorage extends AbstractDiskStorage {

    ExternalStorage() {
    }

    @Override
    protected File getRoot() {
        return Environment.getExternalStorageDirectory();
    }
}
