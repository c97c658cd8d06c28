/*
 * Records a download's final outcome on its InfiniModelFile once the task is over. over posts the
 * work to the main looper, where the model file is found by the task's String tag and the task's
 * status, converted with DownloadUtils.toModelStatus, is written in a transaction. Unlike
 * DownloadListener, it writes even when the value is unchanged.
 */
package com.zalletia.android.infiniapp.download;

import android.os.Handler;
import android.os.Looper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.zalletia.android.infiniapp.model.realm.InfiniModelFile;
import com.zalletia.android.infiniapp.utils.RealmHelper;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import timber.log.Timber;

public class DownloadTaskFinishListener implements BaseDownloadTask.FinishListener {
    protected final RealmConfiguration realmConfiguration;

    public DownloadTaskFinishListener(RealmConfiguration realmConfiguration)
    {
        this.realmConfiguration = realmConfiguration;
    }

    @Override
    public void over(final BaseDownloadTask task) {
        Handler mainHandler = new Handler(Looper.getMainLooper());

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                final Realm realm = Realm.b(realmConfiguration);
                //Look up the model file by the task tag
                final String id = (String)task.getTag();

                final InfiniModelFile modelFile = realm.a(InfiniModelFile.class).a("id", id).d();
                if(modelFile == null) {
                    realm.close();
                    Timber.d("Can't find model for task %s", id);
                    return;
                }

                RealmHelper.executeTransactionWithClose(realm, new Realm.Transaction() {

                    @Override
                    public void a(Realm realm) {
                        // The status is read when the runnable runs on the main thread, not at the
                        // moment over was called.
                        int modelStatus = DownloadUtils.toModelStatus(task.getStatus());
                        // 0 is what toModelStatus returns for an error status; it is logged but
                        // still stored.
                        if(modelStatus == 0)
                        {
                            Timber.w("DownloadTaskFinishListener: got error status");
                        }

                        modelFile
                            .setDownloadStatus(modelStatus);

                        // 11 comes from a completed status; the task id is reset to 0 so the
                        // finished file no longer points at a downloader task.
                        if(11 == modelStatus)
                            modelFile.setTaskId(0);
                    }
                }, true);
            }
        });
    }
}
