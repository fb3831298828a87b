/*
 * Shares a page's content to Weibo, a WeChat chat or timeline, QQ, QQ Zone, email, the clipboard,
 * the system chooser or a browser, and can save an image. A Bean2ShareInfo supplies one ShareInfo
 * per ShareType, so each channel can carry its own text, url, image uri or bitmap. The
 * bottom-sheet dialog tags each button with its ShareType in initContentView, and onClick reads
 * that tag back. The static share overloads serve callers without the dialog: one is keyed by the
 * ShareItem.DEFAULT menu, the other by ShareType for image saving and QQ Zone. The static sendTo
 * helpers and app checks are used by both the dialog and the static paths.
 */
package com.torbelio.android.jinnang.share.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.ixletro.share.ShareItem;
import com.ixletro.share.ShareUtil;
import com.torbelio.android.jinnang.Consts;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.share.ShareInfo;
import com.torbelio.android.jinnang.share.activity.WbShareActivity;
import com.torbelio.android.jinnang.share.util.Bean2ShareInfo;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.share.util.ShareListener;
import com.torbelio.android.jinnang.share.util.ShareSystemUtil;
import com.torbelio.android.jinnang.share.util.ShareWeixinUtil;
import com.torbelio.android.jinnang.utils.QaImageUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.util.UmengAgent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * @ClassName: QaShareDialog.java
 * @Description: 分享菜单
 */

public class QaShareDialog extends QaBaseDialog implements View.OnClickListener, Consts {

	/**
	 * Defaults to true, the same value the two-argument showShareDialog passes.
	 */
	private boolean mShowIm = true;
	private Activity mActivity;
	/**
	 * Provides the per-channel ShareInfo. onClick and shareBean2Channel call it without a null
	 * check, so the dialog needs a non-null provider.
	 */
	private Bean2ShareInfo mBean2ShareInfo;

	public QaShareDialog(Activity activity, Bean2ShareInfo bean2ShareInfo, boolean showIm) {
		super(activity, R.style.ex_dialog_push_down);
		this.mActivity = activity;
		this.mBean2ShareInfo = bean2ShareInfo;
		this.mShowIm = showIm;
		initDialog();
	}

	private void initDialog() {
		// Unlike the picture dialog, touching outside closes this menu.
		setCanceledOnTouchOutside(true);
		// A full-width window anchored to the bottom forms a sheet along the screen edge.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(getLayoutInflater().inflate(R.layout.dialog_share, null), new ViewGroup.LayoutParams(DeviceUtil
				.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
		initContentView();
	}

	@Override
	protected void initContentView() {
		// Each button's tag is the ShareType that onClick uses to fetch its ShareInfo, so a new
		// button needs both a listener and a tag.
		View slist = findViewById(R.id.llWeiboDiv);
		slist.setOnClickListener(this);
		slist.setTag(ShareType.WEIBO);
		slist = findViewById(R.id.llWXSessionDiv);
		slist.setOnClickListener(this);
		slist.setTag(ShareType.WEIXIN_SESSION);
		slist = findViewById(R.id.llWXTimelineDiv);
		slist.setOnClickListener(this);
		slist.setTag(ShareType.WEIXIN_TIMELINE);
		slist = findViewById(R.id.llEmailDiv);
		slist.setOnClickListener(this);
		slist.setTag(ShareType.EMAIL);
		slist = findViewById(R.id.llqqDiv);
		slist.setOnClickListener(this);
		slist.setTag(ShareType.QQ);
		slist = findViewById(R.id.llCopyDiv);
		slist.setOnClickListener(this);
		slist.setTag(ShareType.COPY);
		slist = findViewById(R.id.qtvMore);
		slist.setOnClickListener(this);
		slist.setTag(ShareType.MORE);
	}

	/**
	 * Channel keys for Bean2ShareInfo.getShareInfo. QQ_ZONE and SAVE_IMAGE have no button in the
	 * dialog and are reached only through the static share methods.
	 */
	public static enum ShareType {
		WEIBO,
		EMAIL,
		QQ,
		QQ_ZONE,
		COPY,
		WEIXIN_SESSION,
		WEIXIN_TIMELINE,
		MORE,
		SAVE_IMAGE;
	}

