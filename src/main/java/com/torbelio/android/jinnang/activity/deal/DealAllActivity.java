/*
 * Shows a paged list of deals that the user narrows with a header bar (category, departure,
 * destination, time), a search field in the title and a sort button. Each choice is stored in a
 * mSelected field and written into the shared paramsHelper, then executeFrameRefresh makes the
 * base class ask getHttpParamsOnFrameExecute or getXListViewHttpParams for the request parameters.
 * A filter pop window can only open once categoryAll is loaded: selectBarClick records which pop
 * was asked for, fetches the category data if it is absent, and showSelectPop then fills every pop
 * and opens the chosen one. Each response's order name and value go back into paramsHelper, and
 * later page requests send them. When there are no results, the empty view offers to clear all
 * filters or to add a deal reminder.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.adapter.deal.DealListAdapter;
import com.torbelio.android.jinnang.bean.deal.DealAll;
import com.torbelio.android.jinnang.bean.deal.DealCategoryAll;
import com.torbelio.android.jinnang.bean.deal.DealCategoryType;
import com.torbelio.android.jinnang.bean.deal.DealDeparture;
import com.torbelio.android.jinnang.bean.deal.DealDestination;
import com.torbelio.android.jinnang.bean.deal.DealListItem;
import com.torbelio.android.jinnang.bean.deal.DealTimes;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.httptask.DealListParamsHelper;
import com.torbelio.android.jinnang.view.DealAllHeaderView;
import com.torbelio.android.jinnang.window.pop.DealCategoryTypeListPopWindow;
import com.torbelio.android.jinnang.window.pop.DealDestinationPopWindow;
import com.torbelio.android.jinnang.window.pop.DealSequencePopWindow;
import com.torbelio.android.jinnang.window.pop.DealSingleListPopWindow;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;
import com.torbelio.android.lib.httptask.QyerResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * DealAll is the bean the base frame parses each list response into; both parameter builders pass
 * DealAll.class for that.
 */
public class DealAllActivity extends QaHttpFrameXlvActivity<DealAll> {

	private final int							REQ_CODE_ADD_REMIND	   = 0;
	/**
	 * Passed to DealSearchActivity and matched in onActivityResult to read the chosen keywords
	 * back.
	 */
	private final int							REQ_CODE_SEARCH	   = 1;
	private DealAllHeaderView					header;

	private PopupWindow							mPwLoading;



	private DealCategoryTypeListPopWindow		mCateTypePw;

	private DealSingleListPopWindow				mSinglePw;

	private DealDestinationPopWindow			mDesPw;

	private DealSequencePopWindow				mSequencePw;

	private DealListAdapter						mAdapter;
	private ImageView							mIvTitleSequenceBtn;

	private View								mIvShadow;

	private DealAllSeachTitleWidget				mSearTileWidget;

	/**
	 * Task id for the category fetch; the loading popup's dismiss aborts the task under this id.
	 */
	private final int							HTTPTASK_WHAT_LOAD_CATEGORY_LIST	= 0;

	private final int							HTTPTASK_WHAT_GET_ADS	= 1;

	/**
	 * Holds every list request parameter; the sequence pop window is given this same instance, so
	 * sort choices made there reach the next request directly.
	 */
	private DealListParamsHelper                paramsHelper = new DealListParamsHelper();
	// 已选择的数据
	private DealCategoryType                    mSelectedDealFirstType;
	private DealCategoryType					mSelectedDealType;
	private DealDestination.DealCountry			mSelectedCountry;
	private DealDeparture						mSelectedDealDeparture;
	private DealTimes                    		mSeletedDealTimes;
	/**
	 * Stays null until the category request succeeds; selectBarClick treats null as the signal to
	 * fetch before showing any pop.
	 */
	private DealCategoryAll                     categoryAll;

	private AsyncImageView                      mAivAd;

	private View                                mViewEmpty;
	private ImageView                           mIvEmpty;

	
	/**
	 * Written only in getXListViewHttpParams, with the start index of the page last requested; -1
	 * until then.
	 */
	private int mNextPageIndex	   = -1;
	
