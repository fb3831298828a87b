/*
 * Stand-in for the Aliyun SDK core's context holder: gives back the application context that
 * PhoneNumberAuthHelper.getInstance was created with (null before that).
 */
package com.nirvana.tools.core;

import android.content.Context;

public class ComponentSdkCore {

    private static Context sContext;

    public static void register(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return sContext;
    }
}
