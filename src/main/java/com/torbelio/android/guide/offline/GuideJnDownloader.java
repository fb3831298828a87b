/*
 * Manages downloads of guide archives to a local directory, with one background task per guide id
 * and state kept in three places: the in-memory JnDownloadInfoCache, the DB via
 * GuideJnDownloadInfoDao, and per-guide record files via GuideJnRecorder. A task reports each
 * phase (pre, start, file check, progress, completed, cancelled, error) back on the main thread
 * through the private onDownloadTask* handlers. These handlers keep the cache, DB,
 * mJnDownloadingMap and the download flags on JnDownloadInfo in step, then post system
 * notifications and send broadcasts. Each download first reads the size with a HEAD request, then
 * resumes or restarts a temp file with a ranged GET. On success the temp file is renamed to the
 * completed extension.
 */
package com.torbelio.android.guide.offline;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.MathUtil;
import com.ixletro.utils.ParamsUtil;
import com.torbelio.android.guide.util.IOUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class GuideJnDownloader {

	/** 当本地锦囊有新下载任务开始时发送广播 */
	public static final String INTENT_ACTION_JN_DOWNLOAD_START = "guide.jn.intent.action.download.start";
	/** 当本地锦囊有批量下载任务开始时发送广播 */
	public static final String INTENT_ACTION_JN_DOWNLOAD_START_BATCH = "guide.jn.intent.action.download.start.batch";
	/** 当本地锦囊有任意下载任务完成时发送广播 */
	public static final String INTENT_ACTION_JN_DOWNLOAD_COMPLETED = "guide.jn.intent.action.download.completed";
	/** 当本地锦囊有任意下载任务取消时发送广播 */
	public static final String INTENT_ACTION_JN_DOWNLOAD_CANCELLED = "guide.jn.intent.action.download.cancelled";

	/**
	 * Set only by release(). Task callbacks check it and drop every late phase result once the
	 * downloader is released.
	 */
	private boolean mReleased;
	/**
	 * Application context, so tasks that outlive an Activity do not hold onto it.
	 */
	private Context mContext;

	private File mJnDownloadDir;
	private String mJnTempFileExtand = ".temp";
	private String mJnCompletedFileExtand = ".zip";

	private JnDownloadInfoCache mJnDownloadCache;
	private GuideJnDownloadInfoDao mJnDownloadInfoDao;
	private GuideJnRecorder mJnDownloadRecorder;

	/**
	 * Running tasks keyed by guide id. A key is added in onDownloadTaskPre and removed on
	 * completion, error or cancel. Its size decides whether a new task starts out waiting.
	 */
	private Map<Integer, JnDownloadTask> mJnDownloadingMap;

	/**
	 * Fetched lazily on the first posted notification. It stays null until then, so cancel calls
	 * before that do nothing.
	 */
	private NotificationManager mNotificationMgr;
	private DownloadNotificationListener mNotificationLisn;

	/**
	 * The temp and completed extensions passed in replace the field defaults. The record dir and
	 * file set where GuideJnRecorder writes its per-guide records.
	 */
	protected GuideJnDownloader(Context context, File jnDownloadDir, String jnTempFileExtand, String jnCompletedFileExtand, File jnDownloadRecordDir, String jnDownloadRecordFile) {
		mContext = context.getApplicationContext();
		mJnDownloadInfoDao = new GuideJnDownloadInfoDao(mContext);
		mJnDownloadRecorder = new GuideJnRecorder(jnDownloadRecordDir, jnDownloadRecordFile);
		mJnDownloadCache = new JnDownloadInfoCache();
		mJnDownloadingMap = new HashMap<Integer, JnDownloadTask>();
		mJnDownloadDir = jnDownloadDir;
		mJnTempFileExtand = jnTempFileExtand;
		mJnCompletedFileExtand = jnCompletedFileExtand;
	}

	public void setNotificationListener(DownloadNotificationListener notificationListener) {
		mNotificationLisn = notificationListener;
	}

	/**
	 * Replaces the cache used by every later lookup and handler. Call it before starting
	 * downloads, or running tasks will update a cache that is no longer in use.
	 */
	public void setJnDownloadInfoCache(JnDownloadInfoCache jnDownloadCache) {
		mJnDownloadCache = jnDownloadCache;
	}

	public List<JnDownloadInfo> getJnDownloadInfosFromRecordDir() {
		return mJnDownloadRecorder.getJnDownloadInfoAll();
	}

	public JnDownloadInfoCache getJnDownloadInfoCacheFromDB() {
		return mJnDownloadInfoDao.syncGetJnDownloadCache();
	}

	public void saveJnDownloadInfosToDB(List<JnDownloadInfo> jnDownloadInfoList) {
		mJnDownloadInfoDao.syncSaveJnDownloadInfos(jnDownloadInfoList);
	}

	public JnDownloadInfo getJnDownloadInfoById(int jnId) {
		return mJnDownloadCache.getJnDownloadInfoByJnId(jnId);
	}

	public List<JnDownloadInfo> getJnDownloadLocalList() {
		return mJnDownloadCache.getJnDownloadLocalList();
	}

	public List<JnDownloadInfo> getJnDownloadedLocalList() {
		return mJnDownloadCache.getJnDownloadedLocalList();
	}

	public List<JnDownloadInfo> getJnDownloadTaskList() {
		return mJnDownloadCache.getJnDownloadTaskList();
	}

	public List<JnDownloadInfo> getJnDownloadNewTaskList() {
		return mJnDownloadCache.getJnDownloadNewTaskList();
	}

	/**
	 * Counts every entry in the cache's task list. That includes errored entries, which
	 * onDownloadTaskError does not remove.
	 */
	public int getJnDownloadTaskCount() {
		return mJnDownloadCache.getJnDownloadTaskList().size();
	}

	/**
	 * Always sends the start broadcast. Returns false for a null info, or when the guide is
	 * already downloading.
	 */
	public boolean startDownload(JnInfo jnInfo, JnDownloadListener downloadListener) {
		return startDownload(jnInfo, downloadListener, true);
	}

	private boolean startDownload(JnInfo jnInfo, JnDownloadListener downloadListener, boolean sendDownloadStartNotify) {
		if (LogMgr.isDebug()) LogMgr.d(getClass().getSimpleName(), " startDownload JnInfo = " + jnInfo);
		if (jnInfo == null) return false;
		JnDownloadInfo downloadInfo = getNewStateJnDownloadInfo(jnInfo);
		return startDownload(downloadInfo, downloadListener, sendDownloadStartNotify);
	}

	/**
	 * Reuses the cached info for this guide id, so all callers share one object. A downloading
	 * entry is left untouched, and the caller then refuses to start it again. A finished entry
	 * gets the new server data merged in, so the download fetches the newer file. Any other cached
	 * state is returned as it is.
	 */
	private JnDownloadInfo getNewStateJnDownloadInfo(JnInfo jnInfo) {
		JnDownloadInfo downloadInfo = mJnDownloadCache.getJnDownloadInfoByJnId(jnInfo.getJnId());
		if (downloadInfo == null) {
			downloadInfo = new JnDownloadInfo(jnInfo);
		} else if (downloadInfo.isDownloading()) {
			// 正在下载，保持原状态
		} else if (downloadInfo.isDownloaded()) {
			downloadInfo.updateNewDownloadInfo(jnInfo);
			if (LogMgr.isDebug()) LogMgr.d(GuideJnDownloader.class.getSimpleName(), "更新锦囊：" + jnInfo);
		}
		return downloadInfo;
	}

	/**
	 * The broadcast goes out right after the task is handed to execute. Its receivers may run
	 * before onPreExecute has put the task into mJnDownloadingMap.
	 */
	private boolean startDownload(JnDownloadInfo downloadingInfo, JnDownloadListener downloadListener, boolean sendDownloadStartNotify) {
		if (LogMgr.isDebug()) LogMgr.d(getClass().getSimpleName(), "startDownload downloadInfo = " + downloadingInfo);
		if (downloadingInfo == null || downloadingInfo.isDownloading()) return false;
		JnDownloadTask mDownloadTask = new JnDownloadTask();
		mDownloadTask.execute(downloadingInfo, downloadListener);
		if (sendDownloadStartNotify) {
			mContext.sendBroadcast(new Intent(INTENT_ACTION_JN_DOWNLOAD_START));
		}
		return true;
	}

	/**
	 * A running task is cancelled through its own cancel(), and its onCancelled does the cleanup.
	 * An aborted entry has no task, so the cancel handler runs directly to roll back its state.
	 */
	public void cancelDownload(int jnId) {
		JnDownloadInfo downloadInfo = mJnDownloadCache.getJnDownloadInfoByJnId(jnId);
		if (downloadInfo == null) return;
		if (downloadInfo.isDownloading()) {
			JnDownloadTask downloadTask = mJnDownloadingMap.get(jnId);
			if (downloadTask != null) downloadTask.cancel();
		} else if (downloadInfo.isDownloadAbort()) {
			onDownloadTaskCancelled(downloadInfo);
		}
	}

	/**
	 * Removes the entry from the cache's all-map and local list, the DB and the record file. Files
	 * on disk are left as they are.
	 */
	public void deleteJnDownloadInfoLocal(JnDownloadInfo jnDownloadInfo) {
		mJnDownloadCache.removeFromDownloadAll(jnDownloadInfo.getJnId());
		mJnDownloadCache.removeFromDownloadLocal(jnDownloadInfo);
		mJnDownloadInfoDao.syncDeleteJnDownloadInfoByJnId(jnDownloadInfo.getJnId());
		mJnDownloadRecorder.deleteJnDownloadInfo(jnDownloadInfo.getNameEn());
	}

	/**
	 * Only works while a task for this id is in mJnDownloadingMap. The added listener gets onPre
	 * at once, so it can catch up on the current state.
	 */
	public boolean registerJnDownloadListener(int jnId, JnDownloadListener downloadListener) {
		JnDownloadTask downloadTask = mJnDownloadingMap.get(jnId);
		if (downloadTask == null) return false;
		downloadTask.addDownloadListener(downloadListener);
		return true;
	}

	public boolean unRegisterJnDownloadListener(int jnId, JnDownloadListener downloadListener) {
		JnDownloadTask downloadTask = mJnDownloadingMap.get(jnId);
		if (downloadTask == null) return false;
		return downloadTask.removeDownloadListener(downloadListener);
	}

	/**
	 * Released tasks are marked STATE_RELEASED, so their onCancelled runs no cancel handling. The
	 * map and cache are cleared and the DB is closed. mReleased is set last, but tasks post their
	 * callbacks to the main thread later, so those callbacks see it as true and return early.
	 */
	public void release() {
		for (JnDownloadTask downloadTask : mJnDownloadingMap.values()) {
			downloadTask.release();
		}
		mJnDownloadingMap.clear();
		mJnDownloadCache.clear();
		mJnDownloadInfoDao.closeDataBase();
		if (mNotificationMgr != null) {
			mNotificationMgr.cancelAll();
		}
		mReleased = true;
	}

	public boolean isReleased() {
		return mReleased;
	}

	/**
	 * Each task's own onCancelled later removes itself from the map. Clearing the map here empties
	 * it right away.
	 */
	public void cancelAllDownloadTask() {
		if (mJnDownloadingMap.isEmpty()) return;
		Collection<JnDownloadTask> downloadTasks = mJnDownloadingMap.values();
		for (JnDownloadTask downloadTask : downloadTasks) {
			downloadTask.cancel();
		}
		mJnDownloadingMap.clear();
	}

	/**
	 * 下载任务准备，处理业务逻辑。<br/>
	 * 此处需要同步JnDownloadInfo和DB的存储状态
	 */
	private void onDownloadTaskPre(JnDownloadTask downloadTask, JnDownloadInfo downloadInfo, int downloadProgress) {
		// In all four branches the DB ends up matching the info. An entry already in the task list
		// (such as a retry) only has its DB state updated. A local entry that is being updated is
		// added to the task list. A new guide gets a new DB row, a cache entry and a task-list
		// slot.
		if (downloadInfo.isLocal()) {
			if (mJnDownloadCache.containsFromDownloadTask(downloadInfo)) {
				mJnDownloadInfoDao.syncUpdateJnDownloadInfoStateByJnId(downloadInfo);
			} else {
				mJnDownloadInfoDao.syncUpdateJnDownloadInfoStateByJnId(downloadInfo);
				mJnDownloadCache.addToDownloadTask(downloadInfo);
			}
		} else {
			if (mJnDownloadCache.containsFromDownloadTask(downloadInfo)) {
				mJnDownloadInfoDao.syncUpdateJnDownloadInfoStateByJnId(downloadInfo);
			} else {
				mJnDownloadInfoDao.syncSaveJnDownloadInfo(downloadInfo);
				mJnDownloadCache.putToDownloadAll(downloadInfo.getJnId(), downloadInfo);
				mJnDownloadCache.addToDownloadTask(downloadInfo);
			}
		}
		// Registration happens before the wait flag is computed, so the size includes this task.
		// Example: with one task already running, a second one sees size 2 and starts out waiting.
		mJnDownloadingMap.put(downloadInfo.getJnId(), downloadTask);
		downloadInfo.setDownloading(true);
		//downloadingWait表示数据已经提交，TASK添加准备就绪；只要不是第一个任务就处于wait状态
		downloadInfo.setDownloadingWait(mJnDownloadingMap.size() > 1);
	}

	/**
	 * 下载任务开始，处理业务逻辑，主线程。<br/>
	 * 此处将不再等待
	 */
	private void onDownloadTaskStart(JnDownloadInfo downloadInfo, int downloadProgress) {
		// Once the background work runs, the task is no longer queued. This lets
		// onDownloadTaskCancelled know that the task now owns the progress notification.
		downloadInfo.setDownloadingWait(false);
		sendDownlaodStartNotification(downloadInfo.getJnId(), downloadInfo.getNameCn(), downloadProgress);
	}

	/**
	 * 下载任务开始后，文件检查更新，处理业务逻辑，主线程
	 */
	private void onDownloadTaskFileCheckUpdate(JnDownloadInfo downloadInfo, long downloadFileLength, long localFileDownloadLength, int downloadProgress) {
		// Records the size and resume offset that the server check found, which may have been
		// reset to 0 when the temp file did not match.
		downloadInfo.setDownloadFileLength(downloadFileLength);
		downloadInfo.setLocalFileDownloadLength(localFileDownloadLength);
		sendDownloadProgressUpdateNotification(downloadInfo.getJnId(), downloadInfo.getNameCn(), downloadProgress);
	}

	/**
	 * 下载任务进度更新，处理业务逻辑，主线程
	 */
	private void onDownloadTaskProgressUpdate(JnDownloadInfo downloadInfo, long localFileDownloadLength, int downloadProgress) {
		downloadInfo.setLocalFileDownloadLength(localFileDownloadLength);
		sendDownloadProgressUpdateNotification(downloadInfo.getJnId(), downloadInfo.getNameCn(), downloadProgress);
	}

	/**
	 * 下载任务下载完成，处理业务逻辑，主线程
	 */
	private void onDownloadTaskCompleted(JnDownloadInfo downloadInfo, File tempFile) {
		// Only a first download goes to the front of the local list. An update is already there.
		if (!downloadInfo.isLocal()) {
			mJnDownloadCache.addToDownloadLocalFirst(downloadInfo);
		}
		// Copies the download fields into the local ones. onDownloadTaskCancelled restores from
		// these local fields when a later update is cancelled.
		downloadInfo.setLocalFileLength(downloadInfo.getDownloadFileLength());
		downloadInfo.setLocalUpdateTime(downloadInfo.getUpdateTime());
		downloadInfo.setLocalFileDownloadCount(downloadInfo.getDownloadFileCount());
		mJnDownloadInfoDao.syncUpdateJnDownloadInfoStateByJnId(downloadInfo);
		mJnDownloadRecorder.saveJnDownloadInfo(downloadInfo.getNameEn(), downloadInfo);
		// The record is saved before the rename, and the rename result is ignored. If the rename
		// fails, the info is marked complete while the file keeps its temp extension.
		renameDownloadFile(downloadInfo.getNameEn(), tempFile);
		mJnDownloadCache.removeFromDownloadTask(downloadInfo);
		mJnDownloadingMap.remove(downloadInfo.getJnId());
		downloadInfo.setDownloading(false);
		downloadInfo.setDownloadingWait(false);
		cancelDownloadProgressUpdateNotification();
		sendDownloadCompletedNotification(downloadInfo.getJnId(), downloadInfo.getNameCn());
		mContext.sendBroadcast(new Intent(INTENT_ACTION_JN_DOWNLOAD_COMPLETED));
	}

	/**
	 * Target is nameEn plus the completed extension, in the same dir as the temp file. Returns
	 * renameTo's result, or false if it throws.
	 */
	private boolean renameDownloadFile(String nameEn, File sourceFile) {
		try {
			File tarFile = new File(sourceFile.getParentFile(), nameEn + mJnCompletedFileExtand);
			return sourceFile.renameTo(tarFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 下载任务出错，处理业务逻辑，主线程
	 */
	private void onDownloadTaskError(JnDownloadInfo downloadInfo) {
		// Unlike cancel, this leaves the entry in the cache task list and the DB.
		// getJnDownloadTaskList still contains it afterwards.
		mJnDownloadingMap.remove(downloadInfo.getJnId());
		downloadInfo.setDownloading(false);
		downloadInfo.setDownloadingWait(false);
		cancelDownloadProgressUpdateNotification();
	}

	/**
	 * 下载任务取消，处理业务逻辑，主线程
	 */
	private void onDownloadTaskCancelled(JnDownloadInfo downloadInfo) {
		// For a local guide, the update is rolled back by copying the stored local length, time
		// and count back into the download fields, so the entry again shows the previous complete
		// version. A guide that was never downloaded is removed from the DB and the cache
		// altogether.
		if (downloadInfo.isLocal()) {
			downloadInfo.setLocalFileDownloadLength(downloadInfo.getLocalFileLength());
			downloadInfo.setDownloadFileLength(downloadInfo.getLocalFileLength());
			downloadInfo.setUpdateTime(downloadInfo.getLocalUpdateTime());
			downloadInfo.setDownloadFileCount(downloadInfo.getLocalFileDownloadCount());
			mJnDownloadInfoDao.syncUpdateJnDownloadInfoStateByJnId(downloadInfo);
			if (LogMgr.isDebug()) LogMgr.d(GuideJnDownloader.class.getSimpleName(), "更新锦囊取消：" + downloadInfo);
		} else {
			mJnDownloadInfoDao.syncDeleteJnDownloadInfoByJnId(downloadInfo.getJnId());
			mJnDownloadCache.removeFromDownloadAll(downloadInfo.getJnId());
		}
		mJnDownloadCache.removeFromDownloadTask(downloadInfo);
		mJnDownloadingMap.remove(downloadInfo.getJnId());
		// downloadingWait表示数据已经提交，TASK添加准备就绪；任务开始时onDownloadTaskStart会将downloadingWait置为false
		boolean doingWithNotify = downloadInfo.isDownloading() && !downloadInfo.isDownloadingWait();
		downloadInfo.setDownloading(false);
		downloadInfo.setDownloadingWait(false);
		if (doingWithNotify) { // 不能响应downloadingWait状态任务的通知，只能响应downloading状态任务的通知
			cancelDownloadProgressUpdateNotification();
		}
		mContext.sendBroadcast(new Intent(INTENT_ACTION_JN_DOWNLOAD_CANCELLED));
	}

	private void sendDownlaodStartNotification(int jnId, String jnName, int downloadProgress) {
		if (mNotificationLisn != null) {
			sendDownloadNotification(mNotificationLisn.onSendDownloadStartNotification(jnId, jnName, downloadProgress));
		}
	}

	private void sendDownloadProgressUpdateNotification(int jnId, String jnName, int downloadProgress) {
		if (mNotificationLisn != null) {
			sendDownloadNotification(mNotificationLisn.onSendDownloadProgressUpdateNotification(jnId, jnName, downloadProgress));
		}
	}

	private void sendDownloadCompletedNotification(int jnId, String jnName) {
		if (mNotificationLisn != null) {
			sendDownloadNotification(mNotificationLisn.onSendDownloadCompletedNotification(jnId, jnName));
		}
	}

	private void cancelDownloadProgressUpdateNotification() {
		if (mNotificationLisn != null) {
			cancelDownloadNotification(mNotificationLisn.onCancelDownloadProgressUpdateNotification());
		}
	}

	/**
	 * The listener supplies the Notification and its id. The same id is used to post it, so a
	 * later progress notification with that id replaces the earlier one.
	 */
	private void sendDownloadNotification(DownloadNotification notification) {
		if (mNotificationMgr == null) {
			mNotificationMgr = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		mNotificationMgr.notify(notification.id, notification);
	}

	/**
	 * Does nothing until a notification has been posted, because the manager is only fetched then.
	 */
	private void cancelDownloadNotification(int notificationId) {
		if (mNotificationMgr != null) {
			mNotificationMgr.cancel(notificationId);
		}
	}

	/**
	 * Called on the main thread from the task's callback helpers. onPre also runs right away for
	 * listeners added to a task that is already running. errorState is one of the task's
	 * STATE_ERROR_* codes.
	 */
	public interface JnDownloadListener {
		void onPre(JnDownloadInfo downloadInfo, int downloadingProgress, boolean downloadingWait);

		void onStart(JnDownloadInfo downloadInfo, int downloadingProgress);

		void onProgressUpdate(JnDownloadInfo downloadInfo, int downloadingProgress);

		void onCompleted(JnDownloadInfo downloadInfo);

		void onCancelled(JnDownloadInfo downloadInfo);

		void onError(JnDownloadInfo downloadInfo, int errorState);
	}

	/**
	 * One download run for one guide. Values from the background are passed as publishProgress
	 * arrays whose first element is an MSG_WHAT_* code. The outcome comes back as an Object[] of
	 * {state, file}. mState starts at STATE_SUCCESS. cancel() and release() overwrite it before
	 * the result arrives, and onPostExecute then sets it from the result.
	 */
	private class JnDownloadTask extends GuideDownloadSingleAsyncTask<Object, Object, Object[]> {

		/**
		 * Time of the last progress callback that was let through. It starts at 0, so the first
		 * update always passes the 500 ms throttle.
		 */
		long lastMillis;
		long currentMillis;
		
		private final int MSG_WHAT_DOWNLOAD_START = 1;
		private final int MSG_WHAT_DOWNLOAD_FILE_CHECK_UPDATE = 2;
		private final int MSG_WHAT_DOWNLOAD_PROGRESS_UPDATE = 3;
		private final int MSG_WHAT_DOWNLOAD_PROGRESS_100 = 4;

		private final int STATE_SUCCESS = 0;
		private final int STATE_RELEASED = 1;
		private final int STATE_CANCELLED = 2;
		private final int STATE_ERROR_NETWORK = 3;
		private final int STATE_ERROR_TIMEOUT = 4;
		private final int STATE_ERROR_SERVER = 5;
		private final int STATE_ERROR_OTHER = 6;

		private int mState = STATE_SUCCESS;

		/**
		 * Never assigned here, so its abort branch is skipped. The HEAD request is stored in
		 * mFileDownloadHttpGet.
		 */
		private Call mFileCheckHttpGet;
		private Call mFileDownloadHttpGet;
		private Call mJnDownRecordHttpGet;

		private JnDownloadInfo mJnDownloadInfo;
		private long mFileLength;
		private long mCurrentLength;
		/** 当前进度 */
		private int mCurrentProgress;
		/** 回调给外层的进度 */
		private int mCallbackedProgress;

		/** 回调列表 */
		private List<JnDownloadListener> mLisns = new LinkedList<JnDownloadListener>();

		public int size() {
			return mLisns.size();
		}

		/**
		 * The argument order here must match the indexes read in doInBackground: id, url, length,
		 * offset, progress, nameEn. The download URL is taken from
		 * getDownloadFileUrlByServerUpdateTime.
		 */
		public void execute(JnDownloadInfo jnDownloadInfo, JnDownloadListener downloadListener) {
			mJnDownloadInfo = jnDownloadInfo;
			mFileLength = jnDownloadInfo.getDownloadFileLength();
			mCurrentLength = jnDownloadInfo.getLocalFileDownloadLength();
			mCallbackedProgress = mCurrentProgress = jnDownloadInfo.getProgress();
			if (downloadListener != null) mLisns.add(downloadListener);
			super.execute(jnDownloadInfo.getJnId(), jnDownloadInfo.getDownloadFileUrlByServerUpdateTime(), mFileLength, mCurrentLength, mCurrentProgress, jnDownloadInfo.getNameEn());
		}

		public void addDownloadListener(JnDownloadListener downloadListener) {
			if (downloadListener == null || mLisns.contains(downloadListener)) return;
			if (mLisns.add(downloadListener)) {
				downloadListener.onPre(mJnDownloadInfo, mCurrentProgress, mJnDownloadInfo.isDownloadingWait());
			}
		}

		public boolean removeDownloadListener(JnDownloadListener downloadListener) {
			if (downloadListener == null) return false;
			return mLisns.remove(downloadListener);
		}

		/**
		 * Both cancel() and release() abort the HTTP calls so that a blocking execute or read
		 * fails at once, then call cancel(false) without interrupting. The isCancelled guard keeps
		 * a second call from overwriting the state set by the first.
		 */
		public void cancel() {
			if (isCancelled()) return;
			mState = STATE_CANCELLED;
			abortHttpPost();
			super.cancel(false);
		}

		public void release() {
			if (isCancelled()) return;
			mState = STATE_RELEASED;
			abortHttpPost();
			super.cancel(false);
		}

		@Override
		protected void onPreExecute() {
			onDownloadTaskPre(this, mJnDownloadInfo, mCurrentProgress);
			callbackOnPre();
		}

		@Override
		protected void onProgressUpdate(Object... values) {
			// Updates that arrive after the task is finished or the downloader is released are
			// dropped. The payload types depend on the code: FILE_CHECK_UPDATE carries (Long,
			// Long, Integer), and both progress codes carry (Long, Integer).
			if (isFinished() || GuideJnDownloader.this.isReleased()) return;
			int messageWhat = (Integer) values[0];
			switch (messageWhat) {
				case MSG_WHAT_DOWNLOAD_START:
					handleDownloadStart();
					break;
				case MSG_WHAT_DOWNLOAD_FILE_CHECK_UPDATE:
					handleDownloadFileCheckUpdate((Long)values[1], (Long)values[2], (Integer)values[3]);
					break;
				case MSG_WHAT_DOWNLOAD_PROGRESS_UPDATE:
					handleDownloadProgressUpdate((Long)values[1], (Integer)values[2]);
					break;
				case MSG_WHAT_DOWNLOAD_PROGRESS_100:
					handleDownloadProgress100((Long)values[1], (Integer)values[2]);
					break;
			}
		}

		private void handleDownloadStart() {
			onDownloadTaskStart(mJnDownloadInfo, mCurrentProgress);
			callbackOnStart();
		}

		private void handleDownloadFileCheckUpdate(long downloadFileLength, long localFileDownloadLength, int updateProgress) {
			// Nothing to report when the server size and the resume offset match the stored
			// values. Otherwise both progress fields are set, so the check-update callback does
			// not repeat as a progress callback.
			if (mFileLength == downloadFileLength && mCurrentLength == localFileDownloadLength) return;
			mFileLength = downloadFileLength;
			mCurrentLength = localFileDownloadLength;
			mCurrentProgress = updateProgress;
			mCallbackedProgress = updateProgress;
			onDownloadTaskFileCheckUpdate(mJnDownloadInfo, mFileLength, mCurrentLength, updateProgress);
			callbackOnProgressUpdate();
		}

		private void handleDownloadProgressUpdate(long localFileDownloadLength, int updateProgress) {
			mCurrentLength = localFileDownloadLength;
			mCurrentProgress = updateProgress;

			// 500ms内只回调一次
			currentMillis = System.currentTimeMillis();
			// Example: updates at 1000, 1200 and 1600 ms are handled as follows. 1000 passes (1000
			// − 0), 1200 is dropped (200 < 500), and 1600 passes and carries the latest length.
			if (currentMillis - lastMillis < 500) {
				return;
			}

			lastMillis = currentMillis;
			callbckProgressUpdate();
		}

		/**
		 * Skips the throttle so the final length and percent always reach the listeners, even if
		 * the last normal update was dropped.
		 */
		private void handleDownloadProgress100(long localFileDownloadLength, int updateProgress) {
			mCurrentLength = localFileDownloadLength;
			mCurrentProgress = updateProgress;
			callbckProgressUpdate();
		}

		private void callbckProgressUpdate() {
			// Fires only when the percent has changed since the last callback, so repeated or
			// throttled values do not call listeners twice.
			if (mCallbackedProgress != mCurrentProgress) {
				mCallbackedProgress = mCurrentProgress;
				onDownloadTaskProgressUpdate(mJnDownloadInfo, mCurrentLength, mCurrentProgress);
				callbackOnProgressUpdate();
			}
		}

		@Override
		protected Object[] doInBackground(Object... params) {
			// Sent first so the main thread can clear the waiting flag before any network work
			// starts.
			publishProgress(MSG_WHAT_DOWNLOAD_START);
			int guideId = (Integer) params[0];
			String downloadUrl = (String) params[1];
			long downloadFileLength = (Long) params[2];
			long localFileDownloadLength = (Long) params[3];
			int downloadProgress = (Integer) params[4];
			String nameEn = (String) params[5];
			return downloadFile(guideId, downloadUrl, downloadFileLength, localFileDownloadLength, downloadProgress, nameEn);
		}

		@Override
		protected void onCancelled() {
			// A released task, or one ending in any state other than STATE_CANCELLED, gets no
			// cleanup or listener calls here.
			if (GuideJnDownloader.this.isReleased()) return;
			if (mState == STATE_CANCELLED) {
				onDownloadTaskCancelled(mJnDownloadInfo);
				callbackOnCancelled();
				mLisns.clear();
			}
		}

		@Override
		protected void onPostExecute(Object[] result) {
			if (GuideJnDownloader.this.isReleased()) return;
			// result[0] is always set by downloadFile. result[1] holds the temp file only on
			// success. Every non-success code is passed to listeners as the error state.
			mState = (Integer) result[0];
			if (mState == STATE_SUCCESS) {
				onDownloadTaskCompleted(mJnDownloadInfo, (File) result[1]);
				callbackOnCompleted();
			} else {
				onDownloadTaskError(mJnDownloadInfo);
				callbackOnError(mState);
			}
			mLisns.clear();
		}

		private Object[] downloadFile(final int guideId, final String downloadUrl, final long downloadFileLength, final long localFileDownloadLength, final int downloadProgress, final String nameEn) {
			Object[] result = new Object[2];
			// A new client is built for each download, with 20 s connect and read timeouts. A
			// timeout arrives as SocketTimeoutException and maps to STATE_ERROR_TIMEOUT.
			OkHttpClient httpClient = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build();
			URI downloadUri = null;
			File downloadFile = null;
			RandomAccessFile raf = null;
			try {
				downloadUri = URI.create(JoyHttp.toBackendUrl(downloadUrl));
				long tmpDownloadFileLength = getDownloadFileLength(httpClient, downloadUri);
				// Only checked after the HEAD request. A cancel that comes later is seen through
				// the aborted call throwing.
				if (isCancelled()) {
					result[0] = STATE_CANCELLED;
					return result;
				}
				if (!mJnDownloadDir.exists()) {
					mJnDownloadDir.mkdirs();
				}
				mJnDownloadRecorder.checkRecordFileDir();
				downloadFile = new File(mJnDownloadDir, nameEn + mJnTempFileExtand);
				// The temp file is opened, and created if it is missing, before the length check.
				// A server error can therefore leave an empty temp file behind.
				raf = new RandomAccessFile(downloadFile, "rwd");// rws和rwd的区别：在于前者如果文件内容发生变化，还需要更新「文件」这个文件基本信息持久化到磁盘上
				// A missing or unparsable Content-Length parses to 0; this is reported as a server
				// error without any GET.
				if (tmpDownloadFileLength == 0) {
					result[0] = STATE_ERROR_SERVER;
					return result;
				}
				Object[] checkTempFile = checkTempFile(raf, tmpDownloadFileLength, localFileDownloadLength, downloadProgress);
				long tmpLocalFileDownloadLength = (Long) checkTempFile[0];
				int tmpDownloadProgress = (Integer) checkTempFile[1];
				// The temp file already holds every byte, so it counts as a success with no GET.
				// downloadRecord is skipped in that case too.
				if (tmpLocalFileDownloadLength == tmpDownloadFileLength) {
					result[0] = STATE_SUCCESS;
					result[1] = downloadFile;
					return result;
				}
				// Example: stored length 1000 with offset 400, and HEAD now reports 1200.
				// checkTempFile sees a 1000-byte file, not 1200, and resets to 0. (1200, 0, 0) is
				// then published.
				if (tmpDownloadFileLength != downloadFileLength || localFileDownloadLength != tmpLocalFileDownloadLength) {
					publishProgress(MSG_WHAT_DOWNLOAD_FILE_CHECK_UPDATE, tmpDownloadFileLength, tmpLocalFileDownloadLength, tmpDownloadProgress);
				}
				if (LogMgr.isDebug()) LogMgr.d(GuideJnDownloader.class.getSimpleName(), " downloading url = " + downloadUri);
				downloading(httpClient, downloadUri, raf, guideId, tmpDownloadFileLength, tmpLocalFileDownloadLength, tmpDownloadProgress);
				// Runs only after the whole body has been written. Any failure inside it is logged
				// and never changes the success result.
				downloadRecord(httpClient, guideId);
				result[0] = STATE_SUCCESS;
				result[1] = downloadFile;
			} catch (Exception e) {
				result[0] = getException2ErrorState(e);
			} finally {
				IOUtil.closeRandomAccessFile(raf);
				// Only a user cancel removes the partial file. Errors and release keep it, so a
				// later start can resume from the stored offset.
				if (mState == STATE_CANCELLED) {
					IOUtil.deleteFile(downloadFile);
				}
			}
			return result;
		}

		/**
		 * Calls the guide down_record API with the default request params plus guide_id. The
		 * response is not read.
		 */
		private void downloadRecord(OkHttpClient httpClient, int guideId) {
			try {
				Map<String, String> paramsMap = QyerReqFactory.getDefaultParams();
				paramsMap.put("guide_id", String.valueOf(guideId));
				String api = "https://api.guide.example/guide/down_record?" + ParamsUtil.createUrl(paramsMap);
				mJnDownRecordHttpGet = httpClient.newCall(new Request.Builder().url(JoyHttp.toBackendUrl(api)).get().build());
				mJnDownRecordHttpGet.execute();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		private long getDownloadFileLength(OkHttpClient httpClient, URI downloadUri) throws IOException {
			// Kept in mFileDownloadHttpGet so abortHttpPost can cancel the HEAD request too.
			mFileDownloadHttpGet = httpClient.newCall(new Request.Builder().url(downloadUri.toURL()).head().build());
			Response response = mFileDownloadHttpGet.execute();
			String value = response.header("Content-Length");
			return MathUtil.parseLong(value, 0L);
		}

		/**
		 * Returns {offset, progress} and leaves the file positioned at the offset. An empty file
		 * is preallocated to the full length and started from 0. A file of exactly the server
		 * length is resumed at the stored offset. Any other size means a different version, so the
		 * file is resized and restarted from 0. Example: an existing 5000-byte file with stored
		 * offset 3000 and length 5000 seeks to 3000.
		 */
		private Object[] checkTempFile(RandomAccessFile randomFile, long fileLength, long tmpLocalFileDownloadLength, int tmpDownloadProgress) throws IOException {
			Object[] result = new Object[2];
			long localLength = randomFile.length();
			if (localLength == 0) {
				randomFile.setLength(fileLength);
				randomFile.seek(0);
				if (tmpLocalFileDownloadLength != 0) {
					tmpLocalFileDownloadLength = 0;
					tmpDownloadProgress = 0;
				}
			} else if (localLength == fileLength) {
				randomFile.seek(tmpLocalFileDownloadLength);
			} else {
				randomFile.setLength(fileLength);
				randomFile.seek(0);
				tmpLocalFileDownloadLength = 0;
				tmpDownloadProgress = 0;
			}
			result[0] = tmpLocalFileDownloadLength;
			result[1] = tmpDownloadProgress;
			return result;
		}

		private void downloading(OkHttpClient httpClient, URI downloadUri, RandomAccessFile randomFile, int guideId, long tmpDownloadFileLength, long tmpLocalFileDownloadLength, int tmpDownloadProgress) throws Exception {
			Request.Builder builder = new Request.Builder().url(downloadUri.toURL()).get();
			// The Range value runs from the resume offset to the full length taken from HEAD.
			if (tmpLocalFileDownloadLength > 0) {// 表示断点续传
				builder.addHeader("Range", "bytes=" + tmpLocalFileDownloadLength + "-" + tmpDownloadFileLength);
			}
			mFileDownloadHttpGet = httpClient.newCall(builder.build());
			InputStream inStream = null;
			try {
				Response response = mFileDownloadHttpGet.execute();
				// A non-2xx status is turned into an IOException, which downloadFile maps to
				// STATE_ERROR_OTHER.
				if (!response.isSuccessful()) {
					response.close();
					throw new IOException("HTTP " + response.code());
				}
				// Without 206 the server is sending the whole file, so writing restarts at byte 0
				// and the counters are reset to match.
				if (tmpLocalFileDownloadLength > 0 && response.code() != 206) {
					randomFile.seek(0);
					tmpLocalFileDownloadLength = 0;
					tmpDownloadProgress = 0;
				}
				ResponseBody responseBody = response.body();
				inStream = responseBody.byteStream();
				int tmpReadLength = -1;
				byte[] tmpBuffer = new byte[1024];
				while ((tmpReadLength = inStream.read(tmpBuffer)) != -1) {
					randomFile.write(tmpBuffer, 0, tmpReadLength);
					tmpLocalFileDownloadLength += tmpReadLength;
					// Whole percent of the full length. Example: 512000 of 1024000 bytes gives 50.
					int pr = (int) (1.0 * tmpLocalFileDownloadLength / tmpDownloadFileLength * 100);
					//更新数据库并回调
					if (pr != tmpDownloadProgress) {
						mJnDownloadInfoDao.syncUpdateJnDownloadInfoProgressByJnId(guideId, tmpLocalFileDownloadLength);
						publishProgress(MSG_WHAT_DOWNLOAD_PROGRESS_UPDATE, tmpLocalFileDownloadLength, pr);
						tmpDownloadProgress = pr;
					}
				}
				//更新100%
				publishProgress(MSG_WHAT_DOWNLOAD_PROGRESS_100, tmpLocalFileDownloadLength, tmpDownloadProgress);
				responseBody.close();
			} catch (Exception e) {
				e.printStackTrace();
				// Rethrown after logging so that downloadFile maps it to a state code. The finally
				// block still closes the stream.
				throw e;
			} finally {
				IOUtil.closeInStream(inStream);
			}
		}

		/**
		 * Maps exceptions to error codes: an unresolved host means no network, a socket timeout
		 * means timeout, and everything else, including a cancelled call, is STATE_ERROR_OTHER.
		 * STATE_ERROR_SERVER comes only from the zero-length check.
		 */
		private int getException2ErrorState(Exception e) {
			e.printStackTrace();
			if (e instanceof UnknownHostException) {
				return STATE_ERROR_NETWORK;
			} else if (e instanceof SocketTimeoutException) {
				return STATE_ERROR_TIMEOUT;
			} else {
				return STATE_ERROR_OTHER;
			}
		}

		/**
		 * Each call is cancelled in its own try block, so an exception on one does not stop the
		 * others from being aborted.
		 */
		private void abortHttpPost() {
			try {
				if (mFileCheckHttpGet != null && mFileCheckHttpGet.isCanceled() == false) {
					mFileCheckHttpGet.cancel();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (mFileDownloadHttpGet != null && mFileDownloadHttpGet.isCanceled() == false) {
					mFileDownloadHttpGet.cancel();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (mJnDownRecordHttpGet != null && mJnDownRecordHttpGet.isCanceled() == false) {
					mJnDownRecordHttpGet.cancel();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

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

		private void callbackOnError(int state) {
			for (int i = 0; i < mLisns.size(); i++) {
				mLisns.get(i).onError(mJnDownloadInfo, state);
			}
		}
	}

	/**
	 * Lets the app build the Notification shown for each phase. The cancel hook returns the id of
	 * the progress notification to remove.
	 */
	public interface DownloadNotificationListener {
		DownloadNotification onSendDownloadStartNotification(int jnId, String jnName, int downloadProgress);

		DownloadNotification onSendDownloadProgressUpdateNotification(int jnId, String jnName, int downloadProgress);

		DownloadNotification onSendDownloadCompletedNotification(int jnId, String jnName);

		int onCancelDownloadProgressUpdateNotification();
	}

	/**
	 * The id field is used as the NotificationManager id when the notification is posted.
	 */
	public static class DownloadNotification extends Notification {
		public int id;
	}
}
