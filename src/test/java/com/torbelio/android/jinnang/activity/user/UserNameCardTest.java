/*
 * Opens the signed-in user's own profile page from a written profile answer, taps 名片, builds the
 * screen that tap starts, and inspects the share sheet dialog it shows. For every row in the
 * sheet's RecyclerView, the test requires an icon that is laid out and has a drawable, and a
 * visible, non-empty name.
 */
package com.torbelio.android.jinnang.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixletro.http.JoyHttp;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.open;
import static com.torbelio.android.jinnang.activity.Screens.openNext;
import static com.torbelio.android.jinnang.activity.Screens.tap;
import static com.torbelio.android.jinnang.activity.Screens.texts;
import static com.torbelio.android.jinnang.activity.Screens.textView;
import static com.torbelio.android.jinnang.activity.Screens.write;
import static org.junit.Assert.assertTrue;

/** The signed-in user's own page: 名片 opens the name card with its share sheet. */
@RunWith(RobolectricTestRunner.class)
public class UserNameCardTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Before
    public void setUp() throws Exception {
        Screens.signIn();
    }

    @After
    public void tearDown() {
        // Clears the JoyHttp launcher's cache, so a later test that asks for the same profile
        // cannot be given this test's answer instead of its own file.
        JoyHttp.getLauncher().getCache().clear();
    }

    @Test
    public void nameCardOpensItsShareSheetWithEachTargetsIconAndName() throws Exception {
        // Besides the name "amy", the answer carries fan, follow and country counts.
        write(standIn.data, "qyer/user/profile.json", "{\"user_id\":\"42\",\"username\":\"amy\",\"fans\":\"3\",\"follow\":\"5\",\"countries\":\"2\"}");
        Activity profile = open(host -> UserProfileActivity.startActivity(host, "42"));
        // The page is usable only once the name shows, so the tap below waits on it.
        await("the profile loaded", () -> texts(profile.getWindow().getDecorView()).contains("amy"));

        tap(textView(profile.getWindow().getDecorView(), "名片"));
        // The new screen is built but not kept; the sheet is reached through ShadowDialog instead.
        openNext();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("no share sheet", sheet != null && sheet.isShowing());
        View root = sheet.getWindow().getDecorView();
        // Waits for a target's name to show, because the rows fill in after the sheet appears.
        await("the targets' names", () -> texts(root).contains("微信好友"));
        RecyclerView targets = findRecyclerView(root);
        // Requires more than one row, so the loop checks several targets.
        assertTrue(targets.getChildCount() > 1);
        for (int i = 0; i < targets.getChildCount(); i++) {
            ImageView icon = targets.getChildAt(i).findViewById(R.id.ivIcon);
            TextView name = targets.getChildAt(i).findViewById(R.id.tvName);
            // A width and height above zero mean the icon was laid out, not merely given a
            // drawable.
            assertTrue("target " + i + " has no icon", icon.getDrawable() != null && icon.getWidth() > 0 && icon.getHeight() > 0);
            assertTrue("target " + i + " has no name", name.getText().length() > 0 && name.isShown());
        }
    }

    /**
     * Searches depth-first in child order. It returns the view itself if it is a RecyclerView,
     * otherwise the first one found among its descendants, or null if the tree holds none.
     */
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findRecyclerView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
