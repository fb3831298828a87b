/*
 * Binds the views of a hotel detail date-and-guest selection widget into its fields, and clears
 * them again, following the ButterKnife Unbinder contract. The constructor finds each view by id
 * inside the given root and casts it to the field's type. unbind sets the same fields back to null
 * and may run only once per binding.
 */
package com.torbelio.android.jinnang.activity.hotel.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.torbelio.android.jinnang.R;

public class HotelDetailSelectDateWidget_ViewBinding implements Unbinder {
    /**
     * Holds the widget until unbind. It is null afterwards, and unbind uses that to detect a
     * second call.
     */
    private HotelDetailSelectDateWidget target;

    @UiThread
    public HotelDetailSelectDateWidget_ViewBinding(HotelDetailSelectDateWidget target, View view) {
        this.target = target;

        target.llContent = Utils.findRequiredViewAsType(view, R.id.llContent, "field 'llContent'", LinearLayout.class);
        target.tvStartDate = Utils.findRequiredViewAsType(view, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
        target.tvEndDate = Utils.findRequiredViewAsType(view, R.id.tvEndDate, "field 'tvEndDate'", TextView.class);
        target.tvDays = Utils.findRequiredViewAsType(view, R.id.tvDays, "field 'tvDays'", TextView.class);
        // The field flTip is bound to the id flTipDiv, so renaming either one alone breaks this
        // lookup.
        target.flTip = Utils.findRequiredViewAsType(view, R.id.flTipDiv, "field 'flTip'", FrameLayout.class);
        target.llProgressDiv = Utils.findRequiredViewAsType(view, R.id.llProgressDiv, "field 'llProgressDiv'", LinearLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(view, R.id.loading, "field 'loadingView'", LottieAnimationView.class);
        target.ivEmptyTip = Utils.findRequiredViewAsType(view, R.id.ivEmptyTip, "field 'ivEmptyTip'", ImageView.class);
        target.tvAdultCount = Utils.findRequiredViewAsType(view, R.id.tvAdultCount, "field 'tvAdultCount'", TextView.class);
        target.tvChildCount = Utils.findRequiredViewAsType(view, R.id.tvChildCount, "field 'tvChildCount'", TextView.class);
        target.llSelectDate = Utils.findRequiredViewAsType(view, R.id.llSelectDate, "field 'llSelectDate'", LinearLayout.class);
        target.llCounts = Utils.findRequiredViewAsType(view, R.id.llCounts, "field 'llCounts'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelDetailSelectDateWidget target = this.target;
        // A repeated unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a failure below still leaves
        // this binding marked as used.
        this.target = null;
        target.llContent = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.tvDays = null;
        target.flTip = null;
        target.llProgressDiv = null;
        target.loadingView = null;
        target.ivEmptyTip = null;
        target.tvAdultCount = null;
        target.tvChildCount = null;
        target.llSelectDate = null;
        target.llCounts = null;
    }
}
