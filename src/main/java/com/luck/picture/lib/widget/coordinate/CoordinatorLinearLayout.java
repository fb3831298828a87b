/*
 * Scrolls its own content up by at most topViewHeight − remainHeight in response to vertical drags
 * passed in through the listener callbacks. On release it animates to fully open or fully
 * collapsed. setTopViewParam must be called first; until then the limit is 0 and every drag is
 * declined. A drag lasts from the first accepted onCoordinateScroll, which records the starting
 * scroll, until onSwitch clears beingDragged. dy is treated as the total offset since the drag
 * began, not as a per-event step.
 */
package com.luck.picture.lib.widget.coordinate;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 选择页的纵向容器：上方的预览区可以随拖动收起（只露出 remainHeight 高），下方的网格随之上移。
 * 拖动由 {@link HandleImageView} 和 {@link CoordinatorRecyclerView} 转来。
 */
public class CoordinatorLinearLayout extends LinearLayout implements CoordinatorListener {
    private static final long SWITCH_DURATION = 200;

    /** {@link #WHOLE_STATE} 或 {@link #COLLAPSE_STATE} */
    public int state = WHOLE_STATE;
    private int topViewHeight;
    private int remainHeight;
    private View scrollView;
    private boolean beingDragged;
    private int dragStartScrollY;

    public CoordinatorLinearLayout(Context context) {
        super(context);
    }

    public CoordinatorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param topViewHeight 上方区域的高
     * @param remainHeight  收起后仍露出的高
     * @param scrollView    下方跟随的视图
     */
    public void setTopViewParam(int topViewHeight, int remainHeight, View scrollView) {
        this.topViewHeight = topViewHeight;
        this.remainHeight = remainHeight;
        this.scrollView = scrollView;
    }

    private int maxScroll() {
        // The limit is never negative, so a remainHeight larger than the top area means nothing
        // can collapse.
        return Math.max(0, topViewHeight - remainHeight);
    }

    @Override
    public boolean onCoordinateScroll(int offsetX, int offsetY, int dx, int dy, boolean isActionUp) {
        if (maxScroll() == 0 || (!beingDragged && dy > 0 && getScrollY() >= maxScroll())) {
            // nothing to collapse: an upward drag of a collapsed area scrolls the grid
            return false;
        }
        if (!beingDragged) {
            beingDragged = true;
            dragStartScrollY = getScrollY();
        }
        // For example, with top 600 and remain 100 the limit is 500. Starting from 0, dy 120
        // scrolls to 120, dy 700 stops at 500, and dy −50 stays at 0.
        int target = Math.max(0, Math.min(maxScroll(), dragStartScrollY + dy));
        scrollTo(0, target);
        return true;
    }

    @Override
    public boolean isBeingDragged() {
        return beingDragged;
    }

    /**
     * 松手后滑到较近的一端：过半收起，否则展开
     */
    @Override
    public void onSwitch() {
        beingDragged = false;
        // Halving uses integer division. With a limit of 500, a scroll of 251 collapses and 250
        // reopens.
        int end = getScrollY() > maxScroll() / 2 ? maxScroll() : 0;
        // state changes immediately, before the 200 ms animation has run.
        state = end == 0 ? WHOLE_STATE : COLLAPSE_STATE;
        // Each frame of the animation scrolls from the current position toward the chosen end, so
        // the release settles smoothly instead of jumping.
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), end);
        animator.setDuration(SWITCH_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
