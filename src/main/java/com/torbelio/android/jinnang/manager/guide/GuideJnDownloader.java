/*
 * Downloads guide packages in the background, one task per guide id. Each download resumes into a
 * temp file, which is renamed to the completed extension when it finishes. Each JnDownloadTask
 * runs in a fixed order: its pre hook registers it in the running-task map and persists state; its
 * background work probes the file length, prepares the temp file, streams the body and posts
 * progress messages; its post or cancel hook hands the outcome to the outer onDownloadTask*
 * methods. Those methods update the cache, database, recorder, notifications and broadcasts before
 * the task calls its own listeners. release() sets a flag that makes later task hooks return
 * without acting.
 */
package com.torbelio.android.jinnang.manager.guide;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixletro.http.JoyHttp;
import com.rentalor.http.exception.ServerErrorException;
import com.rentalor.http.task.HttpTaskClient;
import com.rentalor.util.IOUtil;
import com.rentalor.util.LogMgr;
import com.ixletro.utils.MathUtil;
import com.ixletro.utils.ParamsUtil;
import com.torbelio.android.guide.offline.GuideDownloadSingleAsyncTask;
import com.torbelio.android.jinnang.httptask.GuideHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.lib.util.UmengAgent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Public entry points read and change the shared cache and the running-task map. The task hooks
 * change them too, so callers are expected to use one thread for both.
 */
public class GuideJnDownloader {

	/** 锦囊下载开始 */
	public static final String	INTENT_ACTION_JN_DOWNLOAD_START			= "guide.jn.intent.action.download.start";
	/** 锦囊批量下载开始 */
	public static final String	INTENT_ACTION_JN_DOWNLOAD_START_BATCH	= "guide.jn.intent.action.download.start.batch";
	/** 锦囊下载完成 */
	public static final String	INTENT_ACTION_JN_DOWNLOAD_COMPLETED		= "guide.jn.intent.action.download.completed";
	/** 锦囊下载取消 */
	public static final String	INTENT_ACTION_JN_DOWNLOAD_CANCELLED		= "guide.jn.intent.action.download.cancelled";

	/**
	 * Used to send the start, completed and cancelled broadcasts and to look up the notification
	 * service.
	 */
	private Context				mContext;
	private GuideJnDownloadInfoDao		mJnDownloadInfoDao;
	/**
	 * Holds every known download entry plus the task, local and downloaded lists; a setter can
	 * replace it, and release() clears it.
	 */
	private JnDownloadInfoCache	mJnDownloadCache;
	/**
	 * Running tasks keyed by guide id. onDownloadTaskPre adds the entry, and completion, error or
	 * user cancellation removes it. cancelDownload and listener registration look tasks up here.
	 */
	private Map<Integer, JnDownloadTask>	mJnDownloadingMap;
	private GuideJnRecorder			mJnDownloadRecorder;
	private File				mJnDownloadDir;
	/**
	 * The temp name is the English name plus this extension; checkTempFile resumes from a file
	 * with that name.
	 */
	private String				mJnTempFileExtand			= ".temp";
	/**
	 * renameDownloadFile gives a finished file the English name plus this extension.
	 */
	private String				mJnCompletedFileExtand		= ".zip";
	/**
	 * Set last in release(); onProgressUpdate, onCancelled and onPostExecute check it and stop
	 * early once it is true.
	 */
	private boolean				mReleased;

	private DownloadNotificationListener mNotificationLisn;
	/**
	 * Fetched lazily on the first notification sent, so it stays null until a notification
	 * listener has produced one.
	 */
	private NotificationManager mNotificationMgr;

	/**
	 * The DAO, recorder and a fresh empty cache are built here; callers may swap the cache later
	 * with setJnDownloadInfoCache.
	 */
	protected GuideJnDownloader(Context context, File jnDownloadDir, String jnTempFileExtand, String jnCompletedFileExtand, File jnDownloadRecorderDir, String jnRecordFileExtand) {
		this.mContext = context;
		this.mJnDownloadInfoDao = new GuideJnDownloadInfoDao(context);
		this.mJnDownloadRecorder = new GuideJnRecorder(jnDownloadRecorderDir, jnRecordFileExtand);
		this.mJnDownloadCache = new JnDownloadInfoCache();
		this.mJnDownloadingMap = new HashMap<Integer, JnDownloadTask>();

		this.mJnDownloadDir = jnDownloadDir;
		this.mJnTempFileExtand = jnTempFileExtand;
		this.mJnCompletedFileExtand = jnCompletedFileExtand;
	}

	public void setNotificationListener(DownloadNotificationListener notificationLisn) {
		this.mNotificationLisn = notificationLisn;
	}

	public void setJnDownloadInfoCache(JnDownloadInfoCache jnDownloadCache) {
		this.mJnDownloadCache = jnDownloadCache;
	}

	public List<JnDownloadInfo> getJnDownloadInfosFromRecordDir() {
		return mJnDownloadRecorder.getJnDownloadInfoAll();
	}

	public JnDownloadInfoCache getJnDownloadInfoCacheFromDB() {
		return mJnDownloadInfoDao.syncGetJnDownloadCache();
	}

	public void saveJnDownloadInfosToDB(List<JnDownloadInfo> downloadInfos) {
		mJnDownloadInfoDao.syncSaveJnDownloadInfos(downloadInfos);
	}

	public JnDownloadInfo getJnDownloadInfoById(int jnId) {
		return mJnDownloadCache.getJnDownloadInfoByJnId(jnId);
	}

	/** 获取已下载到本地的锦囊, 本地列表正序 */
	public List<JnDownloadInfo> getJnDownloadLocalList() {
		return mJnDownloadCache.getJnDownloadLocalList();
	}

	/** 获取已下载完毕到本地的锦囊, 本地列表顺序(上次下载的在前面) */
	public List<JnDownloadInfo> getJnDownloadedLocalList() {
		return mJnDownloadCache.getJnDownloadedLocalList();
	}

	/** 获取下载任务列表, 下载任务列表顺序(一旦进入下载任务列表就不改变顺序) */
	public List<JnDownloadInfo> getJnDownloadTaskList() {
		return mJnDownloadCache.getJnDownloadTaskList();
	}

