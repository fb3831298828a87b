/*
 * Turns a tap on a guide's list item into a download-state change. Most handle* methods take a
 * guide in one state, update its state and DataMgr's task, local and update lists, and return the
 * new state for the caller to show. When the task manager is already downloading, a guide is
 * marked EWait instead of starting, and continueDownload starts the first waiting guide.
 * canDownload and allowWifiDownload gate new downloads on registration, a quota for unregistered
 * downloads and the network type.
 */
package com.torbelio.android.jinnang.util.listControl;

import android.app.Activity;
import android.content.Context;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.connection.ConnectionMgr;
import com.torbelio.android.jinnang.connection.ConnectionOpt;
import com.torbelio.android.jinnang.data.CountryData;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.downloadutils.DownloadManager;
import com.torbelio.android.jinnang.downloadutils.DownloadTaskMgr;
import com.torbelio.android.jinnang.net.ApiManager;
import com.torbelio.android.jinnang.settings.SettingInfo;
import com.torbelio.android.jinnang.utils.CacheUtil;
import com.torbelio.android.jinnang.utils.DialogUtil;
import com.torbelio.android.jinnang.utils.SharePreferenceHelper;
import com.torbelio.android.jinnang.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class JnClickHandler {

    /**
     * Last answer from the mobile-data confirm dialog. It is false until a dialog choice sets it,
     * and every later allowWifiDownload call shares it.
     */
    private static boolean sAllowWifiDownload;

    /**
     * 判断是否允许下载锦囊
     */

    public static boolean canDownload(DialogUtil dialogUtil, Context ct) {
        boolean canDownload = false;
        // Without a token the download counts against a quota kept in SettingInfo; with a token
        // only the network check applies.
        if (!Gl.instance.hasToken()) {
            SettingInfo sInfo = Gl.getSettingInfo();
            int unRegisterCount = sInfo.getUnRegisterDownloadCount();
            // The limit comes from preferences with a default of 5: with 4 recorded downloads, 4 <
            // 5 passes; at 5 the limit dialog is shown and false is returned.
            if (unRegisterCount < SharePreferenceHelper.getInstance(Gl.instance).getIntValueByKey("mobile_download_limit", 5)) {
                //注册用户默认无限制
                // The counter is increased only after the network check allows the download.
                canDownload = allowWifiDownload(ct);
                if (canDownload) {
                    sInfo.addUnRegisterDownloadLCount();
                }
            } else {
                dialogUtil.showUnRegisterDownloadLimitDialog();
            }
        } else {
            canDownload = allowWifiDownload(ct);
        }

        return canDownload;
    }

    /**
     * Decides from the current connection whether a download may start and records the connection
     * type in SettingInfo. Wi-Fi passes. Any other connection passes only when mobile-data use is
     * allowed in the settings. No connection shows a toast and fails.
     */
    public static boolean allowWifiDownload(Context ct) {
        // The listener writes the dialog choice into the static flag, so the choice outlives this
        // call.
        DialogUtil dialogUtil = new DialogUtil(ct, new DialogUtil.DialogListener() {

            @Override
            public void onDialogClickResult(TDialogClickType type) {
                switch (type) {
                case EContinueDownload:
                    sAllowWifiDownload = true;
                    break;
                case ECancelDownload:
                    sAllowWifiDownload = false;
                    break;

                default:
                    break;
                }
            }
        });
        Gl.getSettingInfo().getAllowUse2GState();
        ConnectionMgr.TConnType connect2G;
        boolean allowDownload;
        if (ConnectionOpt.isConnected()) {
            if (ConnectionOpt.isWifi()) {
                connect2G = ConnectionMgr.TConnType.EConnToWIFI;
                allowDownload = true;
            } else {
                connect2G = ConnectionMgr.TConnType.EConnTo2G;
                if (Gl.getSettingInfo().getAllowUse2GState()) {
                    allowDownload = true;
                } else {
                    dialogUtil.showDownloadConfirmDialog();
                    // Returns whatever the static flag holds at this moment; the dialog's listener
                    // changes the flag only when a button is clicked.
                    allowDownload = sAllowWifiDownload;
                }
            }
        } else {
            connect2G = ConnectionMgr.TConnType.EDisConn;
            ToastUtil.makeToast(Gl.instance.getString(R.string.network_error));
            allowDownload = false;
        }
        Gl.getSettingInfo().setConnType(connect2G);
        return allowDownload;
    }

    /**
     * If the guide's content is already readable in the cache, it is marked completed and added to
     * the local list without a download. Otherwise it joins the task list, either waiting or
     * started.
     */
    public static JinNang.TDownloadState handleUnDownload(JinNang jn) {
        JinNang.TDownloadState state;
        String enName = jn.getValue(JinNang.TJnAttrs.EEnName);
        if (CacheUtil.canRead(enName)) {
            state = JinNang.TDownloadState.ECompleted;
            jn.setDownloadState(state);
            DataMgr.getInstance().addJnToLocal(jn);
        } else {
            if (Gl.getTaskMgr().isDownloading()) {
                state = JinNang.TDownloadState.EWait;
                jn.setDownloadState(state);
            } else {
                state = JinNang.TDownloadState.EDownloading;
                // beginDownload sets EDownloading on the guide itself, so this branch needs no
                // setDownloadState.
                beginDownload(jn);
            }
            DataMgr.getInstance().addJnToTask(jn);
        }
        return state;
    }

    /**
     * Resumes a paused guide after the same checks as a new download. When the checks fail, the
     * guide keeps its current state and nothing else changes.
     */
    public static JinNang.TDownloadState handlePause(JinNang jn, DialogUtil dialogUtil, Context ct) {
        JinNang.TDownloadState state;
        if (!canDownload(dialogUtil, ct)) {
            state = jn.getDownloadState();
        } else {
            if (Gl.getTaskMgr().isDownloading()) {
                state = JinNang.TDownloadState.EWait;
                jn.setDownloadState(state);
            } else {
                state = JinNang.TDownloadState.EDownloading;
                beginDownload(jn);
            }
        }
        return state;
    }

    /**
     * Cancels the running download: the task is stopped and the saved guide cleared before the
     * guide leaves the task list. A guide flagged canUpdate goes back into the local and update
     * lists as completed, and only its zip temp is deleted. Otherwise its bookmarks, caches and
     * the download records under its zip URL are deleted, and it returns to EUnDownload.
     */
    public static JinNang.TDownloadState handleDownloading(JinNang jn) {
        DownloadTaskMgr taskMgr = Gl.getTaskMgr();
        taskMgr.stopDownloadTask(jn, true);
        taskMgr.clearSaveJn();
        ArrayList<JinNang> taskJns = DataMgr.getInstance().getTaskJns();
        taskJns.remove(jn);
        JinNang.TDownloadState state;
        if (jn.canUpdate()) {
            DataMgr.getInstance().addJnToLocal(jn);
            DataMgr.getInstance().addJnToUpdate(jn);
            Gl.setListNotifyState(Gl.TListNotifyType.ELocalList, true);
            state = JinNang.TDownloadState.ECompleted;
            CacheUtil.delOnlyZipTemp(jn.getValue(JinNang.TJnAttrs.EEnName));
        } else {
            taskMgr.deleteBookMarkDb(jn);
            CacheUtil.deleteCaches(jn.getValue(JinNang.TJnAttrs.EEnName));
            state = JinNang.TDownloadState.EUnDownload;
            taskMgr.getDownloadDao()
                    .deleteInfos(jn.getValue(JinNang.TJnAttrs.EZipDownloadUrl));
        }
        jn.setDownloadState(state);
        return state;
    }

    /**
     * Starts the first guide, in task-list order, whose stored state is EWait and returns it, or
     * returns null when none is waiting. valueOf needs the attribute string to match an enum
     * constant name exactly, or it throws.
     */
    public static JinNang continueDownload() {
        JinNang jnForDown = null;
        ArrayList<JinNang> taskJns = DataMgr.getInstance().getTaskJns();
        for (int i = 0; i < taskJns.size(); i++) {
            JinNang jn = taskJns.get(i);
            JinNang.TDownloadState downloadState = JinNang.TDownloadState
                    .valueOf(jn.getValue(JinNang.TJnAttrs.EDownloadState));
            if (downloadState == JinNang.TDownloadState.EWait) {
                jnForDown = jn;
                break;
            }
        }
        if (jnForDown != null) {
            beginDownload(jnForDown);
        }
        return jnForDown;
    }

    /**
     * Refreshes the controls of the task-list row that shows jinnang. Guides are matched by
     * EEnName, and the match's position in taskJns is the map key: a match at position 2 updates
     * the cache under key 2. With no match, or no cached row, nothing happens.
     */
    public static void findNextTaskItem(ArrayList<JinNang> taskJns, JinNang jinnang,
            HashMap<Integer, ListItemCache.JnItemCache> jnItemCaches) {
        int matchIdx = -1;
        int taskSize = taskJns.size();
        for (int i = 0; i < taskSize; i++) {
            JinNang jn = taskJns.get(i);
            if (jn.getValue(JinNang.TJnAttrs.EEnName).equals(jinnang.getValue(JinNang.TJnAttrs.EEnName))) {
                matchIdx = i;
                break;
            }
        }

        if (matchIdx != -1) {
            ListItemCache.JnItemCache jnItemCache = jnItemCaches.get(matchIdx);
            if (jnItemCache != null) {
                ListControl.setControlByDownloadState(jnItemCache, jinnang);
            }
        }
    }

    /**
     * Same refresh for the country-grouped list. The guide is found by EId across every country's
     * city entries, and the row cache is looked up by a group-child key; for example, country 1,
     * entry 3 gives "1-3".
     */
    public static void findNextTaskItem(JinNang jinnang, HashMap<String, ListItemCache.JnItemCache> countryMap) {
        int groupIdx = -1;
        int childIdx = -1;
        int[] index = new int[2];
        index[0] = groupIdx;
        index[1] = childIdx;
        ArrayList<CountryData> countries = DataMgr.getInstance().getCountries();
        for (int i = 0; i < countries.size(); i++) {
            for (int j = 0; j < countries.get(i).getCityDatas().size(); j++) {
                if (jinnang.getValue(JinNang.TJnAttrs.EId)
                        .equals(getDisplayJn(i, j).getValue(JinNang.TJnAttrs.EId))) {
                    index[0] = i;
                    index[1] = j;
                    // break leaves only the inner loop, so the search goes on through later
                    // countries and the last match found sets the indices.
                    break;
                }
            }
        }

        // Both indices are set together, so this holds exactly when a match was found.
        if (index[0] != -1 || index[1] != -1) {
            // Key is the two indices joined with a separator, as ExpandableListAdapter keys its rows.
            String key = "" + index[0] + "-" + index[1];
            ListItemCache.JnItemCache jnItemCache = countryMap.get(key);
            if (jnItemCache != null) {
                ListControl.setControlByDownloadState(jnItemCache, jinnang);
            }
        }
    }

    /**
     * Entries of a country's city list are JinNang objects, addressed by country index and
     * position within that country.
     */
    private static JinNang getDisplayJn(int group, int child) {
        return DataMgr.getInstance().getCountries().get(group).getCityDatas().get(child);
    }

    /**
     * Cancels a waiting guide, which has no running task to stop. A guide flagged canUpdate
     * returns to completed in the local and update lists, with only its zip temp deleted.
     * Otherwise its bookmarks, caches and download records are removed and it becomes EUnDownload.
     * In both cases it leaves the task list.
     */
    public static JinNang.TDownloadState handleWait(JinNang jn) {
        JinNang.TDownloadState state;
        if (jn.canUpdate()) {
            DataMgr.getInstance().addJnToLocal(jn);
            DataMgr.getInstance().addJnToUpdate(jn);
            Gl.setListNotifyState(Gl.TListNotifyType.ELocalList, true);
            state = JinNang.TDownloadState.ECompleted;
            CacheUtil.delOnlyZipTemp(jn.getValue(JinNang.TJnAttrs.EEnName));
        } else {
            DownloadTaskMgr taskMgr = Gl.getTaskMgr();
            taskMgr.deleteBookMarkDb(jn);
            CacheUtil.deleteCaches(jn.getValue(JinNang.TJnAttrs.EEnName));
            state = JinNang.TDownloadState.EUnDownload;
            taskMgr.getDownloadDao()
                    .deleteInfos(jn.getValue(JinNang.TJnAttrs.EZipDownloadUrl));
        }
        jn.setDownloadState(state);
        DataMgr.getInstance().getTaskJns().remove(jn);
        return state;
    }

    /**
     * Readable content opens the update dialog when an update is flagged, or is read directly
     * otherwise. Unreadable content offers a re-download instead.
     */
    public static void handleCompleted(JinNang mJn, DialogUtil dialogUtil, Activity act) {
        if (CacheUtil.canRead(mJn.getValue(JinNang.TJnAttrs.EEnName))) {
            if (mJn.canUpdate()) {
                dialogUtil.showHasUpdateDialog(mJn.getValue(JinNang.TJnAttrs.EUpdateLog));
            } else {
                JnControlUtil.doReadJn(act, mJn);
            }
        } else {
            dialogUtil.showReDownloadDialog();
        }
    }

    /**
     * Creates the download for the guide, hands it to the task manager, marks the guide
     * EDownloading and reports the start through downRecord.
     */
    private static void beginDownload(JinNang jn) {
        DownloadManager down = new DownloadManager(jn);
        Gl.getTaskMgr().addDownloadTask(jn, down);
        jn.setDownloadState(JinNang.TDownloadState.EDownloading);
        downRecord(jn.getValue(JinNang.TJnAttrs.EId));
    }

    /**
     * Sends the guide id under the key guide_id as ApiManager request 12, with null as the last
     * argument.
     */
    private static void downRecord(String id) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("guide_id", id);
        ApiManager.getInstance()
                .send(12, param, null);
    }

}
