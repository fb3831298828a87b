/*
 * Lazily created single access point for offline guide downloads, wrapping one GuideJnDownloader
 * built from storage directories and file suffixes. Most methods delegate straight to that
 * downloader. asyncInit loads the download-info cache on a background AsyncTask, reading the
 * database first and, if it is empty, importing record files into it. Callers that ask while
 * loading is in progress join the same task's listener list. releaseInstance cancels loading and
 * drops the instance, so the next getInstance builds a fresh one.
 */
package com.torbelio.android.jinnang.manager.guide;

import android.content.Context;
import android.os.AsyncTask;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.LogMgr;
import com.torbelio.android.jinnang.utils.QaStorageUtil;

import java.util.ArrayList;
import java.util.List;

/** 有关离线攻略的管理类 */
public class GuideManager {
	/** 开始下载攻略 */
	public static final String INTENT_ACTION_JN_DOWNLOAD_START="guide.jn.intent.action.download.start";
	/** 取消下载 */
	public static final String INTENT_ACTION_JN_DOWNLOAD_CANCELLED="guide.jn.intent.action.download.cancelled";
	/** 下载完成广播 */
	public static final String INTENT_ACTION_JN_DOWNLOAD_COMPLETED="guide.jn.intent.action.download.completed";
	
	/**
	 * Only the Context from the call that creates the instance is used; later calls' contexts are
	 * ignored until releaseInstance clears this.
	 */
	private static GuideManager mGuideManager;
	
	private GuideJnDownloader mJnDownloader;
	/** 是否已完成异步初始化 */
	private boolean mAsyncInitCompleted;
	private AsyncInitTask mAsyncInitTask;
	
	/**
	 * Passes the zip directory with temporary and final suffixes, then the cache directory with
	 * its ".dli" suffix, in the order GuideJnDownloader's constructor takes them.
	 */
	private GuideManager(Context context) {
		//攻略文件离线下载器
		mJnDownloader = new GuideJnDownloader(context, QaStorageUtil.getGuideJnZipDir(), ".temp", ".zip",
				QaStorageUtil.getGuideJnDownloadCacheDir(), ".dli");
	}

	/** @return 获取离线攻略管理类 */
	public static GuideManager getInstance(Context context) {
		if (mGuideManager == null) {
			mGuideManager = new GuideManager(context);
		}
		return mGuideManager;
	}

	/** 释放离线攻略管理类实例 */
	public static void releaseInstance() {
		if (mGuideManager != null) {
			mGuideManager.release();
			mGuideManager = null;
		}
	}
	
	/** 释放对象 */
	private void release(){
		if(mAsyncInitTask!=null&&mAsyncInitTask.isRunning()){
			// With cancel(false), the background work may finish, but AsyncTask then calls
			// onCancelled instead of onPostExecute. The released manager's null downloader and
			// flag are therefore not touched.
			mAsyncInitTask.cancel(false);
		}
		mJnDownloader.release();//释放离线攻略下载器
		// Any delegating call on this instance after release would dereference null. Callers must
		// fetch a new instance through getInstance.
		mJnDownloader = null;
		mAsyncInitTask = null;
		mAsyncInitCompleted=false;
	}

	public JnDownloadInfo getJnDownloadInfoById(int id) {
		return mJnDownloader.getJnDownloadInfoById(id);
	}

	/** 获取本地的攻略下载列表 */
	public List<JnDownloadInfo> getJnDownloadLocalList() {
		return mJnDownloader.getJnDownloadLocalList();
	}

	/** 获取已下载完成的jn列表 */
	public List<JnDownloadInfo> getJnDownloadedLocalList() {
		return mJnDownloader.getJnDownloadedLocalList();
	}

	/** 获取正在下载的jn任务列表 */
	public List<JnDownloadInfo> getJnDownloadTaskList() {
		return mJnDownloader.getJnDownloadTaskList();
	}

	/** 获取新的下载任务列表 */
	public List<JnDownloadInfo> getJnDownloadNewTaskList() {
		return mJnDownloader.getJnDownloadNewTaskList();
	}
	
	/** 获取下载任务的个数 */
	public int getJnDownloadTaskCount(){
		return mJnDownloader.getJnDownloadTaskCount();
	}

	/** 根据对象jninfo开始下载 */
	public boolean startDownloadByJnInfo(JnInfo jnInfo) {
		return mJnDownloader.startDownload(jnInfo, null);
	}

	/** 根据对象jninfo开始下载 */
	public boolean startDownloadByJnInfo(JnInfo jnInfo, GuideJnDownloader.JnDownloadListener listener) {
		return mJnDownloader.startDownload(jnInfo, listener);
	}

	public void cancelDownload(int jnId) {
		mJnDownloader.cancelDownload(jnId);
	}
	
