/*
 * Shows a scrollable channel screen with a header widget, a list of deal rows and two footers, all
 * filled from one GET request. onCreate installs the list view and starts the first load.
 * initContentView builds the header, the footers and the adapter. When a response arrives,
 * invalidateContent hands it to the header widget and then to the base class, while
 * getListOnInvalidateContent picks the top-sell entries as list rows. Resume and pause are
 * forwarded to the header so its banner can react to them.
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
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.activity.deal.DealFilterListAdapter;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.bean.deal.category.VisaChannelResult;
import com.torbelio.android.jinnang.httptask.CategoryHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.QaViewUtil;

import java.util.List;

public class VisaChannelActivity extends QaHttpFrameLvActivity<VisaChannelResult> {

    private DealFilterListAdapter mAdapter;
    private VisaChannelHeaderWidget mHeaderWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        launchRefreshOnly();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mHeaderWidget stays null until initContentView runs, so this check skips forwarding if a
        // lifecycle call comes first.
        if (mHeaderWidget != null) {
            mHeaderWidget.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mHeaderWidget != null) {
            mHeaderWidget.onPause();
        }
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        addTitleMiddleTextView("签证");
    }

    @Override
    protected void initContentView() {
        mHeaderWidget = new VisaChannelHeaderWidget(this);
        // Headers and footers are added before setAdapter, which older ListView versions require.
        // The footers appear in the order added: the all-items link first, then the shared bottom
        // view.
        getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        getListView().setVerticalScrollBarEnabled(false);
        getListView().addHeaderView(mHeaderWidget.getContentView());
        getListView().addFooterView(QaViewUtil.getCategoryListFooter("查看全部商品", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full deal list for category id "149", the same id that the header's
                // search link and hot-area entries pass.
                DealListActivity.startActivityByCategoryId(VisaChannelActivity.this, "149");
            }
        }));
        getListView().addFooterView(QaViewUtil.getCategoryBottomView());

        mAdapter = new DealFilterListAdapter(this);
        // position is the adapter position, and the item is looked up again at that position for
        // its id.
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // getItem is read as a DealFilterList.ListEntity, so the list returned by
                // getListOnInvalidateContent must hold only that type.
                if (mAdapter.getItem(position) != null) {
                    DealDetailActivity.startActivity(VisaChannelActivity.this, String.valueOf(mAdapter.getItem(position).getId()));
                }
            }
        });
        setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean invalidateContent(VisaChannelResult result) {
        // A null response returns false and leaves both the header and the list unchanged.
        // Otherwise the header is updated before the base class handles the same result.
        if (result == null) {
            return false;
        }
        mHeaderWidget.invalidateHeader(result);
        super.invalidateContent(result);
        return true;
    }

    @Override
    protected List<?> getListOnInvalidateContent(VisaChannelResult result) {
        // Only the top-sell entries become rows. Slides and destinations from the same result go
        // to the header instead.
        return result.getTop_sell();
    }

    @Override
    protected Request<VisaChannelResult> getRequest() {
        // The base class receives a GET for the visa channel URL, with this channel's params and
        // the shared base header, parsed into VisaChannelResult.
        return QyerReqFactory.newGet(HttpApi.URL_CATEGORY_VISA, VisaChannelResult.class, CategoryHtpUtil.getVisaChannelParams(), CategoryHtpUtil.getBaseHeader());
    }

    /**
     * Only an Activity is needed and no extras are set, because the screen loads everything from
     * its own request.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, VisaChannelActivity.class));
    }

}
