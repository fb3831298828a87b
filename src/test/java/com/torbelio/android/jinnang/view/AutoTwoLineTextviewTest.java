package com.torbelio.android.jinnang.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

/** A title with icons waits for its width; a title taken off the screen stops waiting. */
@RunWith(RobolectricTestRunner.class)
public class AutoTwoLineTextviewTest {

    @Test
    public void aGoneTitleTakenOffTheScreenStopsWaitingForItsWidth() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(screen);
        screen.setContentView(root);
        AutoTwoLineTextview title = new AutoTwoLineTextview(screen, null);
        title.setVisibility(View.GONE);
        root.addView(title);
        title.setIconText("Kyoto in spring", new HashMap<String, ImageSpan>(), new ArrayList<String>());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        root.removeView(title);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
