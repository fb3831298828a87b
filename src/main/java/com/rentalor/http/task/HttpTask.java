package com.rentalor.http.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rentalor.context.ExApplication;
import com.rentalor.http.exception.ServerErrorException;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.listener.HttpTaskByteListener;
import com.rentalor.http.task.listener.HttpTaskListener;
import com.rentalor.http.task.listener.HttpTaskStreamListener;
import com.rentalor.http.task.listener.HttpTaskStringListener;
import com.rentalor.util.MD5Util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One asynchronous request. execute() calls onTaskPre at once, then requests on a worker thread,
 * where the listener's onTaskResponse turns the raw answer (a String, byte[] or InputStream, by
 * the listener's type) into its result; success, failure and abort are reported on the main
 * thread. A string listener may keep the answer in the cache (onTaskSaveCache), and a task set to
 * cache-only reads that instead of the network.
 */
public class HttpTask {

    /** No connection could be made or the transfer broke. */
    public static final int FAILED_NETWORK = 1;
    /** The connection or the read timed out. */
    public static final int FAILED_TIMEOUT = 2;
    /** The server answered with a non-2xx status. */
    public static final int FAILED_SERVER = 3;
    /** The listener could not turn the answer into its result. */
    public static final int FAILED_RESPONSE = 4;
    /** Cache-only, and nothing is cached under the key. */
    public static final int FAILED_NO_CACHE = 5;

    private static final int DEFAULT_TIMEOUT = 20000;
    private static final String CACHE_DIR = "httptask";
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ThreadLocal<Integer> RUN_ID = new ThreadLocal<Integer>();

    private HttpTaskParams mParams;
    @SuppressWarnings("rawtypes")
    private HttpTaskListener mListener;
    private boolean mCacheOnly;
    private final HttpTaskClient mClient = new HttpTaskClient(DEFAULT_TIMEOUT);
    private volatile boolean mRunning;
    private volatile boolean mAborted;
    private volatile int mRunId;

    public HttpTask() {
    }

    public HttpTask(HttpTaskParams params) {
        mParams = params;
    }

    public void setHttpTaskParams(HttpTaskParams params) {
        mParams = params;
    }

    public HttpTaskParams getHttpTaskParams() {
        return mParams;
    }

    public void setListener(HttpTaskListener<?, ?> listener) {
        mListener = listener;
    }

    /**
     * With true the task answers from the cache only and sends nothing.
     */
    public void setCacheOnly(boolean cacheOnly) {
        mCacheOnly = cacheOnly;
    }

    public boolean isRunning() {
        return mRunning;
    }

    /**
     * Starts the request; a task that is still running is left alone.
     */
    public void execute() {
        if (mRunning || mParams == null) {
            return;
        }
        mRunning = true;
        mAborted = false;
        final int runId = ++mRunId;
        if (mListener != null) {
            mListener.onTaskPre();
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                RUN_ID.set(runId);
                try {
                    doInBackground();
                } finally {
                    RUN_ID.remove();
                }
            }
        });
    }

    /**
     * Stops a running task: the request is cut, onTaskAbort follows and no other callback comes.
     */
    public void abort() {
        if (!mRunning) {
            return;
        }
        mAborted = true;
        mRunning = false;
        mClient.abort();
        final HttpTaskListener<?, ?> lisn = mListener;
        if (lisn != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    lisn.onTaskAbort();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void doInBackground() {
        byte[] body;
        HttpTaskClient.Response response = null;
        if (mCacheOnly) {
            body = readCache(mParams.getCacheKey());
            if (body == null) {
                finishFailed(FAILED_NO_CACHE);
                return;
            }
        } else {
            try {
                response = mClient.execute(mParams);
                body = response.getBody();
            } catch (ServerErrorException e) {
                finishFailed(FAILED_SERVER);
                return;
            } catch (SocketTimeoutException e) {
                finishFailed(FAILED_TIMEOUT);
                return;
            } catch (IOException e) {
                finishFailed(FAILED_NETWORK);
                return;
            }
        }
        if (mAborted || RUN_ID.get() != mRunId) {
            return;
        }
        final HttpTaskListener<Object, Object> lisn = mListener;
        if (lisn == null) {
            finish(null);
            return;
        }
        Object result;
        try {
            if (lisn instanceof HttpTaskByteListener) {
                result = lisn.onTaskResponse(body);
            } else if (lisn instanceof HttpTaskStreamListener) {
                InputStream in = new ByteArrayInputStream(body);
                result = lisn.onTaskResponse(in);
            } else {
                String text = new String(body, "UTF-8");
                if (lisn instanceof HttpTaskStringListener) {
                    HttpTaskStringListener<Object> stringLisn = (HttpTaskStringListener<Object>) (HttpTaskListener) lisn;
                    stringLisn.onTaskResponseHeader(response == null
                            ? Collections.<org.apache.http.Header>emptyList() : response.getHeaders());
                    result = lisn.onTaskResponse(text);
                    if (!mCacheOnly && stringLisn.onTaskSaveCache(result)) {
                        writeCache(mParams.getCacheKey(), body);
                    }
                } else {
                    result = lisn.onTaskResponse(text);
                }
            }
        } catch (Exception e) {
            finishFailed(FAILED_RESPONSE);
            return;
        }
        finish(result);
    }

    private void finish(final Object result) {
        final int runId = RUN_ID.get();
        post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                if (mAborted || runId != mRunId) {
                    return;
                }
                mRunning = false;
                if (mListener != null) {
                    mListener.onTaskSuccess(result);
                }
            }
        });
    }

    private void finishFailed(final int failedCode) {
        final int runId = RUN_ID.get();
        post(new Runnable() {
            @Override
            public void run() {
                if (mAborted || runId != mRunId) {
                    return;
                }
                mRunning = false;
                if (mListener != null) {
                    mListener.onTaskFailed(failedCode);
                }
            }
        });
    }

    private static void post(Runnable r) {
        MAIN.post(r);
    }

    private static File getCacheFile(String cacheKey) {
        Context context = ExApplication.getContext();
        if (context == null || cacheKey == null) {
            return null;
        }
        return new File(new File(context.getCacheDir(), CACHE_DIR), MD5Util.md5(cacheKey));
    }

    private static byte[] readCache(String cacheKey) {
        File file = getCacheFile(cacheKey);
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                byte[] data = new byte[(int) file.length()];
                int off = 0;
                int n;
                while (off < data.length && (n = in.read(data, off, data.length - off)) != -1) {
                    off += n;
                }
                return data;
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    private static void writeCache(String cacheKey, byte[] data) {
        File file = getCacheFile(cacheKey);
        if (file == null) {
            return;
        }
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            file.delete();
        }
    }
}
