package com.torbelio.android.lib.util;

import com.rentalor.context.ExApplication;
import com.ixletro.utils.DeviceUtil;

/**
 * The id is read once, when this class is first loaded, and is not refreshed afterwards.
 */
public class DeviceCons {
	/** 用户设备唯一id */
	public static String DEVICE_IMEI = DeviceUtil.getUniqueId(ExApplication.getContext());

	/** 应用渠道, set by the launcher from the installed package's channel */
	public static String APP_CHANNEL_NAME = "";
}
