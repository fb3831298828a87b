/*
 * Lists the signed-in user's own plans that relate to a city, and lets the user open, delete or
 * create one. The server returns the city's plans and other plans separately. composeList merges
 * them into one list with section title rows, and invalidateContent passes that list to the
 * adapter. On create, cached content is shown and then refreshed. A successful delete triggers
 * another refresh. The add button either offers to open the separate plan app to create a plan, or
 * prompts the user to install it.
 */
package com.torbelio.android.jinnang.activity.plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.adapter.plan.UserPlanOnWayAdapter;
import com.torbelio.android.jinnang.bean.plan.UserOnWayPlan;
import com.torbelio.android.jinnang.bean.plan.UserOnWayPlanInfo;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.PlanHtpUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人-旅途中的行程列表
 */
public class UserPlanListForOnWayActivity extends QaHttpFrameLvActivity<UserOnWayPlanInfo> implements QaDimenConstant{

    private UserPlanOnWayAdapter mAdapter;
    private String mCityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        // Any cached result is shown first, then a network refresh replaces it.
        executeFrameCacheAndRefresh();
    }

    @Override
    protected void initData() {
        // getExtras() is dereferenced directly, so the intent must carry extras. startActivity
        // ensures this by always putting cityId.
        mCityId = TextUtil.filterNull(getIntent().getExtras().getString("cityId"));
    }

    @Override
    protected void initTitleView() {
        addTitleMiddleTextViewWithBack(R.string.user_plan_wo);
        addTitleRightImageView(R.drawable.ic_plan_add, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                onUserPlanCreateClick();
            }
        });
    }

    @Override
    protected void initContentView() {
        mAdapter = new UserPlanOnWayAdapter();
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                onPlanItemViewClick(position);
            }
        });
        mAdapter.setOnItemViewLongClickListener(new OnItemViewLongClickListener() {
            @Override
            public void onItemViewLongClick(int position, View clickView) {
                onPlanItemViewLongClick(position);
            }
        });
    }

    @Override
    protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
        // The user manager's current user is dereferenced for its access token, so this screen
        // needs a logged-in user.
        return new HttpFrameParams(PlanHtpUtil.getOnWayPlanList(mCityId, QaApplication.getUserManager().getUser().getAccessToken()),
                                   UserOnWayPlanInfo.class);
    }

    @Override
    protected boolean invalidateContent(UserOnWayPlanInfo result) {
        getListView().addFooterView(ViewUtil.inflateSpaceViewBypx(DP_16_PX));
        mAdapter.setData(composeList(result));
        getListView().setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        // When the merged list is empty, this returns false, so the frame can treat the result as
        // having no content.
        return !mAdapter.isEmpty();
    }



    private void onUserPlanCreateClick() {
        // The create flow depends on whether the app with this package name is installed. If it
        // is, a dialog offers an intent that creates a plan for the current user id. If not, the
        // install dialog is shown instead.
        if (DeviceUtil.hasApp("com.torbelio.android.plan")) {
            QaDialogUtil
                .getPlanOpenDialog(this,
                                   R.string.open_plan_to_new,
                                   QaIntentUtil.getPlanCreateActivityIntent(this, QaApplication.getUserManager().getUserId()))
                .show();
        } else {
            QaDialogUtil.getPlanInstallDialog(this).show();
        }
    }

    private void onPlanItemViewClick(int position) {
        UserOnWayPlan plan = mAdapter.getItem(position);
        if(plan != null){
            PlanDetailActivity.startActivityByUserSelf(this, plan.getId(), plan.getUrl(), plan.getTitle());
        }
    }

    /**
     * Position is final so the dialog callback can read it. The plan is looked up in the adapter
     * only when the user confirms, after the dialog is dismissed.
     */
    private void onPlanItemViewLongClick(final int position){
        QaDialogUtil.getCommonDeleteDialog(this, new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                dialog.dismiss();
                onUserPlanDelClick(mAdapter.getItem(position));
            }
        }).show();
    }

    private void onUserPlanDelClick(UserOnWayPlan plan) {
        if (null != plan) {
            // When the network is off, only a toast is shown and no request is sent.
            if (DeviceUtil.isNetworkDisable()) {
                showToast(R.string.toast_common_no_network);
            } else {
                // The delete is posted with the user's token and the plan id. The parsed body is
                // ignored and only success or failure matters.
                executeHttpTask(0,
                                PlanHtpUtil.getBasePostParams(HttpApi.URL_JOURNEY_DEL_PLAN)
                                        .addParam("oauth_token", QaApplication.getUserManager().getUserToken()).addParam("id", plan.getId()),
                                new QyerJsonListener<Object>(Object.class) {
                                    @Override
                                    public void onTaskPre() {
                                        showToast(R.string.toast_delete_ing);
                                    }

                                    @Override
                                    public void onTaskResult(Object result) {
                                        showToast(R.string.toast_delete_success);
                                        // Reload only while the activity is still alive, so a
                                        // result that arrives after the user leaves does not start
                                        // a refresh.
                                        if (!isFinishing()) {
                                            executeFrameRefresh();
                                        }
                                    }

                                    @Override
                                    public void onTaskFailed(int failedCode, String msg) {
                                        showToast(R.string.toast_common_delete_failed);
                                    }
                                });
            }
        }
    }




    /**
     * Titles appear only when both groups have plans. For example, 2 city plans and 3 others give
     * 7 rows: a city title, 2 plans, an "other" title, and 3 plans. 2 city plans and 0 others give
     * just the 2 plans. 0 city plans and 3 others give 3 plans with no title, because the list is
     * still empty when the others are added.
     */
    private List<UserOnWayPlan> composeList(UserOnWayPlanInfo result) {
        List<UserOnWayPlan> planUnionList = new ArrayList<UserOnWayPlan>();
        int citySize = CollectionUtil.size(result.getCity_plans());
        int otherSize = CollectionUtil.size(result.getOther_plans());
        String cityName = result.getCity_name();

        if (citySize > 0) {
            if (otherSize > 0) {
                planUnionList.add(UserOnWayPlan.newTypeTitleInstance(getString(R.string.fmt_user_plan_related, cityName)));
            }
            planUnionList.addAll(result.getCity_plans());
        }
        if (otherSize > 0) {
            if (!CollectionUtil.isEmpty(planUnionList)) {
                planUnionList.add(UserOnWayPlan.newTypeTitleInstance(getString(R.string.other_plan)));
            }
            planUnionList.addAll(result.getOther_plans());
        }
        return planUnionList;
    }

    public static void startActivity(Context context, String cityId) {
        Intent it = new Intent();
        it.setClass(context, UserPlanListForOnWayActivity.class);
        // The "cityId" key must match the one initData reads.
        it.putExtra("cityId", cityId);
        context.startActivity(it);
    }

}
