package com.torbelio.android.jinnang.activity.dest;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixletro.http.JoyHttp;
import com.torbelio.android.auth.event.LoginDoneEvent;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.open;
import static com.torbelio.android.jinnang.activity.Screens.texts;
import static com.torbelio.android.jinnang.activity.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A city page with its POI lists, and a country page whose rows open what they show when a user taps their text. */
@RunWith(RobolectricTestRunner.class)
public class DestPagesTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @After
    public void tearDown() {
        JoyHttp.getLauncher().getCache().clear(); // the tests after it get their own answers, not these
    }

    @Test
    public void aCityWithPoiListsShowsThem() throws Exception {
        // One cover picture, and two POI lists in the second answer: the sights and the food.
        write(standIn.data, "qyer/place/biuCityHome.json", "{\"city_id\":\"55\",\"cnname\":\"曼谷\",\"country_id\":\"11\",\"city_pic\":[\"http://img.example/c.jpg\"]}");
        write(standIn.data, "app/api/fetch/city_poi_list.json", "{\"poi_list\":{\"entry\":[{\"id\":1,\"chinesename\":\"大皇宫\"},"
                + "{\"id\":2,\"chinesename\":\"卧佛寺\"}]},\"poi_list_food\":{\"entry\":[{\"id\":3,\"chinesename\":\"船面\"},"
                + "{\"id\":4,\"chinesename\":\"芒果饭\"}]}}");
        Activity city = open(host -> CityDetailActivity.startActivity(host, "55"));

        // Each list numbers its own entries from 01 with two spaces after the number, so both
        // lists show a "01  " row.
        await("the city's POI lists shown", () -> texts(city.getWindow().getDecorView()).containsAll(
                Arrays.asList("01  大皇宫", "02  卧佛寺", "01  船面", "02  芒果饭")));
    }

    @Test
    public void aCityWithoutPicturesShowsItsPoiLists() throws Exception {
        // Same city with an empty city_pic array and a single POI list, so the page is laid out
        // without a cover picture.
        write(standIn.data, "qyer/place/biuCityHome.json", "{\"city_id\":\"55\",\"cnname\":\"曼谷\",\"country_id\":\"11\",\"city_pic\":[]}");
        write(standIn.data, "app/api/fetch/city_poi_list.json", "{\"poi_list\":{\"entry\":[{\"id\":1,\"chinesename\":\"大皇宫\"},"
                + "{\"id\":2,\"chinesename\":\"卧佛寺\"}]}}");
        Activity city = open(host -> CityDetailActivity.startActivity(host, "55"));

        await("the city's POI list shown", () -> texts(city.getWindow().getDecorView()).containsAll(
                Arrays.asList("01  大皇宫", "02  卧佛寺")));
    }

    @Test
    public void aCityWhosePoiTabsHaveNoneSelectedShowsTheFirstTabsPlaces() throws Exception {
        // With new_poi_list set to "1", the tabs come inside the city answer itself; list_by_place
        // gets an empty object, and the first tab's place must still be shown.
        write(standIn.data, "qyer/place/biuCityHome.json", "{\"city_id\":\"55\",\"cnname\":\"曼谷\",\"country_id\":\"11\",\"new_poi_list\":\"1\","
                + "\"poi_list\":[{\"tab_name\":\"景点\",\"list\":[{\"title\":\"大皇宫\"}]},{\"tab_name\":\"美食\",\"list\":[{\"title\":\"船面\"}]}]}");
        write(standIn.data, "app/api/fetch/list_by_place.json", "{}");
        Activity city = open(host -> CityDetailActivity.startActivity(host, "55"));

        await("the first tab's place shown", () -> texts(city.getWindow().getDecorView()).contains("大皇宫"));
    }

    @Test
    public void aPlaceReloadedAfterSignInShowsItsNewAnswersAndDropsItsOldBanner() throws Exception {
        // This first answer carries poi_adinfo with a photo, which gives the banner; the reload's
        // answer below has none.
        write(standIn.data, "app/api/fetch/poiDetail.json", "{\"poiDetail\":{\"id\":9,\"chinesename\":\"大皇宫\",\"city_id\":\"55\","
                + "\"city_name\":\"曼谷\",\"poi_adinfo\":{\"photo\":\"http://img.example/ad.jpg\"}},\"poiTicket\":{}}");
        write(standIn.data, "app/api/fetch/search_list_service.json", "{\"hotel\":{\"list\":[{\"id\":\"1\"},{\"id\":\"2\"}]},"
                + "\"ask\":{\"list\":[{\"title\":\"几点开门\",\"content\":\"八点半\"},{\"title\":\"要门票吗\",\"content\":\"要\"}]}}");
        Activity poi = open(host -> PoiDetailActivity.startActivity(host, "9"));
        View decor = poi.getWindow().getDecorView();
        // Waits for both the answers and the banner before the files change, so only the reload
        // can bring the new content.
        await("the place's answers and banner", () -> texts(decor).contains("几点开门") && poi.findViewById(R.id.rlBannerDiv).isShown());

        // The rewritten answers are what the page gets when it reloads; their ask titles differ
        // from the first ones, so the two sets can be told apart.
        write(standIn.data, "app/api/fetch/poiDetail.json", "{\"poiDetail\":{\"id\":9,\"chinesename\":\"大皇宫\",\"city_id\":\"55\","
                + "\"city_name\":\"曼谷\"},\"poiTicket\":{}}");
        write(standIn.data, "app/api/fetch/search_list_service.json", "{\"hotel\":{\"list\":[{\"id\":\"1\"},{\"id\":\"2\"}]},"
                + "\"ask\":{\"list\":[{\"title\":\"几点关门\",\"content\":\"五点\"},{\"title\":\"能拍照吗\",\"content\":\"能\"}]}}");
        // Signing in and then posting LoginDoneEvent is what makes the open page reload.
        Screens.signIn();
        EventBus.getDefault().post(new LoginDoneEvent());

        await("the new answers shown", () -> texts(decor).containsAll(Arrays.asList("几点关门", "能拍照吗")));
        // After a reload whose answer has no ad info, the banner must no longer be shown.
        assertFalse("the old banner shown", poi.findViewById(R.id.rlBannerDiv).isShown());
        EventBus.getDefault().unregister(poi); // as its onDestroy does, so no later test's sign-in reaches it
    }

    @Test
    public void aPoiListSortedByDistanceWithNoLocationShowsTheFailure() throws Exception {
        // The list page's answer holds two POIs, both of which must show before the sort is
        // changed.
        write(standIn.data, "qyer/place/city_poi_list.json", "{\"entry\":[{\"id\":1,\"chinesename\":\"大皇宫\"},{\"id\":2,\"chinesename\":\"卧佛寺\"}]}");
        Activity list = open(host -> NewPoiListActivity.startActivityForCity(host, "55", "151", "曼谷"));
        View decor = list.getWindow().getDecorView();
        await("the POIs shown", () -> texts(decor).containsAll(Arrays.asList("大皇宫", "卧佛寺")));

        Screens.tap(((NewPoiListActivity) list).getTitleRightView().getChildAt(0)); // the sort icon
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView orders = sort.getContentView().findViewById(R.id.lv_selection);
        // Clicks the popup's fourth row by its child view, position and id, which needs at least
        // four rows laid out in the popup list.
        orders.performItemClick(orders.getChildAt(3), 3, 3); // 离我最近

        // With no location known, sorting by distance replaces the list with a failure view that
        // offers 重新加载.
        await("the failure with its reload", () -> texts(decor).contains("重新加载"));
    }

    @Test
    public void aPoiListStaysWhenTheLocationAllowedLaterIsNotFound() throws Exception {
        write(standIn.data, "qyer/place/city_poi_list.json", "{\"entry\":[{\"id\":1,\"chinesename\":\"大皇宫\"},{\"id\":2,\"chinesename\":\"卧佛寺\"}]}");
        Activity list = open(host -> NewPoiListActivity.startActivityForCity(host, "55", "151", "曼谷"));
        View decor = list.getWindow().getDecorView();
        await("the POIs shown", () -> texts(decor).containsAll(Arrays.asList("大皇宫", "卧佛寺")));

        // Both location permissions are granted on the shadow application, then the result is
        // handed straight to the RxPermissions fragment found by its tag.
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        ((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(42,
                location, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Runs the main-looper work the permission result posted; the location then is not found.
        ShadowLooper.idleMainLooper();

        // The list already shown must stay rather than give way to a failure.
        assertTrue("the POIs still shown", texts(decor).containsAll(Arrays.asList("大皇宫", "卧佛寺")));
    }

    @Test
    public void tapsOnTheTextOfACountrysRowsOpenWhatTheyShow() throws Exception {
        write(standIn.data, "qyer/footprint/country_detail.json", "{\"id\":\"11\",\"cnname\":\"泰国\"}");
        // The country answer has a feiyan row with its status text and a skip_url, and two hot
        // cities, 曼谷 (55) and 清迈 (56).
        write(standIn.data, "app/api/fetch/country_detail.json", "{\"detail\":{\"id\":\"11\",\"cnname\":\"泰国\",\"tag_id\":\"900\","
                + "\"feiyan\":{\"status\":1,\"status_format\":\"已开放入境\",\"skip_url\":\"https://m.torbelio.com/open/11\"},"
                + "\"hot_city\":[{\"id\":\"55\",\"cnname\":\"曼谷\"},{\"id\":\"56\",\"cnname\":\"清迈\"}]}}");
        Activity country = open(host -> CountryDetailActivity.startActivity(host, "11"));
        View decor = country.getWindow().getDecorView();
        await("the country's rows shown", () -> texts(decor).containsAll(Arrays.asList("已开放入境", "曼谷", "清迈")));

        // The local tap touches the centre of the text, so whichever view handles touches at that
        // point responds, as it would for a finger.
        tap(find(decor, "清迈"));
        Intent city = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The city page gets the city's id in extra data01; 56 is 清迈's id.
        assertEquals("56", city.getStringExtra("data01"));

        tap(find(decor, "已开放入境"));
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the values are checked, under any key; open is null if nothing was started, which
        // fails here instead of throwing.
        assertTrue("the open page's link", open != null && open.getExtras().keySet().stream()
                .anyMatch(key -> "https://m.torbelio.com/open/11".equals(open.getExtras().get(key))));
    }

    @Test
    public void aTapOnACitysNameInAllCitiesOpensThatCity() throws Exception {
        // This answer is a top-level array of cities with their representative places.
        write(standIn.data, "place/city/get_city_list.json", "[{\"id\":\"55\",\"catename\":\"曼谷\",\"representative\":\"大皇宫\"},"
                + "{\"id\":\"56\",\"catename\":\"清迈\",\"representative\":\"双龙寺\"}]");
        Activity cities = open(host -> CityListActivity.startActivity(host, "11", "泰国"));
        View decor = cities.getWindow().getDecorView();
        await("the cities shown", () -> texts(decor).containsAll(Arrays.asList("曼谷", "清迈")));

        Screens.tap(Screens.textView(decor, "清迈"));
        Intent city = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The null guard makes a tap that starts nothing fail the assertion with null rather than
        // throw.
        assertEquals("56", city == null ? null : city.getStringExtra("data01"));
    }

    @Test
    public void aTapOnTheEmptyFavouritesLinkBeforeAnyCityIsAnsweredLeavesThePageUp() throws Exception {
        // Signed in first; the want list is empty, so the empty panel with its tvSetRemind link is
        // what shows.
        Screens.signIn();
        write(standIn.data, "qyer/footprint/want_poi_list.json", "{\"poi_list\":[]}");
        Activity favourites = open(host -> CityDetailFavActivity.startActivity(host, "55"));
        View link = favourites.findViewById(R.id.tvSetRemind);
        await("the empty favourites panel", link::isShown);

        Screens.tap(link);
        // Tapping the link before any city has been answered must leave the page open.
        assertTrue("the favourites page closed", !favourites.isFinishing());
    }

    /**
     * Depth-first search for the first shown TextView whose text is exactly this string; hidden
     * views are skipped even when their text matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText())) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger down and up on the middle of the view, sent to the window as a touch on the screen is. */
    private static void tap(View view) {
        // A view with no size has not been laid out, so a touch at its centre would land on
        // nothing.
        assertTrue("nothing to tap", view != null && view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        // Window coordinates, because the events go to the root view, e.g. a view at (100, 200)
        // that is 80 by 40 is touched at (140, 220).
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        // The down and the up share one down time, and the up's event time is 50 ms later, making
        // one short press.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the tap posted, such as click handlers and activity starts, before the caller
        // reads the result.
        ShadowLooper.idleMainLooper();
    }
}
