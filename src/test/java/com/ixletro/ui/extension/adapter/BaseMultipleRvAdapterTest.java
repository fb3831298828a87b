/*
 * Checks that BaseMultipleRvAdapter hands each row to the provider registered for its view type,
 * both for binding and for clicks, with a header placed ahead of the data. TwoTypeAdapter picks
 * type 1 or 2 from each item's first letter. LowerProvider and UpperProvider render the two types
 * with different layouts, and UpperProvider records its clicks in mClicked so the test can see
 * which handler ran. layout() must run before rows are read, since the children exist only after
 * measuring and layout.
 */
package com.ixletro.ui.extension.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseMultipleRvAdapterTest {

    private RecyclerView mRecyclerView;
    /**
     * Shared by the test and the inner provider classes; it gets one entry per handled click, in
     * order.
     */
    private final List<String> mClicked = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mRecyclerView = new RecyclerView(activity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(mRecyclerView);
    }

    @Test
    public void eachRowIsBoundByTheProviderOfItsType() {
        TwoTypeAdapter adapter = new TwoTypeAdapter(new ArrayList<>(Arrays.asList("a", "B", "c")));
        adapter.addHeaderView(new View(mRecyclerView.getContext()));
        mRecyclerView.setAdapter(adapter);
        layout();

        // The header takes adapter position 0, so data rows sit at children 1 to 3 while providers
        // receive data positions 0 to 2. For example, "B" is child 2 and is bound with @1.
        assertEquals(BaseRvAdapter.HEADER_VIEW, adapter.getItemViewType(0));
        assertEquals("lower a @0", text(1, android.R.id.text1));
        assertEquals("upper B @1", text(2, android.R.id.text1));
        assertEquals("two-line", text(2, android.R.id.text2));
        assertEquals("lower c @2", text(3, android.R.id.text1));

        // Without an item listener a click goes to the row's provider, with the data position.
        mRecyclerView.getChildAt(2).performClick();
        assertEquals(Arrays.asList("upper B 1"), mClicked);

        // An item listener takes the click instead.
        adapter.setOnItemClickListener((a, view, position, item) -> mClicked.add("listener " + item + " " + position));
        mRecyclerView.getChildAt(1).performClick();
        // Child 1 is item "a" at data position 0; its entry lands at index 1 because the earlier
        // provider click is still in the list.
        assertEquals("listener a 0", mClicked.get(1));
    }

    @Test
    public void anUnknownTypeHasNoLayout() {
        TwoTypeAdapter adapter = new TwoTypeAdapter(new ArrayList<>(Arrays.asList("a")));
        // No provider declares type 7, so the lookup by type yields null.
        assertNull(adapter.getItemProviderArray().get(7));
        try {
            // Reaching the catch passes the test; if getLayoutId returns normally, the
            // AssertionError after the try fails it.
            adapter.getMultiTypeDelegate().getLayoutId(7);
        } catch (IllegalArgumentException expected) {
            return;
        }
        throw new AssertionError("a type without a provider must not get a layout");
    }

    /**
     * Runs pending main-looper work, then measures and lays out at a fixed 480 by 800 so the rows
     * are bound before they are read.
     */
    private void layout() {
        ShadowLooper.idleMainLooper();
        mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        mRecyclerView.layout(0, 0, 480, 800);
    }

    private String text(int childIndex, int id) {
        return ((TextView) mRecyclerView.getChildAt(childIndex).findViewById(id)).getText().toString();
    }

    private class TwoTypeAdapter extends BaseMultipleRvAdapter<String, BaseViewHolder> {

        TwoTypeAdapter(List<String> data) {
            super(data);
            // Called in the constructor after super(data), so the adapter is complete before it is
            // set on the RecyclerView.
            finishInitialize();
        }

        @Override
        protected List<BaseItemProvider> getItemProviders() {
            List<BaseItemProvider> providers = new ArrayList<>();
            providers.add(new LowerProvider());
            providers.add(new UpperProvider());
            return providers;
        }

        @Override
        protected int getItemViewType(String item) {
            // An upper-case first letter gives type 2 and anything else gives type 1; each item
            // needs at least one character for charAt(0).
            return Character.isUpperCase(item.charAt(0)) ? 2 : 1;
        }
    }

    private class LowerProvider extends BaseItemProvider<String, BaseViewHolder> {
        @Override
        public int viewType() {
            return 1;
        }

        @Override
        public int layout() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void convert(BaseViewHolder helper, String data, int position) {
            helper.setText(android.R.id.text1, "lower " + data + " @" + position);
        }
    }

    private class UpperProvider extends BaseItemProvider<String, BaseViewHolder> {
        @Override
        public int viewType() {
            return 2;
        }

        @Override
        public int layout() {
            return android.R.layout.simple_list_item_2;
        }

        @Override
        public void convert(BaseViewHolder helper, String data, int position) {
            helper.setText(android.R.id.text1, "upper " + data + " @" + position)
                    .setText(android.R.id.text2, "two-line");
        }

        /**
         * Runs only while no item listener is set, and it receives the data position rather than
         * the adapter position.
         */
        @Override
        public void onClick(BaseViewHolder helper, String data, int position) {
            mClicked.add("upper " + data + " " + position);
        }
    }
}
