/*
 * Shows another user's profile page. onCreate starts one profile request, built by getRequest from
 * the intent's "id" and "isUserId" extras. When the UserProfile arrives, invalidateContent stores
 * it and pushes it into the title, header and footer widgets. Taps from both widgets come back
 * through onWidgetViewClick, which either opens a sub-page for the loaded user id or starts the
 * follow/unfollow flow. A follow or unfollow sends a separate request, and its result updates the
 * stored profile's follow status and the header together, using the status values 1, 2 and 4 set
 * below.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.rentalor.plugin.ExBaseWidget;
import com.rentalor.util.DeviceUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.activity.bbs.UserArticleActivity;
import com.torbelio.android.jinnang.activity.bbs.ask.UserAskActivity;
import com.torbelio.android.jinnang.activity.bbs.partner.UserPartnerActivity;
import com.torbelio.android.jinnang.activity.onway.ChatSessionActivityNew;
import com.torbelio.android.jinnang.activity.plan.UserPlanListActivity;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.user.FollowResult;
import com.torbelio.android.jinnang.bean.user.UserProfile;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.jinnang.httptask.UserHtpUtil;
import com.torbelio.android.jinnang.manager.user.User;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.widget.CoverTitleWidget;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.Map;

import rx.functions.Action1;

@Deprecated
public class UserDetailTaActivity extends QaHttpFrameVActivity<UserProfile> implements ExBaseWidget.OnWidgetViewClickListener {

    /**
     * Tags passed through executeFollowHttpTask so that the shared success and error callbacks
     * know whether a follow or an unfollow request finished.
     */
    private final int HTTP_TASK_WHAT_FOLLOW_TA = 1;
    private final int HTTP_TASK_WHAT_FOLLOW_CANCEL = 2;

    private CoverTitleWidget mTitleWidget;
    /**
     * Holds the most recent follow or unfollow request; its tag is checked so that a tap during a
     * running request is ignored.
     */
    private QyerRequest<FollowResult> mFollowRequest;
    /**
     * Built on first use by showCancelFollowDialog and reused on later taps.
     */
    private Dialog mCancelDialog;

    /**
     * Null until the first profile load. After that, the follow handlers change its follow status
     * locally so that it matches the header.
     */
    private UserProfile mUserDetail;
    private userDetailTaCoverHeaderWidget mHeaderWidget;
    private UserDetailTaFooterWidget mFooterWidget;

    /**
     * Opens the user profile page for the given user id.
     */
    public static void startActivity(Activity activity, String userId) {
        Intent intent = new Intent();
        // This user-id entry opens UserProfileActivity, not this class; only the im-id entry below
        // lands here.
        intent.setClass(activity, UserProfileActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("isUserId", true);
        activity.startActivity(intent);
    }

    /**
     * Opens the own detail page if the im id is the current user's, otherwise this page.
     */
    public static void startActivityByImId(Activity activity, String imId) {
        // If the im id belongs to the signed-in user, that user's own detail page opens instead of
        // this one.
        if (QaApplication.getUserManager().getImUserId().equals(imId)) {
            UserDetailActivity.startActivity(activity);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(activity, UserDetailTaActivity.class);
        intent.putExtra("id", imId);
        // With isUserId set to false, getRequest sends the "id" extra as an im id rather than a
        // user id.
        intent.putExtra("isUserId", false);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_detail_ta);
        // Starts the page's load. The request comes from getRequest and the result is handed to
        // invalidateContent.
        launchRefreshOnly();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void initTitleView() {
        // The title starts with a fixed string and is replaced by the username once the profile
        // loads.
        mTitleWidget = new CoverTitleWidget(this, addTitleMiddleTextViewWithBack(R.string.user_detail_ta));
        addTitleRightImageView(R.drawable.ic_send_msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send-message icon in the title bar opens a chat with this user, or the login
                // page.
                startPrivateMsgActivity();
            }
        });
    }

    @Override
    protected void initContentView() {
        mHeaderWidget = new userDetailTaCoverHeaderWidget(this);
        mHeaderWidget.setOnWidgetViewClickListener(this);
        mFooterWidget = new UserDetailTaFooterWidget(this, findViewById(R.id.rlFooter));
        mFooterWidget.setOnWidgetViewClickListener(this);
        LinearLayout layout = (LinearLayout) findViewById(R.id.ll_content);
        // Index 0 places the header above every child the layout already has.
        layout.addView(mHeaderWidget.getContentView(), 0);
    }

    @Override
    protected Request<UserProfile> getRequest() {
        // The extra defaults to true, so an intent without "isUserId" is treated as carrying a
        // user id.
        return QyerReqFactory.newGet(HttpApi.URL_USER_PROFILE, UserProfile.class, SearchHttpUtil
                .getUserProfileTaByUserIdParams(getIntent().getStringExtra("id"), QaApplication
                        .getUserManager().getUserToken(), getIntent().getBooleanExtra("isUserId", true)));
    }

    @Override
    protected boolean invalidateContent(UserProfile result) {
        mUserDetail = result;
        mTitleWidget.setText(result.getUsername());
        mHeaderWidget.invalidate(result);
        mFooterWidget.invalidate(result);
        return true;
    }

    @Override
    public void onWidgetViewClick(View v) {
        // Every branch below needs the loaded profile, so taps made before the first load are
        // dropped.
        if (mUserDetail == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.vUserMapClicker:// 足迹地图
                // The map area and the "been" text both open the same been page for this user.
                UserBeenActivity.startActivityByTA(this, mUserDetail.getUser_id());
                break;
            case R.id.tvUserBeen:// 去过的国家和城市
                UserBeenActivity.startActivityByTA(this, mUserDetail.getUser_id());
                break;
            case R.id.tvUserWant:// 想去的国家和城市
                UserWantActivity.startActivityByTA(this, mUserDetail.getUser_id());
                break;
            case R.id.tvUserPlan:// 他的计划
                UserPlanListActivity.startActivityByUserTa(this, mUserDetail.getUser_id());
                break;
            case R.id.tvUserTrip:// 他的游记
                UserArticleActivity.startActivityByUserTa(this, mUserDetail.getUser_id());
                break;
            case R.id.tvUserAsk:// 他的问答
                UserAskActivity.startActivityByUserTa(this, mUserDetail.getUser_id());
                break;
            case R.id.tvUserPartner:// 他的约伴
                UserPartnerActivity.startActivityByUserTa(this, mUserDetail.getUser_id());
                break;
            case R.id.im_focus: {
                onFollowActionViewClick();
                break;
            }
        }
    }

    private void startPrivateMsgActivity() {
        User user = QaApplication.getUserManager().getUser();
        // A guest is sent to login and must tap again afterwards. A signed-in tap does nothing
        // until the profile has loaded.
        if (user.isLogin()) {
            if (null == mUserDetail) {
                return;
            }

            ChatSessionActivityNew.startActivity(this, mUserDetail.getUser_id(), mUserDetail.getUsername(), mUserDetail
                    .getAuthor_info().getType(), 0, null);
        } else {
            LoginActivity.startActivity(this);
        }
    }

    /**
     * 关注或取消关注
     */
    private void onFollowActionViewClick() {
        // Checks run in order: login, then a still-running follow request (ignored silently), then
        // network, then the current status. A guest goes to login with request code 0.
        if (!QaApplication.getUserManager().isLogin()) {// 没有登录
            LoginActivity.startLoginActivityForResult(this, 0);

        } else if (mFollowRequest != null && JoyHttp.isRequestLaunched(mFollowRequest.getTag())) {
            // 请求中
        } else if (DeviceUtil.isNetworkDisable()) {
            showToast(R.string.toast_common_no_network);
        } else {
            // Status 1 means not followed, so the follow is sent at once. Any other status asks
            // for confirmation before unfollowing.
            if (mUserDetail.getFollowStatus() == 1) {// 未关注
                executeFollowHttpTask(HTTP_TASK_WHAT_FOLLOW_TA, UserHtpUtil.URL_USER_FOLLOW, UserHtpUtil
                        .getFollowTaParams(mUserDetail.getUser_id(), QaApplication.getUserManager().getUserToken()),
                        UserHtpUtil.getBaseHeader());
            } else {
                showCancelFollowDialog();
            }
        }
    }

    private void executeFollowHttpTask(final int what, String url, Map<String, String> params, Map<String,
            String> header) {
        // Assigned before launch so that onFollowActionViewClick's in-flight check sees this
        // request's tag.
        mFollowRequest = QyerReqFactory.newGet(url, FollowResult.class, params, header);
        JoyHttp.getLauncher().launchRefreshOnly(mFollowRequest).subscribe(new Action1<FollowResult>() {
            @Override
            public void call(FollowResult followResult) {
                // The captured what selects which success handler reads the result.
                if (what == HTTP_TASK_WHAT_FOLLOW_TA) {
                    invalidateFollowSuccess(followResult);
                } else if (what == HTTP_TASK_WHAT_FOLLOW_CANCEL) {
                    invalidateCancelFollowSuccess(followResult);
                }
            }
        }, new QyerErrorAction() {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }

            @Override
            public void call(JoyError joyError) {
                super.call(joyError);
                // Only JoyError failures restore the follow state. A cancel-caused error restores
                // it without a toast, while a plain Throwable goes only to the base action.
                errorProcess(what, joyError.isCancelCaused());
            }
        });
    }

    private void invalidateFollowSuccess(FollowResult result) {
        if (result.isResult()) {
            // A mutual follow is stored as 4 and a one-way follow as 2, in both the bean and the
            // header.
            if (result.isEachOther()) {// 互相关注
                mUserDetail.setFollowStatusInt(4);
                mHeaderWidget.setFollowState(4);
            } else {// 已关注
                mUserDetail.setFollowStatusInt(2);
                mHeaderWidget.setFollowState(2);
            }
            showToast(R.string.toast_follow_success);
        } else {
            // A response whose result is false is handled like a failed follow, with the failure
            // toast.
            errorProcess(HTTP_TASK_WHAT_FOLLOW_TA, false);
        }
    }

    private void invalidateCancelFollowSuccess(FollowResult result) {
        if (result.isResult()) {// 取消成功
            mUserDetail.setFollowStatusInt(1);
            mHeaderWidget.setFollowState(1);
            showToast(R.string.toast_follow_cancel_success);
        } else {// 取消失败
            errorProcess(HTTP_TASK_WHAT_FOLLOW_CANCEL, false);
        }
    }

    private void errorProcess(int what, boolean isCancel) {
        if (what == HTTP_TASK_WHAT_FOLLOW_TA) {
            // A failed follow puts both the header and the bean back to 1, not followed.
            mHeaderWidget.setFollowState(1);
            mUserDetail.setFollowStatusInt(1);
            if (!isCancel) {
                showToast(R.string.toast_follow_failed);
            }
        } else if (what == HTTP_TASK_WHAT_FOLLOW_CANCEL) {
            // A failed unfollow leaves the status unchanged, and the current value of 2 or 4 is
            // written back to the header. Any other value leaves the header as it is.
            if (mUserDetail.getFollowStatus() == 2) {
                mUserDetail.setFollowStatusInt(2);
                mHeaderWidget.setFollowState(2);
            } else if (mUserDetail.getFollowStatus() == 4) {
                mUserDetail.setFollowStatusInt(4);
                mHeaderWidget.setFollowState(4);
            }
            if (!isCancel) {
                showToast(R.string.toast_follow_cancel_failed);
            }
        }
    }

    /**
     * 显示取消关注对话框
     */
    private void showCancelFollowDialog() {
        // The listener reads mUserDetail when the button is clicked, not when the dialog is built,
        // so the reused dialog always acts on the current profile.
        if (mCancelDialog == null) {
            mCancelDialog = QaDialogUtil.getConfirmDialog(this, R.string.cancel_user_follow, new QaBaseDialog.OnViewClickListener() {
                @Override
                public void onViewClick(QaBaseDialog dialog, View view) {
                    dialog.dismiss();
                    executeFollowHttpTask(HTTP_TASK_WHAT_FOLLOW_CANCEL, UserHtpUtil.URL_USER_UNFOLLOW, UserHtpUtil
                            .getCancelFollowTaParams(mUserDetail.getUser_id(), QaApplication.getUserManager()
                                    .getUserToken()), UserHtpUtil.getBaseHeader());
                }
            });
        }
        // The isShowing check keeps repeated taps from showing the same dialog twice.
        if ((mCancelDialog != null) && !mCancelDialog.isShowing()) {
            mCancelDialog.show();
        }
    }
}
