/*
 * A paged list fragment for the ask tab. getRequest picks either the first-page request, cached
 * under a fixed key, or the load-more request, and getListInvalidateContent turns each HomeAsk
 * response into rows for MainPostAskRvAdapter. The banner widget is shared with the adapter, and
 * its paging is paused while the list settles or the fragment pauses, then resumed when scrolling
 * stops or the fragment resumes. A RefreshLayout handed in through onRefresh replaces the base
 * class's own pull-to-refresh indicator from then on. Tapping a question row opens its detail
 * page.
 */
package com.torbelio.android.jinnang.activity.main.post;

import android.content.Context;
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
import com.ixletro.utils.NetUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.ask.AskDetailActivity;
import com.torbelio.android.jinnang.adapter.main.MainAskItem;
import com.torbelio.android.jinnang.adapter.main.MainPostAskRvAdapter;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;
import com.torbelio.android.jinnang.bean.main.MainPostBannerData;
import com.torbelio.android.jinnang.bean.post.HomeAsk;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The ask tab of the home page: the first page carries the banner, the gates and the questions,
 * later pages only questions. A tap on a question opens it.
 */
public class MainPostAskFragment extends BaseHttpRvFragmentEx<HomeAsk>
        implements BaseRvAdapter.OnItemClickListener<IMainPostItem>, MainPostOnRefresh {

    /**
     * Created in initContentView; it is null before then, which is why onResume and onPause check
     * it.
     */
    private MainPostBBSBannerWidget mIconListWidget;
    /**
     * Null until onRefresh is first called; after that, showSwipeRefresh and hideSwipeRefresh
     * defer to it.
     */
    private RefreshLayout mRefreshLayout;

    @Override
    protected void initContentView() {
        super.initContentView();
        getSwipeRefreshLayout().setEnabled(true);
        mIconListWidget = new MainPostBBSBannerWidget(getActivity());
        // The adapter receives the widget so the banner row can display it inside the list.
        MainPostAskRvAdapter adapter = new MainPostAskRvAdapter(mIconListWidget);
        adapter.setOnItemClickListener(this);
        setAdapter(adapter);
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Idle resumes banner paging and settling pauses it; the dragging state leaves it
                // as it is.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mIconListWidget.onResume();
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    mIconListWidget.onPause();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Loading starts last, after the adapter and the scroll listener are in place.
        launchCacheAndRefreshByNetworkStatus();
    }

    @Override
    protected List<?> getListInvalidateContent(HomeAsk content) {
        // A raw list, because the first page mixes banner, gate and question rows.
        List list = new ArrayList<>();
        // The banner row is always added on the first page, even when the response has no slides.
        if (mTempIndex == PAGE_START_INDEX) {
            list.add(new MainPostBannerData(content.getSlide()));
            if (content.getGateItem() != null && CollectionUtil.isNotEmpty(content.getGateItem().getList())) {
                list.add(content.getGateItem());
            }
            if (content.getAsk() != null && CollectionUtil.isNotEmpty(content.getAsk().getList())) {
                list.addAll(content.getAsk().getList());
            }
        } else if (CollectionUtil.isNotEmpty(content.getList())) {
            list.addAll(content.getList());
        }
        return list;
    }

    @Override
    protected ObjectRequest<HomeAsk> getRequest(int pageIndex, int pageSize) {
        // The first page also turns load-more back on, since onRefresh aborts it before
        // refreshing.
        if (pageIndex == PAGE_START_INDEX) {
            setLoadMoreEnable(true);
            QyerRequest<HomeAsk> request = QyerReqFactory.newGet(HttpApi.URL_APP_API_FETCH,
                    HomeAsk.class, MainHtpUtil.getPostASKTABParams(pageIndex, pageSize));
            // Only the first page gets a cache key; load-more requests are built without one.
            request.setCacheKey("URL_GET_HOME_POST:ask");
            return request;
        }
        return QyerReqFactory.newGet(HttpApi.URL_GET_HOME_ASK_MORE, HomeAsk.class,
                MainHtpUtil.getPostASKParams(pageIndex, pageSize));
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

    public static MainPostAskFragment newInstance(Context context) {
        // Built with an empty Bundle; the caller receives the fragment cast to this class.
        return (MainPostAskFragment) instantiate(context, MainPostAskFragment.class.getName(), new Bundle());
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, IMainPostItem item) {
        // Banner and gate rows also reach this method but open nothing.
        if (item instanceof MainAskItem) {
            AskDetailActivity.startActivity(getActivity(), ((MainAskItem) item).getAppview_url());
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mRefreshLayout = refreshLayout;
        // Online: any load-more in progress is aborted before the refresh starts. Offline: the
        // outer indicator is stopped at once and a toast shows.
        if (NetUtil.isNetworkEnable()) {
            abortLoadMore();
            launchSwipeRefresh();
        } else {
            refreshLayout.finishRefresh();
            showToast(R.string.toast_common_no_network);
        }
    }

    @Override
    public void showSwipeRefresh() {
        // Once an outer RefreshLayout is known, the base indicator is never shown.
        if (mRefreshLayout == null) {
            super.showSwipeRefresh();
        }
    }

    @Override
    public void hideSwipeRefresh() {
        // The outer layout is the one whose indicator is finished, matching showSwipeRefresh.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        } else {
            super.hideSwipeRefresh();
        }
    }
}
