/*
 * Checks that Analytics keeps page visits, with the events recorded during them, in the MMKV store
 * "QYER_ANALYTICS_STORE" under "PAGES" while the backend cannot be reached. The store is then
 * emptied once the server comes back. It also checks that recording before init throws
 * IllegalStateException. Each test starts from no shared instance and ends by stopping
 * BackendStandIn and clearing the backend property.
 */
package com.torbelio.analytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ixletro.http.JoyHttp;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AnalyticsTest {

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void freshAnalytics() throws Exception {
        // the one instance outlives a test: another test of the run may have started it already
        Field shared = Analytics.class.getDeclaredField("sharedInstance_");
        shared.setAccessible(true);
        // The field is static, so the target object passed is null.
        shared.set(null, null);
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    /**
     * Returns the stored page list as a string, or "" when nothing has been stored.
     */
    private static String storedPages(Context context) {
        return MMKV.mmkvWithID("QYER_ANALYTICS_STORE").getString("PAGES", "");
    }

    /**
     * Polls up to 100 times, 50 ms apart, about 5 s in all. It returns true as soon as the store's
     * emptiness, meaning "" or "[]", matches the wanted state, and false on timeout.
     */
    private static boolean waitFor(Context context, boolean empty) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            String pages = storedPages(context);
            if (empty == (pages.isEmpty() || "[]".equals(pages))) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void pagesWithTheirEventsAreStoredUntilTheServerTakesThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starting on port 0 returns an address ending in ":port"; the port is parsed so the
        // server can be restarted on the same address later.
        String backend = BackendStandIn.start(data.getRoot(), 0);
        int port = Integer.parseInt(backend.substring(backend.lastIndexOf(':') + 1));
        // the server is down at first
        BackendStandIn.stop();
        // The backend property is set before init so the HTTP layer is pointed at this address.
        System.setProperty(JoyHttp.BACKEND_PROPERTY, backend);
        Analytics.sharedInstance().init(app, "https://analytics.example/track", "uuid-1", "test");

        // setup() takes the activity through create, start and resume, which opens a page that the
        // event below belongs to.
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        Analytics.sharedInstance().recordEvent("clickBanner", Collections.<String, Object>singletonMap("id", "7"));
        // Pausing ends the page. The 300 ms sleep gives the store write time before it is read,
        // and the stored JSON must name the page as "Activity" and include the event.
        page.pause();
        Thread.sleep(300);
        String pages = storedPages(app);
        assertTrue(pages, pages.contains("\"ctp\":\"Activity\"") && pages.contains("clickBanner"));

        // The server comes back on the same port.
        BackendStandIn.start(data.getRoot(), port);
        // Another resume and pause cycle gives Analytics a fresh chance to send, after which the
        // stored list must empty within the poll limit.
        page.resume().pause();
        assertTrue(waitFor(app, true));
    }

    @Test(expected = IllegalStateException.class)
    public void eventsBeforeInitAreRefused() {
        // A new instance that was never initialized must refuse the event.
        new Analytics().recordEvent("early");
    }
}
