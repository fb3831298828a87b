package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.view.View;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.texts;
import static com.torbelio.android.jinnang.activity.Screens.write;

/** The older search screen shows the hot searches in its hot and history list before anything is typed. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void theHotSearchesShowInTheHotList() throws Exception {
        write(standIn.data, "qyer/search/hot_history.json", "{\"entry\":[{\"cnname\":\"东京\"},{\"cnname\":\"大阪\"}]}");
        Activity search = Screens.open(SearchActivity::startSearchActivity);
        View hotList = search.findViewById(R.id.lv_hot_history);
        await("the hot searches in the hot list", () -> texts(hotList).containsAll(Arrays.asList("东京", "大阪")));
    }
}
