/*
 * Starts the departure city picker with no active network and checks that it offers a reload. The
 * network is removed through the ConnectivityManager shadow before the activity is built, and the
 * is_chinese_city extra is set. The main looper is idled once so that posted work has run before
 * the reload text is looked for.
 */
package com.torbelio.android.jinnang.activity.deal.filter.ctrip;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The departure city picker, opened as the deal list opens it. */
@RunWith(RobolectricTestRunner.class)
public class CtripSelectCityActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void withNoNetworkThePickerOffersAReload() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With a null active network, code that asks the ConnectivityManager sees the device as
        // offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent intent = new Intent(app, CtripSelectCityActivity.class).putExtra("is_chinese_city", true);
        CtripSelectCityActivity picker = Robolectric.buildActivity(CtripSelectCityActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        // The reload text is found through the app's own string resource, so the check follows its
        // wording.
        assertTrue("no reload offered", Screens.textView(picker.getWindow().getDecorView(), picker.getString(R.string.reload)) != null);
    }
}
