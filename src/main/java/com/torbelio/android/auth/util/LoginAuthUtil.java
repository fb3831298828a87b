/*
 * Runs a one-tap phone-number login page from the gateway auth SDK, with other sign-in options
 * embedded in it. initOneKeyAuth must run first: it creates the shared static helper and checks
 * the environment, and a usable result starts number pre-fetching. getLoginToken then styles the
 * page, installs a token listener and shows the page. A returned token is exchanged for a user
 * through QyerUserManager, and the embedded buttons start SMS, account, WeChat, QQ or Weibo login.
 * Each successful login ends in loginSuccess, which stores the user and then either sends a
 * risk-flagged account to verification or opens the welcome screen and closes the page.
 */
package com.torbelio.android.auth.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixletro.utils.LogMgr;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.ixletro.utils.ViewUtil;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.nirvana.tools.core.ComponentSdkCore;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.activity.LoginFragmentActivity;
import com.torbelio.android.auth.activity.LoginThirdPartyAuthBindActivity;
import com.torbelio.android.auth.activity.VerifyAccountMainActivity;
import com.torbelio.android.auth.activity.WelcomeActivity;
import com.torbelio.android.auth.bean.User;
import com.torbelio.android.auth.manager.AccountListener;
import com.torbelio.android.auth.manager.QyerUserManager;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.sso.SSOListener;
import com.torbelio.android.auth.sso.qq.QQAuthActivity;
import com.torbelio.android.auth.sso.weibo.WBAuthActivity;
import com.torbelio.android.auth.sso.weixin.WXAuthActivty;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

public class LoginAuthUtil {

    /**
     * Static, so one helper is shared by every caller; it stays null until initOneKeyAuth runs,
     * which getLoginToken and accelerateLoginPage check for.
     */
    private static PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private static LoginAuthUtil defaultInstance;
    /**
     * Activity from the latest getLoginToken call; the embedded buttons, SSO callbacks and
     * loginSuccess all launch their screens from it.
     */
    private Activity mActivity;
    /**
     * Set in initOneKeyAuth and replaced in authLoginByWechat; loginBySSO and loginSuccess call it
     * directly, so initOneKeyAuth must have run before they are reached.
     */
    private QyerUserManager mUserManager;


    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static LoginAuthUtil getInstance() {
        if (defaultInstance == null) {
            synchronized (LoginAuthUtil.class) {
                if (defaultInstance == null) {
                    defaultInstance = new LoginAuthUtil();
                }
            }
        }
        return defaultInstance;
    }

