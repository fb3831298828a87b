/*
 * Wraps one HotelFilterWidget, built in the constructor from the given activity, and forwards the
 * hosting screen's filter calls to it: data source, conditions, city name, district choice, popup
 * toggling, back presses and activity results. setFilterConditions must run before
 * notifyFilterConditions, because the conditions object is only assigned there and the notify call
 * reads it.
 */
package com.torbelio.android.hotel.activity.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

public class HotelListCommander {
    private Activity mActivity;
    private HotelFilterWidget mHotelFilterWidget;//酒店筛选项
    private HotelFilters hotelFilters;

    private HotelFilterConditions mFilterConditions;

    //当前城市id
    private String mCityId;

    public HotelListCommander(Activity activity) {
        mActivity = activity;
        mHotelFilterWidget = new HotelFilterWidget(mActivity);
    }

    /**
     * Keeps the conditions here as well as handing them to the widget, so notifyFilterConditions
     * can signal changes later.
     */
    public void setFilterConditions(HotelFilterConditions conditions) {
        mFilterConditions = conditions;
        mHotelFilterWidget.setFilterConditions(mFilterConditions);
    }

    /**
     * 筛选项
     */
    public void showOrDismissPop(int index) {
        if (mHotelFilterWidget != null) {
            mHotelFilterWidget.showOrDismissPop(index);
        }
    }

    public void selectDistrict(HotelFilters.District.DistrictBean districtBean) {
        mHotelFilterWidget.selectDistrict(districtBean);
    }

    public void setDataSource(HotelFilters filters) {
        this.hotelFilters = filters;
        mHotelFilterWidget.setHotelFilters(filters);
    }

    public View getFilterBarContentView() {
        return mHotelFilterWidget.getContentView();
    }

    /**
     * Returns the widget's own result unchanged, with no logic added here.
     */
    public boolean onBackPressed() {
        return mHotelFilterWidget.onBackPress();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mHotelFilterWidget.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Throws if setFilterConditions has not been called yet, since mFilterConditions starts out
     * null.
     */
    public void notifyFilterConditions(){
        mFilterConditions.notifyConditionsChanged();
    }


    public void setCityName(String checkCityName) {
        mHotelFilterWidget.setCityName(checkCityName);
    }

}
