/*
 * Shows one user's travel plans, either the signed-in user's own or another user's, as chosen by
 * the "isUserSelf" extra that the static start methods put into the intent. After the list layout
 * is set, own lists load with launchCacheAndRefresh and other users' lists with launchRefreshOnly.
 * getRequest posts the user id to the plan-list URL, and for own lists it also sends the user
 * token. Own lists also get a create button in the title and a long-press delete, which posts a
 * delete request and reloads the list on success. Tapping an item opens PlanDetailActivity in the
 * matching self or other-user mode.
 */
package com.torbelio.android.jinnang.activity.plan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.adapter.OnItemViewLongClickListener;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.adapter.plan.UserPlanAdapter;
import com.torbelio.android.jinnang.bean.plan.UserPlan;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.PlanHtpUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class UserPlanListActivity extends QaHttpFrameLvActivity<List<UserPlan>> implements QaDimenConstant {

    /** 用户id */
    private String          mUserId;
    /** 是不是查看自己的计划列表 */
    private boolean         mIsUserSelf;

    /**
     * Created in initContentView; the click and long-click handlers read plans back from it by
     * list position.
     */
    private UserPlanAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentListView();
        executeFrameByUserSelf();
    }

    @Override
    protected void initData() {
        mUserId = TextUtil.filterNull(getIntent().getStringExtra("userId"));
        // getBooleanExtra falls back to false, so a launch without this extra shows the other-user
        // view with no create or delete actions.
        mIsUserSelf = getIntent().getBooleanExtra("isUserSelf", false);
    }

    @Override
    protected void initTitleView() {
        // The own-list title text is chosen when mIsUserSelf is true and the other-user text
        // otherwise, so the title depends on initData having run first.
        if (mIsUserSelf) {
            addTitleMiddleTextViewWithBack(R.string.user_plan_wo);
        } else {
            addTitleMiddleTextViewWithBack(R.string.user_plan_ta);
        }
        if (mIsUserSelf) {
            addTitleRightImageView(R.drawable.ic_plan_add, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUserPlanCreateClick();
                }
            });
        }
    }

    @Override
    protected void initContentView() {
        mAdapter = new UserPlanAdapter();
        // The spacer footer is added before setAdapter, which ListView required before API 19.
        getListView().addFooterView(ViewUtil.inflateSpaceViewBypx(DensityUtil.dip2px(16)));
        getListView().setAdapter(mAdapter);
        mAdapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View clickView) {
                UserPlanListActivity.this.onItemViewClick(position);
            }
        });
        // Long-press, and with it deletion, is wired only for the user's own plans, so other
        // users' plans can't be deleted from this screen.
        if (mIsUserSelf) {
            mAdapter.setOnItemViewLongClickListener(new OnItemViewLongClickListener() {
                @Override
                public void onItemViewLongClick(int position, View clickView) {
                    UserPlanListActivity.this.onItemViewLongClick(position);
                }
            });
        }
    }

    /**
     * Relies on mIsUserSelf having been read from the intent already, because the flag picks
     * between the cached-then-network and the network-only launch.
     */
    private void executeFrameByUserSelf() {
        if (mIsUserSelf)
            launchCacheAndRefresh();
        else
            launchRefreshOnly();
    }

    @Override
    protected Request<List<UserPlan>> getRequest() {
        // Both branches post to the same URL and parse UserPlan; only the own-list parameters
        // include the user token, and both pass the same fixed extra arguments "", 1 and "20000".
        return mIsUserSelf ? QyerReqFactory.newPost(HttpApi.URL_JOURNEY_PLAN_LIST, UserPlan.class, PlanHtpUtil.getMyPlanList(mUserId, QaApplication.getUserManager().getUserToken(), "", 1, "20000")) : QyerReqFactory
                .newPost(HttpApi.URL_JOURNEY_PLAN_LIST, UserPlan.class, PlanHtpUtil.getOthersPlanList(mUserId, "", 1, "20000"));
    }

    /**
     * 创建一个新的个人计划
     */
    private void onUserPlanCreateClick() {
        // Creating a plan happens in the separate app "com.torbelio.android.plan"; without it
        // installed, the user is offered an install dialog instead.
        if (DeviceUtil.hasApp("com.torbelio.android.plan")) {
            // The create intent carries the signed-in user's id from the user manager, not
            // mUserId, although the two match whenever this button exists.
            QaDialogUtil.getPlanOpenDialog(this, R.string.open_plan_to_new, QaIntentUtil.getPlanCreateActivityIntent(this, QaApplication.getUserManager().getUserId())).show();
        } else {
            QaDialogUtil.getPlanInstallDialog(this).show();
        }
    }

    private void onItemViewClick(int position) {
        // getItem may return null, for example for a position outside the adapter data, and a null
        // item is ignored.
        final UserPlan item = mAdapter.getItem(position);
        if (item != null) {
            if (mIsUserSelf)
                PlanDetailActivity.startActivityByUserSelf(UserPlanListActivity.this, item.getId(), item.getMapp_url(), item.getPlanner_name());
            else
                PlanDetailActivity.startActivityByUserTa(UserPlanListActivity.this, item.getId(), item.getMapp_url(), item.getPlanner_name());
        }
    }

    /**
     * 长点该计划列表项
     */
    private void onItemViewLongClick(final int position) {
        // position is captured when the user long-presses; the plan is looked up again from the
        // adapter only when the delete is confirmed.
        QaDialogUtil.getCommonDeleteDialog(this, new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                dialog.dismiss();
                // The dialog is dismissed before the request starts; a null plan from getItem is
                // handled by the check in onUserPlanDelClick.
                onUserPlanDelClick(mAdapter.getItem(position));
            }
        }).show();
    }

    /**
     * 点击了删除按钮
     */
    private void onUserPlanDelClick(final UserPlan plan) {
        // A null plan does nothing, and with no network the user gets a toast and no request is
        // sent.
        if (plan != null) {
            if (DeviceUtil.isNetworkDisable()) {
                showToast(R.string.toast_common_no_network);
            } else {
                // The delete post sends the user token and the plan id with the base header and
                // expects no typed result.
                QyerRequest<Object> request = QyerReqFactory.newPost(HttpApi.URL_JOURNEY_DEL_PLAN, Object.class, PlanHtpUtil.postDelPlan(QaApplication.getUserManager().getUserToken(), plan.getId()), PlanHtpUtil
                        .getBaseHeader());
                // doOnSubscribe shows the "deleting" toast when the request is subscribed, before
                // any response arrives.
                JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showToast(R.string.toast_delete_ing);
                    }
                }).subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        showToast(R.string.toast_delete_success);
                        // Reloading is skipped once the activity is finishing, so a late response
                        // doesn't refresh a closing screen.
                        if (!isFinishing()) {
                            // 删除成功刷新一次
                            launchRefreshAndCache();
                        }
                    }
                }, new QyerErrorAction() {

                    // Throwable errors only get QyerErrorAction's default handling and show no
                    // toast of their own.
                    @Override
                    public void call(Throwable t) {
                        super.call(t);
                    }

                    @Override
                    public void call(JoyError error) {
                        // super.call runs first; a cancelled request skips the failure toast, so
                        // the user sees it only for real failures.
                        super.call(error);
                        // 判断是网络的取消操作
                        if (!error.isCancelCaused())
                            showToast(R.string.toast_common_delete_failed);
                    }
                });
            }
        }
    }


    public static void startActivityByUserSelf(Activity act, String uid) {
        startUserPlanListActivity(act, uid, true);
    }

    public static void startActivityByUserTa(Activity act, String uid) {
        startUserPlanListActivity(act, uid, false);
    }

    /**
     * The "userId" and "isUserSelf" keys must match those read in initData; uid is passed as
     * given, and initData filters it.
     */
    private static void startUserPlanListActivity(Activity act, String uid, boolean isUserSelf) {
        Intent intent = new Intent();
        intent.setClass(act, UserPlanListActivity.class);
        intent.putExtra("userId", uid);
        intent.putExtra("isUserSelf", isUserSelf);
        act.startActivity(intent);
    }
}
