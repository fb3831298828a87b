/*
 * Base activity that wraps any content a subclass sets in a FrameLayout, with a full-size tip view
 * stacked on top, so subclasses can switch between the content, a disabled tip and a failed tip.
 * Both setContentView overloads go through inflateFrameView, which creates the frame, the tip view
 * and the default images, so the accessors and show/hide methods work only after setContentView. A
 * tap on the tip's button goes to onFrameTipViewClick, which filters the tap before calling the
 * subclass's onTipViewClick.
 */
package com.torbelio.android.jinnang.activity.aframe;

import android.animation.LayoutTransition;
import android.view.View;
import android.widget.FrameLayout;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.QaTipView;
import com.torbelio.android.lib.activity.QyerActivity;
import com.torbelio.android.lib.util.QyerLoadingUtils;

public abstract class QaFrameVActivity extends QyerActivity implements QaDimenConstant {

	private View				mContentView;
	private FrameLayout			mFlFrame;
	private QaTipView			mIvTip;
	private int					mFailedImageResId;
	private int					mDisabledImageResId;
	/**
	 * Records the image last given to the tip. It starts at 0 and is compared with the disabled id
	 * to decide whether a tap should retry.
	 */
	private int					mTipImageResId;

	@Override
	public void setContentView(int layoutResID) {
		// Inflates with no parent, so the layout root's own layout params are dropped and the
		// frame's MATCH_PARENT params are used instead.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View contentView) {
		super.setContentView(inflateFrameView(contentView));
	}

	protected View inflateFrameView(View contentView) {
		mFlFrame = new FrameLayout(this);
		LayoutTransition mTransition = new LayoutTransition();
		// Animates layout changes of the frame's children over 100 ms.
		mTransition.setDuration(100);
		mFlFrame.setLayoutTransition(mTransition);

		mContentView = contentView;
		mFlFrame.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		mIvTip = new QaTipView(this);
		// The tip starts invisible. It is added after the content, so it draws on top of the
		// content when shown.
		mIvTip.setVisibility(View.INVISIBLE);
		mIvTip.getButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onFrameTipViewClick();
			}
		});
		mFlFrame.addView(mIvTip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		// These defaults are written each time inflateFrameView runs, so setter calls made before
		// setContentView are overwritten.
		mFailedImageResId = R.drawable.ex_ic_public_errors;
		mDisabledImageResId = R.drawable.ex_ic_public_disable;
		return mFlFrame;
	}

	protected void onFrameTipViewClick() {
		// No retry when the tip has no image or shows the disabled image. For example, after
		// showContentDisable, mTipImageResId equals mDisabledImageResId and the tap is ignored.
		if (mIvTip.getImageTip().getDrawable() == null || mTipImageResId == mDisabledImageResId) {
			return;
		}
		// When the network is off, the tap shows a toast and onTipViewClick is not called.
		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.toast_common_no_network);
			return;
		}
		onTipViewClick();
	}

	protected abstract void onTipViewClick();

	protected FrameLayout getFrameView() {
		return mFlFrame;
	}

	protected View getFrameContentView() {
		return mContentView;
	}

	protected QaTipView getFrameTipView() {
		return mIvTip;
	}

	protected void showLoading() {
		QyerLoadingUtils.showLoadingView(this);
	}

	protected void hideLoading() {
		QyerLoadingUtils.removeLoadingView(this);
	}

	protected void showContent() {
		ViewUtil.showView(mContentView);
	}

	protected void hideContent() {
		ViewUtil.hideView(mContentView);
	}

	protected void showContentDisable() {
		// Marks the tip as disabled first, so that later taps are ignored by onFrameTipViewClick.
		mTipImageResId = mDisabledImageResId;
		mIvTip.setTipDisableView(mTipImageResId);
		ViewUtil.showView(mIvTip);
	}

	protected void hideContentDisable() {
		ViewUtil.hideView(mIvTip);
	}

	protected void showFailed(int listDataSize, String exp) {
		// Marks the tip as failed, so a later tap passes the image check and can retry.
		mTipImageResId = mFailedImageResId;
		mIvTip.setTipFaildView(mTipImageResId);
		ViewUtil.showView(mIvTip);
	}

	protected void hideFailed() {
		ViewUtil.hideView(mIvTip);
	}

	public void setFailedImageResId(int failedImageResId) {
		mFailedImageResId = failedImageResId;
	}

	public void setDisabledImageResId(int disabledImageResId) {
		mDisabledImageResId = disabledImageResId;
	}
}
