/*
 * Connects the room header widget's fields to its layout and sends taps on the close icon to
 * onCloseClick. Several fields are bound to ids with different names: llPhoto to rlPhotoDiv,
 * mBannerViewPager to asvpBanner, tvPolicyLabel to tvHotelPolicyLabel and tvPicIndex to
 * tvPhotoCount. unbind clears the fields and removes the close listener, and a second call throws.
 */
package com.torbelio.android.hotel.activity.detail.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.hotel.R;

public class HotelRoomInfoHeaderWidget_ViewBinding implements Unbinder {
    private HotelRoomInfoHeaderWidget target;

    /**
     * Kept after the constructor so that unbind can remove the click listener it set.
     */
    private View ivCloseView;

    public HotelRoomInfoHeaderWidget_ViewBinding(HotelRoomInfoHeaderWidget target, View source) {
        this.target = target;

        target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
        target.llPhoto = Utils.findRequiredViewAsType(source, R.id.rlPhotoDiv, "field 'llPhoto'", RelativeLayout.class);
        target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.asvpBanner, "field 'mBannerViewPager'", ViewPager.class);
        target.rvFacilities = Utils.findRequiredViewAsType(source, R.id.rvFacilities, "field 'rvFacilities'", RecyclerView.class);

        target.tvPolicyLabel = Utils.findRequiredViewAsType(source, R.id.tvHotelPolicyLabel, "field 'tvPolicyLabel'", TextView.class);
        target.tvFacilityLabel = Utils.findRequiredViewAsType(source, R.id.tvFacilityLabel, "field 'tvFacilityLabel'", TextView.class);
        target.tvBedType = Utils.findRequiredViewAsType(source, R.id.tvBedType, "field 'tvBedType'", TextView.class);
        target.tvPicIndex = Utils.findRequiredViewAsType(source, R.id.tvPhotoCount, "field 'tvPicIndex'", TextView.class);

        // The message names the method onCloseClick rather than a field, because this view is
        // bound only for its click handler.
        ivCloseView = Utils.findRequiredView(source, R.id.ivClose, "method 'onCloseClick'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not call
        // finish twice in a row.
        ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    public void unbind() {
        HotelRoomInfoHeaderWidget target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRoomName = null;
        target.llPhoto = null;
        target.mBannerViewPager = null;
        target.rvFacilities = null;

        target.tvPolicyLabel = null;
        target.tvFacilityLabel = null;
        target.tvBedType = null;
        target.tvPicIndex = null;

        // Removing the listener drops the anonymous listener's reference to the target widget, so
        // the view no longer holds it after unbinding.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
