/*
 * Opens the hotel order detail screen for an order whose hotel_info lacks coordinates, served from
 * a detail.json written into the rule's data folder. It waits until the hotel name is shown, then
 * taps the map area. The test passes when that tap starts no activity, so the order screen stays
 * in front.
 */
package com.torbelio.android.hotel.activity.order;

import android.app.Activity;
import android.widget.TextView;

import com.torbelio.android.hotel.R;
import com.torbelio.android.jinnang.activity.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A hotel order's detail page for a hotel whose coordinates the order does not hold. */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderDetailActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void theMapButtonOfAHotelWithoutCoordinatesLeavesTheOrderOpen() throws Exception {
        // hotel_info holds an id, a name and an address but no latitude or longitude; the order id
        // "o1" is the one passed to startActivity.
        Screens.write(standIn.data, "lastminute/info/detail.json", "{\"order_id\":\"o1\",\"hotel_info\":{\"hotel_id\":\"11\","
                + "\"cn_name\":\"Hotel Kamo\",\"address\":\"Kyoto\"},\"user_message\":{\"common\":{\"common_phone\":\"1\",\"common_email\":\"amy@example.com\"}}}");
        Activity order = Screens.open(caller -> HotelOrderDetailActivity.startActivity(caller, "o1"));
        await("the hotel's name", () -> "Hotel Kamo".contentEquals(((TextView) order.findViewById(R.id.tvCnName)).getText()));

        order.findViewById(R.id.mapDiv).performClick();
        ShadowLooper.idleMainLooper(); // the tap's debounce lets the next taps through again
        // A null next intent means the map tap opened no other screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
