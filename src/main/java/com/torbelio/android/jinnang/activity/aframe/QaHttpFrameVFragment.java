/*
 * Fragment version of the HTTP frame. It wraps the fragment's content in a FrameLayout built from
 * the host activity, with a tip view on top, and implements the parent's loading, content, empty
 * and error hooks. Framing happens in setFragmentContentView, so setPaddingTop, the accessors and
 * the hooks need that call first. Unlike the activity versions, the tip button calls
 * onTipViewClick directly, and that method retries through doOnRetry. The empty tip also hides the
 * tip's button.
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
import com.torbelio.android.lib.activity.QyerHttpFrameFragment;
import com.torbelio.android.lib.util.QyerLoadingUtils;

public abstract class QaHttpFrameVFragment<T> extends QyerHttpFrameFragment<T> implements QaDimenConstant {

	private View				mContentView;
	private FrameLayout			mFlFrame;
	private QaTipView			mIvTip;
	private int					mFailedImageResId;
	private int					mDisabledImageResId;
	/**
	 * Last image given to the tip; 0 until an empty or error tip is shown. onTipViewClick reads it
	 * to decide whether to retry.
	 */
	private int					mTipImageResId;

	@Override
	protected void setFragmentContentView(int layoutResId) {
		// getActivity() is used for the inflater, so the fragment must be attached when this is
		// called.
		super.setFragmentContentView(inflateFrameView(getActivity().getLayoutInflater().inflate(layoutResId, null)));
	}

	@Override
	protected void setFragmentContentView(View contentView) {
		super.setFragmentContentView(inflateFrameView(contentView));
	}

	/**
	 * Pushes the tip down by the given number of pixels through its top margin, so it can leave a
	 * header visible. mIvTip is null until framing, so call this after setFragmentContentView.
	 */
	public void setPaddingTop(int paddingTop) {
		((FrameLayout.LayoutParams) mIvTip.getLayoutParams()).topMargin = paddingTop;
	}

	protected View inflateFrameView(View contentView) {
		// Built on the host activity's context, like the tip view below.
		mFlFrame = new FrameLayout(getActivity());
		LayoutTransition mTransition = new LayoutTransition();
		mTransition.setDuration(100);
		mFlFrame.setLayoutTransition(mTransition);

		mContentView = contentView;
		mFlFrame.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		mIvTip = new QaTipView(getActivity());
		mIvTip.setVisibility(View.INVISIBLE);
		mIvTip.getButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTipViewClick();
			}
		});
		mFlFrame.addView(mIvTip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		// Defaults are reset on each framing, so change them after setFragmentContentView.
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

	protected ImageView getFrameTipView() {
		return mIvTip.getImageTip();
	}

	protected QaTipView getTipView() {
		return mIvTip;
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
		mTipImageResId = mDisabledImageResId;
		mIvTip.setTipDisableView(mTipImageResId);
		// Sets the button to GONE, so the empty tip shows no button to tap.
		ViewUtil.goneView(mIvTip.getButton());
		ViewUtil.showView(mIvTip);
	}

	@Override
	protected void hideEmptyTip() {
		ViewUtil.hideView(mIvTip);
	}

	@Override
	protected void showErrorTip() {
		// The failed id makes later button taps pass the check in onTipViewClick.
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

	/**
	 * Protected and called straight from the button listener, so a subclass override replaces this
	 * whole filter. The tap is ignored when the tip has no image or shows the disabled image; with
	 * the network off, a toast is shown instead of calling doOnRetry.
	 */
	protected void onTipViewClick() {
		if (mIvTip.getImageTip().getDrawable() == null || mTipImageResId == mDisabledImageResId) {
			return;
		}
		if (DeviceUtil.isNetworkDisable()) {
			showToast(R.string.toast_common_no_network);
			return;
		}
		doOnRetry();
	}
}
