/*
 * Drives the hotel detail screen in Robolectric: a detail_info.json answer is written into the
 * rule's data folder, the activity is opened through its own startActivity helper, and the test
 * waits until the name header is shown before tapping it. The tap must start
 * HotelBaseInfoActivity, which is read back from the application's record of started intents.
 */
package com.torbelio.android.hotel.activity.detail;

import android.app.Activity;
import android.content.Intent;

import com.torbelio.android.hotel.R;
import com.torbelio.android.jinnang.activity.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A hotel's detail page for a hotel that is on no ranking list (no selection section). */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void aHotelWithoutASelectionShowsItsDetailAndOpensItsInfo() throws Exception {
        // Only basic_info is served, with no selection data, so the page has nothing to fill a
        // ranking section with; the id "11" is the same id passed to startActivity below.
        Screens.write(standIn.data, "app/api/fetch/detail_info.json", "{\"basic_info\":{\"id\":\"11\",\"cn_name\":\"Hotel Kamo\","
                + "\"city_id\":\"55\",\"country_id\":\"14\",\"star\":\"4\",\"check_in\":\"14:00\"}}");
        Activity detail = Screens.open(caller -> HotelDetailActivity.startActivity(caller, "11", "", "", "", null, ""));
        await("the hotel's header", () -> detail.findViewById(R.id.rlNameDiv) != null && detail.findViewById(R.id.rlNameDiv).isShown());

        detail.findViewById(R.id.rlNameDiv).performClick();
        ShadowLooper.idleMainLooper(); // the tap's debounce lets the next taps through again
        // getNextStartedActivity returns null when the tap started nothing, and then
        // next.getComponent() throws instead of reaching the assertion.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HotelBaseInfoActivity.class.getName(), next.getComponent().getClassName());
    }
}
