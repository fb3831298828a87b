/*
 * Stand-in for the ctetin ExpandableTextView, which no registry serves here: a text view whose
 * content shows shrunk to a few lines (the android:maxLines given in the layout, else 4), cut with
 * an ellipsis; a tap shows it whole, another tap shrinks it again. setContent puts new content in,
 * shrunk.
 */
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView {

    private static final int DEFAULT_SHRINK_LINES = 4;

    private final int mShrinkLines;
    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int lines = getMaxLines();
        mShrinkLines = lines > 0 && lines != Integer.MAX_VALUE ? lines : DEFAULT_SHRINK_LINES;
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(mShrinkLines);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                setMaxLines(mExpanded ? Integer.MAX_VALUE : mShrinkLines);
            }
        });
    }

    public void setContent(String content) {
        mExpanded = false;
        setMaxLines(mShrinkLines);
        setText(content);
    }
}
