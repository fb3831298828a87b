package com.rentalor.util;

/**
 * The span builder of com.ixletro.utils, under the name this library's callers use
 * (new SpannableStringUtils.Builder()...).
 */
public class SpannableStringUtils extends com.ixletro.utils.SpannableStringUtils {
}
