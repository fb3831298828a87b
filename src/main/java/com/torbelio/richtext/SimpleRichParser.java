/*
 * Rich-text rule that reads items written in RichItemBean's rule format and, when a list of known
 * items is set, returns the listed instance equal to each parsed item.
 */
package com.torbelio.richtext;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses the rich strings of {@link RichItemBean#RICH_RULE}, such as <!--{0#12#Tokyo}-->.
 */
public class SimpleRichParser extends AbstractRichParser {

    private List<RichItemBean> mRichItems;

    public SimpleRichParser() {
    }

    public SimpleRichParser(OnSpannableClickListener listener) {
        super(listener);
    }

    /**
     * The items of the text; a parsed item that equals one of them (same type and id) is replaced by it.
     */
    public void setRichItems(List<RichItemBean> richItems) {
        // The list itself is kept, not a copy, so later changes to it are seen by the next parse.
        mRichItems = richItems;
    }

    @Override
    public String getPattern4Server() {
        return RichItemBean.RICH_RULE;
    }

    @Override
    public RichItemBean getContent4Server(String richStr) {
        Matcher matcher = Pattern.compile(getPattern4Server()).matcher(richStr == null ? "" : richStr);
        // With a match, the first capture group is parsed; otherwise the whole string is parsed,
        // and a null string is treated as empty.
        RichItemBean item = RichItemBean.parseRichItem(matcher.find() ? matcher.group(1) : richStr);
        if (mRichItems != null) {
            // indexOf uses equals, so the first listed item equal to the parsed one is returned in
            // its place.
            int index = mRichItems.indexOf(item);
            if (index >= 0) {
                return mRichItems.get(index);
            }
        }
        return item;
    }
}
