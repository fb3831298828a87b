/*
 * Limits a text view to FOLD_LINES lines with an ellipsis at the end while folding is enabled and
 * the view is folded. Unfolding it or disabling folding lifts the limit. Every setter recomputes
 * the line settings through updateLines, so the two flags can be changed in any order.
 */
package com.torbelio.android.jinnang.view.onway;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows its first lines folded (ending in an ellipsis) and all of them unfolded;
 * toggle() switches. With folding disabled it always shows all lines.
 */
public class FoldTextView extends AppCompatTextView {

    private static final int FOLD_LINES = 3;

    private boolean mUnfolded;
    private boolean mFoldEnable = true;

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        // Passes the default text view style attribute so that theme styling still applies, as it
        // would for a plain TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Applies the folded state from the start, since folding begins enabled and the view
        // begins folded.
        updateLines();
    }

    public void toggle() {
        setUnfolded(!mUnfolded);
    }

    public boolean isUnfolded() {
        return mUnfolded;
    }

    public void setUnfolded(boolean unfolded) {
        mUnfolded = unfolded;
        updateLines();
    }

    public void setFoldEnable(boolean foldEnable) {
        mFoldEnable = foldEnable;
        updateLines();
    }

    private void updateLines() {
        if (mFoldEnable && !mUnfolded) {
            setMaxLines(FOLD_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        } else {
            // Integer.MAX_VALUE removes the line limit, and null removes the trailing ellipsis.
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        }
    }
}
