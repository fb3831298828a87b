/*
 * Shows the 海岛游 channel screen with the same layout as the 自由行 one: a fixed 66dp search bar over a
 * list whose header is an IslandChannelHeaderWidget, with deal rows from a DealFilterListAdapter.
 * Its request adds island-specific params and a base header from CategoryHtpUtil.
 * invalidateContent fills the header before handing the result to the base class. Resume, pause
 * and destroy reach the header widget only once it exists.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.DensityUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealFilterListAdapter;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.bean.deal.category.IslandChannelResult;
import com.torbelio.android.jinnang.httptask.CategoryHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.QaViewUtil;

import java.util.List;

/**
 * 海岛游频道页
 */
public class IslandChannelActivity extends QaHttpFrameLvActivity<IslandChannelResult> {

    /**
     * Kept as a field so the click listener reads items from the same adapter that is set on the
     * list.
     */
    private DealFilterListAdapter mAdapter;
    private IslandChannelHeaderWidget mHeaderWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        launchRefreshOnly();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks skip the header when initContentView has not created it yet.
        if (null != mHeaderWidget) {
            mHeaderWidget.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mHeaderWidget) {
            mHeaderWidget.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mHeaderWidget) {
            mHeaderWidget.onDestroy();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        addTitleMiddleTextView("海岛游");
    }

    @Override
    protected void initContentView() {
        View searchView = QaViewUtil.getSearchEditUIView("搜索目的地/折扣/关键字", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search is scoped to the fixed id "75", where the 自由行 screen uses "178".
                DealListActivity.startActivityForCategorySearch(IslandChannelActivity.this, "75");
            }
        });
        searchView.setBackgroundColor(getResources().getColor(R.color.qa_bg_title_bar_main));
        // The 66dp bar height and the list's top margin below must match, so the list starts just
        // under the bar.
        getFrameView().addView(searchView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(66f)));

        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) getFrameContentView().getLayoutParams();
        p.topMargin = DensityUtil.dip2px(66f);
        getListView().setLayoutParams(p);

        mHeaderWidget = new IslandChannelHeaderWidget(this);
        // Turns off overscroll and the vertical scrollbar for this list; the 自由行 screen does not
        // set these.
        getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        getListView().setVerticalScrollBarEnabled(false);
        // The header is added straight on the ListView, while the 自由行 screen goes through the base
        // class's addHeaderView.
        getListView().addHeaderView(mHeaderWidget.getContentView());

        mAdapter = new DealFilterListAdapter(this);
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View v) {
                // A null item is skipped, so no detail screen is opened without an id.
                if (null != mAdapter.getItem(position)) {
                    DealDetailActivity.startActivity(IslandChannelActivity.this,
                            String.valueOf(mAdapter.getItem(position).getId()));
                }
            }
        });
        setAdapter(mAdapter);
    }

    @Override
    protected boolean invalidateContent(IslandChannelResult result) {
        // A null result returns false and leaves the screen as it was.
        if (null == result) {
            return false;
        }
        mHeaderWidget.invalidateHeader(result);
        super.invalidateContent(result);
        return true;
    }

    @Override
    protected List<?> getListOnInvalidateContent(IslandChannelResult result) {
        return null;
    }

    @Override
    protected Request<IslandChannelResult> getRequest() {
        // Unlike the 自由行 request, this one passes island params and a base header built by
        // CategoryHtpUtil.
        return QyerReqFactory.newGet(HttpApi.URL_CATEGORY_ISLAND, IslandChannelResult.class,
                CategoryHtpUtil.getIslandChannelParams(), CategoryHtpUtil.getBaseHeader());
    }

    /**
     * Needs no extras, because everything comes from the fixed request.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, IslandChannelActivity.class);
        activity.startActivity(intent);
    }
}
