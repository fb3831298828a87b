/*
 * Binds a destination header made of a poster image, a title and an intro line. The views are
 * looked up once when the widget is created. invalidate loads the image at full screen width and
 * 130dp high, then sets both texts. hideHeaderView removes the whole root view from the layout.
 */
package com.torbelio.android.jinnang.activity.deal.destination;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class DealHeaderWidget extends ExViewWidget implements QaDimenConstant {

	TextView title;
	TextView intro;
	FrescoImageView photo;
	View contentView;

	public DealHeaderWidget(Activity activity, View rootView) {
		super(activity, rootView);
	}

	@Override
	protected void onInitView(View rootView, Object... params) {
		// The root is kept so that hideHeaderView can hide the whole header, not just its
		// children.
		contentView = rootView;
		photo = (FrescoImageView) rootView.findViewById(R.id.aiv_deal_header);
		title = (TextView) rootView.findViewById(R.id.tv_country);
		intro = (TextView) rootView.findViewById(R.id.tv_intro);
	}

	/**
	 * Both text arguments are displayed exactly as passed, so the caller formats the product count
	 * text.
	 */
	public void invalidate(String poster_url, String cityName, String productNum) {
		photo.resize(poster_url, DeviceUtil.getScreenWidth(), DensityUtil.dip2px(130));
		title.setText(cityName);
		intro.setText(productNum);
	}
	
	public void hideHeaderView() {
		ViewUtil.goneView(contentView);
	}

}
