/*
 * Runs the QQ sign-in flow and hands the result to an SSOListener as an SNSBean. startActivity
 * stores the listener in a static field and launches this screen. onCreate starts the Tencent
 * login, or finishes at once if a session is already valid. onActivityResult passes the login
 * result to BaseUiListener. Its doOnComplete fills in the token, openid and expiry, then
 * getUserInfo requests the profile, and doOnCompleteByUserInfo adds the nickname and avatar before
 * calling onSSOSuccess. The cancel and error paths show a toast and finish without notifying the
 * listener.
 */
package com.torbelio.android.auth.sso.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixletro.ui.activity.BaseUiActivity;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.sso.SSOListener;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQAuthActivity extends BaseUiActivity {

	/**
	 * The field is static so that the caller's listener is still there in the activity instance
	 * that startActivity launches; it stays set after the flow ends.
	 */
	static SSOListener	mListener;
	private SNSBean		mBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// mTencent and mQQListener must be assigned here, before any login result arrives, because
		// onActivityResult uses both.
		mTencent = Tencent.createInstance(AuthInfoConfig.getInstance().SNS_QQ_APPID, getApplicationContext());
		mQQListener = new BaseUiListener();
		if (!mTencent.isSessionValid()) {
			mTencent.login(this, "all", mQQListener);
		} else {
			finish();
		}
	}

	private Tencent			mTencent;
	private BaseUiListener	mQQListener;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without this forwarding, the login result never reaches mQQListener.
		Tencent.onActivityResultData(requestCode, resultCode, data, mQQListener);
	}

	public void getUserInfo() {
		QQToken qqToken = mTencent.getQQToken();
		UserInfo info = new UserInfo(getApplicationContext(), qqToken);
		info.getUserInfo(new IUiListener() {

			@Override
			public void onCancel() {
				showToast(R.string.weibosdk_demo_toast_auth_canceled);
				finish();
			}

			@Override
			public void onComplete(Object response) {
				try {
					doOnCompleteByUserInfo((JSONObject) response);
				} catch (JSONException e) {
					e.printStackTrace();
					if (mListener != null) {
						// Reports -1003 with an empty message when the profile JSON could not be
						// read as expected.
						mListener.onSSOFaild(-1003, "");
					}
				} finally {
					finish();
				}
			}

			@Override
			public void onError(UiError error) {
				showToast(error.errorMessage);
				finish();
			}
		});
	}

	private class BaseUiListener implements IUiListener {
		@Override
		public void onCancel() {
			showToast(R.string.weibosdk_demo_toast_auth_canceled);
			finish();
		}

		@Override
		public void onComplete(Object response) {
			try {
				doOnComplete((JSONObject) response);
			} catch (JSONException e) {
				e.printStackTrace();
				if (mListener != null) {
					mListener.onSSOFaild(-1003, "");
				}
			} finally {
				finish();
			}
		}

		@Override
		public void onError(UiError error) {
			showToast(error.errorMessage);
			finish();
		}
	}

	private void doOnComplete(JSONObject response) throws JSONException {
		mBean = new SNSBean();
		mBean.setSnsType(SNSBean.SNS_TYPE_QQ);
		mBean.setExpiresTime(response.getLong("expires_in"));
		mBean.setSnsTokean(response.getString("access_token"));
		mBean.setSnsUserId(response.getString("openid"));

		mTencent.setOpenId(mBean.getSnsUserId());
		// The SDK takes the expiry as a string, so the number is joined with an empty string; for
		// example, 7776000 becomes "7776000".
		mTencent.setAccessToken(mBean.getSnsTokean(), mBean.getExpiresTime() + "");
		getUserInfo();
	}

	private void doOnCompleteByUserInfo(JSONObject result) throws JSONException {
		// mBean must already exist here; doOnComplete creates it before calling getUserInfo.
		mBean.setSnsName(result.getString("nickname"));
		mBean.setSnsAvatar(result.getString("figureurl_qq_2"));
		if (mListener != null) {
			mListener.onSSOSuccess(mBean);
		}
	}

	public static void startActivity(Activity activity, SSOListener listener) {
		mListener = listener;
		activity.startActivity(new Intent(activity, QQAuthActivity.class));
	}
}
