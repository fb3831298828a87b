/*
 * A JUnit rule that gives each test its own BackendStandIn over a temporary data folder and points
 * the HTTP layer at it. before() creates the folder, writes the default initguid answer, starts
 * the server, sets JoyHttp's backend property, initializes JoyHttp and releases any
 * QyerUserManager instance. after() undoes these steps. answer and fail write JSON reply files
 * named after the request path, and settle and await pump the main looper so that replies arriving
 * on other threads can be delivered.
 */
package com.torbelio.android.auth;

import com.ixletro.http.JoyHttp;
import com.torbelio.android.auth.manager.QyerUserManager;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import backend.BackendStandIn;

/**
 * Starts the backend stand-in over a temporary data folder and points the HTTP layer at it.
 */
public class AuthBackendRule extends ExternalResource {

    private final TemporaryFolder tmp = new TemporaryFolder();
    private File data;

    @Override
    protected void before() throws Throwable {
        tmp.create();
        data = tmp.newFolder("data");
        // Written before the server starts, so every test gets a guid answer without setting one
        // up.
        answer("tripapp/passportnew/initguid", "{\"guid\":\"g-1\"}");
        // Port 0 lets the server choose a free port, and the returned address is placed in the
        // property before JoyHttp.initialize runs.
        System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(data, 0));
        JoyHttp.initialize(RuntimeEnvironment.getApplication(), false);
        // Releasing the user manager here and in after() keeps a login from one test out of the
        // next.
        QyerUserManager.releaseInstance();
    }

    @Override
    protected void after() {
        BackendStandIn.stop();
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
        QyerUserManager.releaseInstance();
        tmp.delete();
    }

    /** The path answers status 1 with this data. */
    public void answer(String path, String dataJson) throws Exception {
        // For example, answer(p, "{\"guid\":\"g-1\"}") writes
        // {"status":1,"info":"","data":{"guid":"g-1"}}.
        write(path, "{\"status\":1,\"info\":\"\",\"data\":" + dataJson + "}");
    }

    /** The path answers the error envelope with this status and message. */
    public void fail(String path, int status, String info) throws Exception {
        // For example, fail(p, 0, "msg") writes {"status":0,"info":"msg","data":null}; info is
        // inserted as given.
        write(path, "{\"status\":" + status + ",\"info\":\"" + info + "\",\"data\":null}");
    }

    private void write(String path, String body) throws Exception {
        // A path such as "tripapp/passportnew/smscommit" becomes
        // data/tripapp/passportnew/smscommit.json, and mkdirs creates any missing folders along
        // the way.
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper for a while, so that a request that was sent could answer. */
    public static void settle() throws Exception {
        // 15 rounds of idling plus 20 ms sleeps come to about 300 ms.
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Up to 200 rounds of 20 ms, about 4 s. The condition is checked after each idle pass, and
        // the test fails with AssertionError if it never holds.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }
}
