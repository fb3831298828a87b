/*
 * Reuses QaMapActivity's map for a single hotel, swapping in hotel colours and hotel marker icons.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaMapActivity;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;

public class HotelDetailMapActivity extends QaMapActivity {

	@Override
	protected void initData() {
		// Base setup runs before detail is read; an empty or null Chinese name falls back to the
		// English name.
		super.initData();
		title = detail.getChinesename();

		if (TextUtils.isEmpty(title)) {
			title = detail.getEnglishname();
		}

		statusbar_color = R.color.qa_bg_status_bar_main_hotel;
		title_color = R.color.qa_bg_title_bar_main_hotel;
	}

	/**
	 * 使用酒店图标
	 */
	@Override
	protected void initIcon() {
		icon = R.drawable.ic_map_hotel_recommend;
		icon_press = R.drawable.ic_map_hotel_recommend_pressed;
	}

	public static void startActivity(Activity act, PoiDetail poi) {
		Intent intent = new Intent(act, HotelDetailMapActivity.class);
		// The hotel's PoiDetail goes under the "Poi" extra key.
		intent.putExtra("Poi", poi);
		act.startActivity(intent);
	}
}
