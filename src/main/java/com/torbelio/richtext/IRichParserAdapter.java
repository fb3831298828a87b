package com.torbelio.richtext;

import android.content.Context;
import android.text.SpannableStringBuilder;

/**
 * SpannableString转化成String,根据实际需求制定转换规则
 *
 */
public interface IRichParserAdapter {

    /**
     * Spannable转换成RichStr
     */
    String parseSpannable2Str(SpannableStringBuilder builder);

    /**
     * RichStr转换成Spannable
     */
    SpannableStringBuilder parseStr2Spannable(Context context, String source);
}
