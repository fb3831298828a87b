/*
 * Shows one page of the user's coupons. The integer "status" argument set by the factory methods
 * chooses the page: 1 for unused, 2 for used. initData maps that type to the status string sent
 * with each request. initContentView builds the empty-state view and the adapter, and sets paging
 * to 10 items starting at page 1. Once the activity exists, the first page is requested. Each
 * result reports its total to the host CouponListActivity's tab badge, and its list is handed to
 * the adapter.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.adapter.deal.CouponListAdapter;
import com.torbelio.android.jinnang.bean.deal.CouponResult;
import com.torbelio.android.jinnang.bean.deal.EmptyBean;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.List;

public class CouponListFragment extends QaHttpFrameXlvFragment<CouponResult> implements QaDimenConstant{

    // 1: unused, 2: used
    private int          mFragmentType;
    /**
     * Request filter derived from mFragmentType. It stays null for any type other than 1 or 2.
     */
    private String       mStatus;
    private EmptyWidget  mEmtyWidget;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) 
    {
        super.onActivityCreated(savedInstanceState);
        // The list view is set up before the first refresh so that loaded items have somewhere to
        // go.
        setContentListView();
        executeFrameRefresh();
    }

    @Override
    protected void initData() {
        mFragmentType = getArguments().getInt("status");
        setRequestStatus();
    }

    @Override
    protected void initContentView() {
        //    空数据展示
        mEmtyWidget = new EmptyWidget(getActivity());
        // The empty-state view is added into the frame. showContentDisable and hideContentDisable
        // toggle it.
        getFrameView().addView(mEmtyWidget.getContentView());
        EmptyBean emptyBean = new EmptyBean();
        emptyBean.setEmptyIcon(R.drawable.ic_coupon_item_empty);
        emptyBean.setDivide(0);
        emptyBean.setTextTip1(getString(R.string.coupon_no_available_coupons));
        mEmtyWidget.invalidate(emptyBean);

        CouponListAdapter couponListAdapter = new CouponListAdapter();
        couponListAdapter.setCouponType(mFragmentType);
        setAdapter(couponListAdapter);
        setLoadmoreProgressBackgroundIcon(R.drawable.ic_loading_yuan_gray);

        // Bottom padding of 51 dp, converted with DP_1_PX.
        getListView().setPadding(0, 0, 0, DP_1_PX*51);
        getListView().addFooterView(ViewUtil.inflateSpaceViewBydp(10));
        setPageLimit(10);
        setPageStartIndex(1);
    }

    @Override
    protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit) {
        // The status filter and the paging values are passed straight through. Load-more supplies
        // the next start index.
        return new HttpFrameParams(DealHtpUtil.getCouponList(mStatus, "", "", nextPageStartIndex, pageLimit), CouponResult.class);
    }
    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // A full frame refresh always asks for the first page, from the start index of 1 with a
        // limit of 10.
        return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }

    @Override
    protected List<?> getListOnInvalidateContent(CouponResult result) {
        // Counts are reported only when hosted by CouponListActivity. A null result reports 0.
        if(getActivity() instanceof CouponListActivity) {
            CouponListActivity thisActivity = (CouponListActivity)getActivity();
            int count = result == null ? 0 : result.getCount();
            if(mFragmentType == 1) {
                thisActivity.setUnusedCnt(count);
            }
            if(mFragmentType == 2) {
                thisActivity.setUsedCnt(count);
            }
        }
        return result.getList();
    }

    @Override
    protected void showContentDisable() {
        showView(mEmtyWidget.getContentView());
    }
    @Override
    protected void hideContentDisable() {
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
        default: 
            break;
        }
    }

    /**
     * Lets the host activity reload this page from its first page.
     */
    public void refreshData() {
        executeFrameRefresh();
    }


    public static CouponListFragment newInstance(Activity activity, int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        // Fragment.instantiate stores the bundle as arguments, so the type survives recreation and
        // initData can read it.
        return (CouponListFragment) Fragment.instantiate(activity, CouponListFragment.class.getName(), bundle);
    }
    public static CouponListFragment newInstanceByUnused(Activity activity) {
        return newInstance(activity, 1);
    }
    public static CouponListFragment newInstanceByUsed(Activity activity) {
        return newInstance(activity, 2);
    }

}
