/*
 * A RecyclerView that, once a listener is set, offers vertical drags to the listener before
 * scrolling itself. Every move goes to the listener while it is dragging, an upward move always
 * goes to it, and a downward move goes to it only when the list is at its top. Moves the listener
 * accepts are consumed, so the list does not scroll at the same time. On lift or cancel, a running
 * drag is ended with onSwitch. Without a listener it behaves like a plain RecyclerView.
 */
package com.luck.picture.lib.widget.coordinate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 选择页的网格：上方区域展开时向上拖动、或网格已在顶部时向下拖动，都交给 {@link CoordinatorListener} 处理。
 */
public class CoordinatorRecyclerView extends RecyclerView {
    private CoordinatorListener coordinatorListener;
    private float downY;

    public CoordinatorRecyclerView(Context context) {
        super(context);
    }

    public CoordinatorRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCoordinatorListener(CoordinatorListener coordinatorListener) {
        this.coordinatorListener = coordinatorListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (coordinatorListener == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen y is kept because this list moves on screen while its parent scrolls,
                // and a view-local y would shift with it.
                downY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive dy means the finger moved up from where it went down; for example, down
                // at 800 and now at 650 gives 150. It is the total since the down event, not the
                // step since the last move.
                int dy = (int) (downY - e.getRawY());
                // canScrollVertically(-1) is false once the list cannot scroll any further up,
                // that is, when its first row is fully shown.
                boolean atTop = !canScrollVertically(-1);
                if (coordinatorListener.isBeingDragged() || dy > 0 || (dy < 0 && atTop)) {
                    // dx is always 0. If the listener declines the move, it falls through to super
                    // and the list scrolls normally.
                    if (coordinatorListener.onCoordinateScroll((int) e.getRawX(), (int) e.getRawY(), 0, dy, false)) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Returning true skips super, so the list does not fling from the gesture that
                // just drove the drag.
                if (coordinatorListener.isBeingDragged()) {
                    coordinatorListener.onSwitch();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }
}
