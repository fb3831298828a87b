/*
 * Replaces both SoLoader.init overloads under Robolectric so that each one only switches SoLoader
 * into its test mode.
 */
package com.facebook.soloader;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host support, not the library: SoLoader (served) looks for the app's native library folder, which a JVM host has
 * none of, so under Robolectric its set-up takes the library's own test mode (libraries load through the system).
 * Registered for every test and the start in robolectric.properties.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    /**
     * The flags are ignored, and both overloads act the same, so whichever one the app calls, no
     * native folder lookup runs.
     */
    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }

    @Implementation
    protected static void init(Context context, boolean nativeExopackage) {
        SoLoader.setInTestMode();
    }
}
