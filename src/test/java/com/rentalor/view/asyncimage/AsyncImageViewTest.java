/*
 * Loads a local image into AsyncImageView and checks both outcomes through the listener's
 * onImageLocalCompleted. A real PNG becomes the second layer of a TransitionDrawable, and
 * clearAsyncImage(true) recycles its bitmap. A missing file reports failure and leaves the default
 * resource shown. awaitLoad polls the recorder while running the main looper, so results posted to
 * it get delivered.
 */
package com.rentalor.view.asyncimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.rentalor.context.ExApplication;
import com.rentalor.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class AsyncImageViewTest {

    private static class Recorder extends AsyncImageView.AsyncImageListener {
        /**
         * Boxed so that null means no callback yet; awaitLoad stops as soon as it is set.
         */
        Boolean ok;

        @Override
        public void onImageLocalCompleted(String imageUri, boolean isSuccess) {
            ok = isSuccess;
        }
    }

    private static void awaitLoad(Recorder recorder) throws InterruptedException {
        // Up to 100 rounds of 20 ms, about two seconds, before giving up on the callback.
        for (int i = 0; i < 100 && recorder.ok == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static File writePng() throws Exception {
        File file = File.createTempFile("aiv", ".png");
        // An 8 by 8 bitmap written as PNG gives the loader a real file it can decode.
        Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    @Test
    public void loadsALocalFileAndRecyclesItWhenCleared() throws Exception {
        AsyncImageView view = new AsyncImageView(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        view.setAsyncImageListener(recorder);
        // The star drawable serves as the default image, which the missing-file test expects to
        // stay shown.
        view.setAsyncCacheScaleImage(writePng().getPath(), 0, R.drawable.ic_rating_star_dark_rentalor);
        awaitLoad(recorder);

        assertTrue(recorder.ok);
        TransitionDrawable shown = (TransitionDrawable) view.getDrawable();
        // Layer 1 is the loaded bitmap, the layer the transition ends on.
        Bitmap bitmap = ((BitmapDrawable) shown.getDrawable(1)).getBitmap();
        assertFalse(bitmap.isRecycled());

        // With true, the shown bitmap is recycled as well as the drawable being removed.
        view.clearAsyncImage(true);
        assertNull(view.getDrawable());
        assertTrue(bitmap.isRecycled());
    }

    @Test
    public void keepsTheDefaultImageWhenTheFileIsMissing() throws Exception {
        AsyncImageView view = new AsyncImageView(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        view.setAsyncImageListener(recorder);
        view.setAsyncScaleImage("/no/such/photo.jpg", 100, R.drawable.ic_rating_star_dark_rentalor);
        awaitLoad(recorder);

        assertFalse(recorder.ok);
        // The default image set before loading remains after the failure, identified by its
        // resource id.
        assertNotNull(view.getDrawable());
        assertEquals(R.drawable.ic_rating_star_dark_rentalor, shadowOf(view.getDrawable()).getCreatedFromResId());
    }
}
