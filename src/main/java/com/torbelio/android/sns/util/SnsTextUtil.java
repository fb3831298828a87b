package com.torbelio.android.sns.util;

/**
 * The text helpers of com.ixletro.utils, under the name the sns callers use.
 */
public class SnsTextUtil extends com.ixletro.utils.TextUtil {
}
