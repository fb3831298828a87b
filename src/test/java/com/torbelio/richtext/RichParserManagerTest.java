/*
 * Checks that RichParserManager turns rich strings of the form <!--{kind#id#content}--> into
 * clickable spans over a placeholder and the content. Clicks go to SimpleRichParser's listener,
 * and the spannable is written back to the same source string. Text without a well-formed rich
 * string, or null, gives plain text.
 */
package com.torbelio.richtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RichParserManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void richStringsBecomeClickableSpansAndBack() {
        final List<RichItemBean> clicked = new ArrayList<>();
        SimpleRichParser parser = new SimpleRichParser((p, item) -> clicked.add(item));
        // Registered as a known item: a click on the span for the same rich string hands over this
        // very object.
        RichItemBean known = RichItemBean.createRichItem("12", "0", "Tokyo");
        parser.setRichItems(Collections.singletonList(known));
        RichParserManager manager = new RichParserManager(parser);

        // Two rich strings: the first matches the listed item, while the second (kind 4, id 7) is
        // not listed.
        String source = "Go <!--{0#12#Tokyo}--> with <!--{4#7#Ann}-->!";
        SpannableStringBuilder ssb = manager.parseStr2Spannable(context, source);

        // each item shows as its icon placeholder and content
        assertEquals("Go  Tokyo with  Ann!", ssb.toString());
        ClickableSpan[] spans = ssb.getSpans(0, ssb.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        // The listener ignores the view, so null is enough to fire each span.
        spans[0].onClick(null);
        spans[1].onClick(null);
        // a listed item is handed on as the listed object, an unlisted one as parsed
        assertSame(known, clicked.get(0));
        assertTrue(clicked.get(1).isUser());
        assertEquals("7", clicked.get(1).getId());

        // The round trip restores the exact source, markers and all.
        assertEquals(source, manager.parseSpannable2Str(ssb));
    }

    @Test
    public void textWithoutRichStringsStaysPlain() {
        RichParserManager manager = new RichParserManager(new SimpleRichParser());
        // An unclosed brace makes no rich string, so the text is kept as typed, without spans.
        SpannableStringBuilder ssb = manager.parseStr2Spannable(context, "a <!--{broken--> b");
        assertEquals("a <!--{broken--> b", ssb.toString());
        assertEquals(0, ssb.getSpans(0, ssb.length(), ClickableSpan.class).length);
        assertEquals("", manager.parseStr2Spannable(context, null).toString());
    }
}
