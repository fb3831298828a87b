/*
 * Builds HotelLongPicView directly from a basic info that carries only a name, together with
 * check-in and check-out strings. It checks that the title shows the name and that the llHotelInfo
 * block is GONE when no grade is set.
 */
package com.torbelio.android.hotel.share;

import android.view.View;
import android.widget.TextView;

import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.bean.HotelDetailBasicInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The long share picture of a hotel's detail page, as the share dialog builds it. */
@RunWith(RobolectricTestRunner.class)
public class HotelLongPicViewTest {

    @Test
    public void aHotelWithoutAGradeIsSharedWithoutItsScore() {
        HotelDetailBasicInfo hotel = new HotelDetailBasicInfo();
        hotel.setCn_name("Hotel Kamo");

        // findViewById works right after the constructor, so the view's content is in place once
        // it is constructed.
        HotelLongPicView picture = new HotelLongPicView(RuntimeEnvironment.getApplication(), hotel, "2026-12-20", "2026-12-21");

        assertEquals("Hotel Kamo", ((TextView) picture.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.GONE, picture.findViewById(R.id.llHotelInfo).getVisibility());
    }
}
