/*
 * Backs an expandable list whose groups are the countries held by DataMgr and whose children are
 * each country's guides (JinNang), and drives the download controls on each guide row.
 * getChildView binds a recycled row and registers its view cache and a reusable
 * DownloadClickListener under a "group-child" key, so later events can reach a row by its
 * position. Download events arrive through doCallback, which the constructor subscribes to
 * DownloadPublisher and onDestroy unsubscribes; it finds the guide by id and redraws its cached
 * row. A button click that may open a dialog stores the row position in mCurIndex, and
 * onDialogClickResult reads it back to act on that guide.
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
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.Gl.TListNotifyType;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.JnDetailActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.data.CountryData;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JinNang;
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
import com.torbelio.android.jinnang.util.listControl.ListItemCache.CountryItemCache;
import com.torbelio.android.jinnang.util.listControl.ListItemCache.JnItemCache;
import com.torbelio.android.jinnang.utils.AsyncImageLoader;
import com.torbelio.android.jinnang.utils.AsyncImageLoader.ImageCallback;
import com.torbelio.android.jinnang.utils.CacheUtil;
import com.torbelio.android.jinnang.utils.DialogUtil;
import com.torbelio.android.jinnang.utils.DialogUtil.DialogListener;
import com.torbelio.android.jinnang.utils.DialogUtil.DialogListener.TDialogClickType;
import com.torbelio.android.jinnang.utils.UmengEvent;
import com.torbelio.android.jinnang.view.adapter.BaseListAdapter.TAdapteType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 导游基本的Expandable adapter
 * <p>
 * 实现导游下载，取消下载，重新下载，删除，暂停以及更新控制
 */

