/*
 * Static launcher that first attempts a one-tap login and otherwise opens the full login screen.
 * Each public entry point maps to one start type and funnels into startLoginAuthAndIfSuccess,
 * which checks the network, requests a token and, on a token failure or a failed account task,
 * calls startQyerLoginActivity. That method's switch decides whether the screen starts for a
 * result, from an activity or a fragment, and which extras it carries. The success callbacks do
 * nothing here.
 */
package com.torbelio.android.jinnang.activity.setting;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ToastUtil;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.auth.activity.LoginFragmentActivity;
import com.torbelio.android.auth.manager.AccountListener;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.util.LoginAuthUtil;
import com.torbelio.android.jinnang.R;

/**
 * Not an Activity: the class holds only these constants and static helpers, so it is never
 * instantiated here.
 */
public class LoginActivity {
	/** 一般启动 */
	private static final int LOGIN_NORMAL = 1;
	/** ActivityResult 通用2 Activity开启另外Activity得到返回 */
	private static final int LOGIN_RESULT_FROM_ACT = 2;
	/** ActivityResult 通用3 Activity开启另外Activity得到返回 */
	private static final int LOGIN_RESULT_FROM_FAG = 3;
	/** ActivityResult from Fragment */
	private static final int LOGIN_RESULT_FRAGMENT = 4;
	/** 带来源URL */
	private static final int LOGIN_NORMAL_FROM_URL = 5;

	/**
	 * 通用，不需要返回值
	 */
	public static void startActivity(final Activity activity) {
		startLoginAuthAndIfSuccess(activity, LOGIN_NORMAL, -1, -1, null, "");
	}

	/** ActivityResult 通用2 Activity开启另外Activity得到返回 */
	public static void startLoginActivityForResult(Activity fromActivity, int requestCode, int fromType) {
		// fromType reaches the login screen as an extra only on this path.
		startLoginAuthAndIfSuccess(fromActivity, LOGIN_RESULT_FROM_ACT, requestCode, fromType, null, "");
	}


	/** ActivityResult 通用3 Activity开启另外Activity得到返回 */
	public static void startLoginActivityForResult(Activity fromActivity, int requestCode) {
		startLoginAuthAndIfSuccess(fromActivity, LOGIN_RESULT_FROM_FAG, requestCode, -1, null, "");
	}

	/** ActivityResult from fragment */
	public static void startLoginActivityForResultFromFrament(Fragment fromFragment, final int requestCode) {
		// The token request uses the fragment's host activity, but the fragment itself starts the
		// login screen so its own onActivityResult receives the result.
		startLoginAuthAndIfSuccess(fromFragment.getActivity(), LOGIN_RESULT_FRAGMENT, requestCode, -1, fromFragment, "");
	}


	public static void startLoginActivityForResultWithAction(final Activity activity, String fromUrl) {
		startLoginAuthAndIfSuccess(activity, LOGIN_NORMAL_FROM_URL, -1, -1, null, fromUrl);
	}


	/////////////一键登录////////////

	private static void startLoginAuthAndIfSuccess(final Activity activity, final int startType, final int requestCode, final int fromType, final Fragment fragment, final String url) {
		// With no network a toast is shown and neither login path starts.
		if (DeviceUtil.isNetworkDisable()) {
			ToastUtil.showToast(R.string.toast_common_no_network);
			return;
		}
		LoginAuthUtil.getInstance().getLoginToken(activity, 5000, new AuthInfoConfig.AuthTokenListener() {
			@Override
			public void onGetTokenSuccess() {
			}

			@Override
			public void onGetTokenFailed(TokenRet tokenRet) {
				// A failure reporting the code "700000" ends without opening the full login
				// screen; any other code falls back to it.
				if (!"700000".equals(tokenRet.getCode())) {
					startQyerLoginActivity(activity, startType, requestCode, fromType, fragment, url);
				}
			}
		}, new AccountListener() {
			@Override
			public void onAccountTaskSuccess(Object object) {
			}

			@Override
			public void onAccountTaskPre() {
			}

			@Override
			public void onAccountTaskFailed(String s, int i, SNSBean snsBean) {
				startQyerLoginActivity(activity, startType, requestCode, fromType, fragment, url);
			}
		});
	}

	private static void startQyerLoginActivity(Activity activity, int startType, int requestCode, int fromType, Fragment fragment, String url) {
		// A startType matching no case opens nothing.
		switch (startType) {
			case LOGIN_NORMAL:
				// Every path except LOGIN_NORMAL_FROM_URL clears the shared post URL; that path
				// leaves it untouched and passes fromUrl as an extra instead.
				AuthInfoConfig.postUrl = "";
				activity.startActivity(new Intent(activity, LoginFragmentActivity.class));
				activity.overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);
				break;
			case LOGIN_RESULT_FROM_ACT:
				AuthInfoConfig.postUrl = "";
				Intent intent = new Intent(activity, LoginFragmentActivity.class);
				intent.putExtra("fromType", fromType);
				activity.startActivityForResult(intent, requestCode);
				activity.overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);
				break;
			case LOGIN_RESULT_FRAGMENT:
				AuthInfoConfig.postUrl = "";
				fragment.startActivityForResult(new Intent(fragment.getActivity(), LoginFragmentActivity.class), requestCode);
				fragment.getActivity().overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);
				break;
			case LOGIN_RESULT_FROM_FAG:
				AuthInfoConfig.postUrl = "";
				activity.startActivityForResult(new Intent(activity, LoginFragmentActivity.class), requestCode);
				activity.overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);
				break;
			case LOGIN_NORMAL_FROM_URL:
				Intent loginIntent = new Intent(activity, LoginFragmentActivity.class);
				loginIntent.putExtra("fromUrl", url);
				activity.startActivity(loginIntent);
				activity.overridePendingTransition(R.anim.zslide_in_up, R.anim.zslide_stay);
				break;
		}
	}
}
