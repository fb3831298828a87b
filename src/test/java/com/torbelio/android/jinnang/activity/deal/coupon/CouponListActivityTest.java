package com.torbelio.android.jinnang.activity.deal.coupon;

import android.widget.ListView;

import com.ixletro.http.JoyHttp;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.config.OrderLoginHelper;
import com.torbelio.android.jinnang.config.OrderPayCallback;
import com.torbelio.android.jinnang.manager.lib.SDKManager;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.OrderServiceConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendStandIn;

import static com.torbelio.android.jinnang.activity.deal.filter.DealListActivityTest.rows;
import static org.junit.Assert.assertTrue;

/** The coupon list shows the user's coupons on screen below its tabs. */
@RunWith(RobolectricTestRunner.class)
public class CouponListActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        File data = tmp.newFolder("data");
        File list = new File(data, "lastminute/get_coupon_list.json");
        list.getParentFile().mkdirs();
        // The answer is wrapped in status and data and holds two coupons, the count the polling
        // loop looks for.
        Files.write(list.toPath(), ("{\"status\":1,\"info\":\"\",\"data\":{\"count\":2,\"list\":["
                + "{\"id\":\"c1\",\"amount\":\"20\",\"title\":\"New user\"},{\"id\":\"c2\",\"amount\":\"50\",\"title\":\"Summer\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        // The string that start returns goes into the property, which tearDown removes again.
        System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(data, 0));
        // as the app's start-up does (SDKManager sets up the order module there)
        SDKManager.init();
        OrderService.initial(new OrderServiceConfig(new OrderLoginHelper(), new OrderPayCallback()));
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    @Test
    public void theUnusedCouponsShowOnScreen() throws Exception {
        CouponListActivity activity = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        ListView list = null;
        // A wall-clock deadline: the loop ends after 10 s whether or not the rows show, and the
        // assert below reports the timeout.
        long end = System.currentTimeMillis() + 10000;
        while (list == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // rows, from DealListActivityTest, searches under the given view for a ListView with
            // exactly that many data rows.
            list = rows(activity.findViewById(R.id.vpContent), 2);
            // A list whose adapter has the rows but has not yet made a view for the first data row
            // counts as not found, so the loop keeps idling.
            if (list != null && list.getChildAt(list.getHeaderViewsCount()) == null) list = null;
            // Sleeps between rounds so the answer has time to arrive.
            Thread.sleep(20);
        }
        assertTrue("no two coupons in 10 s", list != null);
        // A laid-out row has a positive height; zero would mean the row holds data but takes no
        // space on screen.
        assertTrue(list.getChildAt(list.getHeaderViewsCount()).getHeight() > 0);
    }
}
