/*
 * Opens the hotel booking page under Robolectric and reaches the Android WebView inside the smtt
 * WebView held by its presenter. It then calls the object registered as QYERAPP the way the page's
 * scripts would, and checks the toast that appears.
 */
package com.torbelio.android.hotel.activity.detail;

import android.content.Intent;

import com.torbelio.android.jinnang.activity.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The hotel booking page and the bridge ("QYERAPP") that its scripts call. */
@RunWith(RobolectricTestRunner.class)
public class HotelBookingWebActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void aToastThatThePageAsksForShowsItsText() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelBookingWebActivity.class)
                .putExtra("KEY_URL", "https://m.travel.example/hotel/book.html");
        HotelBookingWebActivity page = Robolectric.buildActivity(HotelBookingWebActivity.class, intent).setup().get();
        // The presenter's WebView is the smtt wrapper; getView gives the platform WebView, whose
        // shadow holds the registered JavaScript interfaces.
        android.webkit.WebView webView = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.getPresenter().getWebView()).getView();
        HotelBookingWebActivity.jsObject bridge = (HotelBookingWebActivity.jsObject) shadowOf(webView).getJavascriptInterface("QYERAPP");

        bridge.showToast("房间已售完");
        // Idling the main looper runs anything the bridge posted to it, so the toast exists before
        // its text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("房间已售完", ShadowToast.getTextOfLatestToast());
    }
}
