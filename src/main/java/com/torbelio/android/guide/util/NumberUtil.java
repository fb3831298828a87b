package com.torbelio.android.guide.util;

/**
 * The guide module's name for com.rentalor.util.NumberUtil.
 */
public class NumberUtil extends com.rentalor.util.NumberUtil {
}
