/*
 * A paged list of the user's coupons filtered by one status, built on QaHttpFrameXlvFragment. The
 * "status" argument picks type 1 or 2, which becomes the request status "unused" or "used". Pages
 * of 10 are requested starting at index 1. Each loaded result gives its list to the base class.
 * For type 1 inside CouponListActivity, the result also sends the total to the tab badge. An
 * empty-state widget added to the frame is shown and hidden through the base class's empty-tip
 * hooks.
 */
package com.torbelio.android.jinnang.activity.deal.coupon;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.activity.deal.DealAllEmptyWidget;
import com.torbelio.android.jinnang.adapter.deal.CouponListAdapter;
import com.torbelio.android.jinnang.bean.deal.CouponResult;
import com.torbelio.android.jinnang.bean.deal.EmptyBean;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

import java.util.List;

/**
 * 优惠券列表
 *
 */
public class CouponListFragment extends QaHttpFrameXlvFragment<CouponResult> implements QaDimenConstant {

    private static final String FROM_TYPE       = "fromType";

    /**
     * Status type from the arguments: 1 for unused, 2 for used, and 0 when there are no arguments.
     */
    private int                 mFragmentType;
    /**
     * Request value derived from mFragmentType in setRequestStatus; it stays null for any type
     * other than 1 or 2.
     */
    private String              mStatus;
    private DealAllEmptyWidget  mEmtyWidget;
    private int                 mFromType;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list view is set up before the first load, which starts when the host activity is
        // created.
        setContentListView();
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            mFragmentType = getArguments().getInt("status");
            mFromType = getArguments().getInt(FROM_TYPE);
        }
        // Must run after the arguments are read, since it maps the freshly read type.
        setRequestStatus();
    }

    @Override
    protected void initContentView() {
        // The empty widget is added into the frame itself, so showEmptyTip and hideEmptyTip only
        // toggle its visibility.
        mEmtyWidget = new DealAllEmptyWidget(getActivity());
        mEmtyWidget.getContentView().setBackgroundResource(R.color.ql_bg_app_main);
        getFrameView().addView(mEmtyWidget.getContentView());
        EmptyBean emptyBean = new EmptyBean();
        emptyBean.setEmptyIcon(R.drawable.ic_coupon_item_empty);
        emptyBean.setDivide(0);
        emptyBean.setTextTip1(getString(R.string.coupon_no_available_coupons));
        mEmtyWidget.invalidate(emptyBean);

        CouponListAdapter adapter = new CouponListAdapter();
        // The adapter receives the same type, so rows are drawn for unused or used coupons.
        adapter.setCouponType(mFragmentType);
        setAdapter(adapter);

        getListView().setPadding(0, 0, 0, DensityUtil.dip2px(51.0F));
        getListView().addFooterView(ViewUtil.inflateSpaceViewBydp(10));
        // Page size and start index are set here; getRequest reads them, so the first request asks
        // for index 1 with limit 10.
        setPageLimit(10);
        setPageStartIndex(1);
    }

    @Override
    protected Request<CouponResult> getRequest() {
        return getXListViewRequest(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected Request<CouponResult> getXListViewRequest(int startIndex, int limit) {
        return QyerReqFactory.newGet(DealHtpUtil.URL_GET_COUPONLIST, CouponResult.class, //
                DealHtpUtil.getCouponListParams(mStatus, "", "",startIndex, limit), DealHtpUtil.getBaseHeader());
    }

    @Override
    protected List<?> getListOnInvalidateContent(CouponResult bean) {
        if (getActivity() instanceof CouponListActivity) {
            CouponListActivity bac = (CouponListActivity) getActivity();
            // A null result counts as a total of zero.
            int total = bean == null ? 0 : bean.getCount();
            // Only the unused page updates a badge; the used count is not pushed from here.
            if (mFragmentType == 1)// 未使用
                bac.setUnusedCnt(total);
        }
        
        return bean.getList();
    }

    @Override
    protected void showEmptyTip() {
        showView(mEmtyWidget.getContentView());
    }

    @Override
    protected void hideEmptyTip() {
        hideView(mEmtyWidget.getContentView());
    }

    private void setRequestStatus() {
        switch (mFragmentType) {
            case 1:
                mStatus = "unused";
                break;
            case 2:
                mStatus = "used";
                break;
        }
    }

    /**
     * 重新刷新可用优惠券(添加优惠券后)
     */
    public void refreshData() {
        // Reloads from the first page; CouponListActivity calls this after a successful add.
        launchRefreshOnly();
    }

    /**
     * @param activity
     * @param type  1:未使用，2：已使用
     */
    public static CouponListFragment newInstance(Activity activity, int type, int fromType) {
        Bundle args = new Bundle();
        args.putInt("status", type);
        args.putInt(FROM_TYPE, fromType);
        // Creating the fragment through instantiate with an arguments bundle keeps status and
        // fromType available when the system recreates it.
        return (CouponListFragment) Fragment.instantiate(activity,
                CouponListFragment.class.getName(), args);
    }

    public static CouponListFragment newInstanceByUnused(Activity act, int fromType) {
        return newInstance(act, 1, fromType);
    }

    public static CouponListFragment newInstanceByUsed(Activity act, int fromType) {
        return newInstance(act, 2, fromType);
    }

}
