/*
 * Opens MainActivity against backend answers written under the rule's data folder, then checks the
 * screen after polling it into the expected state: the home banner's indicator, the hot card, the
 * user tab's name and its settings gear, the top deal word, and the hotel tab's fields. openMain
 * builds the activity from the normal intent, while the hotel test opens it from a hotel link.
 * write stores an answer at a path under data, find searches the view tree for the first shown
 * view of a type, and bounds turns a view into window coordinates for overlap checks. await idles
 * the main looper for up to 10 s.
 */
package com.torbelio.android.jinnang.activity.main;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixletro.http.JoyHttp;
import com.rentalor.view.pageindicator.IconPageIndicator;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.activity.setting.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen with the data the backend stand-in serves: the home banner, the user tab, and the hotel tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    private MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class,
                MainActivityIntentHelper.getIntentByNormal(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void aTwoSlideHomeBannerShowsTwoIndicatorIcons() throws Exception {
        // Two slides, so the indicator should end up with one icon per slide, which makes two.
        write("qyer/fugc/post/home.json", "{\"status\":1,\"info\":\"\",\"data\":{\"slide\":["
                + "{\"photo\":\"http://img.example/1.jpg\",\"url\":\"https://m.torbelio.com/u/1\"},"
                + "{\"photo\":\"http://img.example/2.jpg\",\"url\":\"https://m.torbelio.com/u/2\"}]}}");
        MainActivity main = openMain();

        IconPageIndicator[] banner = new IconPageIndicator[1];
        // A one-element array lets the lambda keep the view it found for the assertions after the
        // wait.
        await(() -> (banner[0] = find(main.getWindow().getDecorView(), IconPageIndicator.class)) != null
                && banner[0].getChildCount() > 0);
        assertEquals(2, banner[0].getChildCount());
        assertTrue(banner[0].isShown());
    }

    @Test
    public void theHomeFeedsHotCardShowsItsPages() throws Exception {
        Screens.write(standIn.data, "qyer/fugc/post/home.json", "{\"tag_list\":[{\"tag_id\":\"0\",\"tag_name\":\"关注\"},"
                + "{\"tag_id\":\"-1\",\"tag_name\":\"推荐\"}]}");
        Screens.write(standIn.data, "app/api/fetch/qyer_app-index_24hour_hot.json", "{\"hot\":["
                + "{\"photo\":\"http://img.example/1.jpg\",\"title\":\"西湖的早晨\"},"
                + "{\"photo\":\"http://img.example/2.jpg\",\"title\":\"外滩夜景\"}],\"homePost\":{\"list\":[]}}");
        // Runs before openMain so the screen has to request the tabs again rather than reuse them.
        JoyHttp.getLauncher().getCache().clear(); // no tabs cached by an earlier test
        MainActivity main = openMain();

        Screens.await("the hot card shows its pages", () -> main.findViewById(R.id.hotAsvpBanner) != null
                && main.findViewById(R.id.hotAsvpBanner).isShown()
                && ((ViewGroup) main.findViewById(R.id.hotAsvpBanner)).getChildCount() > 0);
        View page = ((ViewGroup) main.findViewById(R.id.hotAsvpBanner)).getChildAt(0);
        // A height over 100 shows the page's image view got a real size rather than collapsing.
        assertTrue(page.findViewById(R.id.ivViewPagerItem).getHeight() > 100);
        assertTrue(Screens.texts(main.getWindow().getDecorView()).contains("西湖的早晨"));
    }

    @Test
    public void theUserTabShowsTheSignedInUsersName() throws Exception {
        // Signing in first makes the user tab show the signed-in user's profile instead of the
        // signed-out view.
        Screens.signIn();
        write("qyer/user/profile.json", "{\"status\":1,\"info\":\"\",\"data\":{\"user_id\":\"42\",\"username\":\"Amy Lee\"}}");
        MainActivity main = openMain();
        // rlMine switches the bottom bar to the user tab, which then loads the profile served
        // above.
        main.findViewById(R.id.rlMine).performClick();

        await(() -> main.findViewById(R.id.tv_username) != null
                && "Amy Lee".equals(((TextView) main.findViewById(R.id.tv_username)).getText().toString()));
        assertTrue(main.findViewById(R.id.tv_username).isShown());
    }

    @Test
    public void aTapOnTheUserTabsGearOpensTheSettings() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.rlMine).performClick();
        Screens.await("the user tab shows", () -> main.findViewById(R.id.ivUserDetailSetting) != null
                && main.findViewById(R.id.ivUserDetailSetting).isShown());

        // The gear is tapped only once it is shown, and the started intent is read from the
        // activity's shadow.
        Screens.tap(main.findViewById(R.id.ivUserDetailSetting));
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTapOnHomesTopDealWordShowsTheDealTab() throws Exception {
        Screens.write(standIn.data, "qyer/fugc/post/home.json", "{\"tag_list\":[{\"tag_id\":\"0\",\"tag_name\":\"关注\"},"
                + "{\"tag_id\":\"-1\",\"tag_name\":\"推荐\"}]}");
        MainActivity main = openMain();
        Screens.await("home's top 折扣 shows", () -> main.findViewById(R.id.tvSpecialOffer) != null
                && main.findViewById(R.id.tvSpecialOffer).isShown());

        Screens.tap(main.findViewById(R.id.tvSpecialOffer));
        // The top word switches the content pager to DEAL_TAB_POS.
        assertEquals(MainActivityWidget.DEAL_TAB_POS, ((ViewPager) main.findViewById(R.id.vpContent)).getCurrentItem());
        // It also selects the deal tab's button in the bottom bar.
        assertTrue(main.findViewById(R.id.rlLastminute).isSelected());
    }

    @Test
    public void theHotelTabShowsItsStayDatesAndGuestCountsApart() throws Exception {
        write("app/api/fetch.json", "{\"status\":1,\"info\":\"\",\"data\":{\"hotCity\":["
                + "{\"id\":\"55\",\"cnname\":\"京都\",\"enname\":\"Kyoto\"},{\"id\":\"56\",\"cnname\":\"大阪\",\"enname\":\"Osaka\"}]}}");
        // Opened from the hotel link instead of openMain, so the hotel tab is the one shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("qyer://main/hotel"))).setup().get();
        View decor = main.getWindow().getDecorView();
        // A non-empty tvTime means the stay dates have been filled in, which is when their layout
        // is worth checking.
        await(() -> decor.findViewById(com.torbelio.android.hotel.R.id.tvTime) != null
                && ((TextView) decor.findViewById(com.torbelio.android.hotel.R.id.tvTime)).length() > 0);
        // A fixed 480 by 800 layout gives every field a width, so overlap is measured on known
        // sizes.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);

        Rect checkIn = bounds(decor, com.torbelio.android.hotel.R.id.tvStartDate);
        Rect nights = bounds(decor, com.torbelio.android.hotel.R.id.tvTime);
        Rect checkOut = bounds(decor, com.torbelio.android.hotel.R.id.tvEndDate);
        Rect adults = bounds(decor, com.torbelio.android.hotel.R.id.tvAdultsNumber);
        Rect children = bounds(decor, com.torbelio.android.hotel.R.id.tvChildrenNumber);
        // Any pair of the check-in, nights and check-out fields that overlaps fails the test.
        assertFalse(Rect.intersects(checkIn, nights) || Rect.intersects(nights, checkOut) || Rect.intersects(checkIn, checkOut));
        assertFalse(Rect.intersects(adults, children));
    }

    /**
     * Fails on a view that is hidden or has zero width, since an empty rect would never intersect
     * and would pass the overlap checks.
     */
    private static Rect bounds(View decor, int id) {
        View view = decor.findViewById(id);
        assertTrue(view.isShown() && view.getWidth() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * Depth-first in child order. A matching view that is not shown is skipped, but its children
     * are still searched; null means no shown match anywhere.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Creates the parent folders and replaces any earlier answer at the same path.
     */
    private void write(String path, String body) throws Exception {
        File file = new File(standIn.data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // One last check after the deadline, so a late success still passes and a failure carries
        // this message.
        assertTrue("not reached in 10 s", condition.call());
    }
}
