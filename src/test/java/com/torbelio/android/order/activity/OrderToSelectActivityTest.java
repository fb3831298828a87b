/*
 * Drives the select screen along the app's real path: stubbed answers for a deal, its labels,
 * dates and buy info, then the deal detail's buy button, whose started intent builds the select
 * activity. Each test taps a label, a date cell and a count button as a user would. tap scrolls
 * each view into sight and fails on a hidden one, and find locates text views by id and text. The
 * intent that the submit button starts is then read for the order fields, or the toast is checked
 * when a step is left out.
 */
package com.torbelio.android.order.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbelio.android.order.OrderTestService;
import com.torbelio.android.order.bean.SubmitOrderInfoVersion2;
import com.torbelio.order.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderToSelectActivityTest {

    /**
     * Answers the screens' requests with the JSON given to answer for each request path; every
     * test registers the answers it needs before the screen asks.
     */
    @Rule
    public OrderTestService service = new OrderTestService();

    @Test
    public void choosingALabelADateAndANumberOpensTheSubmitScreen() throws Exception {
        OrderToSelectActivity activity = openFromDealDetail();
        View content = activity.findViewById(R.id.ll_content);
        // Label 102's dates come from its app_get_category answer: c2 at 219 on day 12 and c3 at
        // 229 on day 19. The wait below holds until they replace label 101's single date at 199.
        tap(find(content, R.id.tvLabel, "Kimono ceremony"));
        OrderTestService.await(() -> find(content, R.id.tvPrice, "¥219") != null);
        // The price text sits inside the date cell, so its parent is the view that takes the tap;
        // choosing c2 loads the buy info with the adult and kid items.
        tap((View) find(content, R.id.tvPrice, "¥219").getParent());
        OrderTestService.await(() -> find(content, R.id.tvCategoryTitle, "Adult") != null);
        // Three levels up from the Adult title is the row that also holds the item's add button; a
        // change to that layout's nesting breaks this line.
        View adult = (View) find(content, R.id.tvCategoryTitle, "Adult").getParent().getParent().getParent();
        // The adult item starts at its default of 1, so one add at step 1 makes 2 adults and
        // leaves kid at 0, which still keeps the rule that adult plus kid be at least 1.
        tap(adult.findViewById(R.id.flAddBtn));
        tap(activity.findViewById(R.id.tvSubmitOrder));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderToSubmitActivity.class.getName(), next.getComponent().getClassName());
        SubmitOrderInfoVersion2 info = (SubmitOrderInfoVersion2) next.getSerializableExtra("submit_order_info");
        // lid is the deal id from the detail's intent, pid the chosen label and cid the chosen
        // date.
        assertEquals("7", info.getLid());
        assertEquals("102", info.getPid());
        assertEquals("c2", info.getCid());
        // 2 adults at 219 plus 0 kids at 99 gives 438, carried as text.
        assertEquals("438", info.getPrice());
        // The counts travel as a JSON object keyed by each item's compon_key with a _num suffix,
        // with kid included at 0.
        assertEquals("{\"adult_num\":2,\"kid_num\":0}", info.getCompon_data());
    }

    @Test
    public void aRoomsItemWithoutARoomTypeStillGivesThePrice() throws Exception {
        OrderToSelectActivity activity = openFromDealDetail();
        // The test expects this list to be what the date tap loads, in place of the adult-and-kid
        // list from openFromDealDetail: one adult at 219, plus a rooms item priced 0 whose
        // hold_beds names adult and which has no room type.
        service.answer("lastminute/info/app_get_buyinfo", "{\"cid\":\"c2\",\"compon_list\":["
                + "{\"compon_key\":\"adult\",\"compon_name\":\"Adult\",\"price\":\"219\",\"max\":10,\"step\":1,\"default_value\":1},"
                + "{\"compon_key\":\"rooms\",\"compon_name\":\"Rooms\",\"price\":\"0\",\"max\":10,\"step\":1,\"hold_beds\":[\"adult\"]}]}");
        View content = activity.findViewById(R.id.ll_content);
        tap(find(content, R.id.tvLabel, "Kimono ceremony"));
        OrderTestService.await(() -> find(content, R.id.tvPrice, "¥219") != null);
        tap((View) find(content, R.id.tvPrice, "¥219").getParent());
        OrderTestService.await(() -> find(content, R.id.tvCategoryTitle, "Adult") != null);
        // No count is changed, so the adult default of 1 stands: 1 × 219 plus the rooms item at 0
        // gives 219.
        tap(activity.findViewById(R.id.tvSubmitOrder));

        Intent next = shadowOf(activity).getNextStartedActivity();
        SubmitOrderInfoVersion2 info = (SubmitOrderInfoVersion2) next.getSerializableExtra("submit_order_info");
        assertEquals("219", info.getPrice());
    }

    @Test
    public void withoutADateNextAsksForOne() throws Exception {
        OrderToSelectActivity activity = openFromDealDetail();
        // No date cell was tapped, only the screen that opened on label 101.
        tap(activity.findViewById(R.id.tvSubmitOrder));

        // The toast asks for a date and nothing is started, so the submit screen cannot open
        // without a chosen date.
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The deal's detail with a deal on sale; its buy button opens the select screen, which loads the deal's labels and dates. */
    private OrderToSelectActivity openFromDealDetail() throws Exception {
        // The head gives deal id 7, and the order status gives the name that labels the buy button
        // in the footer.
        service.answer("qyer/discount/zk/get_detail", "{\"head_info\":{\"id\":\"7\",\"title\":\"Kyoto tea ceremony\",\"price\":\"199\"},"
                + "\"order_status\":{\"order_final_status\":\"3\",\"order_final_status_name\":\"Buy now\"}}");
        service.answer("qyer/discount/zk/get_ValidDate", "{}");
        // The deal has two labels, 101 and 102; each has its own dates answer below, keyed by pid.
        service.answer("lastminute/info/app_get_productsinfo", "{\"id\":\"7\",\"title\":\"Kyoto tea ceremony\",\"book_notice_days\":1,"
                + "\"products\":{\"team_title\":\"Package\",\"list\":[{\"id\":\"101\",\"title\":\"Tea ceremony\",\"level\":1,\"type\":1,\"compon_id\":1},"
                + "{\"id\":\"102\",\"title\":\"Kimono ceremony\",\"level\":1,\"type\":1,\"compon_id\":1}]}}");
        service.answer("lastminute/info/app_get_category/pid=101", "[{\"has_stock\":true,\"year\":\"2027\",\"month\":\"1\",\"category\":["
                + "{\"cid\":\"c1\",\"price\":\"199\",\"stock\":\"5\",\"date\":10,\"buy_status\":0}]}]");
        service.answer("lastminute/info/app_get_category/pid=102", "[{\"has_stock\":true,\"year\":\"2027\",\"month\":\"1\",\"category\":["
                + "{\"cid\":\"c2\",\"price\":\"219\",\"stock\":\"30\",\"date\":12,\"buy_status\":0},"
                + "{\"cid\":\"c3\",\"price\":\"229\",\"stock\":\"8\",\"date\":19,\"buy_status\":0}]}]");
        // Buy info for date c2: adult at 219 with default 1, kid at 99, and a min rule over both
        // keys with value 1.
        service.answer("lastminute/info/app_get_buyinfo", "{\"cid\":\"c2\",\"compon_list\":["
                + "{\"compon_key\":\"adult\",\"compon_name\":\"Adult\",\"price\":\"219\",\"max\":10,\"step\":1,\"default_value\":1},"
                + "{\"compon_key\":\"kid\",\"compon_name\":\"Kid\",\"price\":\"99\",\"max\":10,\"step\":1}],"
                + "\"rules\":[{\"rule_id\":\"min\",\"compon_keys\":[\"adult\",\"kid\"],\"value\":1}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDealDetailActivity.class).putExtra("id", "7");
        OrderDealDetailActivity detail = Robolectric.buildActivity(OrderDealDetailActivity.class, intent).setup().get();
        View footer = detail.findViewById(R.id.flFooter);
        // The click waits for the footer to show, since it shows only after the detail's answers
        // are in.
        OrderTestService.await(footer::isShown);
        footer.findViewById(R.id.order_type).performClick(); // the detail's own layout (another part) puts it below the screen

        // The buy button's intent is taken from the detail and used to build the select screen
        // directly.
        Intent select = shadowOf(detail).getNextStartedActivity();
        OrderToSelectActivity activity = Robolectric.buildActivity(OrderToSelectActivity.class, select).setup().get();
        // The select screen first shows label 101's date at 199, so this wait ends once labels and
        // dates are loaded.
        OrderTestService.await(() -> find(activity.findViewById(R.id.ll_content), R.id.tvPrice, "¥199") != null);
        return activity;
    }

    /** A tap as a user makes it: scrolled to, on a view that shows on the screen; then the frame passes. */
    private static void tap(View view) {
        // Asks every scrolling ancestor to bring the whole view into sight at once, without
        // animation; the looper run lets the scroll and layout settle.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        // Fails the test when the view is still off screen or hidden, so a control a user could
        // not reach is never clicked.
        assertTrue(view.getGlobalVisibleRect(new Rect()));
        view.performClick();
        // Runs the work the click posted to the main looper before the next step looks at the
        // screen.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches depth-first from view for the first TextView with the given id whose text equals
     * text. contentEquals lets styled text match too. It returns null when nothing matches, which
     * lets await poll it.
     */
    private static TextView find(View view, int id, String text) {
        if (view.getId() == id && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
