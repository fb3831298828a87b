/*
 * Shows hotel search results in a RecyclerView in one of two modes chosen by fromType: 1 queries
 * the general search endpoint and shows its entries, and 2 loads a filtered hotel list whose first
 * page bundles a hotel list and a topic selection into one aggregated call. A response is
 * requested through getRequest and getParms, its rows are taken out by getListInvalidateContent,
 * which also starts real-time price loading, and invalidateContent turns them into displayed rows
 * through invalidateList. When mode 2 returns no hotels or only a few, isAddEmpty is set and
 * loadRecommendData appends recommended hotels fetched with the helper's default params. fromType
 * from setRequestCity and paramsHelper from setSearchKey must be set before the first request. The
 * activity-scoped HotelFilterViewModel shares the hotel list, dates, people selection and a filter
 * reset with the host.
 */
package com.torbelio.android.jinnang.activity.search.result;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.hotel.HotelJumpUtils;
import com.torbelio.android.jinnang.activity.hotel.HotelListFilterAcitivity;
import com.torbelio.android.jinnang.activity.hotel.model.HotelFilterViewModel;
import com.torbelio.android.jinnang.activity.search.SearchFragmentParams;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.adapter.search.result.HotelListRvAdapter;
import com.torbelio.android.jinnang.bean.hotel.HotelSubItem;
import com.torbelio.android.jinnang.bean.search.HotelSearchToic;
import com.torbelio.android.jinnang.bean.search.SearchFromOther;
import com.torbelio.android.jinnang.bean.search.SearchHotel;
import com.torbelio.android.jinnang.bean.search.SearchHotelEmpty;
import com.torbelio.android.jinnang.bean.search.SearchHotelItem;
import com.torbelio.android.jinnang.bean.search.SearchKeyDetailInfo;
import com.torbelio.android.jinnang.bean.search.SearchListParamsHelper;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.manager.storage.HotelFromManager;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Implements MultiRealTimeView so the presenter created in initData can call back
 * onLoadMultiRealTimeSuccess; SearchHotel is the response type the base fragment parses.
 */
public class HotelRvResultFragment extends BaseHttpRvFragmentEx<SearchHotel> implements SearchFragmentParams, MultiRealTimePresenter.MultiRealTimeView {


    private HotelListRvAdapter rvAdapter;
    /**
     * Mode-2 hotels gathered across pages and published to the view model; it is cleared on the
     * first page and only grows while it holds fewer than 35 items.
     */
    private List<SearchHotelItem> hotelList = new ArrayList<>();
    /**
     * Maps hotel id to item for the real-time price presenter; it is cleared only on the first
     * page, so later short pages add to it.
     */
    private HashMap<String, HotelSubItem> hotelHashMap;
    private MultiRealTimePresenter multiRealTimePresenter;

    private String key;
    private SearchListParamsHelper paramsHelper;
    private boolean initFirst;

    private int fromType;

    private boolean isInit;

    /**
     * Plays the same role as hotelHashMap for recommended hotels and is cleared on every
     * recommendation load.
     */
    private HashMap<String, HotelSubItem> hotelRecommendHashMap;

    /**
     * Call this before initContentView and the first request, since fromType picks the page limit,
     * the adapter mode, the endpoint and the parameter shape; 1 is the general search and 2 is the
     * hotel list entry.
     */
    public void setRequestCity(boolean requestCity, int fromType) {
        this.isRequestCity = requestCity;
        this.fromType = fromType;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Holds back the first load until the fragment is first shown, then uses whatever
        // paramsHelper setSearchKey stored earlier.
        launchRefreshOnly();
    }

    private HotelFilterViewModel hotelFilterViewModel;
    private Activity mActivity;


    @Override
    protected void onFragmentVisibleChanged(boolean visible) {
        super.onFragmentVisibleChanged(visible);

    }

