/*
 * Opens web view screens and checks which URL they load and which title they show. setUp publishes
 * a local backend's address under JoyHttp.BACKEND_PROPERTY, and tearDown removes it. The first
 * test shows that a page URL keeps its path and query but is loaded from that backend. The second
 * test runs under QaApplication and initializes SDKManager before it opens the browser screen.
 */
package com.ixletro.webview.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.ixletro.http.JoyHttp;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.activity.webview.WebBrowserActivity;
import com.torbelio.android.jinnang.manager.lib.SDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseWebViewActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String mBackend;

    @Before
    public void setUp() throws Exception {
        mBackend = BackendStandIn.start(tmp.newFolder("data"), 0);
        System.setProperty(JoyHttp.BACKEND_PROPERTY, mBackend);
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    @Test
    public void theScreenOpensItsUrlOnTheBackendWithTheGivenTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemedWebActivity.class);
        // Only the host part changes: the loaded URL is the backend address followed by
        // /page/intro.html?id=3.
        intent.putExtra(BaseWebViewActivity.KEY_URL, "https://m.travel.example/page/intro.html?id=3");
        intent.putExtra(BaseWebViewActivity.KEY_TITLE, "Intro");
        ThemedWebActivity activity = Robolectric.buildActivity(ThemedWebActivity.class, intent).setup().get();

        WebView webView = (WebView) activity.getPresenter().getWebView();
        assertEquals(mBackend + "/page/intro.html?id=3", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // KEY_TITLE fills the title bar.
        assertEquals("Intro", activity.getTitleTextView().getText().toString());

        // A page title does not replace the title the screen was opened with.
        activity.onReceivedTitle(webView, "Page");
        // onReceivedTitle is called on the activity directly, and the title stays the one taken
        // from the intent.
        assertEquals("Intro", activity.getTitleText());
    }

    @Test
    @Config(application = QaApplication.class)
    public void aPageOpenedWithoutATitleShowsItsOwnTitleAndTheMoreButton() throws Exception {
        SDKManager.init();
        // Screens.open runs the given start call and returns the screen it opened; no title is
        // passed here.
        BaseWebX5Activity page = Screens.open(a -> WebBrowserActivity.startActivity(a, "https://m.travel.example/page/intro.html"));

        // the page hands its title to the web view's chrome client
        com.tencent.smtt.sdk.WebView webView = (com.tencent.smtt.sdk.WebView) page.getPresenter().getWebView();
        webView.getWebChromeClient().onReceivedTitle(webView, "西湖游记");
        assertEquals("西湖游记", page.getTitleText());
        // isShown also requires every ancestor to be visible, so this confirms the more button is
        // actually on screen.
        assertTrue(page.getTitleMoreView().isShown());
    }

    public static class ThemedWebActivity extends BaseWebViewActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so the views built there use it.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }
}
