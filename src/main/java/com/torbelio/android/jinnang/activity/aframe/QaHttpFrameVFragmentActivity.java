/*
 * Fragment-activity version of the HTTP frame. It wraps the content in a FrameLayout with a tip
 * view on top and implements the parent's loading, content, empty and error hooks. Empty uses the
 * disabled image and error uses the failed image, both tracked in mTipImageResId. Both
 * setContentView overloads frame the content, so the hooks and accessors need one of them to have
 * run first. A tap on the tip button goes to onTipViewClick, which retries through doOnRetry only
 * for a failed tip with the network on.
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
import com.torbelio.android.lib.activity.QyerHttpFrameFragmentActivity;
import com.torbelio.android.lib.util.QyerLoadingUtils;

public abstract class QaHttpFrameVFragmentActivity<T> extends QyerHttpFrameFragmentActivity<T> implements QaDimenConstant {

	private View				mContentView;
	private FrameLayout			mFlFrame;
	private QaTipView			mIvTip;
	private int					mFailedImageResId;
	private int					mDisabledImageResId;
	/**
	 * Last image shown; it starts at 0, so a tap before any tip is shown passes the id check.
	 */
	private int					mTipImageResId;

	@Override
	public void setContentView(int layoutResID) {
		// Inflates and frames in one step, then hands the frame straight to the superclass. The
		// content is wrapped once, the same as the View overload.
		super.setContentView(inflateFrameView(getLayoutInflater().inflate(layoutResID, null)));
	}

	@Override
	public void setContentView(View contentView) {
		super.setContentView(inflateFrameView(contentView));
	}

	protected View inflateFrameView(View contentView) {
		mFlFrame = new FrameLayout(this);
		LayoutTransition mTransition = new LayoutTransition();
		// The frame's children animate layout changes over 100 ms.
		mTransition.setDuration(100);
		mFlFrame.setLayoutTransition(mTransition);

		mContentView = contentView;
		mFlFrame.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		mIvTip = new QaTipView(this);
		// Starts hidden and sits above the content, because it is added second.
		mIvTip.setVisibility(View.INVISIBLE);
		mIvTip.getButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTipViewClick();
			}
		});
		mFlFrame.addView(mIvTip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		// These defaults replace any setter calls made before framing.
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
	 * Exposes only the tip's ImageView. The whole QaTipView has no accessor here.
	 */
	protected ImageView getFrameTipView() {
		return mIvTip.getImageTip();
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
		// The stored disabled id makes later taps on this tip do nothing.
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
		// Stores the failed id; a later tap with the network on calls doOnRetry.
		mTipImageResId = mFailedImageResId;
		mIvTip.setTipFaildView(mTipImageResId);
		ViewUtil.showView(mIvTip);
	}

	@Override
	protected void hideErrorTip() {
		ViewUtil.hideView(mIvTip);
	}

	public void setFailedImageResId(int failedImageResId) {
		mFailedImageResId = failedImageResId;
	}

	public void setDisabledImageResId(int disabledImageResId) {
		mDisabledImageResId = disabledImageResId;
	}

	protected void onTipViewClick() {
		// No image, or the disabled image showing, means there is nothing to retry. For example,
		// after showEmptyTip the ids match and the tap returns.
		if (mIvTip.getImageTip().getDrawable() == null || mTipImageResId == mDisabledImageResId) {
			return;
		}
		// When the network is off, the user gets a toast instead of a retry.
		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.toast_common_no_network);
			return;
		}
		doOnRetry();
	}
}
