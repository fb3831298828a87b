/*
 * Fills the widget's view fields from the inflated layout and clears them again when unbinding.
 * Each field is found by its R.id through findRequiredViewAsType, which fails if the view is
 * absent or has another type. unbind may run only once, because the target reference is cleared on
 * the first call.
 */
package com.torbelio.android.hotel.activity.detail.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.hotel.R;

public class HotelPlanListSelectDateWidget_ViewBinding implements Unbinder {
    private HotelPlanListSelectDateWidget target;

    /**
     * Assigns straight into the widget's package-private fields, so this class has to share the
     * widget's package.
     */
    public HotelPlanListSelectDateWidget_ViewBinding(HotelPlanListSelectDateWidget target, View source) {
        this.target = target;

        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
        target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDays'", TextView.class);
        target.tvAdultCount = Utils.findRequiredViewAsType(source, R.id.tvAdultCount, "field 'tvAdultCount'", TextView.class);
        target.tvChildCount = Utils.findRequiredViewAsType(source, R.id.tvChildCount, "field 'tvChildCount'", TextView.class);
    }

    @Override
    public void unbind() {
        HotelPlanListSelectDateWidget target = this.target;
        // A second unbind throws instead of doing nothing, because target was set to null by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStartDate = null;
        target.tvEndDate = null;
        target.tvDays = null;
        target.tvAdultCount = null;
        target.tvChildCount = null;
    }
}
