/*
 * Exercises renaming the signed-in user against JSON answers that are written under standIn.data
 * before the screen that requests them is built. The main test loads the profile and opens
 * EditActivity for a result. It then submits a new name and checks the result intent and the
 * profile-change broadcast. Last, it checks that feeding the result back updates the profile
 * screen. The other tests check that an emptied name leaves the edit screen open, and that the
 * name row does nothing before the profile has loaded. await idles the main looper and re-checks a
 * condition, because the screens change after a click returns rather than during it.
 */
package com.torbelio.android.jinnang.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.bean.user.UserProfile;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** The signed-in user renames themself: the profile screen, the edit screen, the server, and back. */
@RunWith(RobolectricTestRunner.class)
public class EditUserNameTest {

    /**
     * The rule provides the data folder that write fills; each test writes only the answers its
     * own screens request.
     */
    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Screens.signIn();
    }

    @Test
    public void aNewNameIsSentAndShownOnTheProfileScreen() throws Exception {
        // Both answers must exist before setup: the profile answer fills the screen with "amy",
        // and the edit answer replies with the new name "bob".
        write("qyer/user/profile.json", "{\"status\":1,\"info\":\"\",\"data\":{\"user_id\":\"42\",\"username\":\"amy\"}}");
        write("qyer/user/edit.json", "{\"status\":1,\"info\":\"\",\"data\":{\"user_id\":\"42\",\"username\":\"bob\"}}");
        ActivityController<EditeUserInforActivity> profileScreen = Robolectric.buildActivity(EditeUserInforActivity.class).setup();
        EditeUserInforActivity profile = profileScreen.get();
        TextView name = profile.findViewById(R.id.tv_name);
        // The name is filled only after the profile answer is handled, so the test waits for "amy"
        // rather than reading it at once.
        await(() -> "amy".equals(name.getText().toString()));

        profile.findViewById(R.id.ll_name).performClick();
        // The row starts EditActivity for a result; the same intent is used below both to build
        // the edit screen and to hand its result back to the profile.
        ShadowActivity.IntentForResult toEdit = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(EditActivity.class.getName(), toEdit.intent.getComponent().getClassName());
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, toEdit.intent).setup().get();
        EditText field = edit.findViewById(R.id.et_content);
        // The field is seeded with the current name carried in the intent, which shows the row
        // passed it on.
        assertEquals("amy", field.getText().toString());
        field.setText("bob");
        edit.findViewById(R.id.tv_confirm).performClick();

        // Finishing marks that the edit answer was handled, so the result and the broadcast are
        // read only after it.
        await(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        Intent result = shadowOf(edit).getResultIntent();
        assertEquals("bob", ((UserProfile) result.getParcelableExtra("user_profile")).getUsername());
        boolean announced = false;
        // Scans every broadcast sent so far, because others may have been sent too; any match sets
        // announced.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            announced |= "android.intent.qa.action.user.profilechange".equals(sent.getAction());
        }
        assertTrue(announced);

        // receiveResult delivers the edit screen's result to the profile in the way
        // onActivityResult would, and that is what changes the name row.
        shadowOf(profile).receiveResult(toEdit.intent, Activity.RESULT_OK, result);
        assertEquals("bob", name.getText().toString());
    }

    @Test
    public void anEmptiedNameIsNotSent() throws Exception {
        write("qyer/user/edit.json", "{\"status\":1,\"info\":\"\",\"data\":{\"user_id\":\"42\",\"username\":\"\"}}");
        // Builds the edit intent directly, using the extras data, name, Key and maxContent with
        // the values the test needs, so no profile screen is involved.
        Intent intent = new Intent(app, EditActivity.class).putExtra("data", "amy").putExtra("name", "name")
                .putExtra("Key", "username").putExtra("maxContent", 16);
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_content)).setText("");
        edit.findViewById(R.id.tv_confirm).performClick();

        // No state change marks the outcome, so the test idles the looper for a fixed 1.5 s; an
        // answer handled in that time would have finished the screen.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertFalse(edit.isFinishing());
    }

    @Test
    public void theNameRowOpensNothingBeforeTheProfileHasLoaded() throws Exception {
        EditeUserInforActivity profile = Robolectric.buildActivity(EditeUserInforActivity.class).setup().get();
        profile.findViewById(R.id.ll_name).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife take clicks again
        // Null means the click started nothing, because no profile answer was written and the name
        // was never loaded.
        assertNull(shadowOf(profile).getNextStartedActivityForResult());
    }

    /**
     * Creates missing parent folders so that nested paths such as "qyer/user/edit.json" can be
     * written.
     */
    private void write(String path, String body) throws Exception {
        File file = new File(standIn.data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Checks every 20 ms for up to 10 s, idling the main looper first so that posted work runs. On
     * timeout it asserts the condition once more, which fails with "not reached in 10 s".
     */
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
