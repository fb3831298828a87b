package com.torbelio.android.jinnang.view.video;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The voice wave of the post player: each frame steps each hump once. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoiceWaveViewTestTest {

    @Test
    public void aLoudnessPickingTheNextHumpLeavesTheRisingOnesAlone() {
        VoiceWaveViewTest view = new VoiceWaveViewTest(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 720, 100);
        final float[] top = {100};
        Canvas canvas = new Canvas(Bitmap.createBitmap(720, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                top[0] = Math.min(top[0], bounds.top);
            }
        };
        view.draw(canvas);
        view.run(); // a stopped animation ends with every hump down
        for (int frame = 0; frame < 3; frame++) {
            view.setAmplitude(45); // a step of 3 a frame
            view.draw(canvas);
        }
        // the first hump rose three steps, to 9; its path's control points reach twice that high
        assertEquals(100 - 2 * 9, top[0], 0.01);
    }
}
