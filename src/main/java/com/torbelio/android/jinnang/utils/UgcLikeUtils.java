/*
 * Sends fire-and-forget requests for a UGC item: one sets a like with a GET request and gives
 * feedback, the other posts a dislike. Neither returns anything to the caller, and results surface
 * only as toasts.
 */
package com.torbelio.android.jinnang.utils;

import com.rentalor.util.ToastUtil;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.utils.RandomUtil;
import com.ixletro.utils.VibrateUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.UgcCommonResult;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.httptask.UgcHttpUtil;
import com.torbelio.android.lib.QyerErrorAction;

import rx.Observable;
import rx.functions.Action1;

public class UgcLikeUtils {

	/**
	 * One text is chosen at random after a successful like, with RandomUtil.getRandom called on
	 * the array length to pick the index.
	 */
	private static String[] toastTexts = {"谢谢！我也喜欢你😘", "收到你的爱😊", "眼光不错哟😍"};

	/**
	 * 处理UGC内容的喜欢按钮
	 */
	public static void executeLikeButtonRefresh(String ugcId, final String opration) {


		// Only an opration of "0" makes isLike true, and then nothing vibrates or toasts; any
		// other value, null included, vibrates now and toasts on the reply.
		boolean isLike = "0".equals(opration);
		if (!isLike) {
			VibrateUtil.vibrate30();
		}
		QyerRequest mPostRequest = QyerReqFactory.newGet(HttpApi.POST_UGC_ITEM_LIKE, Object.class, UgcHttpUtil.addUgcLike(ugcId, opration));
		final Observable<Object> call = JoyHttp.getLauncher().launchRefreshOnly(mPostRequest);
		call.subscribe(new Action1<Object>() {
			@Override
			public void call(Object s) {
				if (!isLike) {
					ToastUtil.showToast(toastTexts[RandomUtil.getRandom(toastTexts.length)]);
				}
			}
		}, new QyerErrorAction() {
			@Override
			public void call(JoyError error) {
				if (!isLike) {
					// Status code 24614009 shows the post_tips_has_liked string; every other error
					// shows nothing here.
					if (error.getStatusCode() == 24614009) {
						ToastUtil.showToast(QaApplication.getAppResources().getString(R.string.post_tips_has_liked));
					}
				}
			}
		});

	}


	/**
	 * 处理不再展示这条UGC的请求
	 *
	 * @param ugcId
	 */
	public static void executeDisLikePost(String ugcId) {
		// The toast shows before the request is sent, so it appears even if the request later
		// fails; on failure the default JoyErrorAction handling runs first, then
		// error.getMessage() is toasted.
		ToastUtil.showToast("好的，记住啦");
		QyerRequest mPostRequest = QyerReqFactory.newPost(HttpApi.POST_UGC_DISLIKE, UgcCommonResult.class, UgcHttpUtil.getUgcDisLike(ugcId));
		final Observable<UgcCommonResult> call = JoyHttp.getLauncher().launchRefreshOnly(mPostRequest);
		call.subscribe(new Action1<UgcCommonResult>() {
			@Override
			public void call(UgcCommonResult s) {

			}
		}, new JoyErrorAction() {
			@Override
			public void call(JoyError error) {
				super.call(error);
				ToastUtil.showToast(error.getMessage());
			}
		});

	}
}