	/**
	 * Shares to a channel from code without a button press and without dismissing. For MORE,
	 * QQ_ZONE and SAVE_IMAGE no branch matches, so only the ShareInfo is fetched.
	 */
	public void shareBean2Channel(ShareType shareType) {
		ShareInfo shareInfo = mBean2ShareInfo.getShareInfo(shareType);
		if (shareType == ShareType.WEIXIN_SESSION) {
			sendToWeiXin(R.id.llWXSessionDiv, shareInfo);
		} else if (shareType == ShareType.WEIXIN_TIMELINE) {
			sendToWeiXin(R.id.llWXTimelineDiv, shareInfo);
		} else if (shareType == ShareType.QQ) {
			sendToQQMSG(mActivity, shareInfo);
		} else if (shareType == ShareType.COPY) {
			copyUrl(mActivity, shareInfo);
		} else if (shareType == ShareType.WEIBO) {
			WbShareActivity.share(mActivity, shareInfo.getContent(), shareInfo.getUrl(), shareInfo.getImageUri());
		} else if (shareType == ShareType.EMAIL) {
			// The mail carries only the content text, a fixed title and a bundled drawable; the
			// ShareInfo url and image are not passed.
			ShareSystemUtil.sendMail(mActivity, shareInfo.getContent(), mActivity.getString(R.string.share_app_mail_title), R
					.drawable.share_img_for_weibo, mActivity.getString(R.string.pls_chose));
		}
	}

	@Override
	public void onClick(View v) {
		// The tag set in initContentView selects which ShareInfo the clicked channel gets.
		ShareInfo shareInfo = mBean2ShareInfo.getShareInfo((ShareType) v.getTag());
		if (v.getId() == R.id.llWeiboDiv) {
			WbShareActivity.share(mActivity, shareInfo.getContent(), shareInfo.getUrl(), shareInfo.getImageUri());
		} else if (v.getId() == R.id.llWXSessionDiv) {
			sendToWeiXin(v.getId(), shareInfo);
		} else if (v.getId() == R.id.llqqDiv) {
			sendToQQMSG(mActivity, shareInfo);
		} else if (v.getId() == R.id.llCopyDiv) {
			copyUrl(mActivity, shareInfo);
		} else if (v.getId() == R.id.llWXTimelineDiv) {
			sendToWeiXin(v.getId(), shareInfo);
		} else if (v.getId() == R.id.llEmailDiv) {
			ShareSystemUtil.sendMail(mActivity, shareInfo.getContent(), mActivity.getString(R.string
							.share_app_mail_title), R.drawable
							.share_img_for_weibo,
					mActivity.getString(R.string.pls_chose));
		} else if (v.getId() == R.id.qtvMore) {
			ShareSystemUtil.showSystemShare(mActivity, shareInfo.getContent(), mActivity.getString(R.string.pls_chose));
		}
		// Every click closes the dialog, including clicks whose share stopped because the app was
		// missing.
		dismiss();
	}

	/**
	 * 分享 <br />
	 * 图片不保存
	 */
	public static void share(final Activity act, ShareItem.DEFAULT shareItem, Bean2ShareInfo
			bean2ShareInfo) {
		// A null provider makes the whole call do nothing.
		if (bean2ShareInfo == null) {
			return;
		}
		switch (shareItem) {
			case QQ:
				UmengAgent.onEvent(act, "share_QQ");
				sendToQQMSG(act, bean2ShareInfo.getShareInfo(ShareType.QQ));
				break;
			case QQ_ZONE:
				UmengAgent.onEvent(act, "share_Qzone");
				sendToQQZone(act, bean2ShareInfo.getShareInfo(ShareType.QQ_ZONE));
				break;
			case WECHAT_MOMENTS:
				UmengAgent.onEvent(act, "share_wechatCircle");
				ShareInfo shareInfo_WECHAT_CIRCLE = bean2ShareInfo.getShareInfo(ShareType.WEIXIN_TIMELINE);
				// A bitmap in the ShareInfo takes precedence and is sent as an image-only share;
				// otherwise a link is sent with text and image uri.
				if (checkWeixinApp()) {
					if (shareInfo_WECHAT_CIRCLE.getBitmap() != null) {
						ShareWeixinUtil.getInstance(act).sendWenxinImage2TimeLine(shareInfo_WECHAT_CIRCLE.getBitmap());
					} else {
						ShareWeixinUtil.getInstance(act).send2WeixinTimeline(shareInfo_WECHAT_CIRCLE.getUrl(),
								shareInfo_WECHAT_CIRCLE.getContent(), shareInfo_WECHAT_CIRCLE.getImageUri());
					}
				}
				break;
			case WECHAT:
				UmengAgent.onEvent(act, "share_wechat");
				ShareInfo shareInfo_WECHAT = bean2ShareInfo.getShareInfo(ShareType.WEIXIN_SESSION);
				if (checkWeixinApp()) {
					if (shareInfo_WECHAT.getBitmap() != null) {
						ShareWeixinUtil.getInstance(act).sendWenxinImage2Session(shareInfo_WECHAT.getBitmap());
					} else {
						// An empty title falls back to the app name. This path also forwards the
						// mini program id and path, which the dialog's sendToWeiXin does not.
						ShareWeixinUtil.getInstance(act).sendWeixinSession(TextUtil.isEmpty(shareInfo_WECHAT.getTitle())
								? ResLoader.getStringById(R.string.app_name) : shareInfo_WECHAT.getTitle(),
								shareInfo_WECHAT.getContent(), shareInfo_WECHAT.getUrl(), shareInfo_WECHAT.getImageUri(),
								shareInfo_WECHAT.getMiniProgramId(), shareInfo_WECHAT.getMiniProgramPath());
					}
				}
				break;
			case WEIBO:
				UmengAgent.onEvent(act, "share_weibo");
				ShareInfo shareInfo_WEIBO = bean2ShareInfo.getShareInfo(ShareType.WEIBO);
				WbShareActivity.share(act, shareInfo_WEIBO.getContent(), shareInfo_WEIBO.getUrl(), shareInfo_WEIBO.getImageUri());
				break;
			case COPY_LINK:
				UmengAgent.onEvent(act, "share_copylink");
				copyUrl(act, bean2ShareInfo.getShareInfo(ShareType.COPY));
				break;
			case BROWSER:
				UmengAgent.onEvent(act, "share_defaltBrowser");
				// Opens the COPY channel's url, so the browser and copy-link items use the same
				// link.
				ShareUtil.openBrowser(act, bean2ShareInfo.getShareInfo(ShareType.COPY).getUrl());
				break;
			case MORE:
				UmengAgent.onEvent(act, "share_more");
				ShareSystemUtil.showSystemShare(act, bean2ShareInfo.getShareInfo(ShareType.MORE).getContent(),
						act.getString(R.string.pls_chose));
				break;
		}
	}

