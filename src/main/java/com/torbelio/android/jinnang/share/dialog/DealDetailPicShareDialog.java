/*
 * Shows a centered, 287dp-wide preview of a screenshot bitmap and lets the user send that image to
 * Weibo, a WeChat chat or timeline, or QQ. The constructor stores the bitmap and its local file
 * path and sizes the window. onCreate inflates the layout and wires the buttons through
 * initContentView. onClick records an analytics event, sends to the chosen channel and dismisses.
 * WeChat receives the in-memory bitmap, while QQ and Weibo receive the local file path. Dismissing
 * clears the preview and recycles the bitmap it displayed.
 */
package com.torbelio.android.jinnang.share.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ImageUtil;
import com.rentalor.util.LogMgr;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.Consts;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.share.activity.WbShareActivity;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.share.util.ShareWeixinUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.util.UmengAgent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class DealDetailPicShareDialog extends QaBaseDialog implements
		View.OnClickListener, Consts, UmengEvent{

	private Activity mActivity;
	/**
	 * Local file path of the image; the QQ and Weibo branches share by file rather than by bitmap.
	 */
	private String mImgLocalName;
	/**
	 * In-memory image sent to WeChat; initContentView scales it down for the preview.
	 */
	private Bitmap mBitmap;

	public DealDetailPicShareDialog(Activity activity, Bitmap bitmap, String
			bitmapLocalUrl) {
		super(activity, R.style.ex_dialog_push_down);
		this.mActivity = activity;
		this.mImgLocalName = bitmapLocalUrl;
		this.mBitmap = bitmap;
		initDialog();
	}

	private void initDialog() {
		// Touching outside does not dismiss; the cancel text and each share button call dismiss
		// explicitly.
		setCanceledOnTouchOutside(false);
		// The window width matches the 287dp used for the content view and for scaling the
		// preview.
		getWindow().setLayout(DensityUtil.dip2px(287), ViewGroup.LayoutParams
				.WRAP_CONTENT);
		getWindow().setGravity(Gravity.CENTER);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(ViewUtil.inflateLayout(R.layout
						.dialog_share_pic_dealdetail),
				new ViewGroup.LayoutParams(DensityUtil.dip2px(287), ViewGroup
						.LayoutParams.WRAP_CONTENT));
		initContentView();
	}

	@Override
	public void onClick(View v) {
		// Each share branch records an event under one shared event id with a per-channel label,
		// shares, then dismisses. Dismissing also triggers the listener set in initContentView,
		// which recycles the preview bitmap.
		switch (v.getId()) {
			case R.id.tvcancel:
				dismiss();
				break;
			case R.id.llWeiboDiv:
				UmengAgent.onEvent(mActivity, "lm_screenshotshareclick",
						"\u5fae\u535a");
				// Empty text and url, so only the local image file is posted.
				WbShareActivity.share(mActivity, "", "", mImgLocalName);
				dismiss();
				break;
			case R.id.llWXSessionDiv:
			case R.id.llWXTimelineDiv:
				// Both WeChat ids share one case; the id picks the event label here and the target
				// inside sendToWX.
				if (v.getId() == R.id.llWXTimelineDiv){
					UmengAgent.onEvent(mActivity,
							"lm_screenshotshareclick", "\u5fae\u4fe1\u670b\u53cb\u5708");
				}else if (v.getId() == R.id.llWXSessionDiv){
					UmengAgent.onEvent(mActivity,
							"lm_screenshotshareclick", "\u5fae\u4fe1\u597d\u53cb");
				}
				sendToWX(v.getId());
				dismiss();
				break;
			case R.id.llqqDiv:
				UmengAgent.onEvent(mActivity,
						"lm_screenshotshareclick", "QQ");
				sendToQQ(mActivity);
				dismiss();
				break;
		}
	}

	/**
	 * Callback for the QQ share; errors are only logged, and only in debug builds.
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

	private void sendToQQ(Activity mActivity) {
		// When QQ is not installed, checkQQApp has already shown a toast, so this just returns.
		if (!QaShareDialog.checkQQApp()) {
			return;
		}
		final Bundle params = new Bundle();
		// 5: 纯图片分享
		params.putInt("req_type", 5);
		params.putString("imageLocalUrl", mImgLocalName);
		Tencent.createInstance("YOUR_QQ_APP_ID", mActivity).shareToQQ(mActivity, params, new QQListener());
	}

	private void sendToWX(int id) {
		// If WeChat is missing, checkWeixinApp shows a toast and nothing is sent. An id other than
		// the two WeChat ids also sends nothing.
		if (checkWeixinApp()) {
			if (id == R.id.llWXSessionDiv) {
				ShareWeixinUtil.getInstance(mActivity).sendWenxinImage2Session(mBitmap);
			} else if (id == R.id.llWXTimelineDiv) {
				ShareWeixinUtil.getInstance(mActivity)
							   .sendWenxinImage2TimeLine(mBitmap);
			}
		}
	}

	@Override
	protected void initContentView() {
		FrescoImageView fivpic = (FrescoImageView) findViewById(R.id.fivpic);
		TextView tvcancel = (TextView) findViewById(R.id.tvcancel);
		tvcancel.setOnClickListener(this);
		findViewById(R.id.llWXSessionDiv).setOnClickListener(this);
		findViewById(R.id.llWXTimelineDiv).setOnClickListener(this);
		findViewById(R.id.llqqDiv).setOnClickListener(this);
		findViewById(R.id.llWeiboDiv).setOnClickListener(this);
		// Scales the bitmap to the 287dp dialog width; the dismiss listener below later recycles
		// this result.
		final Bitmap bmp = ImageUtil.getScaleImageByWidth(mBitmap, DensityUtil.dip2px(287), "");
		fivpic.setImageBitmap(bmp);
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// The view is cleared first so it stops referencing the bitmap about to be
				// recycled. The isRecycled check avoids recycling an already recycled bitmap.
				fivpic.setImageBitmap(null);
				if (!bmp.isRecycled()) {
					bmp.recycle();
				}
			}
		});
	}

	/**
	 * Same check as QaShareDialog.checkWeixinApp: shows a toast and returns false when the WeChat
	 * package is absent.
	 */
	private static boolean checkWeixinApp() {
		if (!DeviceUtil.hasApp("com.tencent.mm")) {
			ToastUtil.showToast(ResLoader.getStringById(R.string.toast_share_weixin));
			return false;
		}
		return true;
	}
}
