/*
 * Shows product search results in a recycler list and routes taps either to hotel search or to a
 * filtered product list. setSearchKey copies the search params into a DealListParamsHelper, which
 * builds every request. The first load runs when the fragment is first visible; later loads run
 * only on a forced key change after initData. A non-empty response becomes the adapter's rows with
 * a trailing see-more row. showEmptyTip shows a message naming the keyword, with a button that
 * opens the full product list.
 */
package com.torbelio.android.jinnang.activity.search.result;

import android.app.Activity;
import android.view.View;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.view.ExTipView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.deal.filter.DealListActivity;
import com.torbelio.android.jinnang.activity.hotel.SearchResultHotelActivity;
import com.torbelio.android.jinnang.activity.search.SearchFragmentParams;
import com.torbelio.android.jinnang.adapter.search.ISearchAllType;
import com.torbelio.android.jinnang.adapter.search.result.DealGroupRvAdapter;
import com.torbelio.android.jinnang.bean.search.SearchDeal;
import com.torbelio.android.jinnang.bean.search.SearchListParamsHelper;
import com.torbelio.android.jinnang.bean.search.SearchMore;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.DealListParamsHelper;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.ArrayList;
import java.util.List;

public class DealRvFragment extends BaseHttpRvFragmentEx<List<SearchDeal>> implements SearchFragmentParams {
    private DealGroupRvAdapter      rvAdapter;
    private boolean                 isInit;
    private SearchListParamsHelper  paramsHelper;
    /**
     * Request params built from the latest setSearchKey call. A missing pre id, pre name or
     * keyword source becomes an empty string rather than null.
     */
    private DealListParamsHelper    mParamsHelper = new DealListParamsHelper();
    private Activity mActivity;

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        launchRefreshOnly();
    }

    @Override
    protected void onFragmentVisibleChanged(boolean visible) {
        super.onFragmentVisibleChanged(visible);
    }

    @Override
    protected void initData() {
        super.initData();
        isInit = true;
        mActivity = getActivity();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setSwipeRefreshEnable(false);
        setPageLimit(10);
        rvAdapter = new DealGroupRvAdapter();
        setAdapter(rvAdapter);
        // Nothing in this class turns load-more back on.
        setLoadMoreEnable(false);
        rvAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<ISearchAllType>() {
            @Override
            public void onItemClick(BaseRvAdapter adapter, View view, int position, ISearchAllType obj) {

                // Rows of item type 19 hold product groups. Tag "157" takes the hotel branch. Any
                // other tag opens the product list with a fresh helper that gets the same
                // empty-string defaults for pre id, pre name and keyword source as setSearchKey,
                // plus the row's tag and the keyword.
                if (obj != null && obj.getItemIType() == 19) {
                    SearchDeal searchDeal = (SearchDeal) adapter.getItem(position);
                    if (searchDeal == null) {
                        return;
                    }
                    if ("157".equals(searchDeal.getTag())) {
                        //跳转到酒店搜索列表
                        String hotelKeyword = "";
                        // The keyword is not prefixed when the pre name equals it ignoring case.
                        // Pre name Tokyo with keyword tokyo gives tokyo, pre name Tokyo with
                        // keyword hotel gives Tokyohotel, and an empty pre name gives the keyword
                        // alone.
                        if (TextUtil.isNotEmpty(paramsHelper.getPre_name()) && paramsHelper.getPre_name()
                                .equalsIgnoreCase(paramsHelper.getKeyword()))
                            hotelKeyword = paramsHelper.getKeyword();
                        else
                            hotelKeyword = (TextUtil.isNotEmpty(paramsHelper.getPre_name()) ? paramsHelper.getPre_name() : "")
                                    + paramsHelper.getKeyword();
                        SearchResultHotelActivity.startActivity(getActivity(), hotelKeyword);
                    } else {
                        DealListParamsHelper dealListParamsHelper = new DealListParamsHelper();
                        if (TextUtil.isNotEmpty(paramsHelper.getPre_id())) {
                            dealListParamsHelper.setPre_id(paramsHelper.getPre_id());
                        } else {
                            dealListParamsHelper.setPre_id("");
                        }
                        if (TextUtil.isNotEmpty(paramsHelper.getPre_name())) {
                            dealListParamsHelper.setPre_name(paramsHelper.getPre_name());
                        } else {
                            dealListParamsHelper.setPre_name("");
                        }

                        if (TextUtil.isNotEmpty(paramsHelper.getKeywordFromType())) {
                            dealListParamsHelper.setKeywordFromType(paramsHelper.getKeywordFromType());
                        } else {
                            dealListParamsHelper.setKeywordFromType("");
                        }
                        dealListParamsHelper.setTag(searchDeal.getTag());
                        dealListParamsHelper.setSearchKeyWords(paramsHelper.getKeyword());
                        DealListActivity.startActivityByHelper(getActivity(), dealListParamsHelper);

                    }
                }

                // Type 9 rows are cast to SearchMore, like the trailing row appended by
                // invalidateContent. Only the deal type opens the product list for the keyword.
                if (obj != null && obj.getItemIType() == 9) {
                    String type = ((SearchMore) obj).getType();
                    if (TextUtil.isNotEmpty(type)) {
                        if (type.equals("deal")) {
                            DealListActivity.startActivityByKeywords(mActivity, paramsHelper.getKeyword());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setSearchKey(SearchListParamsHelper SearchListParamsHelper, boolean forceUpdateResult) {
        // Must run before any request, click or empty tip, because getRequest, the click handler
        // and showEmptyTip all read these params.
        paramsHelper = SearchListParamsHelper;
        if (TextUtil.isNotEmpty(paramsHelper.getPre_id())) {
            mParamsHelper.setPre_id(paramsHelper.getPre_id());
        } else {
            mParamsHelper.setPre_id("");
        }
        if (TextUtil.isNotEmpty(paramsHelper.getPre_name())) {
            mParamsHelper.setPre_name(paramsHelper.getPre_name());
        } else {
            mParamsHelper.setPre_name("");
        }

        if (TextUtil.isNotEmpty(paramsHelper.getKeywordFromType())) {
            mParamsHelper.setKeywordFromType(paramsHelper.getKeywordFromType());
        } else {
            mParamsHelper.setKeywordFromType("");
        }

        mParamsHelper.setSearchKeyWords(paramsHelper.getKeyword());

        if (forceUpdateResult && isInit) {
            launchRefreshOnly();
        }

    }

    /**
     * Puts paramsHelper's keyword into the message, so the params must be set first. The button
     * click re-reads its own label and launches the full product list only when that label still
     * equals the one set here.
     */
    @Override
    public void showEmptyTip() {
        ((ExTipView) mTipView).setTipView(R.drawable.ex_ic_public_disable, "非常抱歉，该类型没有产品\n看看" + paramsHelper.getKeyword()
                + "的全部产品吧", "全部类型");
        ViewUtil.showView(((ExTipView) mTipView).getButton());
        ViewUtil.showView(mTipView);
        ((ExTipView) mTipView).getButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtil.isNotEmpty(((ExTipView) mTipView).getButton().getText().toString()) && ((ExTipView) mTipView)
                        .getButton()
                        .getText()
                        .toString().equals("全部类型")) {
                    DealListActivity.startActivity(getActivity());
                }
            }
        });
    }

    @Override
    protected ObjectRequest<List<SearchDeal>> getRequest(int start, int limit) {
        // Every page, first or later, is built from mParamsHelper with the given start and limit.
        return QyerReqFactory.newGet(HttpApi.URL_DEAL_GET_SEARCH_LIST, SearchDeal.class, mParamsHelper
                .getDealGroupParams(start, limit), BaseHtpUtil.getBaseHeader());
    }

    @Override
    protected boolean invalidateContent(List<SearchDeal> entry) {
        //        1、rvAdater设置数据；
        //        2、显示是else情况的提示框
        List<ISearchAllType> list;
        // A null or empty response returns false and leaves the adapter untouched. Otherwise the
        // rows are the deals in order followed by one SearchMore row of type deal; three deals
        // give four rows.
        if (CollectionUtil.isNotEmpty(entry)) {
            list = new ArrayList<>();
            list.addAll(entry);
            list.add(new SearchMore("查看更多相关产品", "deal"));
            rvAdapter.setData(list);
            return true;
        }
        return false;
    }

}