    //初始化，检测环境是否可用
    public void initOneKeyAuth(Context context) {
        // This listener receives the result of checkEnvAvailable below. Only code 600024 marks the
        // environment usable; it sets the global flag and starts pre-fetching with a 5000 ms
        // timeout, and other success codes change nothing.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(context, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    if("600024".equals(tokenRet.getCode())){
                        AuthInfoConfig.IsAliEnvAvailable = true;
                        accelerateLoginPage(5000);
                        LogMgr.i("QYAuth.LoginAuthUtil.initOneKeyAuth.checkEnvAvailable", "终端认证环境可用：" + s);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String s) {
                // Clearing the flag lets other code pick a different verification method.
                AuthInfoConfig.IsAliEnvAvailable = false;
                LogMgr.e("QYAuth.LoginAuthUtil.initOneKeyAuth.checkEnvAvailable", "终端环境检查失败，请跳转到其他号码校验方式：" + s);
            }
        });
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(false);
        // The secret is set before the environment check so the check runs with credentials; its
        // result arrives in the listener above.
        mPhoneNumberAuthHelper.setAuthSDKInfo(AuthInfoConfig.getInstance().ALI_ONE_KEY_AUTH_SECRET);
        mPhoneNumberAuthHelper.checkEnvAvailable(2);
        mUserManager = QyerUserManager.getInstance(ComponentSdkCore.getApplicationContext());
    }

    //预取号
    private void accelerateLoginPage(int timeout) {
        // Returns quietly when initOneKeyAuth has not created the helper.
        if (mPhoneNumberAuthHelper == null) {
            return;
        }
        mPhoneNumberAuthHelper.accelerateLoginPage(timeout, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String accelerateSuccess) {
                LogMgr.e("预取号", "预取号成功: " + accelerateSuccess);
            }

            @Override
            public void onTokenFailed(String s, String s1) {
                LogMgr.e("预取号", "预取号失败：" + s1);
            }
        });
    }

    public void getLoginToken(final Activity activity, int timeout, final AuthInfoConfig.AuthTokenListener listener, final AccountListener authListener) {
        // Without initialization the caller gets a failure callback carrying an empty TokenRet,
        // and the page is never requested.
        if (null == mPhoneNumberAuthHelper) {
            LogMgr.e("请先初始化：initOneKeyAuth");
            if (listener != null)
                listener.onGetTokenFailed(new TokenRet());
            return;
        }
        mActivity = activity;
        // The page is configured before it is requested at the end of this method, and the
        // activity is kept for the button handlers.
        configLoginTokenPort(activity);
        // Success can fire more than once per session: 600001 when the page is shown, which is
        // only logged, and 600000 when a token arrives. Only 600000 notifies the caller, exchanges
        // the token and detaches the listener, so later callbacks are ignored.
        mPhoneNumberAuthHelper.setAuthListener(new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    if ("600001".equals(tokenRet.getCode())) {
                        LogMgr.i("授权啊", "唤起授权页成功：" + ret);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        LogMgr.i("授权啊", "获取token成功（请求服务器用token直接登录）：" + ret);
                        if (listener != null)
                            listener.onGetTokenSuccess();
                        getResultWithToken(activity, tokenRet.getToken(), authListener);
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                // On failure the parsed result goes to the caller; the page is then closed and the
                // listener detached even if parsing throws.
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    LogMgr.e("授权啊", "获取token失败（请使用其他登录方式）：" + ret);
                    TokenRet tokenRet = TokenRet.fromJson(ret);
                    listener.onGetTokenFailed(tokenRet);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mPhoneNumberAuthHelper.quitLoginPage();
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        });
        mPhoneNumberAuthHelper.getLoginToken(activity, timeout);
    }

    //通过token登录
    private void getResultWithToken(Activity activity, String token, final AccountListener listener) {
        // The loading indicator spans the token-to-user request. Both outcomes close the login
        // page and notify the caller's listener; on success loginSuccess runs first and may
        // already have closed it.
        QyerUserManager.getInstance(activity).loginByAuthToken(token, new AccountListener() {
            @Override
            public void onAccountTaskPre() {
                LoadingUtil.show(activity);
            }

            @Override
            public void onAccountTaskSuccess(Object object) {
                LoadingUtil.hide();
                LogMgr.e("登录成功");
                loginSuccess((User) object);
                listener.onAccountTaskSuccess(object);
                mPhoneNumberAuthHelper.quitLoginPage();
            }

            @Override
            public void onAccountTaskFailed(String message, int statusCode, SNSBean snsinfo) {
                LoadingUtil.hide();
                LogMgr.e("登录失败：" + message);
                listener.onAccountTaskFailed(message, statusCode, snsinfo);
                mPhoneNumberAuthHelper.quitLoginPage();
            }
        });
    }

    private void configLoginTokenPort(final Activity activity) {
        // Earlier registrations are removed first, so repeated getLoginToken calls do not add the
        // custom view twice.
        mPhoneNumberAuthHelper.removeAuthRegisterXmlConfig();
        mPhoneNumberAuthHelper.removeAuthRegisterViewConfig();
        // The registered view's own click callback is empty; clicks are handled by the listeners
        // that initDynamicView sets on its child views.
        mPhoneNumberAuthHelper.addAuthRegistViewConfig("switch_acc_tv", new AuthRegisterViewConfig.Builder()
                .setView(initDynamicView(activity))
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                    }
                }).build());
        // Android 8.0 (API 26) gets SCREEN_ORIENTATION_BEHIND; every other version is locked to
        // sensor portrait.
        int screenOrientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        mPhoneNumberAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonString) {
                // For click code 700002 the JSON payload carries isChecked; if it is false or
                // missing, a toast asks the user to accept the agreements.
                if (TextUtil.isEquals(code, "700002")) {
                    try {
                        JSONObject obj = new JSONObject(jsonString);
                        if (!obj.optBoolean("isChecked", false)) {
                            ToastUtil.showToast(R.string.toast_read_agree_privacy);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The checkbox starts unchecked and the SDK's own login-button toast is hidden, so the
        // 700002 handler above is what prompts the user.
        mPhoneNumberAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder().setStatusBarHidden(true)
                .setNavHidden(false).setNavColor(Color.TRANSPARENT)
                .setNavReturnHidden(false)
                .setNavReturnImgDrawable(activity.getDrawable(R.drawable.qyauth_ic_close_black))
                .setSloganHidden(true)
                .setLogBtnOffsetY(250)
                .setLogBtnTypeface(Typeface.DEFAULT_BOLD)
                .setLogBtnTextSizeDp(18)
                .setLogBtnHeight(43)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnBackgroundDrawable(activity.getDrawable(R.drawable.shape_bg_rect_green_corner22))
                .setAppPrivacyOne("《穷游网用户协议》", "https://static.example/open/mobile/user/user_agreement.html")
                .setAppPrivacyTwo("《穷游网隐私政策》", AuthInfoConfig.getInstance().clientPrivacyUrl)
                .setPrivacyConectTexts(new String[]{"和", "以及"})
                .setPrivacyBefore("我已阅读并同意")
                .setPrivacyEnd("，并授权穷游使用该穷游账号信息（如昵称、头像、收货地址）进行统一管理")
                .setAppPrivacyColor(Color.parseColor("#333333"), Color.parseColor("#00DC95"))
                .setPrivacyTextSizeDp(14)
                .setPrivacyState(false)
                .setCheckboxHidden(false)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")

                .setPrivacyOffsetY(410)
                .setCheckBoxHeight(18)
                .setCheckBoxWidth(18)
                .setCheckedImgDrawable(activity.getDrawable(R.drawable.qa_ic_be_checked_green))
                .setUncheckedImgDrawable(activity.getDrawable(R.drawable.qa_ic_not_checked_gray_circle))
                .setProtocolGravity(Gravity.LEFT)
                .setLogBtnToastHidden(true)
                .setSwitchAccHidden(true)
                .setScreenOrientation(screenOrientation)
                .create());
    }

    /**
     * One listener serves the buttons of the embedded view and dispatches on view id. SMS and
     * account always open the login screen; WeChat, QQ and Weibo first require the agreement
     * checkbox to be ticked, then record an analytics event and start their flow.
     */
    private View.OnClickListener customViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vId = v.getId();
            if (vId == R.id.tvLoginByMsg) {
                LoginFragmentActivity.startActivityByOthers(mActivity, "sms");
            } else if (vId == R.id.tvLoginByAccount) {
                LoginFragmentActivity.startActivityByOthers(mActivity, "account");
            } else if (vId == R.id.ibWeixin) {
                if (mPhoneNumberAuthHelper.queryCheckBoxIsChecked()) {
                    QyerAgent.onQyEvent("login_wechat");
                    authLoginByWechat();
                } else {
                    ToastUtil.showToast(R.string.toast_read_agree_privacy);
                }
            } else if (vId == R.id.ibQQ) {
                if (mPhoneNumberAuthHelper.queryCheckBoxIsChecked()) {
                    QyerAgent.onQyEvent("login_qq");
                    authLoginByQQ();
                } else {
                    ToastUtil.showToast(R.string.toast_read_agree_privacy);
                }
            } else if (vId == R.id.ibWeibo) {
                if (mPhoneNumberAuthHelper.queryCheckBoxIsChecked()) {
                    QyerAgent.onQyEvent("login_weibo");
                    WBAuthActivity.startActivity(mActivity, new SsoAuthListener());
                } else {
                    ToastUtil.showToast(R.string.toast_read_agree_privacy);
                }
            }
        }
    };


    /**
     * Each call inflates a fresh view, so visibility set here reflects the flags at the time the
     * page is configured.
     */
    private View initDynamicView(final Activity activity) {
        View dynamicView = View.inflate(activity, R.layout.act_login_one_key_auth, null);
        dynamicView.findViewById(R.id.tvLoginByMsg).setOnClickListener(customViewClickListener);
        dynamicView.findViewById(R.id.tvLoginByAccount).setOnClickListener(customViewClickListener);

        TextView tvHello = dynamicView.findViewById(R.id.tvHello);
        tvHello.setText(dynamicView.getResources().getString(R.string.fmt_login_hello, AuthInfoConfig.getInstance().APP_NAME));

        TextView ibWeixin = dynamicView.findViewById(R.id.ibWeixin);
        ibWeixin.setOnClickListener(customViewClickListener);
        TextView ibQQ = dynamicView.findViewById(R.id.ibQQ);
        ibQQ.setOnClickListener(customViewClickListener);
        TextView ibTaobao = dynamicView.findViewById(R.id.ibTaobao);
        ibTaobao.setOnClickListener(customViewClickListener);
        TextView ibWeibo = dynamicView.findViewById(R.id.ibWeibo);
        ibWeibo.setOnClickListener(customViewClickListener);

        // The global flag shows or hides the whole row of third-party buttons.
        if (!AuthInfoConfig.IsShowThirdLogin) {
            ViewUtil.goneView(dynamicView.findViewById(R.id.llThirdAuthDiv));
        } else {
            ViewUtil.showView(dynamicView.findViewById(R.id.llThirdAuthDiv));
        }

        // Matching is by substring, so a denied value of "qq,weibo" hides the QQ and Weibo buttons
        // and leaves WeChat and Taobao visible.
        if (mUserManager != null && TextUtil.isNotEmpty(mUserManager.getDeniedThirdPartyLogin())) {
            String denied = mUserManager.getDeniedThirdPartyLogin();
            if (denied.contains("qq")) {
                ViewUtil.goneView(ibQQ);
            }
            if (denied.contains("taobao")) {
                ViewUtil.goneView(ibTaobao);
            }
            if (denied.contains("weixin")) {
                ViewUtil.goneView(ibWeixin);
            }
            if (denied.contains("weibo")) {
                ViewUtil.goneView(ibWeibo);
            }
        }
        return dynamicView;
    }

    /**
     * Routes third-party results back into this login flow. On success the SNS info goes to
     * loginBySSO, and for the qq type the QQ SDK session is logged out afterwards; on failure the
     * error is shown and the QQ session is logged out whatever the service.
     */
    class SsoAuthListener implements SSOListener {

        @Override
        public void onSSOSuccess(SNSBean info) {
            loginBySSO(info);
            if (info.getSnsType().equals("qq")) {
                //退出QQ登录
                Tencent mTencent = Tencent.createInstance(AuthInfoConfig.getInstance().SNS_QQ_APPID, mActivity);
                mTencent.logout(mActivity);
            }
        }

        @Override
        public void onSSOFaild(int code, String errorStr) {
            ToastUtil.showToast(errorStr);
            //退出QQ登录
            Tencent mTencent = Tencent.createInstance(AuthInfoConfig.getInstance().SNS_QQ_APPID, mActivity);
            mTencent.logout(mActivity);
        }

        @Override
        public void onSSOCancel() {
            ToastUtil.showToast(R.string.weibosdk_demo_toast_auth_canceled);
        }
    }

    /**
     * The WeChat click is recorded in the user prefs, and the listener is set on WXAuthActivty
     * before the request is sent so the result reaches SsoAuthListener. The request asks for scope
     * snsapi_userinfo with state "qyer"; without the WeChat app installed only a toast is shown.
     */
    private void authLoginByWechat() {
        mUserManager = QyerUserManager.getInstance(mActivity);
        if (mUserManager != null && mUserManager.getUserPrefs() != null) {
            mUserManager.getUserPrefs().setClickWeixinLogin();
        }

        final String appid = AuthInfoConfig.getInstance().SNS_WX_APP_ID;
        IWXAPI mWXAPI = WXAPIFactory.createWXAPI(ComponentSdkCore.getApplicationContext(), appid, false);
        mWXAPI.registerApp(appid);
        if (mWXAPI.isWXAppInstalled()) {
            WXAuthActivty.setListener(new SsoAuthListener());
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "qyer";
            mWXAPI.sendReq(req);
        } else {
            ToastUtil.showToast("未安装微信");
        }
    }

    private void authLoginByQQ() {
        // Two toasts separate QQ being installed but not launchable from QQ being absent; only a
        // usable client opens the QQ auth screen.
        if (!ThirdUtil.isQQClientAvailable(mActivity)) {
            if (null != ThirdUtil.getInstalledQQPackage(mActivity)) {
                ToastUtil.showToast("检测到QQ应用但无法启动，请检查QQ版本是否支持");
            } else {
                ToastUtil.showToast("未安装手机QQ，请先安装QQ应用");
            }

        } else {
            QQAuthActivity.startActivity(mActivity, new SsoAuthListener());
        }
    }

    private void loginBySSO(SNSBean snsbean) {
        // The loading indicator spans the SSO login request. Status 246306 opens the third-party
        // binding screen with the returned SNS info; any other failure just shows the message.
        mUserManager.loginQyerBySSO(snsbean, new AccountListener() {
            @Override
            public void onAccountTaskPre() {
                LoadingUtil.show(mActivity);
            }

            @Override
            public void onAccountTaskSuccess(Object object) {
                LoadingUtil.hide();
                loginSuccess((User) object);
            }

            @Override
            public void onAccountTaskFailed(String message, int statusCode, SNSBean snsInfo) {
                LoadingUtil.hide();
                if (statusCode == 246306) {
                    //跳转第三方账号绑定页
                    LoginThirdPartyAuthBindActivity.startActivity(mActivity, snsInfo);
                } else {
                    ToastUtil.showToast(message);
                }
            }
        });
    }

    /**
     * The user is stored in both branches. A risk-flagged user goes to verification without
     * loginIn and the page stays open; any other user is logged in, greeted and the page is
     * closed. For an existing user named abc the title is "Hi，abc" followed by a new line and the
     * continue-journey text.
     */
    private void loginSuccess(User user) {
        mUserManager.setUser(user);
        if (user.isIsrisk()) {
            VerifyAccountMainActivity.startActivity(mActivity);
        } else {
            mUserManager.loginIn();
            String title = user.isNewuid() ? "Hi，穷游er\n一起开启新旅程" : "Hi，" + user.getUsername() + "\n继续旅程吧";
            WelcomeActivity.startActivity(mActivity, title);
            quitLoginPage();
        }
    }

    public void quitLoginPage() {
        // Does nothing when initOneKeyAuth has not run, so it can be called at any time.
        if (mPhoneNumberAuthHelper != null) mPhoneNumberAuthHelper.quitLoginPage();
    }

}
