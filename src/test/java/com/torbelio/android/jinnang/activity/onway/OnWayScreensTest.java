package com.torbelio.android.jinnang.activity.onway;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixletro.http.JoyHttp;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.activity.user.UserDiscussGroupActivity;
import com.torbelio.android.jinnang.activity.dest.OnWayPoiListActivity;
import com.torbelio.android.jinnang.adapter.onway.main.OnWayMainAdapter;
import com.torbelio.android.jinnang.adapter.onway.main.RouteAdapterAction;
import com.torbelio.android.jinnang.bean.onway.MightBeen;
import com.torbelio.android.jinnang.bean.onway.OnWayCity;
import com.torbelio.android.jinnang.bean.onway.RouteBtn;
import com.torbelio.android.jinnang.bean.onway.RouteMap;
import com.torbelio.android.jinnang.bean.onway.RouteRecommend;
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

import java.io.File;
import java.util.Collections;

import backend.BackendStandIn;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.open;
import static com.torbelio.android.jinnang.activity.Screens.openNext;
import static com.torbelio.android.jinnang.activity.Screens.texts;
import static com.torbelio.android.jinnang.activity.Screens.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** On the way shows its city and the travellers there; their count opens the people around. */
@RunWith(RobolectricTestRunner.class)
public class OnWayScreensTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File data;

    @Before
    public void setUp() throws Exception {
        data = tmp.newFolder("data");
        System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(data, 0));
        System.setProperty("stub.location", "35.01,135.77");
        SDKManager.init();
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
        System.clearProperty("stub.location");
    }

    @Test
    public void onTheWayShowsItsCityAndItsTravellersCountOpensThePeopleAround() throws Exception {
        OnWayCity city = JSON.parseObject("{\"id\":\"50\",\"cnname\":\"京都\",\"enname\":\"Kyoto\",\"user_total\":\"12\","
                + "\"country\":{\"id\":\"14\",\"cnname\":\"日本\",\"enname\":\"Japan\"}}", OnWayCity.class);
        Activity onWay = open(host -> OnWayActivity.startActivity(host, city));

        assertEquals("京都", ((TextView) onWay.findViewById(R.id.tvCnName)).getText().toString());
        assertEquals("Kyoto", ((TextView) onWay.findViewById(R.id.tvEnName)).getText().toString());
        TextView travellers = onWay.findViewById(R.id.tvQyer);
        assertTrue(travellers.getText().toString().startsWith("12"));

        travellers.performClick();
        assertEquals(PeopleAroundActivity.class, openNext().getClass());
    }

    @Test
    public void thePeopleAroundShowTwoTravellers() throws Exception {
        write(data, "qyer/onroad/city_users.json", "{\"follows_total\":0,\"users_total\":2,\"entry\":["
                + "{\"id\":\"1\",\"username\":\"amy\",\"gender\":\"2\",\"distance\":\"300m\",\"follow_status\":\"none\"},"
                + "{\"id\":\"2\",\"username\":\"bob\",\"gender\":\"1\",\"distance\":\"1.2km\",\"follow_status\":\"none\"}]}");
        Activity around = open(host -> PeopleAroundActivity.startActivity(host, "50"));

        await("two travellers shown", () -> texts(around.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("amy", "300m", "bob", "1.2km")));
    }

    @Test
    public void aTravellerFollowedMutuallyIsShownAmongTheFollowed() throws Exception {
        write(data, "qyer/onroad/city_users.json", "{\"follows_total\":1,\"users_total\":1,\"entry\":["
                + "{\"id\":\"1\",\"username\":\"amy\",\"gender\":\"2\",\"distance\":\"300m\",\"follow_status\":\"mutualfollowing\"},"
                + "{\"id\":\"2\",\"username\":\"bob\",\"gender\":\"1\",\"distance\":\"1.2km\",\"follow_status\":\"none\"}]}");
        Activity around = open(host -> PeopleAroundActivity.startActivity(host, "50"));

        await("both travellers shown", () -> texts(around.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("amy", "bob")));
        assertEquals(java.util.Arrays.asList("amy", "300m"), texts(around.findViewById(R.id.llvPeoples)));
    }

    @Test
    public void thePlacesNearbyShowAPlaceWhoseGradeIsNoNumber() throws Exception {
        write(data, "qyer/onroad/poi_list.json", "{\"entry\":[{\"id\":1,\"firstname\":\"金阁寺\",\"grade\":\"暂无\"},"
                + "{\"id\":2,\"firstname\":\"清水寺\",\"grade\":\"8.5\"}]}");
        Activity places = open(host -> OnWayPoiListActivity.startActivity(host, "50", "32"));

        await("both places shown", () -> texts(places.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("金阁寺", "清水寺")));
    }

    @Test
    public void aRouteNotYetDueGetsNoRefreshAndTheReRecommendComesBeforeTheGuessedPlaces() {
        RouteAdapterAction route = new OnWayMainAdapter(Robolectric.setupActivity(Activity.class)).getRouteAction(1);
        RouteRecommend poi = new RouteRecommend();
        poi.setArrival_time("23:59");
        route.setAll(Collections.singletonList(poi));
        route.setMightBeen(Collections.singletonList(new MightBeen()));
        route.setRouteMap(new RouteMap(35.01, 135.77, 15));

        route.invalidateRecommendEmpty("1000", false); // 10:00, before the first arrival
        assertEquals(4, route.getCount()); // map, stop, title, guessed place: no refresh button
        route.invalidateRecommendEmpty("1000", true);
        assertTrue(route.getItem(2) instanceof RouteBtn);
    }

    @Test
    public void aChatRoomNotificationOpensItsTopicAndADiscussionOneTheDiscussionGroups() throws Exception {
        Robolectric.buildActivity(MainActivity.class, MainActivity.getIntentChatRoom(RuntimeEnvironment.getApplication(), "t-9")).setup();
        assertEquals("t-9", ((ChatRoomActivity) openNext()).imTopicId);

        Robolectric.buildActivity(MainActivity.class, MainActivity.getIntentDiscuss(RuntimeEnvironment.getApplication(), "t-7")).setup();
        assertEquals(UserDiscussGroupActivity.class, openNext().getClass());
    }
}
