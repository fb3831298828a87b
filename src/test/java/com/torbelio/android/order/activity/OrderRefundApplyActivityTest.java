/*
 * Drives OrderRefundApplyActivity for order o1 against scripted refund answers. Each test answers
 * the query path, opens the screen and waits until the supplier name appears, so the query answer
 * has been applied. It then fills in the remark and taps confirm, which the confirm helper finds
 * by walking the toolbar for the first clickable ImageView. With no reason chosen the screen only
 * shows a toast. With a reason picked from the list it sends the apply request, finishes and
 * starts OrderRefundSuccssActivity.
 */
package com.torbelio.android.order.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torbelio.android.order.OrderTestService;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderRefundApplyActivityTest {

    @Rule
    public OrderTestService service = new OrderTestService();

    @Test
    public void confirmingWithoutAReasonAsksForTheReason() throws Exception {
        service.answer("lastminute/app_post_query_refund", "{\"auth\":true,\"supplier_name\":\"Kyoto Tours\","
                + "\"detail\":[{\"title\":\"Adult\",\"price\":\"100\"},{\"title\":\"Child\",\"price\":\"50\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderRefundApplyActivity.class).putExtra("order_id", "o1");
        final OrderRefundApplyActivity activity = Robolectric.buildActivity(OrderRefundApplyActivity.class, intent).setup().get();
        final TextView supplier = activity.findViewById(R.id.tvSupplierName);
        // The supplier name is the visible sign that the query reply has reached the screen;
        // tapping confirm before that would find nothing to click.
        OrderTestService.await(() -> "Kyoto Tours".contentEquals(supplier.getText()));

        ((EditText) activity.findViewById(R.id.etRefundExplanation)).setText("plans changed");
        // Only the remark is filled in; no reason has been chosen.
        confirm(activity.getToolbar()).performClick();

        assertEquals(activity.getString(R.string.qyorder_toast_please_select_refund_reason), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChosenReasonIsSentWithTheRemark() throws Exception {
        service.answer("lastminute/app_post_query_refund", "{\"auth\":true,\"supplier_name\":\"Kyoto Tours\"}");
        // The apply path answers status 1 with an empty data object, which is all the success path
        // needs here.
        service.answer("lastminute/app_post_apply_refund", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderRefundApplyActivity.class).putExtra("order_id", "o1");
        final OrderRefundApplyActivity activity = Robolectric.buildActivity(OrderRefundApplyActivity.class, intent).setup().get();
        final TextView supplier = activity.findViewById(R.id.tvSupplierName);
        OrderTestService.await(() -> "Kyoto Tours".contentEquals(supplier.getText()));

        // Opening the reason chooser fills R.id.lv with the reasons offered.
        activity.findViewById(R.id.rlSelectRefundReason).performClick();
        ListView reasons = activity.findViewById(R.id.lv);
        // Idles after opening the chooser so the list is laid out before row 1 is measured.
        ShadowLooper.idleMainLooper();
        assertTrue(reasons.isShown() && reasons.getChildAt(1).getHeight() > 0);
        // The position and id of 1 match the row passed in, as a user tap on the second reason
        // would.
        reasons.performItemClick(reasons.getChildAt(1), 1, 1);
        // The chosen text is copied from the adapter's item into tvUserSelectedReason.
        assertEquals(reasons.getAdapter().getItem(1), ((TextView) activity.findViewById(R.id.tvUserSelectedReason)).getText().toString());

        ((EditText) activity.findViewById(R.id.etRefundExplanation)).setText("plans changed");
        confirm(activity.getToolbar()).performClick();
        // Finishing marks the apply reply as handled; the next started activity is then read from
        // the application's shadow.
        OrderTestService.await(activity::isFinishing);
        assertEquals(OrderRefundSuccssActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The confirm icon that the screen adds to its title bar once the refund is allowed. */
    private static View confirm(View view) {
        // Depth-first, so the first ImageView with a click listener wins; it returns null when
        // none exists.
        if (view instanceof ImageView && view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = confirm(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
