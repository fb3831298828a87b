/*
 * Builds and recognises intents used to reach MainActivity. getIntentByNormal gives an explicit
 * MainActivity intent tagged with the NONE type. getIntentByPush gives an explicit broadcast to
 * QaPushStartActivityReceiver tagged with the PUSH type, carrying URL, title and message id.
 * checkIsPushIntent reads that type back. The two volatile static flags are shared state visible
 * across threads; no method here sets them.
 */
package com.torbelio.android.jinnang.activity.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * <pre>
 * 获取MainActivity的Intent
 */
public class MainActivityIntentHelper {

    /**
     * The intent_type extra holds one of the VAL_INTEGER_INTENT_TYPE_ constants; when it is
     * absent, readers here treat it as NONE.
     */
    public static final String EXTRA_INTEGER_INTENT_TYPE = "intent_type";
    public static final String EXTRA_STRING_INTENT_MSG_URL = "intent_url";
    public static final String EXTRA_STRING_INTENT_MSG_TITLE = "intent_title";
    public static final String EXTRA_STRING_INTENT_MSG_ID = "intent_id";
    public static final int VAL_INTEGER_INTENT_TYPE_NONE = 0;
    public static final int VAL_INTEGER_INTENT_TYPE_PUSH = 1;

    /**
     * <pre>
     * MainActivity是否已启动
     */
    public static volatile boolean mIsMainActivityAlive = false;

    /**
     * <pre>
     * 是否从推送启动
     */
    public static volatile boolean mIsFromPush = false;

    public static Intent getIntentByNormal(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_INTEGER_INTENT_TYPE, VAL_INTEGER_INTENT_TYPE_NONE);
        return intent;
    }

    public static Intent getIntentByPush(String url, String title, String id) {
        Intent startIntent = new Intent();
        startIntent.setAction("com.torbelio.android.jinnang.QaPushStartActivityReceiver");
        // Naming the component makes the broadcast explicit, so it reaches this receiver class in
        // this package rather than being matched by action alone.
        startIntent.setComponent(new ComponentName("com.torbelio.android.jinnang", "com.torbelio.android.jinnang.receiver.QaPushStartActivityReceiver"));
        startIntent.putExtra(EXTRA_INTEGER_INTENT_TYPE, VAL_INTEGER_INTENT_TYPE_PUSH);

        startIntent.putExtra(EXTRA_STRING_INTENT_MSG_URL, url);
        startIntent.putExtra(EXTRA_STRING_INTENT_MSG_TITLE,title);
        startIntent.putExtra(EXTRA_STRING_INTENT_MSG_ID, id);

        return startIntent;
    }

    /**
     * Same as the three-argument form with a null title.
     */
    public static Intent getIntentByPush(String url, String id) {
        return getIntentByPush(url, null, id);
    }

    /**
     * <pre>
     * 是否是推送Intent
     */
    public static boolean checkIsPushIntent(Intent intent) {
        // A null intent or a missing type both yield false; an intent from getIntentByNormal
        // carries 0 and also yields false, and only 1 yields true.
        if (intent != null) {
            int type = intent.getIntExtra(MainActivityIntentHelper.EXTRA_INTEGER_INTENT_TYPE, MainActivityIntentHelper.VAL_INTEGER_INTENT_TYPE_NONE);
            return type == VAL_INTEGER_INTENT_TYPE_PUSH;
        }
        return false;
    }

}
