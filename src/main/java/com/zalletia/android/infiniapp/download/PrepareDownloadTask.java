/*
 * Turns fetched DownloadData into a downloader task for one content item and records the download
 * on its InfiniModelFile. It first checks free space on the chosen storage. Then, in a Realm
 * transaction, it reuses or creates the model file for the content and media type and gives a new
 * file its AES key and IV. It builds the task and stores path, storage index, size and task id on
 * the file. The task is returned without being started, so the caller decides when to queue or
 * start it.
 */
package com.zalletia.android.infiniapp.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.zalletia.android.infiniapp.api.model.DownloadData;
import com.zalletia.android.infiniapp.model.realm.InfiniModelFile;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelContentInterface;
import com.zalletia.android.infiniapp.utils.RealmHelper;
import com.zalletia.android.infiniapp.utils.StorageUtils;
import com.zalletia.android.infiniapp.utils.exceptions.NotEnoughFreeSpaceException;
import com.sromku.simple.storage.Storage;

import io.reactivex.functions.Function;
import io.realm.Realm;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.UUID;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.apache.commons.lang3.mutable.MutableObject;

import timber.log.Timber;

public class PrepareDownloadTask implements Function<DownloadData, BaseDownloadTask> {
    protected int storageIndex;
    protected InfiniModelContentInterface content;
    /**
     * 2 selects the audio branch in apply; any other value, such as 1 or 3, selects the video
     * branch.
     */
    protected int mediaType;
    protected Realm realm;

    public PrepareDownloadTask(Realm realm, InfiniModelContentInterface content, int storageIndex, int mediaType)
    {
        this.realm = realm;
        this.content = content;
        this.storageIndex = storageIndex;
        this.mediaType = mediaType;
    }

    @Override
    public BaseDownloadTask apply(final DownloadData data) {
        // Fails before any database change, carrying the available space and the file size.
        if(!StorageUtils.hasEnoughSpaceFor(storageIndex, data))
            throw new NotEnoughFreeSpaceException(StorageUtils.getAvailableSpace(storageIndex), data.getFileSize());

        //Store downloaded file info to database and start download
        final MutableObject<BaseDownloadTask> result = new MutableObject<>();

        // The task is built inside the anonymous transaction, so MutableObject carries it out to
        // the return below.
        RealmHelper.executeTransaction(realm, new Realm.Transaction() {

            @Override
            public void a(Realm realm) {
                InfiniModelFile modelFile;
                boolean isNewFile = false;

                if(mediaType != 2) {
                    modelFile = realm.a(InfiniModelFile.class)
                        .a("rawContentId", content.getDataId())
                        .a("rawType", 1)
                        .d();

                    if(modelFile == null) {
                        Timber.d("Create new model file for %d type %d", content.getDataId(), 1);
                        isNewFile = true;

                        final String fileName = UUID.randomUUID().toString();
                        // A new file gets a UUID-based name with a .mp4 extension, raw type 1,
                        // download status 4 (what toModelStatus gives for paused) and a video MIME
                        // type.
                        modelFile = realm.a(InfiniModelFile.class, fileName + ".mp4")
                            .setRawContentId(content.getDataId())
                            .setRawType(1)
                            .setDownloadStatus(4)
                            .setMimeType("video/mp4");
                    }
                }
                else {
                    modelFile = realm.a(InfiniModelFile.class)
                        .a("rawContentId", content.getDataId())
                        .a("rawType", 2)
                        .d();

                    if(modelFile == null) {
                        Timber.d("Create new model file for %d type %d", content.getDataId(), 2);
                        isNewFile = true;

                        final String fileName = UUID.randomUUID().toString();
                        // Audio counterpart: .mp3 extension, raw type 2 and an audio MIME type.
                        modelFile = realm.a(InfiniModelFile.class, fileName + ".mp3")
                            .setRawContentId(content.getDataId())
                            .setRawType(2)
                            .setDownloadStatus(4)
                            .setMimeType("audio/mp3");
                    }
                }

                // An existing model file is reused with its key and IV; only a new one gets them below.
                String fileId = modelFile.getId();

                if(isNewFile) {
                // Create key for AES encryption
                try {
                    KeyGenerator key = KeyGenerator.getInstance("AES");
                    // 256-bit key; if AES is unavailable, the fallback takes seed bytes from
                    // SecureRandom instead.
                    key.init(256);

                    SecretKey aesKey = key.generateKey();
                    modelFile.setKey(aesKey.getEncoded());
                }
                catch(NoSuchAlgorithmException ex)
                {
                    modelFile.setKey(SecureRandom.getSeed(256));
                }

                try {
                    // 16 bytes match the AES block size a CTR IV needs; the named algorithm may be
                    // absent on a platform, so getSeed is the fallback.
                    SecureRandom random = SecureRandom.getInstance("NativePRNGNonBlocking");
                    modelFile.setIv(random.generateSeed(16));
                }
                catch (NoSuchAlgorithmException ex)
                {
                    modelFile.setIv(SecureRandom.getSeed(16));
                }
                }

                Storage storage = StorageUtils.getStorage(storageIndex, true);
                // The path is built from the model file id; Creator in
                // FileDownloadCtrCryptoRandomAccessFile later maps the temp file name back to this
                // id by dropping ".temp".
                String filePath = StorageUtils.getDownloadFilePath(storage, fileId);
                Timber.d("filePath: %s", filePath);

                //Register download task
                final BaseDownloadTask task = FileDownloader.getImpl()
                    .create(data.getUrl())
                    .setCallbackProgressMinInterval(1000)
                    .setAutoRetryTimes(10)
                    .setPath(filePath, false)

                    .setTag(modelFile.getId()); //Id of downloaded model file

                result.setValue(task);
                // The task id is stored so enqueueModelFiles can later find the downloader's
                // record for this file.
                modelFile.withFilePath(filePath)
                    .setStorageIndex(storageIndex)
                    .withFileSize(data.getFileSize())
                    .setTaskId(task.getId());
            }
        });

        return result.getValue();
    }
}
