/*
 * Shows hotel results in a recycler list for two page kinds, a keyword search and a city hotel
 * list, chosen by the fromType passed to setRequestCity. Pages are fetched through getRequest and
 * turned into rows by getListInvalidateContent, and on the first page invalidateList also inserts
 * a city header, a high-star block and a topic block among the hotels. When a city list returns
 * fewer than five hotels, their ids are collected and a second request loads recommended hotels
 * that are appended below. Three presenters attached in initData load real-time prices,
 * recommendations and high-star rooms, then call back into this fragment, which updates the
 * adapter. Filter state and the accumulated hotel list are shared with the host activity through
 * HotelFilterViewModel.
 */
package com.torbelio.android.hotel.activity.list;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.hotel.HotelModuleConsts;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.UmengHotelEvent;
import com.torbelio.android.hotel.activity.MultiRealTimePresenter;
import com.torbelio.android.hotel.adapter.list.HotelListRvAdapter;
import com.torbelio.android.hotel.adapter.provider.FROM_TYPE;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.ISearchAllType;
import com.torbelio.android.hotel.bean.channel.SearchHotel;
import com.torbelio.android.hotel.bean.channel.SearchHotelItem;
import com.torbelio.android.hotel.bean.channel.SearchKeyDetailInfo;
import com.torbelio.android.hotel.bean.hotel.Supplier;
import com.torbelio.android.hotel.bean.list.HotelNiceRoom;
import com.torbelio.android.hotel.bean.list.HotelSearchTopic;
import com.torbelio.android.hotel.bean.list.SearchFromOther;
import com.torbelio.android.hotel.bean.list.SearchHotelEmpty;
import com.torbelio.android.hotel.event.GioJson;
import com.torbelio.android.hotel.http.HotelApi;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.HotelJumpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens for its own adapter's row and child clicks, the high-star widget's filter clicks and the
 * three presenters' results, so every callback lands on the same list state.
 */
