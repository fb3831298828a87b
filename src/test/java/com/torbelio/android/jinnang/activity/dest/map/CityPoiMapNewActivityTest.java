package com.torbelio.android.jinnang.activity.dest.map;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.location.BDLocation;
import com.ixletro.http.JoyHttp;
import com.torbelio.android.jinnang.QaApplication;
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
import static org.junit.Assert.assertEquals;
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
        Activity map = openMap("{\"poi_list\":[{\"id\":\"101\",\"cnname\":\"大皇宫\",\"lat\":\"13.7500\",\"lng\":\"100.4913\"},"
                + "{\"id\":\"102\",\"cnname\":\"卧佛寺\",\"lat\":\"13.7465\",\"lng\":\"100.4930\"}],\"my_poi_list\":[]}");
        View footer = map.findViewById(R.id.vpContent);
        await("the city's places in the map's footer", () -> texts(footer).containsAll(Arrays.asList("大皇宫", "卧佛寺")));
    }

    @Test
    public void wantToGoPlacesAloneTakeAWantToGoChange() throws Exception {
        Activity map = openWithWantToGoPlacesAlone();

        map.sendBroadcast(new Intent("android.qa.intent.action.planto.update").putExtra("poiId", "102").putExtra("plantoState", false));
        await("the map still open", () -> !map.isFinishing() && texts(map.findViewById(R.id.vpContent)).contains("卧佛寺"));
    }

    @Test
    public void wantToGoPlacesAloneCanBeSwiped() throws Exception {
        Activity map = openWithWantToGoPlacesAlone();

        ((ViewPager) map.findViewById(R.id.vpContent)).setCurrentItem(1);
        await("the map still open", () -> !map.isFinishing());
    }

    @Test
    public void aRelocateTapAfterTheUserMovedReloadsTheMapWhereHeIsNow() throws Exception {
        CityPoiMapNewActivity map = (CityPoiMapNewActivity) openMap("{\"poi_list\":[{\"id\":\"101\",\"cnname\":\"大皇宫\",\"lat\":\"13.7500\",\"lng\":\"100.4913\"}],\"my_poi_list\":[]}");
        write(standIn.data, "qyer/map/cityinfo.json", "{\"city_id\":\"" + map.getCityId() + "\",\"cnname\":\"曼谷\"}");
        shadowOf(map.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        View relocate = map.findViewById(R.id.poi_map_location_bar);
        Screens.tap(relocate);
        QaApplication.getLocationUtil().onReceiveLocation(fix(13.75, 100.49));
        await("the map at the first fix", () -> "13.75".equals(map.mCenterLat));

        QaApplication.getLocationUtil().onReceiveLocation(fix(13.8, 100.5));
        Screens.tap(relocate);
        assertEquals("13.8", map.mCenterLat);
    }

    private static BDLocation fix(double lat, double lng) {
        BDLocation location = new BDLocation();
        location.setLocType(BDLocation.TypeGpsLocation);
        location.setLatitude(lat);
        location.setLongitude(lng);
        return location;
    }

    /** A city whose map answer holds the user's want-to-go places and no others, opened from its POI list. */
    private Activity openWithWantToGoPlacesAlone() throws Exception {
        return openMap("{\"poi_list\":[],\"my_poi_list\":[{\"id\":\"101\",\"cnname\":\"大皇宫\",\"lat\":\"13.7500\",\"lng\":\"100.4913\"},"
                + "{\"id\":\"102\",\"cnname\":\"卧佛寺\",\"lat\":\"13.7465\",\"lng\":\"100.4930\"}]}");
    }

    /** The city's map, opened from its POI list's map icon with this map answer, once its footer shows a place. */
    private Activity openMap(String poiList) throws Exception {
        write(standIn.data, "qyer/map/poi_list.json", poiList);
        Activity list = open(host -> NewPoiListActivity.startActivityForCity(host, "55", "151", "曼谷"));
        Screens.tap(image(list.getWindow().getDecorView(), R.drawable.ic_poi_map_black_20));
        Activity map = Screens.openNext();
        await("a place in the map's footer", () -> texts(map.findViewById(R.id.vpContent)).contains("大皇宫"));
        return map;
    }

    /** The shown picture under a view that is drawn from the drawable. */
    private static ImageView image(View view, int drawable) {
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
