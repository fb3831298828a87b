/*
 * Fills the widget's four view fields by looking up their IDs in the inflated root view, and
 * clears them on unbind. findRequiredViewAsType fails if a view is missing or has the wrong type,
 * and the quoted field name appears in that error.
 */
package com.torbelio.android.hotel.activity.common.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.hotel.R;
import com.torbelio.android.hotel.view.SelectNumView;

public class NumberOfPeopleSelectWidget_ViewBinding implements Unbinder {
    private NumberOfPeopleSelectWidget target;

    public NumberOfPeopleSelectWidget_ViewBinding(NumberOfPeopleSelectWidget target, View source) {
        this.target = target;

        target.adultNumSelector = Utils.findRequiredViewAsType(source, R.id.adultNumSelector, "field 'adultNumSelector'", SelectNumView.class);
        target.childNumSelector = Utils.findRequiredViewAsType(source, R.id.childNumSelector, "field 'childNumSelector'", SelectNumView.class);
        target.childrenAgeRecyclerView = Utils.findRequiredViewAsType(source, R.id.childrenAgeRecyclerView, "field 'childrenAgeRecyclerView'", RecyclerView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and then nulled, so a second unbind call finds null and
        // throws IllegalStateException instead of clearing again.
        NumberOfPeopleSelectWidget target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.adultNumSelector = null;
        target.childNumSelector = null;
        target.childrenAgeRecyclerView = null;
        target.tvTips = null;
    }
}
