package com.torbelio.android.jinnang.activity.webview;

import com.torbelio.android.jinnang.activity.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** A page opened with a fixed title. */
@RunWith(RobolectricTestRunner.class)
public class WebBrowserActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void aFixedTitleIsThePagesTitle() throws Exception {
        SubjectDetailActivity page = Screens.open(a -> WebBrowserActivity.startActivityByFixedTitle(a, "https://m.torbelio.com/u/promocode/qa.html", "优惠码使用说明"));

        assertEquals("优惠码使用说明", page.getTitleText());
    }
}
