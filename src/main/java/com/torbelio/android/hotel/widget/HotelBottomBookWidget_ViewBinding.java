/*
 * ButterKnife binding for HotelBottomBookWidget: the constructor finds each bound view by id in
 * the inflated source and assigns it to the widget's matching field, and fails if a view is
 * missing or has the wrong type. unbind nulls those same seven fields once.
 */
package com.torbelio.android.hotel.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.hotel.R;

public class HotelBottomBookWidget_ViewBinding implements Unbinder {
    private HotelBottomBookWidget target;

    /**
     * Keeps the widget in target so that unbind can later clear the same fields.
     */
    public HotelBottomBookWidget_ViewBinding(HotelBottomBookWidget target, View source) {
        this.target = target;

        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvFromName = Utils.findRequiredViewAsType(source, R.id.tvFromName, "field 'tvFromName'", TextView.class);
        target.tvBookBtn = Utils.findRequiredViewAsType(source, R.id.tvBookBtn, "field 'tvBookBtn'", TextView.class);
        target.rlPriceDiv = Utils.findRequiredViewAsType(source, R.id.rlPriceDiv, "field 'rlPriceDiv'", RelativeLayout.class);
        target.llAddPlan = Utils.findRequiredViewAsType(source, R.id.llAddPlan, "field 'llAddPlan'", LinearLayout.class);
        target.llBookBtn = Utils.findRequiredViewAsType(source, R.id.llBookBtn, "field 'llBookBtn'", LinearLayout.class);
        target.tvRecentBuy = Utils.findRequiredViewAsType(source, R.id.tvRecentBuy, "field 'tvRecentBuy'", TextView.class);
    }

    @Override
    public void unbind() {
        HotelBottomBookWidget target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrice = null;
        target.tvFromName = null;
        target.tvBookBtn = null;
        target.rlPriceDiv = null;
        target.llAddPlan = null;
        target.llBookBtn = null;
        target.tvRecentBuy = null;
    }
}
