/*
 * Shows a paged list of points of interest for one city and category, loaded from the server with
 * the current sort key, filter types, distance, login token and coordinates. onCreate reads the
 * category first to pick title, colours, icons and theme before super.onCreate, then obtains
 * coordinates, builds the list, starts the first load and registers a receiver. A footer with
 * filter and sort buttons appears once a result has entries and slides in or out with scroll and
 * drag gestures. Tapping an item's want area toggles its saved ("planto") state through an HTTP
 * task keyed by the POI id, sending the user to login first if needed, and broadcasts the change.
 * Broadcasts from other screens are recorded and applied to the loaded list on restart.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.NumberUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListView;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.deal.destination.PoiDealListActivity;
import com.torbelio.android.jinnang.activity.dest.map.MapActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.dest.PoiListAdapter;
import com.torbelio.android.jinnang.adapter.dest.PoiListSortAdapter;
import com.torbelio.android.jinnang.bean.dest.PoiEntry;
import com.torbelio.android.jinnang.bean.dest.PoiList;
import com.torbelio.android.jinnang.bean.dest.Types;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.manager.onway.OnWayManager;
import com.torbelio.android.jinnang.utils.LocationUtil;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.window.dialog.QaListTitleDialog;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * PoiList is the response type parsed for every page, and the activity itself handles item
 * sub-view clicks, footer button clicks and sort dialog row clicks.
 */
