/*
 * Exercises PostNoteActivity against JSON answers written under the StandIn rule's data folder,
 * and follows the outcome through the PostNoteEvent statuses the Listener collects from the
 * default EventBus. openEdit opens the editor on a posted video as an edit, and publishANewPhoto
 * opens it with a picked photo and publishes. The local await polls the main looper until a
 * condition holds. Other checks read the draft table through DraftDaoManager and the picture strip
 * after a selector result delivered by the test.
 */
package com.torbelio.android.jinnang.activity.post;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.bean.draft.DraftDb;
import com.torbelio.android.jinnang.bean.post.UgcVideoInfo;
import com.torbelio.android.jinnang.event.PostNoteEvent;
import com.torbelio.android.jinnang.manager.draft.DraftDaoManager;
import com.torbelio.android.jinnang.manager.post.UgcPostTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Writing a note on the post screen, on a posted video: publishing the edit to the backend stand-in, and keeping a
 * draft; the photos chosen in the picture selector shown in the editor's strip.
 */
@RunWith(RobolectricTestRunner.class)
public class PostNoteActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    /**
     * Statuses in the order the events arrive. Tests compare the first with START and the last
     * with SUCCESS or FAILED.
     */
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
        // Registered for each test and unregistered after it, so one test's listener never
        // collects another test's events.
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
    }

    /** A posted video as the post's page hands it to the editor. */
    static class PostedVideo extends UgcVideoInfo {
        /**
         * Fills the video fields the editor reads: url, cover and a 1280 by 720 size.
         */
        PostedVideo() {
            url = "https://video.example/77.mp4";
            cover = "https://pic.example/77.jpg";
            width = 1280;
            height = 720;
        }
    }

    private PostNoteActivity openEdit(String postId, String text) {
        // The editor's start helper needs a starting activity. The intent it starts is captured
        // and then used to build PostNoteActivity itself.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PostNoteActivity.startActivityOnlineVideoForEdit(from, postId, text, null, new PostedVideo());
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(PostNoteActivity.class, intent).setup().get();
    }

    @Test
    public void publishingAnEditedTextSendsTheUpdate() throws Exception {
        write("qyer/fugc/post/update.json", "{\"status\":1,\"info\":\"\",\"data\":{\"id\":\"77\"}}");
        PostNoteActivity screen = openEdit("77", "old words");
        EditText text = screen.findViewById(R.id.editText);
        // The edit opens with the post's old text in the editor.
        assertEquals("old words", text.getText().toString());

        text.setText("new words ");
        screen.findViewById(R.id.tvPublish).performClick();

        // The screen finishes at once on publish, before the upload ends. The SUCCESS event comes
        // later, after START.
        assertTrue(screen.isFinishing());
        await(() -> statuses.contains(PostNoteEvent.PostNoteStatus.SUCCESS));
        assertEquals(PostNoteEvent.PostNoteStatus.START, statuses.get(0));
        // No upload task may be left running once the update has succeeded.
        assertFalse(UgcPostTask.hasUploadTaskRunning());
    }

    @Test
    public void publishingANewPhotoNoteUploadsThePhotoAndSendsThePost() throws Exception {
        publishANewPhoto("1", "{\"status\":1,\"info\":\"\",\"data\":{\"id\":\"90\"}}");

        await(() -> statuses.size() > 1);
        // Exactly two events, START then SUCCESS, for an accepted new post.
        assertEquals(Arrays.asList(PostNoteEvent.PostNoteStatus.START, PostNoteEvent.PostNoteStatus.SUCCESS), statuses);
    }

    @Test
    public void aRefusedNewPostEndsAsFailed() throws Exception {
        // status 0 from add_new marks the new post as refused.
        publishANewPhoto("3", "{\"status\":0,\"info\":\"busy\",\"data\":null}");

        await(() -> statuses.size() > 1);
        assertEquals(Arrays.asList(PostNoteEvent.PostNoteStatus.START, PostNoteEvent.PostNoteStatus.FAILED), statuses);
        assertFalse(UgcPostTask.hasUploadTaskRunning());
    }

    /** Opens the editor with photo n.jpg picked and publishes it; the server answers the new post with postAnswer. */
    private void publishANewPhoto(String n, String postAnswer) throws Exception {
        // The token's last part is the URL-safe Base64 of a JSON policy holding a scope and a
        // deadline.
        String policy = Base64.getUrlEncoder().encodeToString(
                "{\"scope\":\"posts\",\"deadline\":4102444800}".getBytes(StandardCharsets.UTF_8));
        write("qyer/fugc/post/token.json", "{\"status\":1,\"info\":\"\",\"data\":{\"key\":[\"p/" + n + ".jpg\"],"
                + "\"token\":\"ak:c2lnbg==:" + policy + "\"}}");
        // A file named .json at the data root answers with the same key p/n.jpg that the token
        // answer grants, plus hash Fh followed by n.
        write(".json", "{\"key\":\"p/" + n + ".jpg\",\"hash\":\"Fh" + n + "\"}");
        write("qyer/fugc/post/add_new.json", postAnswer);
        // A five-byte photo named n.jpg in the temporary folder is enough for the picker entry.
        File photo = tmp.newFile(n + ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo.getPath(), 0, PictureMimeType.ofImage(), "image/jpeg", 100, 100));
        // The pick is handed in under previewSelectList, the same extra the selector result
        // carries in the last test.
        Intent intent = new Intent(RuntimeEnvironment.application, PostNoteActivity.class)
                .putExtra("previewSelectList", picked);
        Robolectric.buildActivity(PostNoteActivity.class, intent).setup().get().findViewById(R.id.tvPublish).performClick();
    }

    @Test
    public void savingADraftKeepsTheNoteForTheUser() throws Exception {
        PostNoteActivity screen = openEdit("78", "");
        ((EditText) screen.findViewById(R.id.editText)).setText(" a draft ");
        // Saving with " a draft " in the editor must store "a draft", trimmed at both ends, as the
        // single draft of the current user.
        screen.findViewById(R.id.tvSaveDraft).performClick();

        // Saving finishes the screen, and only then are the drafts read.
        await(screen::isFinishing);
        DraftDaoManager drafts = DraftDaoManager.getInstance(screen);
        List<DraftDb> rows = drafts.getAllDraft(QaApplication.getUserManager().getUserId());
        assertEquals(1, rows.size());
        assertEquals("a draft", drafts.getNoteContentFromDraftDb(rows.get(0)).getmNote());
    }

    @Test
    public void theEditorShowsThePhotoChosenInTheSelector() throws Exception {
        // Storage permissions are granted first so the editor starts the picture selector for a
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PostNoteActivity screen = Screens.open(PostNoteActivity::startPostCapa);
        ShadowLooper.idleMainLooper();
        Intent selector = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = tmp.newFile("2.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(new LocalMedia(photo.getPath(), 0, PictureMimeType.ofImage(), "image/jpeg", 100, 100));

        // The selector's result is delivered by the test with one picked photo, under the same
        // previewSelectList extra.
        shadowOf(screen).receiveResult(selector, Activity.RESULT_OK, new Intent().putExtra("previewSelectList", picked));
        ShadowLooper.idleMainLooper();

        RecyclerView strip = screen.findViewById(R.id.rvPics);
        // Position 1 of the strip holds the chosen photo's fiv view and position 2 holds the add
        // tile. Both must be shown and measure over 40 px each way.
        View pic = strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fiv);
        assertTrue(pic.isShown() && pic.getWidth() > 40 && pic.getHeight() > 40);
        View add = strip.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(add.isShown() && add.getWidth() > 40 && add.getHeight() > 40);
    }

    private void write(String path, String body) throws Exception {
        // Creates the parent folders, then replaces any earlier file and writes the body as UTF-8.
        File file = new File(standIn.data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Polls for at most 10 s of wall-clock time, idling the main looper before each check and
     * sleeping 20 ms between rounds.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // One last call after the time is up, so a condition met at the very end still passes;
        // otherwise the test fails with this message.
        assertTrue("not reached in 10 s", condition.call());
    }
}
