/*
 * Uploads a list of local images to Qiniu storage in two stages. It first posts the image count to
 * the app server to get one storage key per image and a shared upload token. It then samples and
 * encodes each image and puts the bytes under its key through the Qiniu UploadManager. Each
 * completion decrements keysNumber on the main thread, and at zero the listener gets the collected
 * keys as a comma-joined string and as a key-to-result map, or a failure. abortAllTask sets
 * isCanceled, which the Qiniu cancellation signal returns, and clears the collected ids.
 */
package com.torbelio.android.jinnang.view;

import android.graphics.Bitmap;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.LogMgr;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.bean.bbs.UploadParams;
import com.torbelio.android.jinnang.bean.bbs.UploadResult;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.functions.Action0;
import rx.functions.Action1;

public class UploadTask {

    /**
     * Built once per instance with the chunking settings; it is also the monitor that abortAllTask
     * locks.
     */
    private final UploadManager uploadManager;

    /**
     * volatile because it is written by abortAllTask and read through the cancellation signal,
     * which may run on another thread.
     */
    private volatile boolean isCanceled = false;

    private OnUploadListener mOnUploadListener;

    private StringBuffer mSbPhotoIds;
    private Map<String, UploadResult> mPhotoMaps;
    private boolean mIsPSM;
    /**
     * Number of puts still outstanding. It is set from the server's key count and decremented once
     * per completion on the main thread.
     */
    private int keysNumber;


    /**
     * Kept private; callers pass an OnUploadListenerImpl instead.
     */
    private interface OnUploadListener {

        void onUploadPre();

        void onUploadCompleted(String photoIds);

        void onUploadCompleted(Map<String, UploadResult> photoMaps);

        void onUploadFailed();

    }


    /**
     * Empty implementation so callers override only the callbacks they need; startUploadTask takes
     * this class, not the private interface.
     */
    public static class OnUploadListenerImpl implements OnUploadListener {

        @Override
        public void onUploadPre() {

        }

        @Override
        public void onUploadCompleted(String photoIds) {

        }

        @Override
        public void onUploadCompleted(Map<String, UploadResult> photoMaps) {

        }

        @Override
        public void onUploadFailed() {

        }
    }


    public UploadTask() {
        this(false);
    }

