/*
 * Signs in and reaches the account screen the way a user would, through settings, then signs out
 * through the confirm dialog. The logout answer is written under standIn.data. setUp writes the
 * bind info that the account screen loads. openAccountScreen idles for a fixed second so the rows
 * exist before the sign-out row is looked up, and confirmLogout taps that row and then the
 * dialog's confirm button. One test expects the user signed out, the logout broadcast sent and the
 * screen finishing. The other stops BackendStandIn so the call fails, then expects a toast, an
 * open screen and an unchanged login.
 */
package com.torbelio.android.jinnang.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.activity.setting.SettingActivity;
import com.torbelio.android.jinnang.manager.user.UserManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import backend.BackendStandIn;

/** Signing out from the account screen (reached from settings) by a tap on the row's words: the confirm dialog, the server's logout, then the local state. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountLogoutTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Screens.signIn();
        // Guards the precondition, because the logout tests prove nothing unless the user starts
        // signed in.
        assertTrue(QaApplication.getUserManager().isLogin());
        // Phone is bound and email is not; the account rows appear only once this list has loaded.
        Screens.write(standIn.data, "qyer/user/bind_info.json", "[{\"type\":\"phone\",\"is_bind\":\"1\",\"url\":\"\"},"
                + "{\"type\":\"email\",\"is_bind\":\"0\",\"url\":\"\"}]");
    }

    /** Settings, then a tap on the account row's name, as a user reaches the account screen. */
    private UserAccountActivity openAccountScreen() throws Exception {
        // Screens.open is given the activity's own starter, so the settings screen opens through
        // the app's path.
        SettingActivity setting = Screens.open(SettingActivity::startActivity);
        Screens.tap(Screens.textView(setting.getWindow().getDecorView(), app.getString(R.string.user_bind)));
        // openNext builds the activity that the tap started; the cast fails if the row opened any
        // other screen.
        UserAccountActivity activity = (UserAccountActivity) Screens.openNext();
        // lets its bindings load first; the rows show once they have
        long end = System.currentTimeMillis() + 1000;
        // No single view marks the end of the load, so a fixed 1 s of idling is used instead of a
        // polled condition.
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return activity;
    }

    /** A tap on the words of the sign-out row, then the dialog's confirm button. */
    private void confirmLogout(UserAccountActivity activity) {
        Screens.tap(Screens.textView(activity.getWindow().getDecorView(), app.getString(R.string.logout)));
        // The tap on the row must show this dialog at once; the assertion fails if none is
        // showing.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.tvConfirm).performClick();
    }

    @Test
    public void aConfirmedLogoutSignsTheUserOutAnnouncesItAndClosesTheScreen() throws Exception {
        // Only this test writes a logout answer; status 1 is the success case.
        write("tripapp/passport/logout.json", "{\"status\":1,\"info\":\"\",\"data\":{}}");

        UserAccountActivity activity = openAccountScreen();
        confirmLogout(activity);

        // The test waits for finishing first; the sign-out state and the broadcast are checked
        // only after the screen has reacted.
        await(activity::isFinishing);
        assertFalse(QaApplication.getUserManager().isLogin());
        boolean announced = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            announced |= UserManager.INTENT_ACTION_USER_LOGIN_OUT.equals(sent.getAction());
        }
        assertTrue(announced);
    }

    @Test
    public void aLogoutThatCannotReachTheServerKeepsTheUserSignedIn() throws Exception {
        UserAccountActivity activity = openAccountScreen();
        // The backend is stopped after the bindings have loaded, so only the logout call fails.
        BackendStandIn.stop();
        // Clears toasts from earlier steps, so the count below reflects only what the failed
        // logout shows.
        ShadowToast.reset();
        confirmLogout(activity);

        await(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(activity.isFinishing());
        assertTrue(QaApplication.getUserManager().isLogin());
        // The token must still be "tok-1", which shows the failed call cleared nothing locally.
        assertEquals("tok-1", QaApplication.getUserManager().getUserToken());
    }

    private void write(String path, String body) throws Exception {
        File file = new File(standIn.data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("not reached in 10 s", condition.call());
    }
}
