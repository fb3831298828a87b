/*
 * Lists points of interest found by a keyword search limited to one city, in a paged
 * pull-to-refresh list whose header offers a worldwide search. initData reads the city from the
 * arguments and builds the adapter, and initContentView prepares the header, sets the adapter and
 * adds a hidden empty-state widget. onActivityCreated then fires the first request. setSearchKey
 * swaps the keywords and reloads only once isInit is set. invalidateContent records whether the
 * base class accepted the data, and showContent uses that flag to choose between the list and the
 * empty widget.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.deal.DealAllEmptyWidget;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.activity.search.SearchFragment;
import com.torbelio.android.jinnang.adapter.search.DestListAdapter;
import com.torbelio.android.jinnang.bean.search.DestItem;
import com.torbelio.android.jinnang.bean.search.SearchDest;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.EmptyViewUtil;
import com.torbelio.android.jinnang.utils.QaViewUtil;

import java.util.List;

@Deprecated
public class SearchCityPoiFragment extends QaHttpFrameXlvFragment<SearchDest> implements SearchFragment {

    private DealAllEmptyWidget    mEmptyWidget;
    private String                mCityId;
    private String                mCityName;
    private String                mKeywords;
    /**
     * Set only after onActivityCreated has built the list, so setSearchKey calls that arrive
     * earlier just store the keywords, and the first launch picks them up.
     */
    private boolean               isInit;
    private DestListAdapter       mAdapter;
    /*** header提示 ***/
    private View                  mTipView;
    /**
     * Holds the result of the last super.invalidateContent. It starts false, so showContent shows
     * the empty widget and disables swipe refresh until a load is accepted.
     */
    private boolean               isContentEnable = false;
    /**
     * Attached to the header's worldwide-search entry; it logs an event and opens the global
     * search with the current keywords.
     */
    private View.OnClickListener  mSearchMoreListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onUmengEvent("Place_Search_SearchAll");
            QyerSearchActivity.startActivityAndRefresh(getActivity(), mKeywords);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setContentListView();
        isInit = true;
        launchRefreshOnly();
    }

    @Override
    protected void showContent() {
        super.showContent();
        // Chooses between list and empty state from the flag set in invalidateContent, and relies
        // on mEmptyWidget having been created by initEmptyView.
        if (isContentEnable) {
            setSwipeRefreshEnable(true);
            ViewUtil.hideView(mEmptyWidget.getContentView());
        } else {
            setSwipeRefreshEnable(false);
            ViewUtil.showView(mEmptyWidget.getContentView());
        }
    }

    @Override
    protected void initData() {
        // Missing arguments fall back to empty strings, which then go into the request parameters
        // and the header text.
        mCityId = getArguments().getString("cityId", "");
        mCityName = getArguments().getString("cityName", "");
        mAdapter = new DestListAdapter();
        mAdapter.setItemType(DestListAdapter.ITEM_TYPE.ITEM_TYPE_SEARCH_CITY_POI);
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {

            @Override
            public void onItemViewClick(int viewType, View view) {
                // The first callback argument is used as the adapter position; when getItem
                // returns null, nothing is opened.
                DestItem item = mAdapter.getItem(viewType);
                if (item != null) {
                    PoiDetailActivity.startActivity(getActivity(), item.getId());
                }
            }
        });
    }

    @Override
    protected void initContentView() {
        // The header view is only built here; invalidateContent attaches it to the list on each
        // load.
        mTipView = QaViewUtil.getSearchCityPoiListHeaderView(mCityName, mSearchMoreListener);
        mAdapter.setKeywords(mKeywords);
        setAdapter(mAdapter);
        initEmptyView();
    }

    private void initEmptyView() {
        // Created hidden and added on top of the frame view, so showContent can toggle it over the
        // list.
        mEmptyWidget = EmptyViewUtil.createEmptyView(getActivity(), R.drawable.ic_yesu_small, "", "", "看来不在这里呢\n去世界范围下试试看吧", 1);
        ViewUtil.hideView(mEmptyWidget.getContentView());
        getFrameView().addView(mEmptyWidget.getContentView());
    }

    @Override
    public void setSearchKey(String keywords, boolean isLaunch) {
        mKeywords = keywords;
        if (isLaunch && isInit) {
            launchRefreshOnly();
        }
    }

    @Override
    protected boolean invalidateContent(SearchDest data) {
        // Removing before adding keeps exactly one copy of the header across repeated refreshes;
        // adding alone would stack a new header on every load.
        getListView().removeHeaderView(mTipView);
        getListView().addHeaderView(mTipView);

        // The base result is kept for showContent, but true is always returned. The frame
        // therefore treats every response as content, and the empty widget represents an empty
        // result.
        isContentEnable = super.invalidateContent(data);
        return true;
    }

    @Override
    protected Request<SearchDest> getRequest() {
        // The first page uses the same builder as paging, with the frame's start index and page
        // size.
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<SearchDest> getXListViewRequest(int pageStart, int pageLimit) {
        return QyerReqFactory.newGet(SearchHttpUtil.URL_GET_SEARCH_ALL, SearchDest.class, SearchHttpUtil.getSearchPoiContentParams(mKeywords, mCityId, pageLimit, pageStart), SearchHttpUtil.getBaseHeader());
    }

    @Override
    protected List<?> getListOnInvalidateContent(SearchDest data) {
        // Rows come from the entry list of the response.
        return data.getEntry();
    }

    public static Fragment newInstance(FragmentActivity context, String cityId, String cityName) {
        Bundle bundle = new Bundle();
        bundle.putString("cityId", cityId);
        bundle.putString("cityName", cityName);
        return instantiate(context, SearchCityPoiFragment.class.getName(), bundle);
    }
}
