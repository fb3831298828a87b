/*
 * Shows a destination home tab that loads its data lazily inside a pager. The tab builds seven
 * header widgets over a list and sends one combined request the first time it is both visible and
 * has its views. Each part of the result is then passed to the matching widget. setUserVisibleHint
 * can arrive before or after onActivityCreated, and mRootViewCreated with mIsFirstVisible lets
 * whichever comes second start lazyLoad. hasLoaded limits this to one launch per instance. Image
 * loading pauses while the list flings, and onDestroy forwards to every widget that was created.
 */
package com.torbelio.android.jinnang.activity.main.dest;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.widget.AbsListView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.dest.maindest.MainDestAdvertisementBannerWidget;
import com.torbelio.android.jinnang.activity.dest.maindest.MainDestHeaderWidget;
import com.torbelio.android.jinnang.activity.dest.maindest.MainDestHotInSeasonWidget;
import com.torbelio.android.jinnang.activity.dest.maindest.MainDestSearchWidget;
import com.torbelio.android.jinnang.activity.dest.maindest.MainDestWidget;
import com.torbelio.android.jinnang.adapter.dest.CityDetailAdapter;
import com.torbelio.android.jinnang.bean.dest.MainDestFetch;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

public class MainDestFragmentNew extends QaHttpFrameXlvFragment<MainDestFetch> implements HttpApi {


    private MainDestSearchWidget mMainDestSearchWidget;
    private MainDestHeaderWidget mMainDestHeaderWidget;
    private MainDestAdvertisementBannerWidget mMainDestAdvertisementBannerWidget;
    private MainDestWidget mHotRecommendWidget;
    private MainDestHotInSeasonWidget mMainDestHotInSeasonWidget;
    private MainDestWidget mVisaFreeDestWidget;
    private MainDestWidget mPopularIslandWidget;
    private MainDestTopicRecommendWidget mTopicRecommendWidget;

    /**
     * mRootViewCreated turns true in onActivityCreated, mIsFirstVisible turns false at the first
     * visible hint, and hasLoaded guards lazyLoad.
     */
    private boolean mRootViewCreated;
    private boolean mIsFirstVisible = true;
    private boolean hasLoaded;


    private CityDetailAdapter mAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        // Raised only after setContentListView returns, so visibility callbacks do not reach the
        // header widgets before that.
        mRootViewCreated = true;

        // 已经变为可见过且当前可见时，视图创建完成后再加载
        if (!mIsFirstVisible && getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (mIsFirstVisible && isVisibleToUser) {
            mIsFirstVisible = false;
        }
        // Once the views exist, every visible hint calls lazyLoad, which does nothing after the
        // first call, and refreshes the header's location and home city.
        if (mRootViewCreated) {
            if (isVisibleToUser) {
                lazyLoad();
            }

            if (getUserVisibleHint()) {
                mMainDestHeaderWidget.reloadLocationAndHomeCityInfo();
            }

        }
    }

    private void lazyLoad() {
        if (!hasLoaded) {
            // The flag is set before launching, so a failed load is not repeated from here;
            // doOnRetry is the path back.
            hasLoaded = true;
            launchCacheAndRefreshByNetworkStatus();
        }
    }

    @Override
    protected void initData() {
        mAdapter = new CityDetailAdapter();
    }