	private final static int POP_TYPE_SINGLELINE = 0;
	private final static int POP_TYPE_DESTINATION = 1;
	private final static int POP_TYPE_ORDER = 2;
	private final static int POP_TYPE_CATE = 3;
	/**
	 * Set before a possible async category fetch, so that the fetch's result callback opens the
	 * pop the user actually tapped.
	 */
	private int mPopWindowType;

	/**
	 * Both category fields start non-null; initData later replaces mSelectedDealType but keeps
	 * this mSelectedDealFirstType until a category is picked or filters are reset.
	 */
	public DealAllActivity() {
		mSelectedDealFirstType = new DealCategoryType();
		mSelectedDealType = new DealCategoryType();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list layout is set up first, then the frame request loads cached data and refreshes.
		setContentListView();
		executeFrameCacheAndRefresh();
	}

	@Override
	protected void showContentDisable() {
		// Base-class hook for an empty or unusable list; it is mapped to the deal empty view.
		showEmptyView();
	}

	@Override
	protected void hideContentDisable() {
		hideEmptyView();
	}

	private void showEmptyView(){
		showView(mViewEmpty);
		showImageView(mIvEmpty, R.drawable.ic_tip_null);
	}

	private void hideEmptyView(){
		hideImageView(mIvEmpty);
		hideView(mViewEmpty);
	}

