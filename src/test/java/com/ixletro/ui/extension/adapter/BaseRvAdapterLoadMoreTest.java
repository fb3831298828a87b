/*
 * Exercises the load-more footer of BaseRvAdapter. Binding the footer asks the listener for the
 * next page, and loadMoreComplete, loadMoreFail and loadMoreEnd switch the footer between its
 * loading, fail and end views. setUp binds each adapter to the RecyclerView with a listener that
 * only counts requests in mRequests, so each test reads how often a page was asked for. Footer
 * checks use the last child, so layout() must run first.
 */
package com.ixletro.ui.extension.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseRvAdapterLoadMoreTest {

    private RecyclerView mRecyclerView;
    private TextAdapter mAdapter;
    /**
     * Number of load-more requests the listener has received.
     */
    private int mRequests;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mRecyclerView = new RecyclerView(activity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(mRecyclerView);
        mAdapter = new TextAdapter();
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnLoadMoreListener(() -> mRequests++, mRecyclerView);
    }

    @Test
    public void reachingTheFooterAsksOnceForTheNextPage() {
        mAdapter.setData(new ArrayList<>(Arrays.asList("1", "2")));
        layout();
        // Two rows plus the footer make 3 items, and binding the footer issued the first request.
        assertEquals(3, mAdapter.getItemCount());
        assertEquals(1, mRequests);
        assertTrue(mAdapter.isLoading());
        assertFooterShows(R.id.ixletro_load_more_loading);

        // Binding the footer again while loading asks for nothing more.
        mAdapter.notifyDataSetChanged();
        layout();
        // While a load is in flight, binding the footer again does not call the listener.
        assertEquals(1, mRequests);

        mAdapter.addAll(Arrays.asList("3"));
        mAdapter.loadMoreComplete();
        assertFalse(mAdapter.isLoading());
        layout();
        // Once loading is complete, the next bind of the footer asks for the following page.
        assertEquals(2, mRequests);
    }

    @Test
    public void aFailedPageIsAskedAgainWhenTheFooterIsTapped() {
        mAdapter.setData(new ArrayList<>(Arrays.asList("1", "2")));
        layout();
        mAdapter.loadMoreFail();
        layout();
        assertFooterShows(R.id.ixletro_load_more_fail);
        assertEquals(1, mRequests);

        // Tapping the fail view issues a new request, which brings the count from 1 to 2.
        footer().performClick();
        layout();
        assertEquals(2, mRequests);
    }

    @Test
    public void noFooterWithoutRowsWhenDisabledOrAtTheEnd() {
        layout();
        // With no rows there is no footer and no request.
        assertEquals(0, mAdapter.getLoadMoreViewCount());
        assertEquals(0, mRequests);

        mAdapter.setData(new ArrayList<>(Arrays.asList("1")));
        mAdapter.setEnableLoadMore(false);
        layout();
        assertEquals(1, mAdapter.getItemCount());
        assertEquals(0, mRequests);

        // A new first page leaves load-more off until it is enabled again.
        mAdapter.setData(new ArrayList<>(Arrays.asList("1", "2")));
        // Two items and no footer: setData did not turn load-more back on.
        assertEquals(2, mAdapter.getItemCount());
        mAdapter.setEnableLoadMore(true);
        layout();
        mAdapter.loadMoreEnd(false);
        layout();
        assertFooterShows(R.id.ixletro_load_more_end);
        mAdapter.loadMoreEnd(true);
        // loadMoreEnd(true) removes the footer and leaves only the two rows, while
        // loadMoreEnd(false) keeps it and shows the end view.
        assertEquals(2, mAdapter.getItemCount());
    }

    private View footer() {
        return mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1);
    }

    /**
     * Exactly one of the three footer state views may be visible, and it must be the one given.
     */
    private void assertFooterShows(int id) {
        int[] states = {R.id.ixletro_load_more_loading, R.id.ixletro_load_more_fail, R.id.ixletro_load_more_end};
        for (int state : states) {
            assertEquals(state == id, footer().findViewById(state).getVisibility() == View.VISIBLE);
        }
    }

    private void layout() {
        ShadowLooper.idleMainLooper();
        mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        mRecyclerView.layout(0, 0, 480, 800);
        // The second idle runs any work that was posted while rows were bound during layout.
        ShadowLooper.idleMainLooper();
    }

    private static class TextAdapter extends BaseRvAdapter<String, BaseViewHolder> {
        TextAdapter() {
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ((TextView) helper.getView(android.R.id.text1)).setText(item);
        }
    }
}
