/*
 * Sender and receiver must use these exact strings for the same extras, so changing a value breaks
 * any code still reading the old key.
 */
package com.torbelio.android.jinnang.activity.hotel;

/**
 * 该类用于定义Intent 传值时候用到的key
 *
 */
public class ExtraKeyConstants {



	public static final String RESULT_KEY_ID = "id";

	public static final String RESULT_KEY_NAME = "name";

	public static final String RESULT_KEY_TYPE = "type";

	public static final String RESULT_KEY_ENNAME = "enname";

	public static final String RESULT_KEY_LNG = "lng";

	public static final String RESULT_KEY_LAT = "lat";

}
