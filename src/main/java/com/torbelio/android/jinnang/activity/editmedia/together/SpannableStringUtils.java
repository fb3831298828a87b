package com.torbelio.android.jinnang.activity.editmedia.together;

/**
 * The span builder of com.ixletro.utils, under the name the app's callers use
 * (new SpannableStringUtils.Builder()...).
 */
public class SpannableStringUtils extends com.ixletro.utils.SpannableStringUtils {
}
