/*
 * Opens the hotel search for a city name. It waits for HotelRvResultFragment to appear in
 * fl_content and for its adapter to hold the two hotels plus at least one more item for the list
 * card. It then scrolls to the last position and checks that both selection_list titles are on
 * screen. The answer is written in setUp, so it is in place before any request the screen makes.
 */
package com.torbelio.android.jinnang.activity.hotel;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.activity.search.result.HotelRvResultFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.texts;
import static com.torbelio.android.jinnang.activity.Screens.write;

/** A hotel search whose answer holds hotel lists (selection_list) shows them as a card of list titles after the hotels. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultHotelActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Before
    public void setUp() throws Exception {
        // entry holds the two hotels and selection_list the two hotel lists; every value is a
        // string, as it is served.
        write(standIn.data, "app/api/fetch.json", "{\"total\":\"2\",\"entry\":["
                + "{\"id\":\"h1\",\"cn_name\":\"曼谷文华东方酒店\"},{\"id\":\"h2\",\"cn_name\":\"曼谷半岛酒店\"}],"
                + "\"selection_list\":[{\"id\":\"s1\",\"city_id\":\"11\",\"title\":\"曼谷亲子酒店\",\"hotel_count\":\"12\"},"
                + "{\"id\":\"s2\",\"city_id\":\"11\",\"title\":\"曼谷泳池酒店\",\"hotel_count\":\"8\"}]}");
    }

    @Test
    public void theHotelListsCardShowsItsTitlesAfterTheHotels() throws Exception {
        FragmentActivity search = Screens.open(caller -> SearchResultHotelActivity.startActivity(caller, "曼谷"));
        // The fragment is added after the activity starts, so the test waits for it before the
        // cast on the next line.
        await("the result list", () -> search.getSupportFragmentManager().findFragmentById(R.id.fl_content) != null);
        HotelRvResultFragment results = (HotelRvResultFragment) search.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // At least 3 items means the two hotels plus one item beyond them, and that extra item is
        // where the card of list titles is expected.
        await("the hotels", () -> results.getRecyclerView() != null && results.getRecyclerView().getAdapter() != null
                && results.getRecyclerView().getAdapter().getItemCount() >= 3);
        RecyclerView list = results.getRecyclerView();
        // A RecyclerView only builds views for positions it has laid out, so the test scrolls to
        // the last item before reading texts.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await("the hotel lists' titles", () -> texts(list).contains("曼谷亲子酒店") && texts(list).contains("曼谷泳池酒店"));
    }
}
