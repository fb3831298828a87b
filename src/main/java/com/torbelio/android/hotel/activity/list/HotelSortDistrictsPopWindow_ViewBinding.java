/*
 * Binds the popup's two RecyclerViews and reset text view by id when the popup is created, failing
 * if any of them is missing or has the wrong type. unbind clears those fields again and can be
 * called once.
 */
package com.torbelio.android.hotel.activity.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.hotel.R;

public class HotelSortDistrictsPopWindow_ViewBinding implements Unbinder {
    private HotelSortDistrictsPopWindow target;

    public HotelSortDistrictsPopWindow_ViewBinding(HotelSortDistrictsPopWindow target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.resetTv = Utils.findRequiredViewAsType(source, R.id.resetTv, "field 'resetTv'", TextView.class);
        target.controllRecyclerView = Utils.findRequiredViewAsType(source, R.id.controllRecyclerView, "field 'controllRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HotelSortDistrictsPopWindow target = this.target;
        // A second unbind throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.resetTv = null;
        target.controllRecyclerView = null;
    }
}
