// Stand-in for Xiaomi push's MiPushClient (the Xiaomi push service is not rebuilt here).
// It connects to nothing: registering, subscribing, setting an alias and reporting a click are
// no-ops, so no registration result ever comes.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void subscribe(Context context, String topic, String category) {
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void reportMessageClicked(Context context, String messageId) {
    }
}
