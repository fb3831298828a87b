/*
 * Runs HttpTask against an in-process HttpServer on a free loopback port. The backend system
 * property points the client at that server, so requests for a remote host reach it with only
 * their path and query. Each test drives a task through Recorder, a listener that notes every
 * callback. run() pumps the Robolectric main looper until a final callback arrives. The tests
 * cover GET query and POST body encoding, the failure codes for server errors, parse errors and
 * unreachable hosts, cache-only reads chosen by cache key, and aborting a running request before
 * reusing the task.
 */
package com.rentalor.http.task;

import com.rentalor.context.ExApplication;
import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.http.task.listener.HttpTaskStringListener;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.Header;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class HttpTaskTest {

    private HttpServer mServer;
    private String mBackend;
    /**
     * Written on the server thread and read on the test thread, hence volatile; it holds the
     * method, URI and body of the latest request, joined by spaces.
     */
    private volatile String mLastRequest;
    /**
     * Counts every request the server handles; the count also goes into each answer, so "answer 2"
     * means the second request.
     */
    private final AtomicInteger mRequests = new AtomicInteger();

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system choose a free port; a backlog of 0 means the default.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                mRequests.incrementAndGet();
                String body = read(ex.getRequestBody());
                mLastRequest = ex.getRequestMethod() + " " + ex.getRequestURI() + " " + body;
                // The /slow path holds its answer for half a second, so the abort test can cancel
                // a request while it is still running.
                if (ex.getRequestURI().getPath().equals("/slow")) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    }
                }
                // /fail answers 500 to drive the server-failure path; every other path answers
                // 200.
                int status = ex.getRequestURI().getPath().equals("/fail") ? 500 : 200;
                byte[] out = ("answer " + mRequests.get()).getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(status, out.length);
                OutputStream os = ex.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        mServer.start();
        mBackend = "http://127.0.0.1:" + mServer.getAddress().getPort();
        // Set after start so the real port is known; tearDown clears it so it cannot carry over
        // into other tests.
        System.setProperty(HttpTaskClient.PROPERTY_BACKEND, mBackend);
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpTaskClient.PROPERTY_BACKEND);
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        mServer.stop(0);
    }

    @Test
    public void getAndPostReachTheLocalBackend() {
        HttpTaskParams get = HttpTaskParams.newGet("https://open.travel.example/poi/list");
        // The expected request line shows that a null value is sent as an empty value, and that
        // the non-ASCII character and the space are percent-encoded as UTF-8, the space as %20.
        get.addParam("city", "\u4e2d 1");
        get.addParam("page", null);
        Recorder r = run(new HttpTask(get), new Recorder(), false);
        assertEquals("answer 1", r.result);
        // The trailing space is the separator before the empty GET body.
        assertEquals("GET /poi/list?city=%E4%B8%AD%201&page= ", mLastRequest);

        HttpTaskParams post = HttpTaskParams.newPost("https://open.travel.example/user/login");
        post.addParam("name", "a&b");
        post.addParam("pwd", "1");
        r = run(new HttpTask(post), new Recorder(), false);
        assertEquals("answer 2", r.result);
        // The & inside a value is encoded as %26, so it does not split the form body into extra
        // fields.
        assertEquals("POST /user/login name=a%26b&pwd=1", mLastRequest);
        assertTrue(r.headers > 0);
    }

    @Test
    public void failuresAreReportedWithTheirCode() {
        Recorder r = run(new HttpTask(HttpTaskParams.newGet("https://open.travel.example/fail")), new Recorder(), false);
        assertEquals(HttpTask.FAILED_SERVER, r.failed);
        assertNull(r.result);

        Recorder broken = new Recorder();
        broken.throwOnParse = true;
        r = run(new HttpTask(HttpTaskParams.newGet("https://open.travel.example/ok")), broken, false);
        assertEquals(HttpTask.FAILED_RESPONSE, r.failed);

        // Nothing listens on loopback port 1, so the connection fails and the task reports a
        // network failure; tearDown clears the property afterwards.
        System.setProperty(HttpTaskClient.PROPERTY_BACKEND, "http://127.0.0.1:1");
        r = run(new HttpTask(HttpTaskParams.newGet("https://open.travel.example/ok")), new Recorder(), false);
        assertEquals(HttpTask.FAILED_NETWORK, r.failed);
    }

    @Test
    public void cacheOnlyAnswersFromWhatTheListenerKept() {
        HttpTaskParams params = HttpTaskParams.newGet("https://open.travel.example/deal/index");
        params.addParam("kw", "a");
        params.setCacheKey("deal_index");
        Recorder r = run(new HttpTask(params), new Recorder(), true);
        // With nothing cached, a cache-only run fails without contacting the server, as the
        // request count of 0 proves.
        assertEquals(HttpTask.FAILED_NO_CACHE, r.failed);
        assertEquals(0, mRequests.get());

        Recorder keep = new Recorder();
        keep.saveCache = true;
        // This run makes request 1, and because onTaskSaveCache returns true its answer is kept
        // under deal_index.
        run(new HttpTask(params), keep, false);
        // Another query under the same cache key reads the kept answer without a request.
        HttpTaskParams other = HttpTaskParams.newGet("https://open.travel.example/deal/index");
        other.addParam("kw", "b");
        other.setCacheKey("deal_index");
        // The cache key, not the query, picks the entry: kw=b gets the answer stored for kw=a, and
        // the request count stays at 1.
        r = run(new HttpTask(other), new Recorder(), true);
        assertEquals("answer 1", r.result);
        assertEquals(1, mRequests.get());
    }

    @Test
    public void anAbortedRunReportsNothingToTheNextRun() throws Exception {
        final List<String> calls = new java.util.ArrayList<>();
        Recorder recorder = new Recorder() {
            @Override
            public void onTaskSuccess(String data) {
                calls.add("success " + data);
                super.onTaskSuccess(data);
            }

            @Override
            public void onTaskFailed(int failedCode) {
                calls.add("failed " + failedCode);
            }

            @Override
            public void onTaskAbort() {
                calls.add("abort");
            }
        };
        HttpTask task = new HttpTask(HttpTaskParams.newGet("https://open.travel.example/slow"));
        task.setListener(recorder);
        // The loop below waits until the server has seen the slow request, so the abort lands on a
        // request that is still in flight.
        task.execute();
        long end = System.currentTimeMillis() + 10000;
        while (mRequests.get() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        // The search is typed on: the running request is aborted and the task runs again.
        task.abort();
        // The same task gets new params and runs again, and the first run's late answer must never
        // reach the listener of the new run.
        task.setHttpTaskParams(HttpTaskParams.newGet("https://open.travel.example/ok"));
        task.execute();
        while (!recorder.done && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        // Waits past the moment the slow answer from the first run would arrive, then idles the
        // looper once more so any stray callback would show up in calls.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        // One abort for the first run, then success with the answer to request 2, the second
        // request the server saw.
        assertEquals(java.util.Arrays.asList("abort", "success answer 2"), calls);
    }

    /**
     * Sets the listener and cache mode before execute, and onTaskPre must already have fired when
     * execute returns. It then alternates idling the main looper with 5 ms sleeps, for up to ten
     * seconds.
     */
    private Recorder run(HttpTask task, Recorder recorder, boolean cacheOnly) {
        task.setListener(recorder);
        task.setCacheOnly(cacheOnly);
        task.execute();
        assertTrue(recorder.pre);
        long end = System.currentTimeMillis() + 10000;
        while (!recorder.done && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer", recorder.done);
        return recorder;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) != -1) {
            bos.write(buf, 0, n);
        }
        return new String(bos.toByteArray(), StandardCharsets.UTF_8);
    }

    private static class Recorder implements HttpTaskStringListener<String> {
        boolean pre;
        /**
         * Volatile because the test thread polls it in its wait loops.
         */
        volatile boolean done;
        String result;
        int failed;
        int headers;
        boolean throwOnParse;
        boolean saveCache;

        @Override
        public void onTaskPre() {
            pre = true;
        }

        @Override
        public void onTaskResponseHeader(List<Header> list) {
            headers = list.size();
        }

        /**
         * Returning the raw text makes it the success result, while throwing makes the task report
         * FAILED_RESPONSE.
         */
        @Override
        public String onTaskResponse(String remoteData) throws Exception {
            if (throwOnParse) {
                throw new IllegalStateException("bad answer");
            }
            return remoteData;
        }

        @Override
        public boolean onTaskSaveCache(String data) {
            return saveCache;
        }

        @Override
        public void onTaskSuccess(String data) {
            result = data;
            done = true;
        }

        @Override
        public void onTaskFailed(int failedCode) {
            failed = failedCode;
            done = true;
        }

        @Override
        public void onTaskAbort() {
            done = true;
        }
    }
}
