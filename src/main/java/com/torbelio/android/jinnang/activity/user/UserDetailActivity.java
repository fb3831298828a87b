/*
 * Hosts a user detail screen. onCreate sets the layout, initData puts a UserDetailFragment into
 * the flContainer view, and initTitleView builds the title bar with a back button, a message-count
 * widget and a settings icon. The fragment is kept in a field so that activity results can be
 * passed on to it, which relies on initData having run first.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.UserDetailFragment;
import com.torbelio.android.jinnang.activity.setting.SettingActivity;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.widget.CoverTitleWidget;
import com.torbelio.android.lib.activity.QyerFragmentActivity;

public class UserDetailActivity extends QyerFragmentActivity implements QaDimenConstant {

	private UserDetailFragment	mDetailFragment;
	/**
	 * Public, and assigned only in addTitleWebMsgWidget, so it stays null until the title view has
	 * been built.
	 */
	public UserDetailWebMessageWidget mWebMessageWidget;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_user_detail);
	}

	@Override
	protected void initData() {
		// Kept in mDetailFragment so onActivityResult can forward results to this instance.
		mDetailFragment =  UserDetailFragment.instantiate(this);
		addFragment(R.id.flContainer,mDetailFragment);
	}

	@Override
	protected void initTitleView() {
		/**
		 * 标题区域，设置自定义标题Widget，样式参见 CoverTitleWidget
		 */
		TextView middleView   = addTitleMiddleTextView(R.string.user_detail_wo);
		new CoverTitleWidget(this,middleView);
		addTitleLeftBackView();
		addTitleWebMsgWidget();
		addTitleSettingImageView();
	}

	@Override
	protected void initContentView() {
		
	}
	
	private void addTitleWebMsgWidget(){
		mWebMessageWidget = new UserDetailWebMessageWidget(this);
		LinearLayout.LayoutParams lllp;
		// Before Lollipop the widget gets a 40x56 dp slot. From Lollipop on, both sides are
		// divided by 1.5 and the left margin is half the width lost, which centres the smaller
		// widget in the old 40 dp width. For example, if dip2px(40) is 120 and dip2px(56) is 168,
		// the size becomes 80x112 and leftMargin is (120-80)/2 = 20. The int casts truncate any
		// fraction.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			lllp = LayoutParamsUtil.getLllp(DensityUtil.dip2px(40), DensityUtil.dip2px(56));

		} else {
			int width = (int) (DensityUtil.dip2px(40) / 1.5);
			int height = (int) (DensityUtil.dip2px(56) / 1.5);
			int oldWidth = DensityUtil.dip2px(40);
			int leftMargin = (oldWidth - width) / 2;
			lllp = new LinearLayout.LayoutParams(width,height);
			lllp.leftMargin =  leftMargin;
			lllp.rightMargin = DensityUtil.dip2px(4);
		}
		// Replaces whatever layout params the returned view had with the ones chosen above.
		addTitleRightView(mWebMessageWidget.getContentView()).setLayoutParams(lllp);
	}

	private void addTitleSettingImageView(){
		ImageView imageView = addTitleRightImageView(R.drawable.ic_setting, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingActivity.startActivity(UserDetailActivity.this);
			}
		});
		imageView.setId(R.id.ivUserDetailSetting);
		// The cast assumes the icon's parent uses LinearLayout params. Because getLayoutParams
		// returns this same object, the width set below and these margins all change one set of
		// params.
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
		linearParams.rightMargin = DensityUtil.dip2px(20);
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		imageView.getLayoutParams().width = DensityUtil.dip2px(30);
		linearParams.leftMargin = DensityUtil.dip2px(4);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes every result on to the fragment without checking requestCode.
		mDetailFragment.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Uses an explicit intent with no extras, so the caller passes nothing to the new screen.
	 */
	public static void startActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, UserDetailActivity.class);
		activity.startActivity(intent);
	}

}
