/*
 * Callback interface that receives a screenshot's path and time, both as strings.
 */
package com.torbelio.android.jinnang.manager.screenshot;

public interface ScreenShotListener {
    void onScreenshotTaken(String path, String time);
}
