/*
 * Runs Weibo sign-in on a short-lived screen. onCreate installs the SDK with the configured key,
 * redirect URL and scope, then starts authorization at once. onActivityResult passes the result to
 * the SsoHandler so that AuthListener runs. With a valid token, an SNSBean gets the type, token
 * and uid, and the user's name and avatar are then fetched through AuthApi. The bean goes to the
 * static listener and the screen closes.
 */
package com.torbelio.android.auth.sso.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixletro.http.JoyHttp;
import com.ixletro.ui.activity.BaseUiActivity;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.http.AuthApi;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.sso.SSOListener;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import rx.functions.Action1;

public class WBAuthActivity extends BaseUiActivity {

    /**
     * Static so that startActivity can hand over the listener without putting it in the Intent;
     * every instance shares it, and it stays set after finish until the next startActivity call.
     */
    static SSOListener mListener;
    private SsoHandler mSsoHandler;
    private Oauth2AccessToken mAccessToken;
    private UsersAPI mUsersAPI;
    /**
     * Filled in two stages: token and uid when authorization succeeds, then name and avatar after
     * the user-info request.
     */
    private SNSBean snsBean;
    private AuthInfoConfig configInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configInfo = AuthInfoConfig.getInstance();
        WbSdk.install(this, new AuthInfo(this, configInfo.SNS_SINAWEIBO_KEY,
                configInfo.SNS_SINAWEIBO_REDIRECT_URL, configInfo.SNS_SINAWEIBO_SCOPE));
        mSsoHandler = new SsoHandler(this);
        snsBean = new SNSBean();
        // WbSdk.install runs first, so the SDK has the app key, redirect URL and scope before
        // authorize starts.
        mSsoHandler.authorize(new AuthListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 微博认证授权回调类。
     * SSO 授权时，需要在 {@link #onActivityResult} 中调用 {@link SsoHandler#authorizeCallBack} 后，
     * 该回调才会被执行。
     */
    class AuthListener implements WbAuthListener {

        @Override
        public void onSuccess(Oauth2AccessToken token) {
            // Moves to the UI thread before any of the activity's fields are written.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAccessToken = token;

                    // When the session is not valid, nothing else happens here: the listener is
                    // not called and the screen is not finished.
                    if (mAccessToken.isSessionValid()) {
                        snsBean.setSnsType("weibo");
                        snsBean.setSnsTokean(mAccessToken.getToken());
                        snsBean.setSnsUserId(mAccessToken.getUid());
                        mUsersAPI = new UsersAPI(WBAuthActivity.this, configInfo.SNS_SINAWEIBO_KEY,
                                mAccessToken);
                        Long.parseLong(mAccessToken.getUid());
                        // The access token goes in as the code argument of getUserInfo, together
                        // with the uid.
                        getUserInfo(mAccessToken.getToken(), mAccessToken.getUid());

                    }
                }
            });


        }

        @Override
        public void cancel() {
            // The isFinishing check keeps a closing screen from showing the toast or calling the
            // listener.
            if (!isFinishing()) {
                showToast(R.string.weibosdk_demo_toast_auth_canceled);
                if (mListener != null) {
                    mListener.onSSOCancel();
                }
                finish();
            }
        }

        @Override
        public void onFailure(WbConnectErrorMessage errorMessage) {
            // A failure shows the SDK's error message and closes the screen; the listener is not
            // called on this path.
            if (!isFinishing()) {
                showToast(errorMessage.getErrorMessage());
                finish();
            }
        }
    }

    /**
     * On success it adds name and avatar to the bean and reports it; on error it reports code -1
     * with the throwable's message. Either way the screen then finishes, unless it is already
     * finishing.
     */
    private void getUserInfo(String code, String uid) {
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.getWeiboUserInfo(code, uid)).subscribe(new Action1<UserInfo>() {
            @Override
            public void call(UserInfo userInfo) {
                if (!isFinishing()) {
                    snsBean.setSnsName(userInfo.getName());
                    snsBean.setSnsAvatar(userInfo.getProfile_image_url());
                    if (mListener != null) {
                        mListener.onSSOSuccess(snsBean);
                    }
                    finish();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (!isFinishing()) {
                    if (mListener != null) {
                        mListener.onSSOFaild(-1, throwable.getMessage());
                    }
                    finish();
                }
            }
        });
    }

    /**
     * The listener is stored statically before the screen is opened from the given activity, so it
     * is in place when the callbacks arrive.
     */
    public static void startActivity(Activity c, SSOListener mListener) {
        WBAuthActivity.mListener = mListener;
        Intent intent = new Intent(c, WBAuthActivity.class);
        c.startActivity(intent);
    }
}
