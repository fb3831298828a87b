/*
 * Shows forum articles found by searching the current city's Chinese name, loaded as pages through
 * the base RecyclerView fragment. The city name comes from a DestViewModel scoped to the host
 * activity and observed in initContentView. A load is started only when the fragment becomes
 * visible and that name differs from the name last loaded. getListInvalidateContent records the
 * loaded name once a non-null response arrives, so showing the tab again for the same city does
 * not reload it.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.ixletro.utils.DensityUtil;
import com.ixletro.utils.LogMgr;
import com.torbelio.android.jinnang.activity.dest.model.DestViewModel;
import com.torbelio.android.jinnang.adapter.base.SpaceItemDecoration;
import com.torbelio.android.jinnang.adapter.bbs.GlobalThreadRvAdapter;
import com.torbelio.android.jinnang.bean.dest.city.CityHomeBean;
import com.torbelio.android.jinnang.bean.post.HomeBBS;
import com.torbelio.android.jinnang.bean.post.PostBbsArticleItem;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;

import java.util.List;

/**
 * 热门帖子
 *
 */
@Deprecated
public class CityDetailThreadFragment extends BaseHttpRvFragmentEx<HomeBBS> {

    /**
     * Obtained with the activity as scope, so it holds the same CityHomeBean the host activity and
     * other fragments of that activity see.
     */
    private DestViewModel destViewModel;

    /**
     * mCityName is the latest name from the view model, and mLastCityName is the name of the last
     * non-null response; a load runs only while they differ.
     */
    private String mCityName;
    private String mLastCityName;

    private GlobalThreadRvAdapter mRvAdapter;

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {
        super.onFragmentVisibleChanged(isVisible);
        if (isVisible) {
            doLoadRefresh();
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        // Pull-to-refresh is turned off, so loads start only from doLoadRefresh calling
        // launchSwipeRefresh.
        setSwipeRefreshEnable(false);

        getRecyclerView().addItemDecoration(new SpaceItemDecoration(DensityUtil.dip2px(6), 0, 0));

        mRvAdapter = new GlobalThreadRvAdapter();
        mRvAdapter.setOnItemClickListener((adapter, view, position, item) -> {
            if (item != null) {
                // 36: bbs article item
                if (item.getItemIType() == 36) {
                    // The cast relies on the type code identifying the item as a
                    // PostBbsArticleItem; its view URL is opened as an in-app page.
                    PostBbsArticleItem articleItem = (PostBbsArticleItem) item;
                    ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), articleItem.getView_url());
                }
            }
        });
        setAdapter(mRvAdapter);

        destViewModel = ViewModelProviders.of(getActivity()).get(DestViewModel.class);
        destViewModel.cityHomeBeanMutableLiveData.observe(this, new Observer<CityHomeBean>() {
            @Override
            public void onChanged(CityHomeBean cityHomeBean) {
                // Only the name is stored here and no request is made; the load waits until the
                // fragment is visible.
                if (cityHomeBean != null && !TextUtils.equals(mCityName, cityHomeBean.getCnname())) {
                    mCityName = cityHomeBean.getCnname();
                }
            }
        });
    }

    public void doLoadRefresh() {
        LogMgr.e("CityDetailThreadFragment  mCityName:" + mCityName + "  lastName:" + mLastCityName);
        // Example: last null and current "成都" starts a load; after it, last is "成都" and showing
        // the tab again does nothing. An empty or null name never loads.
        if (!TextUtils.equals(mLastCityName, mCityName) && !TextUtils.isEmpty(mCityName)) {
            launchSwipeRefresh();
        }
    }

    @Override
    public void hideContent() {

    }

    @Override
    protected List<?> getListInvalidateContent(HomeBBS baseListBean) {
        if (baseListBean != null) {
            // Set only for a non-null result, so a null result leaves the names unequal and the
            // next visibility change tries again.
            mLastCityName = mCityName;
            return baseListBean.getList();
        }
        return super.getListInvalidateContent(baseListBean);
    }

    @Override
    protected ObjectRequest<HomeBBS> getRequest(int temPage, int limit) {
        // The city name is the search keyword; page and limit come from the base class's paging.
        return QyerReqFactory.newGet(HttpApi.URL_GET_SEARCH_ALL, HomeBBS.class,
                SearchHttpUtil.getSearchArticleContentParams(mCityName, "", limit, temPage, 0,
                        "", ""), SearchHttpUtil.getBaseHeader());
    }


    /*********************************************************************************
     * newInstance
     *********************************************************************************
     */

    public static CityDetailThreadFragment newInstance(Context context, String data01) {

        Bundle args = new Bundle();
        args.putString("data01", data01);

        return (CityDetailThreadFragment) Fragment.instantiate(context,
                CityDetailThreadFragment.class.getName(), args);
    }
}
