/*
 * Builds the destination home screen as one vertical list. It requests a single combined
 * MainDestFetch and flattens its optional sections into IMainDestItem rows for MainDestRvAdapter,
 * then reacts to taps on those rows. Loading starts the first time the fragment becomes visible
 * and runs through the base class's cache-and-network path. Each response lands in
 * invalidateContent, which rebuilds the rows and may create a floating publish button. A search
 * header sits over the list, and one scroll listener both hides or shows that button and switches
 * the header's shadow.
 */
package com.torbelio.android.jinnang.activity.main.dest;

import android.os.Bundle;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.dest.MainDestRvAdapter;
import com.torbelio.android.jinnang.bean.dest.MainDestCommentIcon;
import com.torbelio.android.jinnang.bean.dest.MainDestFetch;
import com.torbelio.android.jinnang.bean.main.DestTitleEntity;
import com.torbelio.android.jinnang.bean.main.IMainDestItem;
import com.torbelio.android.jinnang.bean.main.dest.AllCountryData;
import com.torbelio.android.jinnang.bean.main.dest.DestTopicAdData;
import com.torbelio.android.jinnang.bean.main.dest.HomeIconListData;
import com.torbelio.android.jinnang.bean.main.dest.MainDestBannerData;
import com.torbelio.android.jinnang.bean.main.dest.ThemePlaceData;
import com.torbelio.android.jinnang.bean.main.dest.VisaWaiverData;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.jinnang.utils.FloatBtnPublishUtils;
import com.torbelio.android.jinnang.utils.QaAnimUtil;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment registers itself as the adapter's item click listener, so all row taps end up in
 * onItemClick.
 */