	/** 获取新的下载任务列表(按下载添加顺序) */
	public List<JnDownloadInfo> getJnDownloadNewTaskList() {
		return mJnDownloadCache.getJnDownloadNewTaskList();
	}

	/** 下载任务列表个数 */
	public int getJnDownloadTaskCount() {
		return mJnDownloadCache.getJnDownloadTaskList().size();
	}

	/** 开始下载, 返回 false：锦囊正在下载列表, true:锦囊已添加到下载任务 */
	public boolean startDownload(JnInfo jnInfo, JnDownloadListener lisn) {
		// Public path: always sends the start broadcast when a task is created.
		return startDownload(jnInfo, lisn, true);
	}

	/** 开始下载, 返回 false：锦囊正在下载列表, true:锦囊已添加到下载任务 */
	private boolean startDownload(JnInfo jnInfo, JnDownloadListener lisn, boolean bStartBroadcast) {
		if (LogMgr.isDebug()) {
			LogMgr.d(getClass().getSimpleName(), " startDownload JnInfo = " + jnInfo);
		}
		// A null guide yields false, the same result as a guide that is already downloading.
		if (jnInfo == null) {
			return false;
		}

		return startDownload(getNewStateJnDownloadInfo(jnInfo), lisn, bStartBroadcast);
	}

	/** 如果下载中, 直接返回旧的downloadInfo, 如果下载完毕列表, 使用新的JnInfo数据更新锦囊信息 */
	private JnDownloadInfo getNewStateJnDownloadInfo(JnInfo jnInfo) {
		// Picks the entry to download. An unknown id gets a new entry. A downloading entry is
		// returned unchanged, so the caller's next check rejects it. A downloaded entry is
		// refreshed from the new server data. Any other cached entry is returned as it is.
		JnDownloadInfo newDownloadInfo = mJnDownloadCache.getJnDownloadInfoByJnId(jnInfo.getJnId());
		// 如果没下载过, NEW STATE
		if (newDownloadInfo == null) {
			newDownloadInfo = new JnDownloadInfo(jnInfo);
		}
		// 如果下载中列表
		else if (newDownloadInfo.isDownloading()) {
			// 不做修改
		}
		// 如果下载完毕列表
		else if (newDownloadInfo.isDownloaded()) {
			// 更新本地锦囊信息
			newDownloadInfo.updateNewDownloadInfo(jnInfo);
			if (LogMgr.isDebug()) {
				LogMgr.d("GuideJnDownloader", "更新锦囊：" + jnInfo);
			}
		}
		return newDownloadInfo;
	}

	/** true：锦囊已添加到下载任务, false: 不能再下载 */
	private boolean startDownload(JnDownloadInfo downloadInfo, JnDownloadListener lisn, boolean bStartBroadcast) {
		if (LogMgr.isDebug()) {
			LogMgr.d(getClass().getSimpleName(), "startDownload downloadInfo = " + downloadInfo);
		}
		if (downloadInfo != null) {
			// A downloading entry already has a running task, so no second one is made and false
			// is returned.
			if (!downloadInfo.isDownloading()) {
				// Task creation and execute run before the broadcast, so receivers see an entry
				// whose pre hook has run if the base task runs onPreExecute synchronously.
				new JnDownloadTask().execute(downloadInfo, lisn);
				// Batch starts can pass false here to suppress the per-item broadcast.
				if (bStartBroadcast) {
					mContext.sendBroadcast(new Intent(INTENT_ACTION_JN_DOWNLOAD_START));
				}
				return true;
			}
		}
		return false;
	}

	public void cancelDownload(int jnId) {
		JnDownloadInfo downloadInfo = mJnDownloadCache.getJnDownloadInfoByJnId(jnId);
		// Unknown ids are ignored.
		if (downloadInfo == null) {
			return;
		}
		// An active download is stopped through its task, and the cleanup happens later in the
		// task's onCancelled. An aborted entry has no task, so its cleanup runs here directly.
		if (downloadInfo.isDownloading()) {
			JnDownloadTask downloadTask = mJnDownloadingMap.get(jnId);
			if (downloadTask != null) {
				downloadTask.cancel();
			}
		} else if (downloadInfo.isDownloadAbort()) {
			onDownloadTaskCancelled(downloadInfo);
		}
	}

	public void deleteJnDownloadInfoLocal(JnDownloadInfo downloadInfo) {
		// Removes the entry from every cache list, then from the database, then from the recorder
		// under its English name.
		mJnDownloadCache.removeFromDownloadAll(downloadInfo.getJnId());
		mJnDownloadCache.removeFromDownloadLocal(downloadInfo);
		// 删db记录
		mJnDownloadInfoDao.syncDeleteJnDownloadInfoByJnId(downloadInfo.getJnId());
		// 删本地文件
		mJnDownloadRecorder.deleteJnDownloadInfo(downloadInfo.getNameEn());
	}

	public boolean registerJnDownloadListener(int jnId, JnDownloadListener lisn) {
		// False means no task is running for this id, so the listener was not attached.
		JnDownloadTask downloadTast = mJnDownloadingMap.get(jnId);
		if (downloadTast == null) {
			return false;
		}
		downloadTast.addDownloadListener(lisn);
		return true;
	}

	public boolean unRegisterJnDownloadListener(int jnId, JnDownloadListener lisn) {
		JnDownloadTask downloadTast = mJnDownloadingMap.get(jnId);
		if (downloadTast == null) {
			return false;
		}
		// False when no task is running or the listener was not registered.
		return downloadTast.removeDownloadListener(lisn);
	}

	//////////////////////////////////////////////////////////////////////////////

	/** 清数据，释放资源 */
	public void release() {
		// Each task is told it was released, not cancelled, so its onCancelled does nothing and
		// its temp file is kept for a later resume.
		for (JnDownloadTask downloadTask : mJnDownloadingMap.values()) {
			downloadTask.release();
		}
		mJnDownloadingMap.clear();
		mJnDownloadCache.clear();
		// Called after the loop so no task hook started from here reaches the closed database; the
		// hooks also check the released flag.
		mJnDownloadInfoDao.closeDataBase();
		if (mNotificationMgr != null) {
			mNotificationMgr.cancelAll();
		}

		this.mReleased = true;
	}

