package com.torbelio.android.jinnang.activity.dest.map;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.Overlay;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A list of places opens on the map with a marker for each, as the POI pages open it. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void aPoiListShowsTheMapWithItsMarkers() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        List<PoiDetail> pois = JSON.parseArray("[{\"id\":1,\"firstname\":\"故宫\",\"lat\":\"39.916\",\"lng\":\"116.397\"},"
                + "{\"id\":2,\"firstname\":\"天坛\",\"lat\":\"39.882\",\"lng\":\"116.406\"}]", PoiDetail.class);

        MapActivity.startActivityForPoiList(caller, pois, "北京");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();

        assertFalse(map.isFinishing());
        ViewGroup root = map.findViewById(R.id.poi_map_root);
        assertTrue(root.getChildAt(0) instanceof MapView);
        int markers = 0;
        for (Overlay overlay : ((MapView) root.getChildAt(0)).getOverlays()) {
            if (overlay instanceof ItemizedIconOverlay) {
                markers += ((ItemizedIconOverlay<?>) overlay).size();
            }
        }
        assertEquals(2, markers);
    }

    @Test
    public void aCityMapMarksItsRecommendedPlacesApart() throws Exception {
        Screens.write(standIn.data, "qyer/map/poi_list.json", "[{\"id\":\"101\",\"cnname\":\"大皇宫\",\"lat\":\"13.7500\",\"lng\":\"100.4913\",\"is_recommend\":\"1\"},"
                + "{\"id\":\"102\",\"cnname\":\"卧佛寺\",\"lat\":\"13.7465\",\"lng\":\"100.4930\"}]");
        Activity map = Screens.open(host -> MapActivity.startActivityForPoiListById(host, "55", "曼谷", "", "151"));
        ViewGroup root = map.findViewById(R.id.poi_map_root);
        Screens.await("no markers", () -> root.getChildCount() > 0 && ((MapView) root.getChildAt(0)).getOverlays().stream().anyMatch(o -> o instanceof ItemizedIconOverlay));
        ItemizedIconOverlay<?> markers = (ItemizedIconOverlay<?>) ((MapView) root.getChildAt(0)).getOverlays().stream()
                .filter(o -> o instanceof ItemizedIconOverlay).findFirst().get();
        assertEquals(R.drawable.ic_map_recommend, shadowOf(markers.getItem(0).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_map_poi, shadowOf(markers.getItem(1).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aCityMapWhoseRequestFailsCloses() throws Exception {
        Activity map = Screens.open(host -> MapActivity.startActivityForPoiListById(host, "55", "曼谷", "", "151"));

        Screens.await("the map closed", map::isFinishing);
    }
}
