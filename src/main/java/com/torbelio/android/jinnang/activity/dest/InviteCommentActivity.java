/*
 * Opens the invite-to-comment web page in the shared web browser screen with HTML source access
 * turned on. Both starters pass an empty fixed title; the one-argument form uses the built-in
 * invite URL.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;

import com.torbelio.android.jinnang.activity.webview.WebBrowserActivity;

/**
 * 口袋助手：邀请评论
 * 
 */
public class InviteCommentActivity extends WebBrowserActivity {

	@Override
	protected void initContentView() {
		super.initContentView();
		setWebViewHtmlSourceEnable(true);
	}

	public static void startActivity(Activity activity) {
		final String INVITE_REVIEW_URL = "https://m.travelguide.example/place/comment.php/?action=inviteComment&from_device="
				+ "app";
		startActivityByFixedTitle(activity, INVITE_REVIEW_URL, "");
	}

	public static void startActivity(Activity activity,String url) {
		startActivityByFixedTitle(activity, url, "");
	}
}
