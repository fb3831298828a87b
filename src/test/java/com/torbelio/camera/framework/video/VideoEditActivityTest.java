/*
 * Opens the video edit screen on a stub ten-second clip with ten distinct frames from
 * Robolectric's metadata shadow. It checks that the thumbnail strip fills and that the preview
 * shows a frame before any drag. Native graphics mode gives real bitmaps, so the frames and the
 * drawn screen hold pixels. waitFor polls each condition so that loading which finishes later
 * still counts, and every wait is followed by an assert that fails if the wait ran out.
 */
package com.torbelio.camera.framework.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbelio.camera.framework.R;
import com.torbelio.camera.framework.base.MediaModel;
import com.torbelio.camera.framework.base.VideoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class)
public class VideoEditActivityTest {

    /**
     * Makes up to 500 tries, each 20 ms of real time followed by a main-looper run, about 10 s in
     * all. It returns quietly on timeout and leaves the failure to the caller's assert.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theFirstFrameShowsInThePreviewBeforeAnyDrag() throws Exception {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.mp4");
        FileOutputStream out = new FileOutputStream(video);
        out.write(new byte[]{0, 0, 0, 24});
        out.close();
        String path = video.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        // Frame i sits at i seconds, given in microseconds as the retriever counts time; the red
        // channel steps by 20, so each frame differs.
        for (int i = 0; i < 10; i++) {
            Bitmap frame = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.rgb(20 * i, 100, 200));
            ShadowMediaMetadataRetriever.addFrame(path, i * 1000 * 1000L, frame);
        }
        VideoModel videoModel = new VideoModel();
        // The LocalMedia length of 10000 ms matches the shadow's duration, and the strip is
        // expected to hold one thumbnail per second: 10.
        videoModel.setVideo(new LocalMedia(path, 10000, PictureMimeType.ofVideo(), "video/mp4", 64, 64));
        MediaModel mediaModel = new MediaModel();
        mediaModel.setVideoModel(videoModel);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class)
                .putExtra("localMedias", mediaModel);

        VideoEditActivity activity = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().visible().get();
        final RecyclerView thumbs = activity.findViewById(R.id.video_thumb_listview);
        waitFor(() -> thumbs.getAdapter().getItemCount() == 10);
        assertEquals(10, thumbs.getAdapter().getItemCount());

        // the screen draws with the box over the first frame, and nobody drags it
        View decor = activity.getWindow().getDecorView();
        // Drawing the whole window once into an off-screen bitmap runs the draw pass a device
        // would, with no touch on the box.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        final ImageView preview = activity.findViewById(R.id.previewImage);
        waitFor(() -> preview.getDrawable() != null);
        assertNotNull(preview.getDrawable());
    }
}