    @Override
    protected void initContentView() {
        // Load-more is off, so the list only holds the single response this tab requests.
        setLoadMoreEnable(false);
        mMainDestSearchWidget = new MainDestSearchWidget(getActivity());
        mMainDestHeaderWidget = new MainDestHeaderWidget(getActivity());
        mMainDestAdvertisementBannerWidget = new MainDestAdvertisementBannerWidget(getActivity());
        mMainDestHotInSeasonWidget = new MainDestHotInSeasonWidget(getActivity());
        mVisaFreeDestWidget = new MainDestWidget(getActivity());
        mPopularIslandWidget = new MainDestWidget(getActivity());
        mTopicRecommendWidget = new MainDestTopicRecommendWidget(getActivity());
        // Headers show from top to bottom in the order they are added here.
        addHeaderView(mMainDestSearchWidget.getContentView());
        addHeaderView(mMainDestHeaderWidget.getContentView());
        addHeaderView(mMainDestAdvertisementBannerWidget.getContentView());
        addHeaderView(mMainDestHotInSeasonWidget.getContentView());
        addHeaderView(mVisaFreeDestWidget.getContentView());
        addHeaderView(mPopularIslandWidget.getContentView());
        addHeaderView(mTopicRecommendWidget.getContentView());

        setAdapter(mAdapter);

        //快速滑动时暂停图片加载，停止滑动时恢复
        getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Other states, such as a touch scroll, leave the pipeline as it was.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        Fresco.getImagePipeline().resume();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        Fresco.getImagePipeline().pause();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void doOnRetry() {
        // A retry calls launchRefreshAndCache directly instead of the network-dependent path used
        // by lazyLoad.
        launchRefreshAndCache();
    }

    @Override
    protected boolean invalidateContent(MainDestFetch result) {
        mMainDestHeaderWidget.invalidateRandomRecommend(result.getRandom().getList());
        // The banner also checks its own items; the other sections only need the dest part to be
        // present.
        if (result != null && result.getDest() != null && result.getDest().getPlace_ad() != null && result.getDest().getPlace_ad().getItems() != null) {
            // The banner is fed only when the whole chain down to the ad items is non-null.
            mMainDestAdvertisementBannerWidget.invalidateBanner(result.getDest().getPlace_ad().getItems());
        }

        // The four remaining sections each get their own field of the dest part, and the method
        // reports true for any result that reaches its end.
        if (result.getDest() != null) {
            mMainDestHotInSeasonWidget.invalidateHotInSeason(result.getDest().getMonth());
            mVisaFreeDestWidget.invalidateVisaFree(result.getDest().getVisa_waiver());
            mPopularIslandWidget.invalidatePopularIsland(result.getDest().getIsland());
            mTopicRecommendWidget.invalidate(result.getDest().getTheme_place());
        }
        return true;
    }

    @Override
    protected Request<MainDestFetch> getRequest() {
        // The request built below does not depend on the paging arguments, so every call asks for
        // the same data.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<MainDestFetch> getXListViewRequest(int nextPageStartIndex, int pageLimit) {

        // This same string is also the cache key, so cached and fresh responses share one entry.
        String url = "qyer/place/recommends:dest,qyer/city/random_recommend:random";

        QyerRequest<MainDestFetch> request = QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH, MainDestFetch.class,
                DestHtpUtil.fetchMainDestAndRandom(url, "theme_place,month,hot_place,visa_waiver,island", 10),
                DestHtpUtil.getBaseHeader());
        request.setCacheKey(url);
        return request;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaying the visible hint on resume refreshes the header location when the user returns
        // to a tab that is already showing.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }

    }

    @Override
    public void onDestroy() {
        // Widgets exist only after initContentView, so each one is checked before it is destroyed.
        if (mMainDestHeaderWidget != null) {
            mMainDestHeaderWidget.onDestroy();
        }
        if (mMainDestAdvertisementBannerWidget != null) {
            mMainDestAdvertisementBannerWidget.onDestroy();
        }

        if (mMainDestHotInSeasonWidget != null) {
            mMainDestHotInSeasonWidget.onDestroy();
        }
        if (mVisaFreeDestWidget != null) {
            mVisaFreeDestWidget.onDestroy();
        }
        if (mPopularIslandWidget != null) {
            mPopularIslandWidget.onDestroy();
        }
        if (mTopicRecommendWidget != null) {
            mTopicRecommendWidget.onDestroy();
        }
        super.onDestroy();
    }

    public static MainDestFragmentNew instantiate(FragmentActivity context) {
        // The empty Bundle means getArguments() is non-null for instances made here.
        return (MainDestFragmentNew) Fragment.instantiate(context, MainDestFragmentNew.class.getName(), new Bundle());
    }
}