public abstract class ExpandableListAdapter extends BaseExpandableListAdapter implements OnClickListener, DownloadSubscriber,
		DialogListener, OnLongClickListener {
	protected static final String TAG = ExpandableListAdapter.class.getSimpleName();
	protected Activity mAct;
	protected View mParent;
	protected LayoutInflater mInflater;
	protected SimpleDateFormat mDateFormat;
	protected AsyncImageLoader mAsyncImageLoader;
	/**
	 * One click listener per "group-child" key, created on first bind and reused when the same
	 * position is bound again.
	 */
	protected HashMap<String, DownloadClickListener> mBtnListeners = new HashMap<String, DownloadClickListener>();
	/**
	 * When false, doCallback ignores every download event; set through setActivatedState.
	 */
	protected boolean mIsActivated;
	protected DownloadDao mDownloadDao;
	/**
	 * A single value for the whole adapter, holding the last progress drawn for any row;
	 * doCallback redraws only when a new event differs from it.
	 */
	protected int mProgress;
	/**
	 * Maps "group-child" keys to the row view currently showing that position, so download events
	 * can update a row without rebinding the whole list.
	 */
	protected HashMap<String, JnItemCache> mItemCaches = new HashMap<String, JnItemCache>();
	protected final static String PERCENT = "%";
	protected static final String WAIT = "等待下载";
	/**
	 * These are read from resources when the class is initialised, so Gl.instance must already be
	 * set before this adapter class is first used.
	 */
	protected final static String DOWNLOAD_FINISH = Gl.instance.getString(R.string.download_already);
	protected final static String HAS_UPDATE = Gl.instance.getString(R.string.has_new);
	protected final static String DOWNLOAD_COUNT = Gl.instance.getString(R.string.download_count);
	protected DownloadTaskMgr mTaskMgr;
	protected final int ERR_NOT_FOUND = -1;
	/**
	 * Holds [group, child] of the row whose click may raise a dialog; onDialogClickResult resolves
	 * the guide from it, so it must be set before the dialog answers.
	 */
	protected int mCurIndex[] = new int[2];
	protected DialogUtil mDialogUtil;

	public ExpandableListAdapter(Activity act) {
		mAct = act;
		mInflater = mAct.getLayoutInflater();
		mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// 初始化图片下载工具
		mAsyncImageLoader = new AsyncImageLoader(3);
		mAsyncImageLoader.setImageSaveDir(CacheUtil.getBmpCacheDir());
		mTaskMgr = Gl.getTaskMgr();
		mDownloadDao = mTaskMgr.getDownloadDao();
		// Subscribing here means every download event reaches doCallback until onDestroy
		// unsubscribes, so onDestroy must be called to end the subscription.
		DownloadPublisher.getInstance().subscribe(this);
		CacheUtil.ensureZipChacheDirExist();
		// The adapter is its own dialog listener, so every dialog answer comes back through
		// onDialogClickResult.
		mDialogUtil = new DialogUtil(act, this);
		mIsActivated = true;

	}

	public void setParentView(View v) {
		mParent = v;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		CountryData item = DataMgr.getInstance().getCountries().get(groupPosition);
		return item.getCityDatas().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		JnItemCache jnItemCache = null;
		View rowView = convertView;
		if (convertView == null) {
			rowView = (RelativeLayout) mInflater.inflate(R.layout.jinnang_list_item, null);
			jnItemCache = new JnItemCache(rowView);
			rowView.setTag(jnItemCache);
		} else {
			// A recycled row still carries the position it last showed; its old key is dropped so
			// mItemCaches never points at a view now bound to another guide.
			jnItemCache = (JnItemCache) rowView.getTag();
			int[] group = jnItemCache.getCountryGroup();
			// The key joins the two indices with a separator, so each position has its own entry
			// in mItemCaches and mBtnListeners.
			String removeKey = "" + group[0] + "-" + group[1];
			mItemCaches.remove(removeKey);
		}

		// The position is recorded on the cache before the key is stored, so the next recycle can
		// find and remove this entry.
		jnItemCache.setCountryGroup(groupPosition, childPosition);
		String key = "" + groupPosition + "-" + childPosition;
		mItemCaches.put(key, jnItemCache);
		JinNang jn = DataMgr.getInstance().getCountries().get(groupPosition).getCityDatas().get(childPosition);
		setViewCacheValue(jnItemCache, jn, jnItemCache.getCountryGroup(), key);
		setJnThumbnail(jnItemCache, jn);
		setJnTag(jnItemCache, jn);
		int count = getChildrenCount(groupPosition);
		// Picks a rounded background by place in the group. For example, with three children,
		// child 0 gets the top shape, child 1 the middle, and child 2 the bottom; a lone child
		// gets the full shape.
		if (count == 1) {
			jnItemCache.getRootView().setBackgroundResource(R.drawable.jn_list_item_bg);
		} else if (childPosition == 0) {
			jnItemCache.getRootView().setBackgroundResource(R.drawable.jn_list_item_bg_up);
		} else if (childPosition == (count - 1)) {
			jnItemCache.getRootView().setBackgroundResource(R.drawable.jn_list_item_bg_down);
		} else {
			jnItemCache.getRootView().setBackgroundResource(R.drawable.jn_list_item_bg_mid);
		}

		return rowView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return DataMgr.getInstance().getCountries().get(groupPosition).getCityDatas().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return DataMgr.getInstance().getCountries().get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return DataMgr.getInstance().getCountries().size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		CountryItemCache countryItemCache = null;
		View rowView = convertView;
		if (rowView == null) {
			rowView = mAct.getLayoutInflater().inflate(R.layout.country_item, null);
			countryItemCache = new CountryItemCache(rowView);
			rowView.setTag(countryItemCache);
		} else {
			countryItemCache = (CountryItemCache) rowView.getTag();
		}
		CountryData  country  = (CountryData) getGroup(groupPosition);
		countryItemCache.getTvName().setText(country.getName());
		return rowView;
	}

	@Override
	public boolean hasStableIds() {
		// The ids are the positions themselves, so an id stays stable only while the country and
		// guide lists keep their order.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * 获得指定条目的key
	 * 
	 * @return
	 */
	private String getPosKey(int[] position) {
		// The leading empty string forces string concatenation instead of integer addition of the
		// two indices.
		return "" + position[0] + "-" + position[1];
	}

	private boolean isPosValid(int[] position) {
		// A position counts as found only when neither index is the ERR_NOT_FOUND marker left by a
		// failed search.
		return !(position[0] == ERR_NOT_FOUND || position[1] == ERR_NOT_FOUND);
	}

	/**
	 * 当Activity的Destroy的时候，清空此Adapter中的缓存引用
	 */
	public void onDestroy() {
		// Unsubscribing first stops doCallback from touching the caches while they are cleared.
		DownloadPublisher.getInstance().unSubscribe(this);
		mBtnListeners.clear();
		mItemCaches.clear();
	}

	/**
	 * 开始下载一个锦囊
	 * 
	 * @param jn
	 */
	public void startDownload(JinNang jn) {
		DownloadManager down = new DownloadManager(jn);
		// The task manager owns the queue; this only hands it a new DownloadManager for the guide.
		mTaskMgr.addDownloadTask(jn, down);
	}

	/**
	 * 设置标签，包括更新和最新
	 * 
	 * @param viewCache
	 * @param jn
	 */
	protected void setJnTag(JnItemCache viewCache, JinNang jn) {
		// An available update takes precedence, so the "new" badge is hidden whenever the update
		// badge shows.
		if (jn.canUpdate()) {
			QyerLog.d(TAG, "显示---有更新---标签 = " + jn.getValue(TJnAttrs.EName));
			viewCache.getIvUpdate().setVisibility(View.VISIBLE);
			viewCache.getIvNew().setVisibility(View.INVISIBLE);
		} else {
			// 如果是最新且 IsNew不为空 显示new
			if (!TextUtils.isEmpty(jn.getValue(TJnAttrs.EIsNew)) && jn.isNewest()) {
				QyerLog.d(TAG, "显示---最新---标签 = " + jn.getValue(TJnAttrs.EName));
				viewCache.getIvNew().setVisibility(View.VISIBLE);
			} else {
				viewCache.getIvNew().setVisibility(View.INVISIBLE);
			}
			viewCache.getIvUpdate().setVisibility(View.INVISIBLE);
		}

	}

	protected void setViewCacheValue(JnItemCache itemCache, JinNang jn, int[] position, String key) {
		itemCache.getTvCityName().setText(jn.getValue(TJnAttrs.EName));
		itemCache.getTvCountryName().setText(jn.getValue(TJnAttrs.ECountryNameCn));

		// 显示更新时间
		itemCache.getTvDate().setText(jn.getUpdateTime());

		itemCache.getTvCount().setText(jn.getValue(TJnAttrs.EDownloadCount) + DOWNLOAD_COUNT);

		// Sets the button and progress views to match the guide's current download state before
		// the listener is attached.
		ListControl.setControlByDownloadState(itemCache, jn);

		// 已下载的布局的加载更新删除控制
		DownloadClickListener clickListener = null;
		if (mBtnListeners.get(key) == null) {
			clickListener = new DownloadClickListener();
			mBtnListeners.put(key, clickListener);
		} else {
			clickListener = mBtnListeners.get(key);
		}
		// Rebinding points the reused listener at the current row views and reloads the guide from
		// the position, so a click always acts on the guide shown now.
		clickListener.setViews(itemCache, position);
		View llBtn = itemCache.getLlBtn();
		llBtn.setOnClickListener(clickListener);

		LinearLayout llLeftPart = itemCache.getLlLeftPart();
		// The guide is stored as the tag so the shared onClick can recover it without knowing the
		// row's position.
		llLeftPart.setTag(jn);
		llLeftPart.setOnClickListener(this);
	}

	protected void setJnThumbnail(JnItemCache viewCache, JinNang jn) {
		try {
			final ImageView iv = viewCache.getIvPic();
			String url = jn.getValue(TJnAttrs.EBigCover) + "/140_210.jpg";
			// The URL tag guards against recycling: when a late image arrives for a row that has
			// since been rebound to another guide, the tag no longer matches and the image is
			// dropped.
			iv.setTag(url);
			Drawable cacheImage = mAsyncImageLoader.asyncImageLoad(url, new ImageCallback() {
				public void onImageLoaded(String imagePath, Drawable drawable) {
					if (iv.getTag().equals(imagePath)) {
						if (drawable != null) {
							iv.setImageDrawable(drawable);
						}
					}
				}
			});
			// A cached image is shown at once; otherwise the default cover stays until the
			// callback delivers the download.
			if (cacheImage != null) {
				iv.setImageDrawable(cacheImage);
			} else {
				iv.setImageResource(R.drawable.default_bg_jn_cover);
			}
		} catch (Exception e) {
			QyerLog.e(TAG, "Exception = ", e);
		}
	}

	/**
	 * Turns a click on a row's download button into the action for the guide's current download
	 * state, then refreshes the row's controls.
	 */
	protected class DownloadClickListener implements OnClickListener {

		private JnItemCache mItemCache;
		private JinNang mJn;
		private int[] mPosition;

		public DownloadClickListener() {

		}

		public void setViews(JnItemCache itemCache, int[] position) {
			mItemCache = itemCache;
			mPosition = position;
			mJn = getJn(position);
		}

		@Override
		public void onClick(View v) {
			// In display mode any button action flags the local and recommended lists for refresh
			// before the click is handled.
			switch (getAdapteType()) {
			case EDisplay:
				Gl.setListNotifyState(TListNotifyType.ELocalList, true);
				Gl.setListNotifyState(TListNotifyType.ERecommendList, true);
				break;
			default:
				break;
			}
			handleClick(v);
		}

		protected void handleClick(View view) {
			switch (mJn.getDownloadState()) {
			case EUnDownload: {
				if (JnClickHandler.canDownload(mDialogUtil, mAct)) {
					JnClickHandler.handleUnDownload(mJn);
				}
				// Remembered because the download path may raise a dialog whose answer is handled
				// in onDialogClickResult.
				mCurIndex = mPosition;
				break;
			}
			case EDownloading: {
				// Cancels the running download, then asks the handler to continue with the next
				// task, and updates that task's cached row if there is one.
				JnClickHandler.handleDownloading(mJn);
				JinNang jn = JnClickHandler.continueDownload();
				if (jn != null) {
					JnClickHandler.findNextTaskItem(jn, mItemCaches);
				}
				// In the task list, cancelling the last task leaves nothing to show, so the other
				// lists are flagged for refresh and the activity closes.
				if (getAdapteType() == TAdapteType.ETask) {
					if (DataMgr.getInstance().getTaskJns().size() == 0) {
						Gl.setListNotifyState(TListNotifyType.ELocalList, true);
						Gl.setListNotifyState(TListNotifyType.ERecommendList, true);
						mAct.finish();
					} else {
						notifyDataSetChanged();
					}
				}
				UmengEvent.event("listClickDownloadCancel");
			}
				break;
			case EPause:
			case ENetSuspend: {
				JnClickHandler.handlePause(mJn, mDialogUtil, mAct);
				break;
			}
			case EWait: {
				JnClickHandler.handleWait(mJn);
				break;
			}
			case ECompleted: {
				// Set before handleCompleted because that call may open the redownload, delete or
				// update dialog that reads this position.
				mCurIndex = mPosition;
				JnClickHandler.handleCompleted(mJn, mDialogUtil, mAct);
				break;
			}
			default:
				break;
			}
			// Runs after every case so the row reflects the state the handlers left behind.
			ListControl.setControlByDownloadState(mItemCache, mJn);

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the left part of a row is routed here; it opens the guide's detail page.
		case R.id.jn_list_left_part:
			JinNang jn = (JinNang) v.getTag();
			startDetailActivity(jn);
			statsLeftPartClick(jn);
			break;
		}
	}

	protected void statsLeftPartClick(JinNang jn) {
		switch (getAdapteType()) {
		case EDisplay:
			UmengEvent.event("listClickGuideDetail");
			break;
		case ETask:
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onLongClick(View v) {
		// Returning true marks the long press as consumed, so no normal click follows it.
		return true;
	}

	/**
	 * 获取相应的Jn的位置
	 * 
	 * @param jn
	 * @return [countryIndex,jnIndex]
	 */
	private int[] getPosition(JinNang jn) {
		int position[] = new int[] { ERR_NOT_FOUND, ERR_NOT_FOUND };
		ArrayList<CountryData> countries = DataMgr.getInstance().getCountries();
		for (int i = 0; i < countries.size(); i++) {
			for (int j = 0; j < countries.get(i).getCityDatas().size(); j++) {
				if (jn.getValue(TJnAttrs.EId).equals(getJn(i, j).getValue(TJnAttrs.EId))) {
					position[0] = i;
					position[1] = j;
					break;
				}
			}
		}
		return position;
	}

	/**
	 * 开启导游详情页面
	 * 
	 * @param jn
	 */
	protected void startDetailActivity(JinNang jn) {
		Intent intent = new Intent(mAct, JnDetailActivity.class);
		intent.putExtra("jinnang", jn.getValue(JinNang.TJnAttrs.EId));
		// Started with request code 100, so the detail page's result returns to the activity under
		// that code.
		mAct.startActivityForResult(intent, 100);
	}

	/**
	 * Each subclass reports its list kind, which decides event logging, list refresh flags and
	 * whether the task list may close itself.
	 */
	protected abstract TAdapteType getAdapteType();

	@Override
	public void doCallback(DownloadInterface.Result result) {
		if (mIsActivated) {
			JinNang jn = result.getJn();
			int position[] = getPosition(jn);
			if (isPosValid(position)) {
				String key = getPosKey(position);
				switch (result.getState()) {
				// On completion the finished row is redrawn, then the next queued task is located
				// by id so its row can switch to its new state too.
				case ECompleted: {
					JnItemCache itemCache = mItemCaches.get(key);
					if (itemCache != null) {
						ListControl.setControlByDownloadState(itemCache, jn);
					}

					DownloadManager task = Gl.getTaskMgr().getTask();
					if (task != null) {
						int[] nextIdx = new int[] { ERR_NOT_FOUND, ERR_NOT_FOUND };
						ArrayList<CountryData> countries = DataMgr.getInstance().getCountries();
						for (int i = 0; i < countries.size(); i++) {
							for (int j = 0; j < countries.get(i).getCityDatas().size(); j++) {
								if (getJn(i, j).getValue(TJnAttrs.EId).equals(task.getJn().getValue(TJnAttrs.EId))) {
									nextIdx[0] = i;
									nextIdx[1] = j;
									break;
								}
							}
						}
						if (isPosValid(nextIdx)) {
							itemCache = mItemCaches.get(getPosKey(nextIdx));
							if (itemCache != null) {
								ListControl.setControlByDownloadState(itemCache, getJn(nextIdx));
							}
						}
						// Called only when another task is queued, so the list is rebound after
						// the next download starts.
						notifyDataSetChanged();
					}

					break;
				}
				case EDownloading: {
					// 下载中更新进度
					JnItemCache itemCache = mItemCaches.get(key);
					if (itemCache != null) {
						ProgressBar pb = itemCache.getPbDownload();
						TextView tv = itemCache.getTvProgress();
						int progress = result.getProgress();
						// For example, if two events both report 40, only the first redraws the
						// bar and sets the text to "40%".
						if (mProgress != progress) {
							mProgress = progress;
							pb.setProgress(mProgress);
							tv.setText("" + mProgress + PERCENT);
						}

					}
					break;
				}
				case ENetSuspend: {
					// A network suspension changes row state, so the whole list is rebound; the
					// case then falls into default and does nothing more.
					notifyDataSetChanged();
				}
				default:
					break;
				}
			}

		}
	}

	private JinNang getJn(int[] index) {
		return getJn(index[0], index[1]);
	}

	private JinNang getJn(int group, int child) {
		// Each index must lie within the current lists, or the list lookups throw.
		return DataMgr.getInstance().getCountries().get(group).getCityDatas().get(child);
	}

	/**
	 * 释放此adapter上的资源
	 */
	public void release() {
		// Frees the image loader; thumbnails loaded after this depend on that loader's release
		// behaviour.
		if (mAsyncImageLoader != null) {
			mAsyncImageLoader.release();
		}
	}

	public void setActivatedState(boolean state) {
		mIsActivated = state;
	}

	@Override
	public void onDialogClickResult(TDialogClickType type) {
		// The guide is looked up again from the stored position, so it reflects the list as it
		// stands when the dialog is answered.
		JinNang jn = getJn(mCurIndex);
		switch (type) {
		// 重新下载项的确定
		case EReDownloadConfirm:
			JnControlUtil.handleRedownload(jn);
			break;
		// 重新下载项的取消
		case EReDownloadCancel:
			JnControlUtil.handleReDownloadCancel(jn);
			break;
		// 删除项的确定
		case EDeleteConfirm:
			JnControlUtil.handleDeleteConfirm(jn);
			if(getAdapteType() == TAdapteType.ELocal){
				UmengEvent.event("mineDeleteguide", jn.getValue(TJnAttrs.EName));
			}
			break;

		// 更新项的确定
		case EUpdateConfirm:
			JnControlUtil.handleUpdateConfirm(jn, mDialogUtil, mAct);
			break;
		// 更新项的取消
		case EUpdateCancel:
			JnControlUtil.doReadJn(mAct, jn);
			break;
		case EUnRegisterDownloadLimitLogin:
			// The guide is saved before the login page opens with request code 101, so its
			// download can resume once the user logs in.
			Gl.getTaskMgr().setDownloadLimiteSaveJn(jn);
			Intent intent = new Intent(mAct, LoginActivity.class);
			mAct.startActivityForResult(intent, 101);
			break;
		default:
			break;
		}
	}
}
