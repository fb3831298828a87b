/*
 * Converts server text to spannable text and back by running a fixed list of parsers. The forward
 * direction repeatedly picks the earliest match among all parsers. The backward direction lets
 * each parser in turn replace all of its spans with their server strings before the next parser
 * runs.
 */
package com.torbelio.richtext;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Converts between server text and spannable text with the given parsers.
 */
public class RichParserManager implements IRichParserAdapter {

    private final List<AbstractRichParser> mParsers = new ArrayList<>();

    public RichParserManager(AbstractRichParser... parsers) {
        mParsers.addAll(Arrays.asList(parsers));
    }

    @Override
    public SpannableStringBuilder parseStr2Spannable(Context context, String source) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(source)) {
            return builder;
        }
        String rest = source;
        while (true) {
            // the parser whose rich string comes first
            AbstractRichParser first = null;
            int index = -1;
            for (AbstractRichParser parser : mParsers) {
                parser.setString(rest);
                int i = parser.getFirstRichStrIndex4Server();
                // The strict less-than means that when two parsers match at the same index, the
                // one earlier in the list wins.
                if (i >= 0 && (index < 0 || i < index)) {
                    index = i;
                    first = parser;
                }
            }
            if (first == null) {
                builder.append(rest);
                return builder;
            }
            first.setString(rest);
            String richStr = first.getFirstRichStr4Server();
            // For rest "ab" followed by a rich string of length 5 and then "cd", the index is 2.
            // This round appends "ab" and the span, and the next round works on "cd".
            builder.append(rest.substring(0, index));
            builder.append(first.getRichSpannable(context, first.getContent4Server(richStr)));
            rest = rest.substring(index + richStr.length());
        }
    }

    @Override
    public String parseSpannable2Str(SpannableStringBuilder builder) {
        if (builder == null) {
            return "";
        }
        // Works on a copy, so the caller's spannable keeps its own text and spans.
        SpannableStringBuilder text = new SpannableStringBuilder(builder);
        for (AbstractRichParser parser : mParsers) {
            parser.setSpannable(text);
            while (parser.containsRichSpannable()) {
                int start = parser.getFirstIndex4RichSpannable();
                SpannableStringBuilder rich = parser.getFirstRichSpannable();
                // end comes from the piece length, which equals the span's extent because the
                // piece is cut exactly from span start to span end.
                int end = start + rich.length();
                String richStr = parser.getRichStr4Local(rich);
                // the spans of the item go with its text
                for (Object span : text.getSpans(start, end, Object.class)) {
                    // Only spans lying wholly inside [start, end] are removed, the item's RichSpan
                    // among them; that removal is what lets containsRichSpannable turn false and
                    // end the loop, while spans reaching outside the item survive the replace.
                    if (text.getSpanStart(span) >= start && text.getSpanEnd(span) <= end) {
                        text.removeSpan(span);
                    }
                }
                text.replace(start, end, richStr);
            }
        }
        return text.toString();
    }
}
