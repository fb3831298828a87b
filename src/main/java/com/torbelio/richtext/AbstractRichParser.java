/*
 * Base for one rich-text rule, holding two separate states. One is server text, set by setString
 * and searched with the subclass's regex. The other is a spannable, set by setSpannable and
 * searched only for spans this very instance created. getRichSpannable turns a parsed item into
 * text covered by a colour span and a clickable RichSpan, and getRichStr4Local turns such text
 * back into the item's server format, so the two directions meet through RichItemBean. Callers
 * must set the text or the spannable before running the matching queries.
 */
package com.torbelio.richtext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A rule for one kind of rich text: finds its rich strings in server text ({@link #getPattern4Server()}),
 * shows each as a clickable span, and finds those spans again in local text.
 */
public abstract class AbstractRichParser implements IRichParser4Server, IRichParser4Local {

    /**
     * Starts empty rather than null, so server queries made before setString find nothing instead
     * of failing.
     */
    private String mText = "";
    private SpannableStringBuilder mSpannable;
    private final OnSpannableClickListener mListener;

    public AbstractRichParser() {
        this(null);
    }

    public AbstractRichParser(OnSpannableClickListener listener) {
        mListener = listener;
    }

    ///////////////////////////////////////////////////////////////////////////
    // server text
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void setString(String text) {
        mText = text == null ? "" : text;
    }

    /**
     * Compiles the pattern and searches from the start of mText on every call, so each server
     * query rescans the whole text; a null result means no match.
     */
    private Matcher firstMatch() {
        Matcher matcher = Pattern.compile(getPattern4Server()).matcher(mText);
        return matcher.find() ? matcher : null;
    }

    @Override
    public boolean containsRichStr4Server() {
        return firstMatch() != null;
    }

    @Override
    public String getFirstRichStr4Server() {
        Matcher matcher = firstMatch();
        return matcher == null ? "" : matcher.group();
    }

    @Override
    public int getFirstRichStrIndex4Server() {
        Matcher matcher = firstMatch();
        return matcher == null ? -1 : matcher.start();
    }

    /**
     * The span that shows the item: its icon, then its content in the item's colour; a click hands
     * the item to the listener.
     */
    public SpannableStringBuilder getRichSpannable(Context context, final RichItemBean item) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // With an icon, a single space holds the ImageSpan at [0, 1) and the content follows it;
        // with drawable id 0 the text is the content alone.
        int drawableId = item.getDrawableId();
        if (drawableId != 0) {
            Drawable drawable = context.getResources().getDrawable(drawableId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            builder.append(" ");
            builder.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append(item.getContent());
        // The colour and click spans cover the whole builder, icon included. For 5 characters of
        // content with an icon, both run from 0 to 6, and the rich text found later has length 6.
        builder.setSpan(new ForegroundColorSpan(item.getColor()), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new RichSpan(item), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * The server form of a rich span found by {@link #getFirstRichSpannable()}.
     */
    public String getRichStr4Local(SpannableStringBuilder richSpannable) {
        RichSpan[] spans = richSpannable.getSpans(0, richSpannable.length(), RichSpan.class);
        // Text that carries no RichSpan comes back as its plain characters.
        return spans.length == 0 ? richSpannable.toString() : spans[0].mItem.getRichRuleFormat();
    }

    ///////////////////////////////////////////////////////////////////////////
    // local text
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void setSpannable(SpannableStringBuilder spannable) {
        mSpannable = spannable;
    }

    /**
     * Keeps only spans whose outer parser is this instance, compacting them to the front of the
     * array returned by getSpans. For spans A (this), B (another parser), C (this), the count is 2
     * and the result is [A, C].
     */
    private RichSpan[] getRichSpans() {
        if (mSpannable == null) {
            return new RichSpan[0];
        }
        RichSpan[] all = mSpannable.getSpans(0, mSpannable.length(), RichSpan.class);
        int count = 0;
        for (RichSpan span : all) {
            if (span.getParser() == this) {
                all[count++] = span;
            }
        }
        RichSpan[] own = new RichSpan[count];
        System.arraycopy(all, 0, own, 0, count);
        return own;
    }

    /**
     * Linear scan by span start: first keeps the smallest start, last keeps the largest. With
     * equal starts, the span seen first is kept because both comparisons are strict. The result is
     * null when this parser has no spans.
     */
    private RichSpan getRichSpan(boolean first) {
        RichSpan found = null;
        for (RichSpan span : getRichSpans()) {
            int start = mSpannable.getSpanStart(span);
            if (found == null || (first ? start < mSpannable.getSpanStart(found) : start > mSpannable.getSpanStart(found))) {
                found = span;
            }
        }
        return found;
    }

    private SpannableStringBuilder subSpannable(RichSpan span) {
        if (span == null) {
            return null;
        }
        // The piece is cut from span start to span end, so its length equals the span's extent;
        // the cast relies on SpannableStringBuilder returning its own type from subSequence.
        return (SpannableStringBuilder) mSpannable.subSequence(mSpannable.getSpanStart(span), mSpannable.getSpanEnd(span));
    }

    @Override
    public boolean containsRichSpannable() {
        return getRichSpans().length > 0;
    }

    @Override
    public SpannableStringBuilder getFirstRichSpannable() {
        return subSpannable(getRichSpan(true));
    }

    @Override
    public SpannableStringBuilder getLastRichSpannable() {
        return subSpannable(getRichSpan(false));
    }

    @Override
    public int getFirstIndex4RichSpannable() {
        RichSpan span = getRichSpan(true);
        return span == null ? -1 : mSpannable.getSpanStart(span);
    }

    @Override
    public int getLastIndex4RichSpannable() {
        RichSpan span = getRichSpan(false);
        return span == null ? -1 : mSpannable.getSpanStart(span);
    }

    /**
     * Marks the text of one rich item.
     */
    private class RichSpan extends ClickableSpan {
        /**
         * Each span keeps its item for the click and, as an inner class, the parser that made it,
         * which is how getRichSpans tells parsers apart.
         */
        private final RichItemBean mItem;

        RichSpan(RichItemBean item) {
            mItem = item;
        }

        AbstractRichParser getParser() {
            return AbstractRichParser.this;
        }

        @Override
        public void onClick(View widget) {
            if (mListener != null) {
                mListener.onClick(AbstractRichParser.this, mItem);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the link in the item's colour with no underline, replacing ClickableSpan's
            // default link look.
            ds.setColor(mItem.getColor());
            ds.setUnderlineText(false);
        }
    }
}
