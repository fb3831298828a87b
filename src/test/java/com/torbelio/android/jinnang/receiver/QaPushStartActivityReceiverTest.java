/*
 * Sends the push broadcast built by MainActivityIntentHelper.getIntentByPush and follows the
 * screens it starts. The receiver starts PushHelperActivity with the url, and that activity routes
 * the link to the user profile. Each test runs BackendStandIn on an empty temporary folder with
 * JoyHttp pointed at it through a system property, so any request made on the way reaches that
 * server.
 */
package com.torbelio.android.jinnang.receiver;

import android.app.Application;
import android.content.Intent;

import com.ixletro.http.JoyHttp;
import com.torbelio.android.jinnang.activity.main.MainActivityIntentHelper;
import com.torbelio.android.jinnang.activity.main.PushHelperActivity;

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

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A push (the broadcast that an offline push or a tapped notification sends) opens the screen of its link. */
@RunWith(RobolectricTestRunner.class)
public class QaPushStartActivityReceiverTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The folder stays empty, so no answers are prepared; the test checks only which screens
        // start.
        System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(tmp.newFolder("data"), 0));
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    @Test
    public void aPushOpensThePushHelperWhichOpensTheLinksScreen() {
        String url = "https://m.torbelio.com/u/9";
        // The title and message id travel along but are not checked; only the url is.
        app.sendBroadcast(MainActivityIntentHelper.getIntentByPush(url, "新消息", "m-1"));
        // Idling the main looper delivers the broadcast to the receiver before the started
        // activity is read.
        ShadowLooper.idleMainLooper();
        Intent helper = shadowOf(app).getNextStartedActivity();
        assertEquals(PushHelperActivity.class.getName(), helper.getComponent().getClassName());
        assertEquals(url, helper.getStringExtra(PushHelperActivity.EXTRA_STRING_INTENT_MSG_URL));

        // Setting up the helper runs its creation, which starts the link's screen with no wait
        // needed before reading it.
        Robolectric.buildActivity(PushHelperActivity.class, helper).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.torbelio.android.jinnang.activity.user.UserProfileActivity", next.getComponent().getClassName());
        // The id is the profile link's last path segment, 9.
        assertEquals("9", next.getStringExtra("id"));
    }
}
