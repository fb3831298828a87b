package com.torbelio.android.hotel.view.stickyLayoutManager;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A hotel detail list (rooms, plans) whose section headers stay pinned at the top while it scrolls. */
@RunWith(RobolectricTestRunner.class)
public class StickyHeadersLinearLayoutManagerTest {

    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaders {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return 30;
        }

        @Override
        public boolean isStickyHeader(int position) {
            return position % 10 == 0;
        }
    }

    @Test
    public void scrollingUnderAPinnedHeaderLaysEachRowOutOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        StickyHeadersLinearLayoutManager<Rows> manager = new StickyHeadersLinearLayoutManager<>(activity);
        list.setLayoutManager(manager);
        list.setAdapter(new Rows());
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(400, 500));
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();

        list.scrollBy(0, 37);
        list.scrollBy(0, 37);
        ShadowLooper.idleMainLooper();

        for (int i = 1; i < manager.getChildCount(); i++) {
            assertTrue("rows out of order: " + manager.getPosition(manager.getChildAt(i - 1)) + " before "
                            + manager.getPosition(manager.getChildAt(i)),
                    manager.getPosition(manager.getChildAt(i - 1)) < manager.getPosition(manager.getChildAt(i)));
        }
    }

    @Test
    public void theHeaderStaysPinnedOnceItsRowHasScrolledOff() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        StickyHeadersLinearLayoutManager<Rows> manager = new StickyHeadersLinearLayoutManager<>(activity);
        list.setLayoutManager(manager);
        list.setAdapter(new Rows());
        activity.setContentView(list, new ViewGroup.LayoutParams(400, 500));
        ShadowLooper.idleMainLooper();

        for (int i = 0; i < 25; i++) {
            list.scrollBy(0, 50);
        }
        list.requestLayout();
        ShadowLooper.idleMainLooper();

        assertEquals(12, manager.findFirstVisibleItemPosition());
        assertEquals(17, manager.findLastVisibleItemPosition());
        float headerTop = -1;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().equals("row 10")) {
                headerTop = row.getTop() + row.getTranslationY();
            }
        }
        assertEquals("row 10 pinned at the top", 0, headerTop, 0);
    }
}
