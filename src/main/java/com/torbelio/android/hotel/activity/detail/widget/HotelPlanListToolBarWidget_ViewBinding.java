/*
 * Links the toolbar widget's back image, title, subtitle and Fresco icon fields to the views with
 * the same R.id names, and sets them to null again in unbind. Binding fails at once if any of
 * these views is missing or has the wrong type. Because target is cleared on the first unbind, a
 * second call throws.
 */
package com.torbelio.android.hotel.activity.detail.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.hotel.R;

public class HotelPlanListToolBarWidget_ViewBinding implements Unbinder {
    private HotelPlanListToolBarWidget target;

    public HotelPlanListToolBarWidget_ViewBinding(HotelPlanListToolBarWidget target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
        target.fivIcon = Utils.findRequiredViewAsType(source, R.id.fivIcon, "field 'fivIcon'", FrescoImage.class);
    }

    /**
     * No click listener is detached here, because the back listener is set by the widget itself in
     * onCreateView and not by this binding.
     */
    @Override
    public void unbind() {
        HotelPlanListToolBarWidget target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.fivIcon = null;
    }
}
