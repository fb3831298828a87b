/*
 * Shows a full-screen dialog with a looping update-arrow animation, and a tap anywhere on it
 * closes the dialog. The constructors record the screen size. onCreate inflates the layout at that
 * size and then calls initContentView, which looks up the views, starts the animation and attaches
 * the two click listeners. A tap on the inner content also passes the dialog and the tapped view
 * to the listener registered through setOnConfirmViewClickListner, if one was set before the tap.
 */
package com.torbelio.android.jinnang.window.pop;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;

/**
 * update提示
 * 
 */
@Deprecated
public class HotArticleUpdatePop extends QaBaseDialog {

	private RelativeLayout contentView;
	private Activity mContext;
	private Point SCREEN;
	private LinearLayout mRootView;
	QaBaseDialog.OnViewClickListener mConfirmViewClickListner;
	private AnimationDrawable animationDrawable;

	public HotArticleUpdatePop(Activity context) {
		super(context, R.style.dialog);
		mContext = context;

		// The screen size is read once here and later becomes the width and height of the dialog
		// content in onCreate.
		SCREEN = DensityUtil.getSizeNew(mContext);

	}

	public HotArticleUpdatePop(Activity context, int style) {
		// The style argument is not used, so this constructor applies R.style.dialog just like the
		// one-argument constructor.
		super(context, R.style.dialog);
		mContext = context;
		SCREEN = DensityUtil.getSizeNew(mContext);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View viewDialog = ViewUtil.inflateLayout(R.layout.view_bbs_hot_article_update, null);
		setContentView(R.layout.view_bbs_hot_article_update);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(SCREEN.x, SCREEN.y);
		// The last content set is the inflated view, sized to the screen, so the dialog fills the
		// whole display.
		setContentView(viewDialog, layoutParams);
		initContentView();
	}

	/*
	 * (non-Javadoc)
	 * @see com.torbelio.android.jinnang.window.dialog.QaBaseDialog#show()
	 */
	@Override
	public void show() {
		super.show();
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	protected void initContentView() {
		mRootView = (LinearLayout) findViewById(R.id.llContent);
		contentView = (RelativeLayout) findViewById(R.id.rlUpdateContent);

		ivUpdateArrow = (ImageView) findViewById(R.id.ivUpdateArrow);
		ivUpdateArrow.setImageResource(R.drawable.anim_bbs_update);
		// The cast works only if anim_bbs_update resolves to an animation-list drawable; any other
		// drawable type throws ClassCastException.
		animationDrawable = (AnimationDrawable) ivUpdateArrow.getDrawable();
		animationDrawable.start();

		mRootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissal happens before the callback, so the listener always receives a dialog
				// that is already closing.
				dismiss();

				if (null != mConfirmViewClickListner) {
					mConfirmViewClickListner.onViewClick(HotArticleUpdatePop.this, v);
				}
			}
		});
	}

	ImageView ivUpdateArrow;

	public void setOnConfirmViewClickListner(OnViewClickListener confirmClick) {
		mConfirmViewClickListner = confirmClick;
	}
}
