/*
 * Takes the Uri in this activity's intent and sends the user to the screen it names. On resume it
 * logs the Uri's parts in debug builds, then chooses one of two paths. If the scheme contains
 * "qyer4guide", the guide screen opens directly. Otherwise the Uri is recorded through QyerAgent
 * and passed to the app's URL router, whose match callback launches the target screen. Each path
 * finishes this activity after its launch, and the static startActivity builds the intent that
 * routes a Uri here.
 */
package com.torbelio.android.jinnang.activity.launcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.rentalor.util.LogMgr;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.guide.GuideOpenActivity;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;
import com.torbelio.android.lib.util.QyerAgent;
import com.torbelio.qyrouterlibrary.router.MatchListener;
import com.torbelio.qyrouterlibrary.router.TypePool;
import com.torbelio.qyrouterlibrary.router.UrlOption;

import java.util.Objects;

public class DeepLinksActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_debug);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Parsing runs on every resume, not only on create, so it repeats whenever the activity
        // comes back to the foreground before finishing. Without data it does nothing and the
        // layout stays shown.
        Uri deepLinks = getIntent().getData();
        if (deepLinks != null) {
            parseDeepLink(deepLinks);
        }
    }

    private void parseDeepLink(Uri uri) {
        String msg = "结果如下:\n";
        msg = msg + "uri:" + uri.toString() + "\n";
        msg = msg + "scheme:" + uri.getScheme() + "\n";
        msg = msg + "host:" + uri.getHost() + "\n";
        msg = msg + "path:" + uri.getPath() + "\n";
        msg = msg + "LastPathSegment:" + uri.getLastPathSegment() + "\n";
        msg = msg + "getPathSegments:" + uri.getPathSegments().toString() + "\n";
        msg = msg + "query:" + uri.getQuery() + "\n";
        if (LogMgr.isDebug()) {
            LogMgr.e("parseDeepLink:" + msg);
        }
        if (Objects.requireNonNull(uri.getScheme()).contains("qyer4guide")) {
            String cityid = uri.getQueryParameter("cityid");
            GuideOpenActivity.startActivity(this, uri.getLastPathSegment(), cityid);
            finish();
        } else {
            QyerAgent.setPageDpl(uri.toString());
            // The router calls back only on a match. The callback finishes this activity whatever
            // the launch returned and hands that flag back to the router.
            QaApplication.getUrlRouter().doMatch(uri.toString(), new MatchListener() {
                @Override
                public boolean callBack(TypePool typePool, UrlOption urlOption, String argsMap) {
                    // The original intent goes along so the target can read what launched this
                    // deep link.
                    boolean isToOtherActivity = ActivityUrlUtil2.startActivityByHttpUrl4DeepLink(DeepLinksActivity.this, typePool, urlOption, argsMap, getIntent());
                    finish();
                    return isToOtherActivity;
                }
            });
        }
    }


    /**
     * ACTION_VIEW plus the data Uri is exactly what onResume reads back through
     * getIntent().getData().
     */
    public static void startActivity(Activity context, Uri uri) {
        Intent intent = new Intent(context, DeepLinksActivity.class);
        intent.setData(uri);
        intent.setAction(Intent.ACTION_VIEW);
        context.startActivity(intent);
    }

}