public class OnWayPoiListActivity extends QaHttpFrameXlvActivity<PoiList> implements OnItemViewClickListener,
		View.OnClickListener, android.widget.AdapterView.OnItemClickListener {

	public static final String EX_KEY_CITY_ID = "ex_city_id";
	public static final String EX_KEY_CATEGORY_ID = "ex_category_id";
	/**
	 * This key and the distance key are read from the filter screen's result Intent in
	 * changeFilterStatus, not from the launching Intent.
	 */
	public static final String EX_KEY_TYPE_STR = "ex_filter_id";
	public static final String EX_KEY_TYPE_DISTANCE = "ex_filter_distance";

	private PoiListAdapter mAdapter;

	private String mCityId;
    private String mTitle;
	private LinearLayout mLlFooterView;
	private QaListTitleDialog mSortDialog;
	/**
	 * Stays null until the sort dialog is opened or a row is picked; it is sent as the order
	 * parameter of every page request.
	 */
	private String mPoiOrderby;
	private String mCategoryId;
	/**
	 * mTypes and mDistance stay null until the filter screen returns data.
	 */
	private String mTypes;
	private String mDistance;
	private String mOauthToken;
	/**
	 * Coordinates are kept as strings for the request builder and stay null if no location was
	 * obtained.
	 */
	private String mLat;
	private String mLon;
	/**
	 * The want area of the last tapped row, which ChangeWanttoState writes into.
	 */
	private View mWantDiv;
	/**
	 * Entry of the last tapped row, used by executePlanto and captured by each
	 * PoiWantJsonListener.
	 */
	private PoiEntry mPoiEntry;
    private View mIvSearch,mIvMap;


    private int mTitleColorRid;
	private int mStatusColorResId;
	private int mFilterViewRid;
	private int mSortViewRid;
	private int mDoneViewRid;

	private final int REQUEST_CODE_LOGIN = 1;
	private final int REQUEST_CODE_FILTER = 0;
	/**
	 * Replaced by each result; while empty the filter button does nothing.
	 */
	private List<Types> mFilterTypes;
	/**
	 * Index into mSortDataKey of the applied sort; 0 is the default and hides the sort-done mark.
	 */
	private int mCurrentPosition = 0;

	/**
	 * Parallel lists rebuilt by initSortData: request keys and their display labels share indices.
	 */
	List<String> mSortDataKey;
	List<String> mSortDataType;
	private boolean mPlantoActionFlag;
	private String mPlantoActionId;
	private Handler mHandler = new Handler();
	/**
	 * Set only on the login path, so the toggle response reloads the whole list.
	 */
	private boolean isplanto = false;
	private int mMapType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The category must be read before initPoiListTheme, which switches on it, and both run
		// before super.onCreate so setTheme takes effect before the base class builds its views.
		mCategoryId = TextUtil.filterNull(getIntent().getStringExtra(EX_KEY_CATEGORY_ID));
		initPoiListTheme();
		super.onCreate(savedInstanceState);

		// In SIMPLE mode the coordinates are set synchronously here, so the first request carries
		// them; otherwise they arrive through a callback.
		executeLocation();

		setContentListView();
		executeFrameRefresh();
		registerReceiver();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Applies any planto change broadcast while this screen was in the background.
		updatePoiListPlanToIfChanged();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unRegisterReceiver();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 筛选
		if (requestCode == REQUEST_CODE_FILTER) {
			// A filter screen closed without data leaves the current filter and list untouched.
			if (data == null) {
				return;
			}
			// 更新状态
			changeFilterStatus(data);
			executeFrameRefresh();

		}

		// 登录返回后进行planto操作
		if (requestCode == REQUEST_CODE_LOGIN) {
			// Re-read the token because the user has just logged in, then retry the toggle on the
			// saved mPoiEntry.
			isplanto = true;
			mOauthToken = QaApplication.getUserManager().getUser().getAccessToken();
			executePlanto();
		}

	}

	@Override
	protected void initData() {
		mCityId = TextUtil.filterNull(getIntent().getStringExtra(EX_KEY_CITY_ID));
		mOauthToken = QaApplication.getUserManager().getUser().getAccessToken();
		mAdapter = new PoiListAdapter(true);
		mAdapter.setOnItemViewClickListener(this);

	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(mTitle);
        mIvSearch = addTitleRightImageView(R.drawable.ic_search, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onUmengEvent("otwPoiSearch");
                OnWayPoiSearchActivity.startActivity(OnWayPoiListActivity.this, mCityId, mCategoryId, mTitleColorRid,
                        mStatusColorResId);
            }
        });
        mIvMap = addTitleRightImageView(R.drawable.ic_poi_map_white, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MapActivity.startActivityForPoiListById(OnWayPoiListActivity.this,mCityId,
                        mTitle,"",mCategoryId,mTitleColorRid,mStatusColorResId,mMapType);
            }
        });
        // Search and map stay hidden until a page with entries arrives in
        // getListOnInvalidateContent.
        ViewUtil.hideView(mIvMap);
		ViewUtil.hideView(mIvSearch);
	}

	@Override
	protected void initContentView() {
		initFooterView();
		initXListView();
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... obj) {
		// The first load uses the start index and limit set in initXListView (1 and 20).
		return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected HttpFrameParams getXListViewHttpParams(int start, int limit) {
		// Every page carries all current query state, so changing sort or filter and calling
		// executeFrameRefresh reissues the query with the new values.
		return new HttpFrameParams(DestHtpUtil.getPoiListByCate(start, limit, mCategoryId, mCityId, mPoiOrderby, mTypes,
				mDistance, mOauthToken, mLat, mLon), PoiList.class);
	}

	@Override
	protected List<?> getListOnInvalidateContent(PoiList result) {

		mFilterTypes = result.getTypes();
		// The footer, map and search buttons are shown on a non-empty result and are not hidden
		// here when a later result is empty.
		if (!CollectionUtil.isEmpty(result.getEntry())) {
			ViewUtil.showView(mLlFooterView);
            ViewUtil.showView(mIvMap);
            ViewUtil.showView(mIvSearch);
		}

		// For example, a result with one entry drops the touch and scroll listeners so the footer
		// no longer slides.
		if (result.getEntry().size() <= 1) { // 只有1条数据时不需要滑动动画
			removeAnimationForXLv(getListView());
		} else {
			addAnimationForXLv(getListView());
		}

		return result.getEntry();
	}

	@Override
	protected void showFailed(int failedCode, String hintMsg) {
		super.showFailed(failedCode, hintMsg);
		// The footer is hidden whenever a load fails.
		ViewUtil.hideView(mLlFooterView);
	}

	@Override
	public void onItemViewClick(int position, View view) {
		// A null entry for the given position ends handling before any view id is checked.
		mPoiEntry = mAdapter.getItem(position);
		if (null == mPoiEntry) {
			return;
		}
		switch (view.getId()) {
		case R.id.llWantto:
			// Kept so ChangeWanttoState and the response listener can update this row's icon and
			// text.
			mWantDiv = view;
			onPlantoViewClick();
			break;
		case R.id.rlRoot:
			onUmengEvent("poiDetail");
            // A second event name is chosen by the OnWayManager mode.
            if(QaApplication.getOnWayManager().getMode() == OnWayManager.OnWayMode.SIMPLE){
                onUmengEvent("poiDetail(OTWGuide)");
            }else {
                onUmengEvent("poiDetail(OTW)");
            }
			PoiDetailActivity.startActivity(this, mPoiEntry.getId());
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlPoiListFilter:
			// The filter screen opens only after a result has supplied filter types; current
			// types, distance and category are passed so it can show them.
			if (!CollectionUtil.isEmpty(mFilterTypes)) {
				OnWayFilterPoiListActivity.startActivityForResult(this, REQUEST_CODE_FILTER, mFilterTypes, mTypes,
						mDistance, mCategoryId);
			}
			break;
		case R.id.rlPoiListSort:
			// A new dialog is built on each tap.
			initSortDialog();
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// The key is taken even when the same row is tapped again; only a different row aborts
			// the running load, updates the sort mark and reloads.
			mPoiOrderby = mSortDataKey.get(position);
			if (mCurrentPosition != position) {
				// Aborting first keeps a response for the old order from landing after the new
				// request starts.
				abortFrameHttpTaskIfRunning();
				changeIvSortStatus(position);
				executeFrameRefresh();
				mCurrentPosition = position;
			}
			mSortDialog.dismiss();
		}

	private void executeLocation() {
		// SIMPLE mode uses the stored city location; other modes ask for the last known device
		// location, and a failure leaves the coordinates unchanged.
		if(QaApplication.getOnWayManager().getMode() == OnWayManager.OnWayMode.SIMPLE){
            if (LogMgr.isDebug()) {
                LogMgr.d("~~ simple type loc = "+QaApplication.getOnWayManager().getCityLocation());
            }
            LocationUtil.QaLocation location = QaApplication.getOnWayManager().getCityLocation();
            getLoc(location);
        }else{//否则取最近一次定位
            QaApplication.getLocationUtil().getLastKnownLocation(new LocationUtil.QyerLocationListener() {

				@Override
				public void onLocationSuccess(BDLocation aMapLocation) {
					mLat = String.valueOf(aMapLocation.getLatitude());
					mLon = String.valueOf(aMapLocation.getLongitude());
				}

				@Override
				public void onLocationFailed(int errorCode) {
				}

			});
        }
	}

    /**
     * A null location leaves the previous coordinates in place; the overload below does the same
     * for BDLocation.
     */
    private void getLoc(LocationUtil.QaLocation location){
        if (location != null) {
            mLat = String.valueOf(location.getLat());
            mLon = String.valueOf(location.getLon());
        }
    }
    private void getLoc(BDLocation location){
        if (location != null) {
            mLat = String.valueOf(location.getLatitude());
            mLon = String.valueOf(location.getLongitude());
        }
    }

	private void onReceiveBroadcast(Intent intent) {
		// Later broadcasts overwrite earlier ones, so only the most recent POI id and state are
		// applied on restart.
		if (intent.getAction().equals("android.qa.intent.action.planto.update")) {
			mPlantoActionFlag = intent.getBooleanExtra("plantoState", false);
			mPlantoActionId = intent.getStringExtra("poiId");
		}
	}

	/**
	 * 注册广播
	 */
	private void registerReceiver() {
		// Registration failures are swallowed and printed only in debug builds; unRegisterReceiver
		// below does the same.
		try {
			IntentFilter mFilter;
			mFilter = new IntentFilter();
			mFilter.addAction("android.qa.intent.action.planto.update");
			registerReceiver(mReceiver, mFilter);
		} catch (Exception e) {
			if (LogMgr.isDebug()) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 解注册广播
	 */
	private void unRegisterReceiver() {
		try {
			unregisterReceiver(mReceiver);
		} catch (Exception e) {
			if (LogMgr.isDebug()) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 设置文本和图标显示
	 * 
	 * @param isWant
	 */
	public void ChangeWanttoState(boolean isWant) {
		// Views are looked up inside mWantDiv; if either is missing nothing changes. For example,
		// isWant true selects the icon and sets the collect_already text.
		ImageView ivWant = (ImageView) mWantDiv.findViewById(R.id.ivWanto);
		TextView tvWant = (TextView) mWantDiv.findViewById(R.id.tvWantto);
		if (ivWant != null && tvWant != null) {
			ivWant.setSelected(isWant);
			if (!isWant) {
				tvWant.setText(R.string.collect);
			} else {
				tvWant.setText(R.string.collect_already);
			}
		}
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onReceiveBroadcast(intent);
		}
	};

	/**
	 * 通过接受广播改变planto状态
	 */
	private void updatePoiListPlanToIfChanged() {
		// No pending broadcast, nothing to apply.
		if ("".equals(mPlantoActionId) || mPlantoActionId == null) {
			return;
		}
		List<PoiEntry> list = mAdapter.getData();
		if (CollectionUtil.isEmpty(list)) {
			return;
		}

		// Linear scan by id: the first match is updated and the list redrawn; when nothing
		// matches, the pending id is cleared.
		for (int i = 0; i < list.size(); i++) {
			PoiEntry e = list.get(i);
			if (mPlantoActionId.equals(e.getId())) {
				e.setPlanto(mPlantoActionFlag);
				mAdapter.notifyDataSetChanged();
				return;
			}
		}
		mPlantoActionId = "";
	}

	private void changeFilterStatus(Intent data) {
		mTypes = data.getStringExtra(EX_KEY_TYPE_STR);
		mDistance = data.getStringExtra(EX_KEY_TYPE_DISTANCE);
		ImageView ivFilter = (ImageView) findViewById(R.id.ivFilterDone);
		// The done mark shows when the trimmed types string has more than one character or the
		// distance is non-empty; types "" with distance "" hides it, types "3,5" shows it.
		if (!(mTypes.trim().length() <= 1 && "".equals(mDistance.trim()))) {
			ViewUtil.showView(ivFilter);
		} else {
			ViewUtil.hideView(ivFilter);
		}
	}

	private void initPoiListTheme() {
		// Other categories keep the default theme, a null title and resource ids of 0.
		switch (mCategoryId) {
		case "32":// 玩乐
			mMapType = 4;
			mTitle = getResources().getString(R.string.poilist_view);
			mStatusColorResId = R.color.qa_bg_status_bar_onway_view;
			mTitleColorRid = R.color.qa_bg_title_bar_onway_view;
			mFilterViewRid = R.drawable.ic_poilist_filter_view;
			mSortViewRid = R.drawable.ic_poilist_sort_view;
			mDoneViewRid = R.drawable.ic_done_view;
			setTheme(R.style.qa_ex_poi_fun);
			break;
		case "78":// 美食
			mMapType = 2;
			mTitle = getResources().getString(R.string.poilist_food);
			mStatusColorResId = R.color.qa_bg_status_bar_onway_food;
			mTitleColorRid = R.color.qa_bg_title_bar_onway_food;
			mFilterViewRid = R.drawable.ic_poilist_filter_food;
			mSortViewRid = R.drawable.ic_poilist_sort_food;
			mDoneViewRid = R.drawable.ic_done_food;
			setTheme(R.style.qa_ex_poi_food);
			break;
		case "147,148": // 购物
			mMapType = 6;
			mTitle = getResources().getString(R.string.poilist_shopingandex);
			mStatusColorResId = R.color.qa_bg_status_bar_onway_shopping_act;
			mTitleColorRid = R.color.qa_bg_title_bar_onway_shopping_act;
			mFilterViewRid = R.drawable.ic_poilist_filter_shopandact;
			mSortViewRid = R.drawable.ic_poilist_sort_shopandact;
			mDoneViewRid = R.drawable.ic_done_shopandact;
			setTheme(R.style.qa_ex_poi_shopping);
			break;

		default:
			break;
		}

	}

	private void initFooterView() {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		// The footer is inflated over the frame view, and its icons come from the ids set in
		// initPoiListTheme, so that must run first.
		getFrameView().addView(ViewUtil.inflateLayout(R.layout.item_dest_poilist_footer), lp);
		mLlFooterView = (LinearLayout) findViewById(R.id.llFooterView);
		findViewById(R.id.ivSort).setBackgroundResource(mSortViewRid);
		findViewById(R.id.ivFilter).setBackgroundResource(mFilterViewRid);
		findViewById(R.id.ivFilterDone).setBackgroundResource(mDoneViewRid);
		findViewById(R.id.ivSortDone).setBackgroundResource(mDoneViewRid);
		findViewById(R.id.rlPoiListFilter).setOnClickListener(this);
		findViewById(R.id.rlPoiListSort).setOnClickListener(this);

		// Hidden until the first non-empty result.
		ViewUtil.hideView(mLlFooterView);
	}

	/**
	 * 显示排序对话框
	 */
	private void initSortDialog() {
		mSortDialog = new QaListTitleDialog(this);
		mSortDialog.setTitleText(R.string.sort);
		mSortDialog.setTitleColor(getResources().getColor(R.color.qa_text_label));
		mSortDialog.setAdapter(initSortAdapter());
		mSortDialog.setCanceledOnTouchOutside(true);
		mSortDialog.setListOnItemClickListener(this);
		mSortDialog.show();
	}

	private BaseAdapter initSortAdapter() {
		PoiListSortAdapter adapter = new PoiListSortAdapter(this, mCategoryId);
		initSortData();
		// This rebuilds the sort keys and sets mPoiOrderby to the key at mCurrentPosition every
		// time the dialog opens, matching the highlight.
		mPoiOrderby = mSortDataKey.get(mCurrentPosition);
		adapter.setData(mSortDataType);
		adapter.setHighLight(mCurrentPosition);
		// Resyncs the sort-done mark with the position the dialog highlights.
		changeIvSortStatus(mCurrentPosition);

		return adapter;
	}

	private void initSortData() {
		mSortDataKey = new ArrayList<String>();
		mSortDataType = new ArrayList<String>();
		// Insertion order defines positions: SIMPLE mode gives intelligent, popular, hot; other
		// modes give intelligent, distance, popular, hot, so position 1 means popular in one and
		// distance in the other.
		mSortDataKey.add("intelligent");
		mSortDataType.add(getString(R.string.poilist_sort_smart));
        if(QaApplication.getOnWayManager().getMode() != OnWayManager.OnWayMode.SIMPLE){
            mSortDataKey.add("distance");
            mSortDataType.add(getString(R.string.poilist_sort_distance));
        }
		mSortDataKey.add("popular");
		mSortDataType.add(getString(R.string.poilist_sort_pop));
		mSortDataKey.add("hot");
		mSortDataType.add(getString(R.string.poilist_sort_hot));
	}

	/**
	 * 排序更改状态
	 */
	private void changeIvSortStatus(int position) {
		View iv = findViewById(R.id.ivSortDone);
		// Position 0 is the default intelligent sort, which shows no done mark.
		if (position == 0) {
			hideView(iv);
		} else {
			showView(iv);
		}

	}

	private void onPlantoViewClick() {
		// The network check comes first; logged-in users toggle at once, others go to login and
		// come back through REQUEST_CODE_LOGIN.
		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.toast_common_no_network);
		} else {
			if (QaApplication.getUserManager().isLogin()) {
				executePlanto();
			} else {
				LoginActivity.startLoginActivityForResult(this, REQUEST_CODE_LOGIN);
			}
		}
	}

	private void executePlanto() {
		// The task is keyed by the POI id parsed as an int (0 if it does not parse), so taps on
		// the same POI while its request runs are ignored.
		if (!isHttpTaskRunning(NumberUtil.parseInt(mPoiEntry.getId(), 0))) {
			boolean isPlanTo = mPoiEntry.isPlanto();
			// The row is flipped before the request; the listener sets the final state on failure.
			ChangeWanttoState(!isPlanTo);
			executeHttpTask(NumberUtil.parseInt(mPoiEntry.getId(), 0),
					DestPoiHtpUtil.getPoiFootprintPlantoChange(!isPlanTo, mOauthToken, mPoiEntry.getId()),
					new PoiWantJsonListener(Object.class, isPlanTo ? false : true));
		}
	}

	/**
	 * 初始化列表及头部 PoiListHeaderWidget
	 */
	private void initXListView() {
		XListView xlv = getListView();
		// The header click opens the deal list with a type number chosen by category: 1 for "78",
		// 3 for "147,148", 2 otherwise.
		PoiListHeaderWidget headerWidget = new PoiListHeaderWidget(this);
		headerWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
			@Override
			public void onWidgetViewClick(View view) {
				if (mCategoryId.equals("78")) {
					PoiDealListActivity.startActivity(OnWayPoiListActivity.this, mCityId, 1);
				} else if (mCategoryId.equals("147,148")) {
					PoiDealListActivity.startActivity(OnWayPoiListActivity.this, mCityId, 3);
				}else {
					PoiDealListActivity.startActivity(OnWayPoiListActivity.this, mCityId, 2);
				}

			}
		});
		xlv.addHeaderView(headerWidget.getContentView());
		headerWidget.initPoiListTheme(mCategoryId);
		xlv.setBackgroundResource(android.R.color.white);
		xlv.setAdapter(mAdapter);
		// Pages start at index 1 with 20 rows each.
		setPageStartIndex(1);
		setPageLimit(20);
	}

	/**
	 * 为XListView添加向上、向下滑动时底部工具栏的显示隐藏动画
	 * 
	 * @param xlv
	 */
	private void addAnimationForXLv(XListView xlv) {
		// Both listeners drive the footer: the touch listener on finger drags, the scroll listener
		// on changes of the first visible row.
		xlv.setOnTouchListener(new OwPoiListItemOnTouchListener());
		xlv.setOnScrollListener(new ItemOnScrollListener());
	}

	class ItemOnScrollListener implements AbsListView.OnScrollListener {
		int currentItem = 0;

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// When every row fits on screen nothing toggles and currentItem is not updated.
			if (visibleItemCount == totalItemCount) {

			} else {
				// A larger first visible index means the list moved down, so the footer hides; a
				// smaller one shows it again.
				if (firstVisibleItem - currentItem > 0) {// 前进,移出屏幕
					if (mLlFooterView.getVisibility() == View.VISIBLE) {
						hiddenToolBar();
					}

				} else if (firstVisibleItem - currentItem < 0) {
					if (mLlFooterView.getVisibility() == View.GONE)
						showToolBar();
				}
				currentItem = firstVisibleItem;
			}
		}
	}

	class OwPoiListItemOnTouchListener implements View.OnTouchListener {
		private int mStartY = 0;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			int currentY = (int) event.getY();
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mStartY = currentY;
				break;
			case MotionEvent.ACTION_MOVE:
				// For example, a move from y=300 to y=380 (80 past the 60 limit) only resets the
				// start; 300 to 315 (+15) shows the footer; 300 to 290 (-10) changes nothing
				// because it is not below -10.
				if (currentY - mStartY > 60 || currentY - mStartY < -60) { // 位移过大时只更新起点，不切换工具栏
					mStartY = currentY;
					return false;
				}
				if (currentY - mStartY > 10) {
					if (mLlFooterView.getVisibility() == View.GONE) {
						showToolBar();
					}
				} else if (currentY - mStartY < -10) {
					if (mLlFooterView.getVisibility() == View.VISIBLE) {
						hiddenToolBar();
					}
				}
				mStartY = currentY;
				break;
			default:
				break;
			}
			// Returning false lets the list still handle the event and scroll.
			return false;
		}

	}

	private void hiddenToolBar() {
		if (mLlFooterView != null && mLlFooterView.isShown()) {
			// The out animation is attached and the view goes GONE immediately; the handler clears
			// the animation after 300 ms.
			mLlFooterView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_poilist_filter_out));
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mLlFooterView.clearAnimation();
				}
			}, 300);
			mLlFooterView.setVisibility(View.GONE);
		}
	}

	private void showToolBar() {
		// isShown is false when the footer or any ancestor is not visible, so the in animation
		// runs only from a hidden state.
		if (mLlFooterView != null && !mLlFooterView.isShown()) {
			mLlFooterView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_poilist_filter_in));
			mLlFooterView.setVisibility(View.VISIBLE);
		}
	}

	private void removeAnimationForXLv(XListView xlv) {
		xlv.setOnTouchListener(null);
		xlv.setOnScrollListener(null);
	}

	@Override
	public void onSwipeRefresh() {
        // SIMPLE mode refreshes at once; otherwise isInTenMinute decides whether stored
        // coordinates are reused or a one-shot location is requested, with the refresh run only
        // after it succeeds.
        if(QaApplication.getOnWayManager().getMode() == OnWayManager.OnWayMode.SIMPLE){
            super.onSwipeRefresh();
        }else {
            if(QaApplication.getLocationUtil().isInTenMinute()){
                super.onSwipeRefresh();
            }else {
                QaApplication.getLocationUtil().getOnceLocation(new LocationUtil.QyerLocationListener() {

                    @Override
                    public void onLocationSuccess(BDLocation aMapLocation) {
                        if (LogMgr.isDebug()) {
                            LogMgr.d("~~request onLocation success, new loc："+aMapLocation);
                        }
                        getLoc(aMapLocation);
                        OnWayPoiListActivity.super.onSwipeRefresh();//定位成功再刷新列表
                    }

                    @Override
                    public void onLocationFailed(int errorCode) {
                        // On location failure the swipe indicator is stopped and a toast shown
                        // instead of loading.
                        abortSwipeRefresh();
                        ToastUtil.showToast("定位失败");
                    }

                });
            }
        }

    }

	/**
	 * The entry and want view are captured at construction, so a tap on another row before the
	 * response arrives does not redirect this update.
	 */
	class PoiWantJsonListener extends QyerJsonListener<Object> {

		private boolean isWant;
		private final PoiEntry entry = mPoiEntry;
		private final View wantDiv = mWantDiv;

		public PoiWantJsonListener(Class<?> clazz, boolean isWant) {
			super(clazz);
			this.isWant = isWant;
		}

		@Override
		public void onTaskResult(Object result) {
			// On success the requested state is stored, a toast is shown only when saving, and the
			// new state is broadcast; the row view was already flipped in executePlanto.
			entry.setPlanto(isWant);
			if (isWant) {
                onUmengEvent("Like(POIList)", mTitle);
				showToast(R.string.toast_collect_already);
			}
			// Only a toggle that followed login reloads the list; the flag is then reset for later
			// taps.
			if (isplanto == true) {
				executeFrameRefresh();
			}
			isplanto = false;
			QaIntentUtil.sendPoiPlantoUpdateBroadcast(OnWayPoiListActivity.this, entry.getId(),
					entry.isPlanto());

		}

		@Override
		public void onTaskFailed(int failedCode, String error) {
			// Failure code 2 keeps the requested state; any other code reverts it and shows the
			// matching failure toast.
			if (failedCode == 2) {
				entry.setPlanto(isWant);
			} else {
				entry.setPlanto(!isWant);
				showToast(isWant ? R.string.toast_collect_create_failed : R.string.toast_collect_cancel_failed);
			}
			if (isplanto == true) {
				executeFrameRefresh();
			}

			isplanto = false;

			// ChangeWanttoState reads the field, so the captured view is swapped in for the call
			// and the current one restored afterwards.
			View current = mWantDiv;
			mWantDiv = wantDiv;
			ChangeWanttoState(entry.isPlanto());
			mWantDiv = current;

		}

	}

	/**
	 * Only city and category are passed; sort and filter start empty and are set later on this
	 * screen.
	 */
	public static void startActivity(Activity activity, String cityId, String categoryId) {
		Intent intent = new Intent(activity, OnWayPoiListActivity.class);
		intent.putExtra(EX_KEY_CITY_ID, cityId);
		intent.putExtra(EX_KEY_CATEGORY_ID, categoryId);
		activity.startActivity(intent);
	}


}
