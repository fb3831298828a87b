/*
 * Runs one guide zip download at a time and handles the local database reads and writes for
 * guides, categories, recommendations and journeys. addDownloadTask starts a DownloadManager
 * AsyncTask and records it in mTask and mSaveJn. It also starts a progress notification seeded
 * from the DAO. DownloadCallbackImpl receives publisher results, updates that notification, and on
 * completion finalizes the item and starts the next waiting one. The bound ConnListenService
 * reports network changes to onConnChanged, which suspends or resumes mSaveJn. init should run
 * before downloads start, and onDestroy stops the task and unbinds the service.
 */
package com.torbelio.android.jinnang.downloadutils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.Gl.TListNotifyType;
import com.torbelio.android.jinnang.connection.ConnListenService;
import com.torbelio.android.jinnang.connection.ConnListenService.ConnBinder;
import com.torbelio.android.jinnang.connection.ConnectionMgr.ConnOptListener;
import com.torbelio.android.jinnang.connection.ConnectionMgr.ConnectionListener;
import com.torbelio.android.jinnang.connection.ConnectionMgr.TConnType;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.data.JinNang.TDownloadState;
import com.torbelio.android.jinnang.data.JinNang.TJnAttrs;
import com.torbelio.android.jinnang.data.JinNangCategory;
import com.torbelio.android.jinnang.data.JourneyData;
import com.torbelio.android.jinnang.db.JinnangCategoryDBAdapter;
import com.torbelio.android.jinnang.db.JinnangDBAdapter;
import com.torbelio.android.jinnang.db.JnBookmarkDBAdapter;
import com.torbelio.android.jinnang.db.JnRecommandDBAdapter;
import com.torbelio.android.jinnang.db.JourneyDBAdapter;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.util.downloadListener.DownloadInterface.Result;
import com.torbelio.android.jinnang.util.downloadListener.DownloadPublisher;
import com.torbelio.android.jinnang.util.downloadListener.DownloadSubscriber;
import com.torbelio.android.jinnang.utils.CacheUtil;
import com.torbelio.android.jinnang.utils.NotificationMgr;
import com.torbelio.android.jinnang.utils.ToastUtil;
import com.torbelio.android.jinnang.utils.UmengEvent;

import java.util.ArrayList;
import java.util.List;

public class DownloadTaskMgr implements ConnectionListener {
	
	private static final String TAG = DownloadTaskMgr.class.getSimpleName();
	private DownloadManager mTask = null;
	private DownloadDao mDownloadDao = null;
	private JinnangDBAdapter mJnDBAdapter = null;
	private JnBookmarkDBAdapter mJnBmDbAdapter;
	private JinnangCategoryDBAdapter mJcDBAdapter = null;
	private JnRecommandDBAdapter mJnRecommandDBAdapter = null;
	private JourneyDBAdapter mJourneyDBAdapter = null;
	private Context mCt;
	/**
	 * True from addDownloadTask until a stop, suspend, or a completion with nothing left to start;
	 * progress notifications are only updated while it is true.
	 */
	private boolean mIsDownloading;
	/**
	 * Last item passed to addDownloadTask, kept after stops so continueDownloadSaveTask and
	 * getDownloadKey can reuse it until clearSaveJn.
	 */
	private JinNang mSaveJn;
	/**
	 * Set when the publisher reports ENetSuspend with no pending 2G resume; the next Wi-Fi
	 * connection clears it and restarts mSaveJn.
	 */
	private boolean mNetSuspend;
	private JinNang mDownloadLimiteSaveJn;
	private DownloadCallbackImpl mCallbackImpl;
	/**
	 * Set when the network moves to 2G and 2G use is allowed, so the next ENetSuspend callback
	 * restarts the saved task at once instead of waiting for Wi-Fi.
	 */
	private boolean mNeedContinueWhenSwitchTo2G = false;
	public NotificationMgr mNotificationMgr;

	private ConnBinder mBinder = null;

	private ConnOptListener mConnOptListener;

