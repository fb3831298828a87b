package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixletro.http.JoyHttp;
import com.sun.net.httpserver.HttpServer;
import com.torbelio.android.jinnang.manager.lib.SDKManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** While a forum's first article list loads (a backend that answers the forum but not yet its list), the list's loading view shows. */
@RunWith(RobolectricTestRunner.class)
public class BbsForumLoadingTest {

    private HttpServer server;
    /**
     * Every request except forum_info waits on this until tearDown counts it down.
     */
    private final CountDownLatch done = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free loopback port, which is read back below to set the
        // property.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Uses a pool rather than a single thread, so a held list request does not block the
        // forum_info answer.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("/qyer/bbs/forum_info")) {
                byte[] body = ("{\"status\":1,\"info\":\"\",\"data\":{\"id\":5,\"name\":\"日本\","
                        + "\"types\":[{\"id\":1,\"name\":\"游记\"},{\"id\":2,\"name\":\"攻略\"}]}}").getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            } else {
                // Blocks this request's thread until tearDown, then closes the exchange without
                // sending a response.
                try {
                    done.await();
                } catch (InterruptedException ignored) {
                }
                exchange.close();
            }
        });
        server.start();
        System.setProperty(JoyHttp.BACKEND_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        SDKManager.init();
    }

    @After
    public void tearDown() {
        // Released first, so the held handlers return before stop(0) closes the server.
        done.countDown();
        server.stop(0);
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    @Test
    public void theForumsArticleListShowsItsLoadingViewWhileItLoads() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BbsForumActivity.startAcitvityWithCommunity(from, "5");
        Intent intent = shadowOf(from).getNextStartedActivity();
        BbsForumActivity screen = Robolectric.buildActivity(BbsForumActivity.class, intent).setup().visible().get();

        boolean loading = false;
        long end = System.currentTimeMillis() + 10000;
        // Ends as soon as loading is true, or after 10 s. Each pass idles the looper so the
        // forum's answer reaches the screen.
        while (!loading && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof BBSArticleListFragment && f.getView() instanceof ViewGroup) {
                    ViewGroup frame = (ViewGroup) f.getView();
                    for (int i = 0; i < frame.getChildCount(); i++) {
                        // Looks only at the direct children of each article list's root view; |=
                        // keeps loading true once a matching child has been seen.
                        loading |= Integer.valueOf(1011).equals(frame.getChildAt(i).getTag());
                    }
                }
            }
            Thread.sleep(20);
        }
        assertTrue("the forum's article list showed no loading view in 10 s", loading);
    }
}
