/*
 * Reuses the base map activity for a list of POIs the user plans to visit, changing only the
 * marker icons.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.app.Activity;
import android.content.Intent;

import com.rentalor.util.CollectionUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.QaMapActivity;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;

import java.util.ArrayList;

/**
 * 用户计划去地图
 * 
 */
@Deprecated
public class UserPlantoActivity extends QaMapActivity {

	@Override
	protected void initIcon() {
		// Both the normal and pressed icons use the planto drawables.
		icon = R.drawable.ic_map_planto;
		icon_press = R.drawable.ic_map_planto_pressed;
	}

	public static void startActivity(Activity act, String mTitle, ArrayList<PoiDetail> list) {
		// An empty list starts nothing, so the screen never opens without POIs to show.
		if (!CollectionUtil.isEmpty(list)) {
			Intent intent = new Intent(act, UserPlantoActivity.class);
			intent.putExtra("title", mTitle);
			intent.putExtra("data", list);
			act.startActivity(intent);
		}
	}
}
