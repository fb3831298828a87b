/*
 * Shows a two-column staggered list of products loaded page by page from a search endpoint, with a
 * filter parameter object supplying the page, count and query. The filter comes either from the
 * fragment arguments set by newInstance or, when the arguments carry none, from an activity-scoped
 * ViewModel that other screens can update. The mall type requests 50 items and turns off load-more
 * after the first content, so it shows a single page; other types page by 10. An EventBus refresh
 * message reloads the list, and the registration made in initData is removed in onDetach.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.extension.BaseHttpRvFragmentEx;
import com.torbelio.android.jinnang.activity.deal.filter.DealListFilterFragment;
import com.torbelio.android.jinnang.activity.deal.filter.DealListFilterParamsHelper;
import com.torbelio.android.jinnang.activity.deal.filter.DealListFilterViewModel;
import com.torbelio.android.jinnang.adapter.base.GridItemDecoration;
import com.torbelio.android.jinnang.adapter.main.deal.GlobalDealProductRvAdapter;
import com.torbelio.android.jinnang.bean.deal.ProductList;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.lib.util.UmengAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainDealProductFragment extends BaseHttpRvFragmentEx<ProductList> {

    private GlobalDealProductRvAdapter mRvAdapter;

    private DealListFilterViewModel listFilterViewModel;

    private DealListFilterParamsHelper paramsHelper;

    private int type;

    @Override
    protected void initData() {
        super.initData();

        // The check avoids registering twice when initData runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        paramsHelper = getArguments() == null ? null : (DealListFilterParamsHelper) getArguments().getSerializable("data01");
        // With no arguments at all the type is the search type; with arguments that lack a type,
        // it falls back to the mall type.
        type = getArguments() == null ? DealListFilterFragment.DEALS_FOR_SEARCH :
                getArguments().getInt("type", DealListFilterFragment.DEALS_FOR_MALL);

    }

    @Override
    protected void initContentView() {
        super.initContentView();

        setSwipeRefreshEnable(false);
        if (type == DealListFilterFragment.DEALS_FOR_MALL) {
            setPageLimit(50);
        } else {
            setPageLimit(10);
        }

        getRecyclerView().addItemDecoration(new GridItemDecoration(6, 0, 10));
        mRvAdapter = new GlobalDealProductRvAdapter();
        // Only items of type 3 are products; clicks on any other item type are ignored.
        mRvAdapter.setOnItemClickListener((adapter, view, position, item) -> {
            if (item != null && item.getItemIType() == 3) {
                UmengAgent.onEvent(getActivity(), "lm_saleproductclick");
                ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), ((ProductList.Product) item).getUrl());
            }
        });
        setAdapter(mRvAdapter);

        initLiveData();
    }

    @Override
    public RecyclerView.LayoutManager provideLayoutManager() {
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        return mLayoutManager;
    }

    @Override
    protected boolean invalidateContent(ProductList content) {
        if (type == DealListFilterFragment.DEALS_FOR_MALL) {
            // Turning off load-more after each content load keeps the mall list to its first page
            // of 50.
            setLoadMoreEnable(false);
        }

        return super.invalidateContent(content);
    }

    private void initLiveData() {
        // getRequest reads paramsHelper, so in the ViewModel path the first refresh waits until
        // the ViewModel emits a filter.
        if (paramsHelper == null) {
            //接收ViewModel数据
            listFilterViewModel = ViewModelProviders.of(getActivity()).get(DealListFilterViewModel.class);
            // The ViewModel is scoped to the activity, so every filter emitted there replaces this
            // fragment's parameters and reloads the list from the start.
            listFilterViewModel.listFilter.observe(this, paramsHelper -> {
                this.paramsHelper = paramsHelper;
                launchRefreshOnly();
            });
        } else {
            launchRefreshOnly();
        }

    }

    @Override
    protected List<?> getListInvalidateContent(ProductList content) {
        return content != null && content.getList() != null ? content.getList() :
                super.getListInvalidateContent(content);
    }

    @Override
    protected ObjectRequest<ProductList> getRequest(int curpage, int limit) {
        // The page and count are written into the shared parameter object before each request, so
        // the filter object always holds the last page requested.
        paramsHelper.setPage(curpage);
        paramsHelper.setCount(limit);
        return QyerReqFactory.newGet(HttpApi.URL_DEAL_GET_SEARCH_LIST_NEW, ProductList.class,
                paramsHelper.getParams(), SearchHttpUtil.getBaseHeader());
    }

    public static MainDealProductFragment newInstance(Context context, String id, int type) {

        Bundle bundle = new Bundle();
        DealListFilterParamsHelper paramsHelper = new DealListFilterParamsHelper();
        // New instances request shuffled results for the given id and store them under the same
        // keys that initData reads.
        paramsHelper.setShuffle(true);
        paramsHelper.setId(id);
        bundle.putSerializable("data01", paramsHelper);
        bundle.putInt("type", type);
        return (MainDealProductFragment) Fragment.instantiate(context, MainDealProductFragment.class.getName(), bundle);
    }

    /**
     * Every registered instance reloads on each refresh message, and the handler runs on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshProduct(MainDealProductWidget.MainDealRefresh msg) {
        launchRefreshOnly();
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }
}
