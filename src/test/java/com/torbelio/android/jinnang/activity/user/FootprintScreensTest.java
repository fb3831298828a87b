/*
 * Checks the been and want place screens against country and city lists written under
 * standIn.data. Each test writes the lists the screen fetches, opens the screen through its static
 * starter with Screens.open, and waits until the decor view's texts include the cities of the only
 * country. The third test drives the been screen's lifecycle by hand. It pauses and stops the
 * screen, empties the country list and sends the country-update broadcast, then restarts the
 * screen to check that the country is gone and the empty tip shows.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.content.Intent;

import com.torbelio.android.jinnang.activity.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.open;
import static com.torbelio.android.jinnang.activity.Screens.texts;
import static com.torbelio.android.jinnang.activity.Screens.write;
import static org.robolectric.Shadows.shadowOf;

/** A user's been and want places: the first country opens with its cities, two to a row. */
@RunWith(RobolectricTestRunner.class)
public class FootprintScreensTest {

    /**
     * A single country, so it is also the first country, whose cities the screens load.
     */
    private static final String COUNTRIES = "[{\"id\":\"14\",\"cnname\":\"日本\",\"enname\":\"Japan\"}]";
    /**
     * Each city has a Chinese and an English name and a poi_count. The want test expects both
     * names on screen, while the been test checks only the Chinese ones.
     */
    private static final String CITIES = "[{\"id\":\"50\",\"cnname\":\"京都\",\"enname\":\"Kyoto\",\"poi_count\":2},"
            + "{\"id\":\"51\",\"cnname\":\"大阪\",\"enname\":\"Osaka\",\"poi_count\":3}]";

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void beenPlacesShowTheCitiesOfTheFirstCountry() throws Exception {
        write(standIn.data, "qyer/footprint/gone_country_list.json", COUNTRIES);
        write(standIn.data, "qyer/footprint/gone_city_list.json", CITIES);
        // startActivityByTA opens the screen for user id "7".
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

    @Test
    public void theLastBeenCountryRemovedElsewhereIsGoneOnReturn() throws Exception {
        write(standIn.data, "qyer/footprint/gone_country_list.json", COUNTRIES);
        write(standIn.data, "qyer/footprint/gone_city_list.json", CITIES);
        // startActivityBySelf is given a plain host activity. The intent it starts is read back
        // from the application and used to build UserBeenActivity under an ActivityController, so
        // the test can step its lifecycle itself.
        UserBeenActivity.startActivityBySelf(Robolectric.buildActivity(Activity.class).setup().get(), "42", "", 1, 2);
        ActivityController<UserBeenActivity> been = Robolectric.buildActivity(UserBeenActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        await("the been country", () -> texts(been.get().getWindow().getDecorView()).contains("日本"));

        // the user leaves, removes the country on another screen and comes back
        been.pause().stop();
        // The empty list is written before the broadcast, so any fetch that follows from the
        // broadcast or the restart reads "[]".
        write(standIn.data, "qyer/footprint/gone_country_list.json", "[]");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.qa.intent.action.country.beento.update"));
        // Delivers the broadcast while the screen is stopped, as when the change is made on
        // another screen.
        ShadowLooper.idleMainLooper();
        been.restart().start().resume();
        // Both parts are needed, because the tip alone could still show beside a country that was
        // not cleared.
        await("the empty tip alone", () -> texts(been.get().getWindow().getDecorView()).contains("还没有添加去过")
                && !texts(been.get().getWindow().getDecorView()).contains("日本"));
    }
}
