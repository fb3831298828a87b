/*
 * Opens OrderDealDetailActivity for deal 7 against scripted answers for the detail and valid-date
 * paths, then inspects the rows of its list. openDeal writes both answers, launches the screen
 * with the id extra and waits until the list adapter has rows, because the detail arrives on
 * another thread. The first two tests count the visible rows for a full detail and for one without
 * head_info. The third swaps in the app's own login helper and pay callback, then checks that
 * consult on a deal with no supplier starts nothing.
 */
package com.torbelio.android.order.activity;

import android.content.Intent;
import android.widget.ListView;

import com.torbelio.android.jinnang.config.OrderLoginHelper;
import com.torbelio.android.jinnang.config.OrderPayCallback;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.OrderServiceConfig;
import com.torbelio.android.order.OrderTestService;
import com.torbelio.order.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDealDetailActivityTest {

    @Rule
    public OrderTestService service = new OrderTestService();

    @Test
    public void aDealDetailShowsItsHeadAndStructuredRows() throws Exception {
        ListView header = openDeal("{\"head_info\":{\"id\":\"7\",\"title\":\"Kyoto tea ceremony\",\"price\":\"199\"},"
                + "\"refund_label\":\"Refund any time\",\"highlight\":{\"content1_arr\":[\"Matcha with a master\"]},"
                + "\"supplier\":{\"name\":\"Kyoto Tours\"}}").findViewById(R.id.listview);
        // Lets queued main-thread work run before the rows are counted and measured.
        ShadowLooper.idleMainLooper();
        // the head, the structured labels and the highlights, all on screen
        assertEquals(3, header.getChildCount());
        // A positive height on the last row shows it was laid out, not just added.
        assertTrue(header.isShown() && header.getChildAt(2).getHeight() > 0);
    }

    @Test
    public void aDealDetailWithoutHeadInfoShowsItsOtherRows() throws Exception {
        // Only refund_label and supplier are given, so neither the head row nor the highlights row
        // is built.
        ListView header = openDeal("{\"refund_label\":\"Refund any time\",\"supplier\":{\"name\":\"Kyoto Tours\"}}").findViewById(R.id.listview);
        ShadowLooper.idleMainLooper();
        // the structured labels, on screen
        assertEquals(1, header.getChildCount());
        assertTrue(header.isShown() && header.getChildAt(0).getHeight() > 0);
    }

    @Test
    public void consultOnADealWithoutSupplierLeavesThePageAsItIs() throws Exception {
        // The rule's PayCallback leaves onConsultClick empty, so the app's own helpers are
        // installed here to let the consult tap go through real handling.
        OrderService.initial(new OrderServiceConfig(new OrderLoginHelper(), new OrderPayCallback()));
        OrderDealDetailActivity activity = openDeal("{\"head_info\":{\"id\":\"7\",\"title\":\"Kyoto tea ceremony\",\"price\":\"199\"}}");

        activity.findViewById(R.id.concact_mall).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Opens deal 7's detail page on the given answer and waits until its list has rows. */
    private OrderDealDetailActivity openDeal(String detail) throws Exception {
        service.answer("qyer/discount/zk/get_detail", detail);
        // An empty object answers the valid-date request.
        service.answer("qyer/discount/zk/get_ValidDate", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDealDetailActivity.class).putExtra("id", "7");
        OrderDealDetailActivity activity = Robolectric.buildActivity(OrderDealDetailActivity.class, intent).setup().get();
        final ListView header = activity.findViewById(R.id.listview);
        // Waits on the adapter because the list is filled asynchronously; await fails after its
        // retries if no row appears.
        OrderTestService.await(() -> header.getAdapter() != null && header.getAdapter().getCount() > 0);
        return activity;
    }
}
