/*
 * Shows a list of JinNang items, binds each row's text, cover image, tags and download button, and
 * keeps rows in step with download progress pushed through DownloadPublisher. Subclasses supply
 * the items through getJns and the list kind through getAdapteType. The list kind decides which
 * listeners are attached and which other lists are flagged for refresh. mItemCaches maps each
 * bound position to its row cache, so doCallback can update a visible row without rebinding the
 * list. mCurIndex records the item a dialog was opened for, and onDialogClickResult reads it
 * later. Because the constructor subscribes the adapter to the publisher, onDestroy must be called
 * to unsubscribe it.
 */
package com.torbelio.android.jinnang.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.JnDetailActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.connection.ConnectionMgr;
import com.torbelio.android.jinnang.connection.ConnectionOpt;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.data.JinNang.TDownloadState;
import com.torbelio.android.jinnang.data.JinNang.TJnAttrs;
import com.torbelio.android.jinnang.downloadutils.DownloadDao;
import com.torbelio.android.jinnang.downloadutils.DownloadManager;
import com.torbelio.android.jinnang.downloadutils.DownloadTaskMgr;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.util.downloadListener.DownloadInterface;
import com.torbelio.android.jinnang.util.downloadListener.DownloadPublisher;
import com.torbelio.android.jinnang.util.downloadListener.DownloadSubscriber;
import com.torbelio.android.jinnang.util.listControl.JnClickHandler;
import com.torbelio.android.jinnang.util.listControl.JnControlUtil;
import com.torbelio.android.jinnang.util.listControl.ListControl;
import com.torbelio.android.jinnang.util.listControl.ListItemCache;
import com.torbelio.android.jinnang.utils.AsyncImageLoader;
import com.torbelio.android.jinnang.utils.CacheUtil;
import com.torbelio.android.jinnang.utils.DialogUtil;
import com.torbelio.android.jinnang.utils.DialogUtil.DialogListener;
import com.torbelio.android.jinnang.utils.DialogUtil.DialogListener.TDialogClickType;
import com.torbelio.android.jinnang.utils.ToastUtil;
import com.torbelio.android.jinnang.utils.UmengEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseListAdapter extends BaseAdapter implements OnClickListener, DownloadSubscriber,
		DialogListener, OnLongClickListener {
	protected static final String TAG = BaseListAdapter.class.getSimpleName();
	/**
	 * Sentinel meaning no match, used by doCallback when it searches for the row of the current
	 * download task.
	 */
	protected final int ERR_NOT_FOUND = -1;
	/**
	 * These static strings are resolved when the class is initialised, so Gl.instance must already
	 * be set before the class is first used.
	 */
	protected static final String DOWNLOAD_FINISH = Gl.instance.getString(R.string.download_already);
	protected static final String HAS_UPDATE = Gl.instance.getString(R.string.has_new);
	protected static final String DOWNLOAD_COUNT = Gl.instance.getString(R.string.download_count);
	protected Activity mAct;
	/**
	 * Index into getJns() that dialog results act on; onLongClick and handleClick set it before a
	 * dialog can appear.
	 */
	protected int mCurIndex;
	protected LayoutInflater mInflater;
	protected SimpleDateFormat mDateFormat;
	protected AsyncImageLoader mAsyncImageLoader;
	/**
	 * Keyed by list position; each listener is reused for that position and rebound through
	 * setViews on every getView.
	 */
	protected HashMap<Integer, DownloadClickListener> mBtnListeners = new HashMap<Integer, DownloadClickListener>();
	/**
	 * Maps a list position to the cache of the row currently showing it; an entry exists only
	 * while a row is bound to that position.
	 */
	protected HashMap<Integer, ListItemCache.JnItemCache> mItemCaches = new HashMap<Integer, ListItemCache.JnItemCache>();
	protected DownloadTaskMgr mTaskMgr;
	protected DownloadDao mDownloadDao;
	protected DialogUtil mDialogUtil;
	/**
	 * A single last-shown progress value for the whole adapter; doCallback drops a downloading
	 * callback whose progress equals it.
	 */
	protected int mProgress;
	protected View mParent;
	/**
	 * Set to true only by the EContinueDownload dialog result, and reset to false at the start of
	 * every dialog result.
	 */
	protected boolean mAllow;
	/**
	 * When false, doCallback ignores every result; the adapter stays subscribed in that state.
	 */
	protected boolean mIsActivated;

	public BaseListAdapter(Activity activity) {
		super();
		mAct = activity;
		mInflater = activity.getLayoutInflater();
		mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		mAsyncImageLoader = new AsyncImageLoader(3);
		mAsyncImageLoader.setImageSaveDir(CacheUtil.getBmpCacheDir());
		mTaskMgr = Gl.getTaskMgr();
		mDownloadDao = mTaskMgr.getDownloadDao();
		// From here on, doCallback receives results from the publisher until onDestroy
		// unsubscribes this adapter.
		DownloadPublisher.getInstance().subscribe(this);
		CacheUtil.ensureZipChacheDirExist();
		mDialogUtil = new DialogUtil(activity, this);

		mIsActivated = true;
	}

	public void setParentView(View v) {
		mParent = v;
	}

	abstract protected ArrayList<JinNang> getJns();

	/**
	 * The task is queued first, then the item is marked EDownloading so the next bind shows the
	 * downloading controls.
	 */
	protected void prepareDownload(JinNang jn) {
		startDownload(jn);
		jn.setDownloadState(JinNang.TDownloadState.EDownloading);
	}

	public enum TAdapteType {
		ENewest, EDisplay, ELocal, ETask, ESearch, ERelation, ERecommand,
	}

	abstract protected TAdapteType getAdapteType();

	/**
	 * The image loader is not freed here; release() must be called separately for that.
	 */
	public void onDestroy() {
		DownloadPublisher.getInstance().unSubscribe(this);
		mBtnListeners.clear();
		mItemCaches.clear();
	}

	public void startDownload(JinNang jn) {
		DownloadManager down = new DownloadManager(jn);
		mTaskMgr.addDownloadTask(jn, down);
	}


	@Override
	public int getCount() {
		ArrayList<JinNang> jns = getJns();
		// A null list counts as empty, so the ListView asks for no rows.
		return jns == null ? 0 : jns.size();
	}

	@Override
	public Object getItem(int position) {
		return getJns().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so it is not stable when the list changes order or size.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its view cache is kept in the row's tag, so recycled rows can
		// skip the lookups.
		if (convertView == null) {
			RelativeLayout noticeItemLayout = (RelativeLayout) mInflater.inflate(R.layout.jinnang_list_item, null);
			ListItemCache.JnItemCache viewCache = new ListItemCache.JnItemCache(noticeItemLayout);

			noticeItemLayout.setTag(viewCache);
			convertView = noticeItemLayout;
		} else {
			ListItemCache.JnItemCache viewCache = (ListItemCache.JnItemCache) convertView.getTag();
			// 当bindIndex的值不同时清除map中的cache，防止出现良性内存泄漏
			mItemCaches.remove(viewCache.getBindIndex());
		}

		// Maps the new position to this row after any stale mapping has been removed, so
		// doCallback finds the row that is visible now.
		ListItemCache.JnItemCache viewCache = (ListItemCache.JnItemCache) convertView.getTag();
		viewCache.setBindIndex(position);
		mItemCaches.put(position, viewCache);
		JinNang jn = getJns().get(position);

		setViewCacheValue(viewCache, jn, position);
		setJnThumbnail(viewCache, jn);
		setJnTag(viewCache, jn);

		// Background by position: with count 3, position 0 gets the up background, 1 the mid and 2
		// the down; a single item gets the plain one.
		int count = getCount();
		if (count == 1) {
			viewCache.getRootView().setBackgroundResource(R.drawable.jn_list_item_bg);
		} else if (position == 0) {// first
			viewCache.getRootView().setBackgroundResource(R.drawable.jn_list_item_bg_up);
		} else if (position == count - 1) {// last
			viewCache.getRootView().setBackgroundResource(R.drawable.jn_list_item_bg_down);
		} else {
			viewCache.getRootView().setBackgroundResource(R.drawable.jn_list_item_bg_mid);
		}
		return convertView;
	}

	/**
	 * 每个city标签
	 */
	protected void setJnTag(ListItemCache.JnItemCache viewCache, JinNang jn) {
		// The update tag takes priority, so the update and new tags are never visible together.
		if (jn.canUpdate()) {
			QyerLog.d(TAG, "显示---有更新---标签 = " + jn.getValue(TJnAttrs.EName));
			viewCache.getIvUpdate().setVisibility(View.VISIBLE);
			viewCache.getIvNew().setVisibility(View.INVISIBLE);
		} else {
			// 设置新标签
			if (!TextUtils.isEmpty(jn.getValue(TJnAttrs.EIsNew)) && jn.isNewest()) {
				QyerLog.d(TAG, "显示---最新---标签 = " + jn.getValue(TJnAttrs.EName));
				viewCache.getIvNew().setVisibility(View.VISIBLE);
			} else {
				viewCache.getIvNew().setVisibility(View.INVISIBLE);
			}
			viewCache.getIvUpdate().setVisibility(View.INVISIBLE);
		}
	}

	protected void setViewCacheValue(ListItemCache.JnItemCache viewCache, JinNang jn, int position) {
		viewCache.getTvCityName().setText(jn.getValue(TJnAttrs.EName));
		viewCache.getTvCountryName().setText(jn.getValue(TJnAttrs.ECountryNameCn));
		viewCache.getTvDate().setText(jn.getUpdateTime());
		viewCache.getTvCount().setText(jn.getValue(TJnAttrs.EDownloadCount) + DOWNLOAD_COUNT);

		// 更新控制按钮
		ListControl.setControlByDownloadState(viewCache, jn);

		// One listener per position: it is created on the first bind and reused afterwards.
		DownloadClickListener clickListener = null;
		if (mBtnListeners.get(position) == null) {
			clickListener = new DownloadClickListener();
			mBtnListeners.put(position, clickListener);
		} else {
			clickListener = mBtnListeners.get(position);
		}

		// Rebinds the listener to this row's cache and to the item now at this position.
		clickListener.setViews(viewCache, position);
		View llBtn = viewCache.getLlBtn();
		llBtn.setOnClickListener(clickListener);
		LinearLayout llLeftPart = viewCache.getLlLeftPart();
		// The item is kept in the tag so onClick and onLongClick can read it back.
		llLeftPart.setTag(jn);
		llLeftPart.setOnClickListener(this);
		// Only local, task and search lists support long click, which opens the delete dialog.
		switch (getAdapteType()) {
		case ELocal:
		case ETask:
		case ESearch:
			llLeftPart.setOnLongClickListener(this);
			break;
		}
	}

	protected void setJnThumbnail(final ListItemCache.JnItemCache viewCache, JinNang jn) {
		try {
			final ImageView iv = viewCache.getIvPic();
			// The cover URL is the cover base plus "/140_210.jpg?t=" plus the cover update time,
			// so a new update time produces a different URL.
			String imgUrl = jn.getValue(JinNang.TJnAttrs.EBigCover) + "/140_210.jpg" + "?t="
					+ jn.getValue(JinNang.TJnAttrs.ECoverUpdateTime);
			// The URL is kept in the tag so the async callback sets the image only if the row
			// still shows the same cover after recycling.
			iv.setTag(imgUrl);
			Drawable drawable = mAsyncImageLoader.asyncImageLoad(imgUrl, new AsyncImageLoader.ImageCallback() {
				public void onImageLoaded(String imagePath, Drawable drawable) {
					if (iv.getTag().equals(imagePath) && drawable != null) {
						iv.setImageDrawable(drawable);
					}
				}
			});
			// A non-null return is an image that is ready now; otherwise a placeholder stays until
			// the callback sets the loaded image.
			if (drawable != null) {
				iv.setImageDrawable(drawable);
			} else {
				iv.setImageResource(R.drawable.default_bg_jn_cover);
			}
		} catch (Exception e) {
			QyerLog.e(TAG, "Exception = ", e);
		}
	}

	/**
	 * Returns whether a download may start: true on Wi-Fi, or on mobile data when the setting
	 * allows it. On mobile data without that setting, it shows the confirm dialog and returns the
	 * current mAllow. When disconnected, it shows a toast and returns false. In every case the
	 * detected connection type is stored in the settings.
	 */
	public boolean compareConnType() {
		boolean allow = false;
		ConnectionMgr.TConnType type;
		if (ConnectionOpt.isConnected()) {
			if (ConnectionOpt.isWifi()) {
				type = ConnectionMgr.TConnType.EConnToWIFI;
				allow = true;
			} else {
				type = ConnectionMgr.TConnType.EConnTo2G;
				if (!Gl.getSettingInfo().getAllowUse2GState()) {
					mDialogUtil.showDownloadConfirmDialog();
					allow = mAllow;
				} else {
					allow = true;
				}
			}
		} else {
			type = ConnectionMgr.TConnType.EDisConn;
			allow = false;
			ToastUtil.makeToast(Gl.instance.getString(R.string.network_error));
		}
		Gl.getSettingInfo().setConnType(type);
		return allow;
	}

	/**
	 * Sends an analytics event for a row click. For the newest list, the item's index is found by
	 * EId and reported; the display and relation lists send fixed events; other list kinds send
	 * nothing.
	 */
	protected void statsLeftPartClick(JinNang jn) {
		int pos = -1;
		switch (getAdapteType()) {
		case ENewest:
			// 最新锦囊进入详情
			for (int i = 0; i < getJns().size(); i++) {
				if (jn.getValue(TJnAttrs.EId).equals(getJns().get(i).getValue(TJnAttrs.EId))) {
					pos = i;
					break;
				}
			}
			if (pos != -1) {
				UmengEvent.event("newClickDetail", String.valueOf(pos));
			}
			break;
		case EDisplay:
			// 今日推荐锦囊进入详情
			UmengEvent.event("listClickGuideDetail");
			break;
		case ERelation:
			// 相关锦囊进入详情
			UmengEvent.event("detailRelateGuideClickDetail");
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the row's left part is handled here; the download button has its own
		// DownloadClickListener.
		switch (v.getId()) {
		case R.id.jn_list_left_part:
			JinNang jn = (JinNang) v.getTag();
			startDetailActivity(jn);
			statsLeftPartClick(jn);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		boolean isFind = false;
		int position = -1;
		JinNang jn = (JinNang) v.getTag();
		for (int i = 0; i < getJns().size(); i++) {
			if (jn.getValue(TJnAttrs.EId).equals(getJns().get(i).getValue(TJnAttrs.EId))) {
				position = i;
				isFind = true;
				break;
			}
		}
		if (isFind) {
			mCurIndex = position;
			mDialogUtil.showDeleteDialog();
			return true;
		}
		return false;
	}

	protected void startDetailActivity(JinNang jn) {
		Intent intent = new Intent(mAct, JnDetailActivity.class);
		intent.putExtra("jinnang", jn.getValue(TJnAttrs.EId));

		// Request code 100 lets the activity recognise the result of the detail screen.
		mAct.startActivityForResult(intent, 100);
	}

	@Override
	public void onDialogClickResult(TDialogClickType type) {
		// mCurIndex must point at the item the dialog was opened for, because results that act on
		// an item use getJns().get(mCurIndex).
		mAllow = false;
		ArrayList<JinNang> jns = getJns();
		// When the list is null or mCurIndex is out of range, jn is null and that null is passed
		// to the handlers.
		JinNang jn = (jns != null && mCurIndex >= 0 && mCurIndex < jns.size()) ? jns.get(mCurIndex) : null;
		switch (type) {
		case EReDownloadConfirm:
			JnControlUtil.handleRedownload(jn);
			break;
		case EReDownloadCancel:
			JnControlUtil.handleReDownloadCancel(jn);
			break;
		case EDeleteConfirm:
			JnControlUtil.handleDeleteConfirm(jn);
			if (getAdapteType() == TAdapteType.ELocal) {
				UmengEvent.event("mineDeleteguide", jn.getValue(TJnAttrs.EName));
			}
			break;
		case EUpdateConfirm:
			JnControlUtil.handleUpdateConfirm(jn, mDialogUtil, mAct);
			break;
		case EUpdateCancel:
			JnControlUtil.doReadJn(mAct, jn);
			break;
		// 确认使用移动网络继续下载
		case EContinueDownload:
			mAllow = true;
			break;
		// 未登录下载受限时，记录将要下载的锦囊并跳转登录
		case EUnRegisterDownloadLimitLogin:
			Gl.getTaskMgr().setDownloadLimiteSaveJn(jn);
			Intent intent = new Intent(mAct, LoginActivity.class);
			// Request code 101 lets the activity recognise the result of the login screen.
			mAct.startActivityForResult(intent, 101);
			break;
		}
	}

	@Override
	public void doCallback(DownloadInterface.Result result) {
		if (mIsActivated) {
			int matchIndex = -1;
			boolean findFlag = false;
			ArrayList<JinNang> jnList = getJns();
			JinNang jn = result.getJn();
			if (jnList != null) {
				for (int i = 0; i < jnList.size(); i++) {
					if (jnList.get(i).getValue(JinNang.TJnAttrs.EId).equals(jn.getValue(JinNang.TJnAttrs.EId))) {
						matchIndex = i;
						findFlag = true;
						break;
					}
				}
				if (findFlag) {
					switch (result.getState()) {
					case EDownloading:
						ListItemCache.JnItemCache viewCache = mItemCaches.get(matchIndex);
						if (viewCache != null) {
							int progress = result.getProgress();
							// For example, a second callback with 42 while 42 is already shown
							// returns early and does not touch the views.
							if (mProgress != progress) {
								mProgress = progress;
								viewCache.getPbDownload().setProgress(mProgress);
								viewCache.getTvProgress().setText(mProgress + "%");
							} else {
								return;
							}
						} else {
							// The item has no bound row, for example because it is scrolled off
							// screen, so there is nothing to update.
							return;
						}
						break;
					case ECompleted:
						QyerLog.d(TAG, "completed match index = " + matchIndex);
						viewCache = mItemCaches.get(matchIndex);
						if (viewCache != null) {
							ListControl.setControlByDownloadState(viewCache, jn);
						}

						// After a completion, the task manager's current task, if any, is the next
						// download; without one there is no row to refresh.
						DownloadManager task = Gl.getTaskMgr().getTask();
						if (null == task) {
							return;
						}

						int nextIdx = ERR_NOT_FOUND;
						ArrayList<JinNang> jns = getJns();
						for (int i = 0; i < jns.size(); i++) {
							// The next task's row is matched by EEnName, unlike the EId match used
							// above.
							if (jns.get(i).getValue(TJnAttrs.EEnName).equals(task.getJn().getValue(TJnAttrs.EEnName))) {
								nextIdx = i;
								break;
							}
						}

						if (nextIdx != ERR_NOT_FOUND) {
							viewCache = mItemCaches.get(nextIdx);
							if (viewCache != null) {
								ListControl.setControlByDownloadState(viewCache, getJns().get(nextIdx));
							}
						}

						QyerLog.d(TAG, "已完成 = " + matchIndex);

						break;
					case ENetSuspend:
						notifyDataSetChanged();
						break;
					default:
						break;
					}
				}
			}

		}
	}

	/**
	 * Per-position listener for the row's download button; setViews must run before onClick,
	 * because mJn is null until then.
	 */
	protected class DownloadClickListener implements OnClickListener {

		private JinNang mJn;
		private ListItemCache.JnItemCache mItemCache;
		private int mPosition;

		public DownloadClickListener() {
		}

		public void setViews(ListItemCache.JnItemCache viewCache, int position) {
			mItemCache = viewCache;
			mPosition = position;
			mJn = getJns().get(position);
		}

		@Override
		public void onClick(View v) {
			// Flags other lists for refresh according to this list's kind, then logs the click and
			// handles it.
			switch (getAdapteType()) {
			case ETask:
				Gl.setListNotifyState(Gl.TListNotifyType.ELocalList, true);
				Gl.setListNotifyState(Gl.TListNotifyType.ERecommendList, true);
				break;
			case ERelation:
				Gl.needRefreshAllList();
				break;
			case ERecommand:
				Gl.setListNotifyState(Gl.TListNotifyType.ELocalList, true);
				break;
			default:
				break;
			}
			ListControl.statsClickDownloadBtn(mJn, getAdapteType(), mPosition);
			handleClick(v);
		}

		protected void handleClick(View view) {// 处理底部button点击事件
			// Acts on the item's current download state. The returned state is compared with the
			// old one at the end to decide whether the row must be redrawn.
			TDownloadState state = mJn.getDownloadState();
			TDownloadState newState = state;
			switch (state) {
			case EUnDownload:
				if (!JnClickHandler.canDownload(mDialogUtil, mAct)) {
					newState = TDownloadState.EUnDownload;
				} else {
					newState = JnClickHandler.handleUnDownload(mJn);
				}
				// Records this position for any dialog result that follows the click.
				mCurIndex = mPosition;
				break;
			case EDownloading:
				newState = JnClickHandler.handleDownloading(mJn);
				JinNang nextJn = null;
				// If another queued item now continues, findNextTaskItem uses mItemCaches to
				// update that item's row.
				nextJn = JnClickHandler.continueDownload();
				if (nextJn != null) {
					JnClickHandler.findNextTaskItem(getJns(), nextJn, mItemCaches);
				}
				if (getAdapteType() == TAdapteType.ETask) {
					// In the task list, the activity finishes when no tasks remain; otherwise the
					// list rebinds to drop the cancelled item.
					int size = DataMgr.getInstance().getTaskJns().size();
					// 全部下载完成，不应该进入下载任务锦囊列表
					if (size == 0) {
						Gl.setListNotifyState(Gl.TListNotifyType.ELocalList, true);
						Gl.setListNotifyState(Gl.TListNotifyType.ERecommendList, true);
						mAct.finish();
					} else {
						notifyDataSetChanged();
					}
				}
				if (getAdapteType() == TAdapteType.ENewest) {
					UmengEvent.event("newClickDownloadCancel", mJn.getValue(TJnAttrs.EName));
				}
				UmengEvent.event("GuideDownloadCancel");
				break;
			case EPause:
			case ENetSuspend:
				// Set before compareConnType, because that method may open the mobile-data dialog
				// whose result reads mCurIndex.
				mCurIndex = mPosition;
				if (compareConnType()) {
					newState = JnClickHandler.handlePause(mJn, mDialogUtil, mAct);
					UmengEvent.event("GuideDownloadDownload");
				}
				break;
			case EWait:
				newState = JnClickHandler.handleWait(mJn);
				break;
			case ECompleted:
				mCurIndex = mPosition;
				JnClickHandler.handleCompleted(mJn, mDialogUtil, mAct);
				break;
			}

			// Task and relation lists rebind every row; other lists redraw only this row, and only
			// when the state changed.
			if (getAdapteType() == TAdapteType.ETask || getAdapteType() == TAdapteType.ERelation) {
				notifyDataSetChanged();
			} else {
				if (newState != state) {
					ListControl.setControlByDownloadState(mItemCache, mJn);
				}
			}

		}

	}

	/**
	 * 如果该适配器未激活，就不进行处理回调
	 */
	public void setActivatedState(boolean state) {
		mIsActivated = state;
	}

	/**
	 * Frees the image loader; this is separate from onDestroy, so both are needed for a full
	 * teardown.
	 */
	public void release() {
		if (mAsyncImageLoader != null) {
			mAsyncImageLoader.release();
		}
	}

}
