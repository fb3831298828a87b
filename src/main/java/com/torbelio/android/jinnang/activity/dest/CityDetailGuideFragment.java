/*
 * Builds a city guide feed as a two-column staggered list, with city identity arriving from the
 * activity-scoped DestViewModel rather than from arguments. A new city bean from the view model
 * goes through doLoadRefresh. For a new city the first-page request from getRequest fetches a
 * CityDetailGuideBean, and invalidateContent turns it into ordered section items through
 * convertBean2List. Later pages, tab changes and hot/new sort changes fetch PostListBean pages
 * from the tag detail endpoint. A sort or tab refresh swaps the posts into the stored guide bean
 * and rebuilds the whole list. The recorded index of the posts title drives the floating tab bar
 * and gotoPostPart scrolling.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rentalor.util.LogMgr;
import com.google.android.material.appbar.AppBarLayout;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.RefreshMode;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ViewUtil;
import com.torbelio.android.guide.city.ui.CityGuideRvActivity;
import com.torbelio.android.guide.online.ui.GuideOnlineActivity;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.activity.list.HotelListFilterActivity;
import com.torbelio.android.hotel.adapter.provider.HotelDetailTabProvider;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.CreamOfBBSActivity;
import com.torbelio.android.jinnang.activity.bbs.ask.AskListMainActivity;
import com.torbelio.android.jinnang.activity.dest.city.CityDetailFragment;
import com.torbelio.android.jinnang.activity.dest.map.MapCityPoiActivity;
import com.torbelio.android.jinnang.activity.dest.model.DestViewModel;
import com.torbelio.android.jinnang.activity.post.detail.UgcIntentHelper;
import com.torbelio.android.jinnang.adapter.base.PostItemDecoration;
import com.torbelio.android.jinnang.adapter.dest.CityDetailGuideAdapter;
import com.torbelio.android.jinnang.bean.dest.CommonDividerEntity;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.bean.dest.DestDealModelData;
import com.torbelio.android.jinnang.bean.dest.MainDestIconListData;
import com.torbelio.android.jinnang.bean.dest.PostListBean;
import com.torbelio.android.jinnang.bean.dest.city.CityDetailGuideBean;
import com.torbelio.android.jinnang.bean.dest.city.CityDetailPostGroupData;
import com.torbelio.android.jinnang.bean.dest.city.CityHomeBean;
import com.torbelio.android.jinnang.bean.dest.city.CityHpData;
import com.torbelio.android.jinnang.bean.dest.city.CityTopPoiData;
import com.torbelio.android.jinnang.bean.dest.city.CityTopPoiDataV2;
import com.torbelio.android.jinnang.bean.dest.city.CityTopPoiDataV3;
import com.torbelio.android.jinnang.bean.dest.city.CommonTitleEntity;
import com.torbelio.android.jinnang.bean.dest.country.DestAskListData;
import com.torbelio.android.jinnang.bean.dest.country.DestDetailGuideInfoData;
import com.torbelio.android.jinnang.bean.guide.JnInfoJson;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.main.MainSelectionHotelListData;
import com.torbelio.android.jinnang.bean.main.dest.MainDestAdData;
import com.torbelio.android.jinnang.bean.post.CommonBottom;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.bean.post.TogetherFilterConditions;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.PostHttpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.PostJumpUtils;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 描述：目的地详情首页
 */
public class CityDetailGuideFragment extends BaseHttpRvFragmentEx<Object> {
    /**
     * Holds the mixed section items; invalidateContent replaces its whole data set, and load-more
     * pages and the footer are appended to it.
     */
    private CityDetailGuideAdapter mRvAdapter;
    /**
     * Two spans, vertical; the scroll listener reads the first completely visible position of each
     * span from it.
     */
    private StaggeredGridLayoutManager mLayoutManager;
    private AppBarLayout mAppBarLayout;
    private DestViewModel destViewModel;
    /**
     * Last rendered guide response, set in convertBean2List. A same-city reload re-renders it
     * without a request, and a post-only refresh replaces its fugc and rebuilds from it.
     */
    private CityDetailGuideBean mGuideBean;
    /**
     * Post groups from the city home bean; when non-empty they add a group section and make the
     * posts title appear.
     */
    private List<CityHomeBean.CityPostGroup> mPostGroupList;
    /**
     * Guide list of the last guide response; onGuideIconClick chooses its action by the size of
     * this list.
     */
    private List<JnInfoJson> mJnList;
    /**
     * Chooses between the v2 POI list of the home bean and the three category POI lists of the
     * guide response.
     */
    private boolean isShowNewPoiList;
    /**
     * Latest city home bean from the view model; its whitelist flag chooses between the two
     * layouts in convertBean2List.
     */
    private CityHomeBean biuHomeBean;

    private String HTTP_TAG = "CityDetailGuideFragment_V9.30";
    /**
     * Last first-page guide request; doLoadRefresh compares its cache key to detect an in-flight
     * load for the same city.
     */
    private QyerRequest<Object> request;
    /**
     * Subscription of the tab or sort post refresh, cancelled in onDestroy.
     */
    private Subscription mPostRefreshSubscription;
    /**
     * City id whose guide was last rendered, set only in invalidateContent after a successful
     * guide result.
     */
    private String mLastCityId;
    private String mCountryId = "";
    private String mCityId = "";
    private String mCityName = "";
    private String mCityEnName = "";
    /**
     * Tag id sent with post requests: it comes from the home bean and is replaced by the selected
     * tab's id. getParamCityID compares it with the home bean's tag.
     */
    private String mCityTagId = "";

