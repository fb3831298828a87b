/*
 * Runs the WeChat sign-in callback. It takes the authorization response from the WeChat SDK,
 * exchanges the code for a token, fetches the user's profile, and reports the result through a
 * static listener. Each ending path calls finish, which clears the listener.
 */
package com.torbelio.android.lib.authorize;

import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.rentalor.http.task.HttpTask;
import com.rentalor.http.task.listener.HttpTaskStringListener;
import com.rentalor.util.TextUtil;
import com.torbelio.android.lib.authorize.http.SnsHttpTaskFactory;
import com.torbelio.android.lib.authorize.weixin.bean.UserInfo;
import com.torbelio.android.lib.authorize.weixin.bean.UserToken;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXActivity extends AppCompatActivity implements
		IWXAPIEventHandler {
	private IWXAPI api;

	private String mWeiXinData = "";

	/**
	 * The listener is shared statically between setListener and the activity instance, and it must
	 * be set before the activity starts.
	 */
	private static AuthorizeListener sAuthorizeListener;
	private static String sListenerUUID = "";
	private IValueInfo mValueInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// An empty layout is used because the screen only handles the SDK callback.
		LinearLayout view = new LinearLayout(this);
		setContentView(view);
		setTitle(null);

		initContentView();
 
		
		// Without a registered listener there is no one to report to, so the activity closes at
		// once.
		if (sAuthorizeListener == null) {
			finish();
		} else {
			initAPI();
		}
	}

	private void initContentView() {
		 
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		 
	}

	@Override
	protected void onStop() {
		super.onStop();
	 
	}

	/**
	 * The empty override makes the back key do nothing while the flow runs.
	 */
	@Override
	public void onBackPressed() {
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		initAPI();
		api.handleIntent(intent, this);
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq baseReq) {

	}

	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// Only an auth response carries a code, which is then exchanged for a token. Other
			// successful responses report SUCCESS with no data.
			if (resp instanceof SendAuth.Resp) {
				String code = ((SendAuth.Resp) resp).code;
				getUserToekn(code);
			} else {
				onCallBack(AuthorizeListener.SUCCESS, null, null);
				finish();
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			onCallBack(AuthorizeListener.CANCEL, null, null);
			finish();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			onCallBack(AuthorizeListener.ERROR, null, null);
			finish();
			break;
		default:
			onCallBack(AuthorizeListener.ERROR, null, null);
			finish();
		}
	}

	public void setValue(IValueInfo valueInfo) {
		this.mValueInfo = valueInfo;
	}

	private void initAPI() {
		if (api == null) {
			// This reads mValueInfo, so setValue must be called before the API is created. Later
			// calls reuse the same api.
			api = WXAPIFactory.createWXAPI(this, mValueInfo.getWeixinAppId(),
					false);
			api.registerApp(mValueInfo.getWeixinAppId());
		}
		api.handleIntent(getIntent(), this);
	}

	private void getUserToekn(String code) {
		HttpTask ht = new HttpTask(SnsHttpTaskFactory.getWeixinUserToken(mValueInfo.getWeixinAppId(), mValueInfo.getWeixinSecret(), code));
		ht.setListener(new HttpTaskStringListener<UserToken>() {

			@Override
			public void onTaskPre() {
				// RESPONSE tells the listener that a network step has begun.
				onCallBack(AuthorizeListener.RESPONSE, null, "");

			}

			@Override
			public UserToken onTaskResponse(String remoteData) throws Exception {
				// The raw token JSON is kept so that it can be passed as info on final success.
				mWeiXinData = remoteData;
				return JSON.parseObject(remoteData, UserToken.class);

			}

			@Override
			public void onTaskSuccess(UserToken result) {
				// A missing access token or openid is treated as a failure with code -1, which
				// reports ERROR.
				if (TextUtil.isEmpty(result.getAccess_token())
						|| TextUtil.isEmpty(result.getOpenid())) {
					onTaskFailed(-1);
				} else {
					getUserInfo(result);
				}

			}

			@Override
			public void onTaskFailed(int failedCode) {
				onCallBack(AuthorizeListener.ERROR, null, "");
				finish();
			}

			@Override
			public void onTaskAbort() {

			}

			@Override
			public boolean onTaskSaveCache(UserToken result) {
				return false;
			}
		});
		ht.execute();
	}

	private void getUserInfo(final UserToken token) {
		HttpTask ht = new HttpTask(SnsHttpTaskFactory.getWeixinUserInfo(token.getAccess_token(), token.getOpenid()));
		ht.setListener(new HttpTaskStringListener<UserInfo>() {

			@Override
			public void onTaskPre() {

			}

			@Override
			public UserInfo onTaskResponse(String remoteData) throws Exception {
				return JSON.parseObject(remoteData, UserInfo.class);
			}

			@Override
			public void onTaskSuccess(UserInfo result) {
				// An empty nickname also counts as failure.
				if (TextUtil.isEmpty(result.getNickname())) {
					onTaskFailed(-1);
				} else {
					// The bean combines token fields (the token and its expiry) with profile
					// fields (the nickname and openid).
					SNSBean snsBean = new SNSBean();
					snsBean.setSnsTokean(token.getAccess_token());
					snsBean.setSnsType(SNSBean.SNS_TYPE_WEIXIN);
					snsBean.setExpiresTime(token.getExpires_in());
					snsBean.setSnsName(result.getNickname());
					snsBean.setSnsUserId(result.getOpenid());
					onCallBack(AuthorizeListener.SUCCESS, snsBean, mWeiXinData);
					finish();
				}

			}

			@Override
			public void onTaskFailed(int failedCode) {
				onCallBack(AuthorizeListener.ERROR, null, "");
				finish();
			}

			@Override
			public void onTaskAbort() {

			}

			@Override
			public boolean onTaskSaveCache(UserInfo result) {
				return false;
			}
		});
		ht.execute();
	}

	/**
	 * The static listener is cleared on every finish, so callbacks from later flows cannot reach a
	 * stale listener.
	 */
	@Override
	public void finish() {
		super.finish();
		setListener("", null);
	}

	/**
	 * The null check makes reports after finish harmless.
	 */
	private void onCallBack(int status, Object obj, String info) {
		if (sAuthorizeListener != null) {
			sAuthorizeListener.onCallBack(status, obj, info);
		}
	}

	public static void setListener(String uuid, AuthorizeListener listener) {
		sAuthorizeListener = listener;
		sListenerUUID = uuid;
	}

}
