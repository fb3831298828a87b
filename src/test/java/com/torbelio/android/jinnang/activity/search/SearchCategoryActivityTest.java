/*
 * Checks the in-city POI search. The test writes the fetch.json response and opens the search
 * through startActivityWithDesOrPoi with "poi" and city id "52". It submits 故宫 as a tap on a hot
 * or history word would. It then polls the fragment manager until a DestinyListFragment's list
 * holds at least two data rows, with a 10 s limit.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.torbelio.android.jinnang.activity.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A city page's POI search lists the places that a query finds, from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchCategoryActivityTest {

    /**
     * A new Screens.StandIn for each test, whose data folder receives the response files.
     */
    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void theInCityPoiSearchListsThePlacesFound() throws Exception {
        // The parent folder is created first so Files.write does not fail. The response holds two
        // places, so the list must reach two data rows.
        File file = new File(standIn.data, "app/api/fetch.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("{\"status\":1,\"info\":\"\",\"data\":{\"place\":{\"entry\":["
                + "{\"id\":\"1\",\"cnname\":\"故宫\"},{\"id\":\"2\",\"cnname\":\"故宫角楼\"}]}}}")
                .getBytes(StandardCharsets.UTF_8));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        SearchCategoryActivity.startActivityWithDesOrPoi(caller, "poi", "52");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        SearchCategoryActivity search = Robolectric.buildActivity(SearchCategoryActivity.class, intent).setup().visible().get();
        // Runs the query as the hot-word and history handler does, instead of typing into a search
        // box.
        search.onClickHotHistoryItem("故宫");

        ListView places = null;
        long end = System.currentTimeMillis() + 10000;
        while (places == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            for (Fragment f : search.getSupportFragmentManager().getFragments()) {
                ListView lv = f instanceof DestinyListFragment ? ((DestinyListFragment) f).getListView() : null;
                // Data rows are the adapter's count minus header and footer views, since a
                // ListView's adapter includes them. For example, two places with one header give a
                // count of 3, and 3 − 1 = 2 passes.
                places = lv != null && lv.getAdapter() != null && lv.getAdapter().getCount() - lv.getHeaderViewsCount()
                        - lv.getFooterViewsCount() >= 2 ? lv : null;
            }
            // The 20 ms sleep between passes gives a background load time to post its result
            // before the main looper is pumped again.
            Thread.sleep(20);
        }
        assertTrue("the places found showed not in 10 s", places != null);
    }
}
