/*
 * Runs the together editor against a local HttpServer that stands in for the backend. The server
 * keeps each request's URL-decoded body by path and answers every request with status 1 and id 77.
 * publish builds a Together with fixed start, end and contact and a Kunming location tag, then
 * starts the editor through BiuRouterUtil.startForOnlineEdit and, when recreated is set, rebuilds
 * it. It taps next, runs the test's own step, taps publish, and waits both for the update request
 * and for UgcPostTask to have no upload running. The tests then search the returned body for the
 * JSON pieces they expect.
 */
package com.torbelio.android.jinnang.activity.editmedia.together;

import android.app.Activity;
import android.widget.EditText;

import com.ixletro.http.JoyHttp;
import com.sun.net.httpserver.HttpServer;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.activity.editmedia.base.BiuRouterUtil;
import com.torbelio.android.jinnang.bean.post.TagInfo;
import com.torbelio.android.jinnang.bean.post.UgcImageInfo;
import com.torbelio.android.jinnang.bean.post.UgcVideoInfo;
import com.torbelio.android.jinnang.bean.together.Together;
import com.torbelio.android.jinnang.manager.lib.SDKManager;
import com.torbelio.android.jinnang.manager.post.UgcPostTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import static com.torbelio.android.jinnang.activity.Screens.await;
import static com.torbelio.android.jinnang.activity.Screens.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing a published together and publishing it again: what the post sends to the server. */
@RunWith(RobolectricTestRunner.class)
public class BiuTogetherEditActivityTest {

    private HttpServer server;
    /** The decoded body of each request, by path. */
    private final Map<String, String> sent = new ConcurrentHashMap<>();
    /** Whether the editor is made again (as on a rotation) before the test goes on. */
    private boolean recreated;

    @Before
    public void setUp() throws Exception {
        // the server keeps what each request sends and answers every one as done
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One handler serves every path; it runs on the server's threads, which is why sent is
        // concurrent, and a later request to the same path replaces the body kept before.
        server.createContext("/", exchange -> {
            // Decoding turns the form body into plain text, so pieces like togetherinfo={...} can
            // be matched literally.
            sent.put(exchange.getRequestURI().getPath(), URLDecoder.decode(read(exchange.getRequestBody()), "UTF-8"));
            byte[] answer = "{\"status\":1,\"info\":\"\",\"data\":{\"id\":\"77\"}}".getBytes(StandardCharsets.UTF_8);
            // The answer's length is sent ahead, so the client reads exactly that many bytes.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // Port 0 above let the system choose a free port; the real one is read back here.
        System.setProperty(JoyHttp.BACKEND_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        SDKManager.init();
        Screens.signIn();
    }

    @After
    public void tearDown() {
        // Stops at once, without waiting for exchanges still open.
        server.stop(0);
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    @Test
    public void aTogetherWithAPictureSendsItsDatesContactAndThePicturesSize() throws Exception {
        UgcImageInfo image = new UgcImageInfo();
        image.setUrl("https://pic.example/1.jpg");
        image.setWidth(800);
        image.setHeight(600);
        // A mutable ArrayList, since publish takes an ArrayList.
        String post = publish(new ArrayList<>(Collections.singletonList(image)), null);

        // Pins both the key order (contact, end_time, start_time) and the values set in publish;
        // the picture's sizes are sent as strings.
        assertTrue(post, post.contains("togetherinfo={\"contact\":\"wechat g2tester\",\"end_time\":1797523200,\"start_time\":1797350400}"));
        assertTrue(post, post.contains("{\"height\":\"600\",\"url\":\"https://pic.example/1.jpg\",\"width\":\"800\"}"));
    }

    @Test
    public void aTogetherWithAVideoSendsTheVideosCoverAndSize() throws Exception {
        UgcVideoInfo video = new UgcVideoInfo();
        video.setUrl("https://video.example/77.mp4");
        video.setCover("https://pic.example/77.jpg");
        video.setWidth(1280);
        video.setHeight(720);
        String post = publish(null, video);

        // The video's cover, url and sizes are checked one by one, so the order of keys does not
        // matter here.
        assertTrue(post, post.contains("\"cover\":\"https://pic.example/77.jpg\""));
        assertTrue(post, post.contains("\"height\":\"720\"") && post.contains("\"url\":\"https://video.example/77.mp4\"")
                && post.contains("\"width\":\"1280\""));
    }

    @Test
    public void theContactTypedIsSentAfterGoingBackToTheFirstStepAndForthAgain() throws Exception {
        String post = publish(null, null, editor -> {
            ((EditText) editor.findViewById(R.id.etTogetherContact)).setText("qq 10086");
            tap(editor.findViewById(R.id.ivTogetherBack));
            tap(editor.findViewById(R.id.tvTogetherNext));
        });

        assertTrue(post, post.contains("togetherinfo={\"contact\":\"qq 10086\""));
    }

    @Test
    public void aRecreatedEditorSendsItsDestinationOnce() throws Exception {
        // Read by publish, which then rebuilds the editor before tapping next.
        recreated = true;
        String post = publish(null, null);

        // contains proves at least one Kunming; the first and last indexes being equal proves
        // there is exactly one.
        assertTrue(post, post.contains("Kunming") && post.indexOf("Kunming") == post.lastIndexOf("Kunming"));
    }

    private String publish(ArrayList<UgcImageInfo> images, UgcVideoInfo video) throws Exception {
        return publish(images, video, editor -> { });
    }

    /**
     * Opens the editor as a post's 编辑 does, goes on to the second step, does what the test does there, publishes,
     * and gives what was sent.
     */
    private String publish(ArrayList<UgcImageInfo> images, UgcVideoInfo video, Consumer<Activity> onSecondStep) throws Exception {
        Together together = new Together();
        together.setStart_time(1797350400L);
        together.setEnd_time(1797523200L);
        together.setContact("wechat g2tester");
        TagInfo dest = new TagInfo();
        dest.setId("11");
        dest.setName("Kunming");
        dest.setType(TagInfo.TYPE_LOCATION);
        // A bare host activity exists only to start the editor; the shadow application records the
        // intent it sends.
        BiuRouterUtil.startForOnlineEdit(Robolectric.buildActivity(Activity.class).setup().get(), "77", "Hiking in Yunnan", together,
                images, video, Collections.singletonList(dest));
        ActivityController<BiuTogetherEditActivity> controller = Robolectric.buildActivity(BiuTogetherEditActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // recreate tears the editor down and builds it again; get returns the new instance.
        Activity editor = (recreated ? controller.recreate() : controller).get();
        tap(editor.findViewById(R.id.tvTogetherNext));
        onSecondStep.accept(editor);
        tap(editor.findViewById(R.id.tvTogetherPublish));
        // The update request comes first, then the task's end, so no upload is still running when
        // the next test begins.
        await("the update sent", () -> sent.containsKey("/qyer/fugc/post/update"));
        await("the post task done", () -> !UgcPostTask.hasUploadTaskRunning());
        return sent.get("/qyer/fugc/post/update");
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads 4096 bytes at a time until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
