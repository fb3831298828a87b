/*
 * Shows one centred grey line of text inside a frame and exposes it through setTitle and getTitle.
 * The header never changes the text by itself: SecondFloorMultipleListener switches it among the
 * four TEXT_ constants as a pull goes on and when a refresh starts.
 */
package com.torbelio.android.jinnang.activity.main.post.secondfloor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * The refresh header of the home page: a line of text that says how far the pull has gone.
 */
public class ClassicsHeader extends FrameLayout implements RefreshHeader {

    public static final String TEXT_PULL = "下拉刷新";
    public static final String TEXT_RELEASE = "释放立即刷新";
    public static final String TEXT_REFRESHING = "正在刷新...";
    public static final String TEXT_SECOND_FLOOR = "继续下拉有惊喜";

    private final TextView mTvTitle;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(0xFF666666);
        mTvTitle.setTextSize(13);
        // Starts at TEXT_PULL, the text for a pull that has not reached the release point.
        mTvTitle.setText(TEXT_PULL);
        addView(mTvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Minimum height is 60dp converted to pixels, for example 120px at density 2, so the
        // header always has room for its text.
        setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
    }

    public void setTitle(CharSequence title) {
        mTvTitle.setText(title);
    }

    public CharSequence getTitle() {
        return mTvTitle.getText();
    }
}
