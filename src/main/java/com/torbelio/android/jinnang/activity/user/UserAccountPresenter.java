/*
 * Handles the taps on the account settings screen: each list-driven method looks up the entry of
 * its type in the list handed over by invalidateContent, then opens a page, starts a third-party
 * sign-in, or asks to unbind. Sign-in results flow through SSOListener callbacks into bindThird,
 * and confirmed unbinds into unBindThirdPost. Both send the request through QyerUserManager and
 * then refresh the owning UserAccountActivity after a fixed delay. Logout runs a confirm dialog, a
 * network check, then the user manager's loginOut, whose callbacks drive a progress dialog and
 * finish the activity on success. The list-driven methods do nothing until invalidateContent has
 * supplied a list.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.auth.manager.AccountListener;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.sso.SSOListener;
import com.torbelio.android.auth.sso.qq.QQAuthActivity;
import com.torbelio.android.auth.sso.taobao.TbAuth;
import com.torbelio.android.auth.sso.weibo.WBAuthActivity;
import com.torbelio.android.auth.sso.weixin.WXAuthActivty;
import com.torbelio.android.auth.util.ThirdUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity;
import com.torbelio.android.jinnang.bean.user.UserAccount;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;
import com.torbelio.android.jinnang.window.dialog.QaTextProgressDialog;
import com.torbelio.android.lib.util.QyerAgent;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.List;

public class UserAccountPresenter {
    /**
     * Account entries from the last invalidateContent call. Each entry's type string (phone,
     * email, password, qq, weibo, weixin, taobao) selects which handler acts on it, and its isBind
     * flag chooses bind versus unbind.
     */
    private List<UserAccount> mData;
    /**
     * Used as a Context and also cast to Activity and to UserAccountActivity, so it must be the
     * UserAccountActivity that owns this presenter or the sign-in, refresh and logout paths throw
     * ClassCastException.
     */
    private Context mContext;

    public UserAccountPresenter(Context context) {
        this.mContext = context;
    }

    /**
     * Opens each phone entry's server-supplied URL in a no-share web page and records the
     * oauth_relievebinding event; the entry's bound state is not consulted here.
     */
    public void bindPhone() {
        if (mData != null) {
            for (UserAccount userAccount : mData) {
                if ("phone".equals(userAccount.getType())) {
                    QyerAgent.onQyEvent("oauth_relievebinding");
                    SubjectDetailActivity.startActivityNoShare(mContext, userAccount.getUrl());
                }
            }
        }
    }

    /**
     * Uses the email entry's URL as the page for UserUpdatePwdActivity, like updatePassWord but
     * without an analytics event.
     */
    public void bindEmail() {
        if (mData != null) {
            for (UserAccount userAccount : mData) {
                if ("email".equals(userAccount.getType())) {
                    UserUpdatePwdActivity.startActivityNoShare(mContext, userAccount.getUrl());
                }
            }
        }
    }

    /**
     * A bound weibo entry goes to the unbind confirmation; otherwise the sign-in activity is
     * started and a successful result is passed to bindThird, while the cancel and failure
     * callbacks do nothing.
     */
    public void bindWeiBo() {
        if (mData != null) {
            for (UserAccount userAccount : mData) {
                if ("weibo".equals(userAccount.getType())) {
                    if (userAccount.isBind()) {
                        unBindThird(userAccount.getType());
                    } else {
                        WBAuthActivity.startActivity(((Activity) mContext), new SSOListener() {
                            @Override
                            public void onSSOSuccess(SNSBean snsBean) {
                                bindThird(snsBean);
                            }

                            @Override
                            public void onSSOCancel() {
                            }

                            @Override
                            public void onSSOFaild(int code, String errmsg) {
                            }
                        });

                    }
                }
            }
        }
    }

    /**
     * 绑定微信点击事件
     */
    public void bindWeiXin() {
        // Same bound/unbound split as weibo, but the unbound case goes through
        // startAuthorizeWeixinSSO because that sign-in starts with a request sent to the installed
        // app rather than an activity launched here.
        if (mData != null) {
            for (UserAccount userAccount : mData) {
                if ("weixin".equals(userAccount.getType())) {
                    if (userAccount.isBind()) {
                        unBindThird(userAccount.getType());
                    } else {
                        startAuthorizeWeixinSSO();
                    }
                }
            }
        }
    }

    public void bindTaoBao() {
        if (mData != null) {
            for (UserAccount userAccount : mData) {
                if ("taobao".equals(userAccount.getType())) {
                    // taobao only supports binding from this screen: an already bound entry shows
                    // the temporarily_un_support_unbind message instead of reaching unBindThird.
                    if (!userAccount.isBind()) {
                        bindTaobao();
                    } else {
                        ToastUtil.showToast(R.string.temporarily_un_support_unbind);
                    }
                }
            }
        }
    }

    /**
     * 启动微信授权
     */
    private void startAuthorizeWeixinSSO() {
        // The API object is created and registered with the configured app id before any other
        // call. The installed check comes first, so the request is only sent when the app can
        // receive it.
        IWXAPI iwxApi = WXAPIFactory.createWXAPI(mContext, AuthInfoConfig.getInstance().SNS_WX_APP_ID, false);
        iwxApi.registerApp(AuthInfoConfig.getInstance().SNS_WX_APP_ID);
        if (iwxApi.isWXAppInstalled()) {
            // The listener is stored statically on WXAuthActivty because the sign-in result
            // arrives later in that activity, not in this object. It has to be in place before
            // sendReq sends the request.
            WXAuthActivty.setListener(new SSOListener() {
                @Override
                public void onSSOSuccess(SNSBean snsBean) {
                    bindThird(snsBean);
                }

                @Override
                public void onSSOFaild(int code, String errmsg) {
                    ToastUtil.showToast(errmsg);
                }

                @Override
                public void onSSOCancel() {
                }
            });
            // snsapi_userinfo asks for the user profile scope; state is a fixed value sent with
            // the request and returned with the response.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "qyer";
            iwxApi.sendReq(req);
        } else {
            ToastUtil.showToast("未安装微信");
        }
    }

    /**
     * Starts the taobao sign-in without consulting the list; success is bound through bindThird
     * and failure shows the returned message.
     */
    public void bindTaobao() {
        TbAuth.getInstance().loginTaoBao(new SSOListener() {

            @Override
            public void onSSOSuccess(SNSBean snsBean) {
                bindThird(snsBean);
            }

            @Override
            public void onSSOFaild(int resultCode, String errmsg) {
                ToastUtil.show(errmsg);
            }

            @Override
            public void onSSOCancel() {

            }
        });
    }

    /**
     * 解绑
     *
     * @param type
     */
    private void unBindThird(final String type) {
        // Maps the type to the display name used in the confirmation prompt, for example weibo to
        // its Chinese name; a type outside the four cases leaves the name blank.
        String thirdName = "";
        switch (type) {
            case "qq":
                thirdName = "QQ";
                break;
            case "weibo":
                thirdName = "微博";
                break;
            case "taobao":
                thirdName = "淘宝";
                break;
            case "weixin":
                thirdName = "微信";
                break;
        }
        // The dialog is dismissed before unBindThirdPost, so it does not stay open while the
        // request and refresh run. type is final so the listener can capture it.
        QaDialogUtil.getConfirmDialog(mContext, "解除绑定" + thirdName + "？", new QaBaseDialog.OnViewClickListener() {
            @Override
            public void onViewClick(QaBaseDialog dialog, View v) {
                dialog.dismiss();
                unBindThirdPost(type);
            }
        }).show();
    }

    private void unBindThirdPost(String type) {
        // Token and user id come from the app-wide user manager, so the unbind applies to the
        // currently logged-in account.
        QyerUserManager.getInstance(mContext.getApplicationContext()).unBindThirdAuthAccount(QaApplication.getUserManager().getUserToken(), QaApplication.getUserManager().getUserId(), type);
        // new Handler() binds to the calling thread's Looper, here the main thread from a dialog
        // click. The refresh is not tied to any result of the request and simply runs 800 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((UserAccountActivity) mContext).refresh();
            }
        }, 800);
    }

    /**
     * 绑定第三方
     *
     * @param snsBean
     */
    private void bindThird(SNSBean snsBean) {
        // Called from every sign-in success callback. It sends the SNS result to be bound to the
        // current account, then schedules the same 800 ms refresh as unbinding.
        QyerUserManager.getInstance(mContext.getApplicationContext()).bindThirdAuthAccount(QaApplication.getUserManager().getUserToken(), QaApplication.getUserManager().getUserId(), snsBean);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((UserAccountActivity) mContext).refresh();
            }
        }, 800);
    }

    public void bindQQ() {
        // The client check runs before the list is read, so without the QQ client neither binding
        // nor unbinding is reachable. The Tencent instance is kept so its session can be logged
        // out once the sign-in ends.
        final Tencent tencent = Tencent.createInstance(AuthInfoConfig.getInstance().SNS_QQ_APPID, mContext);
        if (!ThirdUtil.isQQClientAvailable(mContext)) {
            ToastUtil.showToast("未安装手机QQ");
            return;
        }

        if (mData != null) {
            for (UserAccount userAccount : mData) {
                if ("qq".equals(userAccount.getType())) {
                    if (userAccount.isBind()) {
                        unBindThird(userAccount.getType());
                    } else {
                        QQAuthActivity.startActivity(((Activity) mContext), new SSOListener() {

                            @Override
                            public void onSSOSuccess(SNSBean bean) {
                                bindThird(bean);
                                // Logging out of the SDK after both success and failure clears its
                                // local session once the result has been used.
                                tencent.logout(mContext);
                            }

                            @Override
                            public void onSSOFaild(int resultCode, String errmsg) {
                                tencent.logout(mContext);
                            }

                            @Override
                            public void onSSOCancel() {

                            }
                        });
                    }
                }
            }
        }
    }

    public void logout() {
        onLogoutViewClick();
    }

    /**
     * Opens the password entry's URL in UserUpdatePwdActivity and records oauth_setpassword.
     */
    public void updatePassWord() {
        if (mData != null) {
            for (UserAccount userAccount : mData) {
                if ("password".equals(userAccount.getType())) {
                    QyerAgent.onQyEvent("oauth_setpassword");
                    UserUpdatePwdActivity.startActivityNoShare(mContext, userAccount.getUrl());
                }
            }
        }
    }

    /**
     * Stores the list reference as given. The bind and action methods read it on each tap, so
     * calling this with fresh data is how the presenter sees new bind states.
     */
    public void invalidateContent(List<UserAccount> mData) {
        this.mData = mData;
    }


    private QaTextProgressDialog mQaTextProgressDialog;

    /**
     * Checks the network first so no dialog appears offline. The confirm dialog is built once and
     * reused, and it is shown only when not already on screen, so repeated taps do not stack
     * dialogs.
     */
    private void onLogoutViewClick() {
        if (DeviceUtil.isNetworkDisable()) {
            ToastUtil.showToast(R.string.toast_common_no_network);
            return;
        }
        if (mLogoutConfirmDialog == null) {
            mLogoutConfirmDialog = QaDialogUtil.getConfirmDialog(mContext, R.string.confirm_logout, new QaBaseDialog.OnViewClickListener() {

                @Override
                public void onViewClick(QaBaseDialog dialog, View v) {
                    dialog.dismiss();
                    logoutUser();
                }
            });
            mLogoutConfirmDialog.setConfirmText(R.string.logout);
        }
        if (mLogoutConfirmDialog != null && !mLogoutConfirmDialog.isShowing()) {
            mLogoutConfirmDialog.show();
        }
    }

    QaConfirmDialog mLogoutConfirmDialog;

    private void logoutUser() {
        // The network is checked again because it can drop between showing the dialog and
        // confirming it.
        if (DeviceUtil.isNetworkDisable()) {
            ToastUtil.showToast(R.string.toast_common_no_network);
            return;
        }
        // onAccountTaskPre shows the progress dialog, and both outcomes dismiss it before doing
        // anything else.
        QaApplication.getUserManager().loginOut(new AccountListener() {
            @Override
            public void onAccountTaskPre() {
                showLogoutProgress();
            }

            @Override
            public void onAccountTaskSuccess(Object obj) {
                dismissLogoutProgress();
                // Local user state is cleared only after the logout call reports success; then the
                // account screen closes.
                QaApplication.getUserManager().userLogout();
                ((Activity) mContext).finish();
            }

            @Override
            public void onAccountTaskFailed(String errMsg, int errCode, SNSBean sns) {
                dismissLogoutProgress();
                // A blank or whitespace-only message falls back to the generic logout failure
                // text.
                if (TextUtil.isEmptyTrim(errMsg)) {
                    ToastUtil.showToast(R.string.toast_logout_faild);
                } else {
                    ToastUtil.showToast(errMsg);
                }
            }
        });
    }


    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    private void dismissLogoutProgress() {
        if (mLogoutProgressDialog != null && mLogoutProgressDialog.isShowing()) {
            mLogoutProgressDialog.dismiss();
        }
    }

    QaTextProgressDialog mLogoutProgressDialog;

    /**
     * Creates the dialog lazily on first use, sets the logging-out text on every call and shows
     * the dialog only if it is hidden.
     */
    private void showLogoutProgress() {
        if (mLogoutProgressDialog == null) {
            mLogoutProgressDialog = new QaTextProgressDialog(mContext);
            mLogoutProgressDialog.setContentText(R.string.doing_logout);
        }
        mLogoutProgressDialog.setContentText(R.string.doing_logout);
        if (!mLogoutProgressDialog.isShowing()) {
            mLogoutProgressDialog.show();
        }
    }


    /**
     * Builds a non-cancelable progress dialog with the logging-in text on first call and keeps it
     * in mQaTextProgressDialog.
     */
    private void initProgressDialog() {
        if (mQaTextProgressDialog == null) {
            mQaTextProgressDialog = new QaTextProgressDialog(mContext);
            mQaTextProgressDialog.setContentText(R.string.logining);
            mQaTextProgressDialog.setCancelable(false);
        }

    }

    /**
     * Acts only when the list has a phone entry: it records oauth_cancel and opens a fixed
     * unsubscribe page rather than an entry's URL.
     */
    public void cancelAccount() {
        if (mData != null) {
            for (UserAccount userAccount : mData) {
                if ("phone".equals(userAccount.getType())) {
                    QyerAgent.onQyEvent("oauth_cancel");
                    SubjectDetailActivity.startActivityNoShare(mContext, "https://account.example/unsubscribe/index");
                }

            }
        }
    }
}
