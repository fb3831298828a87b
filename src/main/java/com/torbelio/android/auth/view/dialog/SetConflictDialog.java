/*
 * Builds a two-button conflict dialog that cannot be cancelled. Its OK and Cancel buttons both
 * pass the click to one OnViewClickListener, which tells them apart by the view it receives.
 */
package com.torbelio.android.auth.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.auth.R;

public class SetConflictDialog extends QaBaseDialog {

	private Context context;
	public QaBaseDialog.OnViewClickListener mClickLisn;
	private TextView tvOK,tvCancel;

	public void setOnViewClickListener(OnViewClickListener listener) {
		mClickLisn = listener;
	}

	public SetConflictDialog(Context context) {
		super(context);
		this.context = context;
		setContentView(R.layout.view_set_conflict_dialog);
        tvOK = (TextView) findViewById(R.id.tvOK);
		tvCancel = (TextView) findViewById(R.id.tvCancel);
		// The back key and outside touches cannot close it, so it closes only through what the
		// listener does.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		tvOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mClickLisn!=null){
					mClickLisn.onViewClick(SetConflictDialog.this, v);
				}
			}
		});
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mClickLisn!=null){
					mClickLisn.onViewClick(SetConflictDialog.this, v);
				}
			}
		});

	}

	/**
	 * All setup happens in the constructor, so nothing is left to do here.
	 */
	@Override
	protected void initContentView() {

	}
}
