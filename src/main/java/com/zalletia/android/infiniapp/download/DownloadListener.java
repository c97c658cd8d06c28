/*
 * Keeps the download status stored on each InfiniModelFile in step with downloader callbacks.
 * Every callback hands a downloader status byte to updateStatus, which reads the model id from the
 * task's tag, converts the byte with DownloadUtils.toModelStatus and writes the result only when
 * it differs from the stored value. Each call passes the stored configuration to Realm.b, so no
 * Realm is held between callbacks.
 */
package com.zalletia.android.infiniapp.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.zalletia.android.infiniapp.model.realm.InfiniModelFile;
import com.zalletia.android.infiniapp.utils.RealmHelper;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import timber.log.Timber;

/**
 * Universal download task listener to keep {@linkplain InfiniModelFile} status in sync
 */
public class DownloadListener extends FileDownloadListener {
    /**
     * Configuration given to Realm.b on every status update; the listener keeps no Realm of its
     * own between callbacks.
     */
    protected final RealmConfiguration realmConfiguration;

    public DownloadListener(RealmConfiguration realmConfiguration)
    {
        this.realmConfiguration = realmConfiguration;
    }

    /**
     * Stores the model status matching the given downloader status, unless it is already set.
     * @param task
     * @param status
     */
    protected void updateStatus(BaseDownloadTask task, byte status)
    {
        final Realm realm = Realm.b(realmConfiguration);
        // The tag must be a String holding the model file id; tasks built in DownloadUtils and
        // PrepareDownloadTask set it to modelFile.getId().
        final String id = (String)task.getTag();
        final InfiniModelFile modelFile = realm.a(InfiniModelFile.class).a("id", id).d();

        if (modelFile == null) {
            // Early returns close the Realm here because they never reach the RealmHelper call
            // below.
            realm.close();
            Timber.d("Can't find modelFile %s", id);
            return;
        }

        final int modelStatus = DownloadUtils.toModelStatus(status);

        // Repeated callbacks with the same status, such as a long run of progress calls, write on
        // the first one only and skip a transaction for the rest.
        if (modelFile.getDownloadStatus() == modelStatus) {
            realm.close();
            return;
        }

        RealmHelper.executeTransactionWithClose(realm, new Realm.Transaction() {
            @Override
            public void a(Realm realm) {
                modelFile.setDownloadStatus(modelStatus);
            }
        }, true);
    }

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Each callback maps to one downloader status byte; toModelStatus turns it into the stored
        // value, e.g. progress becomes 9 and completed becomes 11.
        updateStatus(task, FileDownloadStatus.pending);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        updateStatus(task, FileDownloadStatus.progress);
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        updateStatus(task, FileDownloadStatus.completed);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        updateStatus(task, FileDownloadStatus.paused);
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        Timber.i("updateStatus(task[%d], FileDownloadStatus.error)", task.getId());
        updateStatus(task, FileDownloadStatus.error);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        Timber.i("updateStatus(task[%d], FileDownloadStatus.warn)", task.getId());
        updateStatus(task, FileDownloadStatus.warn);
    }
}
