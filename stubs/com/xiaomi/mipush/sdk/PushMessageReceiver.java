// Stand-in for Xiaomi push's PushMessageReceiver (the Xiaomi push service is not served here).
// A plain BroadcastReceiver base: no push service sends it anything, so its callbacks are not
// called by the stand-in, and the base callbacks do nothing.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    /**
     * Ignores every intent; the SDK's receiver turns push intents into the callbacks below.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