public class MainDestRvFragment extends BaseHttpRvFragmentEx<MainDestFetch> implements BaseRvAdapter.OnItemClickListener<IMainDestItem> {
    private MainDestRvAdapter mAdapter;
    private MainDestHeaderWidgetRv mDestSearchWidget;
    /**
     * Stays null until a final response carries a comment icon, so the scroll listener must
     * null-check it and does nothing to it before then.
     */
    private FrameLayout mFloatingLayout;
    private final static String TAG = MainDestRvFragment.class.getSimpleName();

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Nothing is requested when the fragment is created; the first load waits until it is
        // actually shown.
        launchCacheAndRefreshByNetworkStatus();
    }


    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {
        super.onFragmentVisibleChanged(isVisible);
    }

    @Override
    protected void initData() {
        // Must exist before initContentView runs, because setAdapter and setOnItemClickListener
        // are called on it there, and later invalidateContent feeds it rows.
        mAdapter = new MainDestRvAdapter(getActivity());
    }

    @Override
    protected void initContentView() {
        // The page limit is only stored; load-more is switched off below, so the list is always
        // filled from one response.
        setPageLimit(10);
        mDestSearchWidget = new MainDestHeaderWidgetRv(getActivity());
        // The header is added after the list, so it is the last child and draws above it.
        getContentParent().addView(mDestSearchWidget.getContentView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Push the list below the search header
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getContentParent().getChildAt(0).getLayoutParams();
        // Child 0 is still the list container because the header was appended after it; the fixed
        // 48dp margin is what keeps the list from starting under the header.
        lp.topMargin = DensityUtil.dip2px(48);

        getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        getRecyclerView().setBackgroundResource(R.color.qa_f5f5f5);
        setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        addFooterView(ViewUtil.inflateSpaceViewBydp(15));
        setSwipeRefreshEnable(true);
        setLoadMoreEnable(false);

        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running total of vertical scroll for the lifetime of this listener: positive dy
            // moves it down, negative moves it back up.
            int scrolledDistance = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Every scroll event calls either animateOut or animateIn. For example, with a
                // button measured at 120px, a total of 300px hides it, and scrolling back to 100px
                // shows it again.
                scrolledDistance += dy;
                if (mFloatingLayout != null) {
                    int halfHeight = mFloatingLayout.getMeasuredHeight();
                    if (scrolledDistance > halfHeight) {
                        QaAnimUtil.animateOut(mFloatingLayout, 0f);
                    } else {
                        QaAnimUtil.animateIn(mFloatingLayout, 1f);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Stays -1 unless scrolling has just stopped, so the re-show check below only runs
                // at rest. GridLayoutManager is tested first because it is a subclass of
                // LinearLayoutManager, although both branches make the same call.
                int currentFirstVisiblePosition = -1;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof GridLayoutManager) {
                        currentFirstVisiblePosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    } else if (layoutManager instanceof LinearLayoutManager) {
                        currentFirstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    }
                }
                // When the list settles with row 0 first on screen, a button left invisible by
                // earlier scrolling is brought back, even if the running total says otherwise.
                if (currentFirstVisiblePosition == 0 && mFloatingLayout != null) {
                    if (ViewUtil.isInvisibale(mFloatingLayout)) {
                        QaAnimUtil.animateIn(mFloatingLayout, 1f);
                    }
                }
                // Shadow under the header while the list is scrolled away from the top
                boolean toTop = recyclerView.canScrollVertically(-1);
                // canScrollVertically(-1) is true when there is content above the viewport,
                // meaning the list is not at its top. The elevation is only updated when the
                // scroll state changes, not on every scroll step.
                if (toTop) {
                    mDestSearchWidget.getContentView().setElevation(com.rentalor.util.DensityUtil.dip2px(4.0F));
                } else {
                    mDestSearchWidget.getContentView().setElevation(0);
                }
            }
        });
    }

    /**
     * Creates the fragment with an empty argument Bundle; no arguments are read anywhere in this
     * class.
     */
    public static MainDestRvFragment instantiate(FragmentActivity activity) {
        return (MainDestRvFragment) Fragment.instantiate(activity, MainDestRvFragment.class.getName(), new Bundle());
    }

    @Override
    protected boolean invalidateContent(MainDestFetch object) {
        // Rows are rebuilt from scratch on every response. A null fetch, or one without dest or
        // city_recommend data, hands the adapter null.
        mAdapter.setData(convertDealInfoToList(object));
        // The floating button is created only when isFinalResponse() is true and at least one
        // comment icon is present; only the first icon is used. Its layout is stored so the scroll
        // listener can animate it.
        if (isFinalResponse() && object != null && CollectionUtil.isNotEmpty(object.getCommentIcon())) {
            MainDestCommentIcon commentIcon = object.getCommentIcon().get(0);
            mFloatingLayout = FloatBtnPublishUtils.initFloatBtnPublish(getActivity(), getContentParent(), commentIcon);
        }
        // Reports success only when a fetch object was received, whether or not it produced any
        // rows.
        return object != null;
    }

    @Override
    public void doOnRetry() {
        // When the device is offline, a retry only shows a toast and sends no request.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
        } else {
            launchRefreshAndCache();
        }
    }

    public List<IMainDestItem> convertDealInfoToList(MainDestFetch result) {

        // city_recommend must be non-null for anything to be shown, yet its contents are not put
        // into the list.
        if (result == null || result.getDest() == null || result.getCity_recommend() == null) {
            return null;
        }
        // Rows come out in this fixed order: top banner, home icons, all-countries entry, visa
        // waiver, islands, theme places, bottom banner, topic ads. Every section except the
        // all-countries entry is skipped when its data is empty, and every titled section adds its
        // title row just before its content row.
        List<IMainDestItem> adapterDataList = new ArrayList<>();

        if (CollectionUtil.isNotEmpty(result.getDest().getTop_ad())) {
            MainDestBannerData destBannerData = new MainDestBannerData();
            destBannerData.setAd(result.getDest().getTop_ad());
            destBannerData.isDownAd = false;
            adapterDataList.add(destBannerData);
        }

        if (CollectionUtil.isNotEmpty(result.getHomeIconList())) {
            HomeIconListData entity = new HomeIconListData();
            entity.setHomeIconList(result.getHomeIconList());
            adapterDataList.add(entity);
        }

        // Added unconditionally, so any fetch that passes the null checks yields at least this
        // row.
        AllCountryData allCountryData = new AllCountryData();
        adapterDataList.add(allCountryData);

        if (CollectionUtil.isNotEmpty(result.getDest().getVisa_waiver())) {

            adapterDataList.add(new DestTitleEntity().title(getString(R.string.dest_free_visa_title)));
            VisaWaiverData entity = new VisaWaiverData();
            entity.setVisa_waiver(result.getDest().getVisa_waiver());

            adapterDataList.add(entity);

        }

        if (CollectionUtil.isNotEmpty(result.getDest().getIsland())) {
            adapterDataList.add(new DestTitleEntity().title(getString(R.string.dest_popular_place_title)));
            // Island data reuses the VisaWaiverData holder, so it is shown with the same row type
            // as the visa section, under its own title.
            VisaWaiverData entity = new VisaWaiverData();
            entity.setVisa_waiver(result.getDest().getIsland());
            adapterDataList.add(entity);
        }

        if (result.getDest().getTheme_place() != null && CollectionUtil.isNotEmpty(result.getDest().getTheme_place())) {
            adapterDataList.add(new DestTitleEntity().title(getString(R.string.dest_theme_recommend_title)));

            ThemePlaceData entity1 = new ThemePlaceData();
            entity1.setTheme_place(result.getDest().getTheme_place());
            adapterDataList.add(entity1);

        }

        if(CollectionUtil.isNotEmpty(result.getDest().getDown_ad())){
            MainDestBannerData destBannerData = new MainDestBannerData();
            destBannerData.setAd(result.getDest().getDown_ad());
            // The same banner type serves both ad slots; isDownAd tells the bottom one apart from
            // the top one.
            destBannerData.isDownAd = true;
            adapterDataList.add(destBannerData);
        }


        if (result.getDest().getZt_ad() != null && CollectionUtil.isNotEmpty(result.getDest().getZt_ad().getList())) {

            // The topic ads are capped at five by replacing the list with a subList view, which
            // modifies the fetched object itself. For example, eight entries become entries 0 to
            // 4.
            if(CollectionUtil.size(result.getDest().getZt_ad().getList())>5){
                result.getDest().getZt_ad().setList(result.getDest().getZt_ad().getList().subList(0,5));
            }
            // The title row shows "more" only when the topic ads have a non-empty URL. It carries
            // that URL as objects[0] and parent type 10, which onItemClick uses to open the link.
            adapterDataList.add(new DestTitleEntity().title(getString(R.string.dest_special_plot)).showMore(TextUtil.isNotEmpty(result.getDest().getZt_ad().getUrl())).objects(
                    result.getDest().getZt_ad().getUrl()).parentIType(10));

            DestTopicAdData destTopicAdData = new DestTopicAdData();
            destTopicAdData.setZtAd(result.getDest().getZt_ad());
            adapterDataList.add(destTopicAdData);

        }

        return adapterDataList;
    }

    @Override
    protected ObjectRequest<MainDestFetch> getRequest(int pageIndex, int pageLimit) {
        // The same key string goes into the request parameters and is also set as the request's
        // cache key, so a cached copy is tied to exactly this combination of sections.
        String cacheKey = "qyer/place/recommends:dest,qyer/config/get:homeIconList,qyer/city/random_recommend:random,qyer/config/get:city_recommend,qyer/config/get:comment_icon";
        // pageIndex and pageLimit are not used; the request always asks with the fixed value 10.
        QyerRequest<MainDestFetch> request = QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, MainDestFetch.class, DestHtpUtil.fetchMainDestAndRandom(
                cacheKey, "theme_place,month,hot_place,visa_waiver,island,city_recommend,comment_icon", 10), DestHtpUtil
                .getBaseHeader());
        request.setCacheKey(cacheKey);
        return request;
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, IMainDestItem currentClickItem) {
        // A null item is ignored. The type codes 3 and 1 are the values returned by getItemIType
        // on the row beans.
        if (currentClickItem != null) {
            switch (currentClickItem.getItemIType()) {
                case 3:
                    //全部国家
                    callBackAllCountryClickListener();
                    break;
                case 1:

                    // The cast assumes every row of type 1 is a DestTitleEntity.
                    DestTitleEntity data = (DestTitleEntity) currentClickItem;

                    // Only the topic-ads title built with parent type 10 opens a link; taps on the
                    // other section titles do nothing.
                    if(data.getParentIType()==10){
                        ActivityUrlUtil2.startActivityByHttpUrl(getActivity(),(String) data.getObjects()[0]);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void callBackAllCountryClickListener() {
        // The analytics event is logged before the all-countries screen is opened.
        UmengAgent.onEvent(getActivity(), "place_allcountry");
        MainDestActivity.startActivity(getActivity());
    }
}
