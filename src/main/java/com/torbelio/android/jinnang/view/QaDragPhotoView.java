/*
 * Turns a downward drag on an unzoomed photo into an exit gesture layered over the base photo
 * view's own touch handling. onTouchEvent records where the finger went down. It starts a drag
 * once the finger has moved down past the touch slop and more down than sideways, then moves the
 * view with the finger and stops the parent from taking the events. On release a long enough drag
 * goes to the exit listener; anything shorter animates back through resetDrag.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.rentalor.view.photoview.PhotoView;

/**
 * A photo view that, while not zoomed in, can be dragged down to leave: past a quarter of its
 * height the exit listener is told where the photo stands and how big it is; a shorter drag moves
 * it back.
 */
public class QaDragPhotoView extends PhotoView {

    public interface OnExitListener {
        void onExit(QaDragPhotoView view, float locationX, float locationY, float width, float height);
    }

    /**
     * Scale at or below which the photo counts as not zoomed; any larger scale hands every event
     * to the base view.
     */
    private static final float MIN_SCALE = 1f;

    private OnExitListener mExitListener;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Set from the move that passes the slop until release, cancel or a reset; while set, moves
     * and the up event are consumed here.
     */
    private boolean mDragging;

    public QaDragPhotoView(Context context) {
        this(context, null);
    }

    public QaDragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnExitListener(OnExitListener listener) {
        mExitListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no listener, a zoom or a second finger the drag is abandoned and the view slides
        // back, so pinch and pan stay with the base view.
        if (mExitListener == null || getScale() > MIN_SCALE || event.getPointerCount() > 1) {
            resetDrag();
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - mDownY;
                // Raw screen coordinates are used because the view's own coordinates shift as it
                // is translated. Example: with a slop of 8 px, moving 20 px down and 5 px right
                // starts a drag; 20 down and 30 right does not.
                if (!mDragging && dy > mTouchSlop && dy > Math.abs(event.getRawX() - mDownX)) {
                    mDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    setTranslationX(event.getRawX() - mDownX);
                    // Movement above the start point is clamped to 0, so the photo never rises
                    // above its place, while X follows the finger freely.
                    setTranslationY(Math.max(0, dy));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    // Example: on an 800 px tall view the exit needs more than 200 px of downward
                    // translation.
                    if (getTranslationY() > getHeight() / 4f) {
                        mExitListener.onExit(this, getTranslationX(), getTranslationY(), getWidth(), getHeight());
                        // The translation is left in place here, so the photo stays where the
                        // listener was told it stands.
                        mDragging = false;
                    } else {
                        resetDrag();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void resetDrag() {
        if (mDragging || getTranslationX() != 0 || getTranslationY() != 0) {
            mDragging = false;
            animate().translationX(0).translationY(0).setDuration(200).start();
        }
    }
}