    /**
     * Sort types sent with post requests; mType returns to TYPE_HOT whenever a different city is
     * loaded.
     */
    public final int TYPE_HOT = 0;
    public final int TYPE_NEW = 1;
    private int mType = TYPE_HOT;
    /**
     * Floating tab bar laid over the list, hidden until the list scrolls past the posts title.
     */
    private DestBiuTabWidget mBiuTabWidget;

    /**
     * Index in the built item list of the posts title, or -1 when no such section was rendered. It
     * is reset before each rebuild.
     */
    private int mBiuTabTitleIndex = -1;
    /**
     * Set when a post-only refresh starts; invalidateContent reads it when deciding whether to
     * scroll back to the top.
     */
    private boolean isOnTabClick = false;


    /**
     * Packs the city fields into arguments; postGroups must be an ArrayList so it can go in as
     * Serializable.
     */
    public static CityDetailGuideFragment newInstance(Context context, String cityID, String cityName, String cityEnName, ArrayList<CityHomeBean.CityPostGroup> postGroups) {
        Bundle bundle = new Bundle();
        bundle.putString("id", cityID);
        bundle.putString("data01", cityName);
        bundle.putString("data02", cityEnName);
        bundle.putSerializable("data03", postGroups);

        return (CityDetailGuideFragment) Fragment.instantiate(context, CityDetailGuideFragment.class.getName(), bundle);
    }

