// Stand-in for the Arrownock push SDK's PushService (the Arrownock push service is not rebuilt
// here). It connects to nothing: it is never enabled, starting it does nothing, and so no
// ACTION_MSG_ARRIVAL broadcast is ever sent by it.
package com.arrownock.push;

import android.content.Context;

public class PushService {

    public static final String ACTION_MSG_ARRIVAL = "com.arrownock.push.PushService.MSG_ARRIVAL";

    public static boolean isEnabled() {
        return false;
    }

    public static void actionStart(Context context) {
    }
}
