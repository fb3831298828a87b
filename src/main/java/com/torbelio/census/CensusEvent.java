/*
 * Sets up and feeds the QyerCensus analytics library. init configures the debug flags,
 * initialisation and app name; onEvent tags each event Bundle with a uid before handing it on; and
 * setLocation passes coordinates through. Setup in init runs only once per install, guarded by a
 * flag in the private CensusEvent_Data preferences.
 */
package com.torbelio.census;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.torbelio.census.util.Logutils;

public abstract class CensusEvent {

    public enum State {
        TEST, RELEASE_LOG_DISABLE, RELEASE_LOG_ENABLE
    }

    public static void setLocation(double lat, double lon) {
        QyerCensus.setmLat(lat);
        QyerCensus.setmLon(lon);
    }

    public static void onEvent(Context context, Bundle event_content, String uid) {
        event_content.putString("uid", uid);
        QyerCensus.onEvent(context, event_content);
    }

    static String Name = "CensusEvent_Data";

    public static boolean init(Context context, State state) {
        SharedPreferences share = context.getSharedPreferences(Name,
                Context.MODE_PRIVATE);
        // The flag is committed before setup runs, so if setup throws, later calls skip setup and
        // return false.
        boolean init = share.getBoolean("init", false);
        if (!init) {

            SharedPreferences.Editor editor = share.edit();
            editor.putBoolean("init", true);
            editor.commit();

            // TEST turns QyerCensus debug on, while both RELEASE states turn it off and differ
            // only in Logutils logging.
            switch (state) {
                case RELEASE_LOG_ENABLE:
                    QyerCensus.setDebug(context, false);
                    Logutils.setDebug(true);
                    break;
                case RELEASE_LOG_DISABLE:
                    QyerCensus.setDebug(context, false);
                    Logutils.setDebug(false);
                    break;
                case TEST:
                    QyerCensus.setDebug(context, true);
                    Logutils.setDebug(true);
                    break;
            }
            QyerCensus.init(context);
            QyerCensus.setmAppName(context, "qyer-android");
            return true;
        }
        return false;
    }
}
