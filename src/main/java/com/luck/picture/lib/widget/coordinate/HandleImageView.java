/*
 * Makes an image view act as a drag handle. It records the raw Y on touch-down, sends each move's
 * vertical offset from that point to a CoordinatorListener, and on release or cancel asks the
 * listener whether a drag is active so it can switch. The listener must be set before any move, up
 * or cancel event arrives, since each of those dereferences it. Events the listener does not
 * consume fall through to normal image view handling.
 */
package com.luck.picture.lib.widget.coordinate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ixletro.utils.LogMgr;

public class HandleImageView extends AppCompatImageView {
    private final static String TAG = "HandleImageView";

    private float downPositionY;

    private CoordinatorListener coordinatorListener;

    private int factor = 5;
    private View view;
    private boolean scrollTop;

    public void setView(View view) {
        this.view = view;
    }

    public HandleImageView(Context context) {
        super(context);
    }

    public HandleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HandleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        // Raw screen coordinates do not shift when this view itself moves, unlike view-relative
        // ones.
        int y = (int) event.getRawY();
        int x = (int) event.getRawX();
        LogMgr.e(TAG, y + "");

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downPositionY = event.getRawY();
                // Consuming the down event is what lets this view receive the later move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger has moved up: down at 800 and now at 650 gives 150.
                int offsetY = (int) (downPositionY - y);
                boolean consume;
                if (offsetY > 0) {
                    consume = coordinatorListener.onCoordinateScroll(x, y, 0, offsetY, true);
                } else {
                    consume = coordinatorListener.onCoordinateScroll(x, y, 0, offsetY, true);
                }

                if (consume) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollTop = false;
                // If no drag is active, the release goes to default handling.
                if (coordinatorListener.isBeingDragged()) {
                    coordinatorListener.onSwitch();
                    return true;
                }
        }

        return super.onTouchEvent(event);

    }


    public void setCoordinatorListener(CoordinatorListener coordinatorListener) {
        this.coordinatorListener = coordinatorListener;
    }
}
