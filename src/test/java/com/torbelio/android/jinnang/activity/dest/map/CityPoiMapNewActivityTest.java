/*
 * Opens a city's POI map from the map icon on its POI list and checks the places shown in the
 * map's footer pager. openMap writes the map answer, opens NewPoiListActivity, taps the shown icon
 * drawn from ic_poi_map_black_20 and takes the next started activity through Screens.openNext. It
 * then waits until 大皇宫 is in the footer. Two tests use an answer whose places are only in
 * my_poi_list, then send a want-to-go broadcast or swipe to the second page and check that the map
 * stays open. tearDown clears the launcher cache so these answers do not reach later tests.
 */
package com.torbelio.android.jinnang.activity.dest.map;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.ixletro.http.JoyHttp;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.activity.dest.NewPoiListActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.open;
import static com.torbelio.android.jinnang.activity.Screens.texts;
import static com.torbelio.android.jinnang.activity.Screens.write;
import static org.robolectric.Shadows.shadowOf;

/** A POI list's map icon opens the city's POI map, whose footer shows the places served for the city. */
@RunWith(RobolectricTestRunner.class)
public class CityPoiMapNewActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @After
    public void tearDown() {
        JoyHttp.getLauncher().getCache().clear();
    }

    @Test
    public void aPoiListsMapIconOpensTheCityMapWithItsPlaces() throws Exception {
        // Both places sit in poi_list and my_poi_list is empty.
        Activity map = openMap("{\"poi_list\":[{\"id\":\"101\",\"cnname\":\"大皇宫\",\"lat\":\"13.7500\",\"lng\":\"100.4913\"},"
                + "{\"id\":\"102\",\"cnname\":\"卧佛寺\",\"lat\":\"13.7465\",\"lng\":\"100.4930\"}],\"my_poi_list\":[]}");
        View footer = map.findViewById(R.id.vpContent);
        await("the city's places in the map's footer", () -> texts(footer).containsAll(Arrays.asList("大皇宫", "卧佛寺")));
    }

    @Test
    public void wantToGoPlacesAloneTakeAWantToGoChange() throws Exception {
        Activity map = openWithWantToGoPlacesAlone();

        // Marks place 102 as no longer wanted; the map must stay open and keep 卧佛寺 in its footer.
        map.sendBroadcast(new Intent("android.qa.intent.action.planto.update").putExtra("poiId", "102").putExtra("plantoState", false));
        await("the map still open", () -> !map.isFinishing() && texts(map.findViewById(R.id.vpContent)).contains("卧佛寺"));
    }

    @Test
    public void wantToGoPlacesAloneCanBeSwiped() throws Exception {
        Activity map = openWithWantToGoPlacesAlone();

        ((ViewPager) map.findViewById(R.id.vpContent)).setCurrentItem(1);
        await("the map still open", () -> !map.isFinishing());
    }

    /** A city whose map answer holds the user's want-to-go places and no others, opened from its POI list. */
    private Activity openWithWantToGoPlacesAlone() throws Exception {
        // poi_list is empty, so every footer page comes from my_poi_list.
        return openMap("{\"poi_list\":[],\"my_poi_list\":[{\"id\":\"101\",\"cnname\":\"大皇宫\",\"lat\":\"13.7500\",\"lng\":\"100.4913\"},"
                + "{\"id\":\"102\",\"cnname\":\"卧佛寺\",\"lat\":\"13.7465\",\"lng\":\"100.4930\"}]}");
    }

    /** The city's map, opened from its POI list's map icon with this map answer, once its footer shows a place. */
    private Activity openMap(String poiList) throws Exception {
        write(standIn.data, "qyer/map/poi_list.json", poiList);
        Activity list = open(host -> NewPoiListActivity.startActivityForCity(host, "55", "151", "曼谷"));
        // The icon is found by the drawable it shows, not by a view id.
        Screens.tap(image(list.getWindow().getDecorView(), R.drawable.ic_poi_map_black_20));
        Activity map = Screens.openNext();
        await("a place in the map's footer", () -> texts(map.findViewById(R.id.vpContent)).contains("大皇宫"));
        return map;
    }

    /** The shown picture under a view that is drawn from the drawable. */
    private static ImageView image(View view, int drawable) {
        // The drawable is checked for null first, so shadowOf always gets one; the shadow holds
        // the resource id it was created from.
        if (view instanceof ImageView && view.isShown() && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = image(((ViewGroup) view).getChildAt(i), drawable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
