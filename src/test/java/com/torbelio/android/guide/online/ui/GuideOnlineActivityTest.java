/*
 * Opens GuideOnlineActivity for guide 12 with a catalogue answer that has update entries but no
 * pagedetail list, then waits until the screen shows its guide-missing toast.
 */
package com.torbelio.android.guide.online.ui;

import com.torbelio.android.jinnang.activity.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A guide's online catalogue, as its screen opens it from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GuideOnlineActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void aGuideWithoutCataloguePagesSaysItIsMissing() throws Exception {
        // The file goes into the rule's data folder, under the catalogue request's path name as it
        // stands.
        Screens.write(standIn.data, "guide-catalogue:pagedetail,guide-update:updateguide.json",
                "{\"updateguide\":[{\"id\":12,\"cnname\":\"东京\"}]}");

        Screens.open(a -> GuideOnlineActivity.startActivity(a, "12"));

        Screens.await("the screen says the guide is missing", () -> ShadowToast.showedToast("锦囊不存在"));
    }
}
