/*
 * Lists hotel packages page by page in a two-column staggered grid, below a header of tag filters
 * provided by MainHotelPackageHeaderWidget. Tapping a tag stores its id in mTagId and reloads from
 * the first page with that filter, while a swipe refresh clears the filter. Each first-page
 * response re-marks the matching tag and rebuilds the header. Refresh can also be driven by an
 * outside RefreshLayout through MainPostOnRefresh; once one has been given, the spinner calls go
 * to it instead of the base class.
 */
package com.torbelio.android.jinnang.activity.main.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.RefreshMode;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.utils.NetUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.activity.main.post.MainPostOnRefresh;
import com.torbelio.android.jinnang.activity.post.detail.UgcIntentHelper;
import com.torbelio.android.jinnang.adapter.base.GridItemDecoration;
import com.torbelio.android.jinnang.adapter.main.hotel.HotelPackageRvAdapter;
import com.torbelio.android.jinnang.bean.post.HotelPackage;
import com.torbelio.android.jinnang.bean.post.PostItem;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.MainHtpUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class MainHotelPackageFragment extends BaseHttpRvFragmentEx<HotelPackage> implements BaseRvAdapter.OnItemClickListener<PostItem>, MainPostOnRefresh {

    private static final String START_SCHEME = "qyer://main/type/recommend?tagId=-5";
    private HotelPackageRvAdapter mAdapter;
    private String mTagId;
    private MainHotelPackageHeaderWidget mHeaderWidget;

    @Override
    protected void initContentView() {
        super.initContentView();
        GridItemDecoration gridItemDecoration = new GridItemDecoration(10, 1) {
            @Override
            public boolean filterMatchParent(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The decoration's filterMatchParent returns true only for adapter position 0.
                return parent.getChildAdapterPosition(view) < 1;
            }
        };
        mRecyclerView.addItemDecoration(gridItemDecoration);
        setAdapter(mAdapter = new HotelPackageRvAdapter());
        mAdapter.setOnItemClickListener(this);
        mHeaderWidget = new MainHotelPackageHeaderWidget(getActivity(), new BaseRvAdapter.OnItemClickListener<HotelPackage.Tag>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, HotelPackage.Tag tag) {
                if (tag == null) return;
                // The header widget updates the tag's selected flag before calling this listener.
                // A selected tag therefore filters by its id, and a deselected one clears the
                // filter to "".
                mTagId = tag.is_selected() ? tag.getId() : "";
                launchRefreshOnly();
            }
        });
        addHeaderView(mHeaderWidget.getContentView());
        setSwipeRefreshEnable(true);
        // Loads the first page as soon as the view is set up.
        launchRefreshOnly();
    }


    @Override
    public RecyclerView.LayoutManager provideLayoutManager() {
        int spanCount = 2;
        return new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected ObjectRequest<HotelPackage> getRequest(int pageIndex, int pageSize) {
        // A swipe refresh drops any tag filter, so it always reloads the unfiltered list.
        if (getRefreshMode() == RefreshMode.SWIPE) {
            mTagId = "";
        }
        return QyerReqFactory.newGet(HttpApi.GET_HOTEL_PACKAGE_LIST, HotelPackage.class, MainHtpUtil.getHotelPackageList(mTagId, pageIndex, pageSize));
    }

    @Override
    protected boolean invalidateContent(HotelPackage model) {
        // Only the first page updates the tags. If a filter is active, each tag's flag is set from
        // whether its id equals mTagId; for example, mTagId "7" selects just tag "7". The header
        // then derives its selected position from these flags.
        if (mTempIndex == PAGE_START_INDEX) {
            if (TextUtil.isNotEmpty(mTagId) && CollectionUtil.isNotEmpty(model.getTag_list())) {
                for (HotelPackage.Tag tag : model.getTag_list()) {
                    tag.set_selected(mTagId.equals(tag.getId()));
                }
            }
            mHeaderWidget.invalidate(model.getTag_list());
        }
        return super.invalidateContent(model);
    }

    @Override
    protected List<?> getListInvalidateContent(HotelPackage model) {
        return model.getList();
    }

    @Override
    public void onItemClick(BaseRvAdapter adapter, View view, int position, PostItem item) {
        if (item == null || getActivity() == null) return;
        // The current filter and the clicked position are handed to the detail list screen.
        Intent intent = UgcIntentHelper.getHotelPackageListIntent(getActivity(), item.getId(), mTagId, position);
        startActivity(intent);
    }

    @Override
    public void showEmptyTip() {
        // The list stays shown so the header and its tags remain usable; the empty hint appears
        // inside the header instead.
        showContent();
        if (mHeaderWidget != null) mHeaderWidget.showEmptyTip();
    }

    @Override
    public void hideTipView() {
        super.hideTipView();
        if (mHeaderWidget != null) mHeaderWidget.hideEmptyTip();
    }

    public static MainHotelPackageFragment newInstance(Context context) {
        return (MainHotelPackageFragment) Fragment.instantiate(context, MainHotelPackageFragment.class.getName(), new Bundle());
    }

    public static void start(Activity activity) {
        Uri uri = Uri.parse(START_SCHEME);
        MainActivity.startActivity(activity, uri, Intent.ACTION_VIEW);
    }

    /**
     * Set by the first outside refresh and never cleared; from then on, spinner calls go to this
     * layout.
     */
    private RefreshLayout mRefreshLayout;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.mRefreshLayout = refreshLayout;
        // Online, any load-more in progress is aborted before the swipe reload. Offline, the
        // outside spinner is stopped at once and a toast explains why.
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
        // The base spinner is used only while no outside RefreshLayout drives the refresh.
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
