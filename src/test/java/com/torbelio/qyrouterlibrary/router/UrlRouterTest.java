/*
 * Feeds the app's qyer-url-rule.json asset to the UrlRouter singleton and checks, for sample
 * links, which url type the matching rule carries and what value it captured. match() passes a
 * callback that records the pool's type and the matched value. The second test shows that the
 * router still calls it for a link no rule takes, with type -1, while doMatch returns false.
 */
package com.torbelio.qyrouterlibrary.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.torbelio.qyrouterlibrary.utils.IOUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.content.Context;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UrlRouterTest {

    /**
     * Written by the callback in match() and read by the tests after each call.
     */
    private UrlRouter router;
    private int type;
    private String value;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        router = UrlRouter.getInstance();
        // The rules must be loaded before doMatch; they come from the app's own assets.
        router.loadRule(IOUtil.readTextFromInputStream(context.getAssets().open("qyer-url-rule.json")));
    }

    @After
    public void tearDown() {
        router.releaseInstance();
    }

    private boolean match(String url) {
        // Integer.MIN_VALUE and null mark "callback never ran", so a value left from the previous
        // match can't pass an assertion.
        type = Integer.MIN_VALUE;
        value = null;
        // The callback always answers true, yet doMatch returns false for an unknown link, so the
        // result reports the rule match, not the callback.
        return router.doMatch(url, (pool, option, matchValue) -> {
            type = pool.getUrlType();
            value = matchValue;
            return true;
        });
    }

    @Test
    public void eachKindOfLinkMatchesItsRule() {
        assertFalse(router.isLoadData());
        assertTrue(match("qyer://deal/detail/125167"));
        assertEquals(996, type);
        assertTrue(match("qyerguide://guide/detail"));
        assertEquals(997, type);
        assertTrue(match("https://m.torbelio.com/place/city/42"));
        assertEquals(1, type);
        // The place rule captures only the trailing id.
        assertEquals("42", value);
        assertTrue(match("http://bbs.torbelio.com/thread-123-2.html"));
        assertEquals(9, type);
        // The forum rule captures the whole last segment, suffix included.
        assertEquals("thread-123-2.html", value);
        assertTrue(match("https://m.torbelio.com/zhuanlan/article/77"));
        assertEquals(58, type);
        assertTrue(match("https://www.booking.com/hotel/x.html"));
        assertEquals(2301, type);
    }

    @Test
    public void unknownLinkIsReportedWithTypeMinusOne() {
        // A segment after the id breaks the place rule; a partial match does not count.
        assertFalse(match("https://m.torbelio.com/place/city/42/extra"));
        assertEquals(-1, type);
        assertFalse(match("https://example.org/u/1"));
        assertEquals(-1, type);
        // a listed segment is not taken as a user id
        assertFalse(match("https://m.torbelio.com/u/promocode"));
        assertEquals(-1, type);
    }
}
