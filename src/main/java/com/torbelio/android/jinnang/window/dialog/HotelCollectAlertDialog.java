/*
 * Shows a themed prompt to collect a hotel; it scales in and closes itself after five seconds.
 * onCreate sets the content and builds a 1.5-second scale animation, and show() starts it on the
 * root view and posts a delayed dismiss. The body text has the part between "：" and "到"
 * highlighted. Confirm and the collect icon both call the same listener with the clicked view, so
 * the listener tells them apart by that view. Cancel dismisses the dialog.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.share.util.ResLoader;
import com.torbelio.android.jinnang.utils.QaTextUtil;

public class HotelCollectAlertDialog extends QaBaseDialog {

	private ScaleAnimation animation;
	private OnViewClickListener mOnViewClickLisn;


	public HotelCollectAlertDialog(Context context) {
		super(context, R.style.ex_theme_dialog);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_hotel_alert_collect);

		// Grows from zero to full size in both axes around a pivot 80% across and at the bottom
		// edge of the view itself.
		animation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.8f, Animation.RELATIVE_TO_SELF, 1);
		animation.setDuration(1500);
	}


	@Override
	protected void initContentView() {

		// 高亮内容中"："与"到"之间的文字
		TextView tvText = (TextView) findViewById(R.id.tvText);
		if (tvText != null) {
			String strContent = ResLoader.getStringById(R.string.hotel_collect_alert_content);

			// QaTextUtil colors the text between the two delimiter characters in the loaded
			// string.
			tvText.setText(QaTextUtil.getMatchSpannable(strContent, "：", "到", R.color.qa_text_title));
		}

		TextView tvConfirm = (TextView) findViewById(R.id.tvConfirm);
		if (tvConfirm != null) {
			tvConfirm.setText(R.string.hotel_collect);
			tvConfirm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Passes the tapped tvConfirm view, so the listener can tell it apart from the
					// icon tap below.
					if (mOnViewClickLisn != null) {
						mOnViewClickLisn.onViewClick(HotelCollectAlertDialog.this, v);
					}
				}
			});
		}

		TextView tvCancel = (TextView) findViewById(R.id.tvCancel);
		if (tvCancel != null) {
			tvCancel.setText(R.string.hotel_collect_no);
			tvCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Dismisses directly; the listener is not told about cancel.
					HotelCollectAlertDialog.this.dismiss();
				}
			});
		}

		ImageView ivCollectBtn = (ImageView) findViewById(R.id.ivCollectBtn);
		if (ivCollectBtn != null) {
			ivCollectBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Uses the same listener as confirm, passing the icon view instead.
					if (mOnViewClickLisn != null) {
						mOnViewClickLisn.onViewClick(HotelCollectAlertDialog.this, v);
					}
				}
			});
		}

	}


	public void setOnConfirmViewClickListener(OnViewClickListener listner) {
		mOnViewClickLisn = listner;
	}


	@Override
	public void show() {
		// super.show() runs onCreate on the first show, so the animation and the content both
		// exist before the lookup below.
		super.show();

		View rootDiv = findViewById(R.id.rlRootDiv);
		if (rootDiv != null) {
			rootDiv.startAnimation(animation);
		}

		// 定时5秒自动消失
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				dismiss();
			}
		}, 5000);

	}

}
