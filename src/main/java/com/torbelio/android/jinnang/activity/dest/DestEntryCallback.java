/*
 * Keeps the activity and destination object that setDataSource stores. getDataSource hands the
 * object back untyped, and callbackEntryOnClick uses the stored activity to open an entry's link.
 */
package com.torbelio.android.jinnang.activity.dest;

import android.app.Activity;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.bean.dest.IconListEntity;
import com.torbelio.android.jinnang.utils.ActivityUrlUtil2;

/**
 * Opens the entry (icon) that was tapped on a destination page, through its link.
 * The page sets its activity and destination first.
 */
public class DestEntryCallback {

    private Activity mActivity;
    private Object   mDataSource;

    /**
     * @param activity   the page
     * @param dataSource the destination the entries belong to (CityDetail or CountryDetail)
     */
    public void setDataSource(Activity activity, Object dataSource) {
        mActivity = activity;
        mDataSource = dataSource;
    }

    /**
     * Returns the object as it was stored, so callers must cast it to the type they set.
     */
    public Object getDataSource() {
        return mDataSource;
    }

    /**
     * Entries without a link do nothing.
     */
    public void callbackEntryOnClick(IconListEntity entity) {
        // A tap before setDataSource, when there is no activity yet, or with a null entry is also
        // ignored.
        if (mActivity == null || entity == null || TextUtil.isEmpty(entity.getLink_url())) {
            return;
        }
        ActivityUrlUtil2.startActivityByHttpUrl(mActivity, entity.getLink_url());
    }
}
