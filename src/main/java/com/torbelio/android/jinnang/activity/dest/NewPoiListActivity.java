/*
 * Shows a paged list of points of interest for one city, and can switch to the user's saved
 * ("planto") POIs of that city. Intent extras read in initData set the city, category, sort order
 * and mode, and onCreate then loads either the saved list through executeGetMyPlanto or the paged
 * list, whose request getXListViewRequest builds from mCityId, mCategoryId, mTagId and mOrderId.
 * The title, sort, category and tag pop-ups change those fields and then start a reload. Sorting
 * by distance (order 4) first runs a location lookup with a 15-second timeout. A broadcast
 * receiver keeps each row's saved flag in step, and toggling that flag changes the row icon at
 * once and puts it back on a non-server-defined error.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.autoscrollviewpager.BaseInfo;
import com.baidu.location.BDLocation;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.luck.picture.lib.permissions.RxPermissions;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.dest.NewPoiList.EntryEntity;
import com.torbelio.android.jinnang.activity.dest.map.CityPoiMapNewActivity;
import com.torbelio.android.jinnang.activity.dest.map.UserPlanToMapActivity;
import com.torbelio.android.jinnang.activity.search.SearchCategoryActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.adapter.dest.NewPoiListAdapter;
import com.torbelio.android.jinnang.bean.dest.CityFootprintPoi;
import com.torbelio.android.jinnang.bean.dest.PoiCategory;
import com.torbelio.android.jinnang.bean.dest.PoiDeal;
import com.torbelio.android.jinnang.bean.user.FootprintPoi;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.DestPoiHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil;
import com.torbelio.android.jinnang.utils.LocationUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.utils.QaViewUtil;
import com.torbelio.android.jinnang.view.HoriScrollView;
import com.torbelio.android.jinnang.view.PoiListHeaderView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.jinnang.window.pop.DealSequencePopWindow1;
import com.torbelio.android.jinnang.window.pop.PoiCategoryPopWindow;
import com.torbelio.android.lib.QyerErrorAction;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 城市下所有POI列表页
 *
 */
