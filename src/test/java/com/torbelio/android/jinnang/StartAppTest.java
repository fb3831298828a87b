/*
 * Runs StartApp.follow on a plain Application with one screen class from the build and no shot. It
 * checks the printed lines: first the screen header, then the decor's content frame as the first
 * visible view that has an id.
 */
package com.torbelio.android.jinnang;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartAppTest {

    @Test
    public void startOpensAScreenOfTheBuildAndPrintsIt() throws Exception {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.example.censuslibrarty.MainActivity");
        // A null shot skips drawing. The header must have no " (finishing)" suffix, so the
        // activity must not finish itself while it starts.
        List<String> out = StartApp.follow(intent, 3, null);
        assertEquals("[screen] com.example.censuslibrarty.MainActivity", out.get(0));
        assertTrue(out.toString(), out.get(1).trim().equals("FrameLayout #content"));
    }
}
