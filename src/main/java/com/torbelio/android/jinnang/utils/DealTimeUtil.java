/*
 * Turns millisecond spans into day/hour/minute/second countdown text and computes remaining
 * milliseconds from second-based expiry strings. getServerTimeDiff measures server clock skew
 * once; the two-long getDifference then subtracts it before formatting. The payment helpers catch
 * parse failures and return a computed value instead of throwing.
 */
package com.torbelio.android.jinnang.utils;

import android.text.TextUtils;

public class DealTimeUtil {
	private static final long dayLevelValue = (long) (1000 * 60 * 60 * 24);
	private static final long hourLevelValue = (long) (1000 * 60 * 60);
	private static final long minuteLevelValue = (long) (1000 * 60);
	private static final long secondLevelValue = (long) (1000);

	private static final long SAFE_TIME_FOR_ALIPAY = 0;

	public static long getServerTimeDiff(String serverTime) {
		// Positive when the server clock is ahead of the device. serverTime is in seconds, and a
		// non-numeric value throws NumberFormatException.
		return (Long.parseLong(serverTime) * 1000 - System.currentTimeMillis());
	}

	public static String getDifference(long timeLap, long serverTimeDiff) {
		// The literal -1 is an int, so overload resolution picks getDifference(long, int) rather
		// than recursing. A caller passing a long second argument lands in this method instead.
		return getDifference(timeLap - serverTimeDiff, -1);
	}

	public static String getDifference(long timelap, int style) {

		int day = getDay(timelap);
		timelap -= (day * dayLevelValue);

		int hour = getHour(timelap);
		timelap -= (hour * hourLevelValue);

		int minute = getMinute(timelap);
		timelap -= (minute * minuteLevelValue);

		int second = getSecond(timelap);

		String rString = "";
		// Days are shown separately here, so hours run 0..23 for non-negative input. For example,
		// 90,061,000 ms in style 0 gives "<em>1</em>天<em>1</em>小时<em>01</em>分<em>01</em>秒". Any
		// non-zero style drops the <em> tags except around the day count.
		if (style == 0) {
			if (day != 0) {
				rString = rString + "<em>" + day + "</em>天";
			}
			if (hour != 0) {
				if (hour > 9999) {
					hour = 9999;
				}
				rString = rString + "<em>" + hour + "</em>小时";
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
		} else {
			if (day != 0) {
				rString = rString + "<em>" + day + "</em>天";
			}
			if (hour != 0) {
				rString = rString + hour + "小时";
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

	/**
	 * 获取距到期时间的剩余毫秒数（减去一个安全时间）
	 * 
	 * @param expireTime
	 *            秒为单位
	 * @return 剩余毫秒数
	 */
	public static long getSafeTimeDifference(String expireTime) {
		long currentTime = System.currentTimeMillis();
		long payTime;
		try {
			payTime = Long.parseLong(expireTime) * 1000;
		} catch (NumberFormatException e) {
			e.printStackTrace();
			// An unparsable expireTime sets payTime to 1 ms, so the result is roughly minus the
			// current epoch time and reads as long expired.
			payTime = 1;
		}
		return (payTime - currentTime - SAFE_TIME_FOR_ALIPAY);

	}

	/**
	 * 获取尾款剩余时间
	 * 
	 * @param dealPayOrderBalanceDeadline
	 *            尾款截止时间，秒为单位
	 * @param serverTime
	 *            服务器时间，秒为单位
	 * @return 剩余毫秒数
	 */
	public static long getTimeToPayBalance(String dealPayOrderBalanceDeadline, String serverTime) {
		// 尾款距现结束时间
		long currentMillisTime = 0;
		long expireMillisTime = 0;
		// An empty deadline leaves expireMillisTime at 0 and returns minus the current time. If
		// serverTime fails to parse, including empty or null, both values stay 0 and the result is
		// 0. If only the deadline fails, the result is minus the server time.
		if (TextUtils.isEmpty(dealPayOrderBalanceDeadline)) {
			currentMillisTime = System.currentTimeMillis();
		} else {
			try {
				currentMillisTime = Long.parseLong(serverTime) * 1000;
				expireMillisTime = Long.parseLong(dealPayOrderBalanceDeadline) * 1000;
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

		}
		return (expireMillisTime - currentMillisTime);
	}

	/**
	 * 获取订单支付剩余时间
	 * 
	 * @param orderDeadLine
	 *            订单截止时间，秒为单位
	 * @param serverTime
	 *            服务器时间，秒为单位
	 * @return 剩余毫秒数
	 */
	public static long getTimeToPayOrder(String orderDeadLine, String serverTime) {
		long currentMillisTime = 0;
		long expireMillisTime = 0;
		// Same outcomes as getTimeToPayBalance, with SAFE_TIME_FOR_ALIPAY also subtracted.
		if (TextUtils.isEmpty(orderDeadLine)) {
			currentMillisTime = System.currentTimeMillis();
		} else {
			try {
				currentMillisTime = Long.parseLong(serverTime) * 1000;
				expireMillisTime = Long.parseLong(orderDeadLine) * 1000;
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return (expireMillisTime - currentMillisTime - SAFE_TIME_FOR_ALIPAY);
	}

}