public class NewPoiListActivity extends QaHttpFrameXlvActivity<NewPoiList> implements OnItemViewClickListener,
		OnItemViewLongClickListener, UmengEvent {

	/**
	 * Opens the full list with the default order 1; categoryId also becomes the initial tag, so
	 * the first request sends no separate tag.
	 */
	public static void startActivityForCity(Activity activity, String cityId, String categoryId, String cityName) {
		Intent intent = new Intent(activity, NewPoiListActivity.class);
		intent.putExtra("cityId", cityId);
		intent.putExtra("categoryId", categoryId);
		intent.putExtra("cityName", cityName);
		activity.startActivity(intent);
	}

	/**
	 * Same as startActivityForCity but passes orderId 4, so the list opens sorted by distance and
	 * getXListViewRequest sends "4" as the order.
	 */
	public static void startActivityForDistance(Activity activity, String cityId, String categoryId, String cityName) {
		Intent intent = new Intent(activity, NewPoiListActivity.class);
		intent.putExtra("cityId", cityId);
		intent.putExtra("categoryId", categoryId);
		intent.putExtra("cityName", cityName);
		intent.putExtra("orderId", 4);
		activity.startActivity(intent);
	}

	/**
	 * Opens the screen in saved mode; note that cityName comes before categoryId here, unlike the
	 * other two starters.
	 */
	public static void startActivityForPlanto(Activity activity, String cityId, String cityName, String categoryId) {
		Intent intent = new Intent(activity, NewPoiListActivity.class);
		intent.putExtra("cityId", cityId);
		intent.putExtra("cityName", cityName);
		intent.putExtra("isForPlanto", true);
		intent.putExtra("categoryId", categoryId);
		activity.startActivity(intent);
	}

	/**
	 * Sort order 1 to 4, matching the ItemTitle values in mSequenceData; the sort pop-up is
	 * indexed with mOrderId - 1.
	 */
	private int mOrderId = 1;
	private String mCityId;
	private String mCategoryId;
	/**
	 * When equal to mCategoryId the request sends no tag; it differs only after the category
	 * pop-up picks a sub-tag.
	 */
	private String mTagId;
	private String mCityName;
	private PoiListHeaderView mHeader;
	private HoriScrollView<NewPoiList.TagsEntity> mHeaderView;
	/**
	 * True while the saved list is shown; it decides the map target, the click statistics,
	 * long-click handling and how the tip view retries.
	 */
	private boolean isForPlanto;
	/** 搜索view */
	private View mHeaderSearchView;
	/** POI综合排序 */
	private ArrayList<ItemTitle> mSequenceData;
	private DealSequencePopWindow1<ItemTitle> mSequencePw;
	private ImageView mIvSort;

	/**
	 * Two title choices: value 1 is the full list, value 2 opens the favourites screen.
	 */
	private ArrayList<ItemTitle> mTitleData;
	private DealSequencePopWindow1<ItemTitle> mTitlePw;
	private PopupWindow mLoadingPw;
	private TextView mTvTitleMain;

	private PoiCategoryPopWindow mCategoryPw;
	/**
	 * Kept so that dismissing the loading pop-up can abort this request.
	 */
	private QyerRequest mCategoryRequest;
	/**
	 * Null until the first category fetch succeeds; after that showCategoryPop reuses it without
	 * another request.
	 */
	private ArrayList<PoiCategory> mCategoryAll;

	private NewPoiListAdapter mAllAdapter;
	/**
	 * Taken from the latest list response; the add button in the search header does nothing while
	 * it is empty.
	 */
	private String addPoi_contrib_link;
	private ImageView mIvMap;
	/**
	 * Icon of the row last tapped; changeWanttoState and executePlanto update this view.
	 */
	private ImageView mIvPlanTo;
	/**
	 * Row of the last click or long click; executePlanto reads it, so it must be set before any
	 * toggle, including the one retried after login.
	 */
	private NewPoiList.EntryEntity mEntryEntity;
	private View mViewEmpty;

	/** 登录后添加到想去 */
	private static final int REQUEST_CODE_LOGIN_PLANTO = 102;

	/** 登录后进入收藏页 */
	private static final int REQUEST_CODE_LOGIN_MY_PLANTO = 104;

	/**
	 * Pages start at 1 and hold 10 entries each.
	 */
	private static final int REQUEST_PAGE_START_INDEX = 1;
	private static final int REQUEST_PAGE_COUNT = 10;

	/**
	 * Divider inside the category bar, used as the anchor for the category and loading pop-ups.
	 */
	private View vSplit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		setSwipeRefreshEnable(false);
		setPageStartIndex(REQUEST_PAGE_START_INDEX);
		setPageLimit(REQUEST_PAGE_COUNT);
		getExDecorView().setBackgroundResource(R.color.white);

		// isForPlanto was filled from the intent by initData; the saved list is fetched whole
		// instead of through the paged refresh.
		if (isForPlanto) {
			executeGetMyPlanto();
		} else {
			launchRefreshOnly();
		}

		// Paired with the unregister in onDestroy, so the receiver lives exactly as long as the
		// screen.
		registerBroadcast();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unrigisterBroadcast();
	}

	// 注册接受广播
	private void registerBroadcast() {
		IntentFilter filter = new IntentFilter();
		// Only saved-state updates are received; mReceiver reads their poiId and plantoState
		// extras.
		filter.addAction("android.qa.intent.action.planto.update");
		registerReceiver(mReceiver, filter);
	}

	// 注销广播
	private void unrigisterBroadcast() {
		unregisterReceiver(mReceiver);
	}

	// 广播接受
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				// filterNull gives a non-null id so equals cannot throw; row ids are compared as
				// strings, so id 123 matches "123".
				String poiId = TextUtil.filterNull(intent.getStringExtra("poiId"));
				boolean planToState = intent.getBooleanExtra("plantoState", false);
				List<NewPoiList.EntryEntity> data = mAllAdapter.getData();
				if (CollectionUtil.isNotEmpty(data)) {
					for (NewPoiList.EntryEntity entry : data) {
						if (poiId.equals(entry.getId() + "")) {
							entry.setPlanto(planToState);
							mAllAdapter.notifyDataSetChanged();
							// Stops at the first match, so only one row per POI id is updated.
							break;
						}
					}
				}
			}
		}
	};

	@Override
	protected void initData() {
		Intent intent = getIntent();
		mCityId = intent.getStringExtra("cityId");
		mCategoryId = intent.getStringExtra("categoryId");
		// Starting with the tag equal to the category makes the first request send no tag
		// parameter.
		mTagId = mCategoryId;

		// Defaults to 1 (overall order) when the extra is missing, as with startActivityForCity.
		mOrderId = intent.getIntExtra("orderId", 1);
		mCityName = intent.getStringExtra("cityName");

		isForPlanto = intent.getBooleanExtra("isForPlanto", false);

		// 标题切换数据
		if (mTitleData == null) {
			mTitleData = new ArrayList<>(2);
			mTitleData.add(new ItemTitle("全部目的地", 1));
			mTitleData.add(new ItemTitle("我收藏的目的地", 2));
		}
		// 排序方式数据
		if (mSequenceData == null) {
			mSequenceData = new ArrayList<>(4);
			mSequenceData.add(new ItemTitle("综合排序", 1));
			mSequenceData.add(new ItemTitle("去过最多", 2));
			mSequenceData.add(new ItemTitle("评价最好", 3));
			mSequenceData.add(new ItemTitle("离我最近", 4));
		}
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView();

		mIvSort = addTitleRightImageView(R.drawable.ic_search_sort_black, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Maps the order to a row index, e.g. order 4 (nearest first) highlights row 3.
				mSequencePw.setSelection(mOrderId - 1);
				mSequencePw.setTypeData(mSequenceData);
				mSequencePw.showAsDropDown(getTitleView());
				// 友盟统计
				onUmengEvent("Sort(POIList)");

			}
		});
		// INVISIBLE rather than GONE keeps the icon's space so the title layout does not shift in
		// saved mode.
		mIvSort.setVisibility(isForPlanto ? View.INVISIBLE : View.VISIBLE);
		((LinearLayout.LayoutParams) mIvSort.getLayoutParams()).rightMargin = -DensityUtil.dip2px(10);

		mIvMap = addTitleRightImageView(R.drawable.ic_poi_map_black_20, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The saved list opens the saved-POI map; the full list opens the city map
				// filtered by the current category.
				if (isForPlanto) {
					onUmengEvent("Map_WishToList");
					UserPlanToMapActivity.startActivity(NewPoiListActivity.this, mCityName, null, mCityId);
				} else {
					onUmengEvent("Map_POIList");
					CityPoiMapNewActivity.startActivityByCategoryId(NewPoiListActivity.this, mCityName, mCityId,
							mCategoryId);
				}
			}
		});

		// TitleView
		LinearLayout llDestinationTitle = (LinearLayout) getLayoutInflater().inflate(R.layout.view_title_dropdown,
				null);
		// The inflated layout is expected to hold the main title at child 0 and the city name at
		// child 1.
		mTvTitleMain = (TextView) llDestinationTitle.getChildAt(0);
		mTvTitleMain.setText((isForPlanto ? mTitleData.get(1) : mTitleData.get(0)).getTitle());
		((TextView) llDestinationTitle.getChildAt(1)).setText(mCityName);
		llDestinationTitle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The title pop-up and its listeners are created on the first tap only; later taps
				// just refresh selection and data.
				if (null == mTitlePw) {
					// 友盟统计
					onUmengEvent("SwitchList");

					mTitlePw = new DealSequencePopWindow1<>(NewPoiListActivity.this);
					mTitlePw.setAnimationStyle(R.style.anim_pop_window_drop_down);
					mTitlePw.setOnDismissListener(new PopupWindow.OnDismissListener() {
						@Override
						public void onDismiss() {
							// Dismissing restores the down arrow that the click handler swapped
							// for an up arrow.
							Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_black_down_big);
							drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
							mTvTitleMain.setCompoundDrawables(null, null, drawable, null);
						}
					});
					mTitlePw.setOnItemClickListener(new DealSequencePopWindow1.OnCateTypeItemClick<ItemTitle>() {
						@Override
						public void onItemClick(ItemTitle vo) {
							mTitlePw.dismiss();
							// 更新主标题
							mTvTitleMain.setText(vo.getTitle());
							// 重新请求网络
							if (vo.value == 1) {
								onUmengEvent("AllPOI_POIList");
								hideEmptyView();
								switchPoiList();
								launchRefreshOnly();
							} else {
								onUmengEvent("WishTo_POIList");
								// 没有登录时，首先登录
								if (QaApplication.getUserManager().isLogin()) {
									CityDetailFavActivity.startActivity(NewPoiListActivity.this, mCityId);
								} else {
									LoginActivity.startLoginActivityForResult(NewPoiListActivity.this,
											REQUEST_CODE_LOGIN_MY_PLANTO);
								}
							}
						}
					});
				}
				// Highlights the row that matches the current mode.
				mTitlePw.setSelection(isForPlanto ? 1 : 0);
				mTitlePw.setTypeData(mTitleData);
				mTitlePw.showAsDropDown(getTitleView());

				Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_black_up_big);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				mTvTitleMain.setCompoundDrawables(null, null, drawable, null);
			}
		});
		addTitleMiddleView(llDestinationTitle);
	}

	/** 切换到收藏POI页面 */
	private void switchMyPlanto() {
		// Hides the sort icon and category bar, drops the 46dp top padding reserved for the bar
		// and removes the search and tag headers; it loads nothing itself, so the caller must
		// fetch the saved list.
		isForPlanto = true;
		ViewUtil.hideView(mIvSort);
		ViewUtil.goneView(mHeader.getContentView());

		getFrameView().setPadding(0, 0, 0, 0);
		removeHeaderView();
	}

	/** 切换到全部POI页面 */
	private void switchPoiList() {
		isForPlanto = false;

		ViewUtil.showView(mIvSort);
		ViewUtil.showView(mIvMap);
		ViewUtil.showView(mHeader.getContentView());

		// A count of exactly one means only the first header is present and the search and tag
		// headers were removed, so they are added back; the check prevents adding them twice.
		if (getListView().getHeaderViewsCount() == 1) {
			// 46dp matches the height reserved for the category bar that initSelectionBar lays
			// over the list.
			getFrameView().setPadding(0, DensityUtil.dip2px(46), 0, 0);
			if (mHeaderSearchView != null) {
				getListView().addHeaderView(mHeaderSearchView);
			}
			if (mHeaderView != null) {
				getListView().addHeaderView(mHeaderView);
			}
		}

	}

	@Override
	protected void initContentView() {
		// The adapter reports clicks and long clicks back to this activity, which dispatches them
		// by the view that was hit.
		mAllAdapter = new NewPoiListAdapter();
		mAllAdapter.setOnItemViewClickListener(this);
		mAllAdapter.setOnItemViewLongClickListener(this);
		setAdapter(mAllAdapter);

		// initSelectionBar sets vSplit, which the category and loading pop-ups later use as their
		// anchor.
		initSequenceWindow();
		initSelectionBar();
		initDataEmptyView();

		// 搜索view
		mHeaderSearchView = QaViewUtil.getSearchEditUIViewWithRight(null, R.drawable.ic_add_search_poi,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SearchCategoryActivity.startActivityWithDesOrPoi(NewPoiListActivity.this, "poi", mCityId);
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (QaApplication.getUserManager().isLogin()) {
							// A contribution link from the last response is required; without one
							// the tap is ignored.
							if (TextUtil.isNotEmpty(addPoi_contrib_link)) {
								ActivityUrlUtil.startActivityByHttpUrl(NewPoiListActivity.this, addPoi_contrib_link);
							}
						} else {
							LoginActivity.startActivity(NewPoiListActivity.this);
						}
					}
				});
		mHeaderSearchView.setBackgroundResource(R.color.qa_bg_app_main);
		// Asking for location permission here means a grant can start a lookup right away through
		// getLocation.
		checkPermissions();
	}

	/** 初始化排序筛选框 */
	private void initSequenceWindow() {
		mSequencePw = new DealSequencePopWindow1<>(NewPoiListActivity.this);
		mSequencePw.setAnimationStyle(R.style.anim_pop_window_drop_down);
		mSequencePw.setOnItemClickListener(new DealSequencePopWindow1.OnCateTypeItemClick<ItemTitle>() {
			@Override
			public void onItemClick(ItemTitle item) {
				mSequencePw.dismiss();
				mOrderId = item.value;
				// Orders 1 to 3 reload at once; order 4 first needs a position, and the reload
				// then starts from the location success callback.
				if (1 == item.value) {
					onUmengEvent("SortOverall_POIList");
				} else if (2 == item.value) {
					onUmengEvent("SortBeento_POIList");
				} else if (3 == item.value) {
					onUmengEvent("SortGrade_POIList");
				} else if (4 == item.value) {
					onUmengEvent("SortDistance_POIList");
					getLocation();
					return;
				}
				launchRefreshOnly();
			}
		});
	}

	/** 移除头部view */
	private void removeHeaderView() {
		// The count check keeps the first header in place; the tag strip goes first and the search
		// view second, with the count checked again before each removal so that exactly one header
		// remains.
		if (getListView().getHeaderViewsCount() > 1 && mHeaderView != null) {
			getListView().removeHeaderView(mHeaderView);
		}
		if (getListView().getHeaderViewsCount() > 1 && mHeaderSearchView != null) {
			getListView().removeHeaderView(mHeaderSearchView);
		}
	}

	/** 初始化筛选框 */
	private void initSelectionBar() {
		mHeader = new PoiListHeaderView(this, View.inflate(NewPoiListActivity.this, R.layout.view_poi_list_header,
				null));
		mHeader.setSelection(mCategoryId);
		mHeader.setOnDealTitleClickListner(new PoiListHeaderView.onDealListTitleClickListner() {
			@Override
			public void onItemClick(String vo) {
				// "more" opens the full category pop-up, fetching the categories the first time;
				// any other value is a category id picked straight from the bar.
				if ("more".equals(vo)) {
					if (mCategoryAll == null) {
						executeGetCategoryAll();
					} else {
						showCategoryPop();
					}
				} else {
					// Removing the headers makes getListOnInvalidateContent rebuild the search
					// view and the tag strip from the new response.
					removeHeaderView();
					mCategoryId = vo;
					mTagId = vo;
					launchRefreshOnly();
				}
			}
		});
		View headerView = mHeader.getContentView();
		headerView.setVisibility(isForPlanto ? View.GONE : View.VISIBLE);
		vSplit = headerView.findViewById(R.id.vSplit);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, getTitleView().getId());
		// The bar is placed under the title at index 0 of the decor view, on top of the list; the
		// frame padding of 46dp keeps the list from starting behind it.
		getExDecorView().addView(headerView, 0, params);
		getFrameView().setPadding(0, isForPlanto ? 0 : DensityUtil.dip2px(46), 0, 0);
	}

	@Override
	protected boolean invalidateContent(NewPoiList content) {
		// Builds or rebuilds the headers, hands the entries to the list and stores the
		// contribution link from the same response.
		List<EntryEntity> list = getListOnInvalidateContent(content);
		invalidateXListView(list, false);
		addPoi_contrib_link = content.getPoi_contrib_link();

		// 定位到头部位置
		getListView().setSelection(2);
		// Returns false when the entry list is null or empty.
		return !CollectionUtil.isEmpty(list);
	}

	@Override
	protected List<NewPoiList.EntryEntity> getListOnInvalidateContent(NewPoiList content) {
		// 更新头部view
		if (getListView().getHeaderViewsCount() == 1) {
			if (mHeaderSearchView != null) {
				getListView().addHeaderView(mHeaderSearchView);
			}
			if (CollectionUtil.isNotEmpty(content.getTags())) {
				mHeaderView = new HoriScrollView<>(NewPoiListActivity.this);
				mHeaderView.setHorizontalScrollBarEnabled(false);
				mHeaderView.setOnItemClickListener(new HoriScrollView.OnItemClickListener<NewPoiList.TagsEntity>() {
					@Override
					public void onItemClick(NewPoiList.TagsEntity tagsentity) {
						// 友盟统计
						onUmengEvent("RecommTag_POIList");

						// Type 1 tags open a category list for this city; every other type opens a
						// subject page for the tag link.
						if (tagsentity.getType() == 1) {
							PoiCateListActivity.startActivity(NewPoiListActivity.this, mCityId, tagsentity.getLink(),
									tagsentity.getTitle());
						} else {
							SubjectDetailActivity.startActivity(NewPoiListActivity.this, tagsentity.getLink(),
									tagsentity.getTitle());
						}
					}
				});
				// Tag images are laid out at 130 by 66 dp.
				mHeaderView.invalidateImgView(content.getTags(), DensityUtil.dip2px(130), DensityUtil.dip2px(66));
				getListView().addHeaderView(mHeaderView);
			}
		}

		// 按距离排序时附近没有结果，恢复综合排序
		if (isLocate) {
			if (CollectionUtil.isEmpty(content.getEntry())) {
				showToast("100km以内没有找到你想要的");
				mOrderId = mSequenceData.get(0).value;
				mSequencePw.setSelection(mOrderId - 1);

			}
			isLocate = false;
		}

		// The map icon is shown only while the response has entries.
		if (CollectionUtil.isEmpty(content.getEntry())) {
			hideView(mIvMap);
		} else {
			showView(mIvMap);
		}

		return content.getEntry();
	}

	@Override
	protected Request<NewPoiList> getRequest() {
		return getXListViewRequest(getPageStartIndex(), getPageLimit());
	}

	@Override
	protected Request<NewPoiList> getXListViewRequest(int start, int count) {
		// The tag is sent only when it differs from the category: category "78" with tag "78"
		// sends null, with tag "12" sends "12"; a null tag also sends null.
		return QyerReqFactory.newGet(HttpApi.URL_GET_POI_LIST, NewPoiList.class, DestHtpUtil.getNewPoiListParams(start,
				count, mCityId, mCategoryId, Integer.toString(mOrderId), null, mTagId != null
						&& mTagId.equals(mCategoryId) ? null : mTagId), DestHtpUtil.getBaseHeader());
	}

	@Override
	protected void showEmptyTip() {
		super.showEmptyTip();
		getTipView().getmContent().setText("世界那么大，都没有你想要的！\n重新筛选试试吧~");
	}

	/** 获取目的地的分类 */
	private void executeGetCategoryAll() {
		// The category list is fetched once per screen, with the loading pop-up shown while the
		// request is subscribed.
		mCategoryRequest = QyerReqFactory.newGet(DestHtpUtil.URL_GET_POI_CATEGORY, PoiCategory.class, DestHtpUtil
				.getPoiCategoryParams2(mCityId, false), DestHtpUtil.getBaseHeader());

		JoyHttp.getLauncher().launchRefreshOnly(mCategoryRequest).doOnSubscribe(new Action0() {
			@Override
			public void call() {
				showLoadingPop();
			}
		}).subscribe(new Action1<ArrayList<PoiCategory>>() {
			@Override
			public void call(ArrayList<PoiCategory> entries) {
				hideLoadingPop();
				mCategoryAll = entries;
				showCategoryPop();
			}
		}, new QyerErrorAction() {
			@Override
			public void call(Throwable throwable) {
				// Hiding the pop-up also fires its dismiss listener, which aborts
				// mCategoryRequest.
				hideLoadingPop();
				super.call(throwable);
			}

			@Override
			public void call(JoyError error) {
				super.call(error);
			}
		});
	}

	/** 我收藏的目的地 */
	private void executeGetMyPlanto() {
		// Fetches every saved POI of this user in this city in one unpaged request and converts
		// each FootprintPoi into an EntryEntity so the same adapter can show it.
		QyerRequest request = QyerReqFactory.newGet(UserHtpUtil.URL_USER_WANTGO_POI, CityFootprintPoi.class,
				UserHtpUtil.getWantGoPoisList(QaApplication.getUserManager().getUserId(), mCityId,

				null), UserHtpUtil.getBaseHeader());
		JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
			@Override
			public void call() {
				// Clears any earlier failure tip before showing the loading state.
				hideErrorTip();
				showLoading();
			}
		}).subscribe(new Action1<CityFootprintPoi>() {
			@Override
			public void call(CityFootprintPoi content) {
				List<FootprintPoi> footprintPois = content.getPoi_list();
				if (CollectionUtil.isNotEmpty(footprintPois)) {
					ArrayList<EntryEntity> list = new ArrayList<>(footprintPois.size());
					for (FootprintPoi bean : footprintPois) {
						EntryEntity entity = new EntryEntity();
						entity.setId(bean.getId());
						entity.setChinesename(bean.getCnname());
						entity.setEnglishname(bean.getEnname());
						entity.setPhoto(bean.getPhoto());
						entity.setBeennumber(bean.getBeenstr());
						entity.setHas_mguide(bean.isHas_mguide());
						entity.setGrade(bean.getRanking());
						entity.setRank(bean.getRank());
						entity.setDistance(bean.getDistance());
						entity.setPlanto(-1);
						entity.setCatename(bean.getCate_info());
						entity.setRecommend(bean.getRecommend());

						// 优惠信息
						ArrayList<EntryEntity.DiscountsEntity> discountList = new ArrayList<EntryEntity.DiscountsEntity>(
								bean.getDiscount().size());
						for (PoiDeal dealBean : bean.getDiscount()) {
							EntryEntity.DiscountsEntity dealEntity = new EntryEntity.DiscountsEntity();
							// The deal id arrives as a string and is parsed here; a non-numeric id
							// throws NumberFormatException inside this subscriber.
							dealEntity.setId(Integer.valueOf(dealBean.getId()));
							dealEntity.setTitle(dealBean.getTitle());
							dealEntity.setPrice(dealBean.getPrice());
							dealEntity.setPriceoff(dealBean.getPriceoff());
							discountList.add(dealEntity);
						}
						entity.setDiscounts(discountList);
						list.add(entity);
					}
					// Replaces the adapter data directly, bypassing the paged invalidate path, so
					// no headers are rebuilt in saved mode.
					mAllAdapter.setData(list);
					mAllAdapter.notifyDataSetChanged();
					ViewUtil.showView(mIvMap);
				} else {
					// An empty saved list shows the custom empty view and hides the map icon
					// instead of the frame's empty tip.
					showEmptyView();
					ViewUtil.hideView(mIvMap);
				}
				hideLoading();
			}
		}, new QyerErrorAction() {
			@Override
			public void call(Throwable throwable) {
				hideLoading();
				showErrorTip();
				super.call(throwable);
			}

			@Override
			public void call(JoyError error) {
				super.call(error);
			}
		});
	}

	@Override
	protected void onFrameTipViewClick() {
		// In saved mode a tap retries only when the failed tip with an image is showing and the
		// network is on.
		if (isForPlanto) {
			if (getFrameTipView().getDrawable() != null && isFailedTipView()) {
				if (DeviceUtil.isNetworkDisable()) {
					showToast(R.string.toast_common_no_network);
				} else {
					switchMyPlanto();
					executeGetMyPlanto();
				}
			}
		} else if (isLocate) {
			getLocation();
		} else {
			super.onFrameTipViewClick();
		}
	}

	/** 品类菜单 */
	private void showCategoryPop() {
		// The pop-up is built once from the cached categories; later calls only update its
		// selection before showing it.
		if (mCategoryPw == null) {
			mCategoryPw = new PoiCategoryPopWindow(this);
			mCategoryPw.setAnimationStyle(R.style.anim_pop_window_drop_down);
			mCategoryPw.updateData(mCategoryAll);
			mCategoryPw.setOnDataAttachListener(new PoiCategoryPopWindow.OnDataAttachListener() {
				@Override
				public void onDataAttach(String cateId, String tagId) {
					// A tag equal to the category means a top-level category, which the bar can
					// select directly; otherwise the bar marks "more".
					if (tagId != null && tagId.equals(cateId)) {
						mHeader.setSelection(cateId);
					} else {
						mHeader.setSelection("more");
					}
					mCategoryPw.dismiss();
					removeHeaderView();
					mCategoryId = cateId;
					mTagId = tagId;
					launchRefreshOnly();
				}
			});
			mCategoryPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					onUmengEvent("FilterMoreCateCancel_POIList");
				}
			});
		}
		mCategoryPw.setSelection(mCategoryId, mTagId);
		mCategoryPw.showAsDropDown(vSplit);
	}

	private void showLoadingPop() {
		if (mLoadingPw == null) {
			View contentView = getLayoutInflater().inflate(R.layout.view_deal_pop_loading, null);
			// Full screen width, 45dp tall; being focusable and outside-touchable lets a tap
			// outside dismiss it, which aborts the category request through the dismiss listener.
			mLoadingPw = new PopupWindow(contentView, DeviceUtil.getScreenWidth(), DensityUtil.dip2px(45));
			mLoadingPw.setAnimationStyle(R.style.anim_pop_window_drop_down);
			mLoadingPw.setFocusable(true);
			mLoadingPw.setOutsideTouchable(true);
			mLoadingPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					// This also runs after a successful fetch, since hideLoadingPop dismisses the
					// pop-up once the data has arrived.
					JoyHttp.abort(mCategoryRequest);
				}
			});
		}
		mLoadingPw.showAsDropDown(vSplit);
	}

	private void hideLoadingPop() {
		if (mLoadingPw != null) {
			mLoadingPw.dismiss();
		}
	}

	@Override
	public void onItemViewClick(int position, View v) {
		// Dispatches by the view hit: an ImageView toggles the saved flag, the deal area opens the
		// first discount, and anything else opens the POI detail page.
		mEntryEntity = mAllAdapter.getItem(position);
		if (mEntryEntity == null) {
			return;
		}

		if (v instanceof ImageView) {
			mIvPlanTo = (ImageView) v;
			onPlantoViewClick();
		} else if (v.getId() == R.id.llDealDiv1) {
			if (CollectionUtil.isNotEmpty(mEntryEntity.getDiscounts())) {
				// 跳转到折扣详情页
				String dealId = String.valueOf(mEntryEntity.getDiscounts().get(0).getId());
				if (TextUtil.isNotEmpty(dealId)) {
					DealDetailActivity.startActivity(NewPoiListActivity.this, dealId);
				}
			}
		} else {
			// 友盟统计
			onUmengEvent(isForPlanto ? "POIDetail_WishToList" : "POIDetail_POIList");
			// 去详情
			PoiDetailActivity.startActivity(this, Integer.toString(mEntryEntity.getId()));
		}
	}

	@Override
	public void onItemViewLongClick(int position, View v) {
		// Long click only works in saved mode, where it offers to remove the POI from the list.
		if (!isForPlanto) {
			return;
		}

		mEntryEntity = mAllAdapter.getItem(position);
		if (mEntryEntity == null) {
			return;
		}

		showDeleteDialog();
	}

	private void onPlantoViewClick() {
		// 没网断开处理
		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.toast_common_no_network);
			return;
		}

		if (QaApplication.getUserManager().isLogin()) {
			executePlanto();
		} else {
			LoginActivity.startLoginActivityForResult(this, REQUEST_CODE_LOGIN_PLANTO);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After logging in for a toggle, the stored row and icon are toggled again and the list is
		// reloaded to pick up the logged-in state.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_LOGIN_PLANTO) {
				executePlanto();
				launchRefreshOnly();
			} else if (requestCode == REQUEST_CODE_LOGIN_MY_PLANTO) {// 登录成功后跳转到收藏页面
				CityDetailFavActivity.startActivity(NewPoiListActivity.this, mCityId);
				finish();
			}
		}
	}

	/** 添加至want to去或取消want to去请求 */
	private void executePlanto() {
		// The tag is built from the class name and the POI id, so a second toggle of the same POI
		// is ignored while the first request is running.
		String tag = QaTextUtil.createCustomJoyHttpTag(this.getClass().getSimpleName(), mEntryEntity.getId() + "");
		if (JoyHttp.isRequestLaunched(tag)) {
			return;
		}

		// The row, its icon and the old state are copied into finals because mEntryEntity and
		// mIvPlanTo can change before the response arrives.
		final boolean isPlanTo = mEntryEntity.isPlanto();
		final EntryEntity entryEntity = mEntryEntity;
		final ImageView ivPlanTo = mIvPlanTo;

		// 友盟统计
		if (isForPlanto && isPlanTo) {
			onUmengEvent("Dislike_WishToList");
		}
		onUmengEvent(isPlanTo ? "Like_POIList" : "Dislike_POIList");

		// The icon flips at once; the error handler below sets it back to the real state.
		changeWanttoState(!isPlanTo);

		// A row that is not saved gets a create request; a saved row gets a remove request.
		QyerRequest requst = QyerReqFactory.newPost(
				!isPlanTo ? DestPoiHtpUtil.URL_POI_FOOTPRINT_CREATE : DestPoiHtpUtil.URL_POI_FOOTPRINT_REMOVE,
				Object.class, DestPoiHtpUtil.getPoiFootprintPlantoChangeParams(QaApplication.getUserManager()
						.getUserToken(), Integer.toString(mEntryEntity.getId())), DestPoiHtpUtil.getBaseHeader());
		JoyHttp.getLauncher().launchRefreshOnly(requst, tag).subscribe(new Action1<Object>() {
			@Override
			public void call(Object entry) {
				// The row flag changes only after success; the broadcast then carries the new
				// state, which this screen's own receiver also applies.
				entryEntity.setPlanto(!isPlanTo);
				// Toast提示内容
				if (!isPlanTo) {
					showToast(R.string.toast_collect_already);
				}
				// 广播通知其它页面更新收藏状态
				QaIntentUtil.sendPoiPlantoUpdateBroadcast(NewPoiListActivity.this, Integer.toString(entryEntity
						.getId()), entryEntity.isPlanto());
				// Set by the delete dialog, so the saved list is fetched again to drop the removed
				// row; it is cleared after each successful toggle.
				if (needReload) {
					executeGetMyPlanto();
				}
				needReload = false;
			}
		}, new QyerErrorAction() {
			@Override
			public void call(Throwable throwable) {
				super.call(throwable);
			}

			@Override
			public void call(JoyError error) {
				super.call(error);
				// A server-defined error is taken as the change having happened, so the flag is
				// flipped; any other error restores the old flag and shows a toast unless the
				// request was cancelled.
				if (error.isServerDefinedError()) {
					entryEntity.setPlanto(!isPlanTo);
				} else {
					entryEntity.setPlanto(isPlanTo);
					if (!error.isCancelCaused()) {
						showToast(!isPlanTo ? R.string.toast_collect_create_failed : R.string.toast_collect_cancel_failed);
					}
				}
				// The icon is set from the final flag so it matches the row after either outcome.
				if (ivPlanTo != null) {
					ivPlanTo.setSelected(entryEntity.isPlanto());
				}
			}
		});
	}

	/**
	 * Selected means saved; only the last tapped row icon is changed.
	 */
	public void changeWanttoState(boolean wantgo) {
		if (mIvPlanTo != null) {
			mIvPlanTo.setSelected(wantgo);
		}
	}

	/**
	 * Item for the title and sort pop-ups; value is the choice id, and for sort items it is also
	 * the order id sent to the server.
	 */
	static class ItemTitle implements BaseInfo {
		public String title = "";
		public int value = 1;

		public ItemTitle(String title, int value) {
			this.title = title;
			this.value = value;
		}

		@Override
		public String getTitle() {
			return this.title;
		}
	}

	/**
	 * True only between confirming a delete and the next successful toggle.
	 */
	private boolean needReload;

	private void showDeleteDialog() {
		QaDialogUtil.getCommonDeleteDialog(this, new QaBaseDialog.OnViewClickListener() {
			@Override
			public void onViewClick(QaBaseDialog dialog, View v) {
				// The confirmed delete is an ordinary toggle of the long-clicked row, with
				// needReload set first so the list is refreshed afterwards.
				dialog.dismiss();
				needReload = true;
				onPlantoViewClick();
			}
		}).show();
	}

	private void initDataEmptyView() {
		// Built once and kept invisible in the frame; its texts use mCityName, so initData must
		// already have run.
		mViewEmpty = getLayoutInflater().inflate(R.layout.view_my_planto_empty, null);
		((TextView) mViewEmpty.findViewById(R.id.tvNotCollectDest)).setText(getString(R.string.fmt_not_collect_dest,
				mCityName));
		((TextView) mViewEmpty.findViewById(R.id.tvCheckDest)).setText(getString(R.string.fmt_checkout_dest_click,
				mCityName));
		TextView mVSetRemind = (TextView) mViewEmpty.findViewById(R.id.tvSetRemind);
		mVSetRemind.setText(getString(R.string.fmt_checkout_dest, mCityName));
		getFrameView().addView(mViewEmpty);
		mViewEmpty.setVisibility(View.INVISIBLE);
		// The link in the empty view switches back to the full list and reloads it.
		mVSetRemind.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mTvTitleMain.setText(mTitleData.get(0).getTitle());
				hideEmptyView();
				switchPoiList();
				launchRefreshOnly();
			}
		});
	}

	private void showEmptyView() {
		showView(mViewEmpty);
	}

	private void hideEmptyView() {
		hideView(mViewEmpty);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The title follows the mode again when the screen returns, e.g. after picking the saved
		// entry, which opened another screen while isForPlanto stayed false.
		if (mTvTitleMain != null && mTitleData != null && mTitleData.size() > 1) {
			mTvTitleMain.setText((isForPlanto ? mTitleData.get(1) : mTitleData.get(0)).getTitle());
		}
	}

	// ------------------------locate------------------------------------
	private LocationUtil.QyerLocationListener mQyerLocationListener = new LocationUtil.QyerLocationListener() {
		@Override
		public void onLocationSuccess(BDLocation location) {
			// A null location goes down the failure path, which stops the timer and, for a list sorted
			// by distance, shows the failed state.
			if (location == null) {
				// A null location goes down the failure path, which stops the timer and, for a
				// list sorted by distance, shows the failed state.
				onLocationFailed(-1);
			} else {
				if (LogMgr.isDebug()) {
					LogMgr.e("daisw", "success # lat: " + location.getLatitude() + " lon: " + location.getLongitude());
				}
				// Marks the lookup done and cancels the timeout before reloading, so the timeout
				// cannot report a failure later.
				mTaskRunning = false;
				mHandler.removeCallbacks(mLocationRunnable);
				// In saved mode the saved list is fetched again and isLocate is cleared here,
				// since that path never checks it.
				if (isForPlanto) {
					isLocate = false;
					executeGetMyPlanto();
				} else {
					launchRefreshOnly();
				}
			}
		}

		@Override
		public void onLocationFailed(int errorCode) {
			if (LogMgr.isDebug()) {
				LogMgr.e("daisw", "failed # failedCode: " + errorCode);
			}
			mTaskRunning = false;
			mHandler.removeCallbacks(mLocationRunnable);
			onFailedCallback(errorCode);
		}
	};

	private void getLocation() {
		// Only one lookup runs at a time; a second request just shows a toast.
		if (mTaskRunning) {
			showToast(R.string.toast_locating);
		} else {
			isLocate = true;
			// Only a list sorted by distance waits for the location; any other list stays shown.
			if (mOrderId == 4) {
				switchLoadingOnFrameRefresh();
			}

			mTaskRunning = true;
			// Fails the lookup after 15000 ms if no callback has arrived by then.
			mHandler.postDelayed(mLocationRunnable, 15000);
			QaApplication.getLocationUtil().getOnceLocation(mQyerLocationListener);
		}
	}

	// 请求权限
	private void checkPermissions() {
		// Asks for both location permissions; a grant starts a lookup and a refusal only shows a
		// notice.
		new RxPermissions(this).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
				.subscribe(new Observer<Boolean>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onNext(Boolean granted) {
						if (granted) {
							getLocation();
						} else {
							showToast(R.string.toast_locate_notice);
						}
					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * Created lazily by showLocationConfirm and reused after that.
	 */
	private QaConfirmDialog checkPermissionsDialog;

	private void onFailedCallback(int failedCode) {
		// A list not sorted by distance never waited for the location, so it stays as it is.
		if (mOrderId != 4) {
			isLocate = false;
			return;
		}
		// isLocate stays true here, so a tap on the failed tip retries the lookup through
		// onFrameTipViewClick.
		switchFailedOnFrameRefresh();
		showToast(R.string.toast_locate_notice);
	}

	public void showLocationConfirm() {
		if (checkPermissionsDialog == null) {
			// The listener given at creation opens this app's system settings page; the confirm
			// listener set on each call below only dismisses.
			checkPermissionsDialog = QaDialogUtil.getLocationDialog(this, new QaBaseDialog.OnViewClickListener() {
				@Override
				public void onViewClick(QaBaseDialog dialog, View v) {
					dialog.dismiss();
					Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
					intent.setData(Uri.parse("package:" + getPackageName()));
					startActivity(intent);
				}
			});
		}

		checkPermissionsDialog.setOnConfirmViewClickListener(new QaBaseDialog.OnViewClickListener() {
			@Override
			public void onViewClick(QaBaseDialog dialog, View v) {
				dialog.dismiss();
			}
		});
		checkPermissionsDialog.setContentText("去设置开启定位 \n一键找到身边的美景");
		checkPermissionsDialog.show();
	}

	/**
	 * Runs the location timeout on the thread that creates the activity.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Set when a lookup starts; cleared on a success in saved mode, a failure outside distance
	 * order, or the first list response that follows.
	 */
	private boolean isLocate;
	private boolean mTaskRunning = false;
	/**
	 * Timeout path: detaches the location listener, marks the lookup done and reports a failure
	 * just as a failed lookup would.
	 */
	private Runnable mLocationRunnable = new Runnable() {
		@Override
		public void run() {
			if (LogMgr.isDebug()) {
				LogMgr.e("daisw", "location timeout");
			}
			QaApplication.getLocationUtil().removeQyerLocationListener(mQyerLocationListener);
			mTaskRunning = false;
			onFailedCallback(-1);
		}
	};
}
