/*
 * Runs OrderToPayActivity for order o1 against scripted order-detail and pay-info answers. order
 * builds the detail JSON with a given status. The pay info's des field is built with encode,
 * nesting the encoded pay parameters between the user id 42 from the rule's login helper and
 * ParamsConfig's client_secret. The tests check that a failed WeChat payment leaves the order
 * unpaid and payable, and that returning from UnionPay re-reads the order and reports success once
 * its status is 13. They also check that an order already answered with status 13 goes straight to
 * the success screen.
 */
package com.torbelio.android.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.widget.TextView;

import com.torbelio.android.order.OrderTestService;
import com.torbelio.order.R;
import com.torbelio.payment.ParamsConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class OrderToPayActivityTest {

    @Rule
    public OrderTestService service = new OrderTestService();

    private static String order(int status) {
        // Every field except status is fixed: id and order_id o1, one bill b1, a price of 199 and
        // itBPayTime 600.
        return "{\"id\":\"o1\",\"order_id\":\"o1\",\"status\":" + status + ",\"total_price\":\"199\",\"itBPayTime\":\"600\","
                + "\"bills\":[{\"bill_id\":\"b1\",\"price\":\"199\"}]}";
    }

    private static String encode(String text) {
        // NO_WRAP keeps the output on one line, so it can sit inside a JSON string without line
        // breaks.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    private OrderToPayActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderToPayActivity.class).putExtra("orderId", "o1");
        return Robolectric.buildActivity(OrderToPayActivity.class, intent).setup().get();
    }

    @Test
    public void unpaidOrderStaysUnpaidWhenThePaymentSideDoesNotPay() throws Exception {
        service.answer("lastminute/info/detail", order(0));
        final OrderToPayActivity activity = open();
        final TextView money = activity.findViewById(R.id.tv_money);
        // The amount reading 199 is the sign that the detail answer has been applied.
        OrderTestService.await(() -> "199".contentEquals(money.getText()));
        TextView payNow = activity.findViewById(R.id.tvPayNow);
        assertTrue(payNow.isEnabled());
        assertTrue(((TextView) activity.findViewById(R.id.tvPayTime)).getText().length() > 0);

        // WeChat is chosen but not installed: the payment side answers that nothing was paid
        String params = "{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}";
        // Layout of des: the user id, then the encoded parameters, then the client secret, all
        // encoded once more as a whole.
        String des = encode("42" + encode(params) + ParamsConfig.getInstance().client_secret);
        service.answer("lastminute/order/pay_info", "{\"is_payable\":\"1\",\"des\":\"" + des + "\"}");
        activity.selectWxpay();
        payNow.performClick();
        // A toast is the only signal of the refused payment, so the wait ends on any toast.
        OrderTestService.await(() -> ShadowToast.getLatestToast() != null);

        assertNull(service.paidOrderId);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Either nothing was started, or what was started is not the success screen.
        assertTrue(next == null || !OrderPaySuccessActivity.class.getName().equals(next.getComponent().getClassName()));
        // The pay button stays enabled, so the user can try again.
        assertTrue(payNow.isEnabled());
    }

    @Test
    public void orderPaidInTheUnionPayAppOpensTheSuccessScreenOnReturn() throws Exception {
        service.answer("lastminute/info/detail", order(0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderToPayActivity.class).putExtra("orderId", "o1");
        ActivityController<OrderToPayActivity> controller = Robolectric.buildActivity(OrderToPayActivity.class, intent).setup();
        final OrderToPayActivity activity = controller.get();
        final TextView money = activity.findViewById(R.id.tv_money);
        OrderTestService.await(() -> "199".contentEquals(money.getText()));

        // UnionPay is handed the trade number; the user pays there and comes back with no answer
        String des = encode("42" + encode("tn1") + ParamsConfig.getInstance().client_secret);
        // Here the inner encoded value is the trade number tn1 rather than a JSON parameter
        // object.
        service.answer("lastminute/order/pay_info", "{\"is_payable\":\"1\",\"des\":\"" + des + "\"}");
        activity.selectUnionPay();
        activity.findViewById(R.id.tvPayNow).performClick();
        // Waiting on mPaying ensures the hand-off has begun before the order is re-scripted;
        // otherwise the return could read the old status.
        final Field paying = OrderToPayActivity.class.getDeclaredField("mPaying");
        paying.setAccessible(true);
        OrderTestService.await(() -> paying.getBoolean(activity));
        // Answering status 13 from now on stands for the payment having completed outside the app.
        service.answer("lastminute/info/detail", order(13));
        // A full pause-to-resume cycle brings the screen back as if returning from another app,
        // and the return reloads the detail, which now finds the order paid.
        controller.pause().stop().restart().start().resume();

        OrderTestService.await(() -> "o1".equals(service.paidOrderId));
        assertEquals(OrderPaySuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paidOrderOpensTheSuccessScreen() throws Exception {
        service.answer("lastminute/info/detail", order(13));
        final OrderToPayActivity activity = open();
        // No tap is needed: loading an order with status 13 already reports success through the
        // pay callback.
        OrderTestService.await(() -> "o1".equals(service.paidOrderId));
        assertEquals(OrderPaySuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
