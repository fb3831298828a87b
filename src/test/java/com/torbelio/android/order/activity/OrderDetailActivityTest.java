/*
 * Starts OrderDetailActivity with an order URL, a title and the order id as intent extras. It then
 * checks that the title bar shows the given title and has been laid out with a width. The rule
 * supplies the backend and the module's helpers, although no answer is scripted.
 */
package com.torbelio.android.order.activity;

import android.content.Intent;

import com.torbelio.android.order.OrderTestService;
import com.torbelio.order.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Rule
    public OrderTestService service = new OrderTestService();

    @Test
    public void anOrderDetailOpensUnderItsTitle() {
        // KEY_URL and order_detail_url carry the same address, and the title is taken from the
        // module's own string resource, so the expected text matches.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("KEY_URL", "https://m.shop.example/order/detail?id=o1")
                .putExtra("KEY_TITLE", RuntimeEnvironment.getApplication().getString(R.string.qyorder_open_order_detail))
                .putExtra("order_id", "o1")
                .putExtra("order_detail_url", "https://m.shop.example/order/detail?id=o1");
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.qyorder_open_order_detail), activity.getTitleTextView().getText().toString());
        // isShown together with a positive width shows the title view is both visible and
        // measured.
        assertTrue(activity.getTitleTextView().isShown() && activity.getTitleTextView().getWidth() > 0);
    }
}
