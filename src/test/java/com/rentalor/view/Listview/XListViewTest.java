/*
 * Checks XListView's load-more footer. Once pull-load is enabled, a layout that reaches the end of
 * the list starts one auto load, and further layouts during that load start nothing. After a
 * failed load the footer waits for a tap, which calls onManualLoadMore. Loads counts the calls to
 * each listener hook. layout() forces a fixed 480 by 800 pass, so all three rows and the footer
 * are on screen.
 */
package com.rentalor.view.Listview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XListViewTest {

    private static class Loads implements XListView.IXListViewListener {
        int auto, manual;
        /**
         * Returned from onAutoLoadMore; it stays true here, and the list then reports
         * isLoadingMore.
         */
        boolean started = true;

        @Override
        public void onRefresh(boolean pullDown) {
        }

        @Override
        public boolean onAutoLoadMore() {
            auto++;
            return started;
        }

        @Override
        public boolean onManualLoadMore() {
            manual++;
            return true;
        }
    }

    private static void layout(XListView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void reachingTheEndLoadsMoreOnceAndAFailedLoadRetriesOnTap() {
        XListView list = new XListView(RuntimeEnvironment.getApplication());
        Loads loads = new Loads();
        list.setXListViewListener(loads);
        list.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, new String[]{"a", "b", "c"}));

        layout(list);
        // Pull-load is still off, so reaching the end of the list loads nothing.
        assertEquals(0, loads.auto);

        list.setPullLoadEnable(true);
        layout(list);
        // Two layout passes follow the enable, and the count shows exactly one auto load across
        // them.
        list.requestLayout();
        layout(list);
        assertEquals(1, loads.auto);
        assertTrue(list.isLoadingMore());

        // no second request while one runs
        list.requestLayout();
        layout(list);
        assertEquals(1, loads.auto);

        list.stopLoadMoreFailed();
        list.requestLayout();
        layout(list);
        // After a failure, layout does not start another auto load; only a click on the footer
        // retries, through onManualLoadMore.
        assertEquals(1, loads.auto);
        // The footer is the last child because all three rows fit within 800 px.
        View footer = list.getChildAt(list.getChildCount() - 1);
        footer.performClick();
        assertEquals(1, loads.manual);
        assertTrue(list.isLoadingMore());

        list.stopLoadMore();
        assertFalse(list.isLoadingMore());
    }
}
