/*
 * A confirmation dialog with a title, a message and two buttons, "cancel" and "setting", each of
 * which forwards its click to one registered OnButtonClickListener. Text set through setTitle and
 * setMessage is only stored, and is copied into the views each time show() runs. initContentView
 * looks up the four views, wires the clicks and turns off dismissal by back press or outside
 * touch.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;

public class PermissionSettingDialog extends QaBaseDialog {
	private String							title;
	private String							message;
	private TextView						mTvTitle;
	private TextView						mTvMessage;
	private TextView						mTvCancle;
	private TextView						mTvSetting;

	private OnButtonClickListener			mLisn;

	public PermissionSettingDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_permission_dialog);
	}

	@Override
	protected void initContentView() {
		mTvTitle = findViewById(R.id.tvTitle);
		mTvMessage = findViewById(R.id.tvMessage);
		mTvCancle = findViewById(R.id.tvCancle);
		mTvSetting = findViewById(R.id.tvSetting);

		// Neither button dismisses the dialog here, and cancelling is turned off below, so the
		// listener has to close it; with no listener set, a click does nothing.
		mTvCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mLisn != null) {
					mLisn.onCancelClick();
				}
			}
		});

		mTvSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mLisn != null) {
					mLisn.onSettingClick();
				}
			}
		});

		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	@Override
	public void show() {
		super.show();
		// Applied after super.show() so the values set since the last show appear; a later
		// setTitle changes nothing on screen until show() is called again.
		mTvTitle.setText(title);
		mTvMessage.setText(message);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String msg) {
		this.message = msg;
	}

	public void setOnButtonClickListener(OnButtonClickListener lisn) {
		mLisn = lisn;
	}

	public interface OnButtonClickListener {
		void onSettingClick();

		void onCancelClick();
	}

}
