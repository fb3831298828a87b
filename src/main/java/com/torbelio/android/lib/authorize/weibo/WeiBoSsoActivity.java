/*
 * Runs Weibo SSO authorization inside a short-lived activity and reports the outcome to a
 * statically registered AuthorizeListener. startActivity passes app key, redirect URL, scope and a
 * caller uuid as extras; onCreate reads them, installs the SDK and starts SsoHandler.authorize,
 * whose result returns through onActivityResult. A valid token puts token and uid into an SNSBean,
 * then a user-info query adds the name before code 1000 is reported; each failure path reports
 * -1003. A result only reaches the listener when setListener was given the same uuid passed to
 * startActivity, and finish clears that registration.
 */
package com.torbelio.android.lib.authorize.weibo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.rentalor.util.TextUtil;
import com.torbelio.android.lib.activity.QyerActivity;
import com.torbelio.android.lib.authorize.AuthorizeListener;
import com.torbelio.android.lib.authorize.SNSBean;
import com.torbelio.android.lib.authorize.weibo.api.User;
import com.torbelio.android.lib.authorize.weibo.api.UsersAPI;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.utils.LogUtil;

public class WeiBoSsoActivity extends QyerActivity {

    private Oauth2AccessToken             mAccessToken;

    protected static final String         EXTRA_KEY_STRING_APP_KEY     = "appKey";
    protected static final String         EXTRA_KEY_STRING_REDIRECT_URL= "redirectUrl";
    protected static final String         EXTRA_KEY_STRING_APP_SCOPE   = "scope";
    protected static final String         EXTRA_KEY_STRING_UUID        = "uuid";
    private AuthInfo                      mAuthInfo;

    private SsoHandler                    mSsoHandler;
    /**
     * Static, so one registration is shared by every instance; empty until setListener runs.
     */
    private static String                 sListenerUUID                = "";
    private static AuthorizeListener      sAuthorizeListener;
    private String                        mUUID;
    /**
     * Result object sent to the listener: created with type sina, then filled with token, uid and
     * finally the user name as the flow advances.
     */
    private SNSBean                       snsBean;

    private UsersAPI                      mUsersAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
    };

    @Override
    protected void initData() {
        mUUID = getIntent().getStringExtra(EXTRA_KEY_STRING_UUID);
        InitWbSSO();
    }

    @Override
    protected void initTitleView() {

    }

    @Override
    protected void initContentView() {

    }

    @Override
    public void finish() {
        // Unregisters the shared listener on each finish, so any result produced after this point
        // is dropped.
        super.finish();
        setListener("", null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK handler must see every result so the WbAuthListener below fires. A null data
        // intent then closes the page.
        super.onActivityResult(requestCode, resultCode, data);
        // SSO 授权回调
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        if (data == null) {
            // 没有返回数据时直接关闭页面
            finish();
        }
    }

    /**
     * 新浪微博SSO授权方式初始化
     */
    private void InitWbSSO() {
        snsBean = new SNSBean();
        snsBean.setSnsType("sina");
        mAuthInfo = new AuthInfo(this, getIntent().getStringExtra(EXTRA_KEY_STRING_APP_KEY), getIntent().getStringExtra(EXTRA_KEY_STRING_REDIRECT_URL), getIntent().getStringExtra(
                EXTRA_KEY_STRING_APP_SCOPE));
        WbSdk.install(this, mAuthInfo);
        mSsoHandler = new SsoHandler(this);
        mSsoHandler.authorize(new WbAuthListener() {
            @Override
            public void onSuccess(Oauth2AccessToken token) {
                mAccessToken = token;
                // Only a non-null token that is still valid goes on to the user-info lookup;
                // otherwise -1003 is reported and the page closes.
                if (mAccessToken != null && mAccessToken.isSessionValid()) {
                    snsBean.setSnsTokean(mAccessToken.getToken());
                    snsBean.setSnsUserId(mAccessToken.getUid());
                    mUsersAPI = new UsersAPI(WeiBoSsoActivity.this, getIntent().getStringExtra(EXTRA_KEY_STRING_APP_KEY), mAccessToken);
                    // The uid text is converted with Long.parseLong, which throws
                    // NumberFormatException for non-numeric text.
                    mUsersAPI.show(Long.parseLong(mAccessToken.getUid()), mListener);
                } else {
                    callBackError();
                    finish();
                }
            }

            @Override
            public void onFailure(WbConnectErrorMessage errorMessage) {
                callBackError();
                finish();
            }

            @Override
            public void cancel() {
                callBackError();
                finish();
            }
        });
    }



    /**
     * 获取用户信息的回调类
     */
    private RequestListener mListener = new RequestListener() {
        @Override
        public void onComplete(String response) {
            // Nothing is reported once the page is finishing. With no listener registered,
            // callBackError reaches onCallBack, which also requires a listener, so nothing is
            // delivered.
            if (!isFinishing()) {
                if (sAuthorizeListener == null) {
                    callBackError();
                } else {
                    if (!TextUtils.isEmpty(response)) {
                        LogUtil.i("RequestListener    UserInforesponse: ", response);
                        // 调用 User#parse 将JSON串解析成User对象
                        User user = User.parse(response);
                        // A parsed user adds its name and reports 1000 with the bean. An
                        // unparsable or empty response reports -1003 with the raw response as
                        // error text.
                        if (user != null) {
                            snsBean.setSnsName(user.name);
                            onCallBack(1000, snsBean, null);
                            finish();
                        } else {
                            onCallBack(-1003, null, response);
                        }
                    } else {
                        onCallBack(-1003, null, response);
                    }
                    finish();
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            callBackError();
            finish();
        }
    };

    /**
     * Generic failure: code -1003, no result object, empty message.
     */
    private void callBackError() {
        onCallBack(-1003, null, "");
    }

    /**
     * Example: started with uuid "a" while setListener was last called with "b", the result is
     * dropped. An empty instance uuid never matches.
     */
    private void onCallBack(int errorCode, Object object, String error) {
        // 只回调与当前 uuid 对应的监听者
        if (!TextUtil.isEmpty(mUUID) && mUUID.equals(sListenerUUID) && sAuthorizeListener != null) {
            sAuthorizeListener.onCallBack(errorCode, object, error);
        }
    }

    /**
     * 开始跳入微博SSO授权
     */
    public static void startActivity(Context context, String appKey, String redirectUrl, String scope, String uuid) {
        Intent intent = new Intent(context, WeiBoSsoActivity.class);
        intent.putExtra(EXTRA_KEY_STRING_APP_KEY, appKey);
        intent.putExtra(EXTRA_KEY_STRING_REDIRECT_URL, redirectUrl);
        intent.putExtra(EXTRA_KEY_STRING_APP_SCOPE, scope);
        intent.putExtra(EXTRA_KEY_STRING_UUID, uuid);
        // NEW_TASK lets the caller pass a non-activity context, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Replaces the single shared registration; ("", null), as finish passes, unregisters.
     */
    public static void setListener(String uuid, AuthorizeListener listener) {
        sAuthorizeListener = listener;
        sListenerUUID = uuid;
    }

}