    public UploadTask(boolean isPSM) {
        mIsPSM = isPSM;
        mSbPhotoIds = new StringBuffer();
        mPhotoMaps = new HashMap<>();
        // 分块上传
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)          // 分块上传时，每片的大小
                .putThreshhold(1024 * 1024)     // 启用分块上传阀值
                .connectTimeout(10)             // 链接超时
                .responseTimeout(60)            // 服务器响应超时
                .build();
        // With these settings, a 1.5 MiB byte array is sent in three 512 KiB chunks, while data
        // under 1 MiB goes in a single request.
        uploadManager = new UploadManager(config);
    }

    public void startUploadTask(List<String> selectedSource, OnUploadListenerImpl onUploadListener) {

        mOnUploadListener = onUploadListener;
        // Each run starts with empty ids and an empty map, so results from an earlier run on the
        // same instance are not carried over.
        mSbPhotoIds = new StringBuffer();
        mPhotoMaps = new HashMap<>();

        /**
         * 1.选择的图片为空，返回失败
         */
        if (CollectionUtil.isEmpty(selectedSource)) {
            // An empty list fails at once, with no server request and no onUploadPre.
            onFailedCallback();
            return;
        }

        /**
         * 2.启动上传任务
         */
        startUploadParamsTask(selectedSource, selectedSource.size());

    }


    /**
     * 停止所有任务
     */
    public void abortAllTask() {
        // notifyAll in abortPhotoUpload must be called while holding uploadManager's monitor, or
        // Java throws IllegalMonitorStateException, so both steps run inside this block.
        synchronized (uploadManager) {
            /**
             * 1.停止图片上传任务
             */
            abortPhotoUpload();

            /**
             * 2.清空已上传的图片id
             */
            abortUploadTasks();
        }
    }

    /**
     * 上传图片
     * 1.获取图片上传参数
     * 2.上传图片
     * 3.返回相应结果
     * 4.合并上传结果
     */
    private void startUploadParamsTask(final List<String> selectedSource, final int size) {

        // The endpoint depends on the mode chosen at construction; the body carries the user token
        // and the image count, so the server returns that many keys.
        QyerRequest request = QyerReqFactory.newPost(mIsPSM ? HttpApi.URL_POST_PIC_UPLOAD_PMS : HttpApi.URL_POST_PIC_UPLOAD_BBS,
                UploadParams.class, BbsHttpUtil.postUploadBbsParams(QaApplication.getUserManager().getUserToken(), size));

        JoyHttp.getLauncher()
                .launchRefreshOnly(request)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() { onPreCallback(); }
                })
                .subscribe(new Action1<UploadParams>() {
                    @Override
                    public void call(UploadParams uploadParams) {
                        final UploadParams.InnerParams params = uploadParams.getParams();
                        ArrayList<String> keys = params.getKey();
                        // The loop length comes from the server's key count, and key i is paired
                        // with selectedSource.get(i).
                        keysNumber = keys.size();
                        for (int i = 0; i < keysNumber; i++) {
                            // Each image is loaded through ImageUtil.getSampleSizeImage with 1080
                            // and converted to bytes at quality 100. Every put is started here
                            // without waiting for the others.
                            Bitmap sampleSizeImage = ImageUtil.getSampleSizeImage(selectedSource.get(i), 1080);
                            startUploadFileTask(keys.get(i), params.getToken(), ImageUtil.bitmapToByteArray(sampleSizeImage, 100));
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable e) { super.call(e);onFailedCallback(); }
                    @Override
                    public void call(JoyError e) { super.call(e);}
                });
    }

    /**
     * 取消图片上传任务
     */
    private void abortPhotoUpload() {
        // The flag is set before notifyAll; puts check it through the cancellation signal passed
        // in their UploadOptions.
        isCanceled = true;
        uploadManager.notifyAll();
    }

    /**
     * 上传图片任务
     */
    private void startUploadFileTask(String key, String token, byte[] data) {
        uploadManager.put(data, key, token, new UpCompletionHandler() {
            @Override
            public void complete(final String key, final ResponseInfo info, final JSONObject response) {
                // A failed zone query, as when offline, reports on a network thread; the count and
                // the callbacks are handled on the main thread, as for every other result.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    AsyncRun.runInMain(new Runnable() {
                        @Override
                        public void run() { complete(key, info, response); }
                    });
                    return;
                }
                // The count drops on failures as well; once the last file finishes, completion
                // fires if any file succeeded, otherwise failure fires unless the uploads were
                // cancelled. Failed files are logged and left out of the ids and the map.
                keysNumber--;
                if (info.isOK()) {
                    UploadResult result = JSON.parseObject(response.toString(), UploadResult.class);
                    mSbPhotoIds.append(result.getKey()).append(",");
                    mPhotoMaps.put(result.getKey(), result);
                } else {
                    if(LogMgr.isDebug()){
                        LogMgr.e("qiniu", "upload failed");
                    }
                }
                if (keysNumber == 0) {
                    if (mSbPhotoIds.length() > 0) {
                        onCompletedCallback(mSbPhotoIds.substring(0, mSbPhotoIds.lastIndexOf(",")), mPhotoMaps);
                    } else if (!isCanceled) {
                        onFailedCallback();
                    }
                }
            }
        }, new UploadOptions(null, null, false, null, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // Every put from this task shares this one flag, so a single abortAllTask call
                // applies to all of them.
                return isCanceled;
            }
        }));
    }


    /**
     * 清空已上传的图片id
     */
    private void abortUploadTasks() {

        // Only the id string is cleared; mPhotoMaps and keysNumber keep their values.
        mSbPhotoIds.delete(0, mSbPhotoIds.length());
    }


    private void onPreCallback() {
        if (mOnUploadListener != null) {
            mOnUploadListener.onUploadPre();
        }
    }

    /**
     * Both overloads are called in order, first the joined string and then the map. For example,
     * keys a and b collected as "a,b," arrive here as "a,b".
     */
    private void onCompletedCallback(String photoIds, Map<String, UploadResult> photomaps) {
        if (mOnUploadListener != null) {
            mOnUploadListener.onUploadCompleted(photoIds);
            mOnUploadListener.onUploadCompleted(photomaps);
        }
    }

    private void onFailedCallback() {
        if (mOnUploadListener != null) {
            mOnUploadListener.onUploadFailed();
        }
    }

}
