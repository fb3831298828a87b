/*
 * Shows a paged list of deals that match a search keyword, loaded over HTTP by the frame base
 * class. A params helper, built when the fragment is constructed, holds the keyword and turns a
 * page start index and limit into request parameters for both the first load and later pages.
 * setSearchKey stores a new keyword and reloads only after onActivityCreated has run, so a keyword
 * set earlier is used by the first load. Tapping a row logs an analytics event and opens the
 * deal's detail screen.
 */
package com.torbelio.android.jinnang.activity.search;

import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.deal.DealDetailActivity;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.activity.deal.DealFilterListAdapter;
import com.torbelio.android.jinnang.httptask.DealListParamsHelper;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.util.RaAnalysis;

import java.util.List;

public class DealListFragment extends QaHttpFrameXlvFragment<DealFilterList> implements SearchFragment
{

    private DealFilterListAdapter    mAdapter;
    private DealListParamsHelper     paramsHelper;
    /**
     * Becomes true in onActivityCreated once the list view is set up; until then setSearchKey only
     * stores the keyword.
     */
    private boolean                  isInit;

    {
        // The instance initializer runs at construction, before any lifecycle callback, so
        // paramsHelper exists even if setSearchKey arrives before the fragment is attached.
        paramsHelper = new DealListParamsHelper(getClass().getSimpleName());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        isInit = true;
        executeFrameRefresh();
    }

    @Override
    public void setSearchKey(String keywords, boolean isFlash)
    {
        paramsHelper.setSearchKeyWords(keywords);
        // Reloads only when the caller asks for it and the view is ready; otherwise the stored
        // keyword waits for the refresh in onActivityCreated.
        if (isFlash && isInit)
        {
            executeFrameRefresh();
        }
    }

    @Override
    protected void initData()
    {
        mAdapter = new DealFilterListAdapter();
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener()
        {

            @Override
            public void onItemViewClick(int position, View clickView)
            {
                DealFilterList.ListEntity tmpEntity = (DealFilterList.ListEntity) mAdapter.getItem(position);
                // A null item from the adapter skips both the analytics event and the navigation.
                if (tmpEntity != null)
                {
                    RaAnalysis.getInstance().trigger(DealListFragment.class.getSimpleName(), RaAnalysis.RaDealModel.HomePage_Search_Lm_List);
                    DealDetailActivity.startActivity(getActivity(), Integer.toString(tmpEntity.getId()));
                }
            }
        });
    }

    @Override
    protected void initContentView()
    {
        // The limit of 20 is what getPageLimit returns on refresh and what the frame passes as
        // pageLimit for later pages.
        setPageLimit(20);
        setListViewBackground(R.color.ql_bg_app_main);
        getListView().setAdapter(mAdapter);
        setSwipeRefreshEnable(false);
        getListView().addFooterView(ViewUtil.inflateSpaceViewBydp(10));
    }

    @Override
    protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit)
    {
        // Used for load-more with the next page's start index; the keyword is whatever
        // paramsHelper last stored.
        return new HttpFrameParams(paramsHelper.getDealFilterParams(nextPageStartIndex, pageLimit), DealFilterList.class);
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params)
    {
        // Used on refresh, with the frame's current start index and the limit set in
        // initContentView.
        return new HttpFrameParams(paramsHelper.getDealFilterParams(getPageStartIndex(), getPageLimit()), DealFilterList.class);
    }

    @Override
    protected List<?> getListOnInvalidateContent(DealFilterList result)
    {
        return result.getList();
    }

}
