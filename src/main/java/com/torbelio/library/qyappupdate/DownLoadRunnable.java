/*
 * Downloads an update APK through the system DownloadManager on a background thread and reports
 * its progress to a Handler. run lowers the thread priority, startDownload enqueues the request,
 * and queryDownLoad then polls that request's status row in a loop. Each poll posts one message
 * whose what is the DownloadManager status code. Polling ends on success, where the message
 * carries the downloaded file's Uri, on failure, on an empty result, or on any exception.
 */
package com.torbelio.library.qyappupdate;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Process;

public class DownLoadRunnable implements Runnable {

    private String url;
    /**
     * Receives the status messages; the Looper it was created on decides which thread handles
     * them.
     */
    private Handler handler;
    private Context mContext;

    public DownLoadRunnable(String url, Handler handler, Context context) {
        this.url = url;
        this.handler = handler;
        this.mContext = context;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        startDownload();
    }

    private void startDownload() {
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);    //只允许在wifi下下载
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "qyer.apk"); //设置下载的位置
        request.allowScanningByMediaScanner();    //允许扫描
        //下载中和下载完成后都显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.setTitle("穷游");
        request.setDescription("应用正在下载");
        request.setAllowedOverRoaming(false);
        // enqueue returns the id that the polling loop filters on; the transfer itself runs in the
        // system download service, not on this thread.
        long downloadId = downloadManager.enqueue(request);
        queryDownLoad(downloadId, downloadManager);
    }

    /**
     * 查询下载
     */
    private void queryDownLoad(long downloadId, DownloadManager downloadManager) {
        DownloadManager.Query downloadQuery = new DownloadManager.Query();
        //根据downloadId查询下载信息
        downloadQuery.setFilterById(downloadId);
        // Every pass runs a fresh query and posts a message, so PENDING, RUNNING and PAUSED are
        // reported again on each pass while the download is in progress.
        boolean downloading = true;
        while (downloading) {
            try {
                Cursor cursor = downloadManager.query(downloadQuery);
                // An empty cursor, such as when the download row has been removed, posts FAILED
                // and ends polling.
                if (cursor != null && cursor.moveToFirst()) {
                    int state = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // A status outside these five cases posts nothing, and polling continues.
                    switch (state) {
                        case DownloadManager.STATUS_PAUSED:
                            handler.obtainMessage(DownloadManager.STATUS_PAUSED).sendToTarget();
                            break;
                        case DownloadManager.STATUS_PENDING:
                            handler.obtainMessage(DownloadManager.STATUS_PENDING).sendToTarget();
                            break;
                        case DownloadManager.STATUS_RUNNING:
                            handler.obtainMessage(DownloadManager.STATUS_RUNNING).sendToTarget();
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            // MyHandler in QYAppUpdate turns this Uri into a file path for the
                            // install intent.
                            Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
                            handler.obtainMessage(DownloadManager.STATUS_SUCCESSFUL, uri).sendToTarget();
                            downloading = false;
                            break;
                        case DownloadManager.STATUS_FAILED:
                            handler.obtainMessage(DownloadManager.STATUS_FAILED).sendToTarget();
                            downloading = false;
                            break;
                    }
                } else if (cursor != null) {
                    handler.obtainMessage(DownloadManager.STATUS_FAILED).sendToTarget();
                    downloading = false;
                }
                if (cursor != null) {
                    // Closed on every pass because each iteration opens a new cursor.
                    cursor.close();
                }
            } catch (Exception e) {
                // Any exception ends polling without posting a message, so the handler never
                // learns the outcome.
                e.printStackTrace();
                break;
            }
        }
    }
}