public class HotelRvResultFragment extends BaseHttpRvFragmentEx<SearchHotel> implements
        SearchFragmentParams, MultiRealTimePresenter.MultiRealTimeView, HotelLoadRecommendPresenter
        .LoadRecommendView, BaseRvAdapter.OnItemClickListener<ISearchAllType>, BaseRvAdapter
        .OnItemChildClickListener<ISearchAllType>, HotelNiceRoomWidget.HotelNiceRoomFilterClickListener,
        HotelLoadNiceRoomPresenter.LoadNiceRoomView {

    /**
     * Holds the keyword and request params; the adapter, the requests and the analytics events all
     * read it, so it must be set through setSearchKey before the first load.
     */
    private SearchListParamsHelper    paramsHelper;
    private HotelListRvAdapter        rvAdapter;
    /**
     * Set by invalidateList when a city list is short, and read by invalidateContent to start the
     * recommendation load and by the request params builder.
     */
    private boolean                   isShowRecommend;
    /**
     * Collects the hotels of every loaded page, cleared only on a first-page load, and is
     * republished to the view model after each page.
     */
    private List<SearchHotelItem>     hotelList = new ArrayList<>();
    private Activity                  mActivity;
    private MultiRealTimePresenter    multiRealTimePresenter;
    private HotelLoadRecommendPresenter hotelLoadRecommendPresenter;
    private HotelLoadNiceRoomPresenter hotelLoadNiceRoomPresenter;
    /**
     * Maps hotel id to item for the main list so price results can be matched to rows; it builds
     * up across pages and is cleared only on a first-page load.
     */
    private HashMap<String, HotelSubItem> hotelHashMap;
    private HotelFilterViewModel      hotelFilterViewModel;
    /**
     * Same id-to-item map as hotelHashMap, but for the recommended hotels, rebuilt on each
     * recommendation result.
     */
    private HashMap<String, HotelSubItem> hotelRecommendHashMap;
    /**
     * Comma-separated ids of the hotels already shown, sent with later requests so they are not
     * returned again.
     */
    private StringBuilder             duplicateHotelIds = new StringBuilder();
    /**
     * The destination fields are filled from the keyword info in invalidateList and used when the
     * city header row (type 27) is clicked.
     */
    private String                    mDestID           = "";
    private String                    mCountryID        = "";
    private String                    mHotelCityID      = "";
    private String                    mHotelCountryID   = "";
    private String                    mDestName         = "";
    private boolean                   isRequestCity; // 区别请求目的地列表还是酒店列表
    //列表所在的页面类型
    private FROM_TYPE fromType;
    /**
     * Points at the high-star block currently in the adapter so onLoadNiceRoomDataSuccess can find
     * and replace that row.
     */
    private HotelNiceRoom             currentNiceRooms;
    /**
     * Becomes true in initData; until then setSearchKey only stores the params and the first load
     * waits for onFragmentFirstVisible.
     */
    private boolean                   isInit;

    /**
     * The adapter receives fromType when it is created in initContentView, so this has to be
     * called before the view is built for the adapter to see the right type.
     */
    public void setRequestCity(boolean isRequestCity, FROM_TYPE fromType) {
        this.isRequestCity = isRequestCity;
        this.fromType = fromType;
    }

    @Override
    public void setSearchKey(SearchListParamsHelper paramsHelper, boolean isRefresh) {
        this.paramsHelper = paramsHelper;
        // A refresh before initData has run only stores the params, because onFragmentFirstVisible
        // will load them; after init the recommendation flag and excluded ids are reset so the new
        // search starts from a full list.
        if (isRefresh && isInit) {
            isShowRecommend = false;
            duplicateHotelIds = new StringBuilder();
            launchRefreshOnly();
        }

    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The first load waits for the fragment to be visible, which keeps hidden pages from
        // sending requests.
        launchRefreshOnly();

    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisibleToUser) {
        super.onFragmentVisibleChanged(isVisibleToUser);
    }

    @Override
    protected void initData() {
        super.initData();
        isInit = true;
        mActivity = getActivity();
        // Scoped to the activity, so this fragment shares the dates, people, filter reset and
        // hotel list with the activity and its other fragments.
        hotelFilterViewModel = ViewModelProviders.of(getActivity()).get(HotelFilterViewModel.class);
        hotelHashMap = new HashMap<>();
        hotelRecommendHashMap = new HashMap<>();
        multiRealTimePresenter = new MultiRealTimePresenter();
        multiRealTimePresenter.attach(this);
        hotelLoadRecommendPresenter = new HotelLoadRecommendPresenter();
        hotelLoadRecommendPresenter.attach(this, getActivity());
        hotelLoadNiceRoomPresenter = new HotelLoadNiceRoomPresenter();
        hotelLoadNiceRoomPresenter.attach(this, getActivity());
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Pull-to-refresh is off, and load-more starts off until invalidateContent has seen the
        // first page and enables it.
        setSwipeRefreshEnable(false);
        rvAdapter = new HotelListRvAdapter(mActivity, fromType, this, paramsHelper);
        setAdapter(rvAdapter);
        setLoadMoreEnable(false);
        rvAdapter.setOnItemClickListener(this);
        rvAdapter.setOnItemChildClickListener(this);
    }

    @Override
    protected boolean invalidateContent(SearchHotel searchHotel) {
        boolean isDrawUI = super.invalidateContent(searchHotel);
        // Only the first page rebuilds the whole row list; later pages are appended by the base
        // class from getListInvalidateContent.
        if (searchHotel != null && getPageIndex() == PAGE_START_INDEX) {
            if (fromType == FROM_TYPE.HOTEL_SEARCH && null != paramsHelper) {
                QyHotelConfig.getHotelGio().onEvent(getActivity(), "searchHotel_event",
                        new GioJson().putSearch(paramsHelper.getKeyword(),
                        CollectionUtil.isNotEmpty(searchHotel.getEntry())).build());
            }

            // invalidateList must run before the check below, because it is what sets
            // isShowRecommend for a short city list.
            rvAdapter.setData(invalidateList(searchHotel));

            // With few hotels the list is not paged further; load-more stays off and the
            // recommendation request goes out with the ids collected in duplicateHotelIds.
            // Returning true makes the base class treat the UI as drawn even if the base result
            // was false.
            if (isShowRecommend) {
                setLoadMoreEnable(false);
                hotelLoadRecommendPresenter.loadRecommendData(HotelHtpUtil.getHotelListParams(1,
                        getPageLimit(), isShowRecommend, paramsHelper.getRequestParams(),
                        paramsHelper.getDefaultParams(), duplicateHotelIds.toString()));
                return true;
            } else {
                setLoadMoreEnable(true);
            }
        }
        return isDrawUI;
    }

    @Override
    protected List<?> getListInvalidateContent(SearchHotel searchHotel) {

        // Search pages return the entry list as is; city list pages arrive wrapped in searchList
        // and searchTopic, so their lists are copied into entry, list and selection_list first.
        if (fromType == FROM_TYPE.HOTEL_SEARCH) {
            return searchHotel.getEntry();
        } else {
            //刷新调用 把之前的集合清空
            if (mTempIndex == PAGE_START_INDEX) {
                hotelList.clear();
                hotelHashMap.clear();
                QyHotelConfig.getHotelGio().onEvent(getActivity(),"hotelSearch_event",new GioJson()
                        .putCity(paramsHelper.getRequestParams().get("city_name"),paramsHelper.getRequestParams().get("city_id"))
                        .putSearch(paramsHelper.getKeyword(),searchHotel.getSearchList() != null && CollectionUtil.isNotEmpty(searchHotel.getSearchList().getList())).build());

                //酒店搜索
                if (searchHotel.getSearchList() != null)
                    searchHotel.setEntry(searchHotel.getSearchList().getList());

                if (searchHotel.getSearchList() != null)
                    searchHotel.setList(searchHotel.getSearchList().getList());

                if(searchHotel.getSearchTopic() != null && CollectionUtil.isNotEmpty(searchHotel.getSearchTopic().getSelection_list())){
                    searchHotel.setSelection_list(searchHotel.getSearchTopic().getSelection_list());
                }

            }


            //不少于MAX_PAGE_LIMIT条数据时 不再获取实时报价
            if (CollectionUtil.isNotEmpty(searchHotel.getList()) && searchHotel.getList().size() < HotelListFilterActivity.MAX_PAGE_LIMIT) {
                for (int i = 0; i < searchHotel.getList().size(); i++) {
                    SearchHotelItem item = searchHotel.getList().get(i);
                    hotelHashMap.put(item.getId(), item);
                }
                multiRealTimePresenter.loadRealTimePrice(hotelHashMap, paramsHelper.getRequestParams(), searchHotel.getList());
            }

            //1.添加酒店数据
            hotelList.addAll(searchHotel.getList());
            //2.通知最新的酒店数据
            hotelFilterViewModel.hotelList.setValue(hotelList);
            // Every page, including later ones, is appended to hotelList and pushed to the view
            // model before its items are returned to the base class for display.
            return searchHotel.getList();
        }


    }

    /**
     * Builds the first-page rows in order: an optional city header, the hotels, then the high-star
     * block and the topic block inserted at fixed positions.
     */
    private List invalidateList(SearchHotel searchHotel) {
        List list = new ArrayList();


        // The destination fields are cleared first so a keyword that is not a city place leaves no
        // stale destination for the header click.
        mDestID = "";
        mDestName = "";
        // Only keyword types "place" and "hotel_place" whose place_type is "city" get the header
        // row; for "hotel_place" the destination id comes from city_id, otherwise from the info
        // id.
        if (null != searchHotel.getKeyword() && (TextUtils.equals("place",
                searchHotel.getKeyword().getType()) || TextUtils.equals("hotel_place",
                searchHotel.getKeyword().getType()))) {
            SearchKeyDetailInfo info = searchHotel.getKeyword().getInfo();
            if (null != info && TextUtils.equals(info.getPlace_type(), "city")) {
                SearchFromOther searchFromOther = new SearchFromOther(info.getCn_name(), 27);
                searchFromOther.setHotelTotalNum(searchHotel.getTotal());
                list.add(searchFromOther);
                if (TextUtils.equals("hotel_place", searchHotel.getKeyword().getType())) {
                    mDestID = info.getCity_id();
                } else {
                    mDestID = info.getId();
                }
                mCountryID = info.getCountry_id();
                mHotelCityID = info.getHotel_city_id();
                mHotelCountryID = info.getHotel_country_id();
                mDestName = info.getCn_name();
            }
        }

        if (CollectionUtil.isNotEmpty(searchHotel.getEntry())) {
            list.addAll(searchHotel.getEntry());
            // 添加当前的高星酒店的数据
            if (fromType == FROM_TYPE.HOTEL_LIST && CollectionUtil.size(searchHotel.getEntry()) > 7) {
                if (CollectionUtil.isNotEmpty(searchHotel.getHotelNiceRoom().getHotellist())) {
                    list.add(8, currentNiceRooms = searchHotel.getHotelNiceRoom());
                }
            }


            //添加目的地专题酒店的数据
            if(CollectionUtil.isNotEmpty(searchHotel.getSelection_list())){
                HotelSearchTopic hotelSearchTopic = new HotelSearchTopic(searchHotel
                        .getSelection_list(),mDestID ,2);

                // Either branch inserts at index 3, so the topic lands at position 3 whenever the
                // list already holds more than three rows. Example: header, high-star block and 8
                // hotels is 10 rows, and the topic becomes the fourth row.
                int size = list.size();
                if (size > searchHotel.getEntry().size() && size > 4) {
                    list.add(3, hotelSearchTopic);
                }else if(size > 3){
                    list.add(3, hotelSearchTopic);
                }
            }

        }

        // Fewer than five hotels on a city list turns on the recommendation load in
        // invalidateContent and records the shown ids so the recommendations leave them out.
        if (fromType == FROM_TYPE.HOTEL_LIST && CollectionUtil.size(searchHotel.getEntry()) < 5) {
            isShowRecommend = true;
            for (HotelSubItem searchHotelItem :
                    searchHotel.getEntry()) {
                // Each id is followed by a comma, which getHotelListParams trims from the end, and
                // the builder is only reset in setSearchKey on a refresh.
                duplicateHotelIds.append(searchHotelItem.getId()).append(",");
            }
        }

        return list;
    }


    @Override
    protected QyerRequest<SearchHotel> getRequest(int start, int limit) {
        // Load-more is turned off for a first-page request and is turned on again only by
        // invalidateContent once that page is in.
        if (start == PAGE_START_INDEX) {
            setLoadMoreEnable(false);
        }
        // Search pages use the search-all endpoint with the keyword; city lists use one endpoint
        // for the first page and another for later pages, both with the filter params and the
        // excluded ids.
        if (fromType == FROM_TYPE.HOTEL_SEARCH) {
            return QyerReqFactory.newGet(HotelApi.URL_GET_SEARCH_ALL, SearchHotel.class,
                    HotelHtpUtil.getSearchHotelListParams(paramsHelper.getKeyword(), limit, start,
                            "hotel", isRequestCity, true));
        } else {
            return QyerReqFactory.newGet(start == PAGE_START_INDEX ? HotelApi.URL_APP_API_FETCH :
                            HotelApi.URL_GET_CITY_HOTEL_GUIDE, SearchHotel.class,
                    HotelHtpUtil.getHotelListParams(start, limit, isShowRecommend, paramsHelper
                                    .getRequestParams(), paramsHelper.getDefaultParams(),
                            duplicateHotelIds.toString()));
        }

    }

    /**
     * Price results are applied to the items held in the maps, so every row is notified with the
     * HOTEL refresh type and the adapter can rebind just the hotel parts.
     */
    @Override
    public void onLoadMultiRealTimeSuccess() {
        rvAdapter.notifyItemRangeChanged(0, rvAdapter.getData().size(), new HotelListRvAdapter
                .RefreshType(HotelListRvAdapter.RefreshType.Type.HOTEL));
    }

    /**
     * Recommendations are appended under a title row; price loading uses a separate id map so it
     * does not mix with the main list's map.
     */
    @Override
    public void onLoadRecommendDataSuccess(SearchHotel searchHotel) {
        if (CollectionUtil.isNotEmpty(searchHotel.getList())) {
            List<ISearchAllType> recommendData = new ArrayList();
            recommendData.add(new SearchHotelEmpty("更多推荐酒店"));
            recommendData.addAll(searchHotel.getList());
            hotelRecommendHashMap.clear();
            for (int i = 0; i < searchHotel.getList().size(); i++) {
                SearchHotelItem item = searchHotel.getList().get(i);
                hotelRecommendHashMap.put(item.getId(), item);
            }
            multiRealTimePresenter.loadRealTimePrice(hotelRecommendHashMap, paramsHelper
                    .getRequestParams(), searchHotel.getList());

            //添加目的地专题酒店的数据
            if(CollectionUtil.isNotEmpty(searchHotel.getSelection_list())){
                HotelSearchTopic hotelSearchTopic = new HotelSearchTopic(searchHotel
                        .getSelection_list(), TextUtil.isNotEmpty(paramsHelper.getRequestParams().get("city_id")) ? paramsHelper.getRequestParams().get("city_id") : "",2);

                // Index 3 places the topic after the title row and the first two recommended
                // hotels.
                if (recommendData.size() > 3) {
                    recommendData.add(3, hotelSearchTopic);
                }
            }

            rvAdapter.addAll(recommendData);
            // Load-more, turned off before the recommendation load, is turned back on only when
            // recommendations came back.
            setLoadMoreEnable(true);
        }
        // When both the main list and the recommendations are empty, the list is hidden and the
        // empty tip is shown instead.
        if (CollectionUtil.isEmpty(rvAdapter.getData())) {
            hideContent();
            showEmptyTip();
        }
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, ISearchAllType item) {
        if (null != item) {
            switch (item.getItemIType()) {
                // Type 13 rows are hotel items; the first supplier without a full status, if any,
                // gives the price channel URL.
                case 13:
                    HotelSubItem hotel = (HotelSubItem) item;
                    String supplierUrl = "";
                    String supplierChannel = "";
                    double supplierPrice = 0.00;
                    // 如果当前有报价 则跳到报价渠道的页面
                    // 如果没有报价 则直接跳到详情页面
                    Supplier supplier = null;
                    if (CollectionUtil.isNotEmpty(hotel.getDynamicSuppliersWithoutFull())) {
                        supplier = hotel.getDynamicSuppliersWithoutFull().get(0);
                        supplierUrl = supplier.getUrl();
                    }
                    // Search results open the hotel detail when detail mode is configured,
                    // otherwise the supplier URL if one exists, and the detail page as a last
                    // resort.
                    if (fromType == FROM_TYPE.HOTEL_SEARCH) {
                        QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent
                                .SEARCH_RESULT_HOTEL_CLICK);
                        if (null != paramsHelper) {
                            QyHotelConfig.getHotelGio().onEvent(getActivity(),
                                    "searchHotelResultClick_event", new GioJson().putHotel(((SearchHotelItem) item).getName(), ((SearchHotelItem) item).getId())
                                    .putSearch(paramsHelper.getKeyword(), position).build());
                        }
                        if (QyHotelConfig.isToQyerDetail()) {
                            HotelJumpUtils.goHotelDetail(getActivity(), ((SearchHotelItem) item).getId(), "");
                        } else {
                            if (TextUtil.isNotEmpty(supplierUrl)) {
                                QyHotelConfig.getQyerRouter().goRouter4Common(mActivity,
                                        supplierUrl);
                            } else {
                                HotelJumpUtils.goHotelDetail(getActivity(), ((SearchHotelItem) item).getId(), "");
                            }
                        }
                        break;
                    }
                    QyHotelConfig.getHotelUmeng().onEvent(getActivity(),
                            UmengHotelEvent.HOTELLIST_HOTELDETAIL);
                    QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent.channel_hotel_list_hotelclick);
                    // On a city list the supplier URL is used only after real-time prices have
                    // loaded for that item; otherwise the flow falls through to the detail page.
                    if (!QyHotelConfig.isToQyerDetail()
                            && !TextUtil.isEmpty(supplierUrl)) {
                        if (((SearchHotelItem) item).hasLoadedRealTimePrice()) {
                            QyHotelConfig.getQyerRouter().goRouter4Common(mActivity,
                                    supplierUrl);
                            break;
                        }
                    }
                    // Detail needs check-in and check-out from the shared dates, so without them
                    // the click does nothing.
                    if (hotelFilterViewModel == null || hotelFilterViewModel.dates.getValue() == null) {
                        break;
                    }
                    QyHotelConfig.getHotelGio().onEvent(getActivity(),
                            "hotelSearchResultClick_event",
                            new GioJson()
                                    .putCity(paramsHelper.getRequestParams().get("city_name"), paramsHelper.getRequestParams().get("city_id"))
                                    .putSearch(paramsHelper.getKeyword(), position)
                                    .putHotel(hotel.getName(), hotel.getId())
                                    .putHotelChannel(CollectionUtil.isNotEmpty(hotel.getDynamicSuppliersWithoutFull()) ? hotel.getDynamicSuppliersWithoutFull().get(0).getSupplier() : supplierChannel,
                                            CollectionUtil.isNotEmpty(hotel.getDynamicSuppliersWithoutFull()) ? hotel.getDynamicSuppliersWithoutFull().get(0).getPriceDouble() : supplierPrice)

                                    .build());


                    // The dates list is read as check-in at index 0 and check-out at index 1,
                    // formatted as simple date text and passed with the people selection.
                    HotelJumpUtils.goHotelDetail(getActivity(), ((SearchHotelItem) item).getId(), "",
                            TimeUtil.getSimpleTypeText(hotelFilterViewModel.dates.getValue().get(0).getTime()),
                            TimeUtil.getSimpleTypeText(hotelFilterViewModel.dates.getValue().get(1).getTime()),
                            hotelFilterViewModel.peopleSelectModel.getValue());

                    break;
                // Type 27 is the city header built in invalidateList; only search pages react,
                // opening the city hotel filter with the destination fields saved there.
                case 27:
                    if (fromType == FROM_TYPE.HOTEL_SEARCH) {
                        QyHotelConfig.getHotelUmeng().onEvent(getActivity(), UmengHotelEvent
                                .SEARCH_RESULT_HOTEL_TOALL_CLICK);
                        HotelJumpUtils.goHotelFilterFromBigSearchHotelTopBar(mActivity,
                                mDestID, mDestName, mCountryID, mHotelCityID, mHotelCountryID,
                                HotelModuleConsts.SEARCH_HOTELTAB_RESULT_LIST_MORE,
                                HotelFromManager.from_QyerSearchActivity_hotelSelection);
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemChildClick(BaseRvAdapter adapter, View view, int position, ISearchAllType item) {
        if (null != item) {
            switch (item.getItemIType()) {
                case 13:
                    // The bottom bar expands the item's full price list once; the flag is only
                    // ever set to true here, and the HOTEL payload rebinds just that row.
                    if (view.getId() == R.id.rlBottom) {
                        QyHotelConfig.getHotelUmeng().onEvent(getActivity(),
                                UmengHotelEvent.HOTEL_LIST_ALL_PRICE);
                        SearchHotelItem searchHotelItem = (SearchHotelItem) item;
                        if (!searchHotelItem.isSeeMore()) {
                            searchHotelItem.setSeeMore(true);
                            adapter.notifyItemChanged(position,new HotelListRvAdapter
                                    .RefreshType(HotelListRvAdapter.RefreshType.Type.HOTEL));
                        }
                    } else if (view.getId() == R.id.cardHotelPackage) {
                        SearchHotelItem searchHotelItem = (SearchHotelItem) item;
                        if (searchHotelItem.getHotelPackage() != null) {
                            final String url = searchHotelItem.getHotelPackage().getUrl();
                            QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), url);
                        }
                    }
                    break;
                // On type 29 rows, the confirm button clears the filters through the view model
                // and leaves the reload to whoever observes resetFilter.
                case 29:
                    if (view.getId() == R.id.tvConfirm) {
                        hotelFilterViewModel.resetFilter.setValue(true);
                    }
                    break;

            }
        }
    }

    @Override
    public void doOnRetry() {
        super.doOnRetry();
        // A retry also resets the filters, so the next request runs without the filters that may
        // have led to the error.
        hotelFilterViewModel.resetFilter.setValue(true);
    }


    @Override
    public void onDestroy() {
        // Each presenter attached in initData is detached here before the base class finishes
        // destroying the fragment.
        multiRealTimePresenter.dettach();
        hotelLoadRecommendPresenter.dettach();
        hotelLoadNiceRoomPresenter.dettach();
        super.onDestroy();
    }


    @Override
    public void onFilterClick(HotelNiceRoom.FiltersBean filtersBean, int position) {
        // Clicking the filter that is already selected sends no request; any other filter reloads
        // the high-star rooms with its start and end bounds added to the request params.
        if (!filtersBean.isSelected()) {
            Map<String, String> params = paramsHelper.getRequestParams();
            params.put("start",filtersBean.getF_start());
            params.put("end",filtersBean.getF_end());
            hotelLoadNiceRoomPresenter.loadNiceRoomData(params);
        }
    }

    @Override
    public void onNiceRoomItemClick(HotelSubItem hotelSubItem,int priceType) {
        if (null != hotelSubItem) {
            QyHotelConfig.getQyerRouter().goRouter4Common(getActivity(), hotelSubItem.getUrl());
        }
    }

    /**
     * The old block is found by its place in the adapter's data; if it is no longer there, for
     * example after a refresh without a high-star block, the result is dropped.
     */
    @Override
    public void onLoadNiceRoomDataSuccess(HotelNiceRoom hotelNiceRoom) {
        int index = rvAdapter.getData().indexOf(currentNiceRooms);
        if (index < 0) {
            return;
        }
        rvAdapter.getData().set(index, hotelNiceRoom);
        rvAdapter.notifyItemChanged(index);
        // Tracking the new block lets the next filter result find and replace this one in turn.
        currentNiceRooms = hotelNiceRoom;
    }
}
