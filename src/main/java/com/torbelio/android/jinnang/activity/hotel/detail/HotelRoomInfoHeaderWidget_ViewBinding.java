/*
 * Wires HotelRoomInfoHeaderWidget to its inflated layout: the constructor assigns each bound field
 * from the view with its id and attaches the close click handler. unbind reverses this, clearing
 * the fields and the listener, and may run only once. Utils.findRequiredView and
 * findRequiredViewAsType throw when an id is missing from the source, so the layout must contain
 * every id listed here.
 */
package com.torbelio.android.jinnang.activity.hotel.detail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentalor.view.pageindicator.CirclePageIndicator;
import com.torbelio.android.jinnang.R;

public class HotelRoomInfoHeaderWidget_ViewBinding implements Unbinder {
    private HotelRoomInfoHeaderWidget target;

    /**
     * Kept only so unbind can remove the click listener it attached.
     */
    private View ivCloseView;

    @UiThread
    public HotelRoomInfoHeaderWidget_ViewBinding(final HotelRoomInfoHeaderWidget target, View source) {
        this.target = target;

        target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
        target.llPhoto = Utils.findRequiredViewAsType(source, R.id.rlPhotoDiv, "field 'llPhoto'", RelativeLayout.class);
        target.mBannerViewPager = Utils.findRequiredViewAsType(source, R.id.asvpBanner, "field 'mBannerViewPager'", ViewPager.class);
        target.mViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.ipiBanner, "field 'mViewPagerIndicator'", CirclePageIndicator.class);
        target.rvFacilities = Utils.findRequiredViewAsType(source, R.id.rvFacilities, "field 'rvFacilities'", RecyclerView.class);
        target.tvPolicyLabel = Utils.findRequiredViewAsType(source, R.id.tvHotelPolicyLabel, "field 'tvPolicyLabel'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onCloseClick'");
        ivCloseView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap does not call onCloseClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelRoomInfoHeaderWidget target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields are nulled, so a reentrant unbind hits the check
        // above.
        this.target = null;

        target.tvRoomName = null;
        target.llPhoto = null;
        target.mBannerViewPager = null;
        target.mViewPagerIndicator = null;
        target.rvFacilities = null;
        target.tvPolicyLabel = null;

        // Removing the listener drops the anonymous class that holds the widget, so the view no
        // longer keeps it reachable.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
