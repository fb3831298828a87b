package com.torbelio.android.jinnang.utils.animation.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * Bottom sheet whose content is a ViewPager: BottomSheetUtils.setupViewPager lays the sheet out again
 * on each page change, so the sheet looks anew for its scrolling child on the page the pager shows.
 * Declared on the sheet's view with app:layout_behavior.
 */
public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    public ViewPagerBottomSheetBehavior() {
        super();
    }

    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        // BottomSheetBehavior keeps the first nested scrolling view it meets, often on a page not shown.
        try {
            Field ref = BottomSheetBehavior.class.getDeclaredField("nestedScrollingChildRef");
            ref.setAccessible(true);
            ref.set(this, new WeakReference<>(findShownScrollingChild(child)));
        } catch (ReflectiveOperationException ignored) {
        }
        return handled;
    }

    private static View findShownScrollingChild(View view) throws ReflectiveOperationException {
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (int i = 0; i < group.getChildCount(); i++) {
                View next = group.getChildAt(i);
                if (view instanceof ViewPager && position.getInt(next.getLayoutParams()) != ((ViewPager) view).getCurrentItem()) {
                    continue;
                }
                View scrollingChild = findShownScrollingChild(next);
                if (scrollingChild != null) {
                    return scrollingChild;
                }
            }
        }
        return null;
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
        return getState() == STATE_EXPANDED;
    }

    public void slideToHalf() {
        setState(STATE_HALF_EXPANDED);
    }
}
