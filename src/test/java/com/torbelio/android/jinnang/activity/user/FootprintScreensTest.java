package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;

import com.torbelio.android.jinnang.activity.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.open;
import static com.torbelio.android.jinnang.activity.Screens.texts;
import static com.torbelio.android.jinnang.activity.Screens.write;

/** A user's been and want places: the first country opens with its cities, two to a row. */
@RunWith(RobolectricTestRunner.class)
public class FootprintScreensTest {

    private static final String COUNTRIES = "[{\"id\":\"14\",\"cnname\":\"日本\",\"enname\":\"Japan\"}]";
    private static final String CITIES = "[{\"id\":\"50\",\"cnname\":\"京都\",\"enname\":\"Kyoto\",\"poi_count\":2},"
            + "{\"id\":\"51\",\"cnname\":\"大阪\",\"enname\":\"Osaka\",\"poi_count\":3}]";

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void beenPlacesShowTheCitiesOfTheFirstCountry() throws Exception {
        write(standIn.data, "qyer/footprint/gone_country_list.json", COUNTRIES);
        write(standIn.data, "qyer/footprint/gone_city_list.json", CITIES);
        Activity been = open(host -> UserBeenActivity.startActivityByTA(host, "7"));

        await("two been cities shown", () -> texts(been.getWindow().getDecorView()).containsAll(Arrays.asList("京都", "大阪")));
    }

    @Test
    public void wantPlacesShowTheCitiesOfTheFirstCountry() throws Exception {
        write(standIn.data, "qyer/footprint/want_country_list.json", COUNTRIES);
        write(standIn.data, "qyer/footprint/want_city_list.json", CITIES);
        Activity want = open(host -> UserWantActivity.startActivityByTA(host, "7"));

        await("two wanted cities shown", () -> texts(want.getWindow().getDecorView()).containsAll(
                Arrays.asList("京都", "Kyoto", "大阪", "Osaka")));
    }
}
