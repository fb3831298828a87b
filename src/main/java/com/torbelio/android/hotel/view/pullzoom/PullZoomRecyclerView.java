/*
 * FrameLayout that creates and owns a full-size RecyclerView and watches its touches to scale a
 * zoom view supplied separately. While the list is at its top, downward finger movement adds half
 * its distance to a pulled amount, and the zoom view scales up from its top edge in proportion,
 * capped at 1.5. On release the amount resets and the view animates back to normal size. Nothing
 * happens until setZoomView is called. The header container only supplies the height used as the
 * scale base.
 */
package com.torbelio.android.hotel.view.pullzoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView in a frame whose header (the zoom view, such as the cover pager) grows when the
 * list is pulled down at its top, and shrinks back when released.
 */
public class PullZoomRecyclerView extends FrameLayout {

    private static final float MAX_SCALE = 1.5f;
    private static final long RESET_DURATION = 200;

    private final RecyclerView mRecyclerView;
    private View mZoomView;
    private ViewGroup mHeaderContainer;
    /**
     * -1 means no gesture is being tracked. A move that arrives without a down starts from its own
     * position, which gives a zero delta.
     */
    private float mLastY = -1;
    /**
     * Accumulated pull in pixels, never negative. It shrinks again if the finger moves back up
     * before release.
     */
    private float mPulled;

    public PullZoomRecyclerView(Context context) {
        this(context, null);
    }

    public PullZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the list does not scroll while the header
                // is being zoomed.
                return onPull(event);
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setZoomView(View zoomView) {
        mZoomView = zoomView;
    }

    public void setHeaderContainer(ViewGroup headerContainer) {
        mHeaderContainer = headerContainer;
    }

    /** A refresh layout around this frame asks the list whether it can scroll. */
    @Override
    public boolean canScrollVertically(int direction) {
        return mRecyclerView.canScrollVertically(direction);
    }

    private boolean onPull(MotionEvent event) {
        if (mZoomView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY < 0) {
                    mLastY = event.getY();
                }
                float dy = event.getY() - mLastY;
                mLastY = event.getY();
                // Once a pull has begun, upward moves keep feeding it until it reaches zero. Only
                // then does the list get events to scroll again.
                if (!mRecyclerView.canScrollVertically(-1) && (dy > 0 || mPulled > 0)) {
                    mPulled = Math.max(0, mPulled + dy / 2);
                    zoom(mPulled);
                    return mPulled > 0;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mPulled > 0) {
                    mPulled = 0;
                    mZoomView.animate().scaleX(1f).scaleY(1f).setDuration(RESET_DURATION);
                    return true;
                }
                break;
        }
        return false;
    }

    private void zoom(float pulled) {
        int height = mHeaderContainer != null && mHeaderContainer.getHeight() > 0
                ? mHeaderContainer.getHeight() : Math.max(1, mZoomView.getHeight());
        // With a 300 px base, a 60 px pull gives 1.2; any pull of 150 px or more stays at 1.5.
        float scale = Math.min(MAX_SCALE, 1f + pulled / height);
        // A pivot at the top keeps the header's top edge fixed, so it grows downward.
        mZoomView.setPivotY(0);
        mZoomView.setScaleX(scale);
        mZoomView.setScaleY(scale);
    }
}
