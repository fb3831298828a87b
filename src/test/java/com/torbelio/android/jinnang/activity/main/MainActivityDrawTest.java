/*
 * Builds MainActivity from its normal intent under Robolectric's native graphics mode, so
 * drawables are decoded and drawn for real. It then measures, lays out and draws the decor view
 * into a 480 by 800 ARGB_8888 bitmap. The test fails if the post button is not shown or if drawing
 * throws. The backend is started inside the test and stopped in tearDown, along with clearing its
 * system property.
 */
package com.torbelio.android.jinnang.activity.main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixletro.http.JoyHttp;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.manager.lib.SDKManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

import static org.junit.Assert.assertTrue;

/** The main screen draws, with the art that its views decode (the post button's background among them). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityDrawTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        BackendStandIn.stop();
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    @Test
    public void theMainScreenDraws() throws Exception {
        System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(tmp.newFolder("data"), 0));
        // Called before the activity is built, keeping SDK setup ahead of MainActivity's creation.
        SDKManager.init();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                MainActivityIntentHelper.getIntentByNormal(RuntimeEnvironment.getApplication())).setup().get();
        // One idle lets the screen's posted work run before layout.
        ShadowLooper.idleMainLooper();

        View decor = main.getWindow().getDecorView();
        // Measuring and laying out at a fixed 480 by 800 gives every view a real size, which
        // isShown and draw then work on.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        // The post button must be laid out and visible before the draw that decodes its
        // background.
        assertTrue(decor.findViewById(R.id.biuButtonNormal).isShown());
        decor.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
    }
}