	public boolean isReleased() {
		return mReleased;
	}

	/** 取消所有下载任务 */
	public void cancelAllDownloadTask() {
		// Uses cancel(), unlike release(), so each task's onCancelled still rolls back the
		// database and cache and deletes its temp file.
		if (mJnDownloadingMap.isEmpty()) {
			return;
		}
		Iterator<JnDownloadTask> iterator = mJnDownloadingMap.values().iterator();
		JnDownloadTask downloadTask = null;
		while (iterator.hasNext()) {
			downloadTask = iterator.next();
			downloadTask.cancel();
		}
		// Cleared right away; the per-task removal in onDownloadTaskCancelled then finds nothing
		// to remove.
		mJnDownloadingMap.clear();
	}

	/** 直接响应downloadTask 的onPre后续动作, 不执行回调 */
	private void onDownloadTaskPre(JnDownloadTask downloadTast, JnDownloadInfo jnDownloadInf, int progress) {
		// A local entry already has a database row, so only its state is updated. A new entry gets
		// a row and an entry in the full cache map. In both branches the entry is added to the
		// task list unless it is already there.
		if (jnDownloadInf.isLocal()) {
			if (mJnDownloadCache.containsFromDownloadTask(jnDownloadInf)) {
				// 走到这是下载中断了或服务重新启动了
				// 更新db状态
				mJnDownloadInfoDao.syncUpdateJnDownloadInfoStateByJnId(jnDownloadInf);
			} else {
				// 更新db状态
				mJnDownloadInfoDao.syncUpdateJnDownloadInfoStateByJnId(jnDownloadInf);
				// 缓存添加到下载任务
				mJnDownloadCache.addToDownloadTask(jnDownloadInf);
			}
		} else {
			if (mJnDownloadCache.containsFromDownloadTask(jnDownloadInf)) {
				// 走到这是下载中断了或服务重新启动了
				// 更新db信息
				mJnDownloadInfoDao.syncUpdateJnDownloadInfoStateByJnId(jnDownloadInf);
			} else {
				// 存储db信息
				mJnDownloadInfoDao.syncSaveJnDownloadInfo(jnDownloadInf);
				// 缓存添加到下载全部
				mJnDownloadCache.putToDownloadAll(jnDownloadInf.getJnId(), jnDownloadInf);
				// 缓存添加到下载任务
				mJnDownloadCache.addToDownloadTask(jnDownloadInf);
			}
		}
		// Registered before the wait flag is computed, so the map size counts this task too. For
		// example, starting a second guide while one runs gives size 2, so the new entry is marked
		// as waiting.
		mJnDownloadingMap.put(jnDownloadInf.getJnId(), downloadTast);

		jnDownloadInf.setDownloading(true);
		jnDownloadInf.setDownloadingWait(mJnDownloadingMap.size() > 1);
	}

	/** 直接响应downloadTask 的onStart后续动作, 不执行回调 */
	private void onDownloadTaskStart(JnDownloadInfo jnDownloadInf, int progress) {
		// A task that has reached the start message is no longer waiting.
		jnDownloadInf.setDownloadingWait(false);

		sendDownlaodStartNotification(jnDownloadInf.getJnId(), jnDownloadInf.getNameCn(), progress);
	}

	/** 直接响应downloadTask 的onFileCheckUpdate后续动作, 不执行回调 */
	private void onDownloadTaskFileCheckUpdate(JnDownloadInfo jnDownloadInf, long downloadFileLength, long localFileDownloadLength, int progress) {
		// Called when the server length or resume point differs from the stored one, so the entry
		// is brought in line before the notification shows the new progress.
		jnDownloadInf.setDownloadFileLength(downloadFileLength);
		jnDownloadInf.setLocalFileDownloadLength(localFileDownloadLength);

		sendDownloadProgressUpdateNotification(jnDownloadInf.getJnId(), jnDownloadInf.getNameCn(), progress);
	}

	/** 直接响应downloadTask 的onProgressUpdate后续动作, 不执行回调 */
	private void onDownloadTaskProgressUpdate(JnDownloadInfo jnDownloadInf, long localFileDownloadLength, int progress) {
		jnDownloadInf.setLocalFileDownloadLength(localFileDownloadLength);

		sendDownloadProgressUpdateNotification(jnDownloadInf.getJnId(), jnDownloadInf.getNameCn(), progress);
	}

	/** 直接响应downloadTask 的onDownloadFile后续动作, 不执行回调 */
	private void onDownloadTaskCompleted(JnDownloadInfo jnDownloadInf, File downloadFile) {

		// 如果原列表没有完成列表数据
		if (!jnDownloadInf.isLocal()) {
			// A fresh download joins the local list at the front; an update of an already local
			// guide keeps its place.
			mJnDownloadCache.addToDownloadLocalFirst(jnDownloadInf);
		}
		// 更新数据(修改原有完成列表数据, 无论是否新建/移动/改变数据顺序)
		jnDownloadInf.setLocalFileLength(jnDownloadInf.getDownloadFileLength());
		// The local* fields mark the completed copy; onDownloadTaskCancelled restores from them if
		// a later update is cancelled.
		jnDownloadInf.setLocalUpdateTime(jnDownloadInf.getUpdateTime());
		jnDownloadInf.setLocalFileDownloadCount(jnDownloadInf.getDownloadFileCount());
		// 更新下载信息到db
		mJnDownloadInfoDao.syncUpdateJnDownloadInfoStateByJnId(jnDownloadInf);
		//保存到记录
		mJnDownloadRecorder.saveJnDownloadInfo(jnDownloadInf.getNameEn(), jnDownloadInf);
		// 改原有临时文件名为正式文件名
		renameDownloadFile(jnDownloadInf.getNameEn(), downloadFile);
		// 删除下载任务
		mJnDownloadCache.removeFromDownloadTask(jnDownloadInf);
		// The entry leaves the task list and the running map before the flags reset, so the
		// listeners called next see a finished state.
		mJnDownloadingMap.remove(jnDownloadInf.getJnId());

		jnDownloadInf.setDownloading(false);
		jnDownloadInf.setDownloadingWait(false);

		// The progress notification is replaced by a completed notification.
		cancelDownloadProgressUpdateNotification();
		sendDownloadCompletedNotification(jnDownloadInf.getJnId(), jnDownloadInf.getNameCn());

		mContext.sendBroadcast(new Intent(INTENT_ACTION_JN_DOWNLOAD_COMPLETED));
		// 友盟统计
		UmengAgent.onEvent(mContext, "Guidedownload");
	}

