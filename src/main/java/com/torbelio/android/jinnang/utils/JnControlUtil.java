/*
 * Static actions on one guide: redownload, confirmed update, cancel, open for reading and
 * confirmed delete. Most actions clear the download records keyed by the guide's zip URL or stop
 * its task, then move the guide between DataMgr's update, local and task lists. A download is only
 * marked waiting when the task manager is busy; otherwise a DownloadManager task is added at once.
 * The preference keys "frist" plus id and "last" plus English name link reading with deletion.
 */
package com.torbelio.android.jinnang.utils;

import android.app.Activity;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.data.JinNang.TDownloadState;
import com.torbelio.android.jinnang.data.JinNang.TJnAttrs;
import com.torbelio.android.jinnang.downloadutils.DownloadManager;
import com.torbelio.android.jinnang.downloadutils.DownloadTaskMgr;
import com.torbelio.android.jinnang.util.listControl.JnClickHandler;

public class JnControlUtil
{
	public static void handleRedownload(JinNang curJinnang)
	{
		DownloadTaskMgr taskMgr = Gl.getTaskMgr();
		// Saved download records for this zip URL are dropped before a new task is made or queued.
		taskMgr.getDownloadDao().deleteInfos(curJinnang.getValue(TJnAttrs.EZipDownloadUrl));

		// When another download is running, the guide is only marked EWait. Otherwise a
		// DownloadManager is created for it and handed to the task manager.
		if (taskMgr.isDownloading())
		{
			curJinnang.setDownloadState(TDownloadState.EWait);
		}
		else
		{
			DownloadManager downMgr = new DownloadManager(curJinnang);
			taskMgr.addDownloadTask(curJinnang, downMgr);
		}

		// A guide with a pending update has its flag cleared and leaves the update list. It then
		// moves from the local list to the task list.
		if (curJinnang.canUpdate())
		{
			curJinnang.setCanUpdateState(false);
			DataMgr.getInstance().removeFromUpdate(curJinnang);
		}
		DataMgr.getInstance().addJnToTask(curJinnang);
		DataMgr.getInstance().removeFromLocal(curJinnang);
	}

	public static void handleUpdateConfirm(JinNang curJinnang, DialogUtil dialog)
	{
		// A null dialog skips the check, so such callers always proceed. Otherwise canDownload
		// decides, and nothing at all happens when it returns false.
		if (dialog == null || JnClickHandler.canDownload(dialog, dialog.getContext()))
		{
			DownloadTaskMgr taskMgr = Gl.getTaskMgr();
			taskMgr.getDownloadDao().deleteInfos(curJinnang.getValue(TJnAttrs.EZipDownloadUrl));

			if (taskMgr.isDownloading())
			{
				curJinnang.setDownloadState(TDownloadState.EWait);
			}
			else
			{
				DownloadManager downMgr = new DownloadManager(curJinnang);
				taskMgr.addDownloadTask(curJinnang, downMgr);
			}
			DataMgr.getInstance().addJnToTask(curJinnang);
			DataMgr.getInstance().removeFromUpdate(curJinnang);
			DataMgr.getInstance().removeFromLocal(curJinnang);
		}
	}

	public static void handleReDownloadCancel(JinNang jn)
	{
		DownloadTaskMgr taskMgr = Gl.getTaskMgr();
		// The task for this guide is stopped first. The guide is then marked undownloaded, taken
		// off the update and local lists, and its bookmark rows are deleted.
		taskMgr.stopDownloadTask(jn, true);

		jn.setDownloadState(TDownloadState.EUnDownload);

		if (jn.canUpdate())
		{
			DataMgr.getInstance().removeFromUpdate(jn);
			jn.setCanUpdateState(false);
		}
		DataMgr.getInstance().removeFromLocal(jn);

		taskMgr.deleteBookMarkDb(jn);
	}

	public static void doReadJn(Activity activity, final JinNang jn)
	{
		SharePreferenceHelper shareHelper = SharePreferenceHelper.getInstance(activity);
		// The key is "frist" plus the guide id. It defaults to true when absent, so a guide never
		// read before, or one whose key handleDeleteConfirm removed, passes true to UnZipTask.
		String pageNum = "frist" + jn.getValue(TJnAttrs.EId);
		boolean iskeepReading = shareHelper.getBooleanValueByKey(pageNum, true);
		UnZipTask task = new UnZipTask(activity,iskeepReading);
		task.execute(jn.getValue(TJnAttrs.EEnName), jn.getValue(TJnAttrs.EId), jn.getValue(TJnAttrs.EName), null,
				jn.getValue(TJnAttrs.EUpdateTime), jn.getValue(TJnAttrs.EBigCover));
	}

	public static void handleDeleteConfirm(JinNang jinnang)
	{
		DownloadTaskMgr taskMgr = Gl.getTaskMgr();
		jinnang.setDownloadState(TDownloadState.EUnDownload);

		taskMgr.getDownloadDao().deleteInfos(jinnang.getValue(TJnAttrs.EZipDownloadUrl));
		taskMgr.deleteBookMarkDb(jinnang);

		CacheUtil.deleteCaches(jinnang.getValue(TJnAttrs.EEnName));

		// The running task is stopped and the saved guide cleared only when there is no task or
		// the task belongs to this guide. A running download of a different guide is left alone.
		if (taskMgr.getTask() == null || taskMgr.getTask().getJn() == jinnang)
		{
			taskMgr.stopDownloadTask(jinnang, true);
			taskMgr.clearSaveJn();
		}

		if (jinnang.canUpdate())
		{
			jinnang.setCanUpdateState(false);
			DataMgr.getInstance().removeFromUpdate(jinnang);
		}
		DataMgr.getInstance().removeFromLocal(jinnang);
		// Removing both reading keys means the next doReadJn for this guide reads the default
		// true.
		SharePreferenceHelper.getInstance(Gl.instance).removeSharePreferences(
				"last" + jinnang.getValue(TJnAttrs.EEnName));
		SharePreferenceHelper.getInstance(Gl.instance).removeSharePreferences("frist" + jinnang.getValue(TJnAttrs.EId));

		// The guide is saved after its state was set to EUnDownload at the top of this method.
		taskMgr.saveJnToDB(jinnang);
	}

}
