/*
 * Adds up byte progress across several FileDownloader tasks and model files into one total, which
 * subclasses receive through onProgress. taskProgress maps key 0 to the running total {soFar,
 * total} and each attached task id to the last bytes seen for it, so each callback adds only the
 * change since the previous one. Model files without a task are counted once, from their size on
 * disk and their expected size. Tasks are attached by taking over their listener, and are handed
 * back to the app's shared download listener on detach or reset.
 */
package com.zalletia.android.replaytv.utils;

import android.util.SparseArray;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.zalletia.android.infiniapp.model.realm.interfaces.InfiniModelFileInterface;
import com.zalletia.android.infiniapp.utils.StorageUtils;
import com.zalletia.android.replaytv.model.ReplayTvMobileSingleton;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLongArray;

import timber.log.Timber;

public abstract class DownloadListenerWrapper extends FileDownloadListener {
    /**
     * Starts at 6. Afterwards it holds the result of ReplayTvMobileDownloadUtils.min over each
     * mapped task status and its own current value.
     */
    protected AtomicInteger maxDownloads;

    protected FileDownloader fileDownloader = FileDownloader.getImpl();
    protected SparseArray<AtomicLongArray> taskProgress = new SparseArray<>(1);

    public DownloadListenerWrapper() {
        // Key 0 is the aggregate entry that every other method reads; reset zeroes it but never
        // removes it.
        taskProgress.append(0, new AtomicLongArray(new long[]{0, 0}));
        maxDownloads = new AtomicInteger(6);
    }

    public boolean addModelFile(InfiniModelFileInterface model) {
        // A task id of 0 means there is no running download. The bytes already on disk (0 when no
        // file is resolved) and the expected size go straight into the total; for example, 300 of
        // 1000 bytes adds {300, 1000}.
        if (model.getTaskId() == 0) {
            Timber.d("model.getTaskId() == 0");

            final long fileSize = model.getFileSize();
            final File file = StorageUtils.toModelFile(model);
            final long downloadedSize = null != file ? file.length() : 0;

            final AtomicLongArray progress = taskProgress.get(0);
            progress.addAndGet(0, downloadedSize);
            progress.addAndGet(1, fileSize);

            return true;
        } else {
            Timber.d("model.getTaskId() != 0");

            final int downloadTaskId = model.getTaskId();
            return attachTask(downloadTaskId);
        }
    }

    public boolean removeModelFile(InfiniModelFileInterface model) {
        // Mirrors addModelFile by subtracting the same two values read afresh, so the total
        // balances only if the file's length on disk is unchanged since it was added.
        if (model.getTaskId() == 0) {
            Timber.d("model.getTaskId() == 0");

            final long fileSize = model.getFileSize();
            final File file = StorageUtils.toModelFile(model);
            final long downloadedSize = null != file ? file.length() : 0;

            final AtomicLongArray progress = taskProgress.get(0);
            progress.addAndGet(0, (-1) * downloadedSize);
            progress.addAndGet(1, (-1) * fileSize);

            return true;
        } else {
            Timber.d("model.getTaskId() != 0");

            final int downloadTaskId = model.getTaskId();
            return detachTask(downloadTaskId);
        }
    }

    protected AtomicLongArray getTotalProgress() {
        return taskProgress.get(0);
    }

    /**
     * Returns true for id 0 without touching the downloader. The new entry starts at {0, 0}, so
     * the first update adds the task's full byte counts to the total. A zero id back from
     * replaceListener is reported as false.
     */
    public boolean attachTask(int downloadTaskId) {
        if (0 == downloadTaskId) {
            return true;
        }
        final int targetTaskId = fileDownloader.replaceListener(downloadTaskId, this);
        final AtomicLongArray targetProgress = new AtomicLongArray(2);
        targetProgress.set(0, 0);
        targetProgress.set(1, 0);
        taskProgress.append(downloadTaskId, targetProgress);

        return 0 != targetTaskId;
    }


