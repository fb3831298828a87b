/*
 * Tip views for the header and footer are added in the constructor. The content is the first other
 * child. onInterceptTouchEvent takes over a move once it passes the touch slop in a direction the
 * content cannot scroll. onTouchEvent then moves the content by half the finger's travel, and on
 * release onPullReleased either holds it at the trigger distance in the loading state and calls
 * the listener, or resets it. State goes IDLE to PULLING to LOADING or back to IDLE. While
 * loading, every touch is swallowed until a finish method or release.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.util.DensityUtil;

/**
 * Holds one content view that can be pulled down at its top (header pull) or up at its end (footer
 * pull). A pull past the tip's height is reported to the {@link OnPullListener} and the content
 * stays moved until headerPullFinish or footerPullFinish is called; a shorter pull moves it back.
 * On the last page a footer pull only shows the last-page tip.
 */
public class PullableLayout extends FrameLayout {

    /**
     * A content view that says when it stands at its top or end.
     */
    public interface Pullable {
        boolean canPullDown();

        boolean canPullUp();
    }

    public interface OnPullListener {
        void onHeaderPull(PullableLayout pullableLayout);

        void onFooterPull(PullableLayout pullableLayout);
    }

    public static final int RESULT_SUCCEED = 0;
    public static final int RESULT_FAILED = 1;

    /**
     * In IDLE touches reach the content. In PULLING this layout owns the gesture. In LOADING the
     * content is held and touches are consumed here.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_LOADING = 2;

    private final TextView mTvHeader;
    private final TextView mTvFooter;
    private final int mTouchSlop;
    /**
     * 60dp is the pull needed to trigger, the tips' height and the offset held while loading.
     */
    private final int mTriggerDistance;
    private OnPullListener mOnPullListener;
    private boolean mHeaderPullEnable;
    private boolean mFooterPullEnable;
    private boolean mLastPageEnable;
    private String mLastPageTip = "";
    private int mState = STATE_IDLE;
    /**
     * mDownY stays at the down point for the slop check, while mLastY follows each move to give
     * per-event deltas.
     */
    private float mDownY;
    private float mLastY;
    /**
     * The content's current translation, positive when pulled down and negative when pulled up.
     */
    private float mOffset;

    public PullableLayout(Context context) {
        this(context, null);
    }

