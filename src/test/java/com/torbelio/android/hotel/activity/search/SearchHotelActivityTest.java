package com.torbelio.android.hotel.activity.search;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.activity.list.HotelListFilterActivity;
import com.torbelio.android.jinnang.activity.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The hotel search screen, as a city's hotel list opens it to pick another place. */
@RunWith(RobolectricTestRunner.class)
public class SearchHotelActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void locatingExplainsThePermissionInTheDialogsTitle() throws Exception {
        Activity search = Screens.open(caller -> SearchHotelActivity.startActivityForResultWithFragment(caller, 0,
                new HotelListFilterActivity.HotelListIntentHelper("55", "Kyoto"), 1));
        Screens.textView(search.getWindow().getDecorView(), "点击获取当前位置").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(search.getString(R.string.qh_tips_permission_location_for_hotel),
                ((TextView) dialog.findViewById(com.ixletro.R.id.ixletro_dialog_title)).getText().toString());
    }
}
