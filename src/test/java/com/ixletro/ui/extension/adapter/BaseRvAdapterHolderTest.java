/*
 * Checks that BaseRvAdapter can create a view holder declared as an inner, non-static class of the
 * adapter and can bind rows with it beneath a header. The adapter is bound to the RecyclerView
 * before the header and the data are added. The RecyclerView is then measured and laid out by hand
 * so that its children exist when they are read.
 */
package com.ixletro.ui.extension.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseRvAdapterHolderTest {

    @Test
    public void anInnerHolderClassBindsTheRowsBelowAHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(recyclerView);
        TitleAdapter adapter = new TitleAdapter();
        adapter.bindToRecyclerView(recyclerView);
        TextView header = new TextView(activity);
        header.setText("header");
        adapter.addHeaderView(header);
        adapter.setData(new ArrayList<>(Arrays.asList("Kyoto", "Lyon")));

        ShadowLooper.idleMainLooper();
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);

        // One header plus two rows gives three children, with the rows following the header at
        // children 1 and 2.
        assertEquals(3, recyclerView.getChildCount());
        // The root of simple_list_item_1 is itself a TextView, so the row is cast directly.
        assertEquals("Kyoto", ((TextView) recyclerView.getChildAt(1)).getText().toString());
        assertEquals("Lyon", ((TextView) recyclerView.getChildAt(2)).getText().toString());
    }

    /** An adapter as the app writes them: its holder an inner class that finds its views once. */
    private static class TitleAdapter extends BaseRvAdapter<String, TitleAdapter.Holder> {
        TitleAdapter() {
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        protected void convert(Holder helper, String item) {
            helper.mTitle.setText(item);
        }

        /**
         * As an inner class it can be created only with an enclosing TitleAdapter instance, which
         * is the case this test puts to the adapter's holder creation.
         */
        class Holder extends BaseViewHolder {
            final TextView mTitle;

            Holder(View view) {
                super(view);
                // text1 is looked up once here, so convert sets the text without searching the row
                // again.
                mTitle = (TextView) view.findViewById(android.R.id.text1);
                mTitle.setTextColor(Color.DKGRAY);
            }
        }
    }
}
