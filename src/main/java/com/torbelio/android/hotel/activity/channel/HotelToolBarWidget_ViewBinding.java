/*
 * Binds the twelve views of a HotelToolBarWidget's layout into its fields by resource id, and
 * clears them again in unbind. No listeners are set here; HotelToolBarWidget wires its own clicks
 * after ButterKnife.bind. unbind must come after construction and may run only once, because a
 * second call throws once the target reference has been cleared.
 */
package com.torbelio.android.hotel.activity.channel;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.hotel.R;

public class HotelToolBarWidget_ViewBinding implements Unbinder {
    private HotelToolBarWidget target;

    public HotelToolBarWidget_ViewBinding(HotelToolBarWidget target, View source) {
        this.target = target;

        // Each lookup throws if source lacks the id or the view has a different type, so the
        // layout must contain all twelve ids with these types.
        target.destTitle = Utils.findRequiredViewAsType(source, R.id.destTitle, "field 'destTitle'", TextView.class);
        target.checkinDes = Utils.findRequiredViewAsType(source, R.id.checkinDes, "field 'checkinDes'", TextView.class);
        target.checkoutDes = Utils.findRequiredViewAsType(source, R.id.checkoutDes, "field 'checkoutDes'", TextView.class);
        target.checkinTv = Utils.findRequiredViewAsType(source, R.id.checkinTv, "field 'checkinTv'", TextView.class);
        target.checkoutTv = Utils.findRequiredViewAsType(source, R.id.checkoutTv, "field 'checkoutTv'", TextView.class);
        target.checkLayout = Utils.findRequiredViewAsType(source, R.id.checkLayout, "field 'checkLayout'", ConstraintLayout.class);
        // vDivider is bound as a plain View, so no cast is made.
        target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
        target.perRoomText = Utils.findRequiredViewAsType(source, R.id.perRoomText, "field 'perRoomText'", TextView.class);
        target.adultText = Utils.findRequiredViewAsType(source, R.id.adultText, "field 'adultText'", TextView.class);
        target.childText = Utils.findRequiredViewAsType(source, R.id.childText, "field 'childText'", TextView.class);
        target.searchContainer = Utils.findRequiredViewAsType(source, R.id.searchContainer, "field 'searchContainer'", ConstraintLayout.class);
        target.bookTv = Utils.findRequiredViewAsType(source, R.id.bookTv, "field 'bookTv'", TextView.class);
    }

    @Override
    public void unbind() {
        HotelToolBarWidget target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first marks the binding as used, so the check above trips on any
        // later call.
        this.target = null;

        // Once these fields are null, calls such as refreshSearchInfo see destTitle as null and
        // return early.
        target.destTitle = null;
        target.checkinDes = null;
        target.checkoutDes = null;
        target.checkinTv = null;
        target.checkoutTv = null;
        target.checkLayout = null;
        target.vDivider = null;
        target.perRoomText = null;
        target.adultText = null;
        target.childText = null;
        target.searchContainer = null;
        target.bookTv = null;
    }
}
