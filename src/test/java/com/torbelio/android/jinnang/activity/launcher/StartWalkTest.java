package com.torbelio.android.jinnang.activity.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torbelio.android.auth.activity.LoginFragmentActivity;
import com.torbelio.android.hotel.activity.list.HotelListFilterActivity;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.activity.search.QyerSearchActivity;
import com.torbelio.android.jinnang.activity.setting.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A phone of 360 x 740 dp, walked by touch from the start: the agreement, each tab of the main screen, and the first
 * screens that the home search, the destination's hotels, the user tab's name and its gear open. On each screen, every shown control that takes
 * taps has a size and lies within the screen's sides (or in a list or pager that scrolls it in).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalkTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void aPhoneOf360By740dpReachesEachTabAndItsFirstScreensByTouch() throws Exception {
        Screens.write(standIn.data, "qyer/fugc/post/home.json", "{\"tag_list\":[{\"tag_id\":\"0\",\"tag_name\":\"关注\"},"
                + "{\"tag_id\":\"-1\",\"tag_name\":\"推荐\"}]}");
        Screens.write(standIn.data, "app/api/fetch/qyer_app-index_24hour_hot.json", "{\"hot\":["
                + "{\"photo\":\"http://img.example/1.jpg\",\"title\":\"西湖的早晨\"},"
                + "{\"photo\":\"http://img.example/2.jpg\",\"title\":\"外滩夜景\"}],\"homePost\":{\"list\":[]}}");
        Screens.write(standIn.data, "qyer/place/biuCityHome.json", "{\"city_id\":\"55\",\"cnname\":\"曼谷\",\"country_id\":\"11\"}");
        Screens.write(standIn.data, "app/api/fetch/city_poi_list.json", "{\"poi_list\":{\"entry\":[{\"id\":1,\"chinesename\":\"大皇宫\"},"
                + "{\"id\":2,\"chinesename\":\"卧佛寺\"}]}}");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog agreement = ShadowDialog.getLatestDialog();
        controlsFit(agreement.getWindow().getDecorView());
        Screens.tap(agreement.findViewById(com.qy.qycontract.R.id.agreeTv));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Activity main = Screens.openNext();
        View decor = main.getWindow().getDecorView();

        int[] tabs = {R.id.rlDest, R.id.rlLastminute, R.id.rlMine, R.id.rlRecommend};
        int[] pages = {1, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            Screens.tap(decor.findViewById(R.id.lltab).findViewById(tabs[i]));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(pages[i], ((ViewPager) decor.findViewById(R.id.vpContent)).getCurrentItem());
            controlsFit(decor);
        }
        Screens.await("the home feed shows its hot card", () -> Screens.textView(decor, "西湖的早晨") != null);
        controlsFit(decor);
        Screens.tap(decor.findViewById(R.id.vf));
        assertOpens(QyerSearchActivity.class);

        Screens.tap(decor.findViewById(R.id.lltab).findViewById(R.id.rlDest));
        Screens.await("the destination shows its hotels", () -> shown(decor, R.id.tvHotel) != null);
        Screens.tap(shown(decor, R.id.tvHotel));
        assertOpens(HotelListFilterActivity.class);

        Screens.tap(decor.findViewById(R.id.lltab).findViewById(R.id.rlMine));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.tap(shown(decor, R.id.tv_username));
        assertOpens(LoginFragmentActivity.class);
        Screens.tap(shown(decor, R.id.ivUserDetailSetting));
        assertOpens(SettingActivity.class);
    }

    /** The screen that the last tap started opens, and its controls fit. */
    private static void assertOpens(Class<? extends Activity> screen) throws Exception {
        assertEquals(screen.getName(), shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName());
        Activity opened = Screens.openNext();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        controlsFit(opened.getWindow().getDecorView());
    }

    /** The view with the id that is on the screen (another may be on a page that is out of sight). */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Each shown view under the root that takes taps is neither 0 px nor past the window's sides. */
    private static void controlsFit(View view) {
        boolean sized = view.getWidth() > 0 && view.getHeight() > 0;
        if (view.getVisibility() != View.VISIBLE || sized && !view.getGlobalVisibleRect(new Rect())
                || !sized && !view.hasOnClickListeners()) {
            return; // hidden, paged or scrolled out of sight, or folded away with all it holds
        }
        if (view.hasOnClickListeners()) {
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            assertTrue(name + " is 0 px", sized);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(name + " lies past the screen's side", scrolled(view)
                    || at[0] >= 0 && at[0] + view.getWidth() <= view.getRootView().getWidth());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            controlsFit(((ViewGroup) view).getChildAt(i));
        }
    }

    private static boolean scrolled(View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof ViewPager || parent instanceof HorizontalScrollView || parent instanceof RecyclerView
                    && ((RecyclerView) parent).getLayoutManager().canScrollHorizontally()) {
                return true;
            }
        }
        return false;
    }
}
