/*
 * Converts millisecond spans into hour, minute and second parts and countdown strings, turns
 * second-based deadline strings into remaining milliseconds, formats prices and star masks, and
 * maps identity document codes to names. The getDay/getHour/getMinute/getSecond helpers divide by
 * the unit constants and are chained: each extracted part is subtracted before the next, smaller
 * unit is read. The static typeMap is filled once at class load and backs the three identity
 * lookups.
 */
package com.torbelio.android.jinnang.utils;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.rentalor.util.TextUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class DealCommonUtil {
	/**
	 * Unit sizes in milliseconds; the int products stay below Integer.MAX_VALUE (one day is
	 * 86,400,000) and are then widened to long.
	 */
	private static final long dayLevelValue = (long) (1000 * 60 * 60 * 24);
	private static final long hourLevelValue = (long) (1000 * 60 * 60);
	private static final long minuteLevelValue = (long) (1000 * 60);
	private static final long secondLevelValue = (long) (1000);

	/** @return index:0位 总小时数（含天数），index:1位 分钟，index:2位 秒 */
	public static int[] getLeftTime(long timelap) {
		int rtnIntegerArray[] = new int[3];

		int day = getDay(timelap);
		// Each part is removed before the next smaller one is read, so minutes and seconds stay
		// within 0..59 for non-negative input.
		timelap -= (day * dayLevelValue);

		int hour = getHour(timelap);
		timelap -= (hour * hourLevelValue);

		int minute = getMinute(timelap);
		timelap -= (minute * minuteLevelValue);

		int second = getSecond(timelap);

		// Days fold into the hour slot and leftover milliseconds are dropped: 90,061,000 ms is 1
		// day, 1 h, 1 min, 1 s, giving [25, 1, 1].
		int totalHour = hour;
		if (day > 0) {
			totalHour = hour + 24 * day;
		}
		rtnIntegerArray[0] = totalHour;
		rtnIntegerArray[1] = minute;
		rtnIntegerArray[2] = second;
		return rtnIntegerArray;
	}

	public static String getDifference(long timelap, int style) {

		// 显示的小时数包含天数
		int totalHour = getHour(timelap);

		// totalHour was already read from the full span, so day and hour here only strip the whole
		// hours before minutes and seconds are taken; hour itself is never displayed.
		int day = getDay(timelap);
		timelap -= (day * dayLevelValue);

		int hour = getHour(timelap);
		timelap -= (hour * hourLevelValue);

		int minute = getMinute(timelap);
		timelap -= (minute * minuteLevelValue);

		int second = getSecond(timelap);

		String rString = "";
		// Style 0 wraps each number in <em> tags and caps hours at 9999. Style 1 gives colon form:
		// 3,661,000 ms becomes "1:01:01", and 61,000 ms becomes "01:01" because a zero hour is
		// omitted. Any other style uses plain unit suffixes. For non-negative input, minutes and
		// seconds are zero-padded to two digits.
		if (style == 0) {
			if (totalHour != 0) {
				if (totalHour > 9999) {
					totalHour = 9999;
				}
				rString = rString + "<em>" + totalHour + "</em>小时";
			}
			if (minute != 0) {
				if (minute < 10) {
					rString = rString + "<em>" + "0" + minute + "</em>分";
				} else {
					rString = rString + "<em>" + minute + "</em>分";
				}
			} else {
				rString = rString + "<em>" + "00" + "</em>分";
			}
			if (second != 0) {
				if (second < 10) {
					rString = rString + "<em>" + "0" + second + "</em>秒";
				} else {
					rString = rString + "<em>" + second + "</em>秒";
				}
			} else {
				rString = rString + "<em>" + "00" + "</em>秒";
			}
		} else if (style == 1) {
			if (totalHour != 0) {
				rString = rString + totalHour + ":";
			}
			if (minute != 0) {
				if (minute < 10) {
					rString = rString + "0" + minute + ":";
				} else {
					rString = rString + minute + ":";
				}
			} else {
				rString = rString + "00:";
			}
			if (second != 0) {
				if (second < 10) {
					rString = rString + "0" + second;
				} else {
					rString = rString + second;
				}
			} else {
				rString = rString + "00";
			}
		} else {
			if (totalHour != 0) {
				rString = rString + totalHour + "小时";
			}
			if (minute != 0) {
				if (minute < 10) {
					rString = rString + "0" + minute + "分";
				} else {
					rString = rString + minute + "分";
				}
			} else {
				rString = rString + "00" + "分";
			}
			if (second != 0) {
				if (second < 10) {
					rString = rString + "0" + second + "秒";
				} else {
					rString = rString + second + "秒";
				}
			} else {
				rString = rString + "00" + "秒";
			}
		}

		return rString;
	}

	public static int getDay(long timelap) {
		return (int) (timelap / dayLevelValue);
	}

	public static int getHour(long timelap) {
		return (int) (timelap / hourLevelValue);
	}

	public static int getMinute(long timelap) {
		return (int) (timelap / minuteLevelValue);
	}

	public static int getSecond(long timelap) {
		return (int) (timelap / secondLevelValue);
	}

	public static long getTimeToPayBalance(String dealPayOrderBalanceDeadline, String serverTime) {
		long serverTimestamp;
		// An empty server time falls back to the device clock. Both strings are in seconds, and a
		// non-numeric value throws NumberFormatException. The result turns negative once the
		// deadline has passed.
		if (TextUtils.isEmpty(serverTime)) {
			serverTimestamp = System.currentTimeMillis();
		} else {
			serverTimestamp = Long.parseLong(serverTime) * 1000;
		}
		return Long.parseLong(dealPayOrderBalanceDeadline) * 1000 - serverTimestamp;
	}

	/**
	 * 获取订单支付剩余时间
	 * 
	 * @param orderDeadLine
	 *            订单截止时间，秒为单位
	 * @param serverTime
	 *            服务器时间，秒为单位，为空时使用本地时间
	 * @return 剩余毫秒数
	 */
	public static long getTimeToPayOrder(String orderDeadLine, String serverTime) {
		long serverTimestamp;
		if (TextUtils.isEmpty(serverTime)) {
			serverTimestamp = System.currentTimeMillis();
		} else {
			serverTimestamp = Long.parseLong(serverTime) * 1000;
		}
		return Long.valueOf(orderDeadLine) * 1000 - serverTimestamp;
	}

	public static String formatPrice(double price) {
		// "#.##" keeps at most two decimals and drops trailing zeros: 12.50 gives "12.5", 3.0
		// gives "3" and 2.456 gives "2.46". The symbol override forces '.' as the separator
		// whatever the default locale.
		DecimalFormat decimalFormat = new DecimalFormat("#.##");
		DecimalFormatSymbols symbol = new DecimalFormatSymbols();
		symbol.setDecimalSeparator('.');
		decimalFormat.setDecimalFormatSymbols(symbol);
		return decimalFormat.format(price);
	}

	public static String getSingleRoomPrice(int per, String totalProductNum, String singleRoomPrice) {

		String singleRoomPricePer = "0";
		// Counts the slots needed to reach the next multiple of per and prices them. With per 2,
		// totalProductNum "3" and singleRoomPrice "100", left is 1, roomFactor is 1 and the result
		// is "100"; an exact multiple gives "0". A per of 0 or an empty price returns "0" without
		// parsing, while a non-numeric totalProductNum throws NumberFormatException.
		if (per != 0 && !TextUtil.isEmpty(singleRoomPrice)) {
			float singleRoomDu = 0;
			int totalProductNumInt = Integer.parseInt(totalProductNum);
			singleRoomDu = Float.parseFloat(singleRoomPrice);
			int left = totalProductNumInt % per;
			int roomFactor = 0;
			if (left != 0) {
				roomFactor = per - left;
			}
			return formatPrice(roomFactor * singleRoomDu);
		} else {
			return singleRoomPricePer;
		}
	}

	/**
	 * 取得价格提示文字
	 * 
	 * @param price
	 *            价格
	 * @param upWord
	 *            价格后追加的提示语，仅type为0时使用
	 * @param type
	 *            0为小号字体并追加提示语，其他为大号字体
	 */
	public static Spanned getOrderOrangeNotifiTxt(String price, String upWord, int type) {
		String richText;
		// Type 0 appends upWord after the closing font tag, so it keeps the default styling, and a
		// null upWord is left out. Other types ignore upWord.
		if (0 == type) {
			String bpUpWord = "<font size=\"12px\" color=\"#fa4f3e\"><big><b>" + price;
			if (null != upWord) {
				richText = bpUpWord + "</b></big></font>" + upWord;
			} else {
				richText = bpUpWord + "</b></big></font>";
			}
		} else {
			richText = "<font size=\"19px\" color=\"#fa4f3e\"><big><b>" + price + "</b></big></font>";
		}
		return Html.fromHtml(richText);
	}

	public static String getStarNum(int num) {

		StringBuffer starNums = new StringBuffer();
		// Emits num - 1 asterisks, so a num of 1 or less gives an empty string.
		for (int i = 0; i < num - 1; i++) {
			starNums.append("*");
		}
		return starNums.toString();
	}

	public static String getIdentityType(String key) {

		return getIdentityNameById(key);
	}

	/** 证件类型：1护照；2身份证；3港澳通行证；4大陆居民往来台湾通行证；5回乡证；6台胞证； 99其他 */
	private static Map<String, String> typeMap;
	static {
		// ArrayMap exists from API 19 (KITKAT), so older devices get a HashMap instead. The
		// initial capacity of 7 matches the seven entries put below.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			typeMap = new ArrayMap<String, String>(7);
		} else {
			typeMap = new HashMap<String, String>(7);
		}
		typeMap.put("1", "护照");
		typeMap.put("2", "身份证");
		typeMap.put("3", "港澳通行证");
		typeMap.put("4", "大陆居民往来台湾通行证");
		typeMap.put("5", "回乡证");
		typeMap.put("6", "台胞证");
		typeMap.put("99", "其他");
	}

	public static List<String> getIdentityTypeList() {

		List<String> names = new ArrayList<String>();
		// The list follows the map's iteration order, which neither ArrayMap nor HashMap ties to
		// insertion order.
		Set<Entry<String, String>> entries = typeMap.entrySet();
		for (Entry<String, String> entry : entries) {
			names.add(entry.getValue());
		}
		return names;
	}
	
	public static String getIdentityIdByName(String name){
		
		// A name not among the values falls back to "99". Since all values are distinct, the scan
		// finds exactly one key.
		if(typeMap.containsValue(name)){
			for(Entry<String, String> entry : typeMap.entrySet()){
				if(entry.getValue().equals(name)){
					return entry.getKey();
				}
			}
		}
		return "99";
		
	}
	
	public static String getIdentityNameById(String id){
		
		// Any id not in the map, null included, yields "其他", the same name stored for "99".
		if(typeMap.containsKey(id)){
			return typeMap.get(id);
		}else{
			return "其他";
		}
	}
}
