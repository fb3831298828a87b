/*
 * Builds a VIEW intent with the BROWSABLE category for a link and asks the package manager which
 * activities take it. The test requires exactly one match, DeepLinksActivity, and returns the
 * intent made explicit. The city link is then run through DeepLinksActivity, which must finish and
 * start the city screen with the city id. Each test starts BackendStandIn in a fresh temporary
 * folder and puts the address it returns into JoyHttp.BACKEND_PROPERTY; tearDown stops it and
 * clears the property so nothing carries over to later tests.
 */
package com.torbelio.android.jinnang.activity.launcher;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.ixletro.http.JoyHttp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A link opened from outside the app (a browser, another app) reaches the app's deep link screen, which opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinksActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(tmp.newFolder("data"), 0));
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    private Intent resolve(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(view, 0);
        // The link itself is the assertion message, so a failure names it; more than one matching
        // activity fails here too.
        assertEquals(link, 1, found.size());
        assertEquals(link, DeepLinksActivity.class.getName(), found.get(0).activityInfo.name);
        // setClassName makes the intent explicit, so it can be handed straight to
        // Robolectric.buildActivity.
        return view.setClassName(app, found.get(0).activityInfo.name);
    }

    @Test
    public void aCityPageLinkResolvesToTheDeepLinkScreenWhichOpensTheCityScreen() {
        Intent link = resolve("https://m.torbelio.com/place/city/8603");
        // The app-scheme link is only checked for resolving to the same screen; it is never
        // launched.
        resolve("qyer://main/hotel");

        // The activity must already be finishing right after setup, since it only hands the link
        // on.
        assertTrue(Robolectric.buildActivity(DeepLinksActivity.class, link).setup().get().isFinishing());
        ShadowLooper.idleMainLooper();
        // The next activity is started through the application, so it is read from the
        // application's shadow after the looper idles.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.torbelio.android.jinnang.activity.main.dest.MainDestRvActivity", next.getComponent().getClassName());
        // The city id, "8603", is the last path segment of the link and arrives in the "data01"
        // extra.
        assertEquals("8603", next.getStringExtra("data01"));
    }
}
