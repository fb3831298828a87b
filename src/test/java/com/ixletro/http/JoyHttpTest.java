package com.ixletro.http;

import android.app.Application;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.jinnang.bean.dest.PoiPhotos;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.BackendStandIn;
import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JoyHttpTest {

    private static final String PICS_URL = "https://open.travel.example/poi/get_pic_list";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File data;

    @Before
    public void setUp() throws Exception {
        // Every test starts with two files: a valid picture list and a truncated one for the parse
        // error.
        data = tmp.newFolder("data");
        write("poi/get_pic_list.json", pics("2"));
        write("poi/broken.json", "{\"status\":1,\"data\":{");
        // The value that start returns becomes the backend setting read by toBackendUrl; it is set
        // before initialize.
        System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(data, 0));
        JoyHttp.initialize(RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
        // Clearing the setting makes toBackendUrl leave URLs unchanged for anything run
        // afterwards.
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    @Test
    public void launchedRequestReachesTheBackendAndComesBackParsed() {
        // This POST to /poi/get_pic_list is answered from poi/get_pic_list.json, whose total is 2.
        QyerRequest<PoiPhotos> request = QyerReqFactory.newPost(PICS_URL, PoiPhotos.class,
                Collections.singletonMap("poi_id", "12"));
        Outcome<PoiPhotos> outcome = await(JoyHttp.getLauncher().launchRefreshOnly(request));

        assertEquals("2", outcome.values.get(0).getTotal_number());
        assertEquals("Li", outcome.values.get(0).getPhoto_list().get(0).getAuthor_name());
        // A refresh-only launch ends with its single network answer marked final.
        assertTrue(request.isFinalResponse());
    }

    @Test
    public void failuresReachTheErrorPathAsJoyError() {
        JoyError envelope = await(JoyHttp.getLauncher().launchRefreshOnly(
                QyerReqFactory.newGet("https://open.travel.example/poi/none", PoiPhotos.class))).error;
        assertTrue(envelope.isServerDefinedError());
        assertEquals(0, envelope.getStatusCode());
        assertEquals("no data for /poi/none", envelope.getMessage());

        // broken.json stops mid-object, so parsing fails with TYPE_PARSE rather than a server
        // error.
        JoyError badJson = await(JoyHttp.getLauncher().launchRefreshOnly(
                QyerReqFactory.newGet("https://open.travel.example/poi/broken", PoiPhotos.class))).error;
        assertEquals(JoyError.TYPE_PARSE, badJson.getType());
        assertFalse(badJson.isServerDefinedError());

        BackendStandIn.stop();
        JoyError noServer = await(JoyHttp.getLauncher().launchRefreshOnly(
                QyerReqFactory.newGet(PICS_URL, PoiPhotos.class))).error;
        assertEquals(JoyError.TYPE_NETWORK, noServer.getType());
        assertFalse(noServer.isHttpError());
    }

    @Test
    public void cacheAndRefreshGivesTheStoredResponseFirstThenTheNetwork() throws Exception {
        // Caches the total-2 answer, then rewrites the file so that the network now gives 3.
        await(JoyHttp.getLauncher().launchRefreshAndCache(QyerReqFactory.<PoiPhotos>newGet(PICS_URL, PoiPhotos.class)));
        write("poi/get_pic_list.json", pics("3"));

        QyerRequest<PoiPhotos> request = QyerReqFactory.newGet(PICS_URL, PoiPhotos.class);
        // Cache and refresh emits twice: the stored 2 first, then the fresh 3.
        Outcome<PoiPhotos> outcome = await(JoyHttp.getLauncher().launchCacheAndRefresh(request));

        assertEquals(2, outcome.values.size());
        assertEquals("2", outcome.values.get(0).getTotal_number());
        assertEquals("3", outcome.values.get(1).getTotal_number());
        assertTrue(request.hasCache());
        assertTrue(request.isFinalResponse());
    }

    @Test
    public void abortedRequestDeliversNothing() {
        QyerRequest<PoiPhotos> request = QyerReqFactory.newGet(PICS_URL, PoiPhotos.class);
        // Outcome subscribes without waiting, so the launch is still in flight when it is aborted
        // by its tag.
        Outcome<PoiPhotos> outcome = new Outcome<>(JoyHttp.getLauncher().launchRefreshOnly(request, "pics"));
        assertTrue(JoyHttp.isRequestLaunched("pics"));

        JoyHttp.abort("pics");
        assertFalse(JoyHttp.isRequestLaunched("pics"));
        // Pumps the main looper for about 400 ms, 20 rounds of 20 ms, giving a late answer time to
        // arrive. No value, error or completion may come.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        assertTrue(outcome.values.isEmpty());
        assertFalse(outcome.done);
    }

    @Test
    public void aPathsFolderAnswersByTheQuery() throws Exception {
        // For /app/api/fetch, a folder of that name holds one file per query, named key=value. The
        // plain fetch.json answers queries that have no matching file.
        write("app/api/fetch/apis=deal.json", pics("4"));
        write("app/api/fetch/page=2.json", pics("5"));
        write("app/api/fetch.json", pics("6"));
        String fetch = "https://open.travel.example/app/api/fetch";

        // The params map becomes the query apis=deal and picks total 4.
        assertEquals("4", await(JoyHttp.getLauncher().launchRefreshOnly(QyerReqFactory.<PoiPhotos>newGet(fetch,
                PoiPhotos.class, Collections.singletonMap("apis", "deal")))).values.get(0).getTotal_number());
        assertEquals("5", await(JoyHttp.getLauncher().launchRefreshOnly(QyerReqFactory.<PoiPhotos>newGet(fetch + "?page=2",
                PoiPhotos.class))).values.get(0).getTotal_number());
        // page=3 has no file of its own, so fetch.json answers with 6.
        assertEquals("6", await(JoyHttp.getLauncher().launchRefreshOnly(QyerReqFactory.<PoiPhotos>newGet(fetch + "?page=3",
                PoiPhotos.class))).values.get(0).getTotal_number());
    }

    @Test
    public void doubleSlashAfterTheHostReachesThePath() {
        // The double slash still resolves to poi/get_pic_list.json, with total 2.
        assertEquals("2", await(JoyHttp.getLauncher().launchRefreshOnly(QyerReqFactory.<PoiPhotos>newGet(
                "https://open.travel.example//poi/get_pic_list", PoiPhotos.class))).values.get(0).getTotal_number());
    }

    @Test
    public void backendSettingReplacesSchemeAndHostOnly() {
        System.setProperty(JoyHttp.BACKEND_PROPERTY, "http://127.0.0.1:9/");
        // Scheme, host and port come from the setting, while the path and raw query stay as given,
        // with %2F left undecoded. The setting's trailing slash does not double the slash before
        // a.
        assertEquals("http://127.0.0.1:9/a/b?c=1&d=%2F", JoyHttp.toBackendUrl("https://open.x.example:8080/a/b?c=1&d=%2F"));
        // A URL with no path gains a / before its query.
        assertEquals("http://127.0.0.1:9/?x=1", JoyHttp.toBackendUrl("https://h.example?x=1"));
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
        // With no setting present, URLs pass through unchanged.
        assertEquals("https://h.example/a", JoyHttp.toBackendUrl("https://h.example/a"));
    }

    private static String pics(String total) {
        // Builds a status-1 envelope whose data holds the given total_number as a string plus one
        // photo. The tests tell answers apart by that total.
        return "{\"status\":1,\"info\":\"\",\"data\":{\"total_number\":\"" + total
                + "\",\"photo_list\":[{\"id\":7,\"author_name\":\"Li\"}]}}";
    }

    private void write(String path, String content) throws Exception {
        File file = new File(data, path);
        // Creates parent folders so that nested paths such as app/api/fetch/ can be written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /** What a launch gave the caller's success and error paths (the error through JoyErrorAction). */
    private static class Outcome<T> {
        /**
         * Values are added in emission order, so the cache test reads index 0 as the cached answer
         * and index 1 as the network one.
         */
        final List<T> values = new ArrayList<>();
        /**
         * Volatile because the callbacks may run on a thread other than the polling loop in await.
         */
        volatile JoyError error;
        /**
         * Set by completion or by an error, never by a value.
         */
        volatile boolean done;

        Outcome(Observable<T> observable) {
            observable.subscribe(new Action1<T>() {
                @Override
                public void call(T value) {
                    values.add(value);
                }
            }, new JoyErrorAction() {
                @Override
                public void call(JoyError joyError) {
                    error = joyError;
                    done = true;
                }
            }, new Action0() {
                @Override
                public void call() {
                    done = true;
                }
            });
        }
    }

    /**
     * Subscribes, then polls for up to 10 s, idling the main looper each round so that callbacks
     * posted to it run. It fails if neither completion nor an error arrived.
     */
    private static <T> Outcome<T> await(Observable<T> observable) {
        Outcome<T> outcome = new Outcome<>(observable);
        long end = System.currentTimeMillis() + 10000;
        while (!outcome.done && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        assertTrue("no answer in 10 s", outcome.done);
        return outcome;
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of throwing, so the calling loop goes on.
            Thread.currentThread().interrupt();
        }
    }
}
