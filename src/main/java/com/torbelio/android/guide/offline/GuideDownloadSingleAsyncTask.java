/*
 * Runs work on a single shared background thread and delivers progress, results and cancellation
 * back on the main looper, in the shape of AsyncTask. execute calls onPreExecute on the calling
 * thread, then queues doInBackground on the static single-thread executor, and postFinish posts
 * onPostExecute or onCancelled to the main handler. The flags are shared between the worker, the
 * main thread and cancel callers: mClaimed lets exactly one of the queued run and an early cancel
 * post the finish, so each task ends with one callback.
 */
package com.torbelio.android.guide.offline;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An AsyncTask of the guide downloads: all such tasks run one after another on one background
 * thread of their own (so a download waits for the one before it and no other background work of
 * the app waits for a download); onPreExecute, onProgressUpdate, onPostExecute and onCancelled run
 * on the main thread.
 */
public abstract class GuideDownloadSingleAsyncTask<Params, Progress, Result> {

    /**
     * Static, so tasks of every subclass queue behind one another in the order they were executed.
     */
    private static final ExecutorService SINGLE_EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final AtomicBoolean mCancelled = new AtomicBoolean();
    /** Set by whichever comes first: the background run, or a cancel before it. */
    private final AtomicBoolean mClaimed = new AtomicBoolean();
    private volatile boolean mFinished;

    @SafeVarargs
    public final void execute(final Params... params) {
        onPreExecute();
        SINGLE_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // A cancel that came first has already claimed the task and posted onCancelled;
                // returning here keeps it from finishing twice.
                if (mClaimed.getAndSet(true)) {
                    return;
                }
                Result result = null;
                if (!isCancelled()) {
                    result = doInBackground(params);
                }
                postFinish(result);
            }
        });
    }

    /**
     * Marks the task cancelled; a task that has not started yet finishes at once (onCancelled),
     * a running one when its doInBackground returns.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Returns false once the finish callback has run or on a second cancel, so cancel reports
        // true at most once per task.
        if (mFinished || mCancelled.getAndSet(true)) {
            return false;
        }
        // If the worker has already claimed the task, it posts the finish itself, and onCancelled
        // is chosen then because mCancelled is now set.
        if (!mClaimed.getAndSet(true)) {
            postFinish(null);
        }
        return true;
    }

    public final boolean isCancelled() {
        return mCancelled.get();
    }

    public final boolean isFinished() {
        return mFinished;
    }

    @SafeVarargs
    protected final void publishProgress(final Progress... values) {
        if (isCancelled()) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again on delivery, since a cancel can land between posting and running
                // this.
                if (!isCancelled()) {
                    onProgressUpdate(values);
                }
            }
        });
    }

    private void postFinish(final Result result) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Set on the main thread just before the callback, so isFinished turns true only
                // as onPostExecute or onCancelled is about to run.
                mFinished = true;
                if (isCancelled()) {
                    onCancelled();
                } else {
                    onPostExecute(result);
                }
            }
        });
    }

    protected void onPreExecute() {
    }

    protected abstract Result doInBackground(Params... params);

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled() {
    }
}
