package com.torbelio.android.hotel.activity.list;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.http.JoyHttp;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.manager.lib.SDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A city's hotel list (the hotel tab's search, hot cities) opens with its map header and shows the hotels served. */
@RunWith(RobolectricTestRunner.class)
public class HotelListFilterActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        File data = tmp.newFolder("data");
        File fetch = new File(data, "app/api/fetch.json");
        fetch.getParentFile().mkdirs();
        Files.write(fetch.toPath(), ("{\"status\":1,\"info\":\"\",\"data\":{\"searchList\":{\"list\":["
                + "{\"id\":\"11\",\"cn_name\":\"Hotel Kamo\"},{\"id\":\"12\",\"cn_name\":\"Hotel Gion\"}]}}}")
                .getBytes(StandardCharsets.UTF_8));
        System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(data, 0));
        SDKManager.init();
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    @Test
    public void aCityHotelListShowsItsHotels() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelListFilterActivity.class)
                .putExtra("HotelListIntentHelper", new HotelListFilterActivity.HotelListIntentHelper("55", "Kyoto"));
        HotelListFilterActivity activity = Robolectric.buildActivity(HotelListFilterActivity.class, intent).setup().get();
        FrameLayout fragment = activity.findViewById(R.id.fragment);
        RecyclerView list = null;
        long end = System.currentTimeMillis() + 10000;
        while (list == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            list = find(fragment);
            Thread.sleep(20);
        }
        assertTrue("no hotels shown in 10 s", list != null);
        assertEquals(2, ViewModelProviders.of(activity).get(HotelFilterViewModel.class).hotelList.getValue().size());
        assertTrue(list.getHeight() > 0 && list.getChildAt(0).getHeight() > 0);
    }

    @Test
    public void pickingASortInTheFilterBarReloadsTheHotels() throws Exception {
        Screens.write(tmp.getRoot(), "data/app/api/fetch/search_filters.json", "{\"filters\":{\"pois\":[],\"district\":[],\"star_prices\":[],\"tag\":[],\"orderby\":["
                + "{\"name\":\"推荐排序\",\"value\":\"recommend\"},{\"name\":\"Price low to high\",\"value\":\"price_asc\"}]}}");
        Screens.write(tmp.getRoot(), "data/app/api/fetch/[order]=price_asc.json", "{\"searchList\":{\"list\":["
                + "{\"id\":\"21\",\"cn_name\":\"Hotel Cheap\"},{\"id\":\"22\",\"cn_name\":\"Hotel Cheaper\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelListFilterActivity.class)
                .putExtra("HotelListIntentHelper", new HotelListFilterActivity.HotelListIntentHelper("55", "Kyoto"));
        HotelListFilterActivity activity = Robolectric.buildActivity(HotelListFilterActivity.class, intent).setup().get();
        HotelFilterViewModel model = ViewModelProviders.of(activity).get(HotelFilterViewModel.class);
        View sort = activity.findViewById(R.id.llSort);
        Screens.await("no hotels with their sort entry", () -> model.hotelList.getValue() != null && sort.isShown());
        assertTrue("the sort entry is not on screen", sort.isShown() && sort.getHeight() > 0);

        sort.performClick();
        RecyclerView[] rules = new RecyclerView[1];
        Screens.await("no sort choices shown", () -> {
            for (String window : WindowManagerGlobal.getInstance().getViewRootNames()) {
                View root = WindowManagerGlobal.getInstance().getRootView(window);
                if (root != activity.getWindow().getDecorView() && find(root) != null) rules[0] = find(root);
            }
            return rules[0] != null;
        });
        rules[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.await("the sorted hotels are not shown", () -> "Hotel Cheap".equals(model.hotelList.getValue().get(0).getCn_name()));
        assertEquals(2, model.hotelList.getValue().size());
    }

    @Test
    public void aPriceRangeAloneInACityWithNoStarsReloadsTheHotels() throws Exception {
        Screens.write(tmp.getRoot(), "data/app/api/fetch/search_filters.json", "{\"filters\":{\"pois\":[],\"district\":[],\"star_prices\":[],\"tag\":[],\"orderby\":["
                + "{\"name\":\"推荐排序\",\"value\":\"recommend\"}]}}");
        Screens.write(tmp.getRoot(), "data/app/api/fetch/[price_ranges]=0,.json", "{\"searchList\":{\"list\":["
                + "{\"id\":\"31\",\"cn_name\":\"Hotel Budget\"},{\"id\":\"32\",\"cn_name\":\"Hotel Hostel\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelListFilterActivity.class)
                .putExtra("HotelListIntentHelper", new HotelListFilterActivity.HotelListIntentHelper("55", "Kyoto"));
        HotelListFilterActivity activity = Robolectric.buildActivity(HotelListFilterActivity.class, intent).setup().get();
        HotelFilterViewModel model = ViewModelProviders.of(activity).get(HotelFilterViewModel.class);
        View price = activity.findViewById(R.id.llPrice);
        Screens.await("no hotels with their price entry", () -> model.hotelList.getValue() != null && price.isShown());

        price.performClick();
        View[] bar = new View[1];
        Screens.await("no price bar shown", () -> {
            for (String window : WindowManagerGlobal.getInstance().getViewRootNames()) {
                View found = byId(WindowManagerGlobal.getInstance().getRootView(window), R.id.rangSeekbar);
                if (found != null && found.getWidth() > 0) bar[0] = found;
            }
            return bar[0] != null;
        });
        long t = SystemClock.uptimeMillis();
        float y = bar[0].getHeight() / 2f;
        bar[0].dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar[0].getWidth() - 1, y, 0));
        bar[0].dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, bar[0].getWidth() / 2f, y, 0));
        bar[0].dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar[0].getWidth() / 2f, y, 0));
        byId(bar[0].getRootView(), R.id.confrimTv).performClick();
        Screens.await("the hotels in the price range are not shown", () -> "Hotel Budget".equals(model.hotelList.getValue().get(0).getCn_name()));
    }

    @Test
    public void aShortListAsksForRecommendationsWithoutTheHotelsShown() throws Exception {
        Screens.write(tmp.getRoot(), "data/app/api/fetch/[notein_hotelid]=11,12.json", "{\"searchList\":{\"list\":["
                + "{\"id\":\"13\",\"cn_name\":\"Hotel Near\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelListFilterActivity.class)
                .putExtra("HotelListIntentHelper", new HotelListFilterActivity.HotelListIntentHelper("55", "Kyoto"));
        HotelListFilterActivity activity = Robolectric.buildActivity(HotelListFilterActivity.class, intent).setup().get();
        Screens.await("no recommended hotel shown", () -> {
            RecyclerView list = find(activity.findViewById(R.id.fragment));
            return list != null && ((BaseRvAdapter<?, ?>) list.getAdapter()).getData().stream()
                    .anyMatch(item -> item instanceof HotelSubItem && "Hotel Near".equals(((HotelSubItem) item).getCn_name()));
        });
    }

    /** A view by id, found child by child: the popup's decor finds no view by id. */
    private static View byId(View view, int id) {
        if (view.getId() == id) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = byId(((android.view.ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() >= 2 && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
