/*
 * Checks that a post's comment list shows both comments from a canned list.json. The test writes
 * that response under standIn.data before anything opens, so it is on disk when the screen asks
 * for it. It then launches the screen through startActivityByPost, so the screen gets the same
 * intent a real caller builds. Next it pumps the main looper until the adapter holds two real
 * items. Only then does it lay the list out and read the rows.
 */
package com.torbelio.android.jinnang.activity.post.comment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A post's comments, opened from the post, show the comments the backend stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class UgcCommentListActivityTest {

    /**
     * A new Screens.StandIn for each test; its data folder is where the write helper puts response
     * files.
     */
    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void thePostsCommentsShowTwoComments() throws Exception {
        // The rows are ordered so that row 0 carries the content 真好看 and row 1 the username 小林,
        // which are the two values the final checks read.
        write("qyer/fugc/comment/list.json", "{\"status\":1,\"info\":\"\",\"data\":{\"total\":\"2\",\"list\":["
                + "{\"comment_id\":\"1\",\"user_id\":\"31\",\"username\":\"阿青\",\"content\":\"真好看\",\"date\":\"昨天\"},"
                + "{\"comment_id\":\"2\",\"user_id\":\"32\",\"username\":\"小林\",\"content\":\"想去\",\"date\":\"今天\"}]}}");

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // startActivityByPost only records the intent on the caller; getNextStartedActivity takes
        // it back, so the screen is built with post id "77" as a real launch would pass it.
        UgcCommentListActivity.startActivityByPost(from, "77");
        Intent intent = shadowOf(from).getNextStartedActivity();
        UgcCommentListActivity screen = Robolectric.buildActivity(UgcCommentListActivity.class, intent).setup().visible().get();

        RecyclerView list = screen.getRecyclerView();
        // The load may finish off the main thread, so each pass runs queued main-looper work and
        // sleeps 20 ms. The loop gives up after 10 s, and the assertion below then reports the
        // actual count instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && screen.getAdapter().getRealItemCount() < 2) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(2, screen.getAdapter().getRealItemCount());
        // An explicit measure and layout at exactly 1080×1920 makes the RecyclerView bind its
        // rows, so getChildAt(0) and getChildAt(1) return views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("真好看", ((TextView) list.getChildAt(0).findViewById(R.id.tvCommentContent)).getText().toString());
        assertEquals("小林", ((TextView) list.getChildAt(1).findViewById(R.id.tvAuthorName)).getText().toString());
    }

    /**
     * Creates the parent folders first, because Files.write fails when the folder is missing. It
     * writes UTF-8 bytes so the Chinese text is kept, and it overwrites any earlier file at the
     * path.
     */
    private void write(String path, String content) throws Exception {
        File file = new File(standIn.data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }
}