	public DownloadTaskMgr(Context ct) {
		mCt = ct;
		mDownloadDao = new DownloadDao(ct);
		mJnDBAdapter = new JinnangDBAdapter(ct);
		mJcDBAdapter = new JinnangCategoryDBAdapter(ct);
		mJnRecommandDBAdapter = new JnRecommandDBAdapter(ct);
		mJourneyDBAdapter = new JourneyDBAdapter(ct);
		mCallbackImpl = new DownloadCallbackImpl();
		// Every Result the publisher emits goes to doCallback, which drives the notification and
		// the completion chain.
		DownloadPublisher.getInstance().subscribe(mCallbackImpl);
		mNotificationMgr = new NotificationMgr(ct);
	}

	/**
	 * Opens the DAO that addDownloadTask reads saved progress from, so this should be called
	 * before any download starts.
	 */
	public void init() {
		startConnListenerService();
		mDownloadDao.open();
	}
	
	public void deleteBookMarkDb(JinNang jn){
		// The bookmark adapter is created lazily on the first delete.
		if(mJnBmDbAdapter == null){
			mJnBmDbAdapter = new JnBookmarkDBAdapter(mCt);
		}
		mJnBmDbAdapter.deleteItemByEntity(jn.getValue(TJnAttrs.EId));
	}

	public boolean isDownloading() {
		return mIsDownloading;
	}

	/**
	 * The notification is cancelled on every false call, even when the flag was already false.
	 */
	public void setJnDownloadingState(boolean isDownloading) {
		if (mIsDownloading != isDownloading) {
			mIsDownloading = isDownloading;
		}
		if (!isDownloading) {
			mNotificationMgr.cancelTaskNotify();
		}
	}

	public synchronized void addDownloadTask(JinNang jn, DownloadManager downMgr) {
		setJnDownloadingState(true);
		jn.setDownloadState(TDownloadState.EDownloading);
		// From Honeycomb on, plain execute() runs AsyncTasks one after another, so the thread pool
		// executor is named explicitly to run the download in parallel.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			downMgr.execute();
		} else {
			downMgr.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		mTask = null;
		mTask = downMgr;
		// Progress stays 0 when the DAO has no record for the zip URL, as on a first download; a
		// stored progress of 40 would start the notification at 40.
		int progress = 0;
		DownloadInfo info = mDownloadDao.getInfos(jn.getValue(TJnAttrs.EZipDownloadUrl));
		if (info != null) {
			progress = info.getProgress();
		}
		mNotificationMgr.startProgressing(jn.getValue(TJnAttrs.EName), progress);
		mSaveJn = jn;
	}

	public void setDownloadLimiteSaveJn(JinNang jn) {
		mDownloadLimiteSaveJn = jn;
	}

	public JinNang getDownloadLimiteSaveJn() {
		return mDownloadLimiteSaveJn;
	}

	public void clearDownloadLimiteSaveJn() {
		mDownloadLimiteSaveJn = null;
	}

	/**
	 * Stops the task without changing any item's state or the notification; the completion path
	 * relies on this before it picks the next task.
	 */
	public void clearDownloadTasks() {
		if (mTask != null) {
			mTask.stop();
			mTask = null;
		}
		mIsDownloading = false;
	}

	/**
	 * With isDeleteTask the DAO record for the zip URL is also removed, so a later start begins
	 * from progress 0; a pause keeps the record for resuming.
	 */
	public void stopDownloadTask(JinNang jn, boolean isDeleteTask) {
		if (mTask != null) {
			mTask.stop();
			mTask = null;
		}
		if (!isDeleteTask) {
			jn.setDownloadState(TDownloadState.EPause);
		} else {
			jn.setDownloadState(TDownloadState.EUnDownload);
			mDownloadDao.deleteInfos(jn.getValue(TJnAttrs.EZipDownloadUrl));
		}
		setJnDownloadingState(false);
	}

	/**
	 * Unlike stopDownloadTask, this drops the task reference without calling stop. A null item is
	 * accepted because mSaveJn is null before any download has been added.
	 */
	private void suspendTask(JinNang jn) {
		mTask = null;
		if (jn != null) {
			jn.setDownloadState(TDownloadState.ENetSuspend);
		}
		setJnDownloadingState(false);
	}

