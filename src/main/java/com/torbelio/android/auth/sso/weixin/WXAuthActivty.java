/*
 * Handles WeChat SDK responses for both sign-in and sharing. onCreate and onNewIntent each make
 * sure the API object exists, then give the Intent to handleIntent, which calls onResp. An
 * approved sign-in carries a one-time code. That code is traded for an access token and openid,
 * and then for the user's nickname and head image. These reach the static listener in an SNSBean
 * before the screen closes. Every failure reaches the listener through callbackOnFailed with code
 * -1003.
 */
package com.torbelio.android.auth.sso.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.http.AuthApi;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.sso.SSOListener;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.functions.Action1;

public class WXAuthActivty extends Activity implements IWXAPIEventHandler {

    /**
     * Static and set through setListener rather than the Intent, so one listener serves every
     * instance and outlives this activity.
     */
    static SSOListener mListener;

    private IWXAPI mIWXapi;
    private AuthInfoConfig configInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAPI();
        mIWXapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance gets the new response here; initAPI does nothing when the API object
        // already exists.
        initAPI();
        mIWXapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    /**
     * 这里是微信登录分享回调
     */
    @Override
    public void onResp(BaseResp baseResp) {
        // Chooses first by result code, then by response type. Sharing results only show a toast
        // and close. Sign-in results go on to the token exchange or to the failure callback.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                if (baseResp instanceof SendMessageToWX.Resp) {
                    ToastUtil.showToast(getApplicationContext(), "分享成功");
                    finish();
                } else if (baseResp instanceof SendAuth.Resp) {
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    getUserToekn(resp.code);
                } else {
                    // An OK response of any other type counts as a failure with an empty message.
                    callbackOnFailed("");
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (baseResp instanceof SendMessageToWX.Resp) {
                    ToastUtil.showToast(getApplication(), "分享失败");
                    finish();
                } else if (baseResp instanceof SendAuth.Resp) {
                    // A denied sign-in informs the listener but does not finish the screen.
                    callbackOnFailed("");
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Cancel shows a toast and closes, for sign-in and sharing alike; the listener is
                // not told.
                ToastUtil.showToast(getApplicationContext(), R.string.weibosdk_demo_toast_auth_canceled);
                finish();
                break;
            default:
                // Any other code is passed on as text, so an errCode of 3 arrives as the message
                // "3".
                callbackOnFailed(baseResp.errCode + "");
                break;
        }
    }

    /**
     * First network step: sends the app id, app secret and one-time code, with
     * AuthApi.WX_GET_USER_TOKEN passed as the second argument of launchRefreshOnly.
     */
    private void getUserToekn(String code) {
        JoyHttp.getLauncher()
                .launchRefreshOnly(AuthApi.getWeixinUserToken(configInfo.SNS_WX_APP_ID, configInfo.SNS_WX_APP_SECRET, code),
                        AuthApi.WX_GET_USER_TOKEN).subscribe(new Action1<UserToken>() {
            @Override
            public void call(UserToken userToken) {
                // Goes straight on to the user-info request, using the access token and openid
                // from this response.
                getUserInfoByToken(userToken.getAccess_token(), userToken.getOpenid(), userToken.getRefresh_token());
            }
        }, new JoyErrorAction() {
            // JoyErrorAction has two callbacks, one for a plain Throwable and one for JoyError.
            // Both send the message to callbackOnFailed, which leaves the screen open.
            @Override
            public void call(Throwable throwable) {
                callbackOnFailed(throwable.getMessage());
            }

            @Override
            public void call(JoyError joyError) {
                callbackOnFailed(joyError.getMessage());
            }
        });
    }

    private void getUserInfoByToken(final String access_token, final String openid, String refreshToken) {
        JoyHttp.getLauncher()
                .launchRefreshOnly(AuthApi.getWeixinUserInfo(access_token, openid), AuthApi.WX_GET_USER_INFO)
                .subscribe(new Action1<UserInfo>() {
            @Override
            public void call(UserInfo userInfo) {
                // A new bean is built on each success; the access token and openid serve as the
                // token and the user id.
                SNSBean bean = new SNSBean();
                bean.setSnsType("weixin");
                bean.setSnsTokean(access_token);
                bean.setSnsUserId(openid);
                bean.setSnsName(userInfo.getNickname());
                bean.setSnsAvatar(userInfo.getHeadimgurl());
                if (mListener != null) {
                    mListener.onSSOSuccess(bean);
                }
                finish();
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable throwable) {
                callbackOnFailed(throwable.getMessage());
            }

            @Override
            public void call(JoyError joyError) {
                callbackOnFailed(joyError.getMessage());
            }
        });

    }

    /**
     * Every failure uses code -1003, whatever the cause, and only informs the listener; finish is
     * not called here.
     */
    private void callbackOnFailed(String errMsgInfo) {
        if (mListener != null) {
            mListener.onSSOFaild(-1003, errMsgInfo);
        }
    }

    private void initAPI() {
        // Creates and registers the API only on first use, so later Intents reuse the same
        // registered object.
        if (mIWXapi == null) {
            configInfo = AuthInfoConfig.getInstance();
            mIWXapi = WXAPIFactory.createWXAPI(this, configInfo.SNS_WX_APP_ID, false);
            mIWXapi.registerApp(configInfo.SNS_WX_APP_ID);
        }
    }

    /**
     * Replaces any earlier listener for all later responses.
     */
    public static void setListener(SSOListener mListener) {
        WXAuthActivty.mListener = mListener;
    }
}
