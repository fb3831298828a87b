/*
 * Formats prices as strings with at most two decimals and a '.' separator, and prices the rooms
 * needed to round a count up to a multiple of a group size.
 */
package com.torbelio.android.jinnang.utils;

import com.rentalor.util.TextUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class MoneyUtil {

	/**
	 * 将参数double（价格）处理成小数点大于2位时只保留2位<br/>
	 * 1380.00-->1380
	 * 1380.444-->1380.44
	 * 1380.479-->1380.48
	 */
	public static String formatPrice(double fees){
		DecimalFormat decimalFormat = new DecimalFormat("#.##");
		DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
		decimalFormatSymbols.setDecimalSeparator('.');
		decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
		return decimalFormat.format(fees);
	}
	/**
	 * 房间数不是roomCount1的整数倍时，计算补齐到整数倍所差房间的费用；
	 * 已是整数倍或roomCount1为0、价格为空时返回"0"
	 */
	public static String getSingleRoomPrice(int roomCount1, String roomCount2, String fees){
		if(roomCount1 != 0 && !TextUtil.isEmpty(fees)){
			int amount = Integer.parseInt(roomCount2);
			float price = Float.parseFloat(fees);
			int j = amount % roomCount1;
			// For example, roomCount1 3, roomCount2 "7" and fees "100" give 7 % 3 = 1, then (3 -
			// 1) * 100 = 200, returned as "200".
			float ret = j != 0 ? ((roomCount1 - j) * price) : 0;
			return formatPrice(ret);
		}
		return "0";
	}
}
