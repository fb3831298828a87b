/*
 * Opens a plan's web page in the web view base activity with a given title. Both public starters
 * lead to the same intent, so the user's own plans and other users' plans are shown the same way.
 */
package com.torbelio.android.jinnang.activity.plan;

import android.app.Activity;
import android.content.Intent;

import com.torbelio.android.jinnang.activity.aframe.QaWebViewActivity;

/**
 * A travel plan: its web page (url), titled by the plan's title. Opened for the user's own plans
 * and for other users' plans alike.
 */
public class PlanDetailActivity extends QaWebViewActivity {

    public static void startActivityByUserSelf(Activity activity, String planId, String url, String title) {
        startActivity(activity, url, title);
    }

    public static void startActivityByUserTa(Activity activity, String planId, String url, String title) {
        startActivity(activity, url, title);
    }

    /**
     * Puts url and title under the base activity's KEY_URL and KEY_TITLE keys, which the base
     * activity reads; activity must not be null.
     */
    private static void startActivity(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, PlanDetailActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        activity.startActivity(intent);
    }
}
