/*
 * ButterKnife binding for HotelGuideWidget: the constructor finds each of the sixteen bound views
 * by id in the inflated source and assigns it to the widget's field, failing if a view is missing
 * or is not of the expected class. unbind clears the stored target first and then nulls every one
 * of those fields, so the pair can be used only once.
 */
package com.torbelio.android.hotel.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentalor.view.LinearListView;
import com.ixletro.ui.extension.view.fresco.FrescoImage;
import com.torbelio.android.hotel.R;

public class HotelGuideWidget_ViewBinding implements Unbinder {
    private HotelGuideWidget target;

    /**
     * The widget's fields are filled here, in the same order as their declarations in the widget.
     */
    public HotelGuideWidget_ViewBinding(HotelGuideWidget target, View source) {
        this.target = target;

        target.llCheckIn = Utils.findRequiredViewAsType(source, R.id.llCheckIn, "field 'llCheckIn'", LinearLayout.class);
        target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tvCheckIn, "field 'tvCheckIn'", TextView.class);
        target.llCheckOut = Utils.findRequiredViewAsType(source, R.id.llCheckOut, "field 'llCheckOut'", LinearLayout.class);
        target.tvCheckOut = Utils.findRequiredViewAsType(source, R.id.tvCheckOut, "field 'tvCheckOut'", TextView.class);
        target.llCheckDiv = Utils.findRequiredViewAsType(source, R.id.llCheckDiv, "field 'llCheckDiv'", LinearLayout.class);
        target.llOpenYear = Utils.findRequiredViewAsType(source, R.id.llOpenYear, "field 'llOpenYear'", LinearLayout.class);
        target.tvOpenYear = Utils.findRequiredViewAsType(source, R.id.tvOpenYear, "field 'tvOpenYear'", TextView.class);
        target.llDecorateYear = Utils.findRequiredViewAsType(source, R.id.llDecorateYear, "field 'llDecorateYear'", LinearLayout.class);
        target.tvDecorateYear = Utils.findRequiredViewAsType(source, R.id.tvDecorateYear, "field 'tvDecorateYear'", TextView.class);
        target.llOpenDiv = Utils.findRequiredViewAsType(source, R.id.llOpenDiv, "field 'llOpenDiv'", LinearLayout.class);
        // The policy list is bound as the library's LinearListView, which the widget later gives
        // its adapter.
        target.llvPolicy = Utils.findRequiredViewAsType(source, R.id.llvPolicy, "field 'llvPolicy'", LinearListView.class);
        // The brand container is a ConstraintLayout; the widget shows or hides it as one unit.
        target.clBrand = Utils.findRequiredViewAsType(source, R.id.clBrand, "field 'clBrand'", ConstraintLayout.class);
        // The brand picture view is typed as FrescoImage so that the widget can hand it a URI
        // directly.
        target.fivPic = Utils.findRequiredViewAsType(source, R.id.fivPic, "field 'fivPic'", FrescoImage.class);
        // Two fields bind to ids with other names: tvBrandName to tvName and tvBrandDescription to
        // tvDescription, so a layout change to those ids must be made here as well.
        target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvBrandName'", TextView.class);
        target.tvBrandDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvBrandDescription'", TextView.class);
        target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tvPolicy, "field 'tvPolicy'", TextView.class);
    }

    @Override
    public void unbind() {
        HotelGuideWidget target = this.target;
        // Calling unbind twice throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call fails the check above rather
        // than clearing them again.
        this.target = null;

        target.llCheckIn = null;
        target.tvCheckIn = null;
        target.llCheckOut = null;
        target.tvCheckOut = null;
        target.llCheckDiv = null;
        target.llOpenYear = null;
        target.tvOpenYear = null;
        target.llDecorateYear = null;
        target.tvDecorateYear = null;
        target.llOpenDiv = null;
        target.llvPolicy = null;
        target.clBrand = null;
        target.fivPic = null;
        target.tvBrandName = null;
        target.tvBrandDescription = null;
        target.tvPolicy = null;
    }
}
