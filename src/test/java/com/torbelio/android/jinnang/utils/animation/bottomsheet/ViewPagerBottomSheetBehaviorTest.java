package com.torbelio.android.jinnang.utils.animation.bottomsheet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** A map screen's bottom sheet over a pager of lists: it follows the list of the page shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ViewPagerBottomSheetBehaviorTest {

    @Test
    public void aDragOnTheSecondPagesListMovesTheSheet() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final NestedScrollView[] pages = {new NestedScrollView(activity), new NestedScrollView(activity)};
        for (NestedScrollView page : pages) {
            page.addView(new View(activity), new ViewGroup.LayoutParams(-1, 1000));
        }
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 2; }
            public boolean isViewFromObject(View view, Object object) { return view == object; }
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages[position]);
                return pages[position];
            }
        });
        LinearLayout sheet = new LinearLayout(activity);
        sheet.addView(pager, new LinearLayout.LayoutParams(-1, 300));
        ViewPagerBottomSheetBehavior<LinearLayout> behavior = new ViewPagerBottomSheetBehavior<>();
        behavior.setPeekHeight(100);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(-1, -2);
        params.setBehavior(behavior);
        CoordinatorLayout coordinator = new CoordinatorLayout(activity);
        coordinator.addView(sheet, params);
        activity.setContentView(coordinator);
        BottomSheetUtils.setupViewPager(pager);
        ShadowLooper.idleMainLooper();

        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        int[] consumed = new int[2];
        behavior.onNestedPreScroll(coordinator, sheet, pages[1], 0, 40, consumed, ViewCompat.TYPE_TOUCH);

        assertEquals(40, consumed[1]);
    }
}
