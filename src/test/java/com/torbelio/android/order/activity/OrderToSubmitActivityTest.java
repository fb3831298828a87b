package com.torbelio.android.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;

import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.order.OrderTestService;
import com.torbelio.android.order.activity.coupon.CouponAvaliableListActivity;
import com.torbelio.android.order.activity.user.InsuredPeopleAddActivity;
import com.torbelio.android.order.activity.user.TravellerAddActivity;
import com.torbelio.android.order.activity.user.TravellerListActivity;
import com.torbelio.android.order.bean.SubmitOrderInfoVersion2;
import com.torbelio.android.order.view.fill_component.InsuredFillComponentView;
import com.torbelio.order.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OrderToSubmitActivityTest {

    @Rule
    public OrderTestService service = new OrderTestService();

    /** Opens the screen for product p1 and waits for its fields' price. */
    private static OrderToSubmitActivity open(String europeCountryCodes) throws Exception {
        SubmitOrderInfoVersion2 info = new SubmitOrderInfoVersion2();
        info.setPid("p1");
        info.setCid("c1");
        info.setApp_cut("0");
        info.setEurope_country_codes(europeCountryCodes);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderToSubmitActivity.class).putExtra("submit_order_info", info);
        OrderToSubmitActivity activity = Robolectric.buildActivity(OrderToSubmitActivity.class, intent).setup().get();
        final TextView money = activity.findViewById(R.id.tv_money);
        OrderTestService.await(() -> "300".contentEquals(money.getText()));
        return activity;
    }

    private static void fill(OrderToSubmitActivity activity, int id, String text) {
        ((InsuredFillComponentView) activity.findViewById(id)).getEditText().setText(text);
    }

    @Test
    public void submitsTheFilledOrderAndAsksForAMissingContactField() throws Exception {
        service.answer("lastminute/info/get_product_fields",
                "{\"basic\":{\"title\":\"Tokyo day trip\"},\"price_info\":{\"total\":{\"price_num\":\"300\"}}}");
        service.answer("lastminute/order/put", "{\"id\":\"o9\"}");
        final OrderToSubmitActivity activity = open(null);

        TextView submit = activity.findViewById(R.id.tvSubmitOrder);
        submit.performClick();
        assertEquals("请填写联系人姓名", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(); // a tap re-enables clicks on the next frame (ButterKnife's debouncing)

        fill(activity, R.id.infoContactName, "Li Lei");
        fill(activity, R.id.infoContactPhone, "13800138000");
        fill(activity, R.id.infoContactMail, "lilei@example.com");
        submit.performClick();
        OrderTestService.await(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && OrderToPayActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("o9", shadowOf(activity).getNextStartedActivity().getStringExtra("orderId"));
    }

    @Test
    public void aProductWithAnEmptySpecialInstructionListOpensItsForm() throws Exception {
        service.answer("lastminute/info/get_product_fields",
                "{\"special_instructions\":[],\"price_info\":{\"total\":{\"price_num\":\"300\"}}}");
        OrderToSubmitActivity activity = open(null);
        assertTrue(activity.findViewById(R.id.tvSubmitOrder).isShown());
    }

    @Test
    public void aProductWithNoPriceInfoOpensItsForm() throws Exception {
        service.answer("lastminute/info/get_product_fields", "{\"basic\":{\"title\":\"Tokyo day trip\"}}");
        SubmitOrderInfoVersion2 info = new SubmitOrderInfoVersion2();
        info.setPid("p1");
        info.setApp_cut("0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderToSubmitActivity.class).putExtra("submit_order_info", info);
        OrderToSubmitActivity activity = Robolectric.buildActivity(OrderToSubmitActivity.class, intent).setup().get();
        OrderTestService.await(() -> Screens.texts(activity.getWindow().getDecorView()).contains("Tokyo day trip"));
    }

    @Test
    public void asksForTheMissingTravellerOfAEuropeanRailOrder() throws Exception {
        service.answer("lastminute/info/get_product_fields", "{\"price_info\":{\"total\":{\"price_num\":\"300\"}},"
                + "\"euro_adds_info_tpl\":{\"total\":{\"num\":1,\"text\":\"1位乘客\"},\"print_option\":\"1\"}}");
        OrderToSubmitActivity activity = open("DE");
        activity.findViewById(R.id.tvSubmitOrder).performClick();
        ShadowLooper.idleMainLooper(); // lets the debounced button take taps again, for the tests after this one
        assertEquals("请添加乘客", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void takesACouponFromTheAvailableListAndShowsItsDiscount() throws Exception {
        Fresco.initialize(RuntimeEnvironment.getApplication()); // as the app's start-up does
        service.answer("lastminute/info/get_product_fields", "{\"coupon_info\":{\"count\":2},\"price_info\":{\"total\":{\"price_num\":\"300\"}}}");
        service.answer("lastminute/get_coupon_list", "{\"count\":2,\"list\":[{\"id\":\"k1\",\"title\":\"Twenty off\"},{\"id\":\"k2\",\"title\":\"Fifty off\"}]}");
        service.answer("lastminute/info/app_get_priceinfo", "{\"price\":[{\"id\":\"coupon_discount\",\"price_num\":\"50\"}],\"total\":{\"price_num\":\"250\"}}");
        OrderToSubmitActivity submit = open(null);

        submit.findViewById(R.id.rlUseCoupon).performClick();
        Intent toList = shadowOf(submit).getNextStartedActivity();
        CouponAvaliableListActivity list = Robolectric.buildActivity(CouponAvaliableListActivity.class, toList).setup().get();
        final ListView rows = list.getListView();
        OrderTestService.await(() -> rows.getChildCount() >= rows.getHeaderViewsCount() + 2);
        View second = rows.getChildAt(rows.getHeaderViewsCount() + 1).findViewById(R.id.llCouponContent);
        assertTrue(second.getHeight() > 0); // a row the user can tap
        second.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(submit).receiveResult(toList, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        final TextView used = submit.findViewById(R.id.tvUsedCouponPrice);
        OrderTestService.await(() -> "已抵扣50元".contentEquals(used.getText()));
        assertEquals("250", ((TextView) submit.findViewById(R.id.tv_money)).getText().toString());
        ShadowLooper.idleMainLooper(); // lets the debounced views take taps again, for the tests after this one
    }

    @Test
    public void aTapOnARowsTextInTheTravellerListReachesTheRow() throws Exception {
        service.answer("lastminute/info/get_product_fields", "{\"price_info\":{\"total\":{\"price_num\":\"300\"}},"
                + "\"euro_adds_info_tpl\":{\"total\":{\"num\":1,\"text\":\"1位乘客\"},\"print_option\":\"1\"}}");
        service.answer("qyer/discount/zk/get_traveler_list", "{\"list\":[{\"id\":\"t1\",\"firstname_en\":\"LEI\",\"lastname_en\":\"LI\"},"
                + "{\"id\":\"t2\",\"firstname_en\":\"MEI\",\"lastname_en\":\"HAN\"}]}");
        OrderToSubmitActivity submit = open("DE");
        submit.findViewById(R.id.tvAddPassager).performClick();
        Intent toList = shadowOf(submit).getNextStartedActivity();
        TravellerListActivity list = Robolectric.buildActivity(TravellerListActivity.class, toList).setup().get();
        OrderTestService.await(() -> text(list.getWindow().getDecorView(), "LEI/LI") != null);

        // a touch on the add row's word opens the traveller form
        touch(text(list.getWindow().getDecorView(), "新增乘客"));
        assertEquals(TravellerAddActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // a touch on a traveller's name chooses that traveller, which the confirm word hands back
        touch(text(list.getWindow().getDecorView(), "LEI/LI"));
        text(list.getWindow().getDecorView(), "确认").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }

    @Test
    public void addsThePolicyHolderThroughTheForm() throws Exception {
        service.answer("lastminute/info/get_product_fields", "{\"price_info\":{\"total\":{\"price_num\":\"300\"}},"
                + "\"insurance_info_tpl\":{\"num\":1,\"list\":[{\"description\":\"成人\",\"num\":1,\"age_min\":18,\"age_max\":70}],"
                + "\"indentity_types\":[{\"id\":\"1\",\"name\":\"身份证\"},{\"id\":\"2\",\"name\":\"护照\"}]}}");
        OrderToSubmitActivity submit = open(null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the form's scrolling settles
        Screens.tap(Screens.textView(submit.getWindow().getDecorView(), "添加")); // the policy holder's row
        Intent toForm = shadowOf(submit).getNextStartedActivity();
        InsuredPeopleAddActivity form = Robolectric.buildActivity(InsuredPeopleAddActivity.class, toForm).setup().get();
        View screen = form.getWindow().getDecorView();

        type(form, R.id.InfoNameCn, "李雷");
        type(form, R.id.InfoNameEn, "LI LEI");
        Screens.tap(Screens.textView(screen, "请选择证件类型"));
        Screens.tap(Screens.textView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "身份证"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a list takes its tap after the pressed state
        type(form, R.id.InfoIdentityNum, "110101199003071234"); // fills the birthday
        type(form, R.id.InfoPhone, "13800138000");
        type(form, R.id.InfoMail, "lilei@example.com");
        Screens.tap(Screens.textView(screen, "完成"));

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(submit).receiveResult(toForm, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertTrue(Screens.texts(submit.getWindow().getDecorView()).contains("李雷"));
    }

    @Test
    public void aGuestGetsThePhoneCode() throws Exception {
        service.guest = true;
        service.answer("lastminute/info/get_product_fields", "{\"price_info\":{\"total\":{\"price_num\":\"300\"}}}");
        service.answer("qyer/user/pre_register", "{\"captcha\":\"\"}"); // no picture check
        service.answer("qyer/user/send_active_code", "{}");
        OrderToSubmitActivity submit = open(null);
        fill(submit, R.id.infoContactPhone, "13800138000");
        Screens.tap(Screens.textView(submit.getWindow().getDecorView(), "获取验证码"));
        OrderTestService.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A tap on a field of the form, then the user's typing. */
    private static void type(Activity form, int id, String text) {
        EditText field = ((InsuredFillComponentView) form.findViewById(id)).getEditText();
        Screens.tap(field);
        field.setText(text);
    }

    /** A finger's tap at the middle of a view, dispatched to its window as the screen does. */
    private static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static TextView text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