	@Override
	protected void initData() {
		initSelectedData();
		mAdapter = new DealListAdapter(this);
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
			@Override
			public void onItemViewClick(int position, View clickView) {
				DealListItem item = (DealListItem) mAdapter.getItem(position);
				if(item != null){
					startDealDetailActivity(item.getId());
				}
			}
		});
	}

	@Override
	protected void initTitleView() {
		addTitleLeftBackView();

		mSearTileWidget = new DealAllSeachTitleWidget(this);
		mSearTileWidget.setOnWidgetViewClickListener(new ExBaseWidget.OnWidgetViewClickListener() {
			@Override
			public void onWidgetViewClick(View view) {
				onTitleSearchOnClick(view);
			}
		});
		addTitleMiddleView(mSearTileWidget.getContentView());

		// The sort button goes through selectBarClick, so it too needs network and loaded category
		// data before its pop opens.
		mIvTitleSequenceBtn = addTitleRightImageView(R.drawable.ic_deal_sequence, new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				selectBarClick(POP_TYPE_ORDER);
			}
		});
	}

	@Override
	protected void initContentView() {
		setLoadMoreFooterView(ViewUtil.inflateSpaceViewBypx(DP_16_PX));
		getListView().setAdapter(mAdapter);
		initSelectionBar();

		initDataEmptyView();
		initLoadingPopup();
		initSelectPopWindows();
		initSequencePopWindow();

		// The shadow sits over the frame view, hidden until the sort pop or the loading popup is
		// shown; their dismiss handlers hide it again.
		mIvShadow = ViewUtil.inflateLayout(R.layout.view_deal_all_shadow);
		// the shadow swallows all touches while a pop window is shown
		mIvShadow.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				return true;
			}
		});
		getFrameView().addView(mIvShadow);
		hideView(mIvShadow);
	}

	private void initDataEmptyView(){
		// The empty layout is added to the frame before findViewById runs, since the lookups below
		// only find views already in the activity's tree; INVISIBLE keeps its layout while hidden.
		mViewEmpty = getLayoutInflater().inflate(R.layout.view_deal_all_empty, null);
		getFrameView().addView(mViewEmpty);
		mViewEmpty.setVisibility(View.INVISIBLE);

		mIvEmpty = (ImageView) findViewById(R.id.iv_nodata);
		findViewById(R.id.ivAddRemind).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startDealRemindAddActivity();
			}
		});
		findViewById(R.id.ivClear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetSelectDataAndRefresh();
			}
		});
	}

	/**
	 * Replaces each selection with a new object whose id or text is set to empty, clears all
	 * params, and resets the header and the selection state of every pop, with the category pop
	 * set back to "0". It then clears the search text, which itself runs a cache-and-refresh,
	 * followed by one more refresh.
	 */
	private void resetSelectDataAndRefresh(){
		mSelectedDealFirstType = new DealCategoryType();
		mSelectedDealFirstType.setId("");
		mSelectedDealType = new DealCategoryType();
		mSelectedDealType.setId("");

		mSelectedDealDeparture = new DealDeparture();
		mSelectedDealDeparture.setCity("");
		mSeletedDealTimes = new DealTimes();
		mSeletedDealTimes.setTimes("");
		mSelectedCountry = new DealDestination().new DealCountry();
		mSelectedCountry.setCountry_id("");
		paramsHelper.clearAllParams();

		header.clearFilterStatus();
		mCateTypePw.setTypeCategory("0");
		mSinglePw.resetSingleStatus();
		mDesPw.resetDestinationStatus();
		mSequencePw.initSelectStatus();

		setSearchKeyWordsAndFrameRefresh("");
		executeFrameRefresh();
	}

	private void initSelectedData(){
		// DealCountry is an inner class, so it needs an enclosing DealDestination instance to be
		// created.
		DealDestination destination = new DealDestination();
		mSelectedCountry = destination.new DealCountry();
		mSelectedDealType = new DealCategoryType();
		mSelectedDealDeparture = new DealDeparture();
		mSeletedDealTimes = new DealTimes();
	}

	private void initSelectionBar() {
		header = new DealAllHeaderView(this, View.inflate(this, R.layout.view_deal_all_header, null));
		header.setOnDealTitleClickListner(new DealAllHeaderView.onDealListTitleClickListner() {
			@Override
			public void onClickTimes() {
				// The number given to mSinglePw picks its list and tells its item listener how to
				// read the chosen item: 3 for times, 2 for departure, 1 for category.
				mSinglePw.setType(3);
				selectBarClick(POP_TYPE_SINGLELINE);
			}

			@Override
			public void onClickDestination() {
				selectBarClick(POP_TYPE_DESTINATION);
			}

			@Override
			public void onClickDeparture() {
				mSinglePw.setType(2);
				selectBarClick(POP_TYPE_SINGLELINE);
			}

			@Override
			public void onClickCategoryType() {
				mSinglePw.setType(1);
				selectBarClick(POP_TYPE_CATE);
			}
		});

		// The header goes into the decor view just below the title, and the frame is padded 44dp
		// at the top to leave room for it.
		RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rll.addRule(RelativeLayout.BELOW, getTitleView().getId());
		getExDecorView().addView(header.getContentView(), 0, rll);
		getFrameView().setPadding(0, DensityUtil.dip2px(44), 0, 0);
	}

	private void initSelectPopWindows() {
		mCateTypePw = new DealCategoryTypeListPopWindow(this);
		mCateTypePw.setOnItemClickListener(new DealCategoryTypeListPopWindow.OnCateTypeItemClick() {
			@Override
			public void onItemClick(DealCategoryType firstType, DealCategoryType cate) {
				// Each pop listener dismisses first; without network it only shows a toast and
				// leaves every selection and param unchanged.
				mCateTypePw.dismiss();
				if (DeviceUtil.isNetworkEnable()) {				
					// The top-level type is kept apart from the sub type because
					// startDealRemindAddActivity compares the two.
					mSelectedDealFirstType = firstType;
					mSelectedDealType = cate;
					changeDepartureDataByCategoryType(mSelectedDealType.getId());
					LogMgr.e("折扣类型===" + mSelectedDealType.getCatename());
					header.setProductType(mSelectedDealType.getCatename());
					paramsHelper.setProductType(mSelectedDealType.getId());
					executeFrameRefresh();
				} else {
					ToastUtil.showToast(R.string.toast_common_no_network);
				}
			}
		});
		mSinglePw = new DealSingleListPopWindow(this);

		mDesPw = new DealDestinationPopWindow(this);
		mSinglePw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View v, int position, long l) {
				mSinglePw.dismiss();
				// The pop records its own selection before the item at that position is read
				// below.
				mSinglePw.onItemClick(position);
				if (DeviceUtil.isNetworkEnable()) {
					// Example: after onClickDeparture has set type 2, a tap on row 0 stores that
					// DealDeparture, shows its display text in the header and sends its request
					// text as the departure param.
					int singlePopType = mSinglePw.getType();
					switch (singlePopType) {
						case 2:
							mSelectedDealDeparture = (DealDeparture) mSinglePw.getItem(position);
							LogMgr.e("出发地===" + mSelectedDealDeparture.getCity_des());
							header.setDeparture(mSinglePw.getItemDisplayText(position));
							paramsHelper.setDeparture(mSinglePw.getItemRequestText(position));
							break;

						case 1:
							mSelectedDealType = (DealCategoryType) mSinglePw.getItem(position);
							changeDepartureDataByCategoryType(mSelectedDealType.getId());
							LogMgr.e("折扣类型===" + mSelectedDealType.getCatename());
							header.setProductType(mSinglePw.getItemDisplayText(position));
							paramsHelper.setProductType(mSinglePw.getItemRequestText(position));
							break;

						case 3:
							mSeletedDealTimes = (DealTimes) mSinglePw.getItem(position);
							LogMgr.e("出发时间===" + mSeletedDealTimes.getTimes());
							header.setDate(mSinglePw.getItemDisplayText(position));
							paramsHelper.setTimes(mSinglePw.getItemRequestText(position));
							break;
					}
					// One refresh runs after any case; an unmatched type still refreshes with
					// unchanged params.
					executeFrameRefresh();
				} else {
					ToastUtil.showToast(R.string.toast_common_no_network);
				}
			}
		});

		mDesPw.setOnItemClick(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View arg1, int position, long arg3) {
				mDesPw.dismiss();
				if (DeviceUtil.isNetworkEnable()) {
					mSelectedCountry = mDesPw.getCountry(position);
					LogMgr.e("目的地===" + mSelectedCountry.getCountry_name());
					String des = mDesPw.getCountryName(position);
					header.setDestination(des);
					// Continent, country and city ids are all read from the pop's current state,
					// not from the clicked position.
					paramsHelper.setContinentId(mDesPw.getContentID());
					paramsHelper.setCountryId(mDesPw.getCountryID());
					paramsHelper.setCityId(mDesPw.getCityId());
					executeFrameRefresh();
				} else {
					showToast(R.string.toast_common_no_network);
				}
			}
		});
	}

	/**
	 * Example: with network and categoryAll null, a tap stores the type, starts the category
	 * fetch, and the fetch's result callback calls showSelectPop; with categoryAll loaded, the pop
	 * opens at once.
	 */
	private void selectBarClick(int popWindowType) {
		mPopWindowType = popWindowType;
		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.toast_common_no_network);
		} else if (null == categoryAll) {
			excuteGetCategoryAll();
		} else {
			showSelectPop();
		}
	}

	private void changeDepartureDataByCategoryType(String id) {
		// For these two category ids the departure list is cut down to a single entry meaning all
		// departures with an empty city, and the departure param and header are cleared to match.
		// For other ids the full departure list from categoryAll is restored, but only once that
		// data is loaded.
		if ("1983".equals(id) || "1050".equals(id)) {
			ArrayList<DealDeparture> list = new ArrayList<DealDeparture>();
			DealDeparture allDepatures = new DealDeparture();
			allDepatures.setCity("");
			allDepatures.setCity_des("全部出发地");
			list.add(allDepatures);
			mSinglePw.updateOriginPlaceData(list);
			if (null != categoryAll) {
				mSinglePw.initDepartureSelection();
			}
			header.setDeparture("全部出发地", false);
			paramsHelper.setDeparture("");
		} else {
			if (null != categoryAll) {
				mSinglePw.updateOriginPlaceData(categoryAll.getDeparture());
			}
		}
	}

	private void showSelectPop() {
		// Only called with categoryAll set, by the two paths in selectBarClick and the fetch
		// callback; every pop is filled from it before any is shown.
		mCateTypePw.setmTypeData(categoryAll.getType());
		if (null != mSelectedDealType) {
			mCateTypePw.setTypeCategory(mSelectedDealType.getId());
		}
		mSinglePw.updateData(categoryAll);
		if (null != mSelectedDealType) {
			// Runs after updateData, so the departure list for the current category is the last
			// one written to the single pop.
			changeDepartureDataByCategoryType(mSelectedDealType.getId());
		}
		mDesPw.updateData(categoryAll.getPoi());
		switch (mPopWindowType) {
		case POP_TYPE_SINGLELINE:
			mSinglePw.showAsDropDown(header.getContentView().findViewById(R.id.vSplit));
			break;
		case POP_TYPE_DESTINATION:
			mDesPw.showAsDropDown(header.getContentView().findViewById(R.id.vSplit));
			break;
		case POP_TYPE_CATE:
			mCateTypePw.showAsDropDown(header.getContentView().findViewById(R.id.vSplit));
			break;
		// The sort pop hangs from the whole header and shows the shadow; the filter pops hang from
		// the vSplit divider instead.
		case POP_TYPE_ORDER:
			showView(mIvShadow);
			mSequencePw.showAsDropDown(header.getContentView());
			break;
		}
	}

	@Override
	protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit) {
		mNextPageIndex = nextPageStartIndex;
		// Loading the first page clears the saved order name and value, so a new list starts
		// fresh; later pages send the values saved from the previous response by
		// getListOnInvalidateContent.
		if(nextPageStartIndex == getPageStartIndex()){
			paramsHelper.clearOrderNameAndValue();
		}
        return new HttpFrameParams(paramsHelper.getDealListParams(nextPageStartIndex, pageLimit), DealAll.class);
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... objs) {
		// A frame request always asks for the first page, so the order values are cleared every
		// time.
		paramsHelper.clearOrderNameAndValue();
		return new HttpFrameParams(paramsHelper.getDealListParams(getPageStartIndex(), getPageLimit()), DealAll.class);
	}

	@Override
	protected boolean onFrameSaveCache(QyerResponse<DealAll> resp) {
		// Whether the response is cached is left to paramsHelper.
		return paramsHelper.onFrameSaveCache();
	}

	@Override
	protected List<DealListItem> getListOnInvalidateContent(DealAll bean) {
		// The order values are saved before the items are returned, so the next page request can
		// send them.
		paramsHelper.setOrderName(bean.getOrderName());
		paramsHelper.setOrderValue(bean.getOrderValue());
		return bean.getLastminutes();
	}

	private void onTitleSearchOnClick(View view) {
		switch (view.getId()) {
			case R.id.ivSearch:
				DealSearchActivity.startActivityForResult(this, mSearTileWidget.getSearchKeyWords(),REQ_CODE_SEARCH);
				break;

			case R.id.ivClearSearchContent:
				// Clearing the search empties the keyword, refreshes, and shows the sort button
				// again, which stays gone while a keyword is set.
				paramsHelper.setSearchKeyWords("");
				executeFrameRefresh();
				ViewUtil.showView(mIvTitleSequenceBtn);
				break;
		}
	}
	private void excuteGetCategoryAll() {
		// While the fetch runs, the loading popup and the shadow cover the list. On success the
		// data is stored and the pending pop opens; on failure only the popup closes, so
		// categoryAll stays null and the next tap fetches again.
		executeHttpTask(HTTPTASK_WHAT_LOAD_CATEGORY_LIST, DealHtpUtil.getDealCategory(), new QyerJsonListener<DealCategoryAll>(DealCategoryAll.class) {
			@Override
			public void onTaskPre() {
				showLoadingPop(header.getContentView().findViewById(R.id.vSplit));
			}

			@Override
			public void onTaskResult(DealCategoryAll result) {
				hideLoadingPop();
				categoryAll = result;
				showSelectPop();
			}

			@Override
			public void onTaskFailed(int failedCode, String failedMsg) {
				hideLoadingPop();
			}
		});
	}

	private void initSequencePopWindow() {
		// The sort pop shares paramsHelper, so its click only has to refresh; its dismiss hides
		// the shadow shown by showSelectPop.
		mSequencePw = new DealSequencePopWindow(this, paramsHelper);
		mSequencePw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				executeFrameRefresh();
			}
		});
		mSequencePw.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				hideView(mIvShadow);
			}
		});
	}

	private void initLoadingPopup() {
		View view = LayoutInflater.from(this).inflate(R.layout.view_deal_pop_loading, null);
		// Every dismissal, by outside touch or by hideLoadingPop, aborts the category task and
		// hides the shadow. The popup is full width and 100 px high.
		mPwLoading = new PopupWindow(view, RelativeLayout.LayoutParams.MATCH_PARENT, 100) {
			@Override
			public void dismiss() {
				super.dismiss();
				abortHttpTask(HTTPTASK_WHAT_LOAD_CATEGORY_LIST);
				hideView(mIvShadow);
			}
		};
		mPwLoading.setFocusable(true);
		mPwLoading.setOutsideTouchable(true);
		mPwLoading.update();
	}

	private void showLoadingPop(View anchor) {
		// Recreates the popup if it is null before showing it.
		if (null == mPwLoading) {
			initLoadingPopup();
		}
		mPwLoading.showAsDropDown(anchor);
		showView(mIvShadow);
	}

	private void hideLoadingPop() {
		if (null != mPwLoading) {
			mPwLoading.dismiss();
		}
	}

	private void startDealRemindAddActivity(){
		// Needs a logged-in user, otherwise opens login. If the top-level and sub type ids differ,
		// as when a sub category was picked in the category pop, the top-level type is sent to the
		// reminder page instead.
		if (QaApplication.getUserManager().getUser().isLogin()) {
			if(!mSelectedDealFirstType.getId().equals(mSelectedDealType.getId())){
				mSelectedDealType = mSelectedDealFirstType;
			}
			DealRemindAddActivity.startDealRemindActivityForResult(this, mSelectedCountry, mSelectedDealType, mSeletedDealTimes, mSelectedDealDeparture, 0);
		} else {
			LoginActivity.startActivity(this);
		}
	}

	private void startDealDetailActivity(String dealId) {
		DealDetailActivity.startActivity(this, dealId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful search result is handled; its "data" extra goes through
		// TextUtil.filterNull before it is applied.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQ_CODE_SEARCH:
					String keywords = TextUtil.filterNull(data.getStringExtra("data"));
					setSearchKeyWordsAndFrameRefresh(keywords);
					break;
			}
		}
	}

	public void setSearchKeyWordsAndFrameRefresh(String key) {
		LogMgr.e("==key:==", key);
		mSearTileWidget.setSearchKeyWords(key);
		// The sort button is gone while a non-blank keyword is set and comes back when the key is
		// blank.
		if(TextUtil.isEmptyTrim(key)){
			ViewUtil.showView(mIvTitleSequenceBtn);
		}else {
			ViewUtil.goneView(mIvTitleSequenceBtn);
		}
		// Sort params are cleared and a refresh is flagged before the keyword is stored, then a
		// cache-and-refresh runs with the new state.
		paramsHelper.clearSequenceParams();
		paramsHelper.setSearchKeyWords(key);
		paramsHelper.setNeedRefresh(true);
		mSearTileWidget.onResume();
		executeFrameCacheAndRefresh();
	}

	/**
	 * Starts this screen with no extras; all filters begin unset.
	 */
	public static void startActivity(Activity context) {
		Intent intent = new Intent(context, DealAllActivity.class);
		context.startActivity(intent);
	}
}
