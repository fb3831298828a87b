/*
 * Passes connectivity checks on to DeviceUtil's no-argument forms, which use the application
 * context.
 */
package com.ixletro.utils;

/**
 * Whether the device has a network.
 */
public class NetUtil {

    public static boolean isNetworkEnable() {
        return DeviceUtil.isNetworkEnable();
    }

    public static boolean isNetworkDisable() {
        return DeviceUtil.isNetworkDisable();
    }
}
