/*
 * Lists a user's travel plans and lets the signed-in user delete their own. initData decides once
 * whether the shown user is the signed-in user. That choice picks which list parameters getRequest
 * sends and whether items get a long-press delete. A tapped plan opens in the plan app, or in a
 * web page when that app's activity cannot be found. A delete posts to the server and reloads the
 * list on success.
 */
package com.torbelio.android.jinnang.activity.user;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.ObjectRequest;
import com.ixletro.ui.adapter.OnItemClickListener;
import com.ixletro.ui.adapter.OnItemLongClickListener;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.bbs.UserProfileBaseRvFragment;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.adapter.plan.UserProfilePlanRvAdapter;
import com.torbelio.android.jinnang.bean.plan.UserPlan;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.PlanHtpUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class UserProfilePlanRvFragment extends UserProfileBaseRvFragment<List<UserPlan>> {

    private UserProfilePlanRvAdapter mAdapter;
    /**
     * Read only from the arguments, so the fragment must be created through newInstance or with an
     * equivalent bundle.
     */
    private String mUserId;
    /**
     * Fixed in initData. If the signed-in user changes later, this flag and the long-press handler
     * keep their original state until the fragment is recreated.
     */
    private boolean mIsUserSelf;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        launchRefreshOnly();
        // getRequest reads the page size through getPageLimit(), so requests it builds after this
        // call ask for 20 items per page.
        setPageLimit(20);
    }

    @Override
    protected void initData() {
        mUserId = getArguments().getString("userId");
        mIsUserSelf = QaApplication.getUserManager().getUserId().equals(mUserId);
    }

    @Override
    protected void initContentView() {
        getRecyclerView().setBackgroundResource(R.color.bg_gray_item);
        mAdapter = new UserProfilePlanRvAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener<UserPlan>() {
            @Override
            public void onItemClick(int position, View view, UserPlan userPlan) {
                // If the plan app cannot be found, the ActivityNotFoundException makes it fall
                // back to the plan's web page, titled with the planner name.
                try {
                    QaIntentUtil.getOpenPlanAppDoShowIntent(getActivity(), userPlan.getId(),
                            QaApplication.getUserManager().getUserId());

                } catch (ActivityNotFoundException e) {
                    showToast("没有安装行程助手App，正在体验网页版");
                    SubjectDetailActivity.startActivity(getActivity(), userPlan.getMapp_url(), userPlan.getPlanner_name(), "");
                    e.printStackTrace();
                }
            }
        });
        // The long-press delete is attached only on the signed-in user's own list; other users'
        // plans can only be opened.
        if (mIsUserSelf) {
            mAdapter.setOnItemLongClickListener(new OnItemLongClickListener<UserPlan>() {
                @Override
                public void onItemLongClick(int position, View view, final UserPlan userPlan) {
                    QaDialogUtil.getCommonDeleteDialog(getActivity(),
                            new QaBaseDialog.OnViewClickListener() {
                                @Override
                                public void onViewClick(QaBaseDialog qaBaseDialog, View view) {
                                    // The dialog is dismissed before the delete starts, so its
                                    // progress and result toasts are not shown behind an open
                                    // dialog.
                                    qaBaseDialog.dismiss();
                                    onUserPlanDelClick(userPlan);
                                }
                            }).show();
                }
            });
        }
        setAdapter(mAdapter);
        // Adds a 20dp spacer below the last item.
        addFooterView(ViewUtil.inflateSpaceViewBydp(20));
    }

    @Override
    protected ObjectRequest<List<UserPlan>> getRequest(int page, int per_page) {
        // The own-list request carries the user token; the other-user request sends only the user
        // id. Both send the page size from getPageLimit() rather than the per_page argument.
        if (mIsUserSelf) {
            return QyerReqFactory.newGet(HttpApi.URL_JOURNEY_PLAN_LIST, UserPlan.class,
                    PlanHtpUtil.getMyPlanList(mUserId, QaApplication.getUserManager().getUserToken(), "", page,
                            String.valueOf(getPageLimit())));
        } else {
            return QyerReqFactory.newGet(HttpApi.URL_JOURNEY_PLAN_LIST, UserPlan.class,
                    PlanHtpUtil.getOthersPlanList(mUserId, "", page, String.valueOf(getPageLimit())));
        }
    }

    private void onUserPlanDelClick(final UserPlan userPlan) {
        if (userPlan == null) {
            return;
        }
        // Stops with a no-network toast before any request is built.
        if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
            return;
        }
        QyerRequest<Object> request = QyerReqFactory.newPost(HttpApi.URL_JOURNEY_DEL_PLAN, Object.class,
                PlanHtpUtil.postDelPlan(QaApplication.getUserManager().getUserToken(), userPlan.getId()),
                PlanHtpUtil.getBaseHeader());

        // The "deleting" toast shows when the request is subscribed. On success the list is
        // reloaded only if the fragment is not finishing, because the request can complete after
        // the page has closed.
        JoyHttp.getLauncher().launchRefreshOnly(request).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                showToast(R.string.toast_delete_ing);
            }
        }).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                showToast(R.string.toast_delete_success);
                //有可能页面关闭了
                if (isFinishing()) {
                    return;
                }
                launchRefreshAndCache();

            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }

            @Override
            public void call(JoyError error) {
                super.call(error);

                // Cancelled requests end quietly; any other failure shows a delete-failed toast
                // after the base error handling.
                if (!error.isCancelCaused()) {
                    showToast(R.string.toast_common_delete_failed);
                }

            }
        });
    }

    /**
     * Packs the user id under the "userId" key that initData reads.
     */
    public static Fragment newInstance(Context context, String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        return Fragment.instantiate(context, UserProfilePlanRvFragment.class.getName(), args);
    }


}
