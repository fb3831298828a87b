/*
 * Adds photo uploading to UploadView by creating one UploadTask on first use and reusing it for
 * each uploadPhoto call. abortAllTask cancels that task and drops it, so the next upload builds a
 * fresh task whose cancel flag is unset.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

public class UploadTaskView extends UploadView {

    private UploadTask mUploadTask;

    public UploadTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void uploadPhoto(UploadTask.OnUploadListenerImpl onUploadListener) {
        uploadPhoto(getPhotoUris(), onUploadListener);
    }

    public void uploadPhoto(ArrayList<String> photoUris, UploadTask.OnUploadListenerImpl onUploadListener) {
        if (mUploadTask == null) {
            mUploadTask = new UploadTask();
        }
        mUploadTask.startUploadTask(photoUris, onUploadListener);
    }

    /**
     * 停止所有图片上传任务
     */
    public void abortAllTask() {
        if (mUploadTask != null) {
            mUploadTask.abortAllTask();
            mUploadTask = null;
        }
    }

}
