/*
 * Base class for a POI map screen. The constructor reads the POI list and display options from the
 * launching intent, and `init` wires the category bar and the info bar. Tab changes filter
 * `mPoiMapList` into `mCurrPoiMapList`. Locating runs through `GetLocationThread` and
 * `mHandelGpsDelay`: a fix arriving within the timeout posts `MSG_LOCATION_SUCCEED`, otherwise
 * `MSG_LOCATION_CANCEL` fires. The flags `mAlreadyLocate`, `mInitMyLocation` and `mCanGetGps`
 * carry this state between clicks, callbacks and lifecycle calls. Selecting a POI fills the info
 * bar, then requests its detail for the rating and cover; subclasses supply the map moves and the
 * reactions to location results.
 */
package com.torbelio.android.jinnang.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.net.ApiManager;
import com.torbelio.android.jinnang.net.INetCallBackLintener;
import com.torbelio.android.jinnang.net.response.BaseResponse;
import com.torbelio.android.jinnang.net.response.PoiDetailResponse;
import com.torbelio.android.jinnang.poi.data.PoiDetail;
import com.torbelio.android.jinnang.utils.AsyncImageLoader;
import com.torbelio.android.jinnang.utils.CacheUtil;
import com.torbelio.android.jinnang.utils.DialogUtil;
import com.torbelio.android.jinnang.utils.ToastUtil;
import com.torbelio.android.jinnang.utils.UmengEvent;
import com.torbelio.android.jinnang.view.RatingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("HandlerLeak")
public abstract class PoiMapView implements QyerLocationManager.QyerLocationListener, INetCallBackLintener,
		RadioGroup.OnCheckedChangeListener {

	protected static final String TAG = PoiMapView.class.getSimpleName();

	/**
	 * What codes for `mHandelGpsDelay`; `LOCATE_TIME_OUT` is in milliseconds (10 000 ms = 10 s)
	 * and is the delay of the cancel message.
	 */
	protected final int MSG_LOCATION_SUCCEED = 91;
	protected final int MSG_LOCATION_CANCEL = 92;
	protected final int MSG_LOCATION_CHANGED = 93;
	protected final int LOCATE_TIME_OUT = 10 * 1000;

	/**
	 * Set true as soon as a locate request starts and again on success, false on timeout; while
	 * true, the location button does not start another request.
	 */
	protected boolean mAlreadyLocate;

	protected PoiMapActivity mAct;

	protected String mJnName;

	protected int mPoiType;

	protected int mCurTabIndex = -1;

	protected LocationManager mLocationManager;

	protected AsyncImageLoader mAsyncImageLoader;

	protected PoiMapItem mCurrItem = null;

	protected ArrayList<PoiMapItem> mPoiMapList = null;

	protected ArrayList<PoiMapItem> mCurrPoiMapList = null;

	protected double mLatitude;

	/**
	 * Last position read by `getMyLocation` or `onLocationChanged`; reset to 0.0, 0.0 when
	 * `getMyLocation` finds no location.
	 */
	protected double mLongitude = 0.0;

	/**
	 * `getMyLocation` does nothing while this is false; `onPause` and a timeout clear it,
	 * `onResume` and `doGetLocation` set it.
	 */
	protected boolean mCanGetGps = true;

	/**
	 * Becomes true only after the first `MSG_LOCATION_SUCCEED`; from then on, updates go to
	 * `handleLocationChanged` and button taps replay `onLocationSucceed`.
	 */
	protected boolean mInitMyLocation = false;

	protected PoiDetail mCurrPoiDetail = null;

	protected int mFrom;

	/**
	 * 导航条布局
	 */
	protected RadioGroup mRgNavigationBar;
	/**
	 * infobar布局
	 */
	protected View mLayoutInfoBar;
	/**
	 * infobar内容布局, 点击跳转到poi详情页
	 */
	protected View mLayoutContent;
	/**
	 * 点击跳转到地图
	 */
	protected View mTvPath;
	/**
	 * infobar poi 评分 view
	 */
	protected RatingView mRatingView;

	/**
	 * POI名字
	 */
	protected TextView mTvPoiName;
	/**
	 * infobar POI封面图
	 */
	protected ImageView mIvIcon;
	/**
	 * infobar poi 分类名字
	 */
	protected TextView mTvCategoryName;
	/**
	 * 导航条按钮
	 */
	protected ArrayList<View> mNavigators;

	/**
	 * Created without a Looper argument, so it is bound to the thread that constructs this object,
	 * and its cases run there even when `GetLocationThread` posts to it.
	 */
	protected Handler mHandelGpsDelay = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case MSG_LOCATION_SUCCEED:

					ToastUtil.makeToast(R.string.poi_map_locate_succeed);
					mAlreadyLocate = true;
					GetLocationThread.interrupted();

					onLocationSucceed();

					mInitMyLocation = true;

					break;

				case MSG_LOCATION_CANCEL:
					// Clearing `mCanGetGps` makes later `getMyLocation` calls return false until
					// `doGetLocation` or `onResume` sets it again.
					mCanGetGps = false;
					ToastUtil.makeToast(R.string.poi_map_locate_failed);
					mAlreadyLocate = false;
					GetLocationThread.interrupted();

					onLocationFailed();

					break;

				case MSG_LOCATION_CHANGED:
					handleLocationChanged();
					break;

				default:
					break;
			}
		}
	};

	/**
	 * Missing extras fall back to `FROM_JINNANG_READER` and `SINGLE_POI`; the activity's layout
	 * must already be set, because `init` looks up its views here.
	 */
	public PoiMapView(PoiMapActivity act) {
		mAct = act;
		mPoiMapList = (ArrayList<PoiMapItem>) act.getIntent().getSerializableExtra("poi_local_list");
		mCurrPoiMapList = new ArrayList<PoiMapItem>();
		mJnName = act.getIntent().getExtras().getString("poi_local_jn_name");
		mFrom = act.getIntent().getIntExtra("poi_from", PoiMapActivity.FROM_JINNANG_READER);
		mPoiType = act.getIntent().getIntExtra("poi_type", PoiMapActivity.SINGLE_POI);

		mLocationManager = (LocationManager) mAct.getSystemService(Context.LOCATION_SERVICE);
		mAsyncImageLoader = new AsyncImageLoader(3);
		mAsyncImageLoader.setImageSaveDir(CacheUtil.getBmpCacheDir());
		init();

	}

	private void init() {

		View navigationBar = mAct.findViewById(R.id.poi_map_navigation_bar);
		mRgNavigationBar = (RadioGroup) navigationBar.findViewById(R.id.poi_map_navigation_bar_rg);
		// The check happens before the listener is attached, so it does not run
		// `onCheckedChanged`, and `mCurrPoiMapList` stays empty until the user changes tab.
		mRgNavigationBar.check(R.id.poi_map_navigation_bar_rb_all);
		mRgNavigationBar.setOnCheckedChangeListener(this);

		mNavigators = new ArrayList<View>();

		View view;
		// For a single POI, `mNavigators` stays empty, so the loops in `setNavigatorState` do
		// nothing.
		if (mPoiType == PoiMapActivity.SINGLE_POI) { // 单个POI, 则导航条隐藏
			navigationBar.setVisibility(View.GONE);
		} else { // 全部poi, 则添加导航条
			view = mRgNavigationBar.findViewById(R.id.poi_map_navigation_bar_rb_all);
			mNavigators.add(view);

			view = mRgNavigationBar.findViewById(R.id.poi_map_navigation_bar_rb_view);
			mNavigators.add(view);

			view = mRgNavigationBar.findViewById(R.id.poi_map_navigation_bar_rb_eatery);
			mNavigators.add(view);

			view = mRgNavigationBar.findViewById(R.id.poi_map_navigation_bar_rb_shopping);
			mNavigators.add(view);

			view = mRgNavigationBar.findViewById(R.id.poi_map_navigation_bar_rb_experience);
			mNavigators.add(view);

			view = mRgNavigationBar.findViewById(R.id.poi_map_navigation_bar_rb_traffic);
			mNavigators.add(view);
		}

		setNavigatorState(R.id.poi_map_navigation_bar_rb_all);

		mLayoutInfoBar = mAct.findViewById(R.id.poi_map_infobar);

		mTvPath = mLayoutInfoBar.findViewById(R.id.poi_map_infobar_layout_path);
		mTvPath.setOnClickListener(mAct);

		mLayoutContent = mLayoutInfoBar.findViewById(R.id.poi_map_infobar_layout);
		mRatingView = (RatingView) mLayoutInfoBar.findViewById(R.id.poi_map_infobar_ratingview);

		mIvIcon = (ImageView) mLayoutInfoBar.findViewById(R.id.poi_map_infobar_iv_icon);

		// The content area is clickable only when opened from the reader, matching the check in
		// `onClick` before `startPoiDetailActivity`.
		if (mFrom != PoiMapActivity.FROM_JINNANG_READER) {
			mLayoutContent.setClickable(false);
		} else {
			mLayoutContent.setOnClickListener(mAct);
		}

		mTvPoiName = (TextView) mLayoutInfoBar.findViewById(R.id.poi_map_infobar_tv_name_cn);
		mTvCategoryName = (TextView) mLayoutInfoBar.findViewById(R.id.poi_map_infobar_tv_name_category);

		View btnLocation = mAct.findViewById(R.id.poi_map_iv_my_location);
		btnLocation.setOnClickListener(mAct);

		View btnReset = mAct.findViewById(R.id.poi_map_tv_reset);
		btnReset.setOnClickListener(mAct);

	}

	protected void startGoogleMapApp() {
		if (mCurrItem != null) {
			// The query is the item's "lat,lng", e.g. q=31.2,121.5; `setClassName` then targets
			// the maps app directly, so this is only reached after `checkGoogleMap` returned true.
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&q="
					+ mCurrItem.getLat() + "," + mCurrItem.getLng()));
			i.addFlags(0);
			i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
			mAct.startActivity(i);
		}

	}

	/**
	 * Same URI without a target class, so the system picks any handler such as a browser.
	 */
	protected void startGoogleMapWeb() {
		if (mCurrItem != null) {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://ditu.google.cn/maps?hl=zh&mrt=loc&q="
					+ mCurrItem.getLat() + "," + mCurrItem.getLng()));
			mAct.startActivity(i);
		}

	}

	protected abstract void handleLocationChanged();

	protected abstract void onLocationSucceed();

	protected abstract void onLocationFailed();

	protected abstract void startPoiDetailActivity();

	/**
	 * 跳转到GPS settings界面
	 */
	protected void openGpsSettingView() {
		// Tries the location settings screen first; if starting it throws, it retries with the
		// general settings screen, and a second failure is ignored.
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			mAct.startActivity(intent);
		} catch (Exception e) {
			intent.setAction(Settings.ACTION_SETTINGS);
			try {
				mAct.startActivity(intent);
			} catch (Exception e2) {

			}
		}
	}

	/**
	 * `mAlreadyLocate` is set right away, so further taps on the location button during the
	 * attempt do not start a second thread.
	 */
	protected void doGetLocation() {
		mCanGetGps = true;
		ToastUtil.makeToast(R.string.poi_map_locating);
		GetLocationThread getLocationThread = new GetLocationThread();
		getLocationThread.start();
		mAlreadyLocate = true;

	}

	/**
	 * 获取自己的定位当前的经纬度
	 * 
	 * @return 是否获取成功
	 */
	public boolean getMyLocation() {
		// Registers this object for updates on every call; returns true only if the location
		// manager already has a current location, otherwise it zeroes the coordinates so a later
		// update must deliver the fix.
		boolean result = false;
		if (mCanGetGps) {
			QyerLocationManager locationManager = QyerLocationManager.getInstance(mAct);
			Location location = locationManager.getCurrentLocation();
			locationManager.registerListener(this);
			if (location != null) {
				mLatitude = location.getLatitude();
				mLongitude = location.getLongitude();
				result = true;
			} else {
				mLatitude = 0.0;
				mLongitude = 0.0;
			}

		}
		return result;
	}

	public void onResume() {
		mCanGetGps = true;
	}

	public void onPause() {
		mCanGetGps = false;
	}

	protected boolean checkGoogleMap() {
		boolean isInstallGMap = false;
		// Scans every installed package and returns true if the maps package is present with a
		// non-null `versionName`.
		List<PackageInfo> packs = mAct.getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < packs.size(); i++) {
			PackageInfo p = packs.get(i);
			if (p.versionName == null || !"com.google.android.apps.maps".equals(p.packageName)) {
				continue;
			}
			isInstallGMap = true;
		}
		return isInstallGMap;
	}

	/**
	 * Confirm results of the dialogs shown in `onClick`: GPS settings, or the route via the app
	 * when installed, else via the web.
	 */
	public void onDialogClickResult(DialogUtil.DialogListener.TDialogClickType type) {
		switch (type) {
			case ESetGpsConfirm:
				openGpsSettingView();
				break;
			case EJumpToMapConfirm:
				if (null != mCurrItem) {
					if (checkGoogleMap()) {
						startGoogleMapApp();
					} else {
						startGoogleMapWeb();
					}
				}
				break;
			default:
				break;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.poi_map_tv_reset:
				moveToCurrPois();
				break;
			case R.id.poi_map_iv_my_location:
				UmengEvent.event("poimapClickPosition");
				// The first tap starts locating if GPS or network location is enabled, otherwise
				// it offers the settings dialog. Later taps only recenter through
				// `onLocationSucceed` once a first fix exists; during a pending attempt they do
				// nothing.
				if (!mAlreadyLocate) {

					if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
							|| mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
						doGetLocation();
					} else {
						mAct.getDialogUtil().showGoToSetGpsDialog();
					}
				} else {
					if (mInitMyLocation) {
						onLocationSucceed();
					}
				}
				break;
			case R.id.poi_map_infobar_layout:
				if (mFrom == PoiMapActivity.FROM_JINNANG_READER) {
					UmengEvent.event("poimapClickDetail");
					startPoiDetailActivity();
				}
				break;
			case R.id.poi_map_infobar_layout_path:
				if (mCurrItem != null) {
					UmengEvent.event("poimapClickRoute");
					mAct.getDialogUtil().showConfirmJumpToMapDialog();
				}
				break;
			default:
				break;
		}
	}

	protected final class GetLocationThread extends Thread {

		@Override
		public void run() {
			// Prepares a Looper on this worker thread; `loop()` below then keeps the thread
			// processing its own queue after the attempt instead of returning.
			Looper.prepare(); // 为本线程创建一个looper
			// The cancel is queued before trying, so the attempt times out after 10 s unless an
			// immediate location or an update from `onLocationChanged` removes it first.
			mHandelGpsDelay.sendEmptyMessageDelayed(MSG_LOCATION_CANCEL, LOCATE_TIME_OUT);
			if (getMyLocation()) {
				mHandelGpsDelay.removeMessages(MSG_LOCATION_CANCEL);
				mHandelGpsDelay.sendEmptyMessage(MSG_LOCATION_SUCCEED);
			}
			Looper.loop();
		}
	}

	@Override
	public void onLocationChanged(Location location, boolean isGps) {
		// Updates before the first successful fix count only while a locate request is still
		// pending; the first position reaches subclasses through onLocationSucceed, later ones
		// through handleLocationChanged.
		if (mInitMyLocation) {
			mLatitude = location.getLatitude();
			mLongitude = location.getLongitude();
			mHandelGpsDelay.sendEmptyMessage(MSG_LOCATION_CHANGED);
		} else if (mHandelGpsDelay.hasMessages(MSG_LOCATION_CANCEL)) {
			mLatitude = location.getLatitude();
			mLongitude = location.getLongitude();
			mHandelGpsDelay.removeMessages(MSG_LOCATION_CANCEL);
			mHandelGpsDelay.sendEmptyMessage(MSG_LOCATION_SUCCEED);
		}

	}

	/**
	 * Drops pending success and cancel messages, so no locate result reaches subclasses after
	 * destroy.
	 */
	public void onDestroy() {
		QyerLocationManager.getInstance(mAct).releaseInstance();
		mHandelGpsDelay.removeMessages(MSG_LOCATION_SUCCEED);
		mHandelGpsDelay.removeMessages(MSG_LOCATION_CANCEL);
	}

	/**
	 * Sends request action 17 with the POI id; the result comes back in `onPostExecute`.
	 */
	protected void loadPoiDetail(String poiId) {
		ApiManager apiManager = ApiManager.getInstance();
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("poi_id", poiId);
		apiManager.send(17, param, this);
	}

	@Override
	public void onPre(int actionId) {

	}

	@Override
	public void onPostExecute(int actionId, BaseResponse response) {
		PoiDetailResponse resp = (PoiDetailResponse) response;
		PoiDetail poiDetail = resp.getPoiDetail();

		QyerLog.d(TAG, "poiDetail cover big = " + poiDetail.getCoverBig());
		QyerLog.d(TAG, "poiDetail cover small = " + poiDetail.getCoverSmall());

		// Responses for a POI other than the one now selected are dropped, so a slow reply cannot
		// overwrite a newer selection.
		if (poiDetail.getPoiId().equals(mCurrItem.getId())) {
			mCurrPoiDetail = poiDetail;

			/*
			 * 更新POI评分
			 */
			mRatingView.setVisibility(View.VISIBLE);
			mRatingView.setRating(mCurrPoiDetail.getRemarkRating());

			QyerLog.d(TAG, "update poi rating");

			/*
			 * 更新封面图
			 */
			final ImageView iv = mIvIcon;
			String imgUrl = poiDetail.getCoverSmall();
			// The tag records which URL the view should show; the callback sets the image only if
			// the tag still matches, since the view may have been reused for another POI.
			iv.setTag(imgUrl);

			Drawable drawable = mAsyncImageLoader.asyncImageLoad(imgUrl, new AsyncImageLoader.ImageCallback() {

				@Override
				public void onImageLoaded(String imagePath, Drawable drawable) {
					if (iv.getTag().equals(imagePath) && drawable != null) {
						iv.setImageDrawable(drawable);
					}
				}
			});
			// A drawable already in the cache is shown at once; otherwise the default cover stays
			// until the callback delivers the image.
			if (drawable != null) {
				iv.setImageDrawable(drawable);
			} else {
				iv.setImageResource(R.drawable.poi_infobar_default_cover);
			}
		}

	}

	@Override
	public void running() {

	}

	@Override
	public void taskStoped(int actionId, Exception e) {

	}

	/**
	 * Resets the info bar for a newly selected POI and starts the detail request. The name prefers
	 * Chinese and falls back to English only when the Chinese name is empty: cn "" with en
	 * "Louvre" shows "Louvre".
	 */
	protected void setInfoBarData(PoiMapItem poiItem) {

		mCurrPoiDetail = null;
		if (poiItem.getCnName().length() == 0 || poiItem.getEnName().length() == 0) {
			mTvPoiName.setText((poiItem.getCnName().length() == 0 ? poiItem.getEnName() : poiItem.getCnName()));
		} else {
			mTvPoiName.setText(poiItem.getCnName());
		}
		mIvIcon.setImageResource(R.drawable.poi_infobar_default_cover);
		mTvCategoryName.setText(poiItem.getCategoryName());
		// 隐藏POI评分, 详情加载后再显示
		mRatingView.setVisibility(View.INVISIBLE);
		// 加载POI 详情
		loadPoiDetail(poiItem.getId());
	}

	/**
	 * Only touches visibility when it differs; hiding uses INVISIBLE, so the bar keeps its layout
	 * space.
	 */
	protected void showInfoBar() {
		if (mLayoutInfoBar.getVisibility() != View.VISIBLE) {
			mLayoutInfoBar.setVisibility(View.VISIBLE);
		}
	}

	protected void hideInfoBar() {
		if (mLayoutInfoBar.getVisibility() != View.INVISIBLE) {
			mLayoutInfoBar.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Appends matches without clearing, so the caller must clear `mCurrPoiMapList` first, as
	 * `onCheckedChanged` does.
	 */
	protected void initCurrListByType(int type) {
		PoiMapItem item = null;
		for (int i = 0; i < mPoiMapList.size(); i++) {
			item = mPoiMapList.get(i);
			if (item.getCategoryId() == type) {
				mCurrPoiMapList.add(item);
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Cleared first so each tab starts from an empty list; each tab maps to a fixed category
		// id passed to `initCurrListByType`.
		mCurrPoiMapList.clear();

		switch (checkedId) {
			case R.id.poi_map_navigation_bar_rb_all:
				mCurrPoiMapList.addAll(mPoiMapList);
				break;
			case R.id.poi_map_navigation_bar_rb_view:
				initCurrListByType(32);
				break;
			case R.id.poi_map_navigation_bar_rb_eatery:
				initCurrListByType(78);
				break;
			case R.id.poi_map_navigation_bar_rb_shopping:
				initCurrListByType(147);
				break;
			case R.id.poi_map_navigation_bar_rb_experience:
				initCurrListByType(148);
				break;
			case R.id.poi_map_navigation_bar_rb_traffic:
				initCurrListByType(77);
				break;
		}

		setNavigatorState(checkedId);
		// A new filter hides the info bar, since the shown POI may not be in the new list.
		hideInfoBar();
	}

	/**
	 * For "all", every other button is marked selected; for any other tab, every other button is
	 * deselected, e.g. picking eatery deselects all, view, shopping, experience and traffic. The
	 * checked button's own selected state is never changed here.
	 */
	protected void setNavigatorState(int checkedId) {
		View view;

		switch (checkedId) {
			case R.id.poi_map_navigation_bar_rb_all:
				for (int i = 0; i < mNavigators.size(); i++) {
					view = mNavigators.get(i);
					if (view.getId() != checkedId) {
						view.setSelected(true);
					}
				}
				break;
			default:
				for (int i = 0; i < mNavigators.size(); i++) {
					view = mNavigators.get(i);
					if (view.getId() != checkedId) {
						view.setSelected(false);
					}
				}
				break;
		}
	}

	/**
	 * Subclass moves the map to show the POIs in `mCurrPoiMapList`; the reset button calls this.
	 */
	protected abstract void moveToCurrPois();

	protected abstract void moveToLocation();

}
