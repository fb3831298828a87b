/*
 * Shows a transparent, untitled dialog with a cover image, a highlight word, a title and a
 * formatted price. Tapping the cover forwards to an optional listener, and tapping the cancel view
 * dismisses the dialog. The constructor sets the window options and the content, initContentView
 * binds the views, and setData fills them, so setData needs the binding to have run first.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaTextUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HomeHotImageDialog extends com.ixletro.ui.view.dialog.QaBaseDialog {

	@BindView(R.id.sdvCover)
	FrescoImageView sdvCover;
	@BindView(R.id.tvLightWord)
	TextView        tvLightWord;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.tvPrice)
	TextView        tvPrice;
	private com.ixletro.ui.view.dialog.QaBaseDialog.OnViewClickListener mConfirmViewClickListener;

	public HomeHotImageDialog(Context context) {
		super(context, 0);
		// A transparent window background lets the layout's own shape show instead of the default
		// dialog frame.
		getWindow().setBackgroundDrawableResource(R.color.transparent);
		// Android only accepts requestFeature before content is added, so this must stay ahead of
		// setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_home_hot_image);
	}


	@Override
	protected void initContentView() {
		ButterKnife.bind(this);
	}


	public void setData(String imgUrl, String lightWord, String title, String price) {
		sdvCover.setImageURI(imgUrl);
		tvLightWord.setText(lightWord);
		tvTitle.setText(title);
		// The price goes through QaTextUtil rather than plain setText, so tvPrice shows a styled
		// CharSequence built from the raw string.
		tvPrice.setText(QaTextUtil.getPriceSSB(getContext(),price,20,R.color.white,R.color.white));
	}


	public void setOnConfirmViewClickListener(com.ixletro.ui.view.dialog.QaBaseDialog.OnViewClickListener confirmViewClickListener) {
		mConfirmViewClickListener = confirmViewClickListener;
	}


	@OnClick(R.id.sdvCover)
	public void onConfirmViewClick() {
		// With no listener set, a cover tap does nothing and the dialog stays open.
		if (mConfirmViewClickListener != null) {
			mConfirmViewClickListener.onViewClick(this, sdvCover);
		}
	}


	@OnClick(R.id.vCancel)
	public void onCancelViewClick() {
		dismiss();
	}
}