    /**
     * Creates the fragment without arguments; city data then comes only through DestViewModel.
     */
    public static CityDetailGuideFragment newInstance(Context context) {
        return (CityDetailGuideFragment) Fragment.instantiate(context, CityDetailGuideFragment.class.getName());
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Sets up the list, the floating tab bar and the view model observers. The observers are
     * registered last, because their callbacks use the adapter and the tab widget created above.
     */
    @Override
    protected void initContentView() {
        super.initContentView();
        // Pull-to-refresh is off, so the spinner appears only when showLoading shows it. It is
        // drawn at a 400 px end offset without scaling.
        setSwipeRefreshEnable(false);
        getSwipeRefreshLayout().setProgressViewEndTarget(false, 400);
        // Page size passed as pageLimit to both the guide request and the tag post requests.
        setPageLimit(10);
        getRecyclerView().setHasFixedSize(true);

        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        getRecyclerView().setLayoutManager(mLayoutManager);
        getRecyclerView().addItemDecoration(new PostItemDecoration(5));

        getContentParent().setFocusable(true);
        getContentParent().setFocusableInTouchMode(true);
        mRvAdapter = new CityDetailGuideAdapter(getActivity());
        // Item clicks and child-view clicks share one dispatcher, which routes by item type; the
        // icon section further needs the clicked child view id.
        mRvAdapter.setOnItemClickListener((adapter, view, position, item) -> callRvAdapterItemClickListener(adapter, view, position, item));
        mRvAdapter.setOnItemChildClickListener((adapter, view, position, item) -> callRvAdapterItemClickListener(adapter, view, position, item));
        setAdapter(mRvAdapter);

        View viewHeader = new View(getActivity());
        addHeaderView(viewHeader);


        // The widget starts hidden. Its view is added over the content below, full width and 72 dp
        // tall.
        mBiuTabWidget = new DestBiuTabWidget(getActivity(), 0);
        ViewUtil.goneView(mBiuTabWidget.getContentView());
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // showTabLayout is set by convertBean2List only when whitelisted tag data was
                // rendered; otherwise the bar is left as it was.
                if (mBiuTabWidget.showTabLayout) {
                    int[] firstItemPosition = new int[2];
                    // With two spans the returned array has two entries; only the first span's
                    // position is checked.
                    int[] firstVisibleIndex = mLayoutManager.findFirstCompletelyVisibleItemPositions(firstItemPosition);

                    // The title can never sit at index 0, because convertBean2List always adds the
                    // feiyan or icon section first, so a positive index means a title exists.
                    if (mBiuTabTitleIndex > 0) {
                        // Example: with the title at index 8, the bar shows once the first fully
                        // visible position is 10 or more, and hides again when scrolling back to 9
                        // or less.
                        if (firstVisibleIndex[0] > mBiuTabTitleIndex + 1) {
                            ViewUtil.showView(mBiuTabWidget.getContentView());
                        } else {
                            ViewUtil.goneView(mBiuTabWidget.getContentView());
                        }
                    } else {
                        ViewUtil.goneView(mBiuTabWidget.getContentView());
                    }
                }
            }
        });

        getContentParent().addView(mBiuTabWidget.getContentView(), ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(72));

        // The view model is scoped to the host activity, so these LiveData values are shared with
        // other fragments of that activity.
        destViewModel = ViewModelProviders.of(getActivity()).get(DestViewModel.class);
        destViewModel.cityHomeBeanMutableLiveData.observe(this, new Observer<CityHomeBean>() {
            @Override
            public void onChanged(CityHomeBean cityHomeBean) {
                // Every emission scrolls to the top first, including a null bean, which leaves the
                // city fields unchanged.
                getRecyclerView().smoothScrollToPosition(0);
                if (cityHomeBean != null) {
                    mCountryId = cityHomeBean.getCountry_id();
                    mCityId = cityHomeBean.getCity_id();
                    mCityName = cityHomeBean.getCnname();
                    mCityEnName = cityHomeBean.getEnname();
                    mCityTagId = cityHomeBean.getCity_tag_id();
                    mPostGroupList=cityHomeBean.getPostgroup();
                    isShowNewPoiList =  cityHomeBean.isShowNewPoiList();
                    biuHomeBean=cityHomeBean;
                    // doLoadRefresh decides between skipping, re-rendering the stored bean and
                    // loading the new city.
                    doLoadRefresh();
                }
            }
        });

        // The emitted position indexes the widget's tab list; an empty list or a position past its
        // end is ignored. Otherwise the tab's tag and sort type replace the current ones and only
        // the posts reload.
        destViewModel.selectedTabPos.observe(this, (Integer pos) -> {
            if (mBiuTabWidget != null && CollectionUtil.isNotEmpty(mBiuTabWidget.tabList) && pos < CollectionUtil.size(mBiuTabWidget.tabList)) {
                mCityTagId = mBiuTabWidget.tabList.get(pos).getId();
                mType = mBiuTabWidget.tabList.get(pos).getType();
                launchRefreshPostPage1();
            }
        });

        // Guide icon clicks published through the view model open guides for the current city.
        destViewModel.guideClick.observe(this, icon -> onGuideIconClick(icon));
    }

    private void doLoadRefresh() {
        // A guide request with this tag is still in flight: a second change to the same city waits
        // for it, one to another city aborts it before the new load starts. The same tag is also
        // used as the cache-key prefix.
        if (JoyHttp.isRequestLaunched(HTTP_TAG)) {
            if (request != null && TextUtils.equals(request.getCacheKey(), HTTP_TAG + mCityId)) {
                return;
            }
            abortLaunch();
        }

        // The guide request needs the city id, name and country id, so a bean lacking any of them
        // loads nothing.
        if (TextUtils.isEmpty(mCityId) || TextUtils.isEmpty(mCityName) || TextUtils.isEmpty(mCountryId)) {
            return;
        }
        // Same city as last rendered: rebuild from the stored bean, if there is one, without any
        // request.
        if (TextUtils.equals(mLastCityId, mCityId)) {
            if (mGuideBean != null) {
                invalidateContent(mGuideBean);
            }
            return;
        }
        // New city: old items are cleared and sort and paging reset before the cache-then-network
        // load.
        if (mRvAdapter != null && CollectionUtil.isNotEmpty(mRvAdapter.getData())) {
            mRvAdapter.clear();
        }
        mType = TYPE_HOT;
        setPageIndex(PAGE_START_INDEX);
        setLoadMoreEnable(true);
        launchCacheAndRefreshByNetworkStatus();
    }

    /**
     * Supplies requests by page index. The first page is the guide request, which carries all
     * sections plus the first posts. Later pages are tag detail post pages.
     */
    @Override
    protected ObjectRequest<Object> getRequest(int pageIndex, int pageLimit) {
        if (pageIndex == PAGE_START_INDEX) {
            request = QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, CityDetailGuideBean.class,
                    DestHtpUtil.fetchCityDetailGuideParams(mCountryId, mCityId, mCityName, mCityTagId, mType, pageLimit, isShowNewPoiList));
            request.setTag(HTTP_TAG);
            // The per-city cache key keeps each city's cached guide apart and lets doLoadRefresh
            // recognise a same-city request still in flight.
            request.setCacheKey(HTTP_TAG + mCityId);
            return request;
        } else {
            // The tag endpoint page is one less than the list page, so list page PAGE_START_INDEX
            // + 1 asks for tag page PAGE_START_INDEX.
            Map<String, String> extraMap = PostHttpUtil.getTagDetailParams(pageIndex - 1, pageLimit, mCityTagId, mType, false, true);
            // Empty unless the current tag differs from the home bean's tag; see getParamCityID.
            extraMap.put("city_id", getParamCityID());
            extraMap.put("showRank", "1");
            return QyerReqFactory.newGet(HttpApi.URL_GET_TAG_DETAIL, PostListBean.class, extraMap, DestHtpUtil.getBaseHeader());
        }
    }

    /**
     * Swipe and frame loads show the swipe spinner as the only progress indicator; load-more hides
     * it so paging shows no top spinner.
     */
    @Override
    public void showLoading() {
        switch (mRefreshMode) {
            case SWIPE:
            case FRAME:
                showSwipeRefresh();
                break;

            case LOADMORE:
                hideSwipeRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void hideLoading() {
        // Only swipe and frame loads hide the spinner here; load-more never showed it.
        switch (mRefreshMode) {
            case SWIPE:
            case FRAME:
                hideSwipeRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * After the last page a CommonBottom item is appended as the list footer.
     */
    @Override
    protected void onLoadMoreFinished() {
        super.onLoadMoreFinished();
        mRvAdapter.addData(new CommonBottom());
    }

    /**
     * A guide result rebuilds the full list; any other result goes to the base handling.
     */
    @Override
    protected boolean invalidateContent(Object result) {
        LogMgr.e("cityhome2", "refresh");
        if (result instanceof CityDetailGuideBean) {
            // The city is recorded only here, after a successful guide result, so a failed load
            // lets the next same-city emission retry.
            mLastCityId = mCityId;
            // Reset before the rebuild, because convertBean2List sets it only when it adds the
            // posts title.
            mBiuTabTitleIndex = -1;
            CityDetailGuideBean bean = (CityDetailGuideBean) result;
            mJnList = bean.getGuide_list();
            mRvAdapter.setData(convertBean2List(bean));

            // The parent fragment gets whether a posts section exists, to switch its quick-post
            // button.
            if (getParentFragment() instanceof CityDetailFragment) {
                ((CityDetailFragment) getParentFragment()).switchQuickPostBtn(mBiuTabTitleIndex != -1);
            }
            if (!isOnTabClick) {
                isOnTabClick = false;
                getRecyclerView().smoothScrollToPosition(0);
            }
            return true;
        }
        return super.invalidateContent(result);
    }

    /**
     * Handles load-more post pages. It stamps each entry with its index within the page, as
     * convertBean2List does for the first posts, and doItemClick passes that index on. It returns
     * the entry list as is, even when empty or null.
     */
    @Override
    protected List<?> getListInvalidateContent(Object result) {
        if (result instanceof PostListBean) {
            PostListBean postListBean = (PostListBean) result;
            if (CollectionUtil.isNotEmpty(postListBean.getEntry())) {
                for (int i = 0; i < postListBean.getEntry().size(); i++) {
                    postListBean.getEntry().get(i).setCurrent_position_in_page(i);
                }
            }
            return postListBean.getEntry();
        }
        return super.getListInvalidateContent(result);
    }

    /**
     * Builds the sections in a fixed order: feiyan, icons, ad, hotel products, groups, POIs,
     * selection hotels, deals, asks, groups, guides, the posts title and the posts. The whitelist
     * flag of the home bean picks which variant of several sections appears.
     */
    private List<IMainPostItem> convertBean2List(CityDetailGuideBean bean) {
        List<IMainPostItem> list = new ArrayList<>();
        mGuideBean = bean;
        // Feiyan appears only for whitelisted cities whose feiyan block exists and is open.
        if(biuHomeBean!=null&&biuHomeBean.isInWhiteList()&&biuHomeBean.getFeiyan()!=null&&biuHomeBean.getFeiyan().isOpen()){
            list.add(biuHomeBean.getFeiyan());
        }
        // Whitelisted cities with operation icon data show that data; all others get the type-33
        // template title, which the click dispatcher routes by child view id.
        if(biuHomeBean!=null&&biuHomeBean.isInWhiteList()&&destViewModel.iconList.getValue()!=null&&CollectionUtil.isNotEmpty(destViewModel.iconList.getValue().getList())) {//金刚位运营数据
            list.add(destViewModel.iconList.getValue());
        }else{//金刚位模板
            CommonTitleEntity commonTitle = new CommonTitleEntity(33);
            list.add(commonTitle);
        }
        if (bean.getPlace_ad() != null && CollectionUtil.isNotEmpty(bean.getPlace_ad().getItems())) {
            MainDestAdData adData = new MainDestAdData(13);
            adData.setPlace_ad(bean.getPlace_ad());
            adData.topPadding(DimenCons.DP_10);
            list.add(adData);
        }
        // This divider is always added, so the list never starts with its data sections directly.
        list.add(new CommonDividerEntity(32).height(DensityUtil.dip2px(10))
                .color(R.color.qa_home_bg_color));

        if (bean.getCity_hotel_product() != null && CollectionUtil.isNotEmpty(bean.getCity_hotel_product().getList())) {
            CityHpData hpData = new CityHpData();
            hpData.setList(bean.getCity_hotel_product().getList());
            hpData.setUrl(bean.getCity_hotel_product().getUrl());
            list.add(hpData);
            list.add(new CommonDividerEntity(32).height(DensityUtil.dip2px(15))
                    .color(R.color.qa_home_bg_color));
        }

        //废弃改造start
        if(biuHomeBean!=null&&biuHomeBean.isInWhiteList()&&CollectionUtil.isNotEmpty(mPostGroupList)) {
            CommonTitleEntity commonTitleEntity2 = new CommonTitleEntity(20);
            commonTitleEntity2.title(getString(R.string.biu_group));
            commonTitleEntity2.titleSize(15);
            commonTitleEntity2.topPadding(0);
            commonTitleEntity2.bottomPadding(DensityUtil.dip2px(10));
            list.add(commonTitleEntity2);
            bean.setPostGroup(mPostGroupList);
            CityDetailPostGroupData groupData = new CityDetailPostGroupData();
            groupData.setList(bean.getPostGroup());
            list.add(groupData);
            list.add(new CommonDividerEntity(32).height(DensityUtil.dip2px(5))
                    .color(R.color.qa_home_bg_color));//底部间距
        }
        //废弃改造end

        if(this.isShowNewPoiList && (biuHomeBean != null && CollectionUtil.isNotEmpty(biuHomeBean.getPoi_list_v2()))) {//新的poi列表接口

            CityTopPoiDataV2 topPoiData = new CityTopPoiDataV2();
            topPoiData.setList(biuHomeBean.getPoi_list_v2());
            list.add(topPoiData);
            list.add(new CommonDividerEntity(32).height(DensityUtil.dip2px(10))
                    .color(R.color.qa_home_bg_color));
        }else {
            // Up to three cards, in the order sight, food, shop; each appears only when its entry
            // list is non-empty. Each card carries its map category for MapCityPoiActivity.
            if ((bean.getPoi_list() != null && CollectionUtil.isNotEmpty(bean.getPoi_list().getEntry()))
                    || (bean.getPoi_list_food() != null && CollectionUtil.isNotEmpty(bean.getPoi_list_food().getEntry()))
                    || (bean.getPoi_list_shop() != null && CollectionUtil.isNotEmpty(bean.getPoi_list_shop().getEntry()))) {

                ArrayList<CityTopPoiData> poiDataList = new ArrayList<>(3);
                if (bean.getPoi_list() != null && CollectionUtil.isNotEmpty(bean.getPoi_list().getEntry())) {
                    CityTopPoiData topPoiData = new CityTopPoiData();
                    topPoiData.setCityId(mCityId);
                    topPoiData.setTitle(getString(R.string.poilist_view));
                    topPoiData.setList(bean.getPoi_list().getEntry());
                    topPoiData.setMapCategory("sight");
                    topPoiData.setColor(Color.parseColor("#FF5E9B"));
                    topPoiData.setCoverOverlayDrawable(getResources().getDrawable(R.drawable.shape_rectangle_radius_7dp_gradient_ff168f_ff5855_trans70));
                    poiDataList.add(topPoiData);
                }
                if (bean.getPoi_list_food() != null && CollectionUtil.isNotEmpty(bean.getPoi_list_food().getEntry())) {
                    CityTopPoiData topPoiData = new CityTopPoiData();
                    topPoiData.setCityId(mCityId);
                    topPoiData.setTitle(getString(R.string.poilist_food));
                    topPoiData.setList(bean.getPoi_list_food().getEntry());
                    topPoiData.setMapCategory("food");
                    topPoiData.setColor(Color.parseColor("#FFAE1B"));
                    topPoiData.setCoverOverlayDrawable(getResources().getDrawable(R.drawable.shape_rectangle_radius_7dp_gradient_5780fd_4f6aff_trans70));
                    poiDataList.add(topPoiData);
                }
                if (bean.getPoi_list_shop() != null && CollectionUtil.isNotEmpty(bean.getPoi_list_shop().getEntry())) {
                    CityTopPoiData topPoiData = new CityTopPoiData();
                    topPoiData.setCityId(mCityId);
                    topPoiData.setTitle(getString(R.string.shopping));
                    topPoiData.setList(bean.getPoi_list_shop().getEntry());
                    topPoiData.setMapCategory("shop");
                    topPoiData.setColor(Color.parseColor("#0DD7AB"));
                    topPoiData.setCoverOverlayDrawable(getResources().getDrawable(R.drawable.shape_rectangle_radius_7dp_gradient_5bd4a4_62ec9c_trans70));

                    poiDataList.add(topPoiData);
                }
                if (CollectionUtil.isNotEmpty(poiDataList)) {
                    CityTopPoiDataV3 topPoiDataV3 = new CityTopPoiDataV3();
                    topPoiDataV3.setList(poiDataList);
                    list.add(topPoiDataV3);
                    list.add(new CommonDividerEntity(32).height(DensityUtil.dip2px(10))
                            .color(R.color.qa_home_bg_color));
                }
            }
        }
        // Either boards or hotels being non-empty is enough; both are passed through, even if one
        // is null.
        if ((bean.getBoards() != null && CollectionUtil.isNotEmpty(bean.getBoards().getSelection_list()))
                || (bean.getHotels() != null && CollectionUtil.isNotEmpty(bean.getHotels().getList()))) {
            MainSelectionHotelListData selectionHotelListData = new MainSelectionHotelListData(34);
            selectionHotelListData.setBoardModel(bean.getBoards());
            selectionHotelListData.setHotels(bean.getHotels());
            selectionHotelListData.setCityName(mCityName);
            list.add(selectionHotelListData);
            list.add(new CommonDividerEntity(32).height(DensityUtil.dip2px(10))
                    .color(R.color.qa_home_bg_color));
        }

        if (bean.getDeal() != null && CollectionUtil.isNotEmpty(bean.getDeal().getProduct_city_block())) {
            DestDealModelData dealModelData = new DestDealModelData();
            dealModelData.setUmengKey("9.34_city");
            dealModelData.setCountryId(mCountryId);
            dealModelData.setCityId(mCityId);
            dealModelData.setDeal(bean.getDeal());
            // Hotel packages from the view model are attached only when that list is non-empty.
            if(destViewModel!=null&& destViewModel.hotelPackageList!=null&&CollectionUtil.isNotEmpty(destViewModel.hotelPackageList.getValue())) {
                dealModelData.setHp_list(destViewModel.hotelPackageList.getValue());
            }
            list.add(dealModelData);
            list.add(new CommonDividerEntity(32).height(DensityUtil.dip2px(10))
                    .color(R.color.qa_home_bg_color));
        }

        //废弃改造start
        if(biuHomeBean!=null&&!biuHomeBean.isInWhiteList()&&bean.getAsk_list() != null && CollectionUtil.isNotEmpty(bean.getAsk_list().getList())) {//微头条/问答
            list.add(new CommonDividerEntity(32).height(DensityUtil.dip2px(5))
                    .color(R.color.qa_home_bg_color));
            DestAskListData data = new DestAskListData();
            data.setAsk_list(bean.getAsk_list());
            list.add(data);
            list.add(new CommonDividerEntity(32).height(DensityUtil.dip2px(10))
                    .color(R.color.qa_home_bg_color));
        }

        //分组
        if(biuHomeBean!=null&&!biuHomeBean.isInWhiteList()&&CollectionUtil.isNotEmpty(mPostGroupList)) {
            CommonTitleEntity commonTitleEntity2 = new CommonTitleEntity(20);
            commonTitleEntity2.title(getString(R.string.biu_group));
            commonTitleEntity2.titleSize(15);
            commonTitleEntity2.topPadding(DensityUtil.dip2px(10));
            commonTitleEntity2.bottomPadding(DensityUtil.dip2px(10));
            list.add(commonTitleEntity2);
            bean.setPostGroup(mPostGroupList);
            CityDetailPostGroupData groupData = new CityDetailPostGroupData();
            groupData.setList(bean.getPostGroup());
            list.add(groupData);
            list.add(new CommonDividerEntity(32).height(DensityUtil.dip2px(15))
                    .color(R.color.qa_home_bg_color));//底部间距
        }

        //锦囊
        if (CollectionUtil.isNotEmpty(bean.getGuide_list())) {
            // Example: eight guides get an entry named 全部 inserted at index 5, right after the
            // first five, and the list is resized to 6. Five or fewer guides are left unchanged.
            if (CollectionUtil.size(bean.getGuide_list()) > 5) {
                JnInfoJson infoJson = new JnInfoJson();
                infoJson.setCnname("全部");
                bean.getGuide_list().add(5, infoJson);
                CollectionUtil.resizeCollecion(bean.getGuide_list(), 6);
            }
            DestDetailGuideInfoData guideInfo = new DestDetailGuideInfoData();
            guideInfo.setDestType(DestDetailGuideInfoData.DEST_TYPE.CITY);
            guideInfo.setUmengKey("9.36_city_compilations_guide");
            guideInfo.setDestId(mCityId);
            guideInfo.setDestName(mCityName);
            guideInfo.setCountryId(mCountryId);
            guideInfo.setGuideList(bean.getGuide_list());
            list.add(guideInfo);
            list.add(new CommonDividerEntity(32));
        }
        //废弃改造end


        if (CollectionUtil.isNotEmpty(mPostGroupList) || (biuHomeBean != null && biuHomeBean.hasBiu())) {
            CommonTitleEntity commonTitleEntity = new CommonTitleEntity(20);
            commonTitleEntity.title(getString(R.string.how_to_play));
            commonTitleEntity.titleSize(15);
            commonTitleEntity.topPadding(DensityUtil.dip2px(10));
            commonTitleEntity.bottomPadding(DensityUtil.dip2px(12));
            list.add(commonTitleEntity);

            if (biuHomeBean != null && biuHomeBean.hasBiu()) {
               // Whitelisted tag data adds the tag list item and feeds the floating bar; otherwise
               // the title gets the hot/new radio group and the floating bar stays off.
               if (biuHomeBean!=null&&biuHomeBean.isInWhiteList()&&destViewModel.tagList.getValue()!=null&&CollectionUtil.isNotEmpty(destViewModel.tagList.getValue().getTabList())) {
                   mBiuTabWidget.showTabLayout=true;
                   list.add(destViewModel.tagList.getValue());//投放数据
                   mBiuTabWidget.invalidateData(destViewModel.tagList.getValue());
                } else {
                    mBiuTabWidget.showTabLayout=false;
                    commonTitleEntity.customView(getCommonTitleCustomView());
                }
                // Recorded only in the biu case. Without biu, the index stays -1 even when the
                // title is shown, so gotoPostPart and the floating bar do nothing.
                mBiuTabTitleIndex = list.indexOf(commonTitleEntity);
            }
        }

        // The first posts come inside the guide response; each is stamped with its index within
        // the page.
        if (bean.getFugc() != null && CollectionUtil.isNotEmpty(bean.getFugc().getEntry())) {//post_list
            list.addAll(bean.getFugc().getEntry());
            for (int i = 0; i < bean.getFugc().getEntry().size(); i++) {
                bean.getFugc().getEntry().get(i).setCurrent_position_in_page(i);
            }
        }

        return list;
    }

    /**
     * Routes clicks by item type. Type 20 acts only for titles whose parent type is 27. Type 30
     * items are cast to CityTopPoiData. Any other type acts only when the item is a PostItem.
     */
    private void callRvAdapterItemClickListener(BaseRvAdapter adapter, View view, int position, IMainPostItem item) {
        if (item == null) {
            return;
        }
        switch (item.getItemIType()) {
            case 20:
                if (((CommonTitleEntity) item).getParentIType() == 27) {
                    AskListMainActivity.startActivityByCity(getActivity(), "", "", mCityId, mCityName);
                }
                break;
            case 27:
                AskListMainActivity.startActivityByCity(getActivity(), mCityId, mCityName);
                break;
            case 33:
                doIconListItemClick(view);
                break;
            case 30:
                CityTopPoiData topPoiData = (CityTopPoiData) item;
                MapCityPoiActivity.startActivity(getActivity(), topPoiData.getCityId(), topPoiData.getMapCategory());
                break;
            case 34:
                HotelListFilterActivity.startActivity(getActivity(), new HotelListFilterActivity.HotelListIntentHelper(mCityId, mCityName));
                break;
            case 49://废弃改造
                // Opens the feiyan skip url only when it is non-empty.
                if(biuHomeBean!=null&& TextUtil.isNotEmpty(biuHomeBean.getFeiyan().getSkip_url())){
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), biuHomeBean.getFeiyan().getSkip_url());
                }
                break;
            default:
                if (item instanceof PostItem) {
                    doItemClick(position, (PostItem) item);
                }
        }
    }


    /**
     * Routes by child view id: hotel list with a tracking variable, the together filter on the
     * current tag, forum threads, or city questions. Other ids do nothing.
     */
    private void doIconListItemClick(View view) {
        if (view.getId() == R.id.tvHotel) {
            QyHotelConfig.getHotelGio().onEvar(getActivity(), "hotelSource_pvar", "攻略页金刚位");
            HotelListFilterActivity.startActivity(getActivity(), new HotelListFilterActivity.HotelListIntentHelper(mCityId, mCityName));
        } else if (view.getId() == R.id.tvBiuTogether) {
            TogetherFilterConditions filterConditions = new TogetherFilterConditions();
            filterConditions.setHot_place_id(mCityTagId);
            startActivity(UgcIntentHelper.getFilterTogetherIntent(getActivity(), "", filterConditions));
        } else if (view.getId() == R.id.tvThread) {
            CreamOfBBSActivity.startActivity(getActivity(), new Dest(mCityId, mCityName, mCityEnName, 0));

        } else if (view.getId() == R.id.tvAsk) {
            AskListMainActivity.startActivityByCity(getActivity(), mCityId, mCityName);
        }

    }

    /**
     * Builds tracking events and an intent to the tag post browser with the current tag, city
     * parameter, sort type, page and in-page position, so the detail page continues the same list.
     */
    private void doItemClick(int position, PostItem item) {
        QyerAgent.QyEvent event[] = {
                new QyerAgent.QyEvent("type", "city"),
                new QyerAgent.QyEvent("cityid", mCityId),
                new QyerAgent.QyEvent("is_together", item.getIs_together()),
                new QyerAgent.QyEvent("postid", item.getId()),
                new QyerAgent.QyEvent("pos", position),
                new QyerAgent.QyEvent("reco_id", item.getReco_id()),
        };
        UmengAgent.onEvent(getActivity(), "9.34_city_biu_list");
        PostJumpUtils.goOnPostItemClick(getActivity(), item, position, UgcIntentHelper.getTagBiuIntentByPage(getActivity(), item.getId(), mCityTagId, getParamCityID(), mType, item.getCurrent_page(), item.getCurrent_position_in_page()), event);
    }

    /**
     * Example: home tag "a" with the selected tab tag "b" returns the city id; equal tags, or no
     * home bean yet, return an empty string.
     */
    private String getParamCityID() {
        if (biuHomeBean != null && !TextUtils.equals(mCityTagId, biuHomeBean.getCity_tag_id())) {
            return mCityId;
        }
        return "";
    }

    /**
     * No guides shows a toast; exactly one opens that guide by its id; more than one opens the
     * city's guide list.
     */
    private void onGuideIconClick(MainDestIconListData.Icon icon) {
        int size = CollectionUtil.size(mJnList);
        if (size == 0) {
            showToast("抱歉，该城市还没有相关锦囊");
        } else {
            JnInfoJson jnInfoJson = mJnList.get(0);
            if (size == 1) {
                GuideOnlineActivity.startActivity(getActivity(), String.valueOf(jnInfoJson.getJnId()));
            } else {
                CityGuideRvActivity.startActivity(getActivity(), mCityId, mCountryId);
            }
        }
    }

    /**
     * The checked button mirrors mType before the listener is attached, so this initial check
     * starts no request. Later changes reload posts only when the type actually changes.
     */
    private View getCommonTitleCustomView() {
        RadioGroup radioGroup = (RadioGroup) getActivity().getLayoutInflater().inflate(R.layout.view_common_title_custom_city_post_type, null);
        if (mType == TYPE_HOT) {
            RadioButton radioButton = radioGroup.findViewById(R.id.rbHot);
            radioButton.setChecked(true);
        } else if (mType == TYPE_NEW) {
            RadioButton radioButton = radioGroup.findViewById(R.id.rbNewest);
            radioButton.setChecked(true);
        }
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int clickType = mType;
            if (checkedId == R.id.rbHot) {
                clickType = TYPE_HOT;
            } else if (checkedId == R.id.rbNewest) {
                clickType = TYPE_NEW;
            }
            if (mType != clickType) {
                mType = clickType;
                launchRefreshPostPage1();
            }
        });

        return radioGroup;
    }

    /**
     * Kept so callbackOnTabSelected can collapse the app bar before scrolling; cleared in
     * onDestroy.
     */
    public void setAppBarLayout(AppBarLayout appBarLayout) {
        this.mAppBarLayout = appBarLayout;
    }

    /**
     * Brings the user to the posts. With no recorded title it does nothing. If a refresh is needed
     * it starts one, and that refresh scrolls on success; otherwise it scrolls at once.
     */
    public void gotoPostPart() {
        if (mBiuTabTitleIndex != -1) {
            if (biuHomeBean!=null&&biuHomeBean.isInWhiteList()&&CollectionUtil.isNotEmpty(biuHomeBean.getTag_list())) {//投放数据
                if (destViewModel != null && destViewModel.selectedTabPos != null && mBiuTabWidget != null) {
                    // Already on tab 1, with the widget showing the same tab: nothing to reload,
                    // just scroll. Otherwise setting tab 1 goes through the selectedTabPos
                    // observer, which reloads posts.
                    if (destViewModel.selectedTabPos.getValue() != null && destViewModel.selectedTabPos.getValue() == 1 && destViewModel.selectedTabPos.getValue() == mBiuTabWidget.tablayout.getSelectedTabPosition()) {
                        callbackOnTabSelected();
                    } else {
                        destViewModel.selectedTabPos.setValue(1);
                    }

                }
            } else {
                // Without tag tabs, a hot sort is switched to newest and reloaded; an already
                // newest sort only scrolls.
                if (mType == TYPE_HOT) {
                    mType = TYPE_NEW;
                    launchRefreshPostPage1();
                } else {
                    callbackOnTabSelected();
                }
            }

        }
    }

    /**
     * Scrolls so the posts title sits near the top, with an offset of -70. The 50 ms post lets a
     * just-set adapter lay out first, and the app bar is collapsed with animation before the
     * scroll starts.
     */
    private void callbackOnTabSelected() {
        if (mBiuTabTitleIndex == -1) {
            return;
        }
        final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getRecyclerView().getLayoutManager();
        HotelDetailTabProvider.TopSmoothScroller scroller = new HotelDetailTabProvider.TopSmoothScroller(getRecyclerView().getContext());
        scroller.setTargetPosition(mBiuTabTitleIndex);
        scroller.setOffset(-70);

        getRecyclerView().postDelayed(() -> {
            if (mAppBarLayout != null) {
                mAppBarLayout.setExpanded(false, true);
            }
            if (layoutManager != null) {
                layoutManager.startSmoothScroll(scroller);
            }
        }, 50);
    }

    /**
     * Reloads only the first post page for the current tag and sort, from the network. It needs a
     * rendered guide bean, because the result is merged into it and the whole list is rebuilt.
     */
    private void launchRefreshPostPage1() {
        if (mGuideBean == null) {
            return;
        }
        isOnTabClick = true;
        setRefreshMode(RefreshMode.SWIPE);
        Map<String, String> extraMap = PostHttpUtil.getTagDetailParams(PAGE_START_INDEX, getPageLimit(), mCityTagId, mType, false, true);

        extraMap.put("city_id", getParamCityID());
        extraMap.put("showRank", "1");
        QyerRequest<PostListBean> loadRequest = QyerReqFactory.newGet(HttpApi.URL_GET_TAG_DETAIL, PostListBean.class, extraMap, DestHtpUtil.getBaseHeader());

        mPostRefreshSubscription = JoyHttp.getLauncher().launchRefreshOnly(loadRequest)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoading();
                    }
                })
                .subscribe(new Action1<PostListBean>() {
                               @Override
                               public void call(PostListBean bean) {
                                   hideLoading();
                                   // The first post page is now loaded, so the next load-more asks
                                   // for the following list page.
                                   setPageIndex(PAGE_START_INDEX + 1);
                                   setLoadMoreEnable(true);
                                   // Replacing fugc and re-rendering keeps all sections and swaps
                                   // only the posts; the title index is recomputed before the
                                   // scroll below.
                                   mGuideBean.setFugc(bean);
                                   invalidateContent(mGuideBean);
                                   callbackOnTabSelected();

                               }
                           }, new JoyErrorAction() {
                               @Override
                               public void call(JoyError joyError) {
                                   super.call(joyError);
                                   // On failure the spinner is hidden and the current list stays
                                   // as it was.
                                   hideLoading();
                               }
                           }
                );
    }

    /**
     * Drops the app bar reference and cancels any running post refresh, so its callback cannot
     * touch the list after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mAppBarLayout = null;
        if (mPostRefreshSubscription != null) {
            mPostRefreshSubscription.unsubscribe();
        }
    }
}