    public PullableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Must be set before createTipView runs, since the tips take their height from it.
        mTriggerDistance = DensityUtil.dip2px(context, 60);
        // The tips become the first children; getContentView skips them whatever their position.
        mTvHeader = createTipView(context, "下拉查看上一页", Gravity.TOP);
        mTvFooter = createTipView(context, "上拉查看下一页", Gravity.BOTTOM);
    }

    private TextView createTipView(Context context, String text, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.GRAY);
        tv.setGravity(Gravity.CENTER);
        // INVISIBLE rather than GONE, so they keep their place; setContentOffset shows the one the
        // pull reveals.
        tv.setVisibility(View.INVISIBLE);
        // The header is pinned to the top and the footer to the bottom, each as tall as the
        // trigger distance, so a held pull uncovers exactly one tip.
        addView(tv, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTriggerDistance, gravity));
        return tv;
    }

    public void setOnPullListener(OnPullListener listener) {
        mOnPullListener = listener;
    }

    public void setHeaderPullEnable(boolean enable) {
        mHeaderPullEnable = enable;
    }

    public void setFooterPullEnable(boolean enable) {
        mFooterPullEnable = enable;
    }

    /**
     * On the last page a footer pull shows the tip and is not reported.
     */
    public void setLastPageEnable(boolean enable, String tip) {
        mLastPageEnable = enable;
        // A null tip is stored as "".
        mLastPageTip = tip == null ? "" : tip;
    }

    public void headerPullFinish(int result) {
        finishPull();
    }

    public void footerPullFinish(int result) {
        finishPull();
    }

    /**
     * Moves the content back and stops what the layout was doing.
     */
    public void release() {
        // The listener is cleared first, so nothing is reported after release; finishPull then
        // resets the state and offset.
        mOnPullListener = null;
        finishPull();
    }

    private void finishPull() {
        mState = STATE_IDLE;
        // An offset of 0 also hides both tips.
        setContentOffset(0);
    }

    private View getContentView() {
        // Returns the first child that is not a tip; any later content child is ignored.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mTvHeader && child != mTvFooter) {
                return child;
            }
        }
        return null;
    }

    /**
     * A direction of -1 asks whether the content can still scroll toward its top, and 1 toward its
     * end. A Pullable answers the inverse: canPullDown true means it cannot scroll further up.
     */
    private boolean canContentScroll(View view, int direction) {
        if (view instanceof Pullable) {
            return direction < 0 ? !((Pullable) view).canPullDown() : !((Pullable) view).canPullUp();
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        // A wrapper (such as a web view's frame) answers for the one view it holds.
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 1) {
            // The check repeats one level down, for each wrapper holding a single child.
            return canContentScroll(((ViewGroup) view).getChildAt(0), direction);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContentView();
        // While loading, every event is intercepted so the content gets none. With no content,
        // nothing is intercepted.
        if (content == null || mState == STATE_LOADING) {
            return mState == STATE_LOADING;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, not the last move, so a slow drag still crosses
                // the slop. For example, with a slop of 8 px, a 10 px downward move at the
                // content's top with header pull on is intercepted.
                float dy = ev.getY() - mDownY;
                if (dy > mTouchSlop && mHeaderPullEnable && !canContentScroll(content, -1)) {
                    mState = STATE_PULLING;
                    // mLastY restarts here, so the offset grows from 0 instead of jumping by the
                    // slop distance.
                    mLastY = ev.getY();
                    return true;
                }
                // A footer pull starts when footer loading or the last-page tip is enabled.
                if (dy < -mTouchSlop && (mFooterPullEnable || mLastPageEnable) && !canContentScroll(content, 1)) {
                    mState = STATE_PULLING;
                    mLastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mState != STATE_PULLING) {
            // When not pulling, events are consumed only while loading; in IDLE, false lets them
            // go elsewhere.
            return mState == STATE_LOADING;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Half of the finger's move, so the content lags behind it.
                float offset = mOffset + (event.getY() - mLastY) / 2;
                mLastY = event.getY();
                // A pull toward a disabled side is clamped to 0. For example, with header pull
                // off, dragging up and then back down stops at 0.
                if (!mHeaderPullEnable && offset > 0 || !(mFooterPullEnable || mLastPageEnable) && offset < 0) {
                    offset = 0;
                }
                setContentOffset(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel is handled like a lift, so it can trigger loading too.
                onPullReleased();
                return true;
            default:
                return true;
        }
    }

    private void onPullReleased() {
        // For example, at 1x density a 120 px finger drag gives an offset of 60 px, which reaches
        // the 60 px trigger and holds the content there.
        if (mOffset >= mTriggerDistance && mHeaderPullEnable) {
            mState = STATE_LOADING;
            setContentOffset(mTriggerDistance);
            if (mOnPullListener != null) {
                mOnPullListener.onHeaderPull(this);
            }
        } else if (mOffset <= -mTriggerDistance && mFooterPullEnable && !mLastPageEnable) {
            mState = STATE_LOADING;
            setContentOffset(-mTriggerDistance);
            if (mOnPullListener != null) {
                mOnPullListener.onFooterPull(this);
            }
        } else {
            // A short pull, or any footer pull on the last page, puts the content straight back to
            // 0 without animation.
            finishPull();
        }
    }

    private void setContentOffset(float offset) {
        mOffset = offset;
        View content = getContentView();
        if (content != null) {
            // Only the translation changes, not the layout, which uncovers the tip behind the
            // content.
            content.setTranslationY(offset);
        }
        mTvHeader.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
        mTvFooter.setVisibility(offset < 0 ? View.VISIBLE : View.INVISIBLE);
        // The footer text is reset on each move to the last-page tip or the default text; the
        // header text never changes.
        if (offset < 0 && mLastPageEnable) {
            mTvFooter.setText(mLastPageTip);
        } else if (offset < 0) {
            mTvFooter.setText("上拉查看下一页");
        }
    }
}
