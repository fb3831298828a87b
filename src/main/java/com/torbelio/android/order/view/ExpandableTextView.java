/*
 * Wraps one TextView whose line limit switches between two lines and no limit on each tap of the
 * layout. The folded flag lives in mCollapsed. When a list row supplies its SparseBooleanArray,
 * every tap also writes the flag there, so a recycled view that is bound to another position
 * restores that row's own state.
 */
package com.torbelio.android.order.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text folded to a few lines that a tap unfolds or folds again. In a list, the folded state of
 * each row is kept in the adapter's SparseBooleanArray under the row's position.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 2;

    private final TextView mTextView;
    private boolean mCollapsed = true;
    /**
     * Set only by the three-argument setText and held as the adapter's own array; the one-argument
     * setText leaves it as it was.
     */
    private SparseBooleanArray mCollapsedStatus;
    private int mPosition;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTextView = new TextView(context);
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
        applyState();
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    /**
     * Shows the text of a list row, folded or not as the row was last left.
     */
    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        mCollapsedStatus = collapsedStatus;
        mPosition = position;
        // Positions never tapped default to folded.
        mCollapsed = collapsedStatus.get(position, true);
        mTextView.setText(text);
        applyState();
    }

    public CharSequence getText() {
        return mTextView.getText();
    }

    public boolean isCollapsed() {
        return mCollapsed;
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        if (mCollapsedStatus != null) {
            mCollapsedStatus.put(mPosition, mCollapsed);
        }
        applyState();
    }

    private void applyState() {
        // Integer.MAX_VALUE lifts the limit; the END ellipsis set in the constructor marks the cut
        // only while the text is folded.
        mTextView.setMaxLines(mCollapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
    }
}
