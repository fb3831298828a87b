/*
 * Checks the global search screen against canned keyword responses. setUp writes the 大皇宫 response
 * before every test. search launches the screen from a plain caller with startActivityAndRefresh,
 * builds it from the recorded intent, and waits until the tab fragment's tab layout has tabs. The
 * tests then read the result pages in vpContent, switch tabs and tap rows. Launched screens are
 * checked through the application's shadow, or their absence by a null next intent.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.activity.dest.PoiDetailActivity;
import com.torbelio.android.lib.view.tablayout.TabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.texts;
import static com.torbelio.android.jinnang.activity.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A query in the global search shows its result tabs, one for each kind of result, and its places and posts in them. */
@RunWith(RobolectricTestRunner.class)
public class QyerSearchActivityTest {

    /**
     * A new Screens.StandIn for each test, whose data folder receives the response files.
     */
    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    /**
     * Both place entries sit in 曼谷, 泰国. 玉佛寺's entry id is "102", which the place-tap test expects
     * as the launched page's id.
     */
    @Before
    public void setUp() throws Exception {
        // answered only when the word arrives as typed, once the query is decoded
        write(standIn.data, "app/api/fetch/fugc[keyword]=大皇宫.json", "{\"place\":{\"total\":\"2\",\"entry\":["
                + "{\"id\":\"101\",\"cnname\":\"大皇宫\",\"enname\":\"Grand Palace\",\"type\":\"1\",\"parentname\":\"曼谷\",\"parent_parentname\":\"泰国\"},"
                + "{\"id\":\"102\",\"cnname\":\"玉佛寺\",\"enname\":\"Wat Phra Kaew\",\"type\":\"1\",\"parentname\":\"曼谷\",\"parent_parentname\":\"泰国\"}]},"
                + "\"fugc\":{\"entry\":[{\"id\":\"1\",\"title\":\"大皇宫半日游\"},{\"id\":\"2\",\"title\":\"大皇宫穿着要求\"}]}}");
    }

    private QyerSearchActivity search(String keyword) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        QyerSearchActivity.startActivityAndRefresh(caller, keyword);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        QyerSearchActivity search = Robolectric.buildActivity(QyerSearchActivity.class, intent).setup().visible().get();
        // Null checks run in this order because the tab fragment and its tab layout may not exist
        // yet while the search loads.
        await("the result tabs", () -> search.searchTabFragment != null && search.searchTabFragment.getTabLayout() != null
                && search.searchTabFragment.getTabLayout().getTabCount() > 0);
        return search;
    }

    @Test
    public void aQueryShowsItsResultTabsBelowTheSearchBoxWithTheirNames() throws Exception {
        // Answers the posts tab: its title 大皇宫攻略 is what the tab switch later waits for, and the
        // fugc entries do not contain it.
        write(standIn.data, "qyer/search/index.json", "{\"total\":\"2\",\"entry\":["
                + "{\"id\":\"301\",\"title\":\"曼谷大皇宫游记\",\"username\":\"阿青\",\"replys\":\"12\",\"views\":\"300\"},"
                + "{\"id\":\"302\",\"title\":\"大皇宫攻略\",\"username\":\"小林\",\"replys\":\"5\",\"views\":\"120\"}]}");
        QyerSearchActivity search = search("大皇宫");
        TabLayout tabs = search.searchTabFragment.getTabLayout();
        // Six tabs in all. The loop starts at index 1, so the first tab's name goes unchecked and
        // the other five are joined, each followed by a space.
        assertEquals(6, tabs.getTabCount());
        StringBuilder names = new StringBuilder();
        for (int i = 1; i < tabs.getTabCount(); i++) {
            names.append(tabs.getTabAt(i).getText()).append(' ');
        }
        assertEquals("酒店 帖子 问答 特价 用户 ", names.toString());
        await("the places", () -> texts(search.findViewById(R.id.vpContent)).contains("玉佛寺"));

        // the results stand below the title bar with its query box, the pages under the tabs
        View titleBar = search.findViewById(R.id.ex_decor_title_view);
        View pages = search.findViewById(R.id.vpContent);
        // isInside walks up from the pages, so this fails if the title bar is any ancestor of
        // vpContent.
        assertTrue("the results are inside the title bar", !isInside(pages, titleBar));
        // The result pages must be over 300 px tall and the query box at least 40 px, so neither
        // collapses to nothing.
        assertTrue("pages " + pages.getHeight() + " px high", pages.getHeight() > 300);
        assertTrue(search.findViewById(R.id.etSearchEditText).getHeight() >= 40);

        // Index 2 is 帖子 in the order checked above (酒店 at 1, 帖子 at 2).
        tabs.getTabAt(2).select();
        await("the posts tab's rows", () -> texts(pages).contains("大皇宫攻略"));
    }

    @Test
    public void aTapOnAPlaceResultsNameOpensItsPage() throws Exception {
        QyerSearchActivity search = search("大皇宫");
        View pages = search.findViewById(R.id.vpContent);
        await("the places", () -> texts(pages).contains("玉佛寺"));

        View tapped = Screens.textView(pages, "玉佛寺");
        // The name's text view may not take clicks itself, so the click goes to its nearest
        // clickable ancestor, the row a finger would hit.
        while (!tapped.isClickable()) {
            tapped = (View) tapped.getParent();
        }
        tapped.performClick();

        // Read from the application's shadow. The expected id "102" is the id of the 玉佛寺 entry
        // from setUp.
        Intent poi = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PoiDetailActivity.class.getName(), poi.getComponent().getClassName());
        assertEquals("102", poi.getStringExtra("id"));
    }

    @Test
    public void aTapOnAKeywordCardWithoutDetailsOpensNothing() throws Exception {
        // A keyword card whose type is extra_info and which carries no other field, so the card
        // has nothing to open.
        write(standIn.data, "app/api/fetch/fugc[keyword]=签证.json", "{\"keyword\":{\"type\":\"extra_info\"},"
                + "\"fugc\":{\"entry\":[{\"id\":\"1\",\"title\":\"泰国签证攻略\"}]}}");
        QyerSearchActivity search = search("签证");
        View pages = search.findViewById(R.id.vpContent);
        // Waits until the card view exists and is shown, so the click goes to a laid-out card.
        await("the keyword card", () -> pages.findViewById(R.id.flExtra) != null && pages.findViewById(R.id.flExtra).isShown());

        pages.findViewById(R.id.flExtra).performClick();
        // Null means the click started no activity at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Walks the parent chain from view and stops at the first parent that is not a View, the top
     * of the window. It returns true also when view and parent are the same view.
     */
    private static boolean isInside(View view, View parent) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == parent) {
                return true;
            }
        }
        return false;
    }
}
