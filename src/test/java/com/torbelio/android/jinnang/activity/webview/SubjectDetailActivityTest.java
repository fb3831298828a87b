/*
 * Opens SubjectDetailActivity on a web page address and taps the more view in its title bar. It
 * then checks that the JoyShare panel held by its UI delegate is showing and offers a 刷新 entry.
 */
package com.torbelio.android.jinnang.activity.webview;

import com.ixletro.share.JoyShare;
import com.torbelio.android.jinnang.activity.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A web page's 更多 opens its share and refresh panel. */
@RunWith(RobolectricTestRunner.class)
public class SubjectDetailActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void moreOpensThePagesSharePanel() throws Exception {
        SubjectDetailActivity page = Screens.open(a -> SubjectDetailActivity.startActivity(a, "https://m.torbelio.com/zt/summer.html"));

        Screens.tap(page.getTitleMoreView());

        // The panel is taken from the activity's UI delegate rather than found through
        // ShadowDialog.
        JoyShare panel = page.getUIDelegate().getJoyShare();
        assertTrue(panel.isShowing());
        assertNotNull(Screens.textView(panel.getWindow().getDecorView(), "刷新"));
    }
}
