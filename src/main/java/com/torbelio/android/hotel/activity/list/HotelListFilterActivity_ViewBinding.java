/*
 * Binds the view fields of a HotelListFilterActivity to views found by id, and clears them again
 * through ButterKnife's Unbinder contract. The one-argument constructor looks the views up under
 * the activity window's decor view, while the two-argument one searches any given root. Each
 * lookup goes through Utils.findRequiredViewAsType, which fails when the id is missing or the view
 * is not of the stated class. The layout must therefore contain all seventeen ids with matching
 * view types.
 */
package com.torbelio.android.hotel.activity.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.torbelio.android.hotel.R;

public class HotelListFilterActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks that the bindings are already
     * released.
     */
    private HotelListFilterActivity target;

    public HotelListFilterActivity_ViewBinding(HotelListFilterActivity target) {
        // Delegates with the decor view, so the activity's content view must already be set when
        // this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public HotelListFilterActivity_ViewBinding(HotelListFilterActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error raised when this view is absent or has the
        // wrong type.
        target.leftBack = Utils.findRequiredViewAsType(source, R.id.leftBack, "field 'leftBack'",
                ImageView.class);
        target.tvDest = Utils.findRequiredViewAsType(source, R.id.tvDest, "field 'tvDest'",
                TextView.class);
        target.inTv = Utils.findRequiredViewAsType(source, R.id.inTv, "field 'inTv'",
                TextView.class);
        target.outTv = Utils.findRequiredViewAsType(source, R.id.outTv, "field 'outTv'",
                TextView.class);
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout,
                "field 'searchLayout'", ConstraintLayout.class);
        target.mapChangeIv = Utils.findRequiredViewAsType(source, R.id.mapChangeIv,
                "field 'mapChangeIv'", ImageView.class);
        target.mapChangeTv = Utils.findRequiredViewAsType(source, R.id.mapChangeTv,
                "field 'mapChangeTv'", TextView.class);
        target.filterWidget = Utils.findRequiredViewAsType(source, R.id.filterWidget,
                "field 'filterWidget'", FrameLayout.class);
        target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'",
                FrameLayout.class);
        target.liveLayout = Utils.findRequiredViewAsType(source, R.id.liveLayout,
                "field 'liveLayout'", ConstraintLayout.class);
        target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.ivSearchIcon,
                "field 'ivSearchIcon'", ImageView.class);
        target.ivClearIcon = Utils.findRequiredViewAsType(source, R.id.ivClearIcon,
                "field 'ivClearIcon'", ImageView.class);
        target.inDes = Utils.findRequiredViewAsType(source, R.id.inDes, "field 'inDes'",
                TextView.class);
        target.outDes = Utils.findRequiredViewAsType(source, R.id.outDes, "field 'outDes'",
                TextView.class);
        target.hotelNameTv = Utils.findRequiredViewAsType(source, R.id.hotelNameTv,
                "field 'hotelNameTv'", TextView.class);
        target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer,
                "field 'mapContainer'", LinearLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'",
                AppBarLayout.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the member, so the fields below can still be
        // nulled; a second call finds null and throws.
        HotelListFilterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference lets the views be collected even if the activity object is
        // still reachable.
        target.leftBack = null;
        target.tvDest = null;
        target.inTv = null;
        target.outTv = null;
        target.searchLayout = null;
        target.mapChangeIv = null;
        target.mapChangeTv = null;
        target.filterWidget = null;
        target.fragment = null;
        target.liveLayout = null;
        target.ivSearchIcon = null;
        target.ivClearIcon = null;
        target.inDes = null;
        target.outDes = null;
        target.hotelNameTv = null;
        target.mapContainer = null;
        target.appbar = null;
    }
}
