/*
 * Fronts a HotelFilterWidget that the constructor creates from the activity, forwarding the filter
 * bar's data, selection, back-press and activity-result calls to it so the hosting screen deals
 * with one object. It also keeps the filter conditions passed in, so it can tell them to publish
 * changes.
 */
package com.torbelio.android.jinnang.activity.hotel.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torbelio.android.jinnang.activity.hotel.model.HotelFilterConditions;
import com.torbelio.android.jinnang.activity.hotel.model.HotelFilters;

public class HotelListCommander {
    private Activity                mActivity;
    private String                  mCityId;
    private HotelFilterWidget       mHotelFilterWidget;
    private HotelFilterConditions   mFilterConditions;
    private HotelFilters            hotelFilters;

    public HotelListCommander(Activity activity) {
        mActivity = activity;
        mHotelFilterWidget = new HotelFilterWidget(mActivity);
    }

    /**
     * Stores the conditions here as well as in the widget. notifyFilterConditions reads this copy,
     * so calling it before this method throws NullPointerException.
     */
    public void setFilterConditions(HotelFilterConditions conditions) {
        mFilterConditions = conditions;
        mHotelFilterWidget.setFilterConditions(conditions);
    }

    public void showOrDismissPop(int type) {
        if (mHotelFilterWidget != null)
            mHotelFilterWidget.showOrDismissPop(type);
    }

    public void selectPoi(HotelFilters.PoisBean poi) {
        mHotelFilterWidget.selectPoi(poi);
    }

    public void setDataSource(HotelFilters hotelFilters) {
        this.hotelFilters = hotelFilters;
        mHotelFilterWidget.setHotelFilters(hotelFilters);
    }

    public View getFilterBarContentView() {
        return mHotelFilterWidget.getContentView();
    }

    public boolean onBackPressed() {
        // Passes the widget's boolean back to the caller unchanged.
        return mHotelFilterWidget.onBackPress();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mHotelFilterWidget.onActivityResult(requestCode, resultCode, data);
    }

    public void notifyFilterConditions() {
        mFilterConditions.notifyConditionsChanged();
    }

    public void setCityName(String cityName) {
        mHotelFilterWidget.setCityName(cityName);
    }
}
