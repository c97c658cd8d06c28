/*
 * Holds the one shared DownloadSerialQueue and the helpers around it. These convert downloader
 * status bytes to the integer statuses stored on InfiniModelFile, report whether the queue is
 * working or has waiting tasks, and pause, resume and feed it. They also cancel a task and rebuild
 * tasks for model files from the downloader's own database. setSerialQueue must run before
 * enqueueTask, pauseSerialQueue, resumeSerialQueue or cancelDownload, since those throw
 * NullPointerException on a null queue. isDownloadInProgress and hasWaitingTasks just answer
 * false.
 */
package com.zalletia.android.infiniapp.download;

import com.google.common.base.Preconditions;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadList;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.zalletia.android.infiniapp.model.realm.InfiniModelFile;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Utilities and converters to handle download related tasks
 */
public abstract class DownloadUtils {
    /**
     * Static and shared by every caller of these helpers; swapped through setSerialQueue.
     */
    protected static DownloadSerialQueue serialQueue;

    public static DownloadSerialQueue getSerialQueue() {
        return serialQueue;
    }

    /**
     * Replaces the serial queue, shutting down the previous one.
     * @param queue
     * @return tasks still waiting in the previous queue, or null if there was none
     */
    public static List<BaseDownloadTask> setSerialQueue(DownloadSerialQueue queue) {
        // shutdown pauses the old queue's working task, drains its waiting tasks and stops its
        // handler thread; the drained tasks go back to the caller and are not moved into the new
        // queue.
        List<BaseDownloadTask> waitingTasks = serialQueue != null ? serialQueue.shutdown() : null;
        serialQueue = queue;
        return waitingTasks;
    }

