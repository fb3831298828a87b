/*
 * Null-tolerant view helpers: visibility setters and tests, image views that drop their drawable
 * when hidden, layout inflation, spacer views, and list views stripped of dividers and selectors.
 * The visibility setters write only when the state differs and do nothing for null.
 * getListViewAllHeight measures every adapter row itself instead of reading laid-out children, so
 * it also works before the list has been drawn. setViewPagerScrollDuration reaches into
 * ViewPager's private fields by reflection and leaves the pager as it was if that fails.
 */
package com.rentalor.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rentalor.context.ExApplication;
import com.rentalor.view.Listview.PinnedHeaderListView;
import com.rentalor.view.Listview.XListView;

import java.lang.reflect.Field;

/**
 * View helpers: visibility switches that accept null, inflating, and plain list views.
 */
public class ViewUtil {

    public static void showView(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideView(View view) {
        // INVISIBLE keeps the view's space in the layout; the GONE of goneView gives that space
        // up.
        if (view != null && view.getVisibility() != View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void goneView(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    public static void showImageView(ImageView view) {
        showView(view);
    }

    /**
     * Shows the image view with the given image.
     */
    public static void showImageView(ImageView view, int imageResId) {
        if (view != null) {
            view.setImageResource(imageResId);
            showView(view);
        }
    }

    /**
     * Hiding an image view also drops its image, so it keeps no bitmap.
     */
    public static void hideImageView(ImageView view) {
        if (view != null) {
            // Dropping the drawable before hiding releases the view's hold on the image.
            view.setImageDrawable(null);
            hideView(view);
        }
    }

    public static void goneImageView(ImageView view) {
        if (view != null) {
            view.setImageDrawable(null);
            goneView(view);
        }
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static boolean isVisibale(View view) {
        return isVisible(view);
    }

    public static boolean isInvisible(View view) {
        return view != null && view.getVisibility() == View.INVISIBLE;
    }

    public static boolean isInvisibale(View view) {
        return isInvisible(view);
    }

    public static boolean isGone(View view) {
        return view != null && view.getVisibility() == View.GONE;
    }

    /**
     * True when the text view is null or shows no text other than white space.
     */
    public static boolean checkTextViewEmpty(TextView tv) {
        // getText can return a Spannable, so it is turned into a String before the blank test.
        return tv == null || TextUtil.isEmptyTrim(tv.getText() == null ? null : tv.getText().toString());
    }

    public static View inflateLayout(int layoutResId) {
        return inflateLayout(layoutResId, null);
    }

    /**
     * With a root given, the new view is added to it and the root is returned.
     */
    public static View inflateLayout(int layoutResId, ViewGroup root) {
        // Without a root, here and in inflateLayout(Context, int), LayoutInflater discards the
        // layout_ attributes of the layout's top element, as there is no parent to build its
        // layout params from.
        return LayoutInflater.from(ExApplication.getContext()).inflate(layoutResId, root);
    }

    public static View inflateLayout(Context context, int layoutResId) {
        return LayoutInflater.from(context).inflate(layoutResId, null);
    }

    /**
     * An empty spacer of the given height in dp, wrapped in a FrameLayout so that a list can take
     * it as a header or footer.
     */
    public static FrameLayout inflateSpaceViewBydp(Context context, int heightDp) {
        return inflateSpaceViewBypx(context, DensityUtil.dip2px(context, heightDp));
    }

    public static FrameLayout inflateSpaceViewBydp(int heightDp) {
        return inflateSpaceViewBydp(ExApplication.getContext(), heightDp);
    }

    public static FrameLayout inflateSpaceViewBypx(int heightPx) {
        return inflateSpaceViewBypx(ExApplication.getContext(), heightPx);
    }

    public static FrameLayout inflateSpaceViewBypx(Context context, int heightPx) {
        FrameLayout frameLayout = new FrameLayout(context);
        // The plain View carries the size, MATCH_PARENT wide and heightPx high, inside the frame;
        // the frame itself gets its params from whatever list or parent it is added to.
        frameLayout.addView(new View(context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
        return frameLayout;
    }

    /**
     * Generic in the list type, so each caller gets its own subclass back without a cast.
     */
    private static <T extends ListView> T clean(T lv, int viewId) {
        lv.setId(viewId);
        lv.setDividerHeight(0);
        lv.setDivider(null);
        lv.setFadingEdgeLength(0);
        // A transparent selector replaces the default one, so pressed and focused rows show no
        // highlight.
        lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        lv.setFooterDividersEnabled(false);
        lv.setHeaderDividersEnabled(false);
        // With the scrolling cache off, rows are not drawn from a cached bitmap while the list
        // scrolls.
        lv.setScrollingCacheEnabled(false);
        return lv;
    }

    /**
     * A list with no dividers, fading edges or press highlight, so rows sit flush.
     */
    public static ListView getCleanListView(Context context, int viewId) {
        return clean(new ListView(context), viewId);
    }

    public static XListView getCleanXListView(Context context, int viewId) {
        return clean(new XListView(context), viewId);
    }

    public static PinnedHeaderListView getCleanPinnedHeaderListView(Context context, int viewId) {
        return clean(new PinnedHeaderListView(context), viewId);
    }

    public static ExpandableListView getCleanExpandListView(Context context, int viewId) {
        ExpandableListView lv = clean(new ExpandableListView(context), viewId);
        // ExpandableListView has its own child divider and its group and child indicators, which
        // the shared clean does not reach.
        lv.setChildDivider(null);
        lv.setGroupIndicator(null);
        lv.setChildIndicator(null);
        return lv;
    }

    /**
     * The summed height of the list's rows, measured at the list's width; headers count, footers
     * only when withFooter is true.
     */
    public static int getListViewAllHeight(ListView lv, boolean withFooter) {
        ListAdapter adapter = lv.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int count = adapter.getCount();
        if (!withFooter) {
            // Footers are the last items of the wrapping adapter, so cutting the count drops them
            // while keeping the headers, which come first.
            count -= lv.getFooterViewsCount();
        }
        // A list that has not been laid out has width 0, so its rows are then measured at their
        // natural width instead of being squeezed to nothing.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(lv.getWidth(), lv.getWidth() > 0
                ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED);
        int total = 0;
        for (int i = 0; i < count; i++) {
            // Passing no convertView asks the adapter for a fresh row, so no row recycled by the
            // list is measured.
            View item = adapter.getView(i, null, lv);
            if (item.getLayoutParams() == null) {
                // A row built without a parent has no layout params; giving it the params a list
                // would give keeps the measure close to the list's own.
                item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        // Dividers sit only between rows: three rows of 100 px with a 2 px divider give 300 + 2 ×
        // 2 = 304.
        return total + lv.getDividerHeight() * Math.max(0, count - 1);
    }

    /**
     * Whether the list can scroll by the given amount: negative up (towards its top), positive
     * down.
     */
    public static boolean canScrollList(AbsListView lv, int direction) {
        return lv.canScrollList(direction);
    }

    /**
     * Sets how long a page change of the pager takes, in milliseconds, by giving it a scroller of
     * that duration.
     */
    public static void setViewPagerScrollDuration(ViewPager viewPager, final int duration) {
        if (viewPager == null) {
            return;
        }
        try {
            // Both are private ViewPager fields: mScroller is replaced on this pager, and the
            // static sInterpolator is read with a null target and reused, so the easing curve
            // stays and only the duration changes.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Interpolator interpolator = (Interpolator) interpolatorField.get(null);
            scrollerField.set(viewPager, new Scroller(viewPager.getContext(), interpolator) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int d) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            // A missing field or denied access ends here, and the pager keeps its original
            // scroller.
            android.util.Log.w("ViewUtil", "setViewPagerScrollDuration", e);
        }
    }
}
