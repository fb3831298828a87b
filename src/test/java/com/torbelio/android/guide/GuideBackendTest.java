/*
 * Loads guide data through JoyHttp against a local backend that serves JSON files from a temporary
 * folder. Each test writes a response file, builds a request from one of the guide services, and
 * launches it with launchRefreshOnly. The await helper subscribes and idles the Robolectric main
 * looper until the request completes or fails, then hands back the emitted values or the JoyError.
 * setUp must start the backend and set BACKEND_PROPERTY before JoyHttp.initialize runs. tearDown
 * stops the backend and clears the property, so the next test starts fresh.
 */
package com.torbelio.android.guide;

import android.app.Application;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.torbelio.android.guide.base.http.GuideRequest;
import com.torbelio.android.guide.bean.detail.JnDetail;
import com.torbelio.android.guide.bean.online.GuideOnlineBean;
import com.torbelio.android.guide.bean.dest.JnInfoJson;
import com.torbelio.android.guide.dest.api.DestGuideService;
import com.torbelio.android.guide.detail.api.GuideDetailHttpService;
import com.torbelio.android.guide.manager.GuidePurchaseManager;
import com.torbelio.android.guide.online.api.GuideOnlineService;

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
import java.util.List;

import backend.BackendStandIn;
import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A destination's guide list, a guide's detail and its online catalogue, as their screens request
 * them, from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuideBackendTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The folder the backend serves; write puts response files under it by request path.
     */
    private File data;

    @Before
    public void setUp() throws Exception {
        data = tmp.newFolder("data");
        // start returns the backend's address, and JoyHttp is pointed at that address through the
        // system property before it is initialized.
        System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(data, 0));
        JoyHttp.initialize(RuntimeEnvironment.getApplication(), false);
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    @Test
    public void destinationGuideListLoads() throws Exception {
        write("guide/list.json", "{\"status\":1,\"info\":\"\",\"data\":[{\"id\":12,\"cnname\":\"东京\",\"enname\":\"Tokyo\","
                + "\"update_time\":1500,\"mobile\":{\"file\":\"https://static.example/guide/tokyo.zip\",\"size\":2048}}]}");

        List<JnInfoJson> list = await(JoyHttp.getLauncher().launchRefreshOnly(
                new DestGuideService().createDestGuideListRequest("city", "50"))).values.get(0);

        assertEquals(1, list.size());
        JnInfoJson guide = list.get(0);
        assertEquals(12, guide.getJnId());
        assertEquals("东京", guide.getNameCn());
        // The answer's update_time of 1500 is expected back as 1500000, the same value scaled by
        // 1000.
        assertEquals(1500000L, guide.getUpdateTime());
        assertEquals("https://static.example/guide/tokyo.zip", guide.getDownloadFileUrl());
        assertEquals(2048L, guide.getDownloadFileLength());
    }

    @Test
    public void guideDetailLoadsAndAMissingGuideIsTheServersError() throws Exception {
        write("app/guide/detail.json", "{\"status\":1,\"info\":\"\",\"data\":{\"id\":12,\"cnname\":\"东京\","
                + "\"info\":\"城市指南\",\"authors\":[{\"id\":\"3\",\"username\":\"Li\"}],"
                + "\"city\":[{\"id\":\"50\",\"cnname\":\"东京\",\"enname\":\"Tokyo\"}]}}");

        JnDetail detail = await(JoyHttp.getLauncher().launchRefreshOnly(
                new GuideDetailHttpService().createRequest("12", "qyer://guide?from=push"))).values.get(0);

        assertEquals(12, detail.getJnId());
        assertEquals("城市指南", detail.getInfo());
        assertEquals("Li", detail.getAuthors().get(0).getUsername());
        assertEquals("Tokyo", detail.getCity().get(0).getEnname());

        // With the detail file removed, the backend has no answer for the path, and the test
        // expects the request to end in a server-defined JoyError instead of values.
        new File(data, "app/guide/detail.json").delete();
        JoyError error = await(JoyHttp.getLauncher().launchRefreshOnly(
                new GuideDetailHttpService().createRequest("13", null))).error;
        assertNotNull(error);
        assertTrue(error.isServerDefinedError());
    }

    @Test
    public void onlineCatalogueLoadsWithASignedRequest() throws Exception {
        write("guide-catalogue:pagedetail,guide-update:updateguide.json", "{\"status\":1,\"info\":\"\",\"data\":{"
                + "\"updateguide\":[{\"id\":12,\"cnname\":\"东京\"}],\"pagedetail\":[{\"id\":5,\"category_name\":\"交通\","
                + "\"pagelist\":[{\"id\":31,\"name\":\"地铁\",\"url\":\"https://guide.example/page/31\"}]}]}}");
        // The access key is set before any request is built, because the QYER-Authorization header
        // is read straight after the request is created.
        QyGuideConfig.setClientAcessKey("key");
        GuideRequest<GuideOnlineBean> request = new GuideOnlineService().createGuideOnlineRequest("12", "");

        String signature = request.getHeaders().get("QYER-Authorization");
        assertFalse(signature.isEmpty());
        // Requests for guides 12 and 13 must carry different signatures, so the header depends on
        // the request's parameters and is not a constant.
        assertNotEquals(signature, new GuideOnlineService().createGuideOnlineRequest("13", "").getHeaders().get("QYER-Authorization"));

        GuideOnlineBean online = await(JoyHttp.getLauncher().launchRefreshOnly(
                new GuideOnlineService().createGuideOnlineRequest("12", ""))).values.get(0);
        assertEquals("东京", online.getUpdateguide().get(0).getNameCn());
        assertEquals("地铁", online.getPagedetail().get(0).getPagelist().get(0).getName());
    }

    @Test
    public void boughtGuidesAndPagesAreKeptForTheirUser() throws Exception {
        write("purchase-orderlist:favorites.json", "{\"status\":1,\"info\":\"\",\"data\":{\"favorites\":{\"list\":["
                + "{\"id\":12,\"cn_name\":\"东京\",\"jn_purchased\":true},"
                + "{\"id\":13,\"cn_name\":\"京都\",\"jn_purchased\":false,\"page\":[{\"page_id\":\"31\"},{\"page_id\":\"32\"}]}]}}}");
        GuidePurchaseManager purchases = GuidePurchaseManager.getInstance(RuntimeEnvironment.getApplication());

        // The purchase list for user 7 is refreshed off the test thread; the loop idles the main
        // looper every 20 ms for up to 10 s until guide 12 reads as bought.
        purchases.refreshPurchaseListFromNetwork("7");
        long end = System.currentTimeMillis() + 10000;
        while (!purchases.isPayedPage("7", "12", null) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        // Guide 12 is bought whole, so any page, such as 99, counts as paid; guide 13 has only
        // pages 31 and 32, so page 33 and the whole guide (a null page) do not.
        assertTrue(purchases.isPayedPage("7", "12", "99"));
        assertTrue(purchases.isPayedPage("7", "13", "32"));
        assertFalse(purchases.isPayedPage("7", "13", "33"));
        assertFalse(purchases.isPayedPage("7", "13", null));
        assertFalse("rows belong to the user who synced them", purchases.isPayedPage("8", "12", null));
    }

    /**
     * Paths are relative to the served folder; missing parent folders are created, and the content
     * is stored as UTF-8, replacing any earlier file.
     */
    private void write(String path, String content) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Collects one request's result: values arrive through onNext, and done is set by either
     * completion or error, so a failing request also ends the wait.
     */
    private static class Outcome<T> {
        final List<T> values = new ArrayList<>();
        volatile JoyError error;
        /**
         * volatile because the callbacks may run on another thread while the test thread polls
         * this flag.
         */
        volatile boolean done;
    }

    private static <T> Outcome<T> await(Observable<T> observable) {
        final Outcome<T> outcome = new Outcome<>();
        observable.subscribe(new Action1<T>() {
            @Override
            public void call(T value) {
                outcome.values.add(value);
            }
        }, new JoyErrorAction() {
            @Override
            public void call(JoyError joyError) {
                outcome.error = joyError;
                outcome.done = true;
            }
        }, new Action0() {
            @Override
            public void call() {
                outcome.done = true;
            }
        });
        // Polls every 20 ms for up to 10 s, idling the main looper each time so that callbacks
        // posted to it run; the assertion below fails the test if no result arrived.
        long end = System.currentTimeMillis() + 10000;
        while (!outcome.done && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so it is not lost; the loop keeps polling until done
                // is set or the deadline passes.
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("no answer in 10 s", outcome.done);
        return outcome;
    }
}
