/*
 * Hosts a filter header above a MainDealProductFragment result list; the "type" argument picks
 * DealFilterWidget for DEALS_FOR_MALL and DealFilterWidgetForSearch otherwise. Filter state comes
 * from a DealListFilterViewModel shared at activity scope, and changes to its listFilter LiveData
 * drive reloads by their refresh STATE. launchFilter fetches filter data with count 0 and may
 * reload the list afterwards. A filter response can carry an intention jump url, which opens
 * another page and finishes the activity, either at once when visible or on first visibility.
 * getRequest and invalidateContent load the full list and push the intention into the view model.
 */
package com.torbelio.android.jinnang.activity.deal.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.rentalor.util.TextUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.ixletro.ui.extension.BaseHttpUiFragment;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.deal.MainDealProductFragment;
import com.torbelio.android.jinnang.bean.deal.ProductList;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;

import rx.functions.Action1;

/**
 * 改版之后的-玩乐信息列表
 */
public class DealListFilterFragment extends BaseHttpUiFragment<ProductList> {
    private LinearLayout contentView;//父容器
    private DealFilterWidget dealFilterWidget;//顶部筛选view--形色新版
    private DealFilterWidgetForSearch dealFilterWidgetForSearch;//顶部筛选view--搜索maindeal(旧版)
    private MainDealProductFragment dealRvResultFragment;//结果列表fragment
    private DealListFilterViewModel listFilterViewModel;
    private String mJumpUrl;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is only non-null when built through instantiate; a missing "type" falls
        // back to DEALS_FOR_MALL.
        type = getArguments().getInt("type", DEALS_FOR_MALL);
        contentView = initView();
        initFragment();
        // Runs after initView because the observer's callbacks use whichever header widget
        // initView created.
        initLiveData();
        setContentView(contentView);
    }

    /**
     * Skips the loading state and shows content directly.
     */
    @Override
    public void showLoading() {
        //屏蔽掉
        showContent();
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Handles a jump url saved by launchFilter while the fragment was not yet visible.
        if (TextUtil.isNotEmpty(mJumpUrl)) {
            ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), mJumpUrl);
            getActivity().finish();
        }
    }

    private void initLiveData() {
        // Scoped to the activity, so the view model is shared with anything else in that activity
        // that posts filter changes. A null helper and DO_NOT_REFRESH are ignored.
        listFilterViewModel = ViewModelProviders.of(getActivity()).get(DealListFilterViewModel.class);
        listFilterViewModel.listFilter.observe(this,
                helper -> {
                    if (helper != null) {
                        if (helper.getRefreshFilter() == DealListFilterParamsHelper.STATE.REFRESH_ALL) {
                            //刷新所有（列表+筛选项筛选）
                            launchFilter(DealListFilterParamsHelper.STATE.REFRESH_ALL);
                        } else if (helper.getRefreshFilter() == DealListFilterParamsHelper.STATE.REFRESH_FIRST) {
                            //一级二级都有更改，但是只刷新筛选项（一级二级（刷新当前列表））
                            launchFilter(DealListFilterParamsHelper.STATE.REFRESH_FIRST);
                        } else if (helper.getRefreshFilter() == DealListFilterParamsHelper.STATE.REFRESH_SECOND) {
                            //刷新二级数据（列表）
                            launchRefreshOnly();
                        }
                    }
                });
    }

    private void launchFilter(DealListFilterParamsHelper.STATE state) {
        // Uses getFilterParams, whose count of 0 asks only for filter data, not list items.
        QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_DEAL_GET_SEARCH_LIST_NEW, ProductList.class, listFilterViewModel.getListFilter().getFilterParams(), BaseHtpUtil.getBaseHeader());
        JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<ProductList>() {
            @Override
            public void call(ProductList productList) {
                if (productList != null) {
                    // Null when the response has no filters or no intention.
                    String jumpUrl = productList.getFilters() != null && productList.getFilters().getIntention() != null
                            ? productList.getFilters().getIntention().getJump_url() : null;
                    // Redirects only while visible; otherwise the url is kept in mJumpUrl so
                    // onFragmentFirstVisible can redirect later.
                    if (productList.getFilters() != null && isFragmentVisible() && TextUtil.isNotEmpty(jumpUrl)) {
                        mJumpUrl = jumpUrl;
                        ActivityUrlUtil2.startActivityByHttpUrl(getActivity(), jumpUrl);
                        getActivity().finish();
                    } else {
                        // Storing the current value keeps an earlier pending redirect from firing
                        // later and keeps a new one for onFragmentFirstVisible.
                        mJumpUrl = jumpUrl != null ? jumpUrl : "";
                        // A non-null dealFilterWidget means mall mode. REFRESH_ALL then also
                        // reloads the list, while REFRESH_FIRST updates the filters only. Search
                        // mode only updates its header.
                        if (dealFilterWidget != null) {
                            dealFilterWidget.invalidate(productList, true);
                            if (state == DealListFilterParamsHelper.STATE.REFRESH_ALL) {
                                launchRefreshOnly();
                            }
                        } else {
                            dealFilterWidgetForSearch.invalidate(productList);
                        }
                    }
                }
            }
        }, new JoyErrorAction() {
            // Both error callbacks defer to JoyErrorAction's default handling.
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
            }
        });
    }


    private LinearLayout initView() {
        // The header is inserted at index 0 so it sits above the layout's own children.
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_deal_list_filter_fragment, null);
        if (type == DEALS_FOR_MALL) {
            dealFilterWidget = new DealFilterWidget(getActivity());
            contentView.addView(dealFilterWidget.getContentView(), 0);
        } else {
            dealFilterWidgetForSearch = new DealFilterWidgetForSearch(getActivity());
            contentView.addView(dealFilterWidgetForSearch.getContentView(), 0);
        }
        return contentView;
    }

    private void initFragment() {
        // Reuses the child fragment found by tag, e.g. after recreation, so a second result list
        // is not added.
        if (getChildFragmentManager().findFragmentByTag("DealListFilterFragment") != null) {
            dealRvResultFragment = (MainDealProductFragment) getChildFragmentManager().findFragmentByTag("DealListFilterFragment");
        } else {
            dealRvResultFragment = new MainDealProductFragment();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.dealListFragment, dealRvResultFragment, "DealListFilterFragment");
            ft.commit();
        }
    }

    /**
     * Set once in onViewCreated and compared with DEALS_FOR_MALL (0) or DEALS_FOR_SEARCH (1).
     */
    private int type;
    public static int DEALS_FOR_MALL = 0;
    public static int DEALS_FOR_SEARCH = 1;

    @Override
    protected boolean invalidateContent(ProductList productList) {
        if (dealFilterWidget != null) {
            // Passes false here, whereas launchFilter passes true.
            dealFilterWidget.invalidate(productList, false);
        }
        ProductList.FiltersBean filtersBean = productList.getFilters();

        //1、拿到意图目标值、设置页面标题之类的
        if (filtersBean.getIntention() != null) {
            // The intention is posted only when it has a non-empty target name.
            if (TextUtil.isNotEmpty(filtersBean.getIntention().getTarget_name())) {
                listFilterViewModel.intention.setValue(filtersBean.getIntention());
            }
            // A non-empty s_type_group selects the primary and secondary filter, in mall mode
            // only.
            if (TextUtil.isNotEmpty(filtersBean.getIntention().getS_type_group())) {
                //2、设置组标识和标签标识
                if (dealFilterWidget != null)
                    dealFilterWidget.setSelectedPrimary(filtersBean.getIntention().getS_type_group(), filtersBean.getIntention().getS_type());
            }
        }
        // Always reports the content as valid.
        return true;
    }

    @Override
    protected Request<ProductList> getRequest() {
        // getParams includes the full filter set plus page and count, unlike the filter-only
        // request.
        return QyerReqFactory.newGet(HttpApi.URL_DEAL_GET_SEARCH_LIST_NEW, ProductList.class, listFilterViewModel.getListFilter().getParams(), BaseHtpUtil.getBaseHeader());
    }

    /**
     * @param activity
     * @param type     来源界面，DEALS_FOR_MALL、DEALS_FOR_SEARCH
     * @return
     */
    public static DealListFilterFragment instantiate(FragmentActivity activity, int type) {
        // Fragment.instantiate creates the fragment and attaches these args, which onViewCreated
        // reads.
        Bundle args = new Bundle();
        args.putInt("type", type);
        return (DealListFilterFragment) Fragment.instantiate(activity, DealListFilterFragment.class.getName(), args);
    }

}
