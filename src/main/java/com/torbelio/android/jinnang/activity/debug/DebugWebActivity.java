/*
 * Adds only a static starter to QaWebX5Activity; everything the page does comes from the
 * superclass.
 */
package com.torbelio.android.jinnang.activity.debug;

import android.app.Activity;
import android.content.Intent;

import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.activity.aframe.QaWebX5Activity;

/**
 * Debug screen: the link last saved on the debug screen, opened in the app's web view (with its
 * link routing and JavaScript dialogs) instead of through the router.
 */
public class DebugWebActivity extends QaWebX5Activity {

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, DebugWebActivity.class);
        // The link is read when the screen is started, so a later change needs a new start.
        intent.putExtra(KEY_URL, QaApplication.getCommonPrefs().getDebugUrl());
        activity.startActivity(intent);
    }
}
