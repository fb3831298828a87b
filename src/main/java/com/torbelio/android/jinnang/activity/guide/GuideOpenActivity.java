/*
 * Picks the guide screen from a link's ids. A non-empty numeric guide id opens that guide's
 * detail. Otherwise a non-empty city id opens the city's guide list with an empty third argument.
 * With neither, nothing opens.
 */
package com.torbelio.android.jinnang.activity.guide;

import android.app.Activity;

import com.rentalor.util.TextUtil;
import com.torbelio.android.guide.city.ui.CityGuideRvActivity;
import com.torbelio.android.guide.detail.ui.GuideDetailActivity;

/**
 * Opens a guide from a link: the guide itself when the link names one, else the guides of the
 * named city.
 */
public class GuideOpenActivity {

    public static void startActivity(Activity activity, String guideId, String cityId) {
        if (TextUtil.isNotEmpty(guideId) && TextUtil.isNumeric(guideId)) {
            GuideDetailActivity.startActivity(activity, guideId);
        } else if (TextUtil.isNotEmpty(cityId)) {
            CityGuideRvActivity.startActivity(activity, cityId, "");
        }
    }
}
