/*
 * Shows text cut to a few lines with a coloured expand hint, or the whole text with a coloured
 * shrink hint, and switches between the two on tap. Every path ends in showText:
 * updateForRecyclerView, toggle and a width change in onSizeChanged all lead there. showText lays
 * the original text out with a StaticLayout, decides from the line count whether toggling is
 * possible, and sets the shown copy. mOrigText, mCurrState and mToggleEnable are the shared state.
 * mOrigText never carries the hints, so each redraw starts again from the plain text.
 */
package com.rentalor.view.expandabletextview;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shows at most a few lines, ending in ".." and an "展开" hint, and the whole
 * text (ending in a "收起" hint) after a tap. A tap toggles between the two, unless the text
 * fits the lines anyway or toggling is off once expanded.
 */
public class ExpandableTextView extends AppCompatTextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private static final int MAX_LINES_ON_SHRINK = 3;
    private static final String ELLIPSIS_HINT = "..";
    private static final String TO_EXPAND_HINT = "展开";
    private static final String TO_SHRINK_HINT = "收起";
    private static final int HINT_COLOR = 0xFF11BF79;

    private CharSequence mOrigText = "";
    private int mCurrState = STATE_SHRINK;
    /**
     * Used only while getWidth() is still 0, as for a row that has not been laid out yet.
     */
    private int mFutureTextViewWidth;
    /**
     * Number of lines kept when shrunk; text needing more lines than this becomes toggleable.
     * shrinkText reads line index mMaxLinesOnShrink - 1, so this must be at least one.
     */
    private int mMaxLinesOnShrink = MAX_LINES_ON_SHRINK;
    private boolean mDisableToggleAfterExpanded;
    /**
     * Recomputed by each showText call; it ends up true only when the text overflows
     * mMaxLinesOnShrink and a hint was appended.
     */
    private boolean mToggleEnable;
    private OnExpandListener mOnExpandListener;
    private OnExpandClickListener mOnExpandClickListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Taps on ClickableSpans in the text go to their links, while other taps fall through to
        // the click listener installed below.
        setMovementMethod(MyLinkMovementMethod.getInstance());
        // The listener goes to super so the internal toggle handler is the view's click listener.
        // A tap first calls toggle(), then tells mOnExpandClickListener whether anything changed.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean toggled = toggle();
                if (mOnExpandClickListener != null) {
                    mOnExpandClickListener.onClick(v, toggled);
                }
            }
        });
    }

    /**
     * Takes effect at the next showText call; it does not redraw by itself.
     */
    public void setMaxLinesOnShrink(int maxLines) {
        mMaxLinesOnShrink = maxLines;
    }

    public int getExpandState() {
        return mCurrState;
    }

    public void setExpandListener(OnExpandListener listener) {
        mOnExpandListener = listener;
    }

    /** Hears every tap, with whether it toggled the text. */
    public void setExpandClickListener(OnExpandClickListener listener) {
        mOnExpandClickListener = listener;
    }

    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth) {
        updateForRecyclerView(text, null, futureTextViewWidth, STATE_SHRINK, false);
    }

    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int state, boolean disableToggleAfterExpanded) {
        updateForRecyclerView(text, null, futureTextViewWidth, state, disableToggleAfterExpanded);
    }

    /**
     * Sets the text in the given state (STATE_SHRINK or STATE_EXPAND), laid out for the given
     * width while the view has none yet.
     */
    public void updateForRecyclerView(CharSequence text, BufferType type, int futureTextViewWidth, int state, boolean disableToggleAfterExpanded) {
        // Null becomes the empty string, so showText shows nothing and leaves toggling off.
        mOrigText = text == null ? "" : text;
        mFutureTextViewWidth = futureTextViewWidth;
        // Any value other than STATE_EXPAND is treated as STATE_SHRINK.
        mCurrState = state == STATE_EXPAND ? STATE_EXPAND : STATE_SHRINK;
        mDisableToggleAfterExpanded = disableToggleAfterExpanded;
        showText(type == null ? BufferType.NORMAL : type);
    }

    private int getLayoutWidth() {
        // Example: before layout, with futureTextViewWidth 300 and paddings 10 and 10, the layout
        // width is 280. A negative result is clamped to 0, which showText treats as nothing to
        // measure.
        int width = getWidth() > 0 ? getWidth() : mFutureTextViewWidth;
        return Math.max(width - getPaddingLeft() - getPaddingRight(), 0);
    }

    private void showText(BufferType type) {
        int width = getLayoutWidth();
        CharSequence shown = mOrigText;
        // Reset first, so that short or empty text, or a zero width, leaves the view untoggleable.
        mToggleEnable = false;
        if (width > 0 && !TextUtils.isEmpty(mOrigText)) {
            // Measured with the view's own paint, a spacing multiplier of 1 and no extra spacing,
            // so the line count matches what plain setText would show at this width.
            Layout layout = new StaticLayout(mOrigText, getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            if (layout.getLineCount() > mMaxLinesOnShrink) {
                mToggleEnable = true;
                if (mCurrState == STATE_SHRINK) {
                    shown = shrinkText(layout, width);
                } else if (!mDisableToggleAfterExpanded) {
                    shown = withHint(mOrigText, " " + TO_SHRINK_HINT);
                } else {
                    // Expanded with toggling disabled after expanding: the whole text is shown
                    // without a hint and taps do nothing.
                    mToggleEnable = false;
                }
            }
        }
        // super.setText is used so the shown copy, which carries the hints, never replaces
        // mOrigText.
        super.setText(shown, type);
    }

    /** The text cut to the last line that still leaves room for the ellipsis and the hint. */
    private CharSequence shrinkText(Layout layout, int width) {
        String tail = ELLIPSIS_HINT + " " + TO_EXPAND_HINT;
        // Only the last kept line is trimmed; the lines before it are kept whole.
        int end = layout.getLineEnd(mMaxLinesOnShrink - 1);
        int lineStart = layout.getLineStart(mMaxLinesOnShrink - 1);
        float tailWidth = getPaint().measureText(tail);
        while (end > lineStart && getPaint().measureText(mOrigText, lineStart, end) + tailWidth > width) {
            end--;
        }
        // Trailing newlines are dropped so the ellipsis follows the visible text instead of
        // starting a new line.
        while (end > 0 && mOrigText.charAt(end - 1) == '\n') {
            end--;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(mOrigText, 0, end);
        ssb.append(ELLIPSIS_HINT).append(' ');
        return withHint(ssb, TO_EXPAND_HINT);
    }

    private CharSequence withHint(CharSequence text, String hint) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        int start = ssb.length();
        ssb.append(hint);
        // Only the appended hint is coloured. EXCLUSIVE_EXCLUSIVE keeps the span from growing over
        // text later inserted at its edges.
        ssb.setSpan(new ForegroundColorSpan(HINT_COLOR), start, ssb.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /** Switches between the shrunk and the whole text; returns whether it did. */
    public boolean toggle() {
        // Returns false when showText found no overflow or disabled toggling, so the click
        // listener is told nothing changed.
        if (!mToggleEnable) {
            return false;
        }
        if (mCurrState == STATE_SHRINK) {
            mCurrState = STATE_EXPAND;
            showText(BufferType.NORMAL);
            if (mOnExpandListener != null) {
                // From this call the second argument is always true.
                mOnExpandListener.onExpand(this, true);
            }
        } else {
            mCurrState = STATE_SHRINK;
            showText(BufferType.NORMAL);
            if (mOnExpandListener != null) {
                mOnExpandListener.onShrink(this);
            }
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a width change alters the wrapping. The new text is posted so it is set after the
        // current layout pass rather than during it.
        if (w != oldw && !TextUtils.isEmpty(mOrigText)) {
            post(new Runnable() {
                @Override
                public void run() {
                    showText(BufferType.NORMAL);
                }
            });
        }
    }

    public interface OnExpandListener {

        void onExpand(ExpandableTextView view, boolean viaAnim);

        void onShrink(ExpandableTextView view);
    }

    public interface OnExpandClickListener {

        void onClick(View view, boolean toggled);
    }
}
