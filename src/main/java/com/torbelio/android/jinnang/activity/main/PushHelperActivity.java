/*
 * Turns a push-message intent into a screen launch: each time it resumes, it reads the push title
 * and URL extras, records them with QyerAgent, and passes the URL to the application's URL router.
 * The router's match callback starts the target screen through ActivityUrlUtil2, and the activity
 * then finishes itself. The other lifecycle methods only log.
 */
package com.torbelio.android.jinnang.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentalor.util.LogMgr;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

public class PushHelperActivity extends Activity {
    public static final String EXTRA_STRING_INTENT_MSG_ID       = "intent_id";
    public static final String EXTRA_STRING_INTENT_MSG_TITLE    = "intent_title";
    public static final String EXTRA_STRING_INTENT_MSG_URL      = "intent_url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cleared on every creation; nothing in this class sets it back to true.
        MainActivityIntentHelper.mIsFromPush = false;
        LogMgr.w("PushHelperActivity","onCreate");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogMgr.w("PushHelperActivity","onResume");

        // Finishes right after routing, including when the intent was not a push and nothing was
        // started.
        startActivityByPushIntent(getIntent());
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogMgr.w("PushHelperActivity","onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogMgr.w("PushHelperActivity","onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogMgr.w("PushHelperActivity","onDestroy");
    }

    private void startActivityByPushIntent(Intent intent) {
    	// Intents that fail the push check are ignored, so no title or URL is read or recorded.
    	if (!MainActivityIntentHelper.checkIsPushIntent(intent)) {
    		return;
    	}
        try {
            String url = intent.getStringExtra(EXTRA_STRING_INTENT_MSG_URL);
            String title = intent.getStringExtra(EXTRA_STRING_INTENT_MSG_TITLE);
            LogMgr.w("Qyer_Umeng_Tag","title:"+title+" url: "+url);
            QyerAgent.setPushInfo(title, url);

            QaApplication.getUrlRouter().doMatch(url, new MatchListener() {
                @Override
                public boolean callBack(TypePool pool, UrlOption urlOption, String url) {
                    // The callback returns whatever startActivityByHttpUrl reports.
                    return ActivityUrlUtil2.startActivityByHttpUrl(PushHelperActivity.this, pool, urlOption, url);
                }
            });
        } catch (Exception e) {
            // Any exception from reading extras, recording or routing is swallowed, and the stack
            // trace is printed only in debug mode.
            if (LogMgr.isDebug()) {
                e.printStackTrace();
            }
        }
    }

}
