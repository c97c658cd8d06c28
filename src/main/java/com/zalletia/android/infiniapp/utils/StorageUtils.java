/*
 * Chooses a storage backend, checks storage permissions and free space, and handles downloaded
 * model files on disk. Storage kinds are passed as ints; getAvailableSpace(Context) shows the
 * mapping by picking 2 when the content-location setting equals the external value and 1
 * otherwise. The space checks pass that int through getAvailableSpace, and the model-file methods
 * require storage permissions before touching a format-2 file. Paths come from the model file's
 * file URL and are used directly as filesystem paths.
 */
package com.zalletia.android.infiniapp.utils;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.zalletia.android.infiniapp.R;
import com.zalletia.android.infiniapp.api.model.DownloadData;
import com.zalletia.android.infiniapp.model.realm.InfiniModelFile;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelFileInterface;
import com.zalletia.android.infiniapp.utils.exceptions.StorageNotReadableException;
import com.sromku.simple.storage.AbstractDiskStorage;
import com.sromku.simple.storage.ExternalStorage;
import com.sromku.simple.storage.SimpleStorage;
import com.sromku.simple.storage.Storage;
import com.sromku.simple.storage.helpers.SizeUnit;

import java.io.File;

import timber.log.Timber;

public abstract class StorageUtils {

    /**
     * Storage type 2 takes the no-argument SimpleStorage factory, and any other value takes the
     * context-taking one.
     */
    public static Storage getStorage(int storageType, boolean shouldHavePriorityOverExternal) {
        Context context = ContextProvider.getContext();
        Storage storage;
        if (2 == storageType) {
            storage = SimpleStorage.a();
        } else {
            storage = SimpleStorage.a(context);
        }

        // When external results are not wanted, an ExternalStorage result is replaced by the
        // context-taking factory's result.
        if (shouldHavePriorityOverExternal && (storage instanceof ExternalStorage)) {
            storage = SimpleStorage.a(context);
        }
        return storage;
    }

    /**
     * Both READ and WRITE external storage permissions must be granted before the final
     * SimpleStorage check is even made.
     */
    public static boolean hasStoragePermissions() {
        if (!PermissionsUtils.hasPermissions(ContextProvider.getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return false;
        }
        if (!PermissionsUtils.hasPermissions(ContextProvider.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }

        return SimpleStorage.b();
    }

    /**
     * Returns free space in bytes for kind 2 or 1; any other value returns 0.
     */
    public static long getAvailableSpace(int space) {
        switch (space) {
            case 2:
                return SimpleStorage.a()
                        .a(SizeUnit.B);
            case 1:
                // The cast assumes the context-taking factory returns an AbstractDiskStorage; any
                // other type throws ClassCastException.
                return ((AbstractDiskStorage) SimpleStorage.a(ContextProvider.getContext()))
                        .a(SizeUnit.B);
        }

        return 0;
    }

    /**
     * Free bytes of the content location chosen in the settings (external, else internal), as
     * downloads read it.
     */
    public static long getAvailableSpace(Context context) {
        Resources res = context.getResources();
        String location = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(res.getString(R.string.prefs_storage_settings_item_content_location_key), null);
        // Example: with the location preference unset, location is null, equals fails, and kind 1
        // is used.
        return getAvailableSpace(
                res.getString(R.string.prefs_storage_settings_item_content_location_external_value).equals(location) ? 2 : 1);
    }

    /**
     * The comparison is strict: 100 bytes free with 100 required returns false. An unknown kind
     * reads as 0 free and fails for any non-negative requirement.
     */
    public static boolean hasEnoughSpace(int storageType, long requiredSpace) {
        return getAvailableSpace(storageType) > requiredSpace;
    }

    /**
     * downloadData must be non-null; its file size is the required byte count.
     */
    public static boolean hasEnoughSpaceFor(int storageType, DownloadData downloadData) {
        return hasEnoughSpace(storageType, downloadData.getFileSize());
    }

    /**
     * Checks if the file exists and deletes it.
     *
     */
    public static boolean deleteModelFile(InfiniModelFile modelFile) {
        // A format-2 file without storage permissions throws StorageNotReadableException instead
        // of returning false.
        Preconditions.checkNotNull(modelFile, "Null parameter %s", "modelFile");
        if (2 == modelFile.getFormat()) {
            if (!StorageUtils.hasStoragePermissions()) {
                throw new StorageNotReadableException();
            }
        }

        String path = modelFile.getFileUrl();
        // Returns false for a missing path or a missing file, so false means nothing was deleted,
        // not only that deletion failed.
        if (path == null) {
            Timber.w("Given path is empty");
            return false;
        }

        File file = new File(path);
        if (!file.exists()) {
            Timber.w("File %s doesn't exist", path);
            return false;
        }

        String fileName = file.getAbsolutePath();
        boolean success = file.delete();
        Timber.d("delete: %s; %b", fileName, success);
        return success;
    }

    /**
     * Checks if the file exists and deletes it.
     *
     */
    public static boolean deleteFile(String path) {
        // Unlike deleteModelFile, an absent file counts as success and returns true; a null path
        // throws from the File constructor.
        File file = new File(path);
        if (!file.exists()) {
            Timber.w("File %s doesn't exist", path);
            return true;
        }

        String fileName = file.getAbsolutePath();
        boolean success = file.delete();
        Timber.d("delete: %s; %b", fileName, success);
        return success;
    }

    /**
     * Builds the path of the given file inside the downloads folder, creating the folder first.
     */
    public static String getDownloadFilePath(Storage storage, String fileName) {
        Preconditions.checkNotNull(storage, "Null parameter %s", "storage");
        Preconditions.checkArgument(!Strings.isNullOrEmpty(fileName), "Empty parameter %s",
                "fileName");

        // External storage gets a folder named by the package name with downloads appended and no
        // separator, e.g. com.example.appdownloads; other storages use plain downloads.
        String folderName = "downloads";
        if (storage instanceof ExternalStorage) {
            folderName = ContextProvider.getContext().getPackageName() + folderName;
        }

        storage.a(folderName);
        File file = storage.c(folderName);
        // Only a path string is built here; the returned location is the folder's absolute path,
        // the platform separator, then fileName.
        return file.getAbsolutePath() + File.separator + fileName;
    }

    /**
     * Checks for read permission depends on format, and converts infini model file to java file.
     *
     */
    public static File toModelFile(InfiniModelFileInterface modelFile) {
        Preconditions.checkNotNull(modelFile, "Null parameter %s", "modelFile");

        // Same permission rule as deleteModelFile: format 2 needs storage permissions, or
        // StorageNotReadableException is thrown.
        if (2 == modelFile.getFormat()) {
            if (!StorageUtils.hasStoragePermissions()) {
                throw new StorageNotReadableException();
            }
        }

        String path = modelFile.getFileUrl();
        if (path == null) {
            Timber.w("Given path is empty");
            return null;
        }
        // The File is not checked for existence; callers get null only when the path is null.
        return new File(path);
    }
}
