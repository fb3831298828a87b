/*
 * Runs QyerUpdateAgent.forceUpdate against a local HTTP server that answers the version-check path
 * with a scripted body, and records every state the agent reports. setUp starts the server on a
 * free port, points HttpTaskClient at it through a system property and fixes the current build at
 * 120; tearDown undoes both. check swaps in the answer, starts the check from a fresh activity and
 * pumps the main looper until a state after the first one arrives. Each assertion therefore
 * compares the full list of reported states.
 */
package com.torbelio.android.lib.update;

import android.app.Activity;

import com.rentalor.context.ExApplication;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.HttpTaskClient;
import com.sun.net.httpserver.HttpServer;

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

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class QyerUpdateAgentTest {

    private HttpServer mServer;
    /**
     * Written by the test thread and read on the server's handler thread, hence volatile; check
     * sets it before every request.
     */
    private volatile String mAnswer;

    @Before
    public void setUp() throws IOException {
        // Port 0 asks the system for any free port, which is read back when the property is set.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/app/check_version", ex -> {
            byte[] out = mAnswer.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        });
        mServer.start();
        System.setProperty(HttpTaskClient.PROPERTY_BACKEND, "http://127.0.0.1:" + mServer.getAddress().getPort());
        // Answered builds are compared against this: 130 counts as newer, while an equal 120 does
        // not.
        UpdateConfig.setBuild("120");
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpTaskClient.PROPERTY_BACKEND);
        mServer.stop(0);
    }

    @Test
    public void onlyAHigherBuildWithALinkIsANewVersion() {
        assertEquals("[3, 0 130]", check("{\"status\":1,\"data\":{\"build\":\"130\",\"link\":\"https://dl.travel.example/a.apk\"}}"));
        // An equal build, an empty link and a non-numeric build all end in state 1 instead of the
        // new-version state.
        assertEquals("[3, 1]", check("{\"status\":1,\"data\":{\"build\":\"120\",\"link\":\"https://dl.travel.example/a.apk\"}}"));
        assertEquals("[3, 1]", check("{\"status\":1,\"data\":{\"build\":\"130\",\"link\":\"\"}}"));
        assertEquals("[3, 1]", check("{\"status\":1,\"data\":{\"build\":\"beta\",\"link\":\"https://dl.travel.example/a.apk\"}}"));
        // A failed status ends after the single state 2, with no leading 3.
        assertEquals("[2]", check("{\"status\":0,\"info\":\"busy\"}"));
    }

    private String check(String answer) {
        mAnswer = answer;
        final List<String> states = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QyerUpdateAgent.forceUpdate(activity, HttpTaskParams.newGet("https://open.travel.example/app/check_version"),
                new QyerUpdateAgent.QyerUpdateListener() {
                    @Override
                    public boolean onReciveState(int state, UpdateInfor update) {
                        // Only the new-version state carries a build, appended after a space, as
                        // in "0 130"; every other state is recorded as a bare number.
                        states.add(state == QyerUpdateAgent.STATE_HAVE_NEW_VERSION ? state + " " + update.getBuild() : "" + state);
                        return true;
                    }
                });
        long end = System.currentTimeMillis() + 10000;
        // Keeps pumping while nothing has arrived or the last entry is the bare 3 that comes
        // before the outcome, and gives up after ten seconds; the sleep leaves time for the
        // request, which runs on another thread.
        while ((states.isEmpty() || states.get(states.size() - 1).equals("3")) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        return states.toString();
    }
}
