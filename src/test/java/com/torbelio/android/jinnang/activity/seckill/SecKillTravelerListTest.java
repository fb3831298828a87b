package com.torbelio.android.jinnang.activity.seckill;

import android.app.Activity;
import android.view.View;

import com.ixletro.http.JoyHttp;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.activity.deal.traveler.TravelListActivity;
import com.torbelio.android.jinnang.manager.lib.SDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import backend.BackendStandIn;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.texts;
import static com.torbelio.android.jinnang.activity.Screens.write;
import static org.junit.Assert.assertTrue;

/** The sec-kill form's "add traveller" opens the saved travellers' list, which shows each with its 修改 word. */
@RunWith(RobolectricTestRunner.class)
public class SecKillTravelerListTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        File data = tmp.newFolder("data");
        System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(data, 0));
        SDKManager.init();
        write(data, "qyer/discount/seckill/profile.json", "{\"id\":\"7\",\"traveler_count\":2,"
                + "\"userinfo\":{\"name\":\"李雷\",\"phone\":\"13800000000\",\"email\":\"li@example.com\"}}");
        write(data, "lastminute/app_get_traveler_info.json", "{\"travelers\":["
                + "{\"id\":\"t1\",\"firstname\":\"李\",\"lastname\":\"雷\",\"firstname_en\":\"LI\",\"lastname_en\":\"LEI\",\"identity_type\":\"1\",\"identity_num\":\"E12345678\"},"
                + "{\"id\":\"t2\",\"firstname\":\"韩\",\"lastname\":\"梅梅\",\"firstname_en\":\"HAN\",\"lastname_en\":\"MEIMEI\",\"identity_type\":\"1\",\"identity_num\":\"E87654321\"}]}");
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    @Test
    public void theTravellerListShowsBothSavedTravellers() throws Exception {
        Activity form = Screens.open(caller -> SecKillProfileActivity.startActivity(caller, "7"));
        View travellerPart = form.findViewById(R.id.travel_layout);
        await("the form's traveller part", () -> travellerPart.findViewById(R.id.add_travel).isShown());
        travellerPart.findViewById(R.id.add_travel).performClick();
        Activity travellers = Screens.openNext();
        assertTrue(travellers instanceof TravelListActivity);
        View content = travellers.getWindow().getDecorView();
        await("both travellers", () -> texts(content).contains("李雷 LI/LEI") && texts(content).contains("韩梅梅 HAN/MEIMEI"));
    }
}
