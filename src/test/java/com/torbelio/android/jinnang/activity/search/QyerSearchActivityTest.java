package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.content.Intent;

import com.ixletro.http.JoyHttp;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.manager.lib.SDKManager;
import com.torbelio.android.lib.view.tablayout.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A query in the global search shows its result tabs, one for each kind of result. */
@RunWith(RobolectricTestRunner.class)
public class QyerSearchActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File data;

    @Before
    public void setUp() throws Exception {
        data = tmp.newFolder("data");
        System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(data, 0));
        SDKManager.init();
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    @Test
    public void aQueryShowsTheResultTabsAndTheResultsOfTheWordAsTyped() throws Exception {
        // answered only when the word arrives as typed, once the query is decoded
        Screens.write(data, "app/api/fetch/fugc[keyword]=西湖.json", "{\"fugc\":{\"entry\":["
                + "{\"id\":\"1\",\"title\":\"西湖的早晨\"},{\"id\":\"2\",\"title\":\"西湖夜游\"}]}}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        QyerSearchActivity.startActivityAndRefresh(caller, "西湖");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        QyerSearchActivity search = Robolectric.buildActivity(QyerSearchActivity.class, intent).setup().visible().get();

        TabLayout tabs = null;
        long end = System.currentTimeMillis() + 10000;
        while ((tabs == null || tabs.getTabCount() == 0) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            tabs = search.searchTabFragment == null ? null : search.searchTabFragment.getTabLayout();
            Thread.sleep(20);
        }
        assertTrue("the query showed no result tabs in 10 s", tabs != null && tabs.getTabCount() > 0);
        assertEquals(6, tabs.getTabCount());
        Screens.await("the results of 西湖", () -> Screens.texts(search.getWindow().getDecorView()).contains("西湖的早晨"));
    }
}
