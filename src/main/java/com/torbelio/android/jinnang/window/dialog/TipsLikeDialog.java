/*
 * A bottom-anchored, full-width tips dialog for likes. Its two buttons both record through
 * saveDissTips that the tip was dismissed, then close the dialog.
 */
package com.torbelio.android.jinnang.window.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;

/**
 * 点赞弹框
 */
public class TipsLikeDialog extends Dialog{
	
	public TipsLikeDialog(Context context) {
		super(context, R.style.ex_theme_dialog_popup);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_bbs_pop_like_tips);
		Window window = getWindow();
		// Full screen width and content height, anchored to the bottom edge by the gravity set
		// next.
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		window.getAttributes().gravity = Gravity.BOTTOM;
		findViewById(R.id.tvOK).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// tvOK and tvLike take the same path, so either tap stores the preference. Closing
				// the dialog any other way stores nothing in this code.
				QaApplication.getCommonPrefs().saveDissTips();
				dismiss();
			}
		});
		findViewById(R.id.tvLike).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				QaApplication.getCommonPrefs().saveDissTips();
				dismiss();
			}
		});
	}
	
	
}
