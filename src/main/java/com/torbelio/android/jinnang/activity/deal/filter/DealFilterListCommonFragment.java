/*
 * Shows a paged list of deals from the deal search endpoint, with a filter bar for category,
 * destination, more options and sort, and writes every selection into a DealListParamsHelper
 * before each reload. The static factories put that helper into the arguments, and initData reads
 * it back. initContentView builds the list, a placeholder bar inside the list header and a
 * floating bar laid over the list. Each first-page response feeds filter data back into the
 * floating bar and applies the initial selections once. On every scroll and layout pass the
 * floating bar is moved to follow the placeholder, and it pins at the top once the placeholder
 * scrolls away. After each load a footer is resized to fill the space the items leave empty.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListView;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.activity.deal.DealFilterListAdapter;
import com.torbelio.android.jinnang.activity.search.SearchFragmentParams;
import com.torbelio.android.jinnang.bean.search.SearchListParamsHelper;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.DealListParamsHelper;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.view.QaTextView;
import com.torbelio.android.jinnang.window.pop.DealCategoryTypeListPopWindow;
import com.torbelio.android.jinnang.window.pop.DealDestinationPopWindow;
import com.torbelio.android.jinnang.window.pop.DealMoreOptionsPopWindow;
import com.torbelio.android.jinnang.window.pop.DealSequencePopWindow;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 公共的 deal list，不做区分
 */
