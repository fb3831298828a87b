/*
 * Shows a hotel home feed with two tabs, domestic (0) and international (1), over one shared list
 * adapter. Each tab has its own controller that holds the search condition and the list rows, and
 * its own page counter here. Header clicks open pickers and search screens, and their results come
 * back through onActivityResult into the current tab's controller. getRequest builds the next
 * request for the current tab and tags it with a cache key. invalidateContent reads that key back
 * to know which tab and which page the reply belongs to. The controllers and the EventBus
 * registration are created in initContentView, and the later callbacks rely on them.
 */
package com.torbelio.android.jinnang.activity.main.hotel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.location.BDLocation;
import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.RefreshMode;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.luck.picture.lib.permissions.RxPermissions;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.DateSelectActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.hotel.HotelJumpUtils;
import com.torbelio.android.jinnang.activity.hotel.HotelSelectionActivity;
import com.torbelio.android.jinnang.activity.hotel.NumberOfPeopleSelectActivity;
import com.torbelio.android.jinnang.activity.hotel.SearchHotelActivity;
import com.torbelio.android.jinnang.adapter.main.deal.MainBookHotelRvAdapter;
import com.torbelio.android.jinnang.bean.hotel.HotelSearchCondition;
import com.torbelio.android.jinnang.bean.hotel.HotelSearchRecommend;
import com.torbelio.android.jinnang.bean.hotel.HotelSubItem;
import com.torbelio.android.jinnang.bean.hotel.IMainHotelItem;
import com.torbelio.android.jinnang.bean.hotel.PeopleSelectModel;
import com.torbelio.android.jinnang.bean.main.MainSelectionHotelListData;
import com.torbelio.android.jinnang.bean.main.deal.MarketHomeHotel;
import com.torbelio.android.jinnang.bean.main.deal.MarketSearchCity;
import com.torbelio.android.jinnang.bean.post.HotelListDes;
import com.torbelio.android.jinnang.event.RefreshHotelTabEvent;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.LocationUtil;
import com.torbelio.android.jinnang.utils.ResourcesUtil;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class MainHotelRvFragment extends BaseHttpRvFragmentEx<MarketHomeHotel> implements ExBaseWidget.OnWidgetViewClickListener //
		, MainHotelHeaderWidget.MarketTabChangeListener, BaseRvAdapter.OnItemChildClickListener<IMainHotelItem>, SwipeRefreshLayout.OnRefreshListener, BaseRvAdapter.OnItemClickListener<IMainHotelItem>, MainHotelInternalController.InternalCondintionListenter, MainHotelInternationalController.InternationalCondintionListenter {

	/**
	 * Single adapter for both tabs; switching tabs swaps its rows through setData instead of
	 * keeping two lists on screen.
	 */
	private MainBookHotelRvAdapter mAdapter;
	/**
	 * Passed to SearchHotelActivity; replies with this code carry the chosen destination in the
	 * "hotelBean" extra.
	 */
	private static final int REQUEST_CODE_HOTEL_DEST = 101;
	private MainHotelHeaderWidget mHeaderWidget;
	private MainHotelInternalController mInternalHotelController;
	private MainHotelInternationalController mInternationalHotelController;
	/**
	 * Resolved once, when the class is loaded.
	 */
	private static final String LOCATE_ERROR_MSG = ResourcesUtil.getString(R.string.map_location_fail);
	/**
	 * Tab the locate button was tapped on, so the asynchronous location callbacks update that
	 * tab's header text.
	 */
	private int tempClickLocateTab;
	/**
	 * Tab asked for through setInitialTabPosition, applied the next time the fragment becomes
	 * visible; -1 means nothing is pending.
	 */
	private int mShowPosition = -1;

	/**
	 * Next page to request for each tab. getRequest compares it with PAGE_START_INDEX to choose
	 * the first-page endpoint, invalidateContent increments it after each page that brings data,
	 * and onRefresh sets it back to 1 for the current tab only.
	 */
	private int internalPageIndex = 1;
	private int internationalPageIndex = 1;

	/**
	 * Cache keys set in getRequest and read back from mRequest in invalidateContent to route each
	 * reply to the right tab and branch.
	 */
	private final String internal = "internal";
	private final String internalLoadMore = "internalLoadMore";
	private final String international = "international";
	private final String internationalLoadMore = "internationalLoadMore";

	@Override
	protected void onFragmentFirstVisible() {
		super.onFragmentFirstVisible();
		// Both searches are initialised before either saved condition is read, because the
		// timestamps below come from those conditions.
		mInternalHotelController.initHotelSearch();
		mInternationalHotelController.initInternationalHotelSearch();
		// A missing condition counts as time 0, so a tie, including both missing, selects the
		// international tab. Example: domestic saved at 1000 and international at 2000 gives
		// showTab(1).
		long internalTime = mInternalHotelController.getHotelCondition()==null?0:mInternalHotelController.getHotelCondition().getTimeWhenSaved();
		long internationalTime = mInternationalHotelController.getHotelCondition()==null?0:mInternationalHotelController.getHotelCondition().getTimeWhenSaved();
		if (internalTime>internationalTime){
			showTab(0);
			mInternalHotelController.configHotelSearch(mInternalHotelController.getHotelCondition());
		}else{
			showTab(1);
			mInternationalHotelController.configHotelSearch(mInternationalHotelController.getHotelCondition());
		}
		// Loading starts only after the tab is chosen, so getRequest builds the first request for
		// that tab.
		launchCacheAndRefreshByNetworkStatus();
	}

	@Override
	protected void onFragmentVisibleChanged(boolean isVisibleToUser) {
		super.onFragmentVisibleChanged(isVisibleToUser);
		// Visibility can change after the fragment has been detached; without an activity, the
		// header is left untouched.
		if (getActivity() == null) {
			return;
		}
		if (isVisibleToUser) {
			this.mHeaderWidget.onResume();
			// The pending tab is applied once and then cleared, so later visibility changes do not
			// force it again.
			if (mShowPosition != -1) {
				showTab(mShowPosition);
				mShowPosition = -1;
			}
		} else {
			this.mHeaderWidget.onPause();
		}
	}

	/**
	 * Runs on the main thread because it reconfigures header views. The event's hotel type picks
	 * which tab has its last search condition applied again.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshHeader(RefreshHotelTabEvent event) {
		if (mInternalHotelController == null || mInternationalHotelController == null) {
			return;
		}
		if (event.getHotelType() == 0) { // 国内切换城市要刷新对应tab数据
			mInternalHotelController.configHotelSearch(mInternalHotelController.getLastHotelSearchCondition());
			// If the other tab is the one showing, its current condition is applied again as well.
			if (getCurrentTab() == 1) { // 如果当前是国际类型数据
				mInternationalHotelController.configHotelSearch(mInternationalHotelController.getHotelCondition());
			}
		} else { // 国际切换城市要刷新对应tab数据
			mInternationalHotelController.configHotelSearch(mInternationalHotelController.getLastHotelSearchCondition());
			if (getCurrentTab() == 0) { // 如果当前是国内类型数据
				mInternalHotelController.configHotelSearch(mInternalHotelController.getHotelCondition());
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled or failed results are dropped before any extras are read.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		final HotelSearchRecommend hotelBean = data.getParcelableExtra("hotelBean");
		PeopleSelectModel models = data.getParcelableExtra("NUMBER_OF_PEOPLE");
		if (mInternalHotelController == null || mInternationalHotelController == null) {
			return;
		}
		switch (requestCode) {
			// The tab is switched before the condition changes, because onRefresh resets the page
			// counter of whichever tab is current at that moment.
			case REQUEST_CODE_HOTEL_DEST:
				if (hotelBean==null){
					return;
				}
				if (hotelBean.isInternal()){
					showTab(0);
					mInternalHotelController.getHotelCondition().setSearchContent(hotelBean);
					mHeaderWidget.setInternalHotelSearchName(hotelBean.getName(), true);
					onRefresh();
				}else{
					showTab(1);
					mInternationalHotelController.getHotelCondition().setSearchContent(hotelBean);
					mHeaderWidget.setInternationalHotelSearchName(hotelBean.getName(), true);
					onRefresh();
				}
				break;
			// Applies the returned people selection to the current tab's controller; a reply
			// without that extra changes nothing.
			case 111:
				if (models!=null) {
					if (getCurrentTab() == 0) {
						mInternalHotelController.setPeopleSelectModel(models);
					} else if (getCurrentTab() == 1) {
						mInternationalHotelController.setPeopleSelectModel(models);
					}
				}
				break;
			case 112:
				// The date list is an unchecked raw list, handed on as is to the current tab's
				// controller.
				List selectDates = (List) data.getSerializableExtra("data01");
				if (getCurrentTab() == 0) {
					mInternalHotelController.setSelectDates(selectDates);
				} else if (getCurrentTab() == 1) {
					mInternationalHotelController.setSelectDates(selectDates);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void initContentView() {
		// Paired with the unregister call in onDestroy.
		EventBus.getDefault().register(this);
		getRecyclerView().setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		getRecyclerView().setOverScrollMode(ViewGroup.OVER_SCROLL_NEVER);
		setSwipeRefreshEnable(true);
		setOnRefreshListener(this);
		// Moves the swipe spinner's resting point 15dp lower than its default end offset.
		int progressViewStart = getSwipeRefreshLayout().getProgressViewEndOffset();
		int progressViewEnd = progressViewStart + DensityUtil.dip2px(15);
		getSwipeRefreshLayout().setProgressViewEndTarget(false, progressViewEnd);
		getRecyclerView().setBackgroundColor(getResources().getColor(R.color.bg_filter_item));

		// Item clicks and child clicks from the rows both come back to this fragment.
		mAdapter = new MainBookHotelRvAdapter(getActivity());
		setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(this);
		mAdapter.setOnItemChildClickListener(this);

		// The header is added as a list header, so it scrolls with the hotel rows.
		mHeaderWidget = new MainHotelHeaderWidget(getActivity());
		mHeaderWidget.setOnWidgetViewClickListener(this);
		mHeaderWidget.setTabChangeListener(this);
		addHeaderView(mHeaderWidget.getContentView());

		// Both controllers write into the same header widget and report condition changes back
		// through this fragment's listener methods.
		mInternalHotelController = new MainHotelInternalController(mHeaderWidget, this);
		mInternationalHotelController = new MainHotelInternationalController(mHeaderWidget, this);
	}

	@Override
	public void onShowInternalHotel() {
		UmengAgent.onEvent(getActivity(), "mallTabClick", "hotel");
		QyerAgent.onQyEvent("mallTabClick", "hotel");
		mInternalHotelController.onHotelTabShow();
		setLoadMoreEnable(true);
		// isFirstShow is cleared in invalidateContent once a first page has been applied for this
		// tab.
		if (mInternalHotelController.isFirstShow) {
			launchCacheAndRefresh();
		} else {
			mAdapter.setData(mInternalHotelController.getRvList());
		}
	}

	@Override
	public void onShowInternationalHotel() {
		UmengAgent.onEvent(getActivity(), "mallTabClick", "hotel");
		QyerAgent.onQyEvent("mallTabClick", "hotel");
		mInternationalHotelController.onHotelTabShow();
		setLoadMoreEnable(true);
		if (mInternationalHotelController.isFirstShow) {
			launchCacheAndRefresh();
		} else {
			mAdapter.setData(mInternationalHotelController.getRvList());
		}
	}

	@Override
	protected QyerRequest<MarketHomeHotel> getRequest(int start, int pageCout) {
		if (getCurrentTab() == 0) {
			HotelSearchCondition internalCondition = mInternalHotelController.getHotelCondition();
			// The first page uses the general fetch endpoint with the full search condition; it
			// also returns the banner ads and the controller's list data.
			if (internalPageIndex==PAGE_START_INDEX) {
				QyerRequest<MarketHomeHotel> request = QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, MarketHomeHotel.class //
						, HotelHtpUtil.getMainTabHotel(internalPageIndex, pageCout, internalCondition), //
						HotelHtpUtil.getBaseHeader());
				request.setCacheKey("internal");
				return request;
			}else{
                // Later pages ask the hot-hotel endpoint for the city id of the condition's search
                // content, using the tab's own page counter. Example: once a first page has been
                // applied and the counter has moved past PAGE_START_INDEX, the next load-more
                // takes this branch.
                QyerRequest<MarketHomeHotel> request = QyerReqFactory.newGet(HttpApi.URL_NEAR_MAP_WITH_HOTLE_SERVICE, MarketHomeHotel.class//
                        , HotelHtpUtil.getHotHotelsParams(internalCondition.getSearchContent().getCity_id(),//
                                "qyerandroid-hotel-channel-hotsale", internalPageIndex, pageCout), //
                        SearchHttpUtil.getBaseHeader());
				request.setCacheKey(internalLoadMore);
				return request;
			}
		} else {
			// International counterpart of the branch above, with its own counter and cache keys.
			HotelSearchCondition internalCondition = mInternationalHotelController.getHotelCondition();
			if (internationalPageIndex==PAGE_START_INDEX) {
				QyerRequest<MarketHomeHotel> request = QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, MarketHomeHotel.class//
						, HotelHtpUtil.getMainTabHotel(internationalPageIndex, pageCout, internalCondition), //
						HotelHtpUtil.getBaseHeader());
				request.setCacheKey(international);
				return request;
			}else{
                QyerRequest<MarketHomeHotel> request = QyerReqFactory.newGet(HttpApi.URL_NEAR_MAP_WITH_HOTLE_SERVICE, MarketHomeHotel.class//
                        , HotelHtpUtil.getHotHotelsParams(internalCondition.getSearchContent().getCity_id(),//
                                "qyerandroid-hotel-channel-hotsale", internationalPageIndex, pageCout), //
                                SearchHttpUtil.getBaseHeader());
				request.setCacheKey(internationalLoadMore);
				return request;
			}
		}
	}

	@Override
	protected boolean invalidateContent(MarketHomeHotel model) {
		if (model.getAds() != null) {
			mHeaderWidget.invalidateBanner(model.getAds());
		}

		// A first page lets the controller rebuild its rows from the reply. The adapter gets a
		// copy, so the adapter's list and the controller's list stay separate objects.
		if (TextUtils.equals(mRequest.getCacheKey(), internal)) {
			setLoadMoreEnable(true);
			mInternalHotelController.invalidateData(model);
			List<IMainHotelItem> itemModelList = new ArrayList<>(mInternalHotelController.getRvList());
			internalPageIndex++;
			mInternalHotelController.isFirstShow = false;
			// A reply for a tab that is no longer showing still updates its controller and
			// counter, but does not overwrite the rows on screen.
			if (getCurrentTab() == 0) {
				mAdapter.setData(itemModelList);
			}
		}else if (TextUtils.equals(mRequest.getCacheKey(), internalLoadMore)) {
			// A load-more page appends straight onto the controller's own list before that list is
			// handed to the adapter. An empty page ends load-more instead.
			if (CollectionUtil.isNotEmpty(model.getList())) {
				setLoadMoreEnable(true);
				List<IMainHotelItem> itemModelList = mInternalHotelController.getRvList();
				itemModelList.addAll(model.getList());
				internalPageIndex++;
				if (getCurrentTab() == 0) {
					mAdapter.setData(itemModelList);
				}
			}else if (CollectionUtil.isEmpty(model.getList())){
				onLoadMoreFinished();
			}
		}

		// The cache keys exclude each other, so at most one of the two tab blocks runs for any
		// reply.
		if (TextUtils.equals(mRequest.getCacheKey(), international)) {
			setLoadMoreEnable(true);
			mInternationalHotelController.invalidateData(model);
			List<IMainHotelItem> itemModelList = new ArrayList<>(mInternationalHotelController.getRvList());
			internationalPageIndex++;
			mInternationalHotelController.isFirstShow = false;
			if (getCurrentTab() == 1) {
				mAdapter.setData(itemModelList);
			}
		}else if (TextUtils.equals(mRequest.getCacheKey(), internationalLoadMore)) {
			if (CollectionUtil.isNotEmpty(model.getList())) {
				List<IMainHotelItem> itemModelList = mInternationalHotelController.getRvList();
				itemModelList.addAll(model.getList());
				internationalPageIndex++;
				if (getCurrentTab() == 1) {
					mAdapter.setData(itemModelList);
				}
			}else if (CollectionUtil.isEmpty(model.getList())){
				onLoadMoreFinished();
			}
		}
		// Every reply is reported as handled, including an empty load-more page.
		return true;
	}

	@Override
	public void onRefresh() {
		if (isNetworkEnable()) {
			setRefreshMode(RefreshMode.SWIPE);
			if (getCurrentTab() == 0) {
				internalPageIndex = 1;
			}else{
				internationalPageIndex = 1;
			}
			launchRefreshOnly();
		} else {
			// Without a network, the swipe spinner is stopped so it does not keep spinning with no
			// request behind it.
			hideSwipeRefresh();
			showToast(R.string.toast_common_no_network);
		}
	}

	@Override
	public void showLoading() {
		if (isSwipeRefreshing()) {
			showSwipeRefresh();
			super.hideLoading();
		} else {
			super.showLoading();
		}
	}

	@Override
	public void hideLoading() {
		// Both indicators are hidden, since either one could be showing.
		hideSwipeRefresh();
		super.hideLoading();
	}

	@Override
	public void onWidgetViewClick(View view) {
		switch (view.getId()) {
			case R.id.tvDeparture://切换城市
				onDepartureBtnClick();
				break;
			case R.id.tvLocate:
				// The current tab is passed on and kept, because the lookup that follows is
				// asynchronous.
				onLocateBtnClick(getCurrentTab()); // 定位0 国内 1 国际
				break;
			case R.id.tvSearchAction:
				onSearchBtnClick();
				break;
			case R.id.tvEndDate:
			case R.id.tvStartDate:
				// The date picker opens with the current tab's dates and is started from this
				// fragment, so its reply reaches onActivityResult here.
				HotelSearchCondition condition = getCurrentTab() == 0 ? mInternalHotelController.getHotelCondition() : mInternationalHotelController.getHotelCondition();
				DateSelectActivity.startActivity4Result(this,condition.getSelectDates());
				break;
			case R.id.numberContainer:
				// The people picker opens with the current tab's selection, started from the host
				// activity.
				PeopleSelectModel models = null;
				if (getCurrentTab() == 0) {
					models = mInternalHotelController.getHotelCondition().getPeopleSelectModel();
				} else {
					models = mInternationalHotelController.getHotelCondition().getPeopleSelectModel();
				}
				NumberOfPeopleSelectActivity.startActivity(getActivity(),models);
				break;
			case R.id.tvSearchBar:
				UmengAgent.onEvent(getActivity(), "lmhomepage_searchclick");
				QyerAgent.onQyEvent("mall_nav_search");
				DealListActivity.startActivityForSearch(getActivity());
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(BaseRvAdapter adapter, View view, int position, @Nullable IMainHotelItem itemModel) {
		if (itemModel == null) {
			return;
		}
		int itemIType = itemModel.getItemIType();
		switch (itemIType) {
			case 1:
				HotelListDes data = ((MainSelectionHotelListData) itemModel).getBoardModel().getSelection_list().get(0);
				HotelSelectionActivity.startActivityByCity(getActivity(), data.getCity_id(), data.getId());
				break;
			case 13:
				// Check-in and check-out times come from the current tab's condition, so the
				// detail page uses the dates shown in the header.
				HotelSearchCondition hotelCondition = null;
				if (getCurrentTab() == 0) {
					hotelCondition = mInternalHotelController.getHotelCondition();
				} else {
					hotelCondition = mInternationalHotelController.getHotelCondition();
				}
				// A preference switch decides whether a card opens the detail page or the first
				// supplier's link.
				if (QaApplication.getCommonPrefs().getHotelCardToDetailSwitch()) {
					// 跳转酒店详情页
					HotelJumpUtils.goHotelDetail(getActivity(), ((HotelSubItem)itemModel).getId(), "", hotelCondition.getStartTimeInMillis(), hotelCondition.getEndTimeInMillis());
				} else {
					// 跳转酒店第三方
					HotelSubItem hotelItemData = (HotelSubItem) itemModel;
					String url = "";
					// Only the first supplier is used; with no supplier or an empty URL, the card
					// falls back to the detail page.
					if (CollectionUtil.isNotEmpty(hotelItemData.getSuppliers())) {
						url = hotelItemData.getSuppliers().get(0).getUrl();
					}
					if (TextUtil.isNotEmpty(url)) {
						ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), url);
					} else {
						// 没有url就进入详情页
						HotelJumpUtils.goHotelDetail(getActivity(), ((HotelSubItem)itemModel).getId(), "", hotelCondition.getStartTimeInMillis(), hotelCondition.getEndTimeInMillis());
					}
				}
				break;
		}
	}

	@Override
	public void onItemChildClick(BaseRvAdapter adapter, View view, int position, @Nullable IMainHotelItem itemModel) {
		if (itemModel == null) {
			return;
		}
		int itemIType = itemModel.getItemIType();
		switch (itemIType) {
			case 13:
				switch (view.getId()) {
					case R.id.watchLowestPriceTv:
						HotelSubItem subItem = (HotelSubItem) itemModel;
						HotelSubItem.Supplier Supplier = subItem.getSuppliers().get(0);
						//友盟埋点
						UmengAgent.onEvent(getActivity(), "hotelDetailHotelCardClick", Supplier.getSupplier());
						QyerAgent.onQyEvent("hotelDetailHotelCardClick", Supplier.getSupplier());
						ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), Supplier.getUrl());
					default:

						break;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Before the header exists, the domestic tab is reported.
	 */
	private int getCurrentTab() {
		return this.mHeaderWidget == null ? 0 : this.mHeaderWidget.getCurrentTab();
	}

	/**
	 * Changes tabs by clicking the header's tab views, so the change goes through the widget's own
	 * click handling. Positions other than 0 and 1 are ignored.
	 */
	private void showTab(int position) {
		if (mHeaderWidget == null) {
			return;
		}
		if (position == 0) {
			mHeaderWidget.getInternalHotelTabView().performClick();
		} else if (position == 1) {
			mHeaderWidget.getInternationalHotelTabView().performClick();
		}
	}

	/**
	 * Only stores the position; onFragmentVisibleChanged applies it when the fragment is next
	 * visible.
	 */
	public void setInitialTabPosition(int showPosition) {
		this.mShowPosition = showPosition;
	}

	/**
	 * Opens destination search with the tab index and the tab's current search content; the choice
	 * returns under REQUEST_CODE_HOTEL_DEST.
	 */
	private void onDepartureBtnClick() {
		if (getCurrentTab() == 0) {
			SearchHotelActivity.startActivityForResultWithFragment(this, 0, mInternalHotelController.getHotelCondition().getSearchContent(), REQUEST_CODE_HOTEL_DEST);
		} else {
			SearchHotelActivity.startActivityForResultWithFragment(this, 1, mInternationalHotelController.getHotelCondition().getSearchContent(), REQUEST_CODE_HOTEL_DEST);
		}
	}

	/**
	 * Logs the search and opens the filtered hotel list with the current tab's condition and tab
	 * index.
	 */
	private void onSearchBtnClick() {
		if (getCurrentTab() == 0) {
			UmengAgent.onEvent(getActivity(), "hotelSearchClick");
			QyerAgent.onQyEvent("hotelSearchClick");
			HotelSearchCondition condition = mInternalHotelController.getHotelCondition();
			HotelJumpUtils.goHotelFilterFromMarket(getActivity(), condition, 0);
		} else {
			UmengAgent.onEvent(getActivity(), "hotelSearchClick");
			QyerAgent.onQyEvent("hotelSearchClick");
			HotelSearchCondition condition = mInternationalHotelController.getHotelCondition();
			HotelJumpUtils.goHotelFilterFromMarket(getActivity(), condition, 1);
		}
	}

	private void onLocateBtnClick(int clickTab) {
		// Saved before the permission request, so the callbacks below can tell which tab's header
		// to update.
		this.tempClickLocateTab = clickTab;

		RxPermissions rxPermissions = new RxPermissions(getActivity());
		// Both coarse and fine location are requested. A granted result starts the city lookup, a
		// refused one shows a toast, and errors and completion are ignored.
		rxPermissions
				.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
				.subscribe(new Observer<Boolean>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(Boolean aBoolean) {
						if (aBoolean) {
							getLocationCity();
						} else {
							showToast(R.string.toast_locate_no_permissions);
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
	 * location city
	 */
	private void getLocationCity() {
		// Shows a placeholder in the tapped tab's header first. A cached city is used after a 200
		// ms delay; otherwise a single location fix is taken and turned into a city by
		// getCityInfoByLocation. A failed fix restores the header name.
		setHeaderDepartureText("定位中...", false);
		final MarketSearchCity cacheCity = LocationUtil.getInstance(BaseApplication.getContext()).getCachedLocateCity();
		if (cacheCity != null) {
			getContentView().postDelayed(new Runnable() {
				@Override
				public void run() {
					switchTabWithLocation(cacheCity);
				}
			}, 200);
		} else {
			QaApplication.getLocationUtil().getOnceLocation(new LocationUtil.QyerLocationListener() {
				@Override
				public void onLocationSuccess(BDLocation amapLocation) {
					getCityInfoByLocation(amapLocation);
				}

				@Override
				public void onLocationFailed(int errorInfo) {
					showToast(LOCATE_ERROR_MSG);
					clearHeaderDepartureText();
				}
			});
		}
	}

	/**
	 * @param city 定位得到的城市信息
	 */
	private void switchTabWithLocation(MarketSearchCity city) {
		// The tab follows the located city, not the tab that was tapped. Domestic cities pass the
		// constant "11" where international cities pass the city's country id.
		if (city.isInternal()) { // 国内城市，切换到国内tab，然后刷新数据
			showTab(0);
			mInternalHotelController.configHotelSearchConditionByCityInfo(city.getId(), //
					"11", city.getName()); // 付城市信息

			onRefresh();
		} else { // 国际城市，切换到国际tab，然后刷新数据
			showTab(1);
			mInternationalHotelController.configHotelSearchConditionByCityInfo(city.getId(), city.getCountry_id(), city.getName()); // 付城市信息
			onRefresh();
		}
	}

	private void setHeaderDepartureText(String text, boolean isShowArrow) {
		// Writes to the tab saved in onLocateBtnClick; any other value leaves the header
		// unchanged.
		if (this.tempClickLocateTab == 0) {
			mHeaderWidget.setInternalHotelSearchName(text, isShowArrow);
		} else if (this.tempClickLocateTab == 1) {
			mHeaderWidget.setInternationalHotelSearchName(text, isShowArrow);
		}
	}

	private void clearHeaderDepartureText() {
		// Puts back the tab's previous search name after a failed lookup.
		if (tempClickLocateTab == 0) {
			mHeaderWidget.restoreInternalHotelSearchName();
		} else if (tempClickLocateTab == 1) {
			mHeaderWidget.restoreInternationalHotelSearchName();
		}
	}

	private void getCityInfoByLocation(BDLocation location) {
		// Without a network, the header keeps its placeholder text and only a toast is shown.
		if (!isNetworkEnable()) {
			showToast(R.string.toast_common_network_failed_try);
			return;
		}
		// Base parameters without location are used, so only the coordinates of this fix are sent.
		Map<String, String> params = BaseHtpUtil.getBaseParamsNoLoc();
		params.put("lat", String.valueOf(location.getLatitude()));
		params.put("lng", String.valueOf(location.getLongitude()));
		QyerRequest<MarketSearchCity> request = QyerReqFactory.newGet(HttpApi.URL_MARKET_FLIGHT_SEARCH_CITY, MarketSearchCity.class, params);
		JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<MarketSearchCity>() {
			@Override
			public void call(MarketSearchCity city) {
				// Caching the city means the next locate tap takes the cached path in
				// getLocationCity and does not need a new fix.
				LocationUtil.getInstance(BaseApplication.getContext()).saveLocateCity(city);
				switchTabWithLocation(city);
			}
		}, new JoyErrorAction() {
			@Override
			public void call(Throwable throwable) {
				// The shared error handling runs first; then the failure toast is shown and the
				// header name is restored.
				super.call(throwable);
				ToastUtil.showToast(R.string.map_location_fail);
				clearHeaderDepartureText();
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}


	public static MainHotelRvFragment instantiate(FragmentActivity activity) {
		// Created with an empty arguments bundle; the starting tab is set afterwards through
		// setInitialTabPosition.
		return (MainHotelRvFragment) Fragment.instantiate(activity, MainHotelRvFragment.class.getName(), new Bundle());
	}

	@Override
	public void internalConditionRefresh() {
		onRefresh();
	}

	@Override
	public void internationalConditionRefresh() {
		onRefresh();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

}
