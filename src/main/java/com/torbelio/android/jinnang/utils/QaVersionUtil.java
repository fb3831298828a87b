/*
 * Holds app version code constants; only VERSION_CODE_6102 is visible outside the class.
 */
package com.torbelio.android.jinnang.utils;

/**
 * 统一的版本号定义
 */
public class QaVersionUtil {
	public static final int VERSION_CODE_6102 = 6102;
	
	private static final int VERSION_CODE_CURRENT = 6103;
}
