/*
 * Shows deal listings for one destination (a country, or a city when a city id is given) under a
 * row of category tabs. Five tab names are loaded from a dedicated endpoint and cached per tag in
 * mTagDataMap. Any other tab, or a fixed tab whose list comes back empty, falls back to the
 * inherited paged list request built from mFilterUrl, mKey and mValue. A header filter bar scrolls
 * inside the list, and a duplicate bar pinned over the list is shown once the header has scrolled
 * away. Both bars share the same listeners and are kept in step through updateSelectedTag and
 * onScrolled.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.activity.deal.destination.DealQuestionListActivity;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.adapter.deal.category.DesLocalAdapter;
import com.torbelio.android.jinnang.bean.deal.category.CategoryLocalResult;
import com.torbelio.android.jinnang.bean.deal.category.Coupons;
import com.torbelio.android.jinnang.bean.deal.category.CouponsList;
import com.torbelio.android.jinnang.bean.deal.category.LocalTagList;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.CategoryHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.lib.QyerErrorAction;
import com.torbelio.android.lib.util.QyerLoadingUtils;
import com.torbelio.android.lib.util.UmengAgent;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;

public class DesLocalFragment extends QaHttpFrameXlvFragment<DealFilterList> implements DesLocalFilterWidget.OnTabBarItemClickListener, DesLocalFilterWidget.OnTagScrollListener, DesLocalFilterWidget.OnFilterOutItemClickListener, OnItemViewClickListener {

    /**
     * Tab names compared with the server's tag_name values. Each one is both the key into
     * mTagDataMap and the tag set on its network request.
     */
    private final String TAG_LOCAL = "当地玩乐";
    private final String TAG_DAY_TOUR = "日游小团";
    private final String TAG_TICKETS = "门票票券";
    private final String TAG_DEEP_FEEL = "深度体验";
    private final String TAG_LOCAL_GROUP = "当地参团";

    private DesLocalAdapter mAdapter;
    private DesLocalHeaderWidget mHeader;

    /**
     * Two copies of the same filter UI: mFilterInTop floats over the list, and mFilterInHeader is
     * added as a list header. Every update below is applied to both so either one can be shown.
     */
    private DesLocalFilterWidget mFilterInTop;
    private DesLocalFilterWidget mFilterInHeader;

    /**
     * mHasSetFilterOut makes only the first paged response after a tab switch rebuild the
     * filter-out row. mFilterBarInited makes only the first local result per location build the
     * header and the tab bars.
     */
    private boolean mHasSetFilterOut;
    private boolean mFilterBarInited;

    /**
     * Query state for the paged list: mFilterUrl comes from the chosen tab's web_url, mKey from
     * the first response's filter_out, and mValue from the clicked filter-out item.
     */
    private String mFilterUrl = "";
    private String mKey = "";
    private String mValue = "";
    /**
     * The filter-out label re-marked as selected on every paged response; null means the first
     * label is marked instead.
     */
    private DealFilterList.FilterEntity.ExtraEntity.ListEntity mSelectedLabel;
    /**
     * Coupons fetched asynchronously by loadCoupons. They are only copied into a local-tab result
     * that arrives without its own coupons.
     */
    private List<Coupons> coupons_list;
    private String mCoutryId="";
    private String mCityId="";
    private String mDesName="";
    /**
     * Rows given to the adapter. It holds either a single CategoryLocalResult (local tab) or a
     * tab's items followed by the tag name string.
     */
    private  List<Object> mTabDataList;
    /**
     * Per-tag cache of local results. Entries are removed when a request fails or when the tab's
     * list is empty.
     */
    private Map<String, CategoryLocalResult> mTagDataMap;
    private String mTagName = "当地玩乐";
    /**
     * Tags that currently use the local endpoint. invalidateLocal removes a tag whose list is
     * empty, and from then on that tag takes the paged path.
     */
    private List<String> mSpecialTagList;
    private boolean mIsCountry;
    /**
     * Set by setDesName so that initData does not override mIsCountry with the value derived from
     * the city id.
     */
    private boolean mIsCountrySet;
    

    /**
     * 需要重新拉去全部数据 切换国家城市使用
     *
     * @param cityId
     */
    public void refreshLocation(String countryId, String cityId, String desName) {
        mCoutryId = countryId;
        mCityId = cityId;
        mDesName = desName;

        mAdapter.setDesName(mDesName);
        mHeader.setDesName(mDesName, TextUtil.isEmpty(mCityId));

        // The tab lists are cleared in place instead of replaced, because the adapter may still hold
        // mTabDataList.
        if (mTabDataList != null) mTabDataList.clear();
        if (mTagDataMap != null) mTagDataMap.clear();
        coupons_list = null;

        mFilterUrl = "";
        mKey = "";
        mValue = "";
        mFilterBarInited = false;
        mHasSetFilterOut = false;
        mSelectedLabel = null;
        mTagName = TAG_LOCAL;
        // The special list is rebuilt in full because invalidateLocal may have dropped tags that
        // had no data at the previous location.
        mSpecialTagList.clear();
        mSpecialTagList.add(TAG_LOCAL);
        mSpecialTagList.add(TAG_DAY_TOUR);
        mSpecialTagList.add(TAG_DEEP_FEEL);
        mSpecialTagList.add(TAG_TICKETS);
        mSpecialTagList.add(TAG_LOCAL_GROUP);

        getLocalData(TAG_LOCAL);
    }

    /**
     * When the requested tag is not a special one, the local tab is loaded first to build the tab
     * bar. invalidateLocal then sees that mTagName differs and starts the paged request for it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        if(isSpecialTag(mTagName)){
            getLocalData(mTagName);
        }else{
            getLocalData(TAG_LOCAL);
        }

    }

    /**
     * Only the in-list filter widget receives onDestroy here.
     */
    @Override
    public void onDestroy() {
        if (mFilterInHeader != null) mFilterInHeader.onDestroy();
        super.onDestroy();
    }

    /**
     * Reads the four arguments written by newInstance. A missing or empty tagName falls back to
     * the local tab.
     */
    @Override
    protected void initData() {
        mCoutryId = getArguments().getString("countryId");
        mCityId = getArguments().getString("cityId");
        mDesName = getArguments().getString("desName");
        if (!mIsCountrySet) mIsCountry = TextUtil.isEmpty(mCityId);
        mTagName = TextUtil.isEmpty(getArguments().getString("tagName")) ? TAG_LOCAL : getArguments().getString("tagName");
        mTabDataList = new ArrayList<>();
        mTagDataMap = new HashMap<>();
        mSpecialTagList = new ArrayList<>();
        mSpecialTagList.add(TAG_LOCAL);
        mSpecialTagList.add(TAG_DAY_TOUR);
        mSpecialTagList.add(TAG_DEEP_FEEL);
        mSpecialTagList.add(TAG_TICKETS);
        mSpecialTagList.add(TAG_LOCAL_GROUP);
    }

    /**
     * Swipe refresh and load-more start disabled because the local tabs are not paged. Load-more
     * is turned on only when a tab switches to the paged request.
     */
    @Override
    protected void initContentView() {
        initHeaderAndFilterView();
        setSwipeRefreshEnable(false);
        setLoadMoreEnable(false);
        mAdapter = new DesLocalAdapter(getActivity());
        mAdapter.setDesName(mDesName);
        mAdapter.setOnItemViewClickListener(this);
        setAdapter(mAdapter);
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Positions 0 and 1 are the header widget and the in-list filter bar. Once the
                // first visible item is past them, the pinned bar is shown in place of the
                // scrolled-away one.
                if (firstVisibleItem > 1)
                    mFilterInTop.show();
                else
                    mFilterInTop.hide();
            }
        });
    }


    private void initHeaderAndFilterView() {
        mFilterInTop = new DesLocalFilterWidget(getActivity());
        getFrameView().addView(mFilterInTop.getContentView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mFilterInTop.hide();
        mFilterInTop.setOnTabBarItemClickListener(this);
        mFilterInTop.setOnTagScrollListener(this);
        mFilterInTop.setOnFilterOutItemClickListener(this);

        // The header is built from the raw arguments. setDesName is then called again with
        // mIsCountry, which setDesName(String, boolean) may have set before the views existed.
        mHeader = new DesLocalHeaderWidget(getActivity(), getArguments().getString("desName"), TextUtil.isEmpty(getArguments().getString("cityId")));
        if (TextUtil.isNotEmpty(mDesName)) {
            mHeader.setDesName(mDesName,mIsCountry);
        }

        mFilterInHeader = new DesLocalFilterWidget(getActivity());
        mFilterInHeader.setOnTabBarItemClickListener(this);
        mFilterInHeader.setOnTagScrollListener(this);
        mFilterInHeader.setOnFilterOutItemClickListener(this);
        // Starts the in-list tab bar empty. Tabs are filled in from the first local result's
        // tag_list.
        mFilterInHeader.invalidateFilterTabs(null);


        addHeaderView(mHeader.getContentView());
        addHeaderView(mFilterInHeader.getContentView());
    }

    /**
     * Renders a local result for tagName, chooses the list that matches the tab, and decides
     * whether a paged request must follow. Header, tab bars and filter-out rows are reset or
     * updated here, so it must run on the main thread after the views exist.
     */
    private void invalidateLocal(String tagName, CategoryLocalResult localResult) {
        if (!mFilterBarInited) {
            mHeader.invalidate(localResult);
            mFilterInHeader.invalidateFilterTabs(localResult.getTag_list());
            mFilterInTop.invalidateFilterTabs(localResult.getTag_list());
            mFilterBarInited = true;
        }
        // Maps the tag name to a branch. Day tour, deep experience and local group all read
        // getDaytour_list, tickets reads getTickets_list, and the local tab shows the whole result
        // as one row.
        int index =-1;
        switch(tagName){
            case TAG_LOCAL:
                index =0;
                break;
            case TAG_DAY_TOUR:
                index =1;
                break;
            case TAG_DEEP_FEEL:
                index =2;
                break;
            case TAG_TICKETS:
                index =4;
                break;
            case TAG_LOCAL_GROUP:
                index =3;
                break;
            default:
                break;
        }

        switch(index){
            case 0:
                // Fallback for a result without coupons: the separately loaded coupons_list is
                // attached, but only if it already arrived before this call.
                if(CollectionUtil.isEmpty(localResult.getCoupons_list())&&CollectionUtil.isNotEmpty(coupons_list)){
                    localResult.setCoupons_list(coupons_list);
                }
                mTabDataList.clear();
                mTabDataList.add(localResult);
                break;
            case 1:
                mTabDataList.clear();
                if(CollectionUtil.isNotEmpty(localResult.getDaytour_list())){
                    mTabDataList.addAll(localResult.getDaytour_list());
                    mTabDataList.add(tagName);
                }else{
                    // An empty list removes the tag from both the special list and the cache.
                    // isSpecialTag below is then false, and resetDataRequest loads the tab through
                    // its web_url.
                    mSpecialTagList.remove(tagName);
                    mTagDataMap.remove(tagName);
                }
                break;
            case 2:
                mTabDataList.clear();
                if(CollectionUtil.isNotEmpty(localResult.getDaytour_list())){
                    mTabDataList.addAll(localResult.getDaytour_list());
                    mTabDataList.add(tagName);
                }else{
                    mSpecialTagList.remove(tagName);
                    mTagDataMap.remove(tagName);
                }
                break;
            case 3:
                mTabDataList.clear();
                if(CollectionUtil.isNotEmpty(localResult.getDaytour_list())){
                    mTabDataList.addAll(localResult.getDaytour_list());
                    mTabDataList.add(tagName);
                }else{
                    mSpecialTagList.remove(tagName);
                    mTagDataMap.remove(tagName);
                }
                break;
            case 4:
                mTabDataList.clear();
                if(CollectionUtil.isNotEmpty(localResult.getTickets_list())){
                    mTabDataList.addAll(localResult.getTickets_list());
                    mTabDataList.add(tagName);
                }else{
                    mSpecialTagList.remove(tagName);
                    mTagDataMap.remove(tagName);
                }
                break;
            default:
                mTabDataList.clear();
                break;

        }

        // The same mTabDataList instance is passed each time and refilled in place, which is why
        // refreshLocation clears it rather than replacing it.
        mAdapter.setData(mTabDataList);
        mAdapter.notifyDataSetChanged();

        // Local tabs have no filter-out row, so both bars are cleared. The paged path repopulates
        // them in invalidateContent.
        mFilterInTop.invalidateFilterOut(null);
        mFilterInHeader.invalidateFilterOut(null);

        updateSelectedTag(tagName);

        // While the pinned bar is showing, the list jumps to index 2, the first row after the two
        // header views, so new content starts right under the pinned bar.
        if (mFilterInTop.isVisiable()) getListView().setSelection(2);

        // A paged request follows in two cases. In the first, the local tab was loaded on behalf
        // of a different requested tag, for example from onActivityCreated. In the second, the
        // current tag has just been dropped from the special list.
        if(!tagName.equals(mTagName)||!isSpecialTag(mTagName)){
            resetDataRequest(localResult,mTagName);
        }

    }

    @Override
    protected void showLoading() {
        QyerLoadingUtils.showLoadingView(this);
    }

    @Override
    protected void onTipViewClick() {
        //请求超时 再加载特化请求
        if(isSpecialTag(mTagName)){
            getLocalData(mTagName);
        }else{
            super.onTipViewClick();
        }
    }

    @Override
    protected void switchLoadingOnFrameRefresh() {
        hideEmptyTip();
        hideErrorTip();
        showLoading();
    }

    /**
     * 是否为特化请求
     * @param tag
     * @return
     */
    private boolean isSpecialTag(String tag){
        return mSpecialTagList.contains(tag);
    }

    /**
     * Paged-list callback; returning false on a null body leaves the base class to handle the
     * failure. On the first response after a tab switch, the filter-out key and row are installed
     * and the selected tab is restored.
     */
    @Override
    protected boolean invalidateContent(DealFilterList dealFilterList) {
        if (dealFilterList == null) {
            return false;
        }
        if (!mHasSetFilterOut) {
            mHasSetFilterOut = true;
            mKey = dealFilterList.getFilter_out().getKey();
            mFilterInTop.invalidateFilterOut(dealFilterList.getFilter_out());
            mFilterInHeader.invalidateFilterOut(dealFilterList.getFilter_out());
            updateSelectedTag(mTagName);

            // With no label chosen yet, the first filter-out entry is marked selected, matching
            // the empty mValue sent with the request.
            if (mSelectedLabel == null && CollectionUtil.isNotEmpty(dealFilterList.getFilter_out().getList()))
                dealFilterList.getFilter_out().getList().get(0).setSelected(true);
        }
        // Reapplied on every response so the chosen label stays highlighted after the bars are
        // rebuilt.
        if (mSelectedLabel != null) {
            mFilterInTop.updateFilterOutSelected(mSelectedLabel.getLabel());
            mFilterInHeader.updateFilterOutSelected(mSelectedLabel.getLabel());
        }
        super.invalidateContent(dealFilterList);

        if (mFilterInTop.isVisiable()) getListView().setSelection(2);

        return true;
    }

    @Override
    protected List<?> getListOnInvalidateContent(DealFilterList dealFilterList) {
        return dealFilterList.getList();
    }

    @Override
    protected Request<DealFilterList> getRequest() {
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    /**
     * The same request serves refresh and load-more; only start and pageCount vary with the page
     * index.
     */
    @Override
    protected Request<DealFilterList> getXListViewRequest(int start, int pageCount) {
        return QyerReqFactory.newGet(HttpApi.URL_DEAL_GET_SEARCH_LIST, DealFilterList.class, CategoryHtpUtil.getCategoryDealList(mFilterUrl, start, pageCount, mKey, mValue), BaseHtpUtil.getBaseHeader());
    }

    /**
     * 请求当地玩乐数据
     */
    private void getLocalData(String tagName) {
        if(isSpecialTag(tagName)){
            // Coupons are requested only for the local tab and only while the list is still null.
            // refreshLocation resets the list to null, so coupons for a new place are fetched
            // again.
            if(TAG_LOCAL.equals(tagName)&&coupons_list==null) loadCoupons();
            // A cached result is replayed without a network call. Otherwise a request is made, and
            // only a successful one fills the cache.
            if (mTagDataMap.get(tagName)!=null) {
                loadPageByLocalData(tagName,mTagDataMap.get(tagName));
            } else {
                loadPageByNetWork(tagName);
            }
        }else{
            launchRefreshOnly();
        }

    }

    /**
     * 加载优惠券
     * 请求当地玩乐数据的时候 异步请求
     */
    private void loadCoupons() {
        // The request runs on its own without blocking the page. A response whose list is null
        // leaves coupons_list null, so the next local-tab load asks again.
        QyerRequest couponsRequest = QyerReqFactory.newGet(HttpApi.URL_GET_COUPONS_LIST, CouponsList.class,
                getCouponsListParams(),
                BaseHtpUtil.getBaseHeader());
        JoyHttp.getLauncher()
                .launchRefreshOnly(couponsRequest)
                .subscribe(new Action1<CouponsList>() {
                    @Override
                    public void call(CouponsList couponsList) {
                        if(couponsList.getList()!=null) {
                            coupons_list = couponsList.getList();
                        }
                    }
                }, new JoyErrorAction(){
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }

                    @Override
                    public void call(JoyError joyError) {
                        super.call(joyError);
                    }
                });
    }

    /**
     * 加载当地页面的数据
     */
    private void loadPageByLocalData(final String tagName, final CategoryLocalResult result){
        // Replays a cached result through the same loading and success steps as a network
        // response, delivered on the main thread.
        Observable.just(result).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                }).subscribe(new Action1<CategoryLocalResult>() {
            @Override
            public void call(CategoryLocalResult categoryLocalResult) {
                hideLoading();
                showContent();
                hideErrorTip();
                invalidateLocal(tagName,categoryLocalResult);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                hideLoading();
                hideContent();
                showErrorTip();
                // The cache entry is dropped on failure so that a retry goes to the network.
                mTagDataMap.remove(tagName);
            }
        });
    }
    
    private void loadPageByNetWork(final String tagName){

        // A still-running request for the same tag is aborted before a new one starts, so repeated
        // taps do not stack responses. setTag below is what lets isLaunched and abort find it by
        // tag name.
        if(JoyHttp.getLauncher().isLaunched(tagName)) JoyHttp.getLauncher().abort(tagName);
        QyerRequest localRequest = QyerReqFactory.newGet(HttpApi.URL_GET_LOCAL, CategoryLocalResult.class,
                getLocalParams(tagName),
                BaseHtpUtil.getBaseHeader());
        localRequest.setTag(tagName);
        JoyHttp.getLauncher()
                .launchRefreshOnly(localRequest)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                }) .subscribe(new Action1<CategoryLocalResult>() {
            @Override
            public void call(CategoryLocalResult result) {
                hideLoading();
                showContent();
                hideErrorTip();
                // Cached before rendering, because invalidateLocal may immediately remove the
                // entry again when the tab's list is empty.
                mTagDataMap.put(tagName,result);
                invalidateLocal(tagName, result);
            }
        }, new QyerErrorAction(){
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                hideLoading();
                hideContent();
                showErrorTip();
                // Failure shows the error tip. Tapping it calls onTipViewClick, which retries the
                // special tag when it is still in mSpecialTagList.
                mTagDataMap.remove(tagName);
            }
        });
    }

    /**
     * 判断是否拉去新的数据
     */
    private void resetDataRequest(CategoryLocalResult localResult,String tagName){
        // Looks up tagName in the result's tab list and, on a match, resets the filter state and
        // starts the paged request from that tab's web_url. With no match, nothing is loaded.
        if(CollectionUtil.isNotEmpty(localResult.getTag_list())){
            for(int i=0;i< CollectionUtil.size(localResult.getTag_list());i++){
                LocalTagList item =localResult.getTag_list().get(i);
                if(item!=null){
                    if(tagName.equals(item.getTag_name())){
                        mHasSetFilterOut = false;
                        mKey = "";
                        mValue = "";
                        mSelectedLabel = null;
                        mFilterUrl = item.getWeb_url();
                        setLoadMoreEnable(true);
                        launchRefreshOnly();
                    }
                }
            }
        }


    }

    /**
     * 当地参数
     * @param tagName
     * @return
     */
    private Map<String, String> getLocalParams(String tagName) {
        Map<String, String> params = QyerReqFactory.getDefaultParams();
        params.put("city_id", mCityId);
        params.put("country_id", mCoutryId);
        // The tag name is sent URL-encoded; URLEncoder.encode(String) uses the platform default
        // charset.
        params.put("tag_name", URLEncoder.encode(tagName));
        params.put("track_user_id", QaApplication.getUserManager().getUserId());
        return params;
    }

    /**
     * 优惠券参数
     */
    private Map<String, String> getCouponsListParams(){
        Map<String, String> params = QyerReqFactory.getDefaultParams();
        // City and country ids are sent only when non-empty, so a country page sends only
        // country_id.
        if (mCityId!=null && !mCityId.equals("")) {
            params.put("city_id", mCityId);
        }
        if(mCoutryId != null && !mCoutryId.equals("")) {
            params.put("country_id", mCoutryId);
        }
        return params;
    }



    /**
     * May be called before initContentView; the header is then updated later in
     * initHeaderAndFilterView using the stored values.
     */
    public void setDesName(String desName,boolean isCountry) {
        mDesName = desName;
        mIsCountry = isCountry;
        mIsCountrySet = true;
        if (mHeader != null) {
            mHeader.setDesName(mDesName,mIsCountry);
        }
    }

    private void updateSelectedTag(String tagName) {
        mFilterInHeader.updateTabSelected(tagName);
        mFilterInTop.updateTabSelected(tagName);
    }

    @Override
    public void onTabBarItemClick(int position, View v, LocalTagList item) {
        // Taps on the tab that is already selected are ignored, so no repeated request is made.
        if (item == null || item.isSelected()) return;

        // mTagName is assigned inside the event call, so the analytics event and every step below
        // use the new tab.
        onUmengEvent("play_tabclick", mTagName = item.getTag_name());

        if (isSpecialTag(mTagName)) {
            // Local tabs are not paged, so load-more is turned off before their data is shown.
            setLoadMoreEnable(false);
            getLocalData(mTagName);
        } else {
            // Filter state is reset the same way as in resetDataRequest. The next paged response
            // then rebuilds the filter-out row for this tab.
            mHasSetFilterOut = false;
            mKey = "";
            mValue = "";
            mSelectedLabel = null;
            mFilterUrl = item.getWeb_url();
            setLoadMoreEnable(true);
            launchRefreshOnly();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy, boolean scrollFromUser) {
        if (recyclerView == mFilterInHeader.getFilterBarRv() || recyclerView == mFilterInHeader.getFilterOutRv()) {
            if (!mFilterInTop.isVisiable()) {
                mFilterInTop.scrollRecycleview(dx, scrollFromUser);
            }
        } else if (recyclerView == mFilterInTop.getFilterBarRv() || recyclerView == mFilterInTop.getFilterOutRv()) {
            if (mFilterInTop.isVisiable()) {
                mFilterInHeader.scrollRecycleview(dx, scrollFromUser);
            }
        }
    }

    /**
     * Changes only mValue; mKey keeps the key taken from the first response. The list is then
     * reloaded from the first page.
     */
    @Override
    public void onFilterOutItemClick(int position, View v, DealFilterList.FilterEntity.ExtraEntity.ListEntity item) {
        if (item == null) return;
        mSelectedLabel = item;
        mValue = item.getValue();
        launchRefreshOnly();
    }

    /**
     * Arguments written here are read back in initData and initHeaderAndFilterView under the same
     * keys.
     */
    public static DesLocalFragment newInstance(Context context, String countryId, String cityId, String desName,String tagName) {
        Bundle bundle = new Bundle();
        bundle.putString("countryId", countryId);
        bundle.putString("cityId", cityId);
        bundle.putString("desName", desName);
        bundle.putString("tagName", tagName);
        return (DesLocalFragment) Fragment.instantiate(context, DesLocalFragment.class.getName(), bundle);
    }

    @Override
    public void onItemViewClick(int position, View v) {
        // The "more products" button maps the current tab to a category tag string for the deal
        // list. The local tab, and any tab without a mapping, falls to the default.
        if (v.getId() == R.id.tvMoreProduct) {
            int index =-1;
            switch(mTagName){
                case TAG_DAY_TOUR:
                    index =0;
                    break;
                case TAG_DEEP_FEEL:
                    index =1;
                    break;
                case TAG_LOCAL_GROUP:
                    index =2;
                    break;
                case TAG_TICKETS:
                    index =3;
                    break;
                default:
                    break;
            }
            String tag = "";
            switch(index){
                case 0:
                    tag = "180,162";
                    break;
                case 1:
                    tag = "180,131";
                    break;
                case 2:
                    tag = "180,172";
                    break;
                case 3:
                    tag = "180,160";
                    break;
                default:
                    tag = "180";
                    break;

            }
            // Opens the deal list for the current city id; on a country page this passes the empty
            // city id.
            DealListActivity.startActivityByCityId(getActivity(), tag, mCityId);
        }else if(v.getId() == R.id.flViewFlipper){
            UmengAgent.onEvent(getActivity(),"lm_destinationquestionclick");
            DealQuestionListActivity.startActivity(getActivity(),mCoutryId,mCityId,mDesName,"");
        }
    }
}
