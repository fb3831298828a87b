/*
 * Screen width and height in pixels, taken from DeviceUtil's system display metrics.
 */
package com.ixletro.utils;

/**
 * The screen's size.
 */
public class ScreenUtil {

    public static int getScreenWidth() {
        return DeviceUtil.getScreenWidth();
    }

    public static int getScreenHeight() {
        return DeviceUtil.getScreenHeight();
    }
}
