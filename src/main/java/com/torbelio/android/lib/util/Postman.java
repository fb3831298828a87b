/*
 * Records page-to-page navigation for analytics by building a Bundle with key p for the target, r
 * for the source and e for the extra, then passing it with a user id to CensusEvent.onEvent.
 * Static fields hold the shared state: the current page, the last extra and the current uid, which
 * setUid and clearUid change. The onEventCensus variants skip a report that repeats the current
 * page; the three-argument form skips it only when the extra also repeats.
 */
package com.torbelio.android.lib.util;

import android.content.Context;
import android.os.Bundle;

import com.rentalor.util.LogMgr;
import com.rentalor.util.TextUtil;
import com.torbelio.census.CensusEvent;

@Deprecated
public class Postman {
    static String TAG = "QyerEventCensus";
    static String CurrentPage;
    static String CurrentUid = "";
    static String CurrentExtra;

    public static void onEvent(Context context, Bundle event_content, String uid) {

        if (LogMgr.isDebug()) {
            String target = event_content.getString("p");
            String source = event_content.getString("r");
            LogMgr.i(context.getClass().getName(),
                    "记录|| " + "来源:" + source + "-->" + "目的:" + target);
        }
        CensusEvent.onEvent(context, event_content, uid);
    }

    public static void init(Context context, CensusEvent.State state) {
        CensusEvent.init(context, state);
    }

    public static void setUid(String Uid) {
        Postman.CurrentUid = Uid;
    }

    public static void clearUid() {
        Postman.CurrentUid = "";
    }

    public static void onEvent(Context context, String source, String target, String extra) {

        Bundle BD = new Bundle();
        BD.putString("p", target);
        BD.putString("r", source);
        BD.putString("e", extra);
        // An empty uid is sent as "0", and clearUid sets the uid back to empty.
        if (TextUtil.isEmpty(CurrentUid)) {
            Postman.onEvent(context, BD, "0");
        } else
            Postman.onEvent(context, BD, CurrentUid);
    }

    /**
     * Reports a move from CurrentPage to Target and then makes Target current. Example: with
     * current page A and last extra x, a call with A and x returns early, while a call with A and
     * y stores y and still reports A to A.
     */
    public static void onEventCensus(Context context, String Target, String extra) {
        if (CurrentPage == null) {
            CurrentPage = new String();
        }
        if (Target != null) {
            if (Target.equals(CurrentPage)) {
                if (CurrentExtra == null)
                    CurrentExtra = new String();
                if (CurrentExtra.equals(extra)) {
                    return;
                } else
                    CurrentExtra = extra;
            }

            onEvent(context, CurrentPage, Target, extra);
            CurrentPage = Target;
        }
    }

    /**
     * Unlike the three-argument form, this one ignores empty targets, never sends an event for the
     * same page, and always sends an empty extra.
     */
    public static void onEventCensus(Context context, String Target) {
        if (CurrentPage == null) {
            CurrentPage = new String();
        }
        if (TextUtil.isEmpty(Target) || Target.equals(CurrentPage)) {
            return;
        } else {

            onEvent(context, CurrentPage, Target, "");
            CurrentPage = Target;
        }
    }

    public static void onEventOnlyChangeSource(String SourcePage) {
        if (!TextUtil.isEmpty(SourcePage)) {
            if (!"".equals(SourcePage))
                CurrentPage = SourcePage;
        }
    }
}
