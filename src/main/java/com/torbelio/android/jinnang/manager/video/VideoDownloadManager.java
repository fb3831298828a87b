/*
 * Downloads videos by URL into a size-bounded DiskLruCache, one entry per URL, and reports
 * progress through a listener and, optionally, a completion broadcast. downloadVideo first turns
 * away empty, in-flight and already cached URLs. It then opens a cache editor for the URL's key,
 * hands the editor's file to a VideoDownloadRequest and launches that request. Completion commits
 * the editor, and an error aborts it. In-flight requests are tracked in mRequestMap, keyed by URL,
 * which drives isVideoLoading and cancellation, and the disk cache is reopened lazily whenever it
 * is null, for example after deleteAllVideo.
 */
package com.torbelio.android.jinnang.manager.video;

import android.content.Context;
import android.content.Intent;

import com.rentalor.util.IOUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.ixletro.http.Progress;
import com.ixletro.http.volley.Request;
import com.ixletro.http.volley.RequestLauncher;
import com.ixletro.http.volley.toolbox.BasicNetwork;
import com.ixletro.http.volley.toolbox.DiskBasedCache;
import com.ixletro.http.volley.toolbox.HurlStack;
import com.ixletro.utils.AppUtil;
import com.torbelio.android.jinnang.Consts;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.utils.QaStorageUtil;
import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class VideoDownloadManager {

    // 视频开始下载
    public static final int   VIDEO_START_DOWNLOAD    = 0;
    // 视频正在下载
    public static final int   VIDEO_IS_LOADING        = 1;
    // 请求地址为空
    public static final int   VIDEO_DOWNLOAD_URL_IS_EMPTY = -2;
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes; it caps both the video DiskLruCache and the volley disk
     * cache.
     */
    private static final int MAX_VIDEO_DIR_SIZE = 50 * 1024 * 1024;

    // 视频已下载
    public static final int   VIDEO_HAS_DOWNLOADED    = 2;
    // 内部错误
    public static final int   VIDEO_DOWNLOAD_INTERNAL_ERROR   = -1;

    private static final String    FILE_PREFIX            = "v_";

    public static final String ACTION_VIDEO_DOWNLOAD_COMPLETE = "com.torbelio.android.jinnang.video.complete";


    private DiskLruCache                   mDiskCache;
    /**
     * An entry is added just before a request is launched and removed when that request completes
     * or fails.
     */
    private Map<String, Request>           mRequestMap;
    private RequestLauncher                mLauncher;
    private static VideoDownloadManager    mInstance;

    private static String TAG = "SplashVideoDownloadManager";

    public interface VideoDownloadListener {

        public void onBefore(Request request);

        public void onProgress(Progress<File> progress);

        public void onError(Throwable error);

        public void onComplete(Progress<File> file);
    }

    /**
     * Creates the instance on first use and returns it until release clears it.
     */
    public static VideoDownloadManager getInstance() {
        synchronized (VideoDownloadManager.class) {
            if (mInstance == null) {
                synchronized (VideoDownloadManager.class) {
                    mInstance = new VideoDownloadManager();
                }
            }
        }
        return mInstance;
    }

    private VideoDownloadManager() {
        mRequestMap = new HashMap<>();
        mLauncher = getLancher(QaApplication.getContext());
        openDiskCache(QaStorageUtil.getVideoCacheDir(QaApplication.getContext()));
    }

    private void openDiskCache(File directory){
        try {
            // Uses the app version code as the cache version, which makes DiskLruCache discard
            // existing entries after an app update; each entry holds one value.
            mDiskCache = DiskLruCache.open(directory, AppUtil.getVersionCode(QaApplication.getContext()), 1, MAX_VIDEO_DIR_SIZE);
        } catch (IOException e) {
            if (LogMgr.isDebug()) e.printStackTrace();
            // 当前目录出现异常，删除改目录，重新创建一次
            IOUtil.deleteDir(directory, false);

            try {
                mDiskCache = DiskLruCache.open(directory, AppUtil.getVersionCode(QaApplication.getContext()), 1, MAX_VIDEO_DIR_SIZE);
            } catch (IOException ioException) {
            }
        }
    }


    /**
     * 获取RequestLauncher实例
     */
    private RequestLauncher getLancher(Context context) {
        // The volley HTTP cache lives in a "volley" folder under the external cache dir, apart
        // from the video DiskLruCache.
        File cacheFile = new File(context.getExternalCacheDir(), "volley");
        BasicNetwork network = new BasicNetwork(new HurlStack());
        RequestLauncher launcher = new RequestLauncher(new DiskBasedCache(cacheFile, MAX_VIDEO_DIR_SIZE), network, 1);
        launcher.start();
        return launcher;
    }

    /**
     * 判断当前视频是否下载完成
     */
    public boolean isVideoDownload(String url) {
        try {
            if (mDiskCache == null) openDiskCache(QaStorageUtil.getVideoCacheDir(QaApplication.getContext()));
            // Only a committed entry is found by get; an entry that is still being written does
            // not count as downloaded.
            return mDiskCache != null && mDiskCache.get(generateFileName(url)) != null;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    // 判断当前视频是否在下载
    public boolean isVideoLoading(String url) {
        // True from just before launch until the request's completion or error callback removes
        // it.
        return mRequestMap.get(url) != null;
    }

    /**
     * 下载视频
     *
     * @param url     下载地址
     * @param sendBroadcast 完成之后是否发送广播通知
     * @return 下载状态码，见 VIDEO_* 常量
     */
    public int downloadVideo(final String url, final boolean sendBroadcast, final VideoDownloadListener requestListener) {
        // The checks run in this order: empty URL, loading, downloaded; so a URL that is both
        // loading and cached returns VIDEO_IS_LOADING (1).
        if (TextUtil.isEmptyTrim(url)) {
            return VIDEO_DOWNLOAD_URL_IS_EMPTY;
        } else if (isVideoLoading(url)) {
            return VIDEO_IS_LOADING;
        } else if (isVideoDownload(url)) {
            return VIDEO_HAS_DOWNLOADED;
        }

        final DiskLruCache.Editor editor;
        File file;
        try {
            if (mDiskCache == null) openDiskCache(QaStorageUtil.getVideoCacheDir(QaApplication.getContext()));
            // DiskLruCache returns null here when another edit for the same key is still open.
            editor = mDiskCache.edit(generateFileName(url));
            if (editor == null) {
                return VIDEO_DOWNLOAD_INTERNAL_ERROR;
            }

            // The editor's file for value index 0; the request writes straight into it, and commit
            // then publishes it as the entry.
            file = editor.getFile(0);
            if (file == null) {
                return VIDEO_DOWNLOAD_INTERNAL_ERROR;
            }
        } catch (Exception e) {
            return VIDEO_DOWNLOAD_INTERNAL_ERROR;
        }

        final VideoDownloadRequest request = new VideoDownloadRequest(Request.Method.GET, url, file);
        request.addHeader("User-Agent", Consts.HTTP_USER_AGENT);

        LogMgr.d(TAG, "download start. url = " +url);
        LogMgr.d(TAG, "download start. file name = " + generateFileName(url));
        // Registered before launch, so a repeat call for the same URL during the download returns
        // VIDEO_IS_LOADING instead of starting a second one.
        mRequestMap.put(url, request);
        if (requestListener != null) requestListener.onBefore(request);
        mLauncher.launchRefreshOnly(request).subscribe(new Action1<Progress<File>>() {
            @Override
            public void call(Progress<File> progress) {
                try {
                    // Committing here turns the written file into a readable entry, so it is only
                    // done once the download has completed.
                    if (progress.isCompleted()) {
                        LogMgr.d(TAG, "download video complete");
                        editor.commit();
                        // Flush writes the journal so the committed entry is recorded on disk.
                        mDiskCache.flush();
                    }
                } catch (IOException e) {
                    if (LogMgr.isDebug()) e.printStackTrace();
                }

                if (requestListener != null) {
                    LogMgr.d(TAG, "download progress. progress = " + progress.getProgress());
                    requestListener.onProgress(progress);
                }

                // 下载完成
                if (progress.isCompleted() && requestListener != null) {
                    LogMgr.d(TAG, "download complete. file = " + progress.getEntity().toString());
                    requestListener.onComplete(progress);
                }
                if (sendBroadcast && progress.isCompleted()) {
                    Intent intent = new Intent();
                    intent.setAction(ACTION_VIDEO_DOWNLOAD_COMPLETE);
                    intent.putExtra("video_url", url);
                    // The broadcast is sent only when isCompleted is true.
                    intent.putExtra("file_path", progress.getEntity().getAbsolutePath());
                    QaApplication.getContext().sendBroadcast(intent);
                }
                // Removed last on completion, so the URL counts as loading until listeners and the
                // broadcast have run.
                if (progress.isCompleted()) mRequestMap.remove(url);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (requestListener != null) requestListener.onError(throwable);
                mRequestMap.remove(url);
                try {
                    LogMgr.d(TAG, "download video error");
                    // The editor is aborted on error so the key is not left locked by an open
                    // edit and nothing partial becomes the entry.
                    editor.abort();
                } catch (IOException e) {
                    if (LogMgr.isDebug()) e.printStackTrace();
                }
            }
        });
        return VIDEO_START_DOWNLOAD;
    }

    /**
     * 终止当前视频下载请求
     */
    public void abortDownloadRequest(String url) {
        Request request = mRequestMap.get(url);
        if (request != null) {
            request.cancel();
        }
    }

    /** 取消所有当前正在下载的视频请求 */
    public void abortAllRequest() {
        // Cancelling does not remove the URL from the map; entries leave only through the
        // callbacks.
        for (String url : mRequestMap.keySet()) {
            abortDownloadRequest(url);
        }
    }

    /**
     * 获取下载后文件路径
     */
    public String getDownloadFilePath(String url) {
        // Returns null when the URL has no committed entry or the lookup throws; otherwise it
        // returns the path of the committed file.
        if (!isVideoDownload(url)) return null;
        try {
            return mDiskCache.get(generateFileName(url)).getFile(0).getAbsolutePath();
        } catch (Exception e) {
            if (LogMgr.isDebug()) e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据URL生成缓存文件名
     */
    private String generateFileName(String url) {
        if (TextUtil.isEmpty(url)) return null;
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        return TextUtil.isNotEmpty(fileName) ? FILE_PREFIX + fileName : FILE_PREFIX + url.hashCode();
    }

    private boolean deleteVideo(String url) {
        try {
            if (mDiskCache != null) {
                return mDiskCache.remove(generateFileName(url));
            }
        } catch (IOException e) {
            if (LogMgr.isDebug()) e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除所有已下载视频
     */
    public void deleteAllVideo() {
        try {
            if (mDiskCache != null) {
                // Removes the whole cache directory and closes the cache; it is reopened on next use.
                mDiskCache.delete();
                mDiskCache = null;
            }
        } catch (IOException e) {
            if (LogMgr.isDebug()) e.printStackTrace();
        }
    }

    public static void release() {
        // Cancels in-flight requests and drops the singleton, so the next getInstance builds a new
        // launcher and a new disk cache.
        mInstance.abortAllRequest();
        mInstance = null;
    }
}