	/**
	 * 根据guide id删除离线攻略
	 * @param jnId guide id
	 */
	public void deleteJnDownloadInfoByJnId(int jnId){
		// An unknown id yields null, which deleteJnDownloadInfo ignores.
		deleteJnDownloadInfo(getJnDownloadInfoById(jnId));
	}
	public void deleteJnDownloadInfo(final JnDownloadInfo downloadInfo) {
		if (downloadInfo == null) {
			return;
		}
		// The record is removed synchronously first. The zip file and HTML directory, located by
		// English name, are deleted on a separate thread so the caller does not wait for disk
		// work.
		mJnDownloader.deleteJnDownloadInfoLocal(downloadInfo);
		new Thread() {

			@Override
			public void run() {
				if (downloadInfo != null) {
					QaStorageUtil.deleteGuideJnZipFile(downloadInfo.getNameEn());
					QaStorageUtil.deleteGuideJnHtmlFileDir(downloadInfo.getNameEn());
				}
			}

		}.start();
	}

	public boolean registerJnDownloadListener(int jnId, GuideJnDownloader.JnDownloadListener listener) {
		return mJnDownloader.registerJnDownloadListener(jnId, listener);
	}

	public boolean unRegisterJnDownloadListener(int jnId, GuideJnDownloader.JnDownloadListener listener) {
		return mJnDownloader.unRegisterJnDownloadListener(jnId, listener);
	}

	public boolean isAsyncInitCompleted() {
		return mAsyncInitCompleted;
	}

	public void asyncInit(JnInitListener jnInitListener) {
		// When loading is already done, both callbacks run synchronously on the caller's thread,
		// onJnInitPre then onJnInitSuccess.
		if (mAsyncInitCompleted) {
			if(jnInitListener!=null){
				jnInitListener.onJnInitPre();
				jnInitListener.onJnInitSuccess(this);
			}
		} else {
			// An AsyncTask can execute only once, so an absent or finished task is replaced. A
			// running one just gains another listener, so concurrent callers share one load.
			if (mAsyncInitTask == null || !mAsyncInitTask.isRunning()) {
				mAsyncInitTask = new AsyncInitTask();
				mAsyncInitTask.addListener(jnInitListener);
				mAsyncInitTask.execute();
			} else {
				mAsyncInitTask.addListener(jnInitListener);
			}
		}
	}

	/** 异步初始化攻略下载信息缓存 */
	private class AsyncInitTask extends AsyncTask<Void, Void, JnDownloadInfoCache> {
		private List<JnInitListener> mLisns;
		/**
		 * Captured at construction, so the background work uses the downloader the task was
		 * created with even if the outer field changes.
		 */
		private final GuideJnDownloader mDownloader = mJnDownloader;

		public AsyncInitTask() {
			super();
			mLisns = new ArrayList<JnInitListener>();
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected JnDownloadInfoCache doInBackground(Void... params) {
			JnDownloadInfoCache jnDownloadInfoCache = mDownloader.getJnDownloadInfoCacheFromDB();
			// The database is the source; record files are only imported when it is empty. The
			// cache is then re-read so that it reflects what the database stored.
			if (jnDownloadInfoCache.isEmpty()) {
				//若数据库没有获取到数据，从记录文件中获取
				List<JnDownloadInfo> jnDownloadInfoList = mDownloader.getJnDownloadInfosFromRecordDir();
				if (!CollectionUtil.isEmpty(jnDownloadInfoList)) {
					//把下载攻略信息存入数据库
					mDownloader.saveJnDownloadInfosToDB(jnDownloadInfoList);
					jnDownloadInfoCache = mDownloader.getJnDownloadInfoCacheFromDB();
				}
			}
			if (LogMgr.isDebug()) {
				LogMgr.d("GuideManager", "JnDownloadInfoCache = "+jnDownloadInfoCache);
			}
			return jnDownloadInfoCache;
		}

		@Override
		protected void onPostExecute(JnDownloadInfoCache result) {
			// Runs on the main thread. The flag and cache are set before listeners are notified,
			// so they can query the manager immediately.
			mAsyncInitCompleted=true;
			mJnDownloader.setJnDownloadInfoCache(result);
			for (int i = 0; i < mLisns.size(); i++) {
				mLisns.get(i).onJnInitSuccess(GuideManager.this);
			}
			mLisns.clear();
			// The field is cleared only if no newer task has replaced this one.
			if(mAsyncInitTask==this){
				mAsyncInitTask = null;
			}
		}

		private boolean addListener(JnInitListener jnInitListener) {
			if (jnInitListener == null) {
				return false;
			}
			// Each listener gets onJnInitPre as soon as it is added; null listeners are ignored.
			jnInitListener.onJnInitPre();
			return mLisns.add(jnInitListener);
		}

		private boolean isRunning() {
			return getStatus() == Status.RUNNING;
		}

	}

	/** 攻略数据初始化的监听 */
	public interface JnInitListener {
		/** 初始化之前执行 */
		public void onJnInitPre();

		/** 初始化成功 */
		public void onJnInitSuccess(GuideManager oldJnManager);

		/** 初始化失败 */
		public void onJnInitFailed();
	}

	
	
}
