/*
 * Screen for the cruise channel: one GET request returns a CruiseChannelResult, which feeds both a
 * rich header and a list of top-selling deals. The base frame activity runs the request from
 * getRequest. It then calls invalidateContent, which first fills the header widget and then lets
 * the base class fill the list with the items from getListOnInvalidateContent. The header widget
 * is created in initContentView, and its onResume, onPause and onDestroy are forwarded from this
 * activity's lifecycle so its banner and recycler view are managed with the screen.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealFilterListAdapter;
import com.torbelio.android.jinnang.bean.deal.category.CruiseChannelResult;
import com.torbelio.android.jinnang.httptask.CategoryHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.List;

/**
 * Description: 邮轮频道
 *
 */
public class CruiseChannelActivity extends QaHttpFrameLvActivity<CruiseChannelResult> {

    private CruiseChannelHeaderWidget mHeaderWidget;
    private DealFilterListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        // The list view is set up before the first load, so the loaded result has a view to fill.
        launchRefreshOnly();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner's resume and pause are forwarded through the header widget, which ignores
        // them while no banner exists.
        mHeaderWidget.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHeaderWidget.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null check guards onDestroy in case the activity is torn down before initContentView
        // has created the header.
        if (null != mHeaderWidget) {
            mHeaderWidget.onDestroy();
        }
    }



    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        addTitleMiddleTextView("邮轮");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        mHeaderWidget = new CruiseChannelHeaderWidget(this);

        getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        getListView().setVerticalScrollBarEnabled(false);
        // The header is added before setAdapter below, so it scrolls as the first row of the list.
        getListView().addHeaderView(mHeaderWidget.getContentView());
        mAdapter = new DealFilterListAdapter(this);
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                 // Click positions are looked up through the adapter, and a missing item is
                 // skipped, so no detail screen is opened for it.
                 if (mAdapter.getItem(position)!=null){
                     DealDetailActivity.startActivity(CruiseChannelActivity.this, String.valueOf(mAdapter.getItem(position).getId()));
                 }}});
        setAdapter(mAdapter);
    }




    @Override
    protected boolean invalidateContent(CruiseChannelResult content) {
        // A null result returns false and leaves both the header and the list untouched.
        if (null == content) {
            return false;
        }

        // The header is refreshed before the base class fills the list, so both parts show data
        // from the same response.
        mHeaderWidget.invalidateHeader(content);
        super.invalidateContent(content);
        return true;
    }

    @Override
    protected List<?> getListOnInvalidateContent(CruiseChannelResult content) {
        // Only the top_sell entries become list rows; the other parts of the response are shown in
        // the header.
        return content.getTop_sell();
    }

    @Override
    protected Request<CruiseChannelResult> getRequest() {
        // The request sends the cruise channel parameters and the base header from
        // CategoryHtpUtil, and the response is parsed into CruiseChannelResult.
        return QyerReqFactory.newGet(HttpApi.URL_CATEGORY_CRUISE, CruiseChannelResult.class,
                CategoryHtpUtil.getCruiseChannelParams(), CategoryHtpUtil.getBaseHeader());
    }


    /**
     * 启动邮轮频道页面
     * @param activity
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CruiseChannelActivity.class));
    }

}
