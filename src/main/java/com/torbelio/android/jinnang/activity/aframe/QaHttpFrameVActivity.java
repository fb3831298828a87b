/*
 * Base HTTP activity that frames the subclass's content in a FrameLayout with a tip view on top.
 * It implements the parent's state hooks: loading goes through QyerLoadingUtils, the empty state
 * shows the disabled image, and the error state shows the failed image. Both setContentView
 * overloads pass through inflateFrameView, so the state hooks and accessors need setContentView to
 * have run. A tap on the tip button retries through doOnRetry unless the filter in
 * onFrameTipViewClick stops it.
 */
package com.torbelio.android.jinnang.activity.aframe;

import android.animation.LayoutTransition;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.view.QaTipView;
import com.torbelio.android.lib.activity.QyerHttpFrameActivity;
import com.torbelio.android.lib.util.QyerLoadingUtils;

public abstract class QaHttpFrameVActivity<T> extends QyerHttpFrameActivity<T> implements QaDimenConstant {

	private View				mContentView;
	private FrameLayout			mFlFrame;
	private QaTipView			mIvTip;
	private int					mFailedImageResId;
	private int					mDisabledImageResId;
	/**
	 * Holds the image last shown by showEmptyTip or showErrorTip; 0 until one of them runs. The
	 * isDisableTipView and isFailedTipView checks read it.
	 */
	private int					mTipImageResId;

	@Override
	public void setContentView(int layoutResID) {
		// Inflated without a parent; the frame then sizes the content to MATCH_PARENT.
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View contentView) {
		super.setContentView(inflateFrameView(contentView));
	}

	protected View inflateFrameView(View contentView) {
		mFlFrame = new FrameLayout(this);
		LayoutTransition mTransition = new LayoutTransition();
		mTransition.setDuration(100);
		mFlFrame.setLayoutTransition(mTransition);

		mContentView = contentView;
		mFlFrame.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		mIvTip = new QaTipView(this);
		mIvTip.setVisibility(View.INVISIBLE);
		mIvTip.getButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onFrameTipViewClick();
			}
		});
		mFlFrame.addView(mIvTip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		// Defaults set on every framing, which overwrites earlier setter calls.
		mFailedImageResId = R.drawable.ex_ic_public_errors;
		mDisabledImageResId = R.drawable.ex_ic_public_disable;
		return mFlFrame;
	}

	protected FrameLayout getFrameView() {
		return mFlFrame;
	}

	protected View getFrameContentView() {
		return mContentView;
	}

	/**
	 * Returns only the tip's image, not the whole tip view; getTipView returns the whole view.
	 */
	protected ImageView getFrameTipView() {
		return mIvTip.getImageTip();
	}

	/**
	 * Compares resource ids, not the visible state. If both ids are set to the same drawable, this
	 * and isFailedTipView are both true after either tip is shown.
	 */
	protected boolean isDisableTipView() {
		return mTipImageResId == mDisabledImageResId;
	}

	protected boolean isFailedTipView() {
		return mTipImageResId == mFailedImageResId;
	}

	@Override
	protected void showLoading() {
		QyerLoadingUtils.showLoadingView(this);
	}

	@Override
	protected void hideLoading() {
		QyerLoadingUtils.removeLoadingView(this);
	}

	@Override
	protected void showContent() {
		ViewUtil.showView(mContentView);
	}

	@Override
	protected void hideContent() {
		ViewUtil.hideView(mContentView);
	}

	@Override
	protected void showEmptyTip() {
		// Stores the id before showing the tip, so the click filter treats this as a state with no
		// retry.
		mTipImageResId = mDisabledImageResId;
		mIvTip.setTipDisableView(mTipImageResId);
		ViewUtil.showView(mIvTip);
	}

	@Override
	protected void hideEmptyTip() {
		ViewUtil.hideView(mIvTip);
	}

	@Override
	protected void showErrorTip() {
		// Stores the failed id, so a later tap passes the filter and reaches doOnRetry.
		mTipImageResId = mFailedImageResId;
		mIvTip.setTipFaildView(mTipImageResId);
		ViewUtil.showView(mIvTip);
	}

	@Override
	protected void hideErrorTip() {
		ViewUtil.hideView(mIvTip);
	}

	protected QaTipView getTipView() {
		return mIvTip;
	}

	public void setFailedImageResId(int failedImageResId) {
		mFailedImageResId = failedImageResId;
	}

	public void setDisabledImageResId(int disabledImageResId) {
		mDisabledImageResId = disabledImageResId;
	}

	protected void onFrameTipViewClick() {
		// Returns quietly when the tip has no image or the empty tip is showing.
		if (mIvTip.getImageTip().getDrawable() == null || isDisableTipView()) {
			return;
		}
		// Gives offline feedback through a toast instead of a retry that cannot succeed.
		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.toast_common_no_network);
			return;
		}
		doOnRetry();
	}
}