    /**
     * Hands the task back to the shared listener from ReplayTvMobileSingleton and drops its
     * per-task entry.
     */
    public boolean detachTask(int downloadTaskId) {
        if (0 == downloadTaskId) {
            return true;
        }
        final int targetTaskId = fileDownloader.replaceListener(downloadTaskId, ReplayTvMobileSingleton.getInstance().getDownloadListener());
        final int targetPos = taskProgress.indexOfKey(downloadTaskId);
        // Requiring a position above 0 keeps the entry at position 0 from being removed here.
        if (targetPos > 0) {
            taskProgress.removeAt(targetPos);
        }

        return 0 != targetTaskId;
    }

    /**
     * Leaves only the aggregate entry, zeroed, and returns true in every case.
     */
    public boolean reset() {
        final int count = taskProgress.size();
        // walk backwards so removals do not shift the entries still to be visited
        for (int i = count - 1; i >= 0; --i) {
            final int targetTaskId = taskProgress.keyAt(i);
            if (targetTaskId != 0) {
                fileDownloader.replaceListener(targetTaskId, ReplayTvMobileSingleton.getInstance().getDownloadListener());
                taskProgress.remove(targetTaskId);
            }
        }
        final AtomicLongArray targetProgress = taskProgress.get(0);
        targetProgress.set(0, 0);
        targetProgress.set(1, 0);

        return true;
    }

    /**
     * Folds the task's long byte counts into the total, then updates maxDownloads from the mapped
     * status.
     */
    public void updateTaskStatus(BaseDownloadTask task) {
        updateTaskProgress(task.getId(), task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());

        final int status = ReplayTvMobileDownloadUtils.toModelStatus(task.getStatus());

        maxDownloads.set(ReplayTvMobileDownloadUtils.min(status, maxDownloads.get()));
    }

    /**
     * Swaps in the new values and adds the differences to the total. For example, if the last seen
     * values were {100, 1000} and the new ones are {250, 1000}, the total gains 150 and 0. Ids
     * that were never attached are logged and ignored.
     */
    public void updateTaskProgress(int targetTaskId, long soFarBytes, long totalBytes) {
        final AtomicLongArray targetProgress = taskProgress.get(targetTaskId);

        if (null == targetProgress) {
            Timber.d("Can't update task progress: null == taskProgress");
            return;
        }
        // getAndSet returns the previous value, so each slot is read and replaced in one atomic
        // step.
        final long soFarUpdate = soFarBytes - targetProgress.getAndSet(0, soFarBytes);
        final long totalUpdate = totalBytes - targetProgress.getAndSet(1, totalBytes);

        final AtomicLongArray totalProgress = taskProgress.get(0);
        totalProgress.addAndGet(0, soFarUpdate);
        totalProgress.addAndGet(1, totalUpdate);
    }

    @Override
    protected void started(BaseDownloadTask task) {
        super.started(task);

        updateTaskStatus(task);

        final AtomicLongArray totalProgress = taskProgress.get(0);
        onProgress(totalProgress.get(0), totalProgress.get(1));
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // The int byte arguments are ignored in favour of the task's long counts, which stay
        // correct for files larger than Integer.MAX_VALUE bytes.
        updateTaskStatus(task);

        final AtomicLongArray totalProgress = taskProgress.get(0);
        onProgress(totalProgress.get(0), totalProgress.get(1));
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        updateTaskStatus(task);

        final AtomicLongArray totalProgress = taskProgress.get(0);
        onProgress(totalProgress.get(0), totalProgress.get(1));
    }

    /**
     * Pending, paused, error and warn refresh the counts and status but do not call onProgress.
     */
    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        updateTaskStatus(task);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        updateTaskStatus(task);
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable throwable) {
        updateTaskStatus(task);
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        updateTaskStatus(task);
    }

    /**
     * Hook for subclasses that receives the combined {soFar, total} bytes; it does nothing here.
     */
    protected void onProgress(long currentBytes, long totalBytes) {

    }
}
