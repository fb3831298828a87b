/*
 * Shows the 自由行 channel as one list screen, with a fixed search bar above a list. The list's
 * header widget holds a banner, icons, area tabs and sales blocks, and deal rows follow below it.
 * The header widget is created in initContentView. The result of the request built by getRequest
 * goes to invalidateContent, which fills the header first and then lets the base class fill the
 * rows with the list picked out by getListOnInvalidateContent. The activity's resume, pause and
 * destroy calls are passed on to the header widget.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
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
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.activity.deal.DealFilterListAdapter;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.bean.deal.category.DiyChannelResult;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.QaViewUtil;

import java.util.List;

/**
 * 自由行频道页
 */
public class DiyChannelActivity extends QaHttpFrameLvActivity<DiyChannelResult> {

    /**
     * Created in initContentView. onResume, onPause, onDestroy and invalidateContent pass their
     * work on to it.
     */
    private DiyChannelHeaderWidget mHeaderWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        // Starts the first load once the list layout has been set.
        launchRefreshOnly();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        mHeaderWidget.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mHeaderWidget.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mHeaderWidget) {
            mHeaderWidget.onDestroy();
        }
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        addTitleMiddleTextView("自由行");
        // Opens the full deal list for the fixed id "178", the same id the search bar and the
        // header's see-more link use. The returned view's text is set to 12dp.
        addTitleRightTextView("全部商品", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DealListActivity.startActivityByCategoryId(DiyChannelActivity.this, "178");
            }
        }).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    }

    @Override
    protected void initContentView() {
        View searchView = QaViewUtil.getSearchEditUIView("搜索目的地/折扣/关键字", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DealListActivity.startActivityForCategorySearch(DiyChannelActivity.this, "178");
            }
        });
        searchView.setBackgroundColor(getResources().getColor(R.color.qa_bg_title_bar_main));
        // The bar is added to the frame at a fixed 66dp height rather than into the list, so it
        // does not scroll away with the rows.
        getFrameView().addView(searchView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(66f)));

        // The list is pushed down by the same 66dp so the bar does not cover its first rows;
        // changing one height without the other leaves an overlap or a gap. The cast needs the
        // content view's layout params to be FrameLayout params.
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) getFrameContentView().getLayoutParams();
        p.topMargin = DensityUtil.dip2px(66f);
        getListView().setLayoutParams(p);

        mHeaderWidget = new DiyChannelHeaderWidget(this);
        // The header widget's view becomes the list header, so it scrolls together with the deal
        // rows.
        addHeaderView(mHeaderWidget.getContentView());
        final DealFilterListAdapter adapter = new DealFilterListAdapter(this);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View v) {
                DealFilterList.ListEntity entity = adapter.getItem(position);
                // A null entity is skipped, so no detail screen is opened without an id.
                if (null != entity) {
                    DealDetailActivity.startActivity(DiyChannelActivity.this, String.valueOf(entity.getId()));
                }
            }
        });
        setAdapter(adapter);
    }

    @Override
    protected List<?> getListOnInvalidateContent(DiyChannelResult result) {
        // Only good_list feeds the adapter rows; the other parts of the result go to the header
        // widget.
        return result.getGood_list();
    }

    @Override
    protected boolean invalidateContent(DiyChannelResult result) {
        // A null result returns false and leaves the header and the list as they were.
        if (null == result) {
            return false;
        }
        mHeaderWidget.invalidateHeader(result);
        super.invalidateContent(result);
        return true;
    }

    @Override
    protected Request getRequest() {
        return QyerReqFactory.newGet(HttpApi.URL_CATEGORY_DIY_TOUR, DiyChannelResult.class, QyerReqFactory.getDefaultParams());
    }

    /**
     * Needs no extras, because the screen loads everything from one fixed request.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, DiyChannelActivity.class);
        activity.startActivity(intent);
    }
}
