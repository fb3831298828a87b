/*
 * Declares a local rich-text parser: it takes a SpannableStringBuilder, then reports whether rich
 * spans exist and gives the first and last spans and their indexes.
 */
package com.torbelio.richtext;

import android.text.SpannableStringBuilder;

/**
 * 本地文字处理接口
 *
 */
public interface IRichParser4Local {

    void setSpannable(SpannableStringBuilder spannable);

    boolean containsRichSpannable();

    SpannableStringBuilder getFirstRichSpannable();

    SpannableStringBuilder getLastRichSpannable();

    int getFirstIndex4RichSpannable();

    int getLastIndex4RichSpannable();

}