	/** 改原有临时文件名为正式文件名 */
	private boolean renameDownloadFile(String jnNameEn, File downloadFile) {
		try {
			// The completed file stays in the temp file's directory. Only the name changes, for
			// example "abc.temp" becomes "abc.zip" with the default extensions.
			return downloadFile.renameTo(new File(downloadFile.getParentFile(), jnNameEn + mJnCompletedFileExtand));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/** 直接响应downloadTask 的onDownloadFile后续动作, 不执行回调 */
	private void onDownloadTaskError(JnDownloadInfo jnDownloadInf) {
		// Unlike completion and cancellation, an error leaves the database row, cache entry and
		// temp file in place, so a later start resumes from the stored length.
		mJnDownloadingMap.remove(jnDownloadInf.getJnId());

		jnDownloadInf.setDownloading(false);
		jnDownloadInf.setDownloadingWait(false);

		// 不恢复提示
		cancelDownloadProgressUpdateNotification();
	}

	/** 直接响应downloadTask 的onCancelled后续动作, 不执行回调 */
	private void onDownloadTaskCancelled(JnDownloadInfo jnDownloadInf) {
		// 如果是下载完毕列表
		if (jnDownloadInf.isLocal()) {
			// 恢复文件下载到的长度、文件长度、更新时间、下载次数
			jnDownloadInf.setLocalFileDownloadLength(jnDownloadInf.getLocalFileLength());
			// The download fields are rolled back to the completed local copy's values, so the
			// guide stays usable as the version it had before the cancelled update.
			jnDownloadInf.setDownloadFileLength(jnDownloadInf.getLocalFileLength());
			jnDownloadInf.setUpdateTime(jnDownloadInf.getLocalUpdateTime());
			jnDownloadInf.setDownloadFileCount(jnDownloadInf.getLocalFileDownloadCount());
			// 恢复db
			mJnDownloadInfoDao.syncUpdateJnDownloadInfoStateByJnId(jnDownloadInf);
			if (LogMgr.isDebug()) {
				LogMgr.d("GuideJnDownloader", "更新锦囊取消：" + jnDownloadInf);
			}
		}
		// 如果是下载中列表
		else {
			// 删除db信息
			mJnDownloadInfoDao.syncDeleteJnDownloadInfoByJnId(jnDownloadInf.getJnId());
			// 缓存删除
			mJnDownloadCache.removeFromDownloadAll(jnDownloadInf.getJnId());
		}
		// 缓存删除下载任务
		mJnDownloadCache.removeFromDownloadTask(jnDownloadInf);
		// Both branches end here: the entry leaves the task list and the running map.
		mJnDownloadingMap.remove(jnDownloadInf.getJnId());

		// Read before the flags are reset. The progress notification is removed only if this entry
		// was actively transferring; a queued entry never showed one.
		boolean isInterrupte = jnDownloadInf.isDownloading() && !jnDownloadInf.isDownloadingWait();
		jnDownloadInf.setDownloading(false);
		jnDownloadInf.setDownloadingWait(false);

		if (isInterrupte) {
			// 不恢复提示
			cancelDownloadProgressUpdateNotification();
		}

		// Also reached from cancelDownload for aborted entries that have no task.
		mContext.sendBroadcast(new Intent(INTENT_ACTION_JN_DOWNLOAD_CANCELLED));
	}

	/**
	 * Each notification helper does nothing without a notification listener; the listener builds
	 * the Notification and picks its id.
	 */
	private void sendDownlaodStartNotification(int jnId, String jnNameCn, int downloadProgress) {
		if (mNotificationLisn != null) {
			sendDownloadNotification(mNotificationLisn.onSendDownloadStartNotification(jnId, jnNameCn, downloadProgress));
		}
	}

	private void sendDownloadProgressUpdateNotification(int jnId, String jnNameCn, int downloadProgress) {
		if (mNotificationLisn != null) {
			sendDownloadNotification(mNotificationLisn.onSendDownloadProgressUpdateNotification(jnId, jnNameCn, downloadProgress));
		}
	}

	private void sendDownloadCompletedNotification(int jnId, String jnNameCn) {
		if (mNotificationLisn != null) {
			sendDownloadNotification(mNotificationLisn.onSendDownloadCompletedNotification(jnId, jnNameCn));
		}
	}

	private void cancelDownloadProgressUpdateNotification() {
		if (mNotificationLisn != null) {
			cancelDownloadNotification(mNotificationLisn.onCancelDownloadProgressUpdateNotification());
		}
	}

	/**
	 * The notification's own id field is the NotificationManager id, so a later notification with
	 * the same id replaces this one.
	 */
	private void sendDownloadNotification(DownloadNotification notification) {
		if (mNotificationMgr == null) {
			mNotificationMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		mNotificationMgr.notify(notification.id, notification);
	}

	/**
	 * If no notification was ever sent, the manager is still null and there is nothing to cancel.
	 */
	private void cancelDownloadNotification(int notificationId) {
		if (mNotificationMgr != null) {
			mNotificationMgr.cancel(notificationId);
		}
	}

	//////////////////////////////////////////////////////////////////////////////
	private class JnDownloadTask extends GuideDownloadSingleAsyncTask<Object, Object, Object[]> {

		/**
		 * Message codes sent in values[0] of publishProgress. The payload for FILE_CHECK_UPDATE is
		 * length, resume length and progress; for PROGRESS_UPDATE and PROGRESS_100 it is length
		 * and progress.
		 */
		private final int	MSG_WHAT_DOWNLOAD_START				= 0x1;
		private final int	MSG_WHAT_DOWNLOAD_FILE_CHECK_UPDATE	= 0x2;
		private final int	MSG_WHAT_DOWNLOAD_PROGRESS_UPDATE	= 0x3;
		private final int	MSG_WHAT_DOWNLOAD_PROGRESS_100		= 0x4;

		/**
		 * Result codes stored in mState and result[0]; the non-success values are passed to
		 * listeners through onError.
		 */
		private final int	STATE_SUCCESS						= 0x0;

		/**
		 * Set by release(); onCancelled ignores it so no rollback or callback happens.
		 */
		private final int	STATE_RELEASED						= 0x1;

		/**
		 * Set by cancel(); triggers rollback in onCancelled and temp-file deletion when
		 * downloadFile ends.
		 */
		private final int	STATE_CANCELLED						= 0x2;
		private final int	STATE_ERROR_NETWORK					= 0x3;
		private final int	STATE_ERROR_TIMEOUT					= 0x4;
		private final int	STATE_ERROR_SERVER					= 0x5;
		private final int	STATE_ERROR_OTHER					= 0x6;

		private List<JnDownloadListener>	mLisns;
		private JnDownloadInfo		mJnDownloadInfo;

		/**
		 * Progress mirror updated only from the progress messages. mCallbackedProgress holds the
		 * last value passed to listeners, so the same value is never sent twice.
		 */
		private long		mFileLength;
		private long		mCurrentLength;
		private int			mCurrentProgress;
		private int			mCallbackedProgress;

		private int			mState								= STATE_SUCCESS;

		/**
		 * Call handles kept so abortHttpPost can cancel whichever request is in flight. The length
		 * probe and the body download share mFileDownloadHttpGet.
		 */
		private Call		mFileCheckHttpGet;
		private Call		mFileDownloadHttpGet;
		private Call mJnDownRecordHttpGet;

		private JnDownloadTask() {
			mLisns = new LinkedList<JnDownloadListener>();
		}

		public int size() {
			return mLisns.size();
		}

		/**
		 * The six values passed to super.execute must keep this order and these boxed types
		 * (Integer, String, Long, Long, Integer, String) to match the casts in doInBackground.
		 */
		public void execute(JnDownloadInfo jnDownloadInfo, JnDownloadListener lisn) {
			// 保存需要使用的参数
			mJnDownloadInfo = jnDownloadInfo;
			// 初始化下载参数
			mFileLength = jnDownloadInfo.getDownloadFileLength();// 初始0，服务器端获取后更新
			// Taken from the entry so a task started after an interruption resumes at the stored
			// length and percentage.
			mCurrentLength = jnDownloadInfo.getLocalFileDownloadLength();// 初始0，可能断点
			mCurrentProgress = jnDownloadInfo.getProgress();// 初始0
			mCallbackedProgress = mCurrentProgress;// 记录已回调的progress
			if (lisn != null) {
				mLisns.add(lisn);
			}
			// The URL comes from the entry's server-update-time variant.
			super.execute(jnDownloadInfo.getJnId(), jnDownloadInfo.getDownloadFileUrlByServerUpdateTime(), mFileLength, mCurrentLength, mCurrentProgress, jnDownloadInfo.getNameEn());
		}

		public void addDownloadListener(JnDownloadListener lisn) {
			// Duplicates and null are ignored. A listener added to a running task gets onPre at
			// once, so it starts from the current progress and wait flag.
			if (lisn != null && !mLisns.contains(lisn)) {
				if (mLisns.add(lisn)) {
					// 回调PRE事件
					lisn.onPre(mJnDownloadInfo, mCurrentProgress, mJnDownloadInfo.isDownloadingWait());
				}
			}
		}

		public boolean removeDownloadListener(JnDownloadListener lisn) {
			return lisn != null ? mLisns.remove(lisn) : false;
		}

		/** 用户取消下载 */
		public void cancel() {
			// isCancelled makes cancel and release idempotent; whichever runs first fixes mState.
			if (isCancelled()) {
				return;
			}
			mState = STATE_CANCELLED;
			// Cancelling the in-flight calls makes a blocked execute or body read fail, so the
			// background work ends instead of waiting on the network.
			abortHttpPost();
			super.cancel(false);
		}

		/** 服务主动释放 */
		public void release() {
			if (isCancelled()) {
				return;
			}
			mState = STATE_RELEASED;
			abortHttpPost();
			super.cancel(false);
		}

		@Override
		protected void onPreExecute() {
			// The outer bookkeeping runs before the listeners, so callbacks see the entry already
			// in the task list with its wait flag set.
			onDownloadTaskPre(this, mJnDownloadInfo, mCurrentProgress);
			callbackOnPre();// Listener直接接口回调
		}

		@Override
		protected void onProgressUpdate(Object... values) {
			// Late messages that arrive after the task finished or the downloader was released are
			// dropped.
			if (isFinished() || GuideJnDownloader.this.isReleased()) {
				return;
			}
			switch ((Integer) values[0]) {
				case MSG_WHAT_DOWNLOAD_START:
					handleDownloadStart();
					break;
				case MSG_WHAT_DOWNLOAD_FILE_CHECK_UPDATE:
					handleDownloadFileCheckUpdate((Long) values[1], (Long) values[2], (Integer) values[3]);
					break;
				case MSG_WHAT_DOWNLOAD_PROGRESS_UPDATE:
					handleDownloadProgressUpdate((Long) values[1], (Integer) values[2]);
					break;
				case MSG_WHAT_DOWNLOAD_PROGRESS_100:// 该处理为补回甩掉的100
					handleDownloadProgress100((Long) values[1], (Integer) values[2]);
					break;
			}
		}

		private void handleDownloadStart() {
			onDownloadTaskStart(mJnDownloadInfo, mCurrentProgress);
			callbackOnStart();// Listener直接接口回调
		}

		private void handleDownloadFileCheckUpdate(long downloadFileLength, long localFileDownloadLength, int progress) {
			// Nothing changes when both length and resume point match what this task already has.
			if (mFileLength == downloadFileLength && mCurrentLength == localFileDownloadLength) {
				return;
			}
			mFileLength = downloadFileLength;
			mCurrentLength = localFileDownloadLength;
			mCurrentProgress = progress;
			// Recorded as already sent, so a following progress message with the same percentage
			// does not fire again.
			mCallbackedProgress = progress;

			onDownloadTaskFileCheckUpdate(mJnDownloadInfo, mFileLength, mCurrentLength, mCurrentProgress);
			callbackOnProgressUpdate();// Listener直接接口回调
		}

		/**
		 * Time of the last progress update passed to listeners. It starts at 0, so the first
		 * update always passes the interval check.
		 */
		long currentMillis;
		long lastMillis;
		private void handleDownloadProgressUpdate(long localFileDownloadLength, int progress) {
			// State is stored even when the update is throttled, so PROGRESS_100 or a later
			// message still carries the latest values.
			mCurrentLength = localFileDownloadLength;
			mCurrentProgress = progress;
			currentMillis = System.currentTimeMillis();
			// 设定更新UI的时间间隔为0.5秒
			if (currentMillis - lastMillis < 500)
				return;
			// lastMillis advances only when an update is actually sent, so skipped messages do not
			// push the next allowed update further away.
			callbckProgressUpdate();
			lastMillis = currentMillis;
		}

		// 该处理为补回甩掉的100
		private void handleDownloadProgress100(long localFileDownloadLength, int progress) {
			// Bypasses the 500 ms throttle. Without it, a last step to 100 that came within 500 ms
			// of the previous update would never reach listeners.
			mCurrentLength = localFileDownloadLength;
			mCurrentProgress = progress;

			callbckProgressUpdate();
		}

		private void callbckProgressUpdate() {
			// Fires only when the percentage changed since the last listener update.
			if (mCallbackedProgress != mCurrentProgress) {
				mCallbackedProgress = mCurrentProgress;

				onDownloadTaskProgressUpdate(mJnDownloadInfo, mCurrentLength, mCurrentProgress);
				callbackOnProgressUpdate();// Listener直接接口回调
			}
		}

		@Override
		protected Object[] doInBackground(Object... params) {
			// START is published before any other message, so onStart precedes file-check and
			// progress updates.
			publishProgress(MSG_WHAT_DOWNLOAD_START);
			return downloadFile((Integer) params[0], (String) params[1], (Long) params[2], (Long) params[3], (Integer) params[4], (String) params[5]);
		}

		@Override
		protected void onCancelled() {// call  UI thread
			// Runs after cancel() or release(). Only user cancellation rolls back state and
			// notifies listeners; released tasks leave everything as it is.
			if (GuideJnDownloader.this.isReleased()) {// 服务已释放资源, 不做处理/回调
				return;
			}
			switch (mState) {
				case STATE_CANCELLED:
					onDownloadTaskCancelled(mJnDownloadInfo);
					callbackOnCancelled();
					mLisns.clear();
					break;
				case STATE_RELEASED:
				default:
					break;
			}
		}

		@Override
		protected void onPostExecute(Object[] result) {
			if (GuideJnDownloader.this.isReleased()) {// 服务已释放资源, 不做处理/回调
				return;
			}
			// result[0] becomes the final state, so a task that finished normally can still report
			// any error code. Every non-success state takes the error path and its code reaches
			// listeners.
			mState = (Integer) result[0];
			switch (mState) {
				case STATE_SUCCESS:
					onDownloadTaskCompleted(mJnDownloadInfo, (File) result[1]);
					callbackOnCompleted();
					break;
				case STATE_ERROR_NETWORK:
				case STATE_ERROR_TIMEOUT:
				case STATE_ERROR_SERVER:
				case STATE_ERROR_OTHER:
				case STATE_CANCELLED:
				case STATE_RELEASED:
				default:
					onDownloadTaskError(mJnDownloadInfo);
					callbackOnError(mState);
					break;
			}
			// Listeners are dropped after any outcome, so the task keeps no reference to them.
			mLisns.clear();
		}

		/**
		 * Returns [state, file]; the file is set only for STATE_SUCCESS and is the temp file,
		 * which the caller renames.
		 */
		private Object[] downloadFile(int jnId, String jnFileUrl, long fileLength, long currentLength, int currentProgress, String jnNameEn) {

			Object[] result = new Object[2];

			OkHttpClient httpClient = null;
			HttpTaskClient downloadHttpClient = null;
			File tempFile = null;
			RandomAccessFile tempRaf = null;
			try {
				// Both the connect and read timeouts are 20 seconds; a timeout raises
				// SocketTimeoutException, which becomes STATE_ERROR_TIMEOUT.
				httpClient = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(20,TimeUnit.SECONDS).build();
				downloadHttpClient = HttpTaskClient.newThreadSafeHttpClient(20000);

				URI jnUri = URI.create(JoyHttp.toBackendUrl(jnFileUrl));
				// A missing or unparsable Content-Length gives 0, and a length of 0 is reported as a
				// server error.
				long downloadFileLength = getDownloadFileLength(httpClient, jnUri);// 通过URL请求到需要下载文件的长度, 可能为0
				// Checked after the length probe, the first network round trip, so a cancel during
				// it stops before any file is touched.
				if (isCancelled()) {
					result[0] = STATE_CANCELLED;
					return result;
				}

				// 如果不存在下载目录, 创建下载目录
				if (!mJnDownloadDir.exists()) {
					// The directory and record folder are created before the temp file is opened,
					// since RandomAccessFile fails on a missing parent.
					mJnDownloadDir.mkdirs();
				}
				// 检查记录文件夹是否创建
				mJnDownloadRecorder.checkRecordFileDir();

				// 临时文件
				tempFile = new File(mJnDownloadDir, jnNameEn + mJnTempFileExtand);
				// 临时文件存储,the mode "rwd" to require that every update to the file's content be written synchronously to the underlying storage device.
				tempRaf = new RandomAccessFile(tempFile, "rwd");
				// 文件长度为0, 视为服务器错误
				if (downloadFileLength == 0) {
					// The temp file was already opened above, so this return leaves it on disk.
					result[0] = STATE_ERROR_SERVER;
					return result;
				}
				// 计算临时文件是否能断点, 计算后的临时文件可供断点下载
				Object[] objs = checkTempFile(tempRaf, downloadFileLength, currentLength, currentProgress);
				// checkTempFile returns the resume offset and matching percentage; both fall to 0
				// when the temp file cannot be resumed.
				long checkedLength = (Long) objs[0];
				int checkedProgress = (Integer) objs[1];
				// 如果当前下载源与checkTempFile()后一致
				if (checkedLength == downloadFileLength) {
					// The temp file already holds the whole file, for example 2000 of 2000 bytes,
					// so success is returned without another request.
					result[0] = STATE_SUCCESS;
					result[1] = tempFile;
					return result;
				}
				// 当服务器文件长度与之前获取到的任务长度不一致, 更新任务长度, 通知转变progress
				if (downloadFileLength != fileLength || currentLength != checkedLength) {
					// Sent when the server length changed or the resume point was reset, so the
					// entry and listeners switch to the new totals before bytes flow.
					publishProgress(MSG_WHAT_DOWNLOAD_FILE_CHECK_UPDATE, downloadFileLength, checkedLength, checkedProgress);
				}

				if (LogMgr.isDebug()) {
					LogMgr.d(GuideJnDownloader.class.getSimpleName(), " downloading url = " + jnUri);
				}
				// 下载
				downloading(httpClient, jnUri, tempRaf, jnId, downloadFileLength, checkedLength, checkedProgress);
				//下载记录
				downloadRecord(httpClient,jnId);
				// The record request runs after the bytes are written and swallows its own errors,
				// so it cannot turn a finished download into a failure.
				result[0] = STATE_SUCCESS;
				result[1] = tempFile;
				return result;
			} catch (Exception e) {
				// Any failure in the steps above, including I/O errors, is mapped to a state code
				// instead of being rethrown.
				result[0] = getException2ErrorState(e);
			} finally {
				// The file is closed on every path. The temp file is deleted only after a user
				// cancel; released or failed downloads keep it so they can resume.
				IOUtil.closeRandomAccessFile(tempRaf);
				if (downloadHttpClient != null) {
					downloadHttpClient.shutdown();
				}
				if (mState == STATE_CANCELLED) {
					IOUtil.deleteFile(tempFile);
				}
			}
			return result;
		}


		/** HTTP_JN_DOWN_RECORD 锦囊下载记录 */
		private void downloadRecord(OkHttpClient httpClient, int jnId) {
			try {
				String jnDownRecordUrl = HttpApi.URL_JN_DOWN_RECORD;
				// The default parameters get the guide id as "guide_id" and are appended as a
				// query string.
				Map<String, String> params = GuideHtpUtil.getDefaultParams();
				params.put("guide_id", String.valueOf(jnId));
				jnDownRecordUrl += ("?" + ParamsUtil.createUrl(params));
				Request httpGet =  new Request.Builder().url(JoyHttp.toBackendUrl(jnDownRecordUrl)).get().build();
				// Stored so abortHttpPost can cancel this request too.
				mJnDownRecordHttpGet = httpClient.newCall(httpGet);
				mJnDownRecordHttpGet.execute();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		/** 通过URL请求到需要下载文件的长度, 可能为0 */
		private long getDownloadFileLength(OkHttpClient httpClient, URI uri) throws IOException {
			// The length comes from the Content-Length header of a GET; the response is closed in
			// finally without reading its body.
			Request httpGet =  new Request.Builder().url(uri.toURL()).get().build();
			mFileDownloadHttpGet = httpClient.newCall(httpGet);
			Response httpResponse = mFileDownloadHttpGet.execute();
			try {
				// A missing or unparsable header falls back to 0.
				return MathUtil.parseLong(httpResponse.header("Content-Length"), 0);
			} finally {
				httpResponse.close();
			}
		}

		/**
		 * 计算当前下载内容至需下载的内容
		 * @return return [0]current download size, return [1] current download progress
		 */
		private Object[] checkTempFile(RandomAccessFile randomAccessFile, long fileLength, long currentLength, int currentProgress) throws IOException {
			// Moves the file pointer to the resume offset and returns the offset and percentage to
			// use.
			Object[] result = new Object[2];
			// An empty or recreated temp file has length 0. A file sized by an earlier run has the
			// full download length, since setLength reserves the whole size up front.
			long tempFileLength = randomAccessFile.length();
			//temp文件被删除或为空(tempFileLength=0), 重新下载
			if (tempFileLength == 0) {
				// 根据新的长度, 设置会原来临时文件, 准备恢复的起始点
				randomAccessFile.setLength(fileLength);
				// A fresh file resets any stored progress, because the old bytes are gone.
				randomAccessFile.seek(0);
				// Resuming is possible only when the temp size equals the server length, so the
				// file was sized for this exact version.
				if (currentLength != 0) {
					currentLength = 0;
					currentProgress = 0;
				}
			} else if (tempFileLength == fileLength) {
				// 文件长度为有效需下载文件长度, 从已下载位置断点续传
				randomAccessFile.seek(currentLength);
			} else {
				// 重设temp文件大小，seek(0)重下载
				randomAccessFile.setLength(fileLength);
				// Size mismatch means the server file changed. For example, a 1000-byte temp file
				// against a new 2000-byte length is resized to 2000 and rewritten from offset 0.
				randomAccessFile.seek(0);
				currentLength = 0;
				currentProgress = 0;
			}
			// Boxed as Long and Integer to match the casts in downloadFile.
			result[0] = currentLength;
			result[1] = currentProgress;
			return result;
		}

		/**
		 * Writes the body into tempRaf, starting at the position checkTempFile set.
		 */
		private void downloading(OkHttpClient httpClient, URI jnUri, RandomAccessFile tempRaf, int jnId, long downloadFileLength, long currentLength, int currentProgress) throws Exception {
			ResponseBody httpEntity = null;
			InputStream downloadInStream = null;
			try {
				Request.Builder httpGetBuilder = new Request.Builder().url(jnUri.toURL()).get();
				// A Range header is sent only when resuming; a fresh download asks for the whole
				// file.
				if (currentLength > 0) {
					httpGetBuilder.addHeader("Range", "bytes=" + currentLength + "-" + downloadFileLength);
				}
				Request request = httpGetBuilder.build();
				mFileDownloadHttpGet = httpClient.newCall(request);
				Response response = mFileDownloadHttpGet.execute();
				// A non-2xx status is thrown as ServerErrorException, which becomes
				// STATE_ERROR_SERVER.
				if (!response.isSuccessful()) {
					response.close();
					throw new ServerErrorException(response.code());
				}
				// A resumed request that gets a full 200 body, not 206 Partial Content, restarts
				// at offset 0. For example, a request from byte 4096 answered with 200 rewrites
				// the file from the start.
				if (currentLength > 0 && response.code() != 206) {
					tempRaf.seek(0);
					currentLength = 0;
					currentProgress = 0;
				}
				httpEntity = response.body();
				downloadInStream = httpEntity.byteStream();
				// The body is copied 1 KB at a time.
				byte[] buff = new byte[1024];
				int byteCount = 0;
				int progress = -1;// 处理初始值
				while ((byteCount = downloadInStream.read(buff)) != -1) {
					tempRaf.write(buff, 0, byteCount);

					currentLength += byteCount;
					// Computed in floating point and truncated. For example, 1023 of 1024 bytes
					// gives 99, and only the last byte gives 100.
					progress = (int) ((1.0 * currentLength / downloadFileLength) * 100);
					// The database length and UI message are updated once per whole-percent
					// change, not per buffer, so a resume after a kill starts from the last saved
					// percent boundary.
					if (progress != currentProgress) {
						// 进度变化时更新db中已下载长度
						mJnDownloadInfoDao.syncUpdateJnDownloadInfoProgressByJnId(jnId, currentLength);
						publishProgress(MSG_WHAT_DOWNLOAD_PROGRESS_UPDATE, currentLength, progress);
						currentProgress = progress;
					}
				}
				// The final length and percentage are sent again after the loop so the UI side can
				// deliver a last step that the throttle skipped.
				publishProgress(MSG_WHAT_DOWNLOAD_PROGRESS_100, currentLength, currentProgress);// 该处理为补回甩掉的100
				httpEntity.close();
			}  catch (Exception e) {
				// Logged and rethrown so downloadFile maps it to a state; the stream is still
				// closed in finally.
				e.printStackTrace();
				throw e;
			} finally {
				IOUtil.closeInStream(downloadInStream);
			}
		}

		/**
		 * Unknown host maps to network, socket timeout to timeout, a non-2xx status to server, and
		 * anything else, including cancelled calls, to other.
		 */
		private int getException2ErrorState(Exception e) {
			e.printStackTrace();
			if (e instanceof UnknownHostException) {
				return STATE_ERROR_NETWORK;
			} else if (e instanceof SocketTimeoutException) {
				return STATE_ERROR_TIMEOUT;
			} else if (e instanceof ServerErrorException) {
				return STATE_ERROR_SERVER;
			}
			return STATE_ERROR_OTHER;
		}

		/**
		 * Each cancel is guarded separately, so a failure on one call does not stop the others
		 * from being cancelled.
		 */
		private void abortHttpPost() {
			try {
				if (mFileCheckHttpGet != null && !mFileCheckHttpGet.isCanceled()) {
					mFileCheckHttpGet.cancel();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (mFileDownloadHttpGet != null && !mFileDownloadHttpGet.isCanceled()) {
					mFileDownloadHttpGet.cancel();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try
			{
				if (mJnDownRecordHttpGet != null && !mJnDownRecordHttpGet.isCanceled())
				{
					mJnDownRecordHttpGet.cancel();
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		/**
		 * Indexed loops over the LinkedList call listeners in registration order.
		 */
		private void callbackOnPre() {
			for (int i = 0; i < mLisns.size(); i++) {
				mLisns.get(i).onPre(mJnDownloadInfo, mCurrentProgress, mJnDownloadInfo.isDownloadingWait());
			}
		}

		private void callbackOnStart() {
			for (int i = 0; i < mLisns.size(); i++) {
				mLisns.get(i).onStart(mJnDownloadInfo, mCurrentProgress);
			}
		}

		private void callbackOnProgressUpdate() {
			for (int i = 0; i < mLisns.size(); i++) {
				mLisns.get(i).onProgressUpdate(mJnDownloadInfo, mCurrentProgress);
			}
		}

		private void callbackOnCancelled() {
			for (int i = 0; i < mLisns.size(); i++) {
				mLisns.get(i).onCancelled(mJnDownloadInfo);
			}
		}

		private void callbackOnCompleted() {
			for (int i = 0; i < mLisns.size(); i++) {
				mLisns.get(i).onCompleted(mJnDownloadInfo);
			}
		}

		private void callbackOnError(int errorState) {
			for (int i = 0; i < mLisns.size(); i++) {
				mLisns.get(i).onError(mJnDownloadInfo, errorState);
			}
		}
	}

	/**
	 * Supplies the notifications shown during a download; the returned notification's id decides
	 * which existing notification is replaced.
	 */
	public interface DownloadNotificationListener {
		public DownloadNotification onSendDownloadStartNotification(int jnId, String jnTitle, int downloadProgress);

		public DownloadNotification onSendDownloadProgressUpdateNotification(int jnId, String jnTitle, int downloadProgress);

		public DownloadNotification onSendDownloadCompletedNotification(int jnId, String jnTitle);

		/**
		 * Returns the id of the progress notification to remove after completion, error or an
		 * active cancel.
		 */
		public int onCancelDownloadProgressUpdateNotification();

	}

	/**
	 * Adds the id field that sendDownloadNotification passes to NotificationManager.
	 */
	public static class DownloadNotification extends Notification {
		public int id;
	}

	/**
	 * Each task calls these from its pre, progress, post and cancel hooks after the downloader's
	 * own bookkeeping. errorState is one of the task's STATE_* codes.
	 */
	public interface JnDownloadListener {

		public void onPre(JnDownloadInfo jnDownloadInfo, int downloadProgress, boolean bDownloadingWait);

		public void onStart(JnDownloadInfo jnDownloadInfo, int downloadProgress);

		public void onProgressUpdate(JnDownloadInfo jnDownloadInfo, int downloadProgress);

		public void onCancelled(JnDownloadInfo jnDownloadInfo);

		public void onCompleted(JnDownloadInfo jnDownloadInfo);

		public void onError(JnDownloadInfo jnDownloadInfo, int errorState);
	}
}
