/*
 * Serves a rail channel page with a single country and an empty question list. It opens the
 * channel screen and waits until the country's name is on screen.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import com.torbelio.android.jinnang.activity.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The European rail channel page shows what the server sends for it. */
@RunWith(RobolectricTestRunner.class)
public class RailEuroChannelActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void aPageWithoutGuidesShowsItsCountries() throws Exception {
        // The empty ask_p_list is the case named by the test; blank icon, cover and url values
        // keep the page to its text.
        Screens.write(standIn.data, "qyer/discount/zk/raileuro_page.json", "{\"page_cover\":\"\",\"icon_list_name\":\"Countries\","
                + "\"icon_list\":[{\"icon\":\"\",\"name\":\"France\",\"url\":\"\"}],\"ask_p_list\":[]}");
        RailEuroChannelActivity page = Screens.open(RailEuroChannelActivity::startActivity);
        Screens.await("the countries shown", () -> Screens.textView(page.getWindow().getDecorView(), "France") != null);
    }
}
