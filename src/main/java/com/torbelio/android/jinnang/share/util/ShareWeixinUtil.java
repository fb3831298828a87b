package com.torbelio.android.jinnang.share.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.qy.qyshare.QyShareConfig;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sharing to Weixin (through the share library's Weixin sharer) and opening a Weixin mini
 * program at a page.
 */
public class ShareWeixinUtil {

	private static ShareWeixinUtil sInstance;

	private final com.qy.qyshare.util.ShareWeixinUtil mSharer;
	private final IWXAPI mWxApi;

	private ShareWeixinUtil(Context context) {
		mSharer = com.qy.qyshare.util.ShareWeixinUtil.getInstance(context);
		mWxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), QyShareConfig.SNS_WX_APP_ID, true);
	}

	public static synchronized ShareWeixinUtil getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ShareWeixinUtil(context);
		}
		return sInstance;
	}

	public void sendWenxinImage2Session(Bitmap bitmap) {
		mSharer.sendWenxinImage2Session(bitmap);
	}

	public void sendWenxinImage2TimeLine(Bitmap bitmap) {
		mSharer.sendWenxinImage2TimeLine(bitmap);
	}

	public void sendWeixinSession(String title, String content, String url, String imgurl) {
		mSharer.sendWeixinSession(title, content, url, imgurl);
	}

	public void sendWeixinSession(String title, String content, String url, String imgurl,
								  String miniProgramId, String miniProgramPath) {
		mSharer.sendWeixinSession(title, content, url, imgurl, miniProgramId, miniProgramPath);
	}

	public void send2WeixinTimeline(String url, String content, String imgurl) {
		mSharer.send2WeixinTimeline(url, content, imgurl);
	}

	public void openWxProgram(String wxId) {
		mSharer.openWxProgram(wxId);
	}

	/**
	 * Opens the mini program (its original id) at the page path ("" for its start page), in its
	 * release build.
	 */
	public void openWxProgram(String wxId, String path) {
		WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
		req.userName = wxId;
		req.path = path;
		req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
		mWxApi.sendReq(req);
	}
}
