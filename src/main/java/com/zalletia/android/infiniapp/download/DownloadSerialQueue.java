package com.zalletia.android.infiniapp.download;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import timber.log.Timber;

/**
 * Queue that runs download tasks one after another.
 * Pause and resume are guarded by a lock.
 */
public class DownloadSerialQueue {
    /**
     * Holds the queue weakly, so a finished task's listener does not keep a dropped queue alive.
     */
    private static class SerialFinishCallback implements BaseDownloadTask.FinishListener {
        private final WeakReference<DownloadSerialQueue> queueReference;

        SerialFinishCallback(WeakReference<DownloadSerialQueue> queueReference) {
            this.queueReference = queueReference;
        }

        /**
         * Synchronized on the callback itself; SerialLoop takes the same monitor, so clearing
         * workingTask and taking the next task never interleave.
         */
        @Override
        public synchronized void over(BaseDownloadTask task) {

            Logger.d("task is over %d", task.getId());
            // Detach from the finished task and start the next one unless paused
            task.removeFinishListener(this);

            if (queueReference == null) {
                Logger.d("mQueueWeakReference == null");
                return;
            }

            DownloadSerialQueue queue = queueReference.get();
            if (queue == null) {
                Logger.d("queue == null");
                return;
            }

            // Cleared before the pause check, so a later resume starts a fresh task instead of
            // restarting the finished one.
            queue.workingTask = null;

            Logger.d("queue.paused: %b", queue.paused);

            if(queue.paused)
                return;

            Logger.d("->queue.sendNext()");

            queue.sendNext();
        }
    }

    /**
     * Runs on the handler thread; each work message starts at most one task, and take() blocks
     * there until a task is enqueued.
     */
    private class SerialLoop implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {

            Timber.d("paused: %b", paused);

            if(msg.what == workMessage)
            {
                try {
                    synchronized (finishCallback) {
                        // A paused queue leaves the message unused; resume sends a new one.
                        if(paused)
                            return false;

                        waitingForTask = true;
                        try {
                            workingTask = taskQueue.take();
                        } finally {
                            waitingForTask = false;
                        }
                        // A pause that came while take() waited leaves the task for resume to
                        // start.
                        if(paused)
                            return false;
                        Timber.d("->workingTask.addFinishListener(finishCallback).start()");
                        // The finish listener is attached before start, so completion always
                        // triggers the next message.
                        workingTask
                            .addFinishListener(finishCallback)
                            .start();
                    }
                }
                catch(InterruptedException ex)
                {
                    Timber.w(ex);
                }
            }
            return false;
        }
    }

    final SerialFinishCallback finishCallback;
    /**
     * Volatile because pause and resume read it from caller threads while the handler thread and
     * finish callback write it.
     */
    volatile BaseDownloadTask workingTask;
    private final Lock lock = new ReentrantLock();
    private final BlockingQueue<BaseDownloadTask> taskQueue = new LinkedBlockingQueue<>();
    private final Handler handler;
    volatile boolean paused = false;
    private volatile boolean waitingForTask = false;
    private final HandlerThread handlerThread;

    /**
     * Only message code the loop acts on; shutdown removes pending ones by this code.
     */
    private final int workMessage = 1;

    public DownloadSerialQueue()
    {
        handlerThread = new HandlerThread("SerialDownloadManager");
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper(), new SerialLoop());

        finishCallback = new SerialFinishCallback(new WeakReference<>(this));
        // Ask the handler thread for the first task
        sendNext();
    }

    public DownloadSerialQueue(boolean startPaused)
    {
        this();
        // Set after the constructor already sent the first message; a task the handler takes
        // while paused waits for resume.
        paused = startPaused;
    }

    /**
     * Returns false only when put is interrupted; the queue is unbounded so it otherwise never
     * blocks.
     */
    public boolean enqueue(BaseDownloadTask task)
    {
        Timber.d("paused: %b", paused);

        try {
            taskQueue.put(task);
        } catch (java.lang.InterruptedException ex)
        {
            Timber.w(ex);
            return false;
        }
        return true;
    }

    /***
     * Remove a waiting task by its id.
     * @param id
     * @return true if a task with given id was found and removed
     */
    public boolean removeTask(int id)
    {
        // Removes just the first waiting task with this id; the working task is not in taskQueue
        // and is never touched.
        Iterator<BaseDownloadTask> iterator = taskQueue.iterator();
        while(iterator.hasNext()) {
            BaseDownloadTask task = iterator.next();
            if(task.getId() == id)
            {
                iterator.remove();
                return true;
            }
        }

        return false;
    }

    /***
     * @param task
     * @return true if task was found in queue and removed successfully
     */
    public boolean removePendingTask(BaseDownloadTask task)
    {
        return taskQueue.remove(task);
    }

    /**
     * Pauses the queue and the working task, if any.
     * @return true if pause was successful and lock acquired, false otherwise
     */
    public boolean pause()
    {
        // tryLock makes a contended call return false at once instead of waiting.
        if(!lock.tryLock())
            return false;

        if(paused) { //Already paused
            lock.unlock();
            return true;
        }

        paused = true;

        BaseDownloadTask task = workingTask;
        if(task != null) {
            // The finish listener is detached before the task is paused, so pausing does not pull
            // the next task from the queue.
            task.removeFinishListener(finishCallback);
            task.pause();
        }

        lock.unlock();

        return true;
    }

    /**
     * Resume queue
     * @return true if resume was successful and lock acquired, false otherwise
     */
    public boolean resume()
    {
        if(!lock.tryLock())
            return false;

        if(!paused) {
            lock.unlock();
            return true;
        }

        paused = false;

        BaseDownloadTask task = workingTask;
        if(task == null)
        {
            if(!waitingForTask)
                sendNext();
        }
        else {
            // Reattaches the listener that pause removed, so the queue continues after this task
            // finishes.
            task.addFinishListener(finishCallback);

            try {
                task.start();
            } catch (IllegalStateException ex) {
                // Reset the task and start it again
                Timber.d(ex);

                // If start throws IllegalStateException, the task is reset and started once more;
                // a second failure propagates with the lock still held.
                task.reuse();
                task.start();
            }
        }

        lock.unlock();

        return true;
    }

    public int getWorkingTaskId()
    {
        // 0 means no working task; isDownloadInProgress relies on this.
        return workingTask != null ? workingTask.getId() : 0;
    }

    public int getWaitingTaskCount()
    {
        return taskQueue.size();
    }

    /**
     * Pauses the working task, stops the handler thread and hands back the tasks still waiting.
     * @return tasks that were still waiting in the queue
     */
    public List<BaseDownloadTask> shutdown()
    {
        // Pauses only when a task is running, so its state is kept; remaining waiting tasks are
        // drained and returned.
        if(workingTask != null)
            pause();

        ArrayList<BaseDownloadTask> model = new ArrayList<>();
        taskQueue.drainTo(model);

        handler.removeMessages(workMessage);
        // Interrupting ends a take() blocked on an empty queue before the looper quits.
        handlerThread.interrupt();
        handlerThread.quit();

        return model;
    }

    private boolean sendNext()
    {
        return handler.sendEmptyMessage(workMessage);
    }
}
