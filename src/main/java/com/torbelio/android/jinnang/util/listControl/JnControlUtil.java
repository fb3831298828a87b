/*
 * Handles re-download, update confirmation, cancelling a re-download, opening and deleting a
 * guide. Each action keeps three stores in step: the download records in the task manager's DAO
 * keyed by zip URL, the guide's own download state, and DataMgr's task, local and update lists.
 * Re-download and update both queue the guide as EWait while another download runs, and otherwise
 * add a task at once.
 */
package com.torbelio.android.jinnang.util.listControl;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.downloadutils.DownloadManager;
import com.torbelio.android.jinnang.downloadutils.DownloadTaskMgr;
import com.torbelio.android.jinnang.utils.CacheUtil;
import com.torbelio.android.jinnang.utils.DialogUtil;
import com.torbelio.android.jinnang.utils.SharePreferenceHelper;
import com.torbelio.android.jinnang.utils.UmengEvent;
import com.torbelio.android.jinnang.utils.UnZipTask;

/**
 * 与List item界面相关的控制
 */
public class JnControlUtil {

    /**
     * Starts a fresh download without the quota and network checks of canDownload. Unlike
     * beginDownload, it does not set EDownloading or report the start itself. It flags both the
     * local and recommend lists for refresh.
     */
    public static void handleRedownload(JinNang jn) {
        DownloadTaskMgr taskMgr = Gl.getTaskMgr();
        //删除数据库下载信息
        taskMgr.getDownloadDao()
                .deleteInfos(jn.getValue(JinNang.TJnAttrs.EZipDownloadUrl));
        if (taskMgr.isDownloading()) {
            //其他锦囊正在下载
            jn.setDownloadState(JinNang.TDownloadState.EWait);
        } else {
            //无锦囊正在下载
            DownloadManager downMgr = new DownloadManager(jn);
            taskMgr.addDownloadTask(jn, downMgr);
        }

        // The flag and the update-list entry are cleared together so the two stay consistent.
        if (jn.canUpdate()) {
            jn.setCanUpdateState(false);
            DataMgr.getInstance().removeFromUpdate(jn);
        }

        //更新数据
        DataMgr.getInstance().addJnToTask(jn);
        DataMgr.getInstance().removeFromLocal(jn);
        //更新界面
        Gl.setListNotifyState(Gl.TListNotifyType.ELocalList, true);
        Gl.setListNotifyState(Gl.TListNotifyType.ERecommendList, true);
    }

    /**
     * Runs the same queueing as handleRedownload for a confirmed update, but only when dialogUtil
     * is null or canDownload passes. The guide leaves the update and local lists. Its canUpdate
     * flag is not changed here, and no list refresh is flagged.
     */
    public static void handleUpdateConfirm(JinNang jn, DialogUtil dialogUtil, Context ct) {
        //dialogUtil为null时由调用方判断是否允许下载
        if (dialogUtil == null || JnClickHandler.canDownload(dialogUtil, ct)) {
            DownloadTaskMgr taskMgr = Gl.getTaskMgr();
            //删除数据库下载信息
            taskMgr.getDownloadDao()
                    .deleteInfos(jn.getValue(JinNang.TJnAttrs.EZipDownloadUrl));
            if (taskMgr.isDownloading()) {
                //其他锦囊正在下载
                jn.setDownloadState(JinNang.TDownloadState.EWait);
            } else {
                //无锦囊正在下载
                DownloadManager downMgr = new DownloadManager(jn);
                taskMgr.addDownloadTask(jn, downMgr);
            }

            //更新数据
            DataMgr.getInstance().addJnToTask(jn);
            DataMgr.getInstance().removeFromUpdate(jn);
            DataMgr.getInstance().removeFromLocal(jn);

            // Logs an analytics event named otherDownload with the guide's EName.
            UmengEvent.event("otherDownload",jn.getValue(JinNang.TJnAttrs.EName));
        }

    }

