/*
 * Opens the trim screen on a stub video whose 20-second length comes from Robolectric's metadata
 * shadow, then drags the range bar's thumbs with raw touch events. The tip text and the bar's
 * selected values must follow the thumbs. They show the full clip at first, half after the right
 * thumb moves to the middle, and the 3-second minimum when that thumb is pushed past the left one.
 * drag sends one down, one move and one up along the bar's middle line.
 */
package com.torbelio.camera.framework.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.library.video_trim.widget.RangeSeekBar;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.torbelio.camera.framework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrimVideoActivityTest {

    private static void drag(View view, float fromX, float toX) {
        // The events are 50 ms apart from one start time, and the single move jumps straight to
        // toX.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void selectedTimeFollowsTheSeekBarAndKeepsTheMinimumCut() throws Exception {
        // A short file so that the path exists; its length is read from the shadow's metadata, not
        // from the bytes.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        FileOutputStream out = new FileOutputStream(video);
        out.write(new byte[]{0, 0, 0, 24});
        out.close();
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        LocalMedia media = new LocalMedia(video.getAbsolutePath(), 20000, PictureMimeType.ofVideo(), "video/mp4", 1280, 720);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrimVideoActivity.class).putExtra("media", (android.os.Parcelable) media);

        // visible() attaches the window, so the bar is laid out and has a width for the touch
        // arithmetic.
        TrimVideoActivity activity = Robolectric.buildActivity(TrimVideoActivity.class, intent).setup().visible().get();
        TextureView surfaceView = activity.findViewById(R.id.glsurfaceview);
        // The listener is called by hand with a 1080-pixel square surface, as a device would once
        // the texture is ready, and the work it posted is then run.
        surfaceView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1080);
        shadowOf(Looper.getMainLooper()).idle();

        TextView tip = activity.findViewById(R.id.video_shoot_tip);
        // The whole 20 s is selected before any drag.
        assertEquals("已选取20秒", tip.getText().toString());

        RangeSeekBar seekBar = (RangeSeekBar) ((LinearLayout) activity.findViewById(R.id.id_seekBarLayout)).getChildAt(0);
        float thumb = 16 * activity.getResources().getDisplayMetrics().density;
        // The test takes a thumb as 16 dp, in pixels here; thumb centres sit at thumb / 2 and
        // width - thumb / 2. For example, a 1080 px bar at density 3 has a 48 px thumb and 1032
        // usable pixels, so the right thumb moves from 1056 to 540, half the span: 10 of 20 s.
        float usable = seekBar.getWidth() - thumb;

        // the right thumb dragged to the middle of the strip selects the first half
        drag(seekBar, seekBar.getWidth() - thumb / 2, thumb / 2 + usable / 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已选取10秒", tip.getText().toString());

        // dragged onto the left thumb it stops at the 3 s minimum cut
        drag(seekBar, thumb / 2 + usable / 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已选取3秒", tip.getText().toString());
        // The values are in milliseconds, so the gap is exactly the 3000 ms minimum rather than
        // zero, although the drag ended at x 0.
        assertEquals(3000, seekBar.getSelectedMaxValue() - seekBar.getSelectedMinValue());
    }
}
