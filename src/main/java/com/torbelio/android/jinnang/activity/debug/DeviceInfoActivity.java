/*
 * Shows device and build details as label–value rows in a ListView. initData takes the rows from
 * DeviceManager and, when the build_time string resource is non-empty, puts app-specific rows in
 * front of them; initContentView then hands that list to a DeviceAdapter. initContentView relies
 * on list already being filled, so initData has to run before it, and the lookup of R.id.lv needs
 * the layout set in onCreate.
 */
package com.torbelio.android.jinnang.activity.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.rentalor.util.NumberUtil;
import com.rentalor.util.ScreenUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.TimeUtil;
import com.example.deviceinfomanager.deviceinfo.DeviceManager;
import com.example.deviceinfomanager.deviceinfo.InfoBean;
import com.ixletro.ui.utils.DimenCons;
import com.ixletro.utils.DeviceUtil;
import com.torbelio.android.jinnang.DeviceCons;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaFrameVActivity;
import com.torbelio.android.jinnang.adapter.setting.DeviceAdapter;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.lib.util.ApiMetadata;

import java.util.List;

public class DeviceInfoActivity extends QaFrameVActivity {

	private List<InfoBean>	list;
	private ListView		listView;
	private DeviceAdapter	mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_device_info);
	}

	@Override
	protected void onTipViewClick() {

	}

	@Override
	protected void initData() {
		list = DeviceManager.getInfo(this);
		// The build time string acts as the gate: when it is empty, none of the extra rows are
		// added and only DeviceManager's rows show.
		if (TextUtil.isNotEmpty(this.getString(R.string.build_time))){
			// Each add at the next index inserts ahead of the device rows, which shift right; with
			// a device list of 5 rows, after the nine inserts at 0 to 8 those rows sit at 9 to 13.
			// add needs the list returned by getInfo to be modifiable.
			list.add(0, new InfoBean("打包时间", this.getString(R.string.build_time)));
			list.add(1, new InfoBean("UUID", DeviceCons.DEVICE_IMEI));
			list.add(2, new InfoBean("Channel", DeviceCons.APP_CHANNEL_NAME));

			list.add(3, new InfoBean("BaseUrl ", ApiMetadata.URL_BASE));
			list.add(4, new InfoBean("Base-H5-Url ", ApiMetadata.BASE_H5_URL));
			list.add(5, new InfoBean("屏幕w-h", DimenCons.SCREEN_WIDTH+"-"+DimenCons.SCREEN_HEIGHT));
			list.add(6, new InfoBean("StatusBar", String.valueOf(DimenCons.STATUS_BAR_HEIGHT)));
			list.add(7, new InfoBean("NavigationBar", String.valueOf(DimenCons.NAVIGATION_BAR_HEIGHT)
					+ "  isShow:" + DeviceUtil.hasNavigationBar(this)));
			list.add(8, new InfoBean("刘海Info", ScreenUtil.getNotchHeight(this) + ""));
			// parseInt falls back to 0 for missing or unparsable text, so the install-time row
			// appears only for a non-zero value, and then at index 9, still ahead of the device
			// rows.
			if(NumberUtil.parseInt(HttpApi.APP_INSTALL_TIME, 0) != 0){
				list.add(9, new InfoBean("安装时间", TimeUtil.getDetailTime2(NumberUtil.parseInt(HttpApi.APP_INSTALL_TIME, 0))));
			}

		}
	}

	@Override
	protected void initTitleView() {
		this.addTitleMiddleTextViewWithBack("设备信息");
	}

	@Override
	protected void initContentView() {
		listView = (ListView)this.findViewById(R.id.lv);
		mAdapter = new DeviceAdapter();
		mAdapter.setData(list);
		listView.setAdapter(mAdapter);
	}

	/**
	 * Sets no extras or flags, since the screen collects all its data itself.
	 */
	public static void startActivity(Context context){
		context.startActivity(new Intent(context, DeviceInfoActivity.class));
	}

}
