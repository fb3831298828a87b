/*
 * Lists deals for one category, optionally narrowed to a city. startActivity passes the names as
 * extras, and initData turns them into search keywords on a DealListParamsHelper. Every page
 * request is a GET to the deal search endpoint, built from those params plus the page start and
 * limit. Tapping a row opens that deal's detail by its id.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.TextUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvActivity;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.DealListParamsHelper;
import com.torbelio.android.jinnang.httptask.HttpApi;

import java.util.List;

@Deprecated
public class DealCateListActivity extends QaHttpFrameXlvActivity<DealFilterList> {

    private DealListParamsHelper mParamsHelper;
    private String               mCateName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        // Pull-to-refresh is off, so the list is loaded once and then only extended by paging.
        setSwipeRefreshEnable(false);
        launchRefreshOnly();//首次执行刷新，之后走加载更多
    }

    @Override
    protected void initData() {
        String cityName = getIntent().getStringExtra("cityName");
        mCateName = getIntent().getStringExtra("cateName");
        mParamsHelper = new DealListParamsHelper();
        // With a city, the keywords are city and category joined by one space, e.g. "Tokyo" and
        // "Food" give "Tokyo Food"; with an empty city only the category is searched.
        mParamsHelper.setSearchKeyWords(TextUtil.isEmpty(cityName) ? mCateName : (cityName + " " + mCateName));
    }

    @Override
    protected void initTitleView() {
        addTitleLeftBackView();
        addTitleMiddleTextView(mCateName);
    }

    @Override
    protected void initContentView() {
        final DealFilterListAdapter adapter = new DealFilterListAdapter(this);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // The adapter is final so this listener can read the tapped row, and its int id is
                // turned into a string for the detail screen.
                DealDetailActivity.startActivity(DealCateListActivity.this, Integer.toString(adapter.getItem(position).getId()));
            }
        });
        getListView().setAdapter(adapter);
    }

    @Override
    protected Request<DealFilterList> getRequest() {
        // The first load reuses the paging request with the current start index and page size.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<DealFilterList> getXListViewRequest(int pageStart, int pageLimit) {
        return QyerReqFactory.newGet(HttpApi.URL_DEAL_GET_SEARCH_LIST, DealFilterList.class, mParamsHelper.getDealFilterParamsMap(pageStart, pageLimit),
                BaseHtpUtil.getBaseHeader());
    }

    @Override
    protected List<?> getListOnInvalidateContent(DealFilterList content) {
        // Rows come only from the response's list; other fields of the response are not shown.
        return content.getList();
    }

    /**
     * cityName may be empty, in which case initData searches by the category name alone.
     */
    public static void startActivity(Activity activity, String cityName, String cateName) {
        Intent intent = new Intent(activity, DealCateListActivity.class);
        intent.putExtra("cityName", cityName);
        intent.putExtra("cateName", cateName);
        activity.startActivity(intent);
    }
}
