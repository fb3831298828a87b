/*
 * Exercises ExAdapter's holder pattern with a one-TextView adapter over a ListView. The first
 * getView inflates a row and stores its holder as the view tag. Passing that row back as
 * convertView reuses the same view and holder and rebinds it to the new position. holdersMade
 * counts getViewHolder calls, so the test can prove that recycling made no second holder. The test
 * then checks that a row click reports the row's current position, and that add, remove,
 * out-of-range getItem and clear keep the data and the count in step.
 */
package com.rentalor.adapter;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.context.ExApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class ExAdapterTest {

    /**
     * Incremented on every getViewHolder call; it must still be 1 after the recycled getView.
     */
    private int holdersMade;

    private class TextAdapter extends ExAdapter<String> {
        @Override
        protected ExViewHolder<String> getViewHolder(int position) {
            holdersMade++;
            return new ExViewHolderBase<String>() {
                private TextView mTv;

                @Override
                public int getConvertViewRid() {
                    return android.R.layout.simple_list_item_1;
                }

                @Override
                public void initConvertView(View convertView) {
                    mTv = (TextView) convertView.findViewById(android.R.id.text1);
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // mPosition is read when the click happens, not when the listener is
                            // set, so a recycled row reports the position it was last bound to.
                            callbackOnItemViewClickListener(mPosition, v);
                        }
                    });
                }

                @Override
                public void invalidateConvertView() {
                    // Runs on every bind, reuse included, so the text always follows the current
                    // mPosition.
                    mTv.setText(getItem(mPosition));
                }
            };
        }
    }

    @Test
    public void bindsRowsAndRebindsRecycledViews() {
        ListView parent = new ListView(RuntimeEnvironment.getApplication());
        TextAdapter adapter = new TextAdapter();
        adapter.setData(new ArrayList<String>(Arrays.asList("a", "b", "c")));

        View row = adapter.getView(0, null, parent);
        assertEquals("a", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        Object holder = row.getTag();

        // A recycled row keeps its holder and shows the new position's item.
        View recycled = adapter.getView(2, row, parent);
        // Same view and same tag object means the adapter reused the holder instead of inflating
        // again.
        assertSame(row, recycled);
        assertSame(holder, recycled.getTag());
        assertEquals("c", ((TextView) recycled.findViewById(android.R.id.text1)).getText().toString());
        assertEquals(1, holdersMade);

        // The click reports the position the row shows now.
        final int[] clicked = {-1};
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int index, View view) {
                clicked[0] = index;
            }
        });
        recycled.performClick();
        assertEquals(2, clicked[0]);

        // Inserting at index 1 gives a, x, b, c, and removing "a" by value then leaves x, b, c.
        adapter.add(1, "x");
        adapter.remove("a");
        List<String> data = adapter.getData();
        assertEquals(Arrays.asList("x", "b", "c"), data);
        assertEquals(3, adapter.getCount());
        // Index 3 is past the end of three items and yields null instead of throwing.
        assertNull(adapter.getItem(3));
        adapter.clear();
        assertEquals(0, adapter.getCount());
    }
}
