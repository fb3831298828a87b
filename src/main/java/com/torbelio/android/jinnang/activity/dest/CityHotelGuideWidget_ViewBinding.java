/*
 * Connects each view field of `CityHotelGuideWidget` to its view in the inflated layout, and
 * clears those fields again. The constructor looks up every id and checks its type, and `unbind`
 * nulls the same fields. A second `unbind` fails because the target reference has already been
 * cleared.
 */
package com.torbelio.android.jinnang.activity.dest;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

/**
 * Holds the widget whose fields were filled, so that `unbind` can reach them.
 */
public class CityHotelGuideWidget_ViewBinding implements Unbinder {
    private CityHotelGuideWidget target;

    /**
     * Each lookup fails if its id is missing from the source view or has an unexpected type, and
     * the field description is used in that error.
     */
    @UiThread
    public CityHotelGuideWidget_ViewBinding(CityHotelGuideWidget target, View source) {
        this.target = target;

        target.llCityHotelDiv = Utils.findRequiredViewAsType(source, R.id.llCityHotelDiv, "field 'llCityHotelDiv'", LinearLayout.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", LinearLayout.class);
        target.tvHotelTitle = Utils.findRequiredViewAsType(source, R.id.tvHotelTitle, "field 'tvHotelTitle'", TextView.class);
        target.lltab = Utils.findRequiredViewAsType(source, R.id.lltab, "field 'lltab'", LinearLayout.class);
        target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tvPercentage, "field 'tvPercentage'", TextView.class);
        target.llHotel = Utils.findRequiredViewAsType(source, R.id.llHotel, "field 'llHotel'", LinearLayout.class);
        target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvStar = Utils.findRequiredViewAsType(source, R.id.tvStar, "field 'tvStar'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
        target.rvSubItem = Utils.findRequiredViewAsType(source, R.id.rvSubItem, "field 'rvSubItem'", RecyclerView.class);
        // The `tvMore` field is bound to the `tvMoreHotelGuide` id, not to an id matching its own
        // name.
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMoreHotelGuide, "field 'tvMore'", TextView.class);
        target.rvAreaRecommend = Utils.findRequiredViewAsType(source, R.id.rvAreaRecommend, "field 'rvAreaRecommend'", RecyclerView.class);
    }

    /**
     * Marked `CallSuper`, so overriding subclasses must still run this clearing.
     */
    @Override
    @CallSuper
    public void unbind() {
        CityHotelGuideWidget target = this.target;
        // Guards against a repeated unbind, since the target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound view so the widget no longer references the layout after unbinding.
        target.llCityHotelDiv = null;
        target.llTop = null;
        target.tvHotelTitle = null;
        target.lltab = null;
        target.tvPercentage = null;
        target.llHotel = null;
        target.tvtitle = null;
        target.tvPrice = null;
        target.tvStar = null;
        target.tvGrade = null;
        target.rvSubItem = null;
        target.tvMore = null;
        target.rvAreaRecommend = null;
    }
}
