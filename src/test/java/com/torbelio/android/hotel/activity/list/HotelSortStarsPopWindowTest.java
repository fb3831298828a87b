package com.torbelio.android.hotel.activity.list;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The star and price filter of a city's hotel list, fed as HotelFilterWidget feeds it. */
@RunWith(RobolectricTestRunner.class)
public class HotelSortStarsPopWindowTest {

    @Test
    public void confirmAfterACityWithNoStarsDropsTheOldStars() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HotelSortStarsPopWindow pop = new HotelSortStarsPopWindow(activity, "Kyoto");
        pop.setOnSelectedItemChangedListener((isRequest, stars, prices, title) -> { });
        HotelFilters.StarPricesBean three = new HotelFilters.StarPricesBean();
        three.setName("3 stars");
        three.setValue("3");
        HotelFilters.StarPricesBean five = new HotelFilters.StarPricesBean();
        five.setName("5 stars");
        five.setValue("5");
        pop.setData(new ArrayList<>(Arrays.asList(three, five)));
        pop.setData(new ArrayList<>());

        pop.confrimTv.performClick();
        assertEquals(0, pop.recyclerView.getAdapter().getItemCount());
    }
}
