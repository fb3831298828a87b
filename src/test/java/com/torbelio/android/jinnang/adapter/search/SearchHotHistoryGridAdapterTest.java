package com.torbelio.android.jinnang.adapter.search;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.SearchItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** The hot and history sections of the app's search, as its ListView binds them. */
@RunWith(RobolectricTestRunner.class)
public class SearchHotHistoryGridAdapterTest {

    @Test
    public void aRecycledRowShowsNoChipsOfTheSectionBefore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchHotHistoryGridAdapter adapter = new SearchHotHistoryGridAdapter(activity);
        SearchItem history = new SearchItem();
        history.setName("历史搜索");
        history.setEntry(Arrays.asList("Kyoto", "Osaka"));
        SearchItem hot = new SearchItem();
        hot.setName("热门搜索");
        hot.setEntry(Collections.<String>emptyList());
        adapter.setData(new ArrayList<>(Arrays.asList(history, hot)));
        ListView parent = new ListView(activity);

        View row = adapter.getView(0, null, parent);
        adapter.getView(1, row, parent);
        assertEquals(0, ((ViewGroup) row.findViewById(R.id.autoVSubItemDiv)).getChildCount());
    }
}
