/*
 * Checks the order list screen against answers that BackendStandIn serves from a temporary folder.
 * setUp writes a two-order list and points JoyHttp at the backend through a system property. It
 * also initializes SDKManager and OrderService, all before any screen is built. The first test
 * polls until a tab in the pager shows two rows, then taps the first order to check that
 * OrderDetailActivity starts with its id. The second test writes a full first page of 20 and a
 * second page of one, and scrolls to the end until 21 rows show.
 */
package com.torbelio.android.jinnang.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.ixletro.http.JoyHttp;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.config.OrderLoginHelper;
import com.torbelio.android.jinnang.config.OrderPayCallback;
import com.torbelio.android.jinnang.manager.lib.SDKManager;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.activity.OrderDetailActivity;
import com.torbelio.android.order.bean.OrderInfoNew;
import com.torbelio.android.order.OrderServiceConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendStandIn;

import static com.torbelio.android.jinnang.activity.deal.filter.DealListActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order list's first tab shows the user's orders on screen, and a tap on one opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class UserOrderActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // TemporaryFolder gives each test a new folder, so each test's answers start afresh.
        File data = tmp.newFolder("data");
        // This answer is wrapped in status, info and data; the second test writes an unwrapped
        // list over the same path.
        File list = new File(data, "lastminute/order/list.json");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), ("{\"status\":1,\"info\":\"\",\"data\":{\"count\":2,\"list\":["
                + "{\"id\":\"o1\",\"order_id\":\"o1\",\"goods\":[{\"title\":\"Kyoto tea ceremony\"}]},"
                + "{\"id\":\"o2\",\"order_id\":\"o2\",\"goods\":[{\"title\":\"Osaka food walk\"}]}]}}")
                .getBytes(StandardCharsets.UTF_8));
        // The value start returns is what JoyHttp reads from this property, so it must be set
        // before any screen makes a request.
        System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(data, 0));
        // as the app's start-up does (SDKManager sets up the order module there)
        SDKManager.init();
        // The order module gets its login helper and pay callback before UserOrderActivity is
        // opened.
        OrderService.initial(new OrderServiceConfig(new OrderLoginHelper(), new OrderPayCallback()));
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
        // Cleared so that test classes run later do not send requests to the stopped backend.
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    @Test
    public void theFirstTabShowsTwoOrdersOnScreen() throws Exception {
        UserOrderActivity activity = Robolectric.buildActivity(UserOrderActivity.class).setup().get();
        ListView list = null;
        long end = System.currentTimeMillis() + 10000;
        while (list == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            // A null from rows keeps the loop going; the loop ends as soon as it returns a list or
            // 10 s pass.
            list = rows(activity.findViewById(R.id.vpContent), 2);
            Thread.sleep(20);
        }
        assertTrue("no tab shows two orders in 10 s", list != null);
        // Heights above zero mean the list and its first row after the headers were laid out, not
        // just filled.
        assertTrue(list.getHeight() > 0 && list.getChildAt(list.getHeaderViewsCount()).getHeight() > 0);

        // a tap on the order's middle part opens its detail
        View middle = list.getChildAt(0).findViewById(R.id.rlCenter);
        assertTrue(middle.getHeight() > 0);
        middle.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The order at the first visible position must be the one whose id is passed as
        // "order_id".
        assertEquals(((OrderInfoNew) list.getItemAtPosition(list.getFirstVisiblePosition())).getId(), next.getStringExtra("order_id"));
    }

    @Test
    public void theLastOrderBeyondAFullFirstPageLoadsAtTheListsEnd() throws Exception {
        StringBuilder page = new StringBuilder();
        // Builds orders o1 to o20. For example, i = 1 gives
        // {"id":"o1","order_id":"o1","goods":[{"title":"Deal 1"}]}, and only later items are
        // preceded by a comma.
        for (int i = 1; i <= 20; i++) {
            page.append(i > 1 ? "," : "").append("{\"id\":\"o").append(i).append("\",\"order_id\":\"o").append(i)
                    .append("\",\"goods\":[{\"title\":\"Deal ").append(i).append("\"}]}");
        }
        // count 21 with only 20 items in the list means another page exists; the file goes under
        // the data folder the backend serves.
        Screens.write(tmp.getRoot(), "data/lastminute/order/list.json", "{\"count\":21,\"list\":[" + page + "]}");
        // The second page sits at a page=2 path and holds the one remaining order, o21.
        Screens.write(tmp.getRoot(), "data/lastminute/order/list/page=2.json",
                "{\"count\":21,\"list\":[{\"id\":\"o21\",\"order_id\":\"o21\",\"goods\":[{\"title\":\"Deal 21\"}]}]}");
        UserOrderActivity activity = Robolectric.buildActivity(UserOrderActivity.class).setup().get();
        View pages = activity.findViewById(R.id.vpContent);
        // the 20 orders of the first page shown, the list is scrolled to its end, where the next page loads
        Screens.await("the 21st order at the list's end", () -> {
            ListView list = rows(pages, 20);
            if (list != null) {
                // Selecting the last row on each poll keeps the list scrolled to its end, where
                // the next page is requested.
                list.setSelection(list.getCount() - 1);
            }
            // Passes once the pager shows 21 rows.
            return rows(pages, 21) != null;
        });
    }
}