	/**
	 * 分享 <br />
	 * 需要保存图片时
	 */
	public static void share(final Activity act, ShareType shareType, Bean2ShareInfo bean2ShareInfo) {
		if (bean2ShareInfo == null) {
			return;
		}
		switch (shareType) {
			case SAVE_IMAGE:
				// Saves the SAVE_IMAGE bitmap; this case records no event and checks no app.
				QaImageUtil.saveBitmap(act, bean2ShareInfo.getShareInfo(ShareType.SAVE_IMAGE).getBitmap());
				break;
			case QQ_ZONE:
				UmengAgent.onEvent(act, "share_Qzone");
				sendToQQZone(act, bean2ShareInfo.getShareInfo(ShareType.QQ_ZONE));
				break;
		}
	}

	public static void sendToQQMSG(Activity activity, ShareInfo shareInfo) {
		if (!checkQQApp()) {
			return;
		}
		final Bundle params = new Bundle();
		boolean hasBitmap = shareInfo.getBitmap() != null;
		// 5: 纯图片分享, 1: 图文分享
		if (hasBitmap) {
			params.putInt("req_type", 5);
		} else {
			params.putInt("req_type", 1);
		}
		// With a bitmap the image uri goes under imageLocalUrl, otherwise under imageUrl. In both
		// cases an empty uri is replaced by a fixed icon url, and an empty title by the app name.
		params.putString(hasBitmap ? "imageLocalUrl" : "imageUrl",
				TextUtil.isEmpty(shareInfo.getImageUri()) ? "https://static.example/images/common/icon/114-2.png" : shareInfo.getImageUri());
		// targetUrl, title and summary are added even for image-only shares.
		params.putString("targetUrl", shareInfo.getUrl());
		params.putString("title", TextUtil.isEmpty(shareInfo
				.getTitle()) ? ResLoader.getStringById(R.string.app_name) : shareInfo.getTitle());
		params.putString("summary", shareInfo.getContent());
		Tencent.createInstance("YOUR_QQ_APP_ID", activity).shareToQQ(activity, params, new QQListener());
	}

	public static void sendToQQZone(Activity activity, ShareInfo shareInfo) {
		if (!checkQQApp()) {
			return;
		}
		final Bundle params = new Bundle();
		// With a bitmap the share goes through shareToQQ with cflag set to 1. Without one it goes
		// through shareToQzone as a link card.
		boolean hasBitmap = shareInfo.getBitmap() != null;
		if (hasBitmap) {
			params.putInt("req_type", 5);
			params.putString("imageLocalUrl", TextUtil.isEmpty(shareInfo
					.getImageUri()) ? "https://static.example/images/common/icon/114-2.png" : shareInfo.getImageUri());
			// 分享时自动打开QQ空间
			params.putInt("cflag", 1);
			Tencent.createInstance("YOUR_QQ_APP_ID", activity).shareToQQ(activity, params, new QQListener
					());
		} else {
			params.putInt("req_type", 1);
			params.putString("targetUrl", shareInfo.getUrl());
			params.putString("title", TextUtil.isEmpty(shareInfo
					.getTitle()) ? ResLoader.getStringById(R.string.app_name) : shareInfo.getTitle());
			params.putString("summary", shareInfo.getContent());
			// The Zone call takes image urls as a list; here the list holds one entry, either the
			// image uri or the fallback icon.
			ArrayList<String> imList = new ArrayList<>();
			imList.add(TextUtil.isEmpty(shareInfo.getImageUri()) ? "https://static.example/images/common/icon/114-2.png" : shareInfo.getImageUri());
			params.putStringArrayList("imageUrl", imList);
			Tencent.createInstance("YOUR_QQ_APP_ID", activity).shareToQzone(activity, params, new QQListener
					());
		}
	}

