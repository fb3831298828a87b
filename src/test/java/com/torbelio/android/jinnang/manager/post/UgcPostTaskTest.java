package com.torbelio.android.jinnang.manager.post;

import com.ixletro.http.JoyHttp;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbelio.android.jinnang.event.PostNoteEvent;
import com.torbelio.android.jinnang.manager.lib.SDKManager;
import com.torbelio.camera.framework.base.MediaModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import backend.BackendStandIn;

import static org.junit.Assert.assertTrue;

/** Publishing a photo note as the post screen does: its photo goes up to the upload host, then the post is added. */
@RunWith(RobolectricTestRunner.class)
public class UgcPostTaskTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File data;
    private final List<PostNoteEvent.PostNoteStatus> statuses = new ArrayList<>();

    public class Listener {
        @Subscribe
        public void onPost(PostNoteEvent event) {
            statuses.add(event.getStatus());
        }
    }

    private final Listener listener = new Listener();

    @Before
    public void setUp() throws Exception {
        data = tmp.newFolder("data");
        System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(data, 0));
        SDKManager.init();
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
        BackendStandIn.stop();
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    @Test
    public void aPhotoNoteIsUploadedAndPublished() throws Exception {
        String policy = Base64.getUrlEncoder().encodeToString("{\"scope\":\"ugc\",\"deadline\":4102444800}".getBytes(StandardCharsets.UTF_8));
        write("qyer/fugc/post/token.json", "{\"status\":1,\"info\":\"\",\"data\":{\"key\":[\"k1\"],\"token\":\"ak:sign:" + policy + "\"}}");
        write(".json", "{\"data\":{\"url\":\"https://pic.example/k1.jpg\",\"fsize\":\"3\"}}");
        write("qyer/fugc/post/add_new.json", "{\"status\":1,\"info\":\"\",\"data\":{\"id\":\"90\"}}");
        File photo = tmp.newFile("p.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        MediaModel note = new MediaModel();
        note.setMeidaType(MediaModel.MEIDA_TYPE.IMAGES);
        note.setmNote("a note");
        note.setImages(Collections.singletonList(media));

        new UgcPostTask().uploadMedia(note);

        long end = System.currentTimeMillis() + 10000;
        while (!statuses.contains(PostNoteEvent.PostNoteStatus.SUCCESS) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(String.valueOf(statuses), statuses.contains(PostNoteEvent.PostNoteStatus.SUCCESS));
    }

    private void write(String path, String body) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }
}
