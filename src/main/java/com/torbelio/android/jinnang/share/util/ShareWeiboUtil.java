/*
 * Shares text and an optional image to Sina Weibo through ShareEditActivity, authorizing first
 * when needed. With a stored authorization shareSina opens the editor at once. Otherwise it runs
 * WeiboAuthorizeUtil, saves the returned token and then opens the editor. The editor reports back
 * through an AuthorizeListener registered under a fresh UUID, and that result becomes onSuccess or
 * onFailed on the caller's SinaShareListener.
 */
package com.torbelio.android.jinnang.share.util;

import android.app.Activity;

import com.torbelio.android.jinnang.AuthorizeConsts;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.share.activity.ShareEditActivity;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.UUIDUtils;
import com.torbelio.android.jinnang.window.dialog.QaTextProgressDialog;
import com.torbelio.android.lib.authorize.AuthorizeListener;
import com.torbelio.android.lib.authorize.SNSBean;
import com.torbelio.android.lib.authorize.WeiboAuthorizeUtil;
import com.torbelio.android.lib.authorize.weibo.WeiboPerfs;
import com.torbelio.android.lib.authorize.weibo.bean.SinaInfo;

public class ShareWeiboUtil {

	/**
	 * Only static members are used, so no instances are allowed.
	 */
	private ShareWeiboUtil() {}

	/**
	 * 新浪微博啊
	 * 
	 * @param activity
	 * @param shareContent
	 * @param imagePathOrUrl
	 * @param lisn
	 */
	public static void shareSina(final Activity activity, final String shareContent, final String imagePathOrUrl, final SinaShareListener lisn) {
		final WeiboPerfs perfs = new WeiboPerfs(activity);
		if (perfs.isOauth()) {
			startEditActivity(activity, shareContent, imagePathOrUrl, lisn);
		} else {
			WeiboAuthorizeUtil authorizeUtil = new WeiboAuthorizeUtil(new AuthorizeListener() {
				private QaTextProgressDialog mProgress;

				@Override
				public void onPre(Activity activity) {
					// mProgress is shared between onPre and cancelDialog; it is only dismissed
					// through cancelDialog.
					mProgress = new QaTextProgressDialog(activity);
					mProgress.setContentText(R.string.loading_oauth_page);
				}

				@Override
				public void onCallBack(int errorCode, Object Data, String message) {
					// 1000 is the only success path. The token is saved before the editor opens.
					// If Data is neither type, nothing is saved but the editor still opens.
					if (errorCode == 1000) {
						if (Data instanceof SinaInfo) {
							SinaInfo sinaInfo = (SinaInfo) Data;
							// SinaInfo carries no screen name, so an empty name is stored.
							WeiboAuthorizeUtil.saveOauth(sinaInfo.getAccess_token(), sinaInfo.getUid(), sinaInfo.getExpires_in(), "");
						} else if (Data instanceof SNSBean) {
							SNSBean sns = (SNSBean) Data;
							WeiboAuthorizeUtil.saveOauth(sns.getSnsTokean(), sns.getSnsUserId(), sns.getExpiresTime(), sns.getSnsName());
						}
						startEditActivity(activity, shareContent, imagePathOrUrl, lisn);
					} else if (errorCode == -1004) {
						// -1004 reaches the caller as -1; every other code passes through
						// unchanged.
						lisn.onFailed(-1);
					} else {
						lisn.onFailed(errorCode);
					}
				}

				@Override
				public void cancelDialog() {
					QaDialogUtil.cancelDialog(mProgress);
				}
			}, activity, new AuthorizeConsts());
			authorizeUtil.startAuthorize();
		}
	}

	// 20016	发送微博次数达到上限
	// 20017	不允许发布相似的内容
	// 20019	发送微博重复
	// 21315	token过期
	// 21327	过期的token
	public interface SinaShareListener extends ShareListener {

		/**
		 * Callers can compare these with the codes onFailed receives, because the editor callback
		 * forwards every non-1000 code as it is.
		 */
		int ERROR_WEIBO_EXPIRED_TOKEN = 21327;
		int ERROR_WEIBO_OUT_LIMIT = 20016;

		int ERROR_WEIBO_SIMILARITY = 20017;
		int ERROR_WEIBO_REPEAT = 20019;
		int ERROR_WEIBO_TOKEN_EXPIRED = 21315;

	}

	private static void startEditActivity(Activity act, String shareContent, final String imagePathOrUrl, final SinaShareListener lisn) {
		// The same key goes to both setListener and startSinaActivity, so the editor is paired
		// with this listener.
		String uuid = UUIDUtils.getUUID();
		ShareEditActivity.setListener(uuid, new AuthorizeListener() {

			@Override
			public void onPre(Activity activity) {}

			@Override
			public void onCallBack(int errorCode, Object Data, String message) {
				if (errorCode == 1000) {
					lisn.onSuccess();
				} else {
					lisn.onFailed(errorCode);
				}
			}

			@Override
			public void cancelDialog() {}
		});
		ShareEditActivity.startSinaActivity(act, shareContent, imagePathOrUrl, uuid);
	}
}