public class DealFilterListCommonFragment extends QaHttpFrameXlvFragment<DealFilterList> implements
																						View.OnClickListener,
																						SearchFragmentParams {

	/**
	 * Bar height when the filter-out row is hidden; it equals the 43dp subtracted for the pop
	 * height in initFilterBar. The 83dp constant below is the height with that row shown, and the
	 * 40dp one is the smallest footer height at which the bottom hint is shown.
	 */
	private static final int FILTER_BAR_HEIGHT_NO_FILTER_OUT = DensityUtil.dip2px(43);
	private static final int FOOTER_FOR_LOGO_HEIGHT = DensityUtil.dip2px(40);
	private static final int FILTER_BAR_HEIGHT = DensityUtil.dip2px(83);

	/**
	 * Stays -1 until the first response reaches changeFilterBarHeight, and onScroll does nothing
	 * while it is negative, so the floating bar is not moved before its height is known.
	 */
	protected int mFilterBarHeight = -1;
	/**
	 * Page start of the latest request; getListOnInvalidateContent compares it with
	 * getPageStartIndex so that filter data is applied only for a first-page response.
	 */
	protected int requestPageIndex = -1;
	/**
	 * Set whenever the floating bar is pinned at the top; SyncFilterStatus copies the bar's state
	 * into the placeholder only while it is set, then clears it.
	 */
	private boolean needUpdateStatus = false;

	protected DealListParamsHelper mParamsHelper;
	protected FilterBarWidget mFilterBarWidget;
	protected DealFilterList.FilterEntity.ExtraEntity.ListEntity mDeparture;
	private DealFilterListAdapter mAdapter;
	protected View mFooter;
	/**
	 * Measured height of one list row, found on the first call to getNeedHeight and reused after
	 * that.
	 */
	private int itemHeight = 0;
	/**
	 * Either the header widget's own filter bar or a FrameLayout added as a list header by
	 * addListFilterBarPlaceholderView; onScroll and SyncFilterStatus read from it in both cases.
	 */
	protected View mFilterBarPlaceholderFrame;//baseFilterbar/headerWidget filterbar;
	protected View mFilterBarPlaceHolderView;
	private View mFilterView;
	private XListView mListView;
	/**
	 * Destinations kept by setDesFilterEntity; on every first-page response they replace the poi
	 * filters the server sent.
	 */
	private ArrayList<DealFilterList.FilterEntity.PoiEntity> mDesData;
	//scroll到filterbar
	private boolean scrollToFilterBar;
	private DealFilterHeaderWidget mHeaderWidget;

	/**
	 * The four init fields hold the selections to highlight when the first data arrives. They are
	 * filled by initData or configByScheme, and each highlight method nulls its own field after
	 * use.
	 */
	private String initCityId;
	private String initCountryId;
	private String initCategoryId;
	private Map<String, String> initExtraParams;
	/** 全局search */
	private SearchListParamsHelper keywords;
	/**
	 * Set in initData; before that, setSearchKey only stores the keywords and does not refresh.
	 */
	private boolean isInit;


	/**
	 * Loads at once unless the arguments carry is_for_search set to true; in that case nothing
	 * loads until setSearchKey is called with isReset.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setContentListView();
		scrollToFilterBar = false;
		if (getArguments() == null || getArguments().getBoolean("is_for_search", false) == false) {
			launchRefreshOnly();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The filter bar is created only in initContentView, hence the null check.
		if (mFilterBarWidget != null) mFilterBarWidget.onDestroy();
	}

	@Override
	protected void initData() {
		// Reads the helper from the arguments or falls back to an empty one, then copies the
		// destination, extra params and category into the init fields. When both tag and type2 are
		// set, tag is used as the category.
		this.isInit = true;
		if (getArguments() != null) {
			mParamsHelper = (DealListParamsHelper) getArguments().getSerializable("params_helper");
		}
		if (mParamsHelper == null) {
			mParamsHelper = new DealListParamsHelper();
		}
		Map<String, String> mapDest = mParamsHelper.getDestParams();
		if (mapDest != null && mapDest.size() > 0) {
			this.initCityId = mapDest.get("city_id");
			this.initCountryId = mapDest.get("country_id");
		}
		if (CollectionUtil.isNotEmpty(mParamsHelper.getExtraParams())) {
			this.initExtraParams = mParamsHelper.getExtraParams();
		}
		if (TextUtil.isNotEmpty(mParamsHelper.getTag())) {
			this.initCategoryId = mParamsHelper.getTag();
		} else if (TextUtil.isNotEmpty(mParamsHelper.getType2())) {
			this.initCategoryId = mParamsHelper.getType2();
		}
	}

	@Override
	protected void initContentView() {
		// initListView must run first because the header, the listeners and the filter bar all use
		// mListView. Without a header widget, a bare placeholder bar becomes the list header
		// instead.
		initListView();
		mHeaderWidget = createListViewHeader();
		if (mHeaderWidget != null) {
			addHeaderView(mHeaderWidget.getContentView());
			mFilterBarPlaceholderFrame = mHeaderWidget.getHeaderFilterBar();
			setHeaderFilterbarClick();
		} else {
			addListFilterBarPlaceholderView();
		}
		initListeners();
		initFilterBar();
	}


	@Override
	protected Request<DealFilterList> getRequest() {
		// Hides the footer content before a full reload and records the first page index, so the
		// response is handled as a first page.
		ViewUtil.goneView(mFooter.findViewById(R.id.flContent));
		requestPageIndex = getPageStartIndex();
		return QyerReqFactory.newGet(HttpApi.URL_DEAL_GET_SEARCH_LIST, DealFilterList.class, mParamsHelper.getDealFilterParamsMap(getPageStartIndex(), getPageLimit()), BaseHtpUtil.getBaseHeader());
	}

	@Override
	protected Request<DealFilterList> getXListViewRequest(int pageStart, int limit) {
		// Loading a further page clears scrollToFilterBar, so paging does not jump the list back
		// to the filter bar.
		scrollToFilterBar = false;
		requestPageIndex = pageStart;
		return QyerReqFactory.newGet(HttpApi.URL_DEAL_GET_SEARCH_LIST, DealFilterList.class, mParamsHelper.getDealFilterParamsMap(pageStart, limit), BaseHtpUtil.getBaseHeader());
	}

	/**
	 * For a first-page response, any search destinations are pushed into the destination pop, and
	 * the stored destinations overwrite the response's poi filters before the bar receives them.
	 * If a web URL is pending, it is cleared so the parsing happens only once, and the response's
	 * scheme is then parsed.
	 */
	@Override
	protected List<?> getListOnInvalidateContent(DealFilterList res) {
		//only inner search keywords is not empty;
		if (requestPageIndex == getPageStartIndex()) {
			if (keywords != null && com.rentalor.util.CollectionUtil.isNotEmpty(keywords.getAllDestinations())) {
				setDesFilterEntity((ArrayList) keywords.getAllDestinations());
			}
			if (com.rentalor.util.CollectionUtil.isNotEmpty(mDesData)) {
				res.getFilters().setPoi(mDesData);
			}
			mFilterBarWidget.setFilterData(res.getFilters(), res.getFilter_out(), mParamsHelper);
			if (TextUtil.isNotEmpty(mParamsHelper.getWeb_url())) {
				mParamsHelper.setWeb_url("");
				configByScheme(mParamsHelper, res.getScheme());
			}
		}
		// These calls run on every response, but each init field is nulled after its first use, so
		// later pages find nothing to apply.
		heighlightInitDestByCityIdOrCountryId();
		heighlightInitCategory();
		highLightInitExtraParams();
		// The bar height is first set here, which is what enables onScroll.
		changeFilterBarHeight(mFilterBarWidget.isFilterOutVisible());
		return res.getList();
	}

	public void setDesFilterEntity(ArrayList<DealFilterList.FilterEntity.PoiEntity> desData) {
		// An empty list is ignored, so the destinations set earlier stay in place.
		if (com.rentalor.util.CollectionUtil.isNotEmpty(desData)) {
			mFilterBarWidget.updateDesPopData(desData);
			mDesData = desData;
		}
	}

	private void configByScheme(DealListParamsHelper paramsHelper, String scheme) {
		try {
			// The three init fields are overwritten, with null when a parameter is absent, before
			// the highlight calls that follow in getListOnInvalidateContent use them. Any
			// exception leaves the values written up to that point and is swallowed.
			Uri mUri = Uri.parse(scheme);
			this.initCategoryId = mUri.getQueryParameter("tag");
			this.initCityId = mUri.getQueryParameter("city_id");
			this.initCountryId = mUri.getQueryParameter("country_id");
			String order = mUri.getQueryParameter("order");
			String keyword = mUri.getQueryParameter("keyword");
			Map<String, String> mapFilter = new HashMap<String, String>();
			Set<String> names = mUri.getQueryParameterNames();
			for (String paramsName : names) {
				if (paramsName.startsWith("filter-")) {
					// Removes the prefix: startsWith puts it at index 0, and 7 is its length, so
					// "filter-price=100" becomes the key "price" with the value "100".
					mapFilter.put(paramsName.substring(paramsName.indexOf("filter-") + 7), mUri.getQueryParameter(paramsName));
				}
			}
			if (TextUtil.isNotEmpty(initCategoryId)) {
				paramsHelper.setTag(initCategoryId);
			}
			// A city takes precedence over a country; only one of the two is written into the
			// helper.
			if (TextUtil.isNotEmpty(initCityId)) {
				paramsHelper.setCityId(initCityId);
			} else if (TextUtil.isNotEmpty(initCountryId)) {
				paramsHelper.setCountryId(initCountryId);
			}
			if (TextUtil.isNotEmpty(order)) {
				paramsHelper.setOrderValue(order);
				mFilterBarWidget.highLightOrder(order);
			}
			if (TextUtil.isNotEmpty(keyword)) {
				paramsHelper.setSearchKeyWords(keyword);
				onUrlParaHasKeyword(keyword);
			}
			if (mapFilter.size() > 0) {
				paramsHelper.setExtraParams(mapFilter);
				mFilterBarWidget.heighlightFilter(mapFilter);
			}
		} catch (Exception e) {
			//do nothing
		}
	}

	private void heighlightInitDestByCityIdOrCountryId() {
		// The city takes precedence, and "0" counts as no selection. Both fields are cleared only
		// after one of them has been highlighted.
		if (TextUtil.isNotEmpty(initCityId) && !"0".equals(initCityId)) {
			mFilterBarWidget.highlightDestByPoiValue(initCityId);
			initCityId = null;
			initCountryId = null;
		} else if (TextUtil.isNotEmpty(initCountryId) && !"0".equals(initCountryId)) {
			mFilterBarWidget.highlightDestByPoiValue(initCountryId);
			initCityId = null;
			initCountryId = null;
		}
	}

	private void heighlightInitCategory() {
		// Called even when initCategoryId is null; the field is cleared afterwards in any case.
		mFilterBarWidget.heighlightCategory(initCategoryId);
		initCategoryId = null;
	}

	private void highLightInitExtraParams() {
		if (CollectionUtil.isNotEmpty(initExtraParams)) {
			mFilterBarWidget.heighlightFilter(initExtraParams);
			initExtraParams = null;
		}
	}


	@Override
	protected void invalidateXListView(List<?> list, boolean addFirst) {
		// After a filter change, scrolls so that the first row below the headers sits
		// mFilterBarHeight from the top, which is just under the pinned bar.
		super.invalidateXListView(list, addFirst);
		if (scrollToFilterBar) {
			mListView.smoothScrollToPositionFromTop(mListView.getHeaderViewsCount(), mFilterBarHeight, 0);
		}
		//!!trick for cannot invalidate footer view.
		int footerHeight = getNeedHeight(mAdapter.getData());
		if (footerHeight != 0) {
			mFooter.findViewById(R.id.flContent).getLayoutParams().height = footerHeight;
			mFooter.invalidate();
			mFooter.requestLayout();
			ViewUtil.showView(mFooter.findViewById(R.id.flContent));
		} else {
			mFooter.findViewById(R.id.flContent).getLayoutParams().height = FOOTER_FOR_LOGO_HEIGHT;
			mFooter.invalidate();
			mFooter.requestLayout();
			ViewUtil.goneView(mFooter.findViewById(R.id.flContent));
		}
	}

	protected void changeFilterBarHeight(boolean filterOutVisible) {
		// With the filter-out row visible, the bar is 83dp and the placeholder's rvFilter row is
		// shown too, so the placeholder and the floating bar keep the same height.
		if (filterOutVisible) {
			mFilterBarHeight = FILTER_BAR_HEIGHT;
			if (mFilterBarPlaceholderFrame != null) showView(mFilterBarPlaceholderFrame.findViewById(R.id.rvFilter));
		} else {
			mFilterBarHeight = FILTER_BAR_HEIGHT_NO_FILTER_OUT;
			if (mFilterBarPlaceholderFrame != null) goneView(mFilterBarPlaceholderFrame.findViewById(R.id.rvFilter));
		}
	}

	public void refreshDealListByKeywords(String keywords) {
		// Clears every filter in the helper and in each pop, and marks the pops to refresh. It
		// then sets the keywords, scrolls to the top and reloads. It does nothing before initData
		// has created the helper.
		if (mParamsHelper != null) {
			mParamsHelper.clearCategoryParams();
			mParamsHelper.clearDestParams();
			mParamsHelper.clearExtraParams();
			mParamsHelper.setOrderValue(null);
			mParamsHelper.setDeparture(null);
			mParamsHelper.setTimes(null);
			mFilterBarWidget.setCategoryId("");
			mFilterBarWidget.getCategoryPop().setNeedRefresh(true);
			mFilterBarWidget.getCategoryPop().setSelectionById("0");
			mFilterBarWidget.setDestPopDestName("");
			mFilterBarWidget.getDestPop().resetDestinationStatus();
			mFilterBarWidget.getDestPop().setNeedRefresh(true);
			mFilterBarWidget.getFilterPop().clearParams();
			mFilterBarWidget.getFilterPop().setNeedRefresh(true);
			mFilterBarWidget.clearAllSelections();
			mParamsHelper.setSearchKeyWords(keywords);
			scrollToFilterBar = false;
			mListView.smoothScrollToPosition(0);
			launchRefreshOnly();
		}
	}

	protected void resetDestination() {
		// Resets the label, the pop and the helper's destination, but starts no reload.
		mFilterBarWidget.setDestName("全部目的地", false);
		mFilterBarWidget.getDestPop().setDestination("全部目的地");
		mParamsHelper.setDest(null);
	}

	protected void resetCategoryType() {
		// Selects the first type of the first type group. An exception, such as an empty inner
		// list, is printed and leaves the category as it was.
		try {
			if (mFilterBarWidget.getCategoryPop() != null && com.rentalor.util.CollectionUtil.isNotEmpty(mFilterBarWidget.getCategoryPop().getTypeData())) {
				mFilterBarWidget.getCategoryPop().reset();
				DealFilterList.FilterEntity.TypeEntity.TypesEntity categoryItem = mFilterBarWidget.getCategoryPop().getTypeData().get(0).getTypes().get(0);
				mFilterBarWidget.setCategoryName(categoryItem.getCatename(), false);
				mParamsHelper.setTag(categoryItem.getId());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void resetOrder() {
		// Selects the first order entry and stores its numeric id as a string.
		if (mFilterBarWidget.getSequencePop() != null && com.rentalor.util.CollectionUtil.isNotEmpty(mFilterBarWidget.getSequencePop().getTypeData())) {
			mFilterBarWidget.getSequencePop().setSelection(0);
			DealFilterList.FilterEntity.OrderEntity orderItem = mFilterBarWidget.getSequencePop().getTypeData().get(0);
			mFilterBarWidget.setSequenceName(orderItem.getOrder_name(), false);
			mParamsHelper.setOrderValue(Integer.toString(orderItem.getId()));
		}
	}

	protected void resetMoreOptions() {
		// Clearing more options also clears departure and times in the helper.
		if (mFilterBarWidget.getFilterPop() != null) {
			mFilterBarWidget.getFilterPop().resetSelection();
			mFilterBarWidget.setFilterName("更多筛选", false);
			mParamsHelper.clearExtraParams();
			mParamsHelper.setDeparture(null);//离开时间重置时，起始地也置为空
			mParamsHelper.setTimes(null);// 时间置为空
		}
	}

	@Override
	protected void showContent() {
		// The floating bar lives in the frame outside the list, so it is shown and hidden together
		// with the content.
		super.showContent();
		showView(mFilterView);
	}

	@Override
	protected void hideContent() {
		super.hideContent();
		hideView(mFilterView);
	}

	private void initListView() {
		// The footer is inflated with flContent gone and added before the adapter is set. A row
		// click opens the deal detail with the item's id and URL, and then sends both the country
		// and the city click events.
		mListView = getListView();
		mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mListView.setVerticalScrollBarEnabled(false);//same as  android:scrollbars="none"
		//trick for cannot invalidate footer view.
		mFooter = ViewUtil.inflateLayout(R.layout.view_add_deal_list_bottom, null);
		ViewUtil.goneView(mFooter.findViewById(R.id.flContent));
		mListView.addFooterView(mFooter);
		mAdapter = new DealFilterListAdapter(getActivity());
		mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View clickView) {
				DealFilterList.ListEntity dealListEntity = mAdapter.getItem(position);
				if (dealListEntity != null) {
					DealDetailActivity.startActivityForDealFilter(getActivity(), dealListEntity.getId() + "", dealListEntity.getUrl());
				}
				onUmengEvent("country_listproductclick");
				onUmengEvent("city_listproductclick");
			}
		});
		setAdapter(mAdapter);
		// Swipe-to-refresh is turned off.
		setSwipeRefreshEnable(false);
	}

	private void initFilterBar() {
		// The pop height is recomputed on every layout pass as the frame height minus 43dp. The
		// floating bar is added to the frame on top of the list with wrap-content height.
		mFilterBarWidget = new FilterBarWidget(getActivity());
		getFrameView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				int fragmentHeight = getFrameView().getHeight();
				// 43为filterBar高度,固定值
				mFilterBarWidget.setPopHeight(fragmentHeight - com.rentalor.util.DensityUtil.dip2px(43));
			}
		});
		mFilterView = mFilterBarWidget.getContentView();
		getFrameView().addView(mFilterView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		mFilterBarWidget.setOnFilterClickListener(new OnFiltersClickListener() {

			@Override
			public void onFiltersClick(View v) {
				// A top above 0 means the bar is still following the placeholder, so the list is
				// scrolled until the bar pins at the top.
				if (mFilterView.getTop() > 0) {
					mListView.smoothScrollToPositionFromTop(mListView.getHeaderViewsCount(), mFilterBarHeight, 0);
				}

			}
		});
		initFilterBarItemClickListners();
	}


	private void initFilterBarItemClickListners() {
		// 品类点击事件
		mFilterBarWidget.setCategoryPopOnItemClickListener(new DealCategoryTypeListPopWindow.OnCateTypeItemClick() {

			@Override
			public void onItemClick(DealFilterList.FilterEntity.TypeEntity.TypesEntity item) {
				if (DeviceUtil.isNetworkDisable()) {
					showToast(R.string.toast_common_no_network);
					return;
				}
				mParamsHelper.clearExtraParams();
				mParamsHelper.setTag(item.getId());
				mFilterBarWidget.getFilterPop().clearParams();
				mFilterBarWidget.getFilterPop().setNeedRefresh(true);
				mFilterBarWidget.getCategoryPop().setNeedRefresh(true);
				scrollToFilterBar = true;
				launchRefreshOnly();
				// The category pop is dismissed only after a successful launch; when there is no
				// network it stays open. The other listeners dismiss their pop first.
				mFilterBarWidget.getCategoryPop().dismiss();
			}
		});
		// 目的地点击事件
		mFilterBarWidget.setDestPopOnDataAttachListener(new DealDestinationPopWindow.OnDataAttachListener() {

			@Override
			public void onDataAttach(DealFilterList.FilterEntity.SuperPoi item) {
				mFilterBarWidget.getDestPop().dismiss();
				if (DeviceUtil.isNetworkDisable()) {
					showToast(R.string.toast_common_no_network);
					return;
				}
				mParamsHelper.clearExtraParams();
				mParamsHelper.setDest(item);
				mFilterBarWidget.getFilterPop().clearParams();
				mFilterBarWidget.getFilterPop().setNeedRefresh(true);
				mFilterBarWidget.getCategoryPop().setNeedRefresh(true);
				scrollToFilterBar = true;
				launchRefreshOnly();
			}
		});
		// 更多筛选点击事件
		mFilterBarWidget.setOnFilterPopConfirmClick(new DealMoreOptionsPopWindow.OnCateTypeItemClick() {

			@Override
			public void onItemClick(Map<String, String> map) {
				mFilterBarWidget.getFilterPop().dismiss();
				if (DeviceUtil.isNetworkDisable()) {
					showToast(R.string.toast_common_no_network);
					return;
				}
				// Stores the confirmed map as the extra params and reloads without marking the
				// more-options pop for refresh.
				mParamsHelper.setExtraParams(map);
				mDeparture = mFilterBarWidget.getDeparture();//多目的地
				if (mDeparture != null) {
					mParamsHelper.setDeparture(null);//如是多目的地，则mparamshelper中departuer必须置为空
				}
				mFilterBarWidget.getFilterPop().setNeedRefresh(false);
				scrollToFilterBar = true;
				launchRefreshOnly();
			}
		});
		// 排序事件
		mFilterBarWidget.setSequencePopItemClickListner(new DealSequencePopWindow.OnCateTypeItemClick<DealFilterList.FilterEntity.OrderEntity>() {

			@Override
			public void onItemClick(DealFilterList.FilterEntity.OrderEntity item) {
				mFilterBarWidget.getSequencePop().dismiss();
				if (DeviceUtil.isNetworkDisable()) {
					showToast(R.string.toast_common_no_network);
					return;
				}
				onUmengEvent("LmListingFilterOrder", item.getOrder_name());
				// The order id is stored as a string, as in resetOrder.
				mParamsHelper.setOrderValue(Integer.toString(item.getId()));
				mFilterBarWidget.getFilterPop().setNeedRefresh(false);
				scrollToFilterBar = true;
				launchRefreshOnly();


			}
		});
		// filterout adapter点击事件
		mFilterBarWidget.setFilterOutAdapterOnItemClickListner(new OnItemViewClickListener() {

			@Override
			public void onItemViewClick(int position, View clickView) {
				mFilterBarWidget.getSequencePop().dismiss();
				if (DeviceUtil.isNetworkDisable()) {
					showToast(R.string.toast_common_no_network);
					return;
				}
				// The filter-out adapter writes its selection into the helper, and then the list
				// reloads with the new params.
				mFilterBarWidget.getFilterOutAdapter().setParamHelper(mParamsHelper);
				mFilterBarWidget.getFilterPop().setNeedRefresh(false);
				scrollToFilterBar = true;
				launchRefreshOnly();
			}
		});
	}


	private void initListeners() {
		// Both the layout pass and the list scroll compute scrollY as the negated top of the
		// header widget, or 0 without one. Both feed onScroll, so the bar is placed again after
		// layout changes as well as after scrolls.
		getFrameView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				int scrollY = 0;
				if (mHeaderWidget != null) {
					scrollY = -mHeaderWidget.getContentView().getTop();
				}
				onScroll(scrollY);
			}
		});
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
									 int totalItemCount) {
				int scrollY = 0;
				if (mHeaderWidget != null) {
					scrollY = -mHeaderWidget.getContentView().getTop();
				}
				DealFilterListCommonFragment.this.onScroll(scrollY);
			}

		});
	}


	/********************************
	 * 滑动事件简单说明：（1）filterPlaceFrame 是placeholder View，页面不做改变， 一直处于贴切headerView的底部;(2)
	 * mFilterView是真正显示的bar，位置不确定，为java代码动态控制;(3) 当ListView顶部还可以看到placeholder 时 ，将
	 * mFilterView的top设为placeholder 的top（手动模拟ListView 的滑动效果）;(4) 当ListView
	 * 顶部看不见placeholder时，将mFilterView的top设为0;
	 *******************************/
	/**
	 * @param scrollY 头部视图向上滚动的距离
	 */
	private void onScroll(int scrollY) {
		// With no bar height yet, the placeholder position cannot be matched, so the method
		// returns.
		if (mFilterBarHeight < 0) return;
		// Once the first visible position is past the headers, the placeholder is off screen and
		// the bar is pinned at 0.
		if (mListView.getFirstVisiblePosition() > mListView.getHeaderViewsCount()) {
			mFilterView.layout(0, 0, mFilterView.getWidth(), mFilterBarHeight);
			ViewUtil.showView(mFilterView);
			needUpdateStatus = true;
		} else {
			// For example, a placeholder top of 300 with the header scrolled by 120 gives 180, and
			// the bar is drawn from 180 to 180 plus its height. A scroll of 350 gives -50, which
			// is clamped to 0, and the bar pins. Without a header widget the frame is itself a
			// list header, so scrollY is 0 and its own top is used.
			int top = mFilterBarPlaceholderFrame.getTop() - scrollY;
			LogMgr.e("onScroll", "scrollY===" + scrollY);
			LogMgr.e("onScroll", "filterPlaceFrame getTop==" + mFilterBarPlaceholderFrame.getTop());

			if (top <= 0) {
				ViewUtil.showView(mFilterView);
				top = 0;
				needUpdateStatus = true;
			} else {
				SyncFilterStatus();
			}
			// 对FilterBar进行移动
			mFilterView.layout(0, top, mFilterView.getWidth(), top + mFilterBarHeight);
		}
	}

	private void SyncFilterStatus() {
		// Copies the text, text colour and icon of the floating bar's items onto the same ids in
		// the placeholder. The placeholder must contain all seven ids.
		if (!needUpdateStatus) return;

		QaTextView mTvFilterType = (QaTextView) mFilterView.findViewById(R.id.tvFilterType);
		ImageView mIvFilterType = (ImageView) mFilterView.findViewById(R.id.ivFilterType);
		QaTextView mTvFilterDestination = (QaTextView) mFilterView.findViewById(R.id.tvFilterDestination);
		ImageView mIvFilterDestination = (ImageView) mFilterView.findViewById(R.id.ivFilterDestination);
		QaTextView mTvFilter = (QaTextView) mFilterView.findViewById(R.id.tvFilter);
		ImageView mIvFilter = (ImageView) mFilterView.findViewById(R.id.ivFilter);
		ImageView mIvSort = (ImageView) mFilterView.findViewById(R.id.ivSort);

		QaTextView mTvFilterType_ = (QaTextView) mFilterBarPlaceholderFrame.findViewById(R.id.tvFilterType);
		ImageView mIvFilterType_ = (ImageView) mFilterBarPlaceholderFrame.findViewById(R.id.ivFilterType);
		QaTextView mTvFilterDestination_ = (QaTextView) mFilterBarPlaceholderFrame.findViewById(R.id.tvFilterDestination);
		ImageView mIvFilterDestination_ = (ImageView) mFilterBarPlaceholderFrame.findViewById(R.id.ivFilterDestination);
		QaTextView mTvFilter_ = (QaTextView) mFilterBarPlaceholderFrame.findViewById(R.id.tvFilter);
		ImageView mIvFilter_ = (ImageView) mFilterBarPlaceholderFrame.findViewById(R.id.ivFilter);
		ImageView mIvSort_ = (ImageView) mFilterBarPlaceholderFrame.findViewById(R.id.ivSort);

		mTvFilterType_.setText(mTvFilterType.getText().toString());
		mTvFilterType_.setTextColor(mTvFilterType.getTextColors());
		mIvFilterType_.setImageDrawable(mIvFilterType.getDrawable());
		mTvFilter_.setText(mTvFilter.getText().toString());
		mTvFilter_.setTextColor(mTvFilter.getTextColors());
		mIvFilter_.setImageDrawable(mIvFilter.getDrawable());
		mTvFilterDestination_.setText(mTvFilterDestination.getText().toString());
		mTvFilterDestination_.setTextColor(mTvFilterDestination.getTextColors());
		mIvFilterDestination_.setImageDrawable(mIvFilterDestination.getDrawable());
		mIvSort_.setImageDrawable(mIvSort.getDrawable());

		needUpdateStatus = false;
	}

	/**
	 * 设置头部filterbar点击事件
	 */
	private void setHeaderFilterbarClick() {
		// Taps on the placeholder's four items go to onClick, which forwards them to the floating
		// widget.
		mFilterBarPlaceholderFrame.findViewById(R.id.rlType).setOnClickListener(this);
		mFilterBarPlaceholderFrame.findViewById(R.id.rlDestination).setOnClickListener(this);
		mFilterBarPlaceholderFrame.findViewById(R.id.rlFilter).setOnClickListener(this);
		mFilterBarPlaceholderFrame.findViewById(R.id.rlSort).setOnClickListener(this);
	}

	/**
	 * 当头部的filter bar列表未重写时，使用此方法添加占位的filter bar作为headview
	 */
	private void addListFilterBarPlaceholderView() {
		// Wraps the inflated bar in a FrameLayout, which becomes both the placeholder frame and a
		// list header.
		FrameLayout frameContainer = new FrameLayout(getActivity());
		mFilterBarPlaceHolderView = ViewUtil.inflateLayout(R.layout.widget_deal_list_filter_bar);
		frameContainer.addView(mFilterBarPlaceHolderView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		mFilterBarPlaceholderFrame = frameContainer;
		addHeaderView(mFilterBarPlaceholderFrame);
	}

	/***********************************
	 * HeaderView 中四个Bar的点击事件
	 ***********************************/

	@Override
	public void onClick(View v) {
		// Maps each placeholder item to the floating widget's matching perform call, so taps on
		// either bar take the same path.
		switch (v.getId()) {
		case R.id.rlType://品类Bar点击
			mFilterBarWidget.performTypeClick();
			break;
		case R.id.rlDestination://目的Bar点击
			mFilterBarWidget.performDestinationClick();
			break;
		case R.id.rlFilter://筛选Bar点击
			mFilterBarWidget.performFilterClick();
			break;
		case R.id.rlSort://排序Bar点击
			mFilterBarWidget.performSortClick();
			break;
		default:
			break;
		}
	}


	/**
	 * 算出滑动到最底端，footer占据的高度,用来控制其可见性 <br/>
	 * 1：listview没有item或item数量不足以撑满整个Listview 时，footer显示提示信息<br/>
	 * 2：listview有足够多的item，向下滑动到最底部时.foot看不见,滑动过程中，可看的底部提示信息<br/>
	 */
	protected int getNeedHeight(List<DealFilterList.ListEntity> data) {
		// The row height is measured once with unspecified specs. For example, with a 1600px
		// frame, 3 rows of 300px and a 129px bar, the leftover is 571px, which is returned. A
		// leftover of 80px is raised to the minimum, say 120px, and a negative leftover becomes 0
		// so the footer hides.
		if (itemHeight == 0) {
			View childView = ViewUtil.inflateLayout(R.layout.item_deal_filter_list, null);
			childView.measure(0, 0);
			itemHeight = childView.getMeasuredHeight();
		}
		int totalHeight = com.rentalor.util.CollectionUtil.size(data) * itemHeight;
		int contentHeight = getFrameView().getHeight() - totalHeight - mFilterBarHeight;
		if (contentHeight < 0) {
			contentHeight = 0;//数据已占满，看不到底部提示
		} else if (contentHeight == 0) {
			return contentHeight;//数据已占满，刚刚向下滑动一点底部提示可见，
		} else if (contentHeight < FOOTER_FOR_LOGO_HEIGHT) {//设置可看到底部提示的最小高度
			contentHeight = FOOTER_FOR_LOGO_HEIGHT;
		}
		return contentHeight;
	}

	/**
	 * No arguments are passed, so initData falls back to an empty helper.
	 */
	public static <T extends DealFilterListCommonFragment> T newInstance(Context context, Class<T> clz) {
		return (T) Fragment.instantiate(context, clz.getName());
	}

	public static <T extends DealFilterListCommonFragment> T newInstanceByWebUrl(Context context, String webUrl, Class<T> clz) {
		DealListParamsHelper paramsHelper = new DealListParamsHelper();
		String tmpWeburl = "";
		try {
			// On a decoding error the URL stays as initialised. The stored value makes the
			// first-page response run configByScheme on the response's scheme.
			tmpWeburl = URLDecoder.decode(webUrl, "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			if (LogMgr.isDebug()) {
				e.printStackTrace();
			}
		}
		LogMgr.e("deallist", tmpWeburl);
		paramsHelper.setWeb_url(tmpWeburl);
		return newInstanceByHelper(context, paramsHelper, clz);
	}

	public static <T extends DealFilterListCommonFragment> T newInstanceByKeyWords(Context context, String keywords, Class<T> clz) {
		DealListParamsHelper paramsHelper = new DealListParamsHelper();
		// Only the keywords are set.
		paramsHelper.setSearchKeyWords(keywords);
		return newInstanceByHelper(context, paramsHelper, clz);
	}

	public static <T extends DealFilterListCommonFragment> T newInstanceByCategory(Context context, String tag, String categoryName, Class<T> clz) {
		DealListParamsHelper paramsHelper = new DealListParamsHelper();
		// The tag is set only when non-empty, while the category name is stored in every case.
		if (TextUtil.isNotEmpty(tag)) {
			paramsHelper.setTag(tag);
		}
		paramsHelper.setInitCategoryName(categoryName);
		return newInstanceByHelper(context, paramsHelper, clz);
	}

	public static <T extends DealFilterListCommonFragment> T newInstanceByCountryId(Context context, String tag, String CountryId, Class<T> clz) {
		DealListParamsHelper paramsHelper = new DealListParamsHelper();
		if (TextUtil.isNotEmpty(tag)) {
			paramsHelper.setTag(tag);
		}
		// The destination is given as a SuperPoi with the key country_id and the passed value.
		DealFilterList.FilterEntity.SuperPoi superPoi = new DealFilterList.FilterEntity.SuperPoi();
		superPoi.setKey("country_id");
		superPoi.setValue(CountryId);
		paramsHelper.setDest(superPoi);
		return newInstanceByHelper(context, paramsHelper, clz);
	}

	public static <T extends DealFilterListCommonFragment> T newInstanceByCityId(Context context, String tag, String cityId, Class<T> clz) {
		DealListParamsHelper paramsHelper = new DealListParamsHelper();
		if (TextUtil.isNotEmpty(tag)) {
			paramsHelper.setTag(tag);
		}
		// Same as the country variant, but with the key city_id.
		DealFilterList.FilterEntity.SuperPoi superPoi = new DealFilterList.FilterEntity.SuperPoi();
		superPoi.setKey("city_id");
		superPoi.setValue(cityId);
		paramsHelper.setDest(superPoi);
		return newInstanceByHelper(context, paramsHelper, clz);
	}

	public static <T extends DealFilterListCommonFragment> T newInstanceByHelper(Context context, DealListParamsHelper paramsHelper, Class<T> clz) {
		Bundle bundle = new Bundle();
		// initData reads the helper back under this same key.
		bundle.putSerializable("params_helper", paramsHelper);
		return (T) Fragment.instantiate(context, clz.getName(), bundle);
	}

	public static <T extends DealFilterListCommonFragment> T newInstanceForSearch(Context context, DealListParamsHelper paramsHelper, Class<T> clz) {
		Bundle bundle = new Bundle();
		// Same as newInstanceByHelper plus the is_for_search flag, which stops onActivityCreated
		// from loading so the first load waits for setSearchKey.
		bundle.putBoolean("is_for_search", true);
		bundle.putSerializable("params_helper", paramsHelper);
		return (T) Fragment.instantiate(context, clz.getName(), bundle);
	}


	/*********** for search key ******************/
	@Override
	public void setSearchKey(SearchListParamsHelper keywords, boolean isReset) {
		// The keywords are kept for the first-page destination override. Only with isReset, and
		// after initData, are the filters reset and the list reloaded with the keyword.
		this.keywords = keywords;
		if (isReset && isInit) {
			refreshDealListByKeywords(keywords.getKeyword());
		}
	}

	/**
	 * Returns null here, so the placeholder-header path is used. A subclass can return a header
	 * widget whose getHeaderFilterBar serves as the placeholder.
	 */
	protected DealFilterHeaderWidget createListViewHeader() {
		return null;
	}

	/** for subclass extend */

	protected void onUrlParaHasKeyword(String keyword) {

	}
}
