/*
 * Builds a SpannableStringBuilder from text pieces and inline images. append stores a piece as
 * pending, style calls collect spans, and the next append, setResourceId or create flushes the
 * pending piece with every collected span covering exactly its range. Spans added while nothing is
 * pending wait for the next appended text. create returns the builder's own instance, so later
 * calls on the Builder keep changing the text already returned.
 */
package com.ixletro.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import com.ixletro.ui.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds styled text piece by piece: each style call applies to the text appended last.
 */
public class SpannableStringUtils {

    public static class Builder {

        private final Context mContext;
        /**
         * Holds the finished output; only flush and setResourceId write to it.
         */
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        /**
         * The pending piece; null means nothing is waiting to be flushed.
         */
        private CharSequence mText;
        /**
         * Spans for the pending piece, cleared once flush has applied them.
         */
        private final List<Object> mSpans = new ArrayList<>();

        public Builder() {
            this(null);
        }

        public Builder(Context context) {
            mContext = context;
        }

        public Builder append(CharSequence text) {
            flush();
            // Flushing first closes the previous piece, so styles set after this call apply only
            // to this text. For example, append("A").setBold().append("B") gives "AB" with only A
            // in bold.
            mText = text == null ? "" : text;
            return this;
        }

        public Builder setForegroundColor(int color) {
            mSpans.add(new ForegroundColorSpan(color));
            return this;
        }

        public Builder setBackgroundColor(int color) {
            mSpans.add(new BackgroundColorSpan(color));
            return this;
        }

        public Builder setBold() {
            mSpans.add(new StyleSpan(Typeface.BOLD));
            return this;
        }

        public Builder setFontSize(int size, boolean isDp) {
            mSpans.add(new AbsoluteSizeSpan(size, isDp));
            return this;
        }

        public Builder setTypeface(Typeface typeface) {
            mSpans.add(new TypefaceSpan(typeface));
            return this;
        }

        public Builder setClickSpan(ClickableSpan clickSpan) {
            mSpans.add(clickSpan);
            return this;
        }

        /**
         * Appends the drawable as an image, aligned as {@link ImageSpan} says (0 bottom, 1
         * baseline, 2 center).
         */
        public Builder setResourceId(int resId, int verticalAlignment) {
            flush();
            // A Builder made without a context falls back to BaseApplication.getContext() to load
            // the drawable.
            Context context = mContext != null ? mContext : BaseApplication.getContext();
            int start = mBuilder.length();
            // A single space stands in for the image, and the ImageSpan covers exactly that one
            // character.
            mBuilder.append(' ');
            mBuilder.setSpan(new ImageSpan(context, resId, verticalAlignment), start, start + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        /** The drawable as an image on the text's bottom line. */
        public Builder setResourceId(int resId) {
            return setResourceId(resId, ImageSpan.ALIGN_BOTTOM);
        }

        public SpannableStringBuilder create() {
            // Flushes the last pending piece, which would otherwise be left out of the result.
            flush();
            return mBuilder;
        }

        private void flush() {
            // When nothing has been appended since the last flush, the collected spans are kept
            // for the next append.
            if (mText == null) {
                return;
            }
            int start = mBuilder.length();
            mBuilder.append(mText);
            for (Object span : mSpans) {
                // EXCLUSIVE_EXCLUSIVE keeps text appended later right after this piece from
                // picking up its spans.
                mBuilder.setSpan(span, start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mSpans.clear();
            mText = null;
        }
    }
}
