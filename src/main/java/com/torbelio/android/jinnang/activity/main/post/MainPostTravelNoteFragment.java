/*
 * Shows a paged list of travel posts built from HomeBBS responses. getRequest picks an endpoint
 * and cache key for each page, and getListInvalidateContent turns each response into adapter rows.
 * The first page gets a banner, an optional forum-gate row, a title row and posts, while later
 * pages add posts only. The banner widget is shared with the adapter and is paused or resumed with
 * scrolling, the lifecycle and visibility. Once an outer RefreshLayout calls onRefresh, the
 * refresh indicator is shown and hidden through that layout instead of this fragment's own.
 */
package com.torbelio.android.jinnang.activity.main.post;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.NetUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.main.MainPostTravelRvAdapter;
import com.torbelio.android.jinnang.bean.ad.QyerBaseAd;
import com.torbelio.android.jinnang.bean.dest.city.CommonTitleEntity;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.main.MainPostBannerData;
import com.torbelio.android.jinnang.bean.post.HomeBBS;
import com.torbelio.android.jinnang.bean.post.MainPostGateItem;
import com.torbelio.android.jinnang.bean.post.PostBbsArticleItem;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MainPostTravelNoteFragment extends BaseHttpRvFragmentEx<HomeBBS>
        implements BaseRvAdapter.OnItemClickListener<IMainPostItem>, MainPostOnRefresh {

    /**
     * Created in initContentView and handed to the adapter. Every lifecycle hook null-checks it
     * because it does not exist before that point.
     */
    private MainPostBBSBannerWidget mIconListWidget;
    private MainPostTravelRvAdapter adapter;
    /**
     * Stays null until onRefresh is first called; from then on showSwipeRefresh and
     * hideSwipeRefresh defer to it.
     */
    private RefreshLayout mRefreshLayout;

    @Override
    protected void initContentView() {
        super.initContentView();
        getSwipeRefreshLayout().setEnabled(true);
        mIconListWidget = new MainPostBBSBannerWidget(getActivity());
        // The widget must exist before the adapter, since the adapter takes it as a constructor
        // argument.
        adapter = new MainPostTravelRvAdapter(mIconListWidget);
        adapter.setOnItemClickListener(this);
        setAdapter(adapter);
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The banner resumes when scrolling stops and pauses while a fling settles.
                // Dragging leaves its current state unchanged.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        mIconListWidget.onResume();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        mIconListWidget.onPause();
                        break;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Starts the first load only after the adapter and scroll listener are in place.
        launchCacheAndRefreshByNetworkStatus();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    protected List<?> getListInvalidateContent(HomeBBS content) {
        // A raw List is used because banner, gate, title and post rows of different types share
        // one list.
        List list = new ArrayList<>();
        // mTempIndex is the page being loaded. Only the first page builds the header rows.
        if (mTempIndex == PAGE_START_INDEX) {
            list.add(new MainPostBannerData(content.getSlide()));
            if (CollectionUtil.isNotEmpty(content.getBbsTab())) {
                // One gate row holds all tabs: three tabs give a single MainPostGateItem with
                // three GateItem entries. Color.parseColor throws IllegalArgumentException on a
                // malformed hex string, and nothing here catches it.
                MainPostGateItem item = new MainPostGateItem();
                for (int i = 0; i < CollectionUtil.size(content.getBbsTab()); i++) {
                    item.getList().add(new MainPostGateItem.GateItem(
                            content.getBbsTab().get(i).getTitle(),
                            content.getBbsTab().get(i).getSubTitle(),
                            Color.parseColor(content.getBbsTab().get(i).getTitleColorHex()),
                            0,
                            "qyer://forum/detail/" + content.getBbsTab().get(i).getFid(),
                            Color.parseColor(content.getBbsTab().get(i).getBgColorHex())));
                }
                // If the tab list is empty or absent, no gate row is added and the banner is
                // followed directly by the title row.
                list.add(item);
            }
            // The title row gets a left padding of 10dp converted to pixels, no bottom padding and
            // no "more" link.
            list.add(new CommonTitleEntity(20).title("推荐游记").bold
                    (true).leftPadding(DensityUtil.dip2px(10)).bottomPadding(0).showMore(false));
            list.addAll(content.getAllBBS());
        } else {
            // Later pages only append the posts from getList, since the header rows already exist
            // from the first page.
            list.addAll(content.getList());
        }

        return list;
    }

    @Override
    protected ObjectRequest<HomeBBS> getRequest(int pageIndex, int pageSize) {
        // The first page and later pages use different endpoints and separate cache keys, so a
        // later page never overwrites the cached first page.
        if (pageIndex == PAGE_START_INDEX) {
            // Load-more is switched back on with every first-page request, for example after a
            // pull-to-refresh. Later-page requests leave it as it is.
            setLoadMoreEnable(true);
            QyerRequest<HomeBBS> request = QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH,
                    HomeBBS.class, MainHtpUtil.getHomeBBSTab(pageIndex, pageSize));
            request.setCacheKey("URL_GET_HOME_POST:travel");
            return request;
        } else {
            QyerRequest<HomeBBS> request = QyerReqFactory.newGet(HttpApi.URL_GET_HOME_TRIP_MORE,
                    HomeBBS.class, MainHtpUtil.getPostBBSParams(pageIndex, pageSize));
            request.setCacheKey("URL_GET_HOME_POST:travel:more");
            return request;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIconListWidget != null) {
            mIconListWidget.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mIconListWidget != null) {
            mIconListWidget.onPause();
        }
    }

    @Override
    protected void onFragmentVisibleChanged(boolean visible) {
        super.onFragmentVisibleChanged(visible);
        // Hiding the fragment pauses the banner, and showing it resumes the banner, in step with
        // onPause and onResume.
        if (visible) {//fragment可见
            if (mIconListWidget != null) {
                mIconListWidget.onResume();
            }
        } else {//fragment不可见
            if (mIconListWidget != null) {
                mIconListWidget.onPause();
            }
        }
    }

    public static MainPostTravelNoteFragment newInstance(Context context) {
        // Creates the fragment with an empty argument bundle, since it reads no arguments.
        Bundle bundle = new Bundle();
        return (MainPostTravelNoteFragment) instantiate(context,
                MainPostTravelNoteFragment.class.getName(), bundle);
    }


    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, IMainPostItem item) {
        if (item != null) {
            // Only item types 36 and 39 respond to taps; all other row types are ignored. Both are
            // cast to PostBbsArticleItem.
            switch (item.getItemIType()) {
                case 36:
                    PostBbsArticleItem bbsItem = (PostBbsArticleItem) item;
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), bbsItem.getView_url());
                    break;
                case 39:
                    PostBbsArticleItem bbsAd = (PostBbsArticleItem) item;
                    // Type 39 rows are wrapped in an ad object built from the view URL, deep link,
                    // content type and click-monitor URL, and opened through the ad-aware router
                    // method.
                    ActivityUrlUtil2.startActivityByHttpUrl4Ad(getActivity(), new QyerBaseAd(bbsAd
                            .getView_url(), bbsAd.getDes_link(), bbsAd.getContent_type_op(), bbsAd
                            .getClick_monitor_url()));
                    break;
            }
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Storing the layout redirects later indicator calls to it, even after a refresh that
        // failed for lack of network.
        mRefreshLayout = refreshLayout;
        if (NetUtil.isNetworkEnable()) {
            // Any running load-more is aborted first so it cannot overlap the first-page reload.
            abortLoadMore();
            launchSwipeRefresh();
        } else {
            // With no network, the outer indicator is stopped at once so it does not keep
            // spinning, and a toast explains why.
            refreshLayout.finishRefresh();
            showToast(R.string.toast_common_no_network);
        }
    }

    @Override
    public void showSwipeRefresh() {
        // Once an outer layout drives refreshing, this fragment's own indicator stays hidden,
        // because the outer layout already shows its own.
        if (mRefreshLayout == null) {
            super.showSwipeRefresh();
        }
    }

    @Override
    public void hideSwipeRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        } else {
            super.hideSwipeRefresh();
        }
    }
}
