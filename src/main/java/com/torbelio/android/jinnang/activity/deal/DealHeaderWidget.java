/*
 * Fills a deal list header with a cover image, a country title and an intro text. The base class
 * passes its content view to onInitView, which finds the three child views and keeps the root.
 * invalidate then loads the image and sets both texts, and hideHeaderView hides the whole root, so
 * both depend on onInitView having run.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaDimenConstant;

/**
 * Deal 列表顶部图片或者文字介绍
 * 
 */
public class DealHeaderWidget extends ExViewWidget implements QaDimenConstant {

	AsyncImageView photo;
	TextView title;
	TextView intro;

	View contentView;

	public DealHeaderWidget(Activity activity,View contentView) {
		super(activity,contentView);
	}
	
	@Override
	protected void onInitView(View contentView, Object... params) {
		this.contentView = contentView;
		
		photo = (AsyncImageView) contentView
				.findViewById(R.id.aiv_deal_header);
		title = (TextView) contentView.findViewById(R.id.tv_country);
		intro = (TextView) contentView.findViewById(R.id.tv_intro);
	}

	/**
	 * 更新图片、国家文字、介绍文字
	 * 
	 * @param photoUrl
	 *            背景图片
	 * @param titleText
	 *            国家文字
	 * @param introText
	 *            介绍文字
	 */
	public void invalidate(String photoUrl, String titleText, String introText) {
		// SCREEN_WIDTH comes from the QaDimenConstant interface. The product is passed as the
		// scale size for the cached image, with a default cover drawable until it loads.
		final int aiv_height = SCREEN_WIDTH * DensityUtil.dip2px(130);
		photo.setAsyncCacheScaleImage(photoUrl, aiv_height, R.drawable.layer_bg_cover_def_120);
		title.setText(titleText);
		intro.setText(introText);
	}
	public void hideHeaderView(){
		// Hides the root view that onInitView stored, which hides the image and both texts
		// together.
		ViewUtil.goneView(contentView);
	}
}
