/*
 * Feeds links to the app's url router and, for each match, hands pool, option and value to
 * ActivityUrlUtil2.startActivityByHttpUrl. Each check then reads the started activity and one of
 * its extras. follow reports separately whether the router matched and whether ActivityUrlUtil2
 * opened something, because the two can differ. The router comes from QaApplication, which the
 * first test confirms is the running Application.
 */
package com.torbelio.android.jinnang.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torbelio.android.jinnang.QaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A link as the app follows it: the url router (rules from assets) matches it, ActivityUrlUtil2 opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityUrlUtil2Test {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every start goes through this activity, while the started intents are read from the
     * application's shadow.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Reset before every link. It can end up true even when doMatch returns false, as the web-page
     * fallback shows.
     */
    private boolean opened;

    private boolean follow(String url) {
        opened = false;
        return QaApplication.getUrlRouter().doMatch(url,
                (pool, option, value) -> opened = ActivityUrlUtil2.startActivityByHttpUrl(host, pool, option, value));
    }

    /**
     * Checks, in order, that the router matched, that a screen opened, and that the next started
     * intent names the screen and carries the value under the key. The url serves as the failure
     * message.
     */
    private void assertOpens(String url, String screen, String key, String value) {
        assertTrue(url, follow(url));
        assertTrue(url, opened);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(url, screen, next.getComponent().getClassName());
        assertEquals(url, value, next.getStringExtra(key));
    }

    @Test
    public void eachKindOfLinkOpensItsScreen() {
        assertTrue(app instanceof QaApplication);
        String order = "com.torbelio.android.order.activity.OrderTypeFilterActivity";
        // The app's own scheme and the web deal link lead to the same order filter screen with the
        // same id.
        assertOpens("qyer://deal/detail/125167", order, "id", "125167");
        assertOpens("https://z.torbelio.com/deal/125167", order, "id", "125167");
        assertOpens("https://m.torbelio.com/place/city/42",
                "com.torbelio.android.jinnang.activity.main.dest.MainDestRvActivity", "data01", "42");
        assertOpens("https://m.torbelio.com/u/9", "com.torbelio.android.jinnang.activity.user.UserProfileActivity", "id", "9");
        // A forum thread link is rewritten before opening: the host gains m., the path gains a
        // bbs/ prefix and a track_app_version query is added.
        assertOpens("http://bbs.torbelio.com/thread-123-2.html", "com.torbelio.android.jinnang.activity.bbs.ArticleDetailActivity",
                "url", "http://m.torbelio.com/bbs/thread-123-2.html?track_app_version=9.53.11");
        String article = "https://m.torbelio.com/zhuanlan/article/77";
        assertOpens(article, "com.torbelio.android.jinnang.activity.zhuanlan.ZlArticleDetailActivity", "KEY_URL", article);
        // the booking page opens in the app's browser (its starters route back through ActivityUrlUtil2)
        String booking = "https://www.booking.com/hotel/x.html";
        assertOpens(booking, "com.torbelio.android.jinnang.activity.deal.BookingHotelActivity", "KEY_URL", booking);
    }

    @Test
    public void unmatchedLinkIsReportedAndOpensAsWebPageOrNotAtAll() {
        String page = "https://example.org/page";
        // No rule matches, so doMatch reports false, yet the callback still runs and opens the
        // page in SubjectDetailActivity with the url under KEY_URL.
        assertFalse(follow(page));
        assertTrue(opened);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.torbelio.android.jinnang.activity.webview.SubjectDetailActivity", next.getComponent().getClassName());
        assertEquals(page, next.getStringExtra("KEY_URL"));

        // An unknown scheme gets neither a rule nor the web-page fallback, so no activity starts.
        assertFalse(follow("foo://bar/x"));
        assertFalse(opened);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
