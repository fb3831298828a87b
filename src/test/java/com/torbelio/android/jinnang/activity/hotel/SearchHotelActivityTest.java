package com.torbelio.android.jinnang.activity.hotel;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.torbelio.android.jinnang.activity.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.texts;
import static com.torbelio.android.jinnang.activity.Screens.write;
import static org.robolectric.Shadows.shadowOf;

/** The hotel city search locates the user and names the city near them in its header. */
@RunWith(RobolectricTestRunner.class)
public class SearchHotelActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Before
    @After
    public void forgetTheLocation() {
        System.clearProperty("stub.location");
        MMKV.mmkvWithID("qyer_app_android").removeValueForKey("key_locate_city_cache_v.9.9"); // the located city kept
    }

    @Test
    public void aLocationWithNoCityShowsTheLocatingFailed() throws Exception {
        System.setProperty("stub.location", "35.01,135.77");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        write(standIn.data, "qyer/city/get_city_by_location.json", "null");
        Activity search = Screens.open(caller -> SearchHotelActivity.startActivity(caller, ""));
        View decor = search.getWindow().getDecorView();
        await("the locating failed", () -> texts(decor).contains("定位失败，请稍后再试"));
    }

    @Test
    public void aCityWithNoNameIsNotKeptAsTheLocatedCity() throws Exception {
        System.setProperty("stub.location", "35.01,135.77");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        write(standIn.data, "qyer/city/get_city_by_location.json", "{\"id\":\"50\",\"cnname\":\"\"}");
        Activity search = Screens.open(caller -> SearchHotelActivity.startActivity(caller, ""));
        await("the locating failed", () -> texts(search.getWindow().getDecorView()).contains("定位失败，请稍后再试"));

        write(standIn.data, "qyer/city/get_city_by_location.json", "{\"id\":\"50\",\"cnname\":\"京都\"}");
        Activity again = Screens.open(caller -> SearchHotelActivity.startActivity(caller, ""));
        await("the city near", () -> texts(again.getWindow().getDecorView()).contains("京都市附近"));
    }

    @Test
    public void theLocatedCityIsKeptForTheNextSearch() throws Exception {
        System.setProperty("stub.location", "35.01,135.77");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        write(standIn.data, "qyer/city/get_city_by_location.json", "{\"id\":\"50\",\"cnname\":\"京都\"}");
        Activity search = Screens.open(caller -> SearchHotelActivity.startActivity(caller, ""));
        await("the city near", () -> texts(search.getWindow().getDecorView()).contains("京都市附近"));

        write(standIn.data, "qyer/city/get_city_by_location.json", "null");
        Activity again = Screens.open(caller -> SearchHotelActivity.startActivity(caller, ""));
        await("the kept city near", () -> texts(again.getWindow().getDecorView()).contains("京都市附近"));
    }
}
