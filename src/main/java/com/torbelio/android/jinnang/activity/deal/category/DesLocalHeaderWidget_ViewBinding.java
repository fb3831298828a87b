/*
 * Fills DesLocalHeaderWidget's three FrameLayout fields from the inflated header view by id, and
 * nulls them again on unbind.
 */
package com.torbelio.android.jinnang.activity.deal.category;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

public class DesLocalHeaderWidget_ViewBinding implements Unbinder {
    private DesLocalHeaderWidget target;

    public DesLocalHeaderWidget_ViewBinding(DesLocalHeaderWidget target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view is not a FrameLayout, so
        // the layout must keep all three ids.
        target.mflHeaderSlide = Utils.findRequiredViewAsType(source, R.id.flHeaderSlide, "field 'mflHeaderSlide'", FrameLayout.class);
        target.mFlIconList = Utils.findRequiredViewAsType(source, R.id.flIconList, "field 'mFlIconList'", FrameLayout.class);
        target.mFlHotCities = Utils.findRequiredViewAsType(source, R.id.flHotCities, "field 'mFlHotCities'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        DesLocalHeaderWidget target = this.target;
        // A second unbind is rejected, because target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mflHeaderSlide = null;
        target.mFlIconList = null;
        target.mFlHotCities = null;
    }
}
