/*
 * Keeps at most one HttpTask per int key in a SparseArray, so callers can check or abort a request
 * by the key they started it with.
 */
package com.rentalor.activity;

import android.util.SparseArray;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.listener.HttpTaskListener;

/**
 * Runs HttpTasks under int keys ("what"): a new task under a key aborts the one running there.
 */
public class HttpTaskExecuter {

    private final SparseArray<HttpTask> mTasks = new SparseArray<HttpTask>();

    public boolean executeHttpTask(int what, HttpTaskParams params, HttpTaskListener<?, ?> listener) {
        return executeHttpTask(what, params, false, listener);
    }

    /**
     * @param cacheOnly answer from the cache only, without a request
     * @return false when there is nothing to request
     */
    public boolean executeHttpTask(int what, HttpTaskParams params, boolean cacheOnly, HttpTaskListener<?, ?> listener) {
        if (params == null) {
            return false;
        }
        // Keeps the one-task-per-key rule: if key 3 is already running, its old task is aborted
        // and dropped before the new one takes the slot.
        abortHttpTask(what);
        HttpTask task = new HttpTask(params);
        task.setCacheOnly(cacheOnly);
        task.setListener(listener);
        mTasks.put(what, task);
        task.execute();
        return true;
    }

    public boolean isHttpTaskRunning(int what) {
        HttpTask task = mTasks.get(what);
        return task != null && task.isRunning();
    }

    public void abortHttpTask(int what) {
        HttpTask task = mTasks.get(what);
        if (task != null) {
            task.abort();
            // Entries leave the map only here and in abortAllHttpTask, so a key holds its last
            // task until it is aborted or replaced, and isHttpTaskRunning then depends on
            // isRunning.
            mTasks.remove(what);
        }
    }

    public void abortAllHttpTask() {
        for (int i = 0; i < mTasks.size(); i++) {
            mTasks.valueAt(i).abort();
        }
        mTasks.clear();
    }
}