    /**
     * Stops the guide's task and returns it to EUnDownload. It also drops the guide from the
     * update and local lists and deletes its bookmarks.
     */
    public static void handleReDownloadCancel(JinNang jn) {
        DownloadTaskMgr taskMgr = Gl.getTaskMgr();
        //停止下载
        taskMgr.stopDownloadTask(jn, true);
        jn.setDownloadState(JinNang.TDownloadState.EUnDownload);
        if (jn.canUpdate()) {
            DataMgr.getInstance().removeFromUpdate(jn);
            jn.setCanUpdateState(false);
        }
        DataMgr.getInstance().removeFromLocal(jn);
        taskMgr.deleteBookMarkDb(jn);
    }

    /**
     * Opens the guide by running an UnZipTask on its EEnName, EId, EName, a null fourth argument,
     * EUpdateTime and EBigCover. From Honeycomb on, AsyncTask.execute runs tasks one at a time, so
     * the thread-pool executor lets this task run alongside others.
     */
    public static void doReadJn(Activity act, JinNang jn) {
        UnZipTask task = new UnZipTask(act, true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            task.execute(jn.getValue(JinNang.TJnAttrs.EEnName),
                    jn.getValue(JinNang.TJnAttrs.EId),
                    jn.getValue(JinNang.TJnAttrs.EName), null,
                    jn.getValue(JinNang.TJnAttrs.EUpdateTime),
                    jn.getValue(JinNang.TJnAttrs.EBigCover));
        else
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    jn.getValue(JinNang.TJnAttrs.EEnName),
                    jn.getValue(JinNang.TJnAttrs.EId),
                    jn.getValue(JinNang.TJnAttrs.EName), null,
                    jn.getValue(JinNang.TJnAttrs.EUpdateTime),
                    jn.getValue(JinNang.TJnAttrs.EBigCover));
        // Stores false under "frist" plus the guide id; handleDeleteConfirm removes the same key.
        SharePreferenceHelper.getInstance(act)
                .saveBooleanValueToSharePreferences(
                        "frist" + jn.getValue(JinNang.TJnAttrs.EId),
                        false);
    }

    /**
     * Deletes the guide's download records, bookmarks and cached files, and removes it from the
     * local, task and update lists. The state is set to EUnDownload first, so the final saveJnToDB
     * runs with the guide already undownloaded.
     */
    public static void handleDeleteConfirm(JinNang jn) {
        DownloadTaskMgr taskMgr = Gl.getTaskMgr();

        //更新数据库下载状态
        //更新Dao层数据 更新相关（书签、下载）
        //更新本地数据 更新相关（本地列表、本地下载列表、可更新列表）
        jn.setDownloadState(JinNang.TDownloadState.EUnDownload);
        taskMgr.getDownloadDao()
                .deleteInfos(jn.getValue(JinNang.TJnAttrs.EZipDownloadUrl));
        taskMgr.deleteBookMarkDb(jn);
        CacheUtil.deleteCaches(jn.getValue(JinNang.TJnAttrs.EEnName));
        // The task is stopped only when there is none or when it holds this same guide object (a
        // reference comparison); another guide's running download is left alone.
        if (taskMgr.getTask() == null || taskMgr.getTask().getJn() == jn) {
            taskMgr.stopDownloadTask(jn, true);
            taskMgr.clearSaveJn();
        }
        if (jn.canUpdate()) {
            jn.setCanUpdateState(false);
            DataMgr.getInstance().removeFromUpdate(jn);
        }
        DataMgr.getInstance().removeFromLocal(jn);
        DataMgr.getInstance().removeFromTask(jn);
        // Removes both per-guide preference keys: "last" plus EEnName, and "frist" plus EId, which
        // doReadJn writes.
        SharePreferenceHelper.getInstance(Gl.instance)
                .removeSharePreferences(
                        "last" + jn.getValue(JinNang.TJnAttrs.EEnName));
        SharePreferenceHelper.getInstance(Gl.instance)
                .removeSharePreferences(
                        "frist" + jn.getValue(JinNang.TJnAttrs.EId));
        taskMgr.saveJnToDB(jn);
    }

}
