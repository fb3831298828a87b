/*
 * Lists the product groups that match a search keyword, followed by a footer that links to the
 * full product list. The keyword is held twice: mParamsHelper builds each request from it, while
 * key feeds the item click, the footer and the empty-tip text. onActivityCreated builds the list,
 * marks it ready, loads, then turns load-more off; later setSearchKey calls reload once isInit is
 * true. invalidateContent fills the adapter and attaches the footer. showEmptyTip and
 * onTipViewClick share the button label 全部类型 to decide what the tip button does.
 */
package com.torbelio.android.jinnang.activity.search;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.adapter.search.SearchDealGroupListAdapter;
import com.torbelio.android.jinnang.bean.search.SearchDeal;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.DealListParamsHelper;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.view.QaTextView;

import java.util.List;

public class DealGroupListFragment extends QaHttpFrameXlvFragment<List<SearchDeal>> implements SearchFragment {

    SearchDealGroupListAdapter mAdapter;
    private boolean            isInit;
    private String             key;
    private int                pageLimit  = 20;
    private DealListParamsHelper mParamsHelper = new DealListParamsHelper();
    private View               bottomView;
    private LinearLayout       llSeeAll;
    private QaTextView         textMoreView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        isInit = true;
        launchRefreshOnly();
        // Load-more is switched off here, so the list does not page beyond its first load.
        setLoadMoreEnable(false);
    }

    @Override
    public void setSearchKey(String keywords, boolean isRefresh) {
        key = keywords;
        // Both copies are updated on every call, even when no reload follows, so the next load and
        // later clicks use the newest keyword.
        mParamsHelper.setSearchKeyWords(keywords);
        if (isRefresh && isInit) {
            launchRefreshOnly();
        }

    }

    @Override
    protected void initData() {
        mAdapter = new SearchDealGroupListAdapter(getActivity());

    }

    @Override
    protected void initContentView() {
        setPageLimit(pageLimit);
        getListView().setBackgroundResource(android.R.color.white);
        getListView().setAdapter(mAdapter);
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

            @Override
            public void onItemViewClick(int position, View clickView) {
                SearchDeal deal = mAdapter.getItem(position);
                if (deal != null) {
                    // A fresh helper carries only the tapped group's tag and the current keyword.
                    // The deal list therefore opens filtered to that group, and mParamsHelper is
                    // left untouched.
                    DealListParamsHelper helper = new DealListParamsHelper();
                    helper.setTag(deal.getTag());
                    helper.setSearchKeyWords(key);
                    DealListActivity.startActivityByHelper(getActivity(), helper);
                }
            }
        });
        setSwipeRefreshEnable(false);
        initBottom();
    }

    private void initBottom() {
        // Footer with a 查看更多产品 link. Its divider is hidden and its margins zeroed, and a tap opens
        // the deal list for the current keyword.
        bottomView = ViewUtil.inflateLayout(R.layout.item_search_tip_footer);
        View vBottomLine = bottomView.findViewById(R.id.vBottomLine);
        ViewUtil.goneView(vBottomLine);
        llSeeAll = (LinearLayout) bottomView.findViewById(R.id.llSeeAll);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) llSeeAll.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        llSeeAll.setLayoutParams(lp);
        llSeeAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DealListActivity.startActivityByKeywords(getActivity(), key);
            }
        });
        textMoreView = (QaTextView) bottomView.findViewById(R.id.tvSeeAll);
        textMoreView.setText("查看更多产品");

    }

    @Override
    protected void showEmptyTip() {
        super.showEmptyTip();
        // The button label doubles as a marker. onTipViewClick checks for exactly this text to
        // open the full deal list instead of the default tip action.
        getTipView().getButton().setText("全部类型");
        getTipView().getmContent().setText("非常抱歉，该类型没有产品\n看看" + key + "的全部产品吧");
        ViewUtil.showView(getTipView().getButton());
    }

    @Override
    protected void onTipViewClick() {
        // Only the 全部类型 label set in showEmptyTip opens DealListActivity; any other label falls
        // back to the base handler.
        if (TextUtil.isNotEmpty(getTipView().getButton().getText().toString()) && getTipView().getButton().getText()
                .toString().equals("全部类型")) {
            DealListActivity.startActivity(getActivity());
        } else {
            super.onTipViewClick();
        }
    }

    @Override
    protected Request<List<SearchDeal>> getRequest() {
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<List<SearchDeal>> getXListViewRequest(int nextPageStartIndex, int pageLimit) {
        // Request params come from mParamsHelper, which holds the keyword set in setSearchKey,
        // plus the start index and page size.
        return QyerReqFactory.newGet(HttpApi.URL_DEAL_GET_SEARCH_LIST, SearchDeal.class, mParamsHelper
                .getDealGroupParams(nextPageStartIndex, pageLimit), BaseHtpUtil.getBaseHeader());
    }

    @Override
    protected boolean invalidateContent(List<SearchDeal> result) {
        if (result != null && CollectionUtil.isNotEmpty(result)) {
            mAdapter.setData(result);
            mAdapter.notifyDataSetChanged();
            // Removing the footer before adding it keeps a single footer when content is refreshed
            // again.
            getListView().removeFooterView(bottomView);
            getListView().addFooterView(bottomView);
        } else if (CollectionUtil.isEmpty(result)) { return false; }
        return true;
    }
}
