/*
 * Dialog that shows one remote image: tapping the image runs the optional caller listener and then
 * dismisses, the close icon dismisses, and touching outside cancels.
 */
package com.torbelio.android.hotel.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rentalor.util.DensityUtil;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.ixletro.ui.view.dialog.QaBaseDialog;
import com.torbelio.android.hotel.R;

public class QaAdImageDialog extends QaBaseDialog {

	private FrescoImage	mFivImage;
	private String     	mIconUrl;
	private View.OnClickListener mOnIconClickListener;

	public QaAdImageDialog(Context context, String iconUrl, View.OnClickListener onIconClickListener) {
		super(context, R.style.qh_dialog_coupon_list);
		mIconUrl = iconUrl;
		mOnIconClickListener = onIconClickListener;
		setContentView(R.layout.dialog_qa_ad_image);
	}

	@Override
	protected void initContentView() {
		mFivImage = (FrescoImage) findViewById(R.id.ivIcon);
		mFivImage.setImageURI(mIconUrl);
		mFivImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener may be null; the dialog is dismissed either way.
				if (mOnIconClickListener != null) {
					mOnIconClickListener.onClick(v);
				}
				dismiss();
			}
		});

		findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isShowing()) {
					dismiss();
				}
			}
		});

		Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the display width minus 28 dp, i.e. 14 dp on each side when centred; for
        // example, 1080 px at density 3 gives 1080 - 84 = 996 px.
        params.width = window.getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dip2px(28);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        setCanceledOnTouchOutside(true);
	}

}
