/*
 * Tests the user's deal screen, with the order module set up before each test as the app's start
 * does. The reminder test walks three screens by hand. The deal screen starts the add screen for a
 * result, and the add screen starts the category picker. The test builds each started screen from
 * its intent and hands each result back with receiveResult. The served reminder list is rewritten
 * before the add, so the reload on return can show the new entry.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.view.ViewConfiguration;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.config.OrderLoginHelper;
import com.torbelio.android.jinnang.config.OrderPayCallback;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.OrderServiceConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My deals: a favorite shows on its tab; on the reminders tab + opens the add screen, and the reminder saved there shows on the list on return. */
@RunWith(RobolectricTestRunner.class)
public class UserDealActivityTest {

    /**
     * Reminder entries as the subscribe list serves them. JAPAN is listed from the start and
     * THAILAND only after the add, so seeing THAILAND's country shows that the list reloaded.
     */
    private static final String JAPAN = "{\"id\":\"r1\",\"product_type\":\"自由行\",\"date_str\":\"五月\",\"country\":\"日本\",\"start_pos\":\"北京\"}";
    private static final String THAILAND = "{\"id\":\"r2\",\"product_type\":\"机票\",\"date_str\":\"六月\",\"country\":\"泰国\",\"start_pos\":\"上海\"}";

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Before
    public void setUp() throws Exception {
        // Set up anew before each test so every deal screen finds the order service configured.
        OrderService.initial(new OrderServiceConfig(new OrderLoginHelper(), new OrderPayCallback()));
    }

    @Test
    public void plusOnTheRemindersTabAddsAReminderThatShowsOnReturn() throws Exception {
        Screens.write(standIn.data, "lastminute/subscribe_list.json", "[" + JAPAN + "]");
        Screens.write(standIn.data, "qyer/discount/zk/search_categorys.json",
                "{\"type\":[{\"id\":1,\"catename\":\"自由行\"},{\"id\":2,\"catename\":\"机票\"}]}");
        Screens.write(standIn.data, "lastminute/add_subscribe.json", "{\"result\":true}");
        UserDealActivity deals = Screens.open(UserDealActivity::startActivity);
        // The favorites tab is the one shown first, which the second test relies on, so the 提醒 tab
        // is tapped before the wait.
        Screens.tap(Screens.textView(deals.findViewById(R.id.llTab), "提醒"));
        Screens.await("the reminder on the list", () -> Screens.textView(deals.findViewById(R.id.vpContent), "日本") != null);

        // The + is the first child of the title bar's right view.
        Screens.tap(deals.getTitleRightView().getChildAt(0));
        // The add screen must have been started for a result. Its intent is used to build that
        // screen here and later to hand its result back.
        ShadowActivity.IntentForResult toAdd = shadowOf(deals).getNextStartedActivityForResult();
        assertEquals(DealRemindAddActivity.class.getName(), toAdd.intent.getComponent().getClassName());
        DealRemindAddActivity add = Robolectric.buildActivity(DealRemindAddActivity.class, toAdd.intent).setup().get();
        Screens.await("the add screen's rows", () -> add.findViewById(R.id.mRlCategory).isShown());
        Screens.tap(add.findViewById(R.id.mRlCategory));
        ShadowActivity.IntentForResult toPick = shadowOf(add).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(DealRemindSelectActivity.class, toPick.intent).setup().get();
        // Picks 机票, the second served category, which is also THAILAND's product_type.
        Screens.tap(Screens.textView(picker.getWindow().getDecorView(), "机票"));
        // a list row's tap lands once its pressed state has shown
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS);
        // Hands the picker's result code and intent to the add screen as if the picker had
        // returned.
        shadowOf(add).receiveResult(toPick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // Rewritten before the add is tapped, so any list request that follows sees both
        // reminders.
        Screens.write(standIn.data, "lastminute/subscribe_list.json", "[" + JAPAN + "," + THAILAND + "]");
        Screens.tap(add.findViewById(R.id.mBtnAdd));
        // Waiting until the screen is finishing covers the add request's answer before the result
        // code is read.
        Screens.await("the add screen closing", add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The deal screen is given RESULT_OK with no data, since only the add screen's result code
        // was checked.
        shadowOf(deals).receiveResult(toAdd.intent, Activity.RESULT_OK, null);
        Screens.await("the new reminder on the list", () -> Screens.textView(deals.findViewById(R.id.vpContent), "泰国") != null);
    }

    @Test
    public void aFavoriteWithNoPayTimeShowsOnTheFavoritesTab() throws Exception {
        // The price carries markup and no pay time field is served at all; the entry must still be
        // listed.
        Screens.write(standIn.data, "lastminute/favor_list_vtwo.json",
                "[{\"id\":\"d1\",\"title\":\"东京五日游\",\"price\":\"<em>1999</em>元起\",\"stock\":5}]");
        UserDealActivity deals = Screens.open(UserDealActivity::startActivity);
        Screens.await("the favorite on the list", () -> Screens.textView(deals.findViewById(R.id.vpContent), "东京五日游") != null);
    }
}
