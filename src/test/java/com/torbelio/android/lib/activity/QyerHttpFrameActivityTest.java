/*
 * Runs QyerHttpFrameActivity's request flow end to end against a local JDK HttpServer. setUp
 * registers fixed JSON bodies on three paths and points HttpTaskClient at the server through a
 * system property. CityActivity builds its GET from path and logs each show callback into states,
 * so a test can read the order in which the base class moves between loading, content, empty and
 * failed. load waits until two states are logged or 10 s pass, and the failure case also installs
 * the static QyerJsonListener handler that tearDown clears.
 */
package com.torbelio.android.lib.activity;

import com.rentalor.context.ExApplication;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.HttpTaskClient;
import com.sun.net.httpserver.HttpServer;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class QyerHttpFrameActivityTest {

    private HttpServer mServer;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port, read back through getAddress below; backlog 0
        // means the system default.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer("/city/ok", "{\"status\":1,\"info\":\"\",\"data\":{\"name\":\"Kyoto\"}}");
        answer("/city/empty", "{\"status\":1,\"info\":\"\",\"data\":{\"name\":\"\"}}");
        answer("/city/forbidden", "{\"status\":2469999,\"info\":\"bind phone\"}");
        // All contexts are registered before start, so every path answers from the first request
        // on.
        mServer.start();
        System.setProperty(HttpTaskClient.PROPERTY_BACKEND, "http://127.0.0.1:" + mServer.getAddress().getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpTaskClient.PROPERTY_BACKEND);
        // The failed-code handler is static, so resetting it keeps the failure test's recorder
        // from outliving that test.
        QyerJsonListener.setOnFailedCodeListener(null);
        mServer.stop(0);
    }

    @Test
    public void frameRequestLeadsFromLoadingToContent() {
        CityActivity activity = load("/city/ok");
        assertEquals("Kyoto", activity.shown.name);
        assertEquals("[loading, content]", activity.states.toString());
    }

    @Test
    public void dataThatInvalidateContentRefusesShowsTheEmptyTip() {
        // An empty name makes invalidateContent return false, which the base class turns into the
        // empty tip instead of content.
        CityActivity activity = load("/city/empty");
        assertEquals("[loading, empty]", activity.states.toString());
    }

    @Test
    public void serverFailureShowsItsStatusAndReachesTheSharedHandler() {
        final List<String> handled = new ArrayList<>();
        QyerJsonListener.setOnFailedCodeListener(new QyerJsonListener.OnFailedCodeListener() {
            @Override
            public void onFailedCode(int statusCode, String msg) {
                handled.add(statusCode + " " + msg);
            }
        });
        // Status 2469999 is not 1, so the frame reports a failure with that status and info, and
        // the shared handler receives the same pair.
        CityActivity activity = load("/city/forbidden");
        assertNull(activity.shown);
        assertEquals("[loading, failed 2469999 bind phone]", activity.states.toString());
        assertEquals("[2469999 bind phone]", handled.toString());
    }

    /**
     * executeFrameRefresh must report that it started a request. Two logged states mean loading
     * plus one outcome; on timeout or interrupt the method returns anyway, and the caller's
     * assertions on states then fail.
     */
    private CityActivity load(String path) {
        CityActivity activity = Robolectric.buildActivity(CityActivity.class).setup().get();
        activity.path = path;
        assertTrue(activity.executeFrameRefresh());
        long end = System.currentTimeMillis() + 10000;
        while (activity.states.size() < 2 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        return activity;
    }

    /**
     * Every request on the path gets status 200 and the fixed body. The bytes are counted first so
     * the length header matches exactly.
     */
    private void answer(String path, final String body) {
        mServer.createContext(path, ex -> {
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        });
    }

    /**
     * Type the base class parses the response's data object into; only name is read.
     */
    public static class City {
        public String name;
    }

    public static class CityActivity extends QyerHttpFrameActivity<City> {

        /**
         * Set by load after setup and before the refresh, because the request is built from it
         * only when executeFrameRefresh runs.
         */
        String path;
        /**
         * Holds the parsed City only when invalidateContent accepted it; it stays null for empty
         * and failed results.
         */
        City shown;
        final List<String> states = new ArrayList<>();

        @Override
        protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
            // The local server only sees this request if the backend property redirects it there;
            // the path picks which body comes back.
            return new HttpFrameParams(HttpTaskParams.newGet("https://open.travel.example" + path), City.class);
        }

        @Override
        protected boolean invalidateContent(City result) {
            if (result.name.isEmpty()) {
                return false;
            }
            shown = result;
            return true;
        }

        @Override
        protected void showLoading() {
            states.add("loading");
        }

        /**
         * The hide callbacks stay empty, so states lists only what was shown, each once.
         */
        @Override
        protected void hideLoading() {
        }

        @Override
        protected void showContent() {
            states.add("content");
        }

        @Override
        protected void hideContent() {
        }

        @Override
        protected void showEmptyTip() {
            states.add("empty");
        }

        @Override
        protected void hideEmptyTip() {
        }

        @Override
        protected void showFailed(int failedCode, String msg) {
            states.add("failed " + failedCode + " " + msg);
        }

        /**
         * showErrorTip is not logged, so a run that ended there would leave load waiting until its
         * timeout.
         */
        @Override
        protected void showErrorTip() {
        }

        @Override
        protected void hideErrorTip() {
        }
    }
}