    @Override
    protected void initData() {
        super.initData();
        // Marks the fragment as ready, so from now on setSearchKey may start refreshes.
        isInit=true;
        mActivity = getActivity();
        // Scoped to the hosting activity, so the host and this fragment read and write the same
        // LiveData for dates, people selection, hotel list and filter reset.
        hotelFilterViewModel = ViewModelProviders.of(getActivity()).get(HotelFilterViewModel.class);
        hotelHashMap = new HashMap<>();
        hotelRecommendHashMap = new HashMap<>();

        multiRealTimePresenter = new MultiRealTimePresenter();
        // Attached here and detached in onDestroy; its success callback redraws the adapter.
        multiRealTimePresenter.attach(this);

    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Refresh and load-more start off; invalidateContent turns load-more on only after a first
        // page is shown without the recommendation tail.
        setSwipeRefreshEnable(false);

        if(fromType == 1){
            // The general search shows 10 items per page, while mode 2 keeps the base page limit.
            setPageLimit(10);
        }
        // Reads mActivity assigned in initData and fromType from setRequestCity.
        rvAdapter = new HotelListRvAdapter(mActivity, key, fromType);


        setAdapter(rvAdapter);

        setLoadMoreEnable(false);
        rvAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<ISearchAllType>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View v, int position, ISearchAllType itemBean) {

                // Type 13 is a hotel row; the first supplier's URL is used when any supplier
                // exists, otherwise the URL stays empty and only the detail page can open.
                if (itemBean != null && itemBean.getItemIType() == 13) {//酒店条目
                    HotelSubItem hotelBean = (HotelSubItem) itemBean;
                    final String url;
                    if (CollectionUtil.isNotEmpty(hotelBean.getSuppliers())) {
                        url = hotelBean.getSuppliers().get(0).getUrl();
                    } else {
                        url = "";
                    }
                    if (fromType == 1) {
                        UmengAgent.onEvent(getActivity(), "searchResultHotelClick");
                        QyerAgent.onQyEvent("searchResultHotelClick");

                    } else if (fromType == 2) {
                        UmengAgent.onEvent(getActivity(), "hotellist_hoteldetail");
                        QyerAgent.onQyEvent("hotellist_hoteldetail");
                    }
                    // In the general search the prefs switch forces the native detail page by id;
                    // with the switch off the supplier URL wins and the detail page is the
                    // fallback.
                    if (fromType == 1) {//搜索大搜

                        if(QaApplication.getCommonPrefs().getHotelCardToDetailSwitch()){
                            HotelJumpUtils.goHotelDetail(getActivity(), ((SearchHotelItem) itemBean).getId(), "");
                        }else{
                            if (TextUtil.isNotEmpty(url)) {
                                ActivityUrlUtil2.startActivityByHttpUrl(mActivity, url);
                            } else {
                                HotelJumpUtils.goHotelDetail(getActivity(), ((SearchHotelItem) itemBean).getId(), "");
                            }
                        }

                    } else {//列表功能入口

                        // The list entry passes the first and second selected dates and the people
                        // selection from the shared view model; when dates is null the click does
                        // nothing, and dates must hold at least two values.
                        if(QaApplication.getCommonPrefs().getHotelCardToDetailSwitch()){

                            if (hotelFilterViewModel != null && hotelFilterViewModel.dates.getValue() != null) {
                                HotelJumpUtils.goHotelDetail(getActivity(), ((SearchHotelItem) itemBean).getId(), "", hotelFilterViewModel.dates.getValue().get(0).getTime(), hotelFilterViewModel.dates.getValue().get(1).getTime(), hotelFilterViewModel.peopleSelectModel.getValue());
                            }

                        }else{
                            if (TextUtil.isNotEmpty(url)) {
                                ActivityUrlUtil2.startActivityByHttpUrl(mActivity, url);
                            } else {

                                if (hotelFilterViewModel != null && hotelFilterViewModel.dates.getValue() != null) {
                                    HotelJumpUtils.goHotelDetail(getActivity(), ((SearchHotelItem) itemBean).getId(), "", hotelFilterViewModel.dates.getValue().get(0).getTime(), hotelFilterViewModel.dates.getValue().get(1).getTime(), hotelFilterViewModel.peopleSelectModel.getValue());
                                }

                            }
                        }


                    }


                } else if (itemBean != null && itemBean.getItemIType() == 27) {//地点条目

                    // Type 27 is the place header built by invalidateList; countryOrCityId is
                    // non-empty only when the keyword is a city, so country headers and mode 2 do
                    // nothing here.
                    if (TextUtil.isNotEmpty(countryOrCityId) && fromType == 1) {
                        UmengAgent.onEvent(getActivity(), "searchResultHotelToallClick");
                        HotelJumpUtils.goHotelFilterFromBigSearchHotelTopBar(mActivity, countryOrCityId, cityName, "qyerandroid-search-hotelresult-list-more", HotelFromManager.from_QyerSearchActivity_hotelSelection);
                    }

                }
            }
        });
        rvAdapter.setOnItemChildClickListener(new BaseRvAdapter.OnItemChildClickListener<ISearchAllType>() {
            @Override
            public void onItemChildClick(BaseRvAdapter adapter, View view, final int position, @Nullable ISearchAllType itemBean) {
                // Unlike the row click, child clicks fall back to the hotel's own URL when there
                // are no suppliers, and both buttons act only when the resulting URL is non-empty.
                if (itemBean != null && itemBean.getItemIType() == 13) {
                    HotelSubItem hotelBean = (HotelSubItem) itemBean;
                    String url;
                    if (CollectionUtil.isNotEmpty(hotelBean.getSuppliers())) {
                        url = hotelBean.getSuppliers().get(0).getUrl();
                    } else {
                        url = hotelBean.getUrl();
                    }

                    if(TextUtil.isNotEmpty(url)) {
                        if (view.getId() == R.id.watchLowestPriceTv) {//查看最低价
                            UmengAgent.onEvent(getActivity(), fromType == 1 ? "searchResultHotelBtnClick" : "hotellist_hoteldetail_btn");
                            QyerAgent.onQyEvent(fromType == 1 ? "searchResultHotelBtnClick" : "hotellist_hoteldetail_btn");
                            ActivityUrlUtil2.startActivityByHttpUrl(mActivity, url);

                        }

                        // Expands the price list once: the flag is set only on the first tap and
                        // the row is rebound with the item as payload, so repeated taps send
                        // analytics but trigger no update.
                        if (view.getId() == R.id.seeMoreContainer) {//查看全部价
                            UmengAgent.onEvent(getActivity(), "hotellist_allprice");
                            QyerAgent.onQyEvent("hotellist_allprice");
                            //改变状态，调用更新
                            SearchHotelItem searchHotelItem = (SearchHotelItem) itemBean;
                            if (!searchHotelItem.isSeeMore()) {
                                searchHotelItem.setSeeMore(true);
                                adapter.notifyItemChanged(position, itemBean);
                            }

                        }
                    }
                } else if (itemBean != null && itemBean.getItemIType() == 29) {//空结果条目

                    // Type 29 is the empty-result row; its confirm button signals a filter reset
                    // through the shared view model.
                    if (view.getId() == R.id.tvConfirm) {//清空筛选
                        hotelFilterViewModel.resetFilter.setValue(true);
                    }
                }


            }
        });
    }

    @Override
    protected boolean invalidateContent(SearchHotel contentData) {
        // Runs the base handling first and returns its result, except in the empty mode-2 case.
        boolean b = super.invalidateContent(contentData);
        if (contentData != null && getPageIndex() == PAGE_START_INDEX) {
            // Copies the mode-2 hotel list into entry, so the shared branch below builds rows for
            // both modes.
            if (fromType == 2 && contentData.getSearchList() != null && CollectionUtil.isNotEmpty(contentData.getSearchList().getList())) {
                contentData.setEntry(contentData.getSearchList().getList());
            } else if (fromType == 2 && contentData.getSearchList() != null && CollectionUtil.isEmpty(contentData.getSearchList().getList())) {//没有结果时显示推荐提示，并请求推荐酒店
                List<ISearchAllType> allTypeList = new ArrayList<>();
                allTypeList.add(new SearchHotelEmpty("为您推荐这些酒店"));

                rvAdapter.setData(allTypeList);
                setLoadMoreEnable(false);
                isAddEmpty = true;
                loadRecommendData();
                return true;

            }

            if (CollectionUtil.isNotEmpty(contentData.getEntry())) {

                // invalidateList may set isAddEmpty when mode 2 has fewer than five hotels;
                // recommendations are then appended and load-more stays off until they arrive.
                rvAdapter.setData(invalidateList(contentData));
                if (isAddEmpty) {
                    setLoadMoreEnable(false);
                    loadRecommendData();

                } else {
                    setLoadMoreEnable(true);
                }
            }

        }


        return b;
    }

    @Override
    protected List<?> getListInvalidateContent(SearchHotel searchHotel) {
        if (fromType == 1) {
            return searchHotel.getEntry();
        } else if (fromType == 2) {
            // mTempIndex is the page being loaded; on the first page earlier accumulations are
            // dropped and the aggregated searchList and searchTopic parts are moved into list and
            // selection_list.
            if (mTempIndex == PAGE_START_INDEX) {//第一页取searchList和searchTopic
                hotelList.clear();
                hotelHashMap.clear();
                if (searchHotel.getSearchList() != null && CollectionUtil.isNotEmpty(searchHotel.getSearchList().getList())) {
                    searchHotel.setList(searchHotel.getSearchList().getList());
                }
                if (searchHotel.getSearchTopic() != null && CollectionUtil.isNotEmpty(searchHotel.getSearchTopic().getSelection_list())) {
                    searchHotel.setSelection_list(searchHotel.getSearchTopic().getSelection_list());
                }

            }
            if (CollectionUtil.isNotEmpty(searchHotel.getList())) {
                // A page shorter than MAX_PAGE_LIMIT starts real-time price loading for every
                // hotel held in hotelHashMap, including hotels from earlier pages, since the map
                // is cleared only on the first page.
                if(searchHotel.getList().size()< HotelListFilterAcitivity.MAX_PAGE_LIMIT){//不足一页时请求实时价格
                    for (int i = 0; i < searchHotel.getList().size(); i++) {
                        SearchHotelItem bean = searchHotel.getList().get(i);
                        hotelHashMap.put(bean.getId(), bean);
                    }
                    multiRealTimePresenter.loadRealTimePrice(hotelHashMap, paramsHelper.getRequestParams(), searchHotel.getList());
                }
                // The cap is checked before adding, so a whole page is still appended: with 30
                // held and 20 arriving the list grows to 50, and no later page is added.
                if (hotelList.size() < 35) {
                    hotelList.addAll(searchHotel.getList());
                    hotelFilterViewModel.hotelList.setValue(hotelList);
                }
                return searchHotel.getList();
            } else {
                // An empty page clears the view model's list and returns null rows.
                hotelFilterViewModel.hotelList.setValue(null);
                return null;
            }

        }
        return searchHotel.getEntry();
    }

    private boolean isRequestCity;//是否需要判断地区
    String countryOrCityId = "";
    String cityName = "";

    /**
     * Builds the displayed rows: an optional place header, the entries, a topic card and, in mode
     * 2, a recommendation footer; it also resets and then sets countryOrCityId and cityName, which
     * the place-header click uses.
     */
    private List invalidateList(SearchHotel searchHotel) {
        List list = new ArrayList<>();
        int searchType=0;
        countryOrCityId = "";
        cityName = "";
        // Only a keyword of type place that has info yields a header, which carries the total
        // hotel count; a city place also sets the ids and gives the topic card type 2 instead of
        // 0.
        if (searchHotel.getKeyword() != null && com.ixletro.utils.TextUtil.isEquals("place", searchHotel.getKeyword().getType())) {
            SearchKeyDetailInfo info = searchHotel.getKeyword().getInfo();
            if (info != null) {
                SearchFromOther other = new SearchFromOther(info.getCn_name(), 27);
                other.setHotelTotalNum(searchHotel.getTotal());
                list.add(other);
                if (TextUtil.isNotEmpty(info.getPlace_type()) && info.getPlace_type().equals("city")) {
                    countryOrCityId = info.getId();
                    cityName = info.getCn_name();
                    searchType=2;
                }
            }
        }
        if (searchHotel.getEntry() != null && CollectionUtil.isNotEmpty(searchHotel.getEntry())) {
            list.addAll(searchHotel.getEntry());
            if (CollectionUtil.isNotEmpty(searchHotel.getSelection_list())) {
                HotelSearchToic toic = new HotelSearchToic();
                toic.setId(countryOrCityId);
                toic.setType(searchType);
                toic.setSelection_list(searchHotel.getSelection_list());
                // A list size greater than the entry count means the header is present, so both
                // branches place the topic after the second hotel: header plus 10 hotels gives
                // index 3, and 10 hotels alone give index 2. Short lists, such as header plus 3
                // hotels or 3 hotels alone, get the topic appended.
                int listSize = list.size();

                //插入主题：列表够长时插在中间，否则放在末尾
                if (listSize > searchHotel.getEntry().size()) {
                    if (listSize > 4) {
                        list.add(3, toic);
                    } else {
                        list.add(toic);
                    }
                } else {
                    if (listSize > 3) {
                        list.add(2, toic);
                    } else {
                        list.add(toic);
                    }
                }
            }
            // isAddEmpty stays true until setSearchKey refreshes, so later page requests keep
            // using the default params.
            if (fromType == 2 && searchHotel.getEntry().size() < 5) {
                list.add(new SearchHotelEmpty("更多推荐酒店"));//不足五个时追加推荐提示，随后请求推荐酒店
                isAddEmpty = true;
            }
        }
        return list;
    }

    @Override
    protected ObjectRequest<SearchHotel> getRequest(int pageIndex, int pageLimit) {
        // Mode 1 always calls the general search; mode 2 uses the aggregated fetch with two named
        // sub-requests on the first page and the city hotel guide for later pages.
        if (fromType == 1) {
            return QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_ALL, SearchHotel.class,
                    getParms(pageIndex, pageLimit, ""), SearchHttpUtil.getBaseHeader());
        } else {
            return QyerReqFactory.newGet(pageIndex == PAGE_START_INDEX ? HttpApi.URL_APP_API_FETCH : HttpApi.URL_GET_CITY_HOTEL_GUIDE,
                    SearchHotel.class,
                    getParms(pageIndex, pageLimit, pageIndex == PAGE_START_INDEX ? "qyer/hotel/search_list_service:searchList,qyer/hotel/selection/list:searchTopic" : ""),
                    SearchHttpUtil.getBaseHeader());
        }

    }


    public Map<String, String> getParms(int pageIndex, int pageLimit, String addTopic) {
        Map<String, String> params = new HashMap<>();
        if (fromType == 1) {
            // Mode 1 reads paramsHelper without a null check, so setSearchKey must have run before
            // the first request.
            params = SearchHttpUtil.getSearchHotelListParams(paramsHelper.getKeyword(), pageLimit, pageIndex, "hotel", isRequestCity, true);
        } else if (fromType == 2 && paramsHelper != null) {//列表功能入口
            if (TextUtil.isNotEmpty(addTopic)) {//搜索页第一页
                // Slashes become dashes, so qyer/hotel/selection/list:searchTopic is sent as
                // qyer-hotel-selection-list:searchTopic.
                params.put("apis", addTopic.replaceAll("/", "-"));//apis中的/改成-
                // Each filter is nested under the searchList sub-request, so city_id becomes
                // searchList[city_id], and the same city id also goes to searchTopic[city_id].
                if (CollectionUtil.isNotEmpty(paramsHelper.getRequestParams()) && !isAddEmpty) {
                    for (Map.Entry<String, String> entry : paramsHelper.getRequestParams().entrySet()) {
                        final String key = entry.getKey();
                        String value = entry.getValue();

                            params.put("searchList[" + key + "]", value);
                    }
                    params.put("searchTopic[city_id]", paramsHelper.getRequestParams().get("city_id"));


                } else if (isAddEmpty && CollectionUtil.isNotEmpty(paramsHelper.getDefaultParams())) {
                    //添加了更多推荐时使用默认参数
                    for (Map.Entry<String, String> entry : paramsHelper.getDefaultParams().entrySet()) {
                        final String key = entry.getKey();
                        String value = entry.getValue();
                        // In the recommendation case the default params are nested the same way,
                        // skipping a page key matched case-insensitively.
                        if (key.equalsIgnoreCase("page")) {
                            //不需要分页
                        } else {

                            params.put("searchList[" + key + "]", value);
                        }
                    }
                    params.put("searchTopic[city_id]", paramsHelper.getDefaultParams().get("city_id"));


                }


            } else {
                // Later pages send flat, un-nested params, taken from the default map or the
                // request map depending on isAddEmpty.
                if (isAddEmpty) {
                    // On later pages the params are a copy of the helper's map, so the count, page
                    // and oauth_token puts below leave the map held by paramsHelper as it was.
                    params = new HashMap<>(paramsHelper.getDefaultParams());
                } else {
                    params = new HashMap<>(paramsHelper.getRequestParams());

                }
            }
            // count and page are added in every mode-2 case and overwrite any copied values;
            // without a paramsHelper, mode 2 sends only count, page and an optional token.
            params.put("count", Integer.toString(pageLimit));
            params.put("page", Integer.toString(pageIndex));
            // The token is attached only for logged-in users.
            if (QaApplication.getUserManager().isLogin()) {
                params.put("oauth_token", QaApplication.getUserManager().getUserToken());
            }


        }
        return params;
    }

    private boolean isAddEmpty;

    protected void loadRecommendData() {
        // Without a network it returns silently, leaving the header or footer row with nothing
        // after it.
        if (DeviceUtil.isNetworkDisable()) {
            return;
        }

        // Always requests page 1 of the aggregated fetch; callers set isAddEmpty first, so
        // getParms nests the default params and not the user's filters.
        QyerRequest<SearchHotel> request = QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, SearchHotel.class,
                getParms(1, getPageLimit(), "qyer/hotel/search_list_service:searchList,qyer/hotel/selection/list:searchTopic"), HotelHtpUtil.getBaseHeader());

        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                // The loading indicator shown on subscribe is hidden on success and on both kinds
                // of error.
                LoadingUtil.show(getActivity());
            }
        }).subscribe(new Action1<SearchHotel>() {
            @Override
            public void call(SearchHotel contentData) {
                LoadingUtil.hide();
                if (contentData != null) {
                    // Moves the aggregated sub-results into list and selection_list, as
                    // getListInvalidateContent does for the first page.
                    if (contentData != null && contentData.getSearchList() != null && CollectionUtil.isNotEmpty(contentData.getSearchList().getList())) {
                        contentData.setList(contentData.getSearchList().getList());
                    }
                    if (contentData != null && contentData.getSearchTopic() != null && CollectionUtil.isNotEmpty(contentData.getSearchTopic().getSelection_list())) {
                        contentData.setSelection_list(contentData.getSearchTopic().getSelection_list());
                    }


                    if (contentData.getList() != null && CollectionUtil.isNotEmpty(contentData.getList())) {
                        List tempList = new ArrayList<>();

                        tempList.addAll(contentData.getList());
                        // Recommended hotels are keyed by id for the price presenter, which gets
                        // the user's request params and not the defaults used for the search.
                        hotelRecommendHashMap.clear();
                        for (int i = 0; i < contentData.getList().size(); i++) {
                            SearchHotelItem bean = contentData.getList().get(i);
                            hotelRecommendHashMap.put(bean.getId(), bean);
                        }

                        multiRealTimePresenter.loadRealTimePrice(hotelRecommendHashMap, paramsHelper.getRequestParams(), contentData.getList());
                        // The topic card uses the request city id and type 2; tempList holds only
                        // hotels here, so the card goes at index 2 when there are more than three
                        // hotels, otherwise at the end.
                        if (CollectionUtil.isNotEmpty(contentData.getSelection_list())) {
                            HotelSearchToic toic = new HotelSearchToic();
                            if (paramsHelper != null && paramsHelper.getRequestParams() != null) {
                                toic.setId(paramsHelper.getRequestParams().get("city_id"));
                            }
                            toic.setType(2);
                            toic.setSelection_list(contentData.getSelection_list());
                            int listSize = tempList.size();

                            //插入主题：列表够长时插在中间，否则放在末尾
                            if (listSize > contentData.getList().size()) {
                                if (listSize > 4) {
                                    tempList.add(3, toic);
                                } else {
                                    tempList.add(toic);
                                }
                            } else {
                                if (listSize > 3) {
                                    tempList.add(2, toic);
                                } else {
                                    tempList.add(toic);
                                }
                            }
                        }


                        // Appended after the existing rows, after which load-more is turned on for
                        // further pages.
                        rvAdapter.addAll(tempList);
                        setLoadMoreEnable(true);
                    }

                }


            }

        }, new QyerErrorAction() {

            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                LoadingUtil.hide();
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
                LoadingUtil.hide();
            }
        });
    }

    @Override
    public void setSearchKey(SearchListParamsHelper paramsHelper, boolean isRefresh) {
        // Stored even before init, so the first-visible refresh can use it.
        this.paramsHelper = paramsHelper;

        // A refresh clears isAddEmpty so the new search goes back to the user's filters; before
        // initData has run, the refresh is skipped.
        if (isRefresh&&isInit) {
            isAddEmpty = false;
            launchRefreshOnly();
        }
    }

    @Override
    public void onLoadMultiRealTimeSuccess() {
        // Rebinds every row; the maps given to the presenter hold the same item objects the
        // adapter shows.
        rvAdapter.notifyDataSetChanged();
    }
    @Override
    public void onDestroy() {
        // Detaches the presenter attached in initData before the base teardown runs.
        multiRealTimePresenter.dettach();
        super.onDestroy();
    }
}
