package com.torbelio.android.jinnang.activity.bbs.ask;

import android.webkit.WebView;

import com.torbelio.android.jinnang.activity.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A question's page: the title that its share sends is read from the page once it has loaded. */
@RunWith(RobolectricTestRunner.class)
public class AskDetailActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void aLoadedPagesTitleIsReadFromItsMarkup() throws Exception {
        AskDetailActivity ask = Screens.open(a -> AskDetailActivity.startActivity(a, "https://m.torbelio.com/wenda/detail-1.html"));
        WebView page = (WebView) ask.getWebWidget().getWebView().getView();
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://m.torbelio.com/wenda/detail-1.html");

        // A WebView hands the page's html over as a JSON string.
        shadowOf(page).getLastEvaluatedJavascriptCallback()
                .onReceiveValue("\"\\u003Chtml>\\u003Chead>\\u003Ctitle>京都住哪里\\u003C/title>\\u003C/head>\\u003C/html>\"");
        Field title = AskDetailActivity.class.getDeclaredField("mAskTitle");
        title.setAccessible(true);
        assertEquals("京都住哪里", title.get(ask));
    }
}
