/*
 * Signs in, serves function_switchs.json with a together.bg array of two backgrounds, and opens
 * MainActivity with the together/new link. The test waits until getCommonPrefs holds the together
 * config, then takes the next screen Screens.openNext gives as the editor. It taps the
 * change-background button and finds the picker as a child fragment, tagged BiuTogetherBgFragment,
 * of the fragment in flTogetherContainer. The picker must list exactly the two served backgrounds.
 */
package com.torbelio.android.jinnang.activity.main;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The main screen fetches the app's function switches, and the together editor's background picker lists the served backgrounds. */
@RunWith(RobolectricTestRunner.class)
public class MainActivitySwitchesTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void theTogetherEditorsBackgroundPickerListsTheServedBackgrounds() throws Exception {
        Screens.signIn();
        // Both backgrounds have selectable "1", so nothing in the answer itself lowers the count
        // below two.
        Screens.write(standIn.data, "app/function_switchs.json", "{\"share_wx\":true,\"together\":{\"bg\":["
                + "{\"id\":\"1\",\"thumb\":\"http://img.example/bg1.jpg\",\"cover\":\"http://img.example/bg1.jpg\",\"text_color\":\"#ffffff\",\"selectable\":\"1\"},"
                + "{\"id\":\"2\",\"thumb\":\"http://img.example/bg2.jpg\",\"cover\":\"http://img.example/bg2.jpg\",\"text_color\":\"#ffffff\",\"selectable\":\"1\"}]}}");
        Screens.open(a -> MainActivity.startActivity(a, Uri.parse("qyer://together/new"), Intent.ACTION_VIEW));
        // The editor is taken only after the switches are saved, so its picker reads the config
        // the backend served.
        Screens.await("the switches are saved", () -> QaApplication.getCommonPrefs().getBiuTogetherConfig() != null);

        FragmentActivity editor = (FragmentActivity) Screens.openNext();
        Screens.tap(editor.findViewById(R.id.changeBgButton));
        Fragment voice = editor.getSupportFragmentManager().findFragmentById(R.id.flTogetherContainer);
        // The picker is added after the tap, so the test waits for the tag before reading its
        // view.
        Screens.await("the picker opens", () -> voice.getChildFragmentManager().findFragmentByTag("BiuTogetherBgFragment") != null);
        // The picker fragment's root view is cast straight to RecyclerView.
        RecyclerView picker = (RecyclerView) voice.getChildFragmentManager().findFragmentByTag("BiuTogetherBgFragment").getView();
        assertEquals(2, picker.getAdapter().getItemCount());
    }
}
