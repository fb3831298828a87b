/*
 * Keeps one process-wide instance that fronts the download machinery and a small page-history
 * store. Most download calls pass straight to the GuideJnDownloader built in the constructor. The
 * downloader's info cache is filled only by asyncInit, which loads it on a background thread,
 * moves records from the record directory into the database when the database is empty, and then
 * hands the cache to the downloader on the main thread. The history is a JSON list in history.txt
 * under the cache directory, limited to one entry. releaseInstance cancels a running init,
 * releases the downloader and drops the instance, so the next getInstance builds a fresh one.
 */
package com.torbelio.android.guide.offline;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.guide.bean.online.PageInfo;
import com.torbelio.android.guide.util.GuideStorageUtil;
import com.torbelio.android.guide.util.IOUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GuideManager {
	public static final String		INTENT_ACTION_JN_DOWNLOAD_START			= "guide.jn.intent.action.download.start";
	public static final String		INTENT_ACTION_JN_DOWNLOAD_COMPLETED		= "guide.jn.intent.action.download.completed";
	public static final String		INTENT_ACTION_JN_DOWNLOAD_CANCELLED		= "guide.jn.intent.action.download.cancelled";

	private static GuideManager		mGuideManager;
	private GuideJnDownloader		mJnDownloader;
	private AsyncInitTask			mAsyncInitTask;
	private boolean					mAsyncInitCompleted;

	private File mHistoryDir;

	private GuideManager(Context context){
		mJnDownloader = new GuideJnDownloader(context, GuideStorageUtil.getGuideJnZipDir(), ".temp", ".zip", GuideStorageUtil.getGuideJnDownloadCacheDir(),
				".dli");
		mHistoryDir = new File(context.getCacheDir(), "history");
	}

	/**
	 * The instance is created lazily; later calls ignore their Context and return the existing
	 * instance until releaseInstance is called.
	 */
	public static GuideManager getInstance(Context context) {
		if (mGuideManager == null) {
			mGuideManager = new GuideManager(context);
		}
		return mGuideManager;
	}

	public static void releaseInstance() {
		if (mGuideManager != null) {
			mGuideManager.release();
			mGuideManager = null;
		}
	}

	/**
	 * This sets the downloader field to null, so the released object fails on most calls
	 * afterwards; get a new one through getInstance.
	 */
	private void release() {
		if (mAsyncInitTask != null && mAsyncInitTask.isRunning()) {
			// Cancelling with false lets the background load finish, but AsyncTask then skips
			// onPostExecute, so pending listeners get no success callback.
			mAsyncInitTask.cancel(false);
		}
		mJnDownloader.release();
		mJnDownloader = null;
		mAsyncInitTask = null;
		mAsyncInitCompleted = false;
	}

	public JnDownloadInfo getJnDownloadInfoById(int jnId) {
		return mJnDownloader.getJnDownloadInfoById(jnId);
	}

	public List<JnDownloadInfo> getJnDownloadLocalList() {
		return mJnDownloader.getJnDownloadLocalList();
	}

	public List<JnDownloadInfo> getJnDownloadedLocalList() {
		return mJnDownloader.getJnDownloadedLocalList();
	}

	public List<JnDownloadInfo> getJnDownloadTaskList() {
		return mJnDownloader.getJnDownloadTaskList();
	}

	public List<JnDownloadInfo> getJnDownloadNewTaskList() {
		return mJnDownloader.getJnDownloadNewTaskList();
	}

	public int getJnDownloadTaskCount() {
		return mJnDownloader.getJnDownloadTaskCount();
	}

	/**
	 * 静默下载，不关心下载结果
	 */
	public boolean startDownloadByJnInfo(JnInfo jnInfo) {
		return mJnDownloader.startDownload(jnInfo, null);
	}

	public boolean startDownloadByJnInfo(JnInfo jnInfo, GuideJnDownloader.JnDownloadListener downloadListener) {
		return mJnDownloader.startDownload(jnInfo, downloadListener);
	}

	public void cancelDownload(int jnId) {
		mJnDownloader.cancelDownload(jnId);
	}

	public void deleteJnDownloadInfoByJnId(int jnId) {
		deleteJnDownloadInfo(getJnDownloadInfoById(jnId));
	}

	public void deleteJnDownloadInfo(final JnDownloadInfo downloadInfo) {
		if (downloadInfo == null) {
			return;
		}
		// The local record is removed right away, while the zip and the extracted HTML, found by
		// English name, are deleted on a separate thread.
		mJnDownloader.deleteJnDownloadInfoLocal(downloadInfo);
		new Thread() {
			@Override
			public void run() {
				if (downloadInfo != null) {
					GuideStorageUtil.deleteGuideJnZipFile(downloadInfo.getNameEn());
					GuideStorageUtil.deleteGuideJnHtmlFileDir(downloadInfo.getNameEn());
				}
			};
		}.start();
	}

	public boolean registerJnDownloadListener(int jnId, GuideJnDownloader.JnDownloadListener listener) {
		return mJnDownloader.registerJnDownloadListener(jnId, listener);
	}

	public boolean unRegisterJnDownloadListener(int jnId, GuideJnDownloader.JnDownloadListener listener) {
		return mJnDownloader.unRegisterJnDownloadListener(jnId, listener);
	}

	public void saveJnLocalHistoryList(PageInfo pageInfo){

		List<PageInfo> list = getJnLocalHistoryList();
		if (list == null) { list = new ArrayList<PageInfo>(); }

		int index = -1;
		for (int i = 0; i < list.size(); i++) {
			PageInfo temp = list.get(i);
			if(temp.getJn_id() == pageInfo.getJn_id()
					&& pageInfo.isOffline() == temp.isOffline()){//id相同且在线离线状态都一样(因为在线离线是两个页面，存在弹页面的id相同但是不是同一个页面)
				index = i;
				break;
			}
		}

		// Removing any earlier copy of the same page first keeps it from appearing twice once the
		// page is reinserted at the front.
		if(index != -1){
			list.remove(index);
		}

		// The loaded list holds at most one entry, so after this step the file ends up holding
		// only the new page.
		if(list.size() >= 1){//历史页面只记录一个
			list.remove(0);
		}

		list.add(0, pageInfo);

		// Writing goes through getAppHistoryDir so the directory exists first; reading uses
		// mHistoryDir directly.
		IOUtil.writeObj(JSON.toJSONString(list), getAppHistoryDir(), "history.txt");

	}

	public void removeJnLocalHistory(PageInfo pageInfo){
		List<PageInfo> list = getJnLocalHistoryList();
		if (list == null) { list = new ArrayList<PageInfo>(); }

		int index = -1;
		for (int i = 0; i < list.size(); i++) {
			PageInfo temp = list.get(i);
			if(temp.getJn_id() == pageInfo.getJn_id()
					&& pageInfo.isOffline() == temp.isOffline()){//id相同且在线离线状态都一样(因为在线离线是两个页面，存在弹页面的id相同但是不是同一个页面)
				index = i;
				break;
			}
		}

		if(index != -1){
			list.remove(index);
		}
		IOUtil.writeObj(JSON.toJSONString(list), getAppHistoryDir(), "history.txt");
	}

	/**
	 * Returns null if parsing throws and an empty list when the read text is empty; both callers
	 * above treat null as an empty list.
	 */
	public List<PageInfo> getJnLocalHistoryList(){
		String string = (String) IOUtil.readObj(mHistoryDir, "history.txt");

		List<PageInfo> list = null;
		try {
			if(!TextUtil.isEmpty(string)){
				list = JSON.parseArray(string, PageInfo.class);
			}else{
				list = new ArrayList<PageInfo>();
			}

			// A longer list is cut down to its first entry, matching the one-page limit kept by
			// saveJnLocalHistoryList.
			if(list.size() > 1){
				List<PageInfo> temp =  new ArrayList<PageInfo>();
				temp.add(list.get(0));
				return temp;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return list;
	}

	public File getAppHistoryDir(){
		if (!mHistoryDir.exists()) {
			mHistoryDir.mkdirs();
		}
		return mHistoryDir;
	}

	/**
	 * 是否已完成异步初始化
	 */
	public boolean isAsyncInitCompleted() {
		return mAsyncInitCompleted;
	}

	/**
	 * 异步加载下载信息缓存，完成后回调listener
	 * @param listener 可为null
	 */
	public void asyncInit(JnInitListener listener) {
		// There are three cases: if already loaded, the listener gets onJnInitPre and
		// onJnInitSuccess at once; if a load is running, the listener joins that task; otherwise a
		// new task is started.
		if (mAsyncInitCompleted) {
			if (listener != null) {
				listener.onJnInitPre();
				listener.onJnInitSuccess(this);
			}
		} else if (mAsyncInitTask != null && mAsyncInitTask.isRunning()) {
			mAsyncInitTask.addListener(listener);
		} else {
			mAsyncInitTask = new AsyncInitTask();
			mAsyncInitTask.addListener(listener);
			mAsyncInitTask.execute();
		}
	}

	private class AsyncInitTask extends AsyncTask<Void, Void, JnDownloadInfoCache> {
		private List<JnInitListener>	mLisns	= new ArrayList<JnInitListener>();
		/**
		 * This is captured when the task is built, so the background load keeps this downloader
		 * even if release later clears the manager's field.
		 */
		private final GuideJnDownloader	mDownloader	= mJnDownloader;

		private boolean addListener(JnInitListener listener) {
			if (listener == null) {
				return false;
			}
			// onJnInitPre fires at registration, so a listener that joins a running load still
			// receives it before success.
			listener.onJnInitPre();
			return mLisns.add(listener);
		}

		private boolean isRunning() {
			return getStatus() == AsyncTask.Status.RUNNING;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected JnDownloadInfoCache doInBackground(Void... params) {
			JnDownloadInfoCache jnDownloadInfoCache = mDownloader.getJnDownloadInfoCacheFromDB();
			// When the database is empty, records read from the record directory are saved to it
			// and the cache is read again; if there are no records, the empty cache is returned.
			if (jnDownloadInfoCache.isEmpty()) {
				List<JnDownloadInfo> list = mDownloader.getJnDownloadInfosFromRecordDir();
				if (!CollectionUtil.isEmpty(list)) {
					mDownloader.saveJnDownloadInfosToDB(list);
					jnDownloadInfoCache = mDownloader.getJnDownloadInfoCacheFromDB();
				}
			}

			if (LogMgr.isDebug()) {
				LogMgr.d("GuideManager", "JnDownloadInfoCache = " + jnDownloadInfoCache);
			}
			return jnDownloadInfoCache;
		}

		@Override
		protected void onPostExecute(JnDownloadInfoCache jnDownloadInfoCache) {
			// This runs on the main thread: it marks init as done, gives the cache to the
			// downloader, then notifies and clears the listeners.
			mAsyncInitCompleted = true;
			mJnDownloader.setJnDownloadInfoCache(jnDownloadInfoCache);
			for (int i = 0; i < mLisns.size(); i++) {
				mLisns.get(i).onJnInitSuccess(GuideManager.this);
			}
			mLisns.clear();
			// The field is cleared only if it still points at this task, so a newer task stored
			// there is kept.
			if (mAsyncInitTask == this) {
				mAsyncInitTask = null;
			}
		}
	}

	public static interface JnInitListener {
		public void onJnInitPre();

		public void onJnInitFailed();

		public void onJnInitSuccess(GuideManager guideManager);
	}
}