	public void clearSaveJn() {
		mSaveJn = null;
	}

	public DownloadManager getTask() {
		return mTask;
	}

	public DownloadDao getDownloadDao() {
		return mDownloadDao;
	}

	public ArrayList<JinNang> getAllJnFromDB() {
		return mJnDBAdapter.queryAllJn();
	}

	public void saveJnToDB(JinNang jn) {
		mJnDBAdapter.save(jn);
	}

	public void saveAllJnToDB(List<JinNang> jns) {
		mJnDBAdapter.saveJnList(jns);
	}

	public ArrayList<JourneyData> getJourneyFromDB() {
		return mJourneyDBAdapter.queryAll();
	}

	public void saveJourney(ArrayList<JourneyData> datas) {
		mJourneyDBAdapter.saveList(datas);
	}

	public void clearJourneyDB() {
		mJourneyDBAdapter.clear();
	}

	public ArrayList<String> getRecJnFromDB() {
		return mJnRecommandDBAdapter.queryAll();
	}

	public void saveJnToRecDB(ArrayList<String> ids) {
		mJnRecommandDBAdapter.saveList(ids);
	}

	public ArrayList<JinNangCategory> getCategoriesFromDB() {
		return mJcDBAdapter.queryJinnangCategory();
	}

	public void saveJcToDB(JinNangCategory jc) {
		mJcDBAdapter.save(jc);
	}

	public void saveJcsToDB(List<JinNangCategory> jcs) {
		mJcDBAdapter.saveCategories(jcs);
	}

	public void onDestroy() {
		clearDownloadTasks();
		// The task is stopped first; cancelAll then clears every notification, including the
		// finish notices.
		mNotificationMgr.cancelAll();
		stopConnListenerService();
	}

	/**
	 * Pauses every queued item, waiting ones included, so the completion chain, which only starts
	 * EWait items, picks none of them.
	 */
	private void setAllTaskToPause() {
		ArrayList<JinNang> taskJns = DataMgr.getInstance().getTaskJns();
		for (int i = 0; i < taskJns.size(); i++) {
			JinNang jn = taskJns.get(i);
			jn.setDownloadState(TDownloadState.EPause);
		}
	}

	public void setConnOptListener(ConnOptListener listener) {
		mConnOptListener = listener;
	}

	public void startConnListenerService() {
		Intent intent = new Intent(mCt, ConnListenService.class);
		mCt.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
	}

