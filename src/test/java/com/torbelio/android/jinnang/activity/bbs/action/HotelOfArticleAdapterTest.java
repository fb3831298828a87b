package com.torbelio.android.jinnang.activity.bbs.action;

import com.torbelio.android.hotel.bean.HotelSubItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;

/** The hotels of an article that names no hotel day. */
@RunWith(RobolectricTestRunner.class)
public class HotelOfArticleAdapterTest {

    @Test
    public void anArticleWithNoHotelDaysHasNoHotelsToCollect() {
        HotelOfAriticleModel model = new HotelOfAriticleModel();
        model.setList(new ArrayList<HotelOfAriticleModel.HotelByDay>());
        HotelOfArticleAdapter adapter = new HotelOfArticleAdapter(model, new HashMap<String, HotelSubItem>());

        assertEquals("", adapter.getHotels());
        assertEquals("", adapter.getHotelIds());
    }
}
