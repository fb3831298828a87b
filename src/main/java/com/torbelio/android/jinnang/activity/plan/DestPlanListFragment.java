/*
 * Shows a paged list of plans for one destination, configured only by the arguments newInstance
 * writes: the destination id, whether it is a country id, and whether to show user or official
 * plans. Once the activity exists, the fragment sets up its list and triggers a refresh. The frame
 * requests the first load through getHttpParamsOnFrameExecute and later pages through
 * getXListViewHttpParams. Both paths share the same four-way choice of endpoint. Tapping a row
 * opens that plan's detail screen.
 */
package com.torbelio.android.jinnang.activity.plan;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameXlvFragment;
import com.torbelio.android.jinnang.adapter.plan.DestPlanAdapter;
import com.torbelio.android.jinnang.bean.plan.DestPlan;
import com.torbelio.android.jinnang.httptask.PlanHtpUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.lib.httptask.HttpFrameParams;

import java.util.List;

/**
 * 攻略（官方或用户推荐）列表fragment
 */
public class DestPlanListFragment extends QaHttpFrameXlvFragment<List<DestPlan>> implements QaDimenConstant{

    private String mId;
    private boolean mIsCountryId;
    private boolean mIsUserPlanType;
    private DestPlanAdapter mAdapter;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentListView();
        executeFrameRefresh();
    }

    @Override
    protected void initData() {
        mId = getArguments().getString("id", "");
        // If the flags are missing, both default to true, so a fragment built without them loads
        // user plans for a country.
        mIsCountryId = getArguments().getBoolean("isCountryId", true);
        mIsUserPlanType = getArguments().getBoolean("isUserPlan", true);

        // The bottom spacer footer is added once, here, before the adapter is attached.
        getListView().addFooterView(ViewUtil.inflateSpaceViewBypx(DP_16_PX));
    }

    @Override
    protected void initContentView() {
        // This page size of 20 is the pageLimit handed to getXListViewHttpParams for every page.
        setPageLimit(20);

        // The flag that chooses the user or official endpoint is also passed to the adapter, so
        // the rows and the data source stay consistent.
        mAdapter = new DestPlanAdapter(mIsUserPlanType);
        getListView().setAdapter(mAdapter);
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                DestPlanListFragment.this.onItemViewClick(position);
            }
        });
    }

    private void onItemViewClick(int position) {
        DestPlan plan = mAdapter.getItem(position);
        // The detail screen opens only when the adapter returns a plan for the tapped position.
        if(plan != null){
            PlanDetailActivity.startActivityByUserTa(getActivity(), plan.getId(), plan.getView_url(), plan.getSubject());
        }
    }


    /**
     * The country/city flag and the user/official flag pick one of four PlanHtpUtil requests. For
     * example, a city id with the user flag calls getUserPlanListByCityId(mId, nextPageStartIndex,
     * 20). Every branch parses the result as DestPlan.
     */
    @Override
    protected HttpFrameParams getXListViewHttpParams(int nextPageStartIndex, int pageLimit) {
        if (mIsCountryId) {
            if (mIsUserPlanType) {//用户推荐-国家id
                return new HttpFrameParams(PlanHtpUtil.getUserPlanListByCountryId(mId, nextPageStartIndex, pageLimit),
                                           DestPlan.class);
            } else {//官方推荐-国家id
                return new HttpFrameParams(PlanHtpUtil.getEditorPlanListByCountryId(mId, nextPageStartIndex, pageLimit),
                                           DestPlan.class);
            }
        } else {
            if (mIsUserPlanType) {//用户推荐-city id
                return new HttpFrameParams(PlanHtpUtil.getUserPlanListByCityId(mId, nextPageStartIndex, pageLimit), DestPlan.class);
            } else {//官方推荐-city id
                return new HttpFrameParams(PlanHtpUtil.getEditorPlanListByCityId(mId, nextPageStartIndex, pageLimit),
                                           DestPlan.class);
            }
        }
    }


    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // The initial load reuses the paging builder with the current start index and limit. This
        // way, the first page and later pages are always requested the same way.
        return getXListViewHttpParams(getPageStartIndex(), getPageLimit());
    }

    public static DestPlanListFragment newInstance(Context context, String id, boolean isCountryId, boolean isUserPlan) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putBoolean("isCountryId", isCountryId);
        bundle.putBoolean("isUserPlan", isUserPlan);
        // The arguments go into a Bundle that initData reads back with the same keys. Renaming a
        // key in one place without the other silently falls back to the defaults.
        return (DestPlanListFragment) Fragment.instantiate(context,
                                                           DestPlanListFragment.class.getName(),
                                                           bundle);
    }
}