	public void stopConnListenerService() {
		mCt.unbindService(mConnection);
	}

	ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			QyerLog.d(TAG, "onServiceConnected");
			// The cast assumes the service runs in this process and hands back its ConnBinder.
			mBinder = (ConnBinder) service;
			mBinder.setConnectionListener(DownloadTaskMgr.this);
			Gl.getSettingInfo().setConnType(TConnType.EConnUnKnow);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			QyerLog.d(TAG, "onServiceDisconnected");
			mBinder = null;
		}
	};

	protected class DownloadCallbackImpl implements DownloadSubscriber {

		@Override
		public void doCallback(Result result) {
			switch (result.getState()) {

			case EDownloading:
				// A late progress result that arrives after a stop does not reopen the cancelled
				// notification.
				if (mIsDownloading) {
					mNotificationMgr.updateProgressing(result.getJn().getValue(TJnAttrs.EName), result.getProgress());
				}
				break;

			case ECompleted:
				// The finished item comes from mTask rather than from the result, so mTask must
				// still be set when this callback arrives.
				JinNang finishJn = mTask.getJn();
				boolean findNextTask = false;
				finishJn.setDownloadState(TDownloadState.ECompleted);
				CacheUtil.saveUpdateCacheFile(finishJn);
				UmengEvent.event("otherDownloadedSucceed", finishJn.getValue(TJnAttrs.EName));
				mNotificationMgr.notifyFinish(finishJn.getValue(TJnAttrs.EName));
				// mTask and the flag are cleared before a next task may be started below.
				clearDownloadTasks();
				String jnEnName = finishJn.getValue(TJnAttrs.EEnName);
				if (finishJn.canUpdate()) {
					finishJn.setCanUpdateState(false);
				}
				// A failed rename is only logged; the item is still marked completed and added to
				// the local list.
				if (!CacheUtil.zipRename(jnEnName)) {
					QyerLog.e(TAG, "rename failed = " + jnEnName);
				}
				DataMgr.getInstance().addJnToLocal(finishJn);
				ArrayList<JinNang> taskJns = DataMgr.getInstance().getTaskJns();
				// Removing the finished item first means it cannot be picked again. The scan then
				// starts the first EWait item in list order; with [B paused, C waiting, D
				// waiting], C starts and D stays queued.
				taskJns.remove(finishJn);
				// Find the Next
				for (int i = 0; i < taskJns.size(); i++) {
					JinNang jn = taskJns.get(i);
					if (jn.getDownloadState() == TDownloadState.EWait) {
						DownloadManager mgr = new DownloadManager(jn);
						addDownloadTask(jn, mgr);
						findNextTask = true;
						QyerLog.d(TAG, "下一个 = " + jn.getValue(TJnAttrs.EName));
						break;
					}
				}

				if (!findNextTask) {
					// addDownloadTask was not called, so the task notification is removed and the
					// flag is cleared here.
					mNotificationMgr.cancelTaskNotify();
					QyerLog.d(TAG, "全停");
					mIsDownloading = false;
				}
				Gl.setListNotifyState(TListNotifyType.ELocalList, true);
				Gl.setListNotifyState(TListNotifyType.ERecommendList, true);
				// Persists every item so the completed state and the cleared update flag survive a
				// restart.
				saveAllJnToDB(DataMgr.getInstance().getAllJns());
				break;

			case ENetSuspend:
				QyerLog.d(TAG, "do callback ENetSuspend");
				// The flag is one-shot: only the first suspend after an allowed 2G switch resumes
				// immediately.
				if (mNeedContinueWhenSwitchTo2G) {
					mNeedContinueWhenSwitchTo2G = false;
					continueDownloadSaveTask();
				} else {
					mNetSuspend = true;
				}
				break;

			}

		}

	}

	public void continueDownloadSaveTask() {
		QyerLog.d(TAG, "continueDownloadSaveTask");
		// A new DownloadManager is built each time because an AsyncTask can be executed only once.
		// mSaveJn must be non-null here.
		DownloadManager down = new DownloadManager(mSaveJn);
		addDownloadTask(mSaveJn, down);
	}

	@Override
	public void onConnChanged(TConnType type) {
		QyerLog.d(TAG, "task Mgr onConnChanged = " + type);
		switch (type) {
		case EConnToWIFI:
			// Wi-Fi resumes only a task that the callback marked as net-suspended, not one the
			// user paused.
			if (mNetSuspend) {
				mNetSuspend = false;
				continueDownloadSaveTask();
			}
			break;
		case EConnTo2G:
			// When 2G is disallowed the task is suspended now and the listener is told; when
			// allowed, the resume is deferred to the ENetSuspend callback.
			if (!Gl.getSettingInfo().getAllowUse2GState()) {
				suspendTask(mSaveJn);
				if (mConnOptListener != null) {
					mConnOptListener.onConnOptChanged(type);
				}
				mNeedContinueWhenSwitchTo2G = false;
			} else {
				mNeedContinueWhenSwitchTo2G = true;
			}
			break;
		// 断开连接
		case EDisConn:
			// A disconnect suspends the saved task and pauses the whole queue, so nothing restarts
			// automatically on completion.
			suspendTask(mSaveJn);
			setAllTaskToPause();
			if (mConnOptListener != null) {
				mConnOptListener.onConnOptChanged(type);
			}
			ToastUtil.makeToast("网络错误，已暂停所有锦囊下载");
			break;
		}
	}

	public String getDownloadKey() {
		// The zip URL of the saved item is the same key used for DAO progress lookups; mSaveJn
		// must be set.
		return mSaveJn.getValue(TJnAttrs.EZipDownloadUrl);
	}

}
