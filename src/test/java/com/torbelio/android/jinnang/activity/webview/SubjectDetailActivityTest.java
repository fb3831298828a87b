package com.torbelio.android.jinnang.activity.webview;

import com.ixletro.http.JoyHttp;
import com.ixletro.share.JoyShare;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.manager.lib.SDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A web page's 更多 opens its share and refresh panel. */
@RunWith(RobolectricTestRunner.class)
public class SubjectDetailActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(tmp.newFolder("data"), 0));
        SDKManager.init();
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    @Test
    public void moreOpensThePagesSharePanel() throws Exception {
        SubjectDetailActivity page = Screens.open(a -> SubjectDetailActivity.startActivity(a, "https://m.torbelio.com/zt/summer.html"));

        Screens.tap(page.getTitleMoreView());

        JoyShare panel = page.getUIDelegate().getJoyShare();
        assertTrue(panel.isShowing());
        assertNotNull(Screens.textView(panel.getWindow().getDecorView(), "刷新"));
    }
}
