/*
 * Keeps the old city-detail entry points, but every call is forwarded to
 * MainDestRvActivity.startActivityForCity with the city id and an empty string; the push message
 * id passed to startActivityByPush is dropped.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;

import com.ixletro.ui.activity.BaseUiActivity;
import com.torbelio.android.jinnang.activity.main.dest.MainDestRvActivity;

/**
 * 描述:城市详情的activity
 *
 */
@Deprecated
public class CityDetailActivity extends BaseUiActivity {

    public static void startActivity(Activity activity, String cityId) {
        startActivity(activity, cityId, null);
    }

    public static void startActivityByPush(Activity activity, String cityId, String umeng_push_msgid) {
        startActivity(activity, cityId, umeng_push_msgid);
    }

    private static void startActivity(Activity activity, String cityId, String umeng_push_msgid) {
        MainDestRvActivity.startActivityForCity(activity, cityId, "");
    }
}
