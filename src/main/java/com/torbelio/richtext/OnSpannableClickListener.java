/*
 * Calls back with the parser and item of a clicked span.
 */
package com.torbelio.richtext;

/**
 * 指定Span点击事件回调
 *
 */
public interface OnSpannableClickListener {

    void onClick(AbstractRichParser parser, RichItemBean item);

}
