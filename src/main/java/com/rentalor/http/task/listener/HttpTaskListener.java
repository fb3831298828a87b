package com.rentalor.http.task.listener;

/**
 * Callbacks of an HttpTask. onTaskResponse turns the raw response R into the result T; it runs on
 * the task's worker thread, every other callback on the main thread.
 */
public interface HttpTaskListener<R, T> {

    void onTaskPre();

    T onTaskResponse(R remoteData) throws Exception;

    void onTaskSuccess(T result);

    /**
     * @param failedCode one of the HttpTask.FAILED_* codes
     */
    void onTaskFailed(int failedCode);

    void onTaskAbort();
}
