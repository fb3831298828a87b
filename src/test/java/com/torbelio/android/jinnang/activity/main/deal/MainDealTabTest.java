/*
 * Drives the main screen's deal tab against JSON answers written as files under the StandIn rule's
 * data folder, then inspects the MainDealRvFragmentV2 it hosts. Each test writes the fetch.json
 * answer before building MainActivity, clicks the rlLastminute view and waits for the fragment's
 * ViewPager to reach the expected pages. The refresh test then rewrites the answer and calls
 * onRefresh. dealTab and productTabIds walk the activity's fragment tree to find which product
 * pages exist.
 */
package com.torbelio.android.jinnang.activity.main.deal;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.activity.deal.filter.DealListFilterParamsHelper;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.activity.main.MainActivityIntentHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main screen's deal tab builds its product tabs from the market home the backend stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class MainDealTabTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void theDealTabBuildsItsTabsFromTheMarketHome() throws Exception {
        // Two tab_list entries, ids 11 and 12, so the pager below is expected to hold exactly two
        // pages titled by their names.
        write("app/api/fetch.json", "{\"status\":1,\"info\":\"\",\"data\":{\"market_home\":{"
                + "\"app_rec\":{\"tab_list\":[{\"id\":\"11\",\"name\":\"酒店\"},{\"id\":\"12\",\"name\":\"门票\"}]},"
                + "\"discount_rec\":{\"url\":\"https://m.example/z\",\"product_list\":[{\"photo\":\"https://pic.example/1.jpg\"},"
                + "{\"photo\":\"https://pic.example/2.jpg\"}],\"comment_list\":[]}}}}");

        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivityIntentHelper.getIntentByNormal(RuntimeEnvironment.getApplication())).setup().get();
        main.findViewById(R.id.rlLastminute).performClick();

        // Polls for at most 10 s of wall-clock time. Each round runs the pending main-looper work
        // and then scans the activity's fragments, and the loop ends as soon as a pager is found.
        ViewPager tabs = null;
        long end = System.currentTimeMillis() + 10000;
        while (tabs == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MainDealRvFragmentV2 && f.getView() != null) {
                    ViewPager pager = f.getView().findViewById(R.id.viewpager);
                    // Only a pager whose adapter already counts 2 pages is accepted, so a pager
                    // that is still empty before the answer arrives keeps the loop going.
                    if (pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() == 2) {
                        tabs = pager;
                    }
                }
            }
            // The short sleep lets work off the main thread, such as the HTTP call, progress
            // between rounds.
            Thread.sleep(20);
        }
        assertTrue("the deal tab built no product tabs in 10 s", tabs != null);
        assertEquals("酒店", String.valueOf(tabs.getAdapter().getPageTitle(0)));
        assertEquals("门票", String.valueOf(tabs.getAdapter().getPageTitle(1)));
    }

    @Test
    public void aRefreshWithOtherTabsShowsTheNewTabsProducts() throws Exception {
        write("app/api/fetch.json", market("{\"id\":\"11\",\"name\":\"酒店\"},{\"id\":\"12\",\"name\":\"门票\"}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivityIntentHelper.getIntentByNormal(RuntimeEnvironment.getApplication())).setup().get();
        main.findViewById(R.id.rlLastminute).performClick();
        // productTabIds returns sorted ids, so this waits for both pages 11 and 12 to be added.
        Screens.await("the deal tab's product tabs", () -> "11,12".equals(productTabIds(main)));

        // The answer is replaced before onRefresh, so the refresh fetches tabs 13 and 14 instead.
        write("app/api/fetch.json", market("{\"id\":\"13\",\"name\":\"美食\"},{\"id\":\"14\",\"name\":\"购物\"}"));
        dealTab(main).onRefresh();
        Screens.await("the refreshed tab titles", () -> "美食".equals(String.valueOf(
                ((ViewPager) dealTab(main).getView().findViewById(R.id.viewpager)).getAdapter().getPageTitle(0))));
        // One more idle after the title changed lets the fragment transactions that swap the pages
        // finish before the ids are read.
        ShadowLooper.idleMainLooper();
        // Only 13 and 14 may remain: the pages of the old tabs must be gone from the child
        // fragment manager.
        assertEquals("13,14", productTabIds(main));
    }

    private static MainDealRvFragmentV2 dealTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainDealRvFragmentV2) {
                return (MainDealRvFragmentV2) f;
            }
        }
        return null;
    }

    /** The tab ids of the product pages that the deal tab holds. */
    private static String productTabIds(MainActivity main) {
        // A TreeSet sorts and drops duplicates, so the result does not depend on fragment order:
        // pages 12 and 11 still give "11,12".
        TreeSet<String> ids = new TreeSet<>();
        for (Fragment page : dealTab(main).getChildFragmentManager().getFragments()) {
            // Only pages still added and not detached count, so pages the pager has let go of are
            // left out.
            if (page instanceof MainDealProductFragment && page.isAdded() && !page.isDetached()) {
                // The page's tab id is read from the DealListFilterParamsHelper stored under the
                // "data01" argument.
                ids.add(((DealListFilterParamsHelper) page.getArguments().getSerializable("data01")).getId());
            }
        }
        return String.join(",", ids);
    }

    private static String market(String tabs) {
        // Same envelope as the first test's answer, status 1 around
        // data.market_home.app_rec.tab_list, but without the discount_rec part.
        return "{\"status\":1,\"info\":\"\",\"data\":{\"market_home\":{\"app_rec\":{\"tab_list\":[" + tabs + "]}}}}";
    }

    private void write(String path, String content) throws Exception {
        File file = new File(standIn.data, path);
        // Parent folders are created first because the paths hold subfolders such as app/api.
        // Files.write then replaces any earlier answer at that path, encoded as UTF-8 so the
        // Chinese names keep their bytes.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }
}
