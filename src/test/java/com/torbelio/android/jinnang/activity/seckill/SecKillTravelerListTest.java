/*
 * Checks that the sec-kill profile form's add-traveller button opens TravelListActivity. setUp
 * writes the profile for id 7 and the saved travellers list before each test. The first test waits
 * for the traveller part, clicks add_travel, takes the next screen with Screens.openNext, and
 * waits for both travellers' lines. The second deletes the profile first, so the form opens
 * without profile data, and checks only that the list still opens.
 */
package com.torbelio.android.jinnang.activity.seckill;

import android.app.Activity;
import android.view.View;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.activity.deal.traveler.TravelListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.texts;
import static com.torbelio.android.jinnang.activity.Screens.write;
import static org.junit.Assert.assertTrue;

/** The sec-kill form's "add traveller" opens the saved travellers' list, which shows each with its 修改 word. */
@RunWith(RobolectricTestRunner.class)
public class SecKillTravelerListTest {

    /**
     * A new Screens.StandIn for each test, whose data folder receives the response files.
     */
    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Before
    public void setUp() throws Exception {
        // traveler_count is 2, matching the two saved travellers written next.
        write(standIn.data, "qyer/discount/seckill/profile.json", "{\"id\":\"7\",\"traveler_count\":2,"
                + "\"userinfo\":{\"name\":\"李雷\",\"phone\":\"13800000000\",\"email\":\"li@example.com\"}}");
        // Each traveller is expected as firstname and lastname joined, a space, then
        // firstname_en/lastname_en. For example, 李, 雷, LI and LEI give "李雷 LI/LEI".
        write(standIn.data, "lastminute/app_get_traveler_info.json", "{\"travelers\":["
                + "{\"id\":\"t1\",\"firstname\":\"李\",\"lastname\":\"雷\",\"firstname_en\":\"LI\",\"lastname_en\":\"LEI\",\"identity_type\":\"1\",\"identity_num\":\"E12345678\"},"
                + "{\"id\":\"t2\",\"firstname\":\"韩\",\"lastname\":\"梅梅\",\"firstname_en\":\"HAN\",\"lastname_en\":\"MEIMEI\",\"identity_type\":\"1\",\"identity_num\":\"E87654321\"}]}");
    }

    @Test
    public void theTravellerListShowsBothSavedTravellers() throws Exception {
        Activity form = Screens.open(caller -> SecKillProfileActivity.startActivity(caller, "7"));
        View travellerPart = form.findViewById(R.id.travel_layout);
        // The click waits until add_travel is shown, so it reaches a laid-out button.
        await("the form's traveller part", () -> travellerPart.findViewById(R.id.add_travel).isShown());
        travellerPart.findViewById(R.id.add_travel).performClick();
        Activity travellers = Screens.openNext();
        assertTrue(travellers instanceof TravelListActivity);
        View content = travellers.getWindow().getDecorView();
        // Both lines are checked in one condition, so the wait ends only once the whole list has
        // loaded.
        await("both travellers", () -> texts(content).contains("李雷 LI/LEI") && texts(content).contains("韩梅梅 HAN/MEIMEI"));
    }

    @Test
    public void withTheProfileUnloadedAddTravellerStillOpensTheList() throws Exception {
        // Deletes the file setUp just wrote, so the form's profile request has no response.
        // File.delete returns false instead of throwing if the file is already gone.
        new File(standIn.data, "qyer/discount/seckill/profile.json").delete();
        Activity form = Screens.open(caller -> SecKillProfileActivity.startActivity(caller, "7"));
        View travellerPart = form.findViewById(R.id.travel_layout);
        await("the form's traveller part", () -> travellerPart.findViewById(R.id.add_travel).isShown());
        travellerPart.findViewById(R.id.add_travel).performClick();
        assertTrue(Screens.openNext() instanceof TravelListActivity);
    }
}
