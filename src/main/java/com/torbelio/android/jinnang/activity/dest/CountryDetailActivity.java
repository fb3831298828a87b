/*
 * Only redirects: both launch methods open the country page of MainDestRvActivity, passing the
 * country id and an empty string.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;

import com.ixletro.ui.activity.BaseUiActivity;
import com.torbelio.android.jinnang.activity.main.dest.MainDestRvActivity;

/**
 * @Description:国家详情页
 */
@Deprecated
public class CountryDetailActivity extends BaseUiActivity {

    /**
     * Goes through startActivityByPush with a null preUrl.
     */
    public static void startActivity(Activity activity, String mCountryId) {
        startActivityByPush(activity, mCountryId, null);
    }

    /** 转到 MainDestRvActivity 的国家页 */
    public static void startActivityByPush(Activity activity, String mCountryId, String preUrl) {
        MainDestRvActivity.startActivityForCountry(activity, mCountryId, "");
    }
}
