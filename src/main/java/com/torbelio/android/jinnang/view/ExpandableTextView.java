/*
 * Builds two TextViews in code: the content, and a toggle below it. setText resets to the
 * collapsed state and, once the content is laid out, shows the toggle only if the last visible
 * line was cut. onClick flips mCollapsed and moves the content's max lines between
 * COLLAPSED_MAX_LINES and unlimited, so mCollapsed, the max lines and the toggle's label always
 * change together.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text shown in a few lines with a toggle below it that expands it to its full length and
 * collapses it again; the toggle shows only when the text needs more lines.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_MAX_LINES = 3;

    private final TextView mTvContent;
    private final TextView mTvToggle;
    /**
     * True while the content is limited to COLLAPSED_MAX_LINES.
     */
    private boolean mCollapsed = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTvContent = new TextView(context);
        mTvContent.setTextColor(Color.parseColor("#333333"));
        mTvContent.setEllipsize(TextUtils.TruncateAt.END);
        mTvContent.setMaxLines(COLLAPSED_MAX_LINES);
        addView(mTvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTvToggle = new TextView(context);
        mTvToggle.setTextColor(Color.parseColor("#11BF79"));
        mTvToggle.setText("展开");
        mTvToggle.setVisibility(GONE);
        mTvToggle.setOnClickListener(this);
        addView(mTvToggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        // New text always starts collapsed, even if the previous one was expanded.
        mCollapsed = true;
        mTvContent.setMaxLines(COLLAPSED_MAX_LINES);
        mTvContent.setText(text);
        mTvToggle.setText("展开");
        // Posted because the new text's Layout exists only after measure and layout; checking
        // right away would see the old layout or none.
        mTvContent.post(new Runnable() {
            @Override
            public void run() {
                // With three lines at most, an ellipsis on the last line means the text was cut.
                // For example, five lines of text give a line count of 3 with the last line
                // ellipsized, so the toggle shows. A null layout hides it.
                boolean longer = mTvContent.getLayout() != null
                        && mTvContent.getLayout().getEllipsisCount(mTvContent.getLineCount() - 1) > 0;
                mTvToggle.setVisibility(longer ? VISIBLE : GONE);
            }
        });
    }

    /**
     * The title in bold, then the content, folded together.
     */
    public void setText(CharSequence title, CharSequence content) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(title)) {
            text.append(title);
            // The span is set before the space and content are appended, so only the title is
            // bold. SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends from growing it. If both title
            // and content are empty, the text is empty and the toggle stays hidden.
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append(' ');
        }
        if (!TextUtils.isEmpty(content)) {
            text.append(content);
        }
        setText(text);
    }

    public CharSequence getText() {
        return mTvContent.getText();
    }

    /**
     * Expands a collapsed text and collapses an expanded one.
     */
    @Override
    public void onClick(View v) {
        // The toggle stays visible while expanded, so the same view collapses the text again.
        mCollapsed = !mCollapsed;
        mTvContent.setMaxLines(mCollapsed ? COLLAPSED_MAX_LINES : Integer.MAX_VALUE);
        mTvToggle.setText(mCollapsed ? "展开" : "收起");
    }
}