    /***
     * Convert a downloader status to the model file download status
     * @param status
     * @return
     */
    public static int toModelStatus(byte status) {
        // Unlisted statuses, including 0 and 7 to 9, fall to 3; both toLaunchPool and
        // toFileDownloadService become 6.
        switch (status) {
            case FileDownloadStatus.warn:
                return 1;

            case FileDownloadStatus.completed:
                return 11;

            case FileDownloadStatus.paused:
                return 4;

            case FileDownloadStatus.error:
                return 0;

            case FileDownloadStatus.pending:
                return 5;

            case FileDownloadStatus.connected:
                return 8;

            case FileDownloadStatus.progress:
                return 9;

            case FileDownloadStatus.blockComplete:
                return 10;

            case FileDownloadStatus.retry:
                return 2;

            case FileDownloadStatus.started:
                return 7;

            case FileDownloadStatus.toLaunchPool:
            case FileDownloadStatus.toFileDownloadService:
                return 6;

            default:
                return 3;
        }
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    public static boolean isDownloadInProgress() {
        //Check the task the queue is working on

        if(serialQueue == null)
            return false;

        // 0 means the queue has no working task, per getWorkingTaskId.
        int id = serialQueue.getWorkingTaskId();

        Timber.d("workingTaskId: %d", id);

        if(id == 0)
            return false;
        else {
            byte status = FileDownloader.getImpl().getStatusIgnoreCompleted(id);
            // Values 7 and up come from started, connected, progress, blockComplete and completed,
            // so a paused (4) or pending (5) task counts as not in progress.
            return toModelStatus(status) >= 7;
        }
    }

    public static boolean hasWaitingTasks() {
        //Check queue for waiting tasks
        if(serialQueue == null)
            return false;

        int count = serialQueue.getWaitingTaskCount();
        Timber.d("queue.getWaitingTaskCount(): %d", count);

        return count > 0;
    }

    public static boolean hasActiveDownloads(RealmResults<InfiniModelFile> downloadedFiles)
    {
        Preconditions.checkNotNull(downloadedFiles);

        // The list 0 to 6 covers what toModelStatus gives for error, warn, retry, unlisted bytes,
        // paused, pending and the two launch statuses; true means the chain's result for this list
        // is not empty.
        return !downloadedFiles
                .f()
                .a("downloadStatus", new Integer[] {0, 1, 2, 3, 4, 5, 6})
                .c().isEmpty();
    }

    public static boolean hasFinishedDownloads(RealmResults<InfiniModelFile> promptableFiles)
    {
        Preconditions.checkNotNull(promptableFiles);
        // Same pattern as hasActiveDownloads with the status list 7, 8, 9; true when the result is
        // not empty.
        return !promptableFiles
                .f()
                .a("downloadStatus", new Integer[]{7, 8, 8, 9})
                .c().isEmpty();
    }

    public static boolean cancelDownload(int taskId, String downloadedFile)
    {
        FileDownloader downloader = FileDownloader.getImpl();
        // The waiting copy, if any, leaves the serial queue first so it cannot start later; the
        // result is only logged.
        boolean foundInQueue = serialQueue.removeTask(taskId);
        Timber.d("foundInQueue: %b", foundInQueue);

        // With the service not connected the method stops here and reports success.
        if(!downloader.isServiceConnected())
            return true;

        BaseDownloadTask.IRunningTask runningTask = FileDownloadList.getImpl()
                .get(taskId);

        if(runningTask == null) //Task not running
            return true;

        //Cancel pending serial download
        if(runningTask.getOrigin() != null)
            serialQueue.removePendingTask(runningTask.getOrigin());

        //Cancel pending task
        if(downloader.pause(taskId) == 0)
            return true;

        //Otherwise hand the task id and file path to the downloader
        if(!downloader.clear(taskId, downloadedFile))
            return false;

        // Every exit returns true except a failed clear: not connected, not running, or a pause
        // result of 0.
        return true;
    }

    public static boolean resumeSerialQueue() {
        // False when another pause or resume holds the queue lock, since resume uses tryLock; true
        // when the queue was already running or has resumed.
        Preconditions.checkNotNull(serialQueue, "Null parameter %s", "queue");
        Timber.d("queue.getWorkingTaskId(): %d", serialQueue.getWorkingTaskId());
        Timber.d("->queue.resume()");
        boolean result = serialQueue.resume();
        Timber.d("result: %b", result);
        return result;
    }

    public static boolean pauseSerialQueue() {
        // Same lock rule as resumeSerialQueue, applied to pause.
        Preconditions.checkNotNull(serialQueue, "Null parameter %s", "queue");
        Timber.d("queue.getWorkingTaskId(): %d", serialQueue.getWorkingTaskId());
        Timber.d("->queue.pause()");
        boolean result = serialQueue.pause();
        Timber.d("result: %b", result);
        return result;
    }

    public static void enqueueTask(BaseDownloadTask task)
    {
        Preconditions.checkNotNull(serialQueue, "Null parameter %s", "queue");
        Preconditions.checkNotNull(task, "Null parameter %s", "task");
        // The boolean from enqueue, false when the put is interrupted, is dropped here.
        serialQueue.enqueue(task);
    }

    /**
     * Rebuilds tasks for model files that are not complete and puts them on the serial queue,
     * reusing the URL and path from the downloader's stored model found by each file's task id.
     * The returned list holds the files whose stored model is missing; those are not enqueued.
     */
    public static List<InfiniModelFile> enqueueModelFiles(RealmResults<InfiniModelFile> pendingDownloads,
                          FileDownloadListener taskListener, BaseDownloadTask.FinishListener taskFinishListener)
    {
        final FileDownloader downloader = FileDownloader.getImpl();
        final FileDownloadDatabase database = CustomComponentHolder.getImpl().getDatabaseInstance();

        ArrayList<InfiniModelFile> result = new ArrayList<>();
        for(InfiniModelFile modelFile : pendingDownloads) {
            // 11 is the completed status, so finished files are skipped and not returned.
            if(11 == modelFile.getDownloadStatus())
                continue;

            int taskId = modelFile.getTaskId();
            FileDownloadModel downloadModel = database.find(taskId);
            if(downloadModel == null)
            {
                Timber.w("Cannot find db model for task %d", taskId);
                Timber.d("->missingDataRequiredForDownload.add(modelFile)");
                result.add(modelFile);
                continue;
            }

            // The tag is the model file id, which the listeners use to find the file again; the
            // task is only queued here, and the queue starts it in turn.
            BaseDownloadTask task = downloader
                    .create(downloadModel.getUrl())
                    .setListener(taskListener)
                    .addFinishListener(taskFinishListener)
                    .setPath(downloadModel.getPath())

                    .setTag(modelFile.getId()); //Model file primary key

            Timber.d("->enqueueTask(task)");
            DownloadUtils.enqueueTask(task);
        }

        return result;
    }
}