	/**
	 * Logging-only callback; a new instance is passed with each share.
	 */
	private static class QQListener implements IUiListener {

		@Override
		public void onComplete(Object response) {
		}

		@Override
		public void onError(UiError uiError) {
			if (LogMgr.isDebug()) {
				LogMgr.i("onError:", "code:" + uiError.errorCode + ", msg:" + uiError.errorMessage + ", detail:" + uiError.errorDetail);
			}
		}

		@Override
		public void onCancel() {
		}
	}

	/**
	 * Maps failure codes to toasts. -1 shows only the no-network toast and returns. -2 shows the
	 * timeout toast, breaks, and then also shows the generic failure toast. Any other code shows
	 * just the generic failure toast.
	 */
	private class BaseShareCallBack implements ShareListener {

		@Override
		public void onFailed(int respCode) {
			switch (respCode) {
				case -1:
					ToastUtil.showToast(R.string.toast_common_no_network);
					return;
				case -2:
					ToastUtil.showToast(R.string.toast_exception_net_timeout);
					break;
			}
			ToastUtil.showToast(R.string.toast_share_failed);
		}

		@Override
		public void onSuccess() {
			ToastUtil.showToast(R.string.toast_share_succeed);
		}
	}

	/**
	 * 复制链接
	 *
	 * @param act
	 */
	private static void copyUrl(Activity act, ShareInfo shareInfo) {
		// Puts the channel url on the clipboard as a raw Uri labelled URL, then confirms with a
		// toast.
		ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData urlData = ClipData.newRawUri("URL", Uri.parse(shareInfo.getUrl()));
		clipboard.setPrimaryClip(urlData);
		ToastUtil.showToast(R.string.toast_share_copy_finish);
	}

	/**
	 * 分享到微信
	 *
	 * @param id
	 */
	private void sendToWeiXin(int id, ShareInfo shareInfo) {
		// Unlike the static share path, this ignores any bitmap and always sends a link. A chat
		// share gets a title that falls back to the app name; a timeline share gets only url,
		// content and image uri.
		if (checkWeixinApp()) {
			if (id == R.id.llWXSessionDiv) {
				ShareWeixinUtil.getInstance(mActivity).sendWeixinSession(TextUtil.isEmpty(shareInfo.getTitle
								()) ? ResLoader.getStringById(R.string.app_name) : shareInfo.getTitle(),
						shareInfo.getContent(), shareInfo.getUrl(), shareInfo.getImageUri());
			} else if (id == R.id.llWXTimelineDiv) {
				ShareWeixinUtil.getInstance(mActivity).send2WeixinTimeline(shareInfo.getUrl(), shareInfo
						.getContent(), shareInfo.getImageUri());
			}
		}
	}

	/**
	 * Checks by package name and returns false after a toast when WeChat is missing, so callers
	 * can simply stop.
	 */
	public static boolean checkWeixinApp() {
		if (!DeviceUtil.hasApp("com.tencent.mm")) {
			ToastUtil.showToast(ResLoader.getStringById(R.string.toast_share_weixin));
			return false;
		}
		return true;
	}

	/**
	 * Same pattern for QQ: returns false after a toast when the QQ package is not installed.
	 */
	public static boolean checkQQApp() {
		if (!DeviceUtil.hasApp("com.tencent.mobileqq")) {
			ToastUtil.showToast(ResLoader.getStringById(R.string.toast_share_qq));
			return false;
		}
		return true;
	}

	/**
	 * 对话框分享
	 *
	 * @param activity
	 * @param bean2ShareInfo
	 */
	public static void showShareDialog(Activity activity, Bean2ShareInfo bean2ShareInfo, boolean showIm) {
		// Builds and shows a new dialog on each call.
		new QaShareDialog(activity, bean2ShareInfo, showIm).show();
	}

	/**
	 * 对话框分享
	 *
	 * @param activity
	 * @param bean2ShareInfo
	 */
	public static void showShareDialog(Activity activity, Bean2ShareInfo bean2ShareInfo) {
		new QaShareDialog(activity, bean2ShareInfo, true).show();
	}

}
