package com.torbelio.android.jinnang.utils;

import com.rentalor.util.LogMgr;
import com.torbelio.android.jinnang.QaApplication;

public class WeatherIconUtil {

	final static String ICON_RES_NAME = "ic_weather_";

	/**
	 * 当天天气
	 */
	public final static String SMALL_TYPE = "s";
	/**
	 * 5天天气
	 */
	public final static String MIDDLE_TYPE = "m";
	/**
	 * 接口错误时候
	 */
	public final static String ERROR_CODE = "3200";

	/**
	 * @param code
	 * @param sizeType
	 *            s小的 ，其他大的
	 */
	public static int getIconResId(String code, String sizeType) {
		return getIconResId(code, sizeType, false);
	}

	/**
	 * @param code
	 * @param sizeType
	 *            m :比较大的5日 天气；
	 * @param isParked
	 *            保留参数 ，不用填写
	 */
	public static int getIconResId(String code, String sizeType, boolean isParked) {
		int resId = -1;
		try {
			// Resource name pattern: sizeType "s" with code "1" resolves to drawable
			// ic_weather_s_1.
			String suffix = ICON_RES_NAME + sizeType + "_" + code;
			resId = QaApplication.getContext().getResources()
					.getIdentifier(QaApplication.getContext().getPackageName() + ":drawable/" + suffix, null, null);
		} catch (Exception e) {
			// Lookup failures are treated like a missing resource.
			resId = -1;
			LogMgr.e("WeatherIconUtil", e.getMessage());
		}
		// fall back to the error icon only once to avoid endless recursion
		if (resId <= 0 && !ERROR_CODE.equals(code))
			return getErrorIconResId(sizeType);
		else
			return resId;
	}

	public static int getErrorIconResId(String sizeType) {
		return getIconResId(ERROR_CODE, sizeType, false);
	}

}
