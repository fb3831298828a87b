/*
 * Adds a typed lookup of the behavior from its view and shortcuts for the expanded and
 * half-expanded states. Dragging, settling and state handling all come from BottomSheetBehavior.
 */
package com.torbelio.android.jinnang.utils.animation.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet whose content is a ViewPager: BottomSheetUtils.setupViewPager lays the sheet out again
 * on each page change, so the sheet looks for its scrolling child anew. Declared on the sheet's view
 * with app:layout_behavior.
 */
public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public ViewPagerBottomSheetBehavior() {
        super();
    }

    /**
     * This constructor is the one CoordinatorLayout uses when the behavior is named in XML.
     */
    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof ViewPagerBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior");
        }
        return (ViewPagerBottomSheetBehavior<V>) behavior;
    }

    public boolean isExpanDed() {
        // True only when fully expanded; collapsed, half-expanded, dragging, settling and hidden
        // all give false.
        return getState() == STATE_EXPANDED;
    }

    public void slideToHalf() {
        // The height reached follows BottomSheetBehavior's half-expanded ratio.
        setState(STATE_HALF_EXPANDED);
    }
}
